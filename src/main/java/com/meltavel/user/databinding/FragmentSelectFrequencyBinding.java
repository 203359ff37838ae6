package com.meltavel.user.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_select_frequency. No view of that layout is read through it.
 */
public abstract class FragmentSelectFrequencyBinding extends ViewDataBinding {
  protected FragmentSelectFrequencyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
