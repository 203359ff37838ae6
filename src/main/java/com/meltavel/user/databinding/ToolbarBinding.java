package com.meltavel.user.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the toolbar layout that the data-binding screens include as their header. None of
 * its views is read through it; the including binding only drives its pending bindings and
 * lifecycle owner.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
