/*
 * Gives typed access to the contianer_history_child layout: two LinearLayouts and four TextViews,
 * stored as final fields by the protected constructor. Each inflate or bind overload without a
 * component adds DataBindingUtil's default component and calls the deprecated overload, which
 * passes R.layout.contianer_history_child to ViewDataBinding. Callers go through these factories,
 * and a concrete subclass supplies the views.
 */
package com.meltavel.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltavel.user.R;

public abstract class ContianerHistoryChildBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llChild;

  @NonNull
  public final LinearLayout llLinearLayout;

  @NonNull
  public final TextView tvGivenCt;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPendingCt;

  @NonNull
  public final TextView tvTakenCt;

  /**
   * The two LinearLayouts and the four TextViews are each matched only by position; passing
   * llLinearLayout where llChild belongs, or swapping two counts, compiles but attaches the wrong
   * widget.
   */
  protected ContianerHistoryChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llChild, LinearLayout llLinearLayout, TextView tvGivenCt,
      TextView tvName, TextView tvPendingCt, TextView tvTakenCt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llChild = llChild;
    this.llLinearLayout = llLinearLayout;
    this.tvGivenCt = tvGivenCt;
    this.tvName = tvName;
    this.tvPendingCt = tvPendingCt;
    this.tvTakenCt = tvTakenCt;
  }

  @NonNull
  public static ContianerHistoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component, which is null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContianerHistoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is null, attachToRoot has no effect and the view is returned with no parent.
    return ViewDataBinding.<ContianerHistoryChildBinding>inflateInternal(inflater, R.layout.contianer_history_child, root, attachToRoot, component);
  }

  @NonNull
  public static ContianerHistoryChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContianerHistoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root element's layout_ attributes apply only once the
    // caller adds the view somewhere.
    return ViewDataBinding.<ContianerHistoryChildBinding>inflateInternal(inflater, R.layout.contianer_history_child, null, false, component);
  }

  public static ContianerHistoryChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContianerHistoryChildBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from contianer_history_child; the layout id selects the
    // matching implementation.
    return (ContianerHistoryChildBinding)bind(component, view, R.layout.contianer_history_child);
  }
}
