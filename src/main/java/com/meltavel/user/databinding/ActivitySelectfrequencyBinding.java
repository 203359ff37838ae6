package com.meltavel.user.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_selectfrequency. No view of that layout is read through it.
 */
public abstract class ActivitySelectfrequencyBinding extends ViewDataBinding {
  protected ActivitySelectfrequencyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
