/*
 * Gives typed access to the views of the container_history_header layout: one LinearLayout and six
 * TextViews, assigned once in the protected constructor and final afterwards. The inflate and bind
 * overloads without a component fill in DataBindingUtil's default component and pass on to the
 * deprecated overloads, which call ViewDataBinding with R.layout.container_history_header. Every
 * path therefore ends in inflateInternal or the base bind method, and a concrete subclass supplies
 * the views.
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

public abstract class ContainerHistoryHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout LLLinear;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGivenCt;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPendingCt;

  @NonNull
  public final TextView tvTakenCt;

  @NonNull
  public final TextView tvTime;

  /**
   * All six TextView parameters share one type, so a subclass must pass them in exactly this
   * order; a swap compiles but sets tvName or a count view to the wrong widget.
   */
  protected ContainerHistoryHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout LLLinear, TextView tvDate, TextView tvGivenCt,
      TextView tvName, TextView tvPendingCt, TextView tvTakenCt, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LLLinear = LLLinear;
    this.tvDate = tvDate;
    this.tvGivenCt = tvGivenCt;
    this.tvName = tvName;
    this.tvPendingCt = tvPendingCt;
    this.tvTakenCt = tvTakenCt;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ContainerHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component from DataBindingUtil, which is null when none has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; when root is null,
    // attachToRoot has no effect.
    return ViewDataBinding.<ContainerHistoryHeaderBinding>inflateInternal(inflater, R.layout.container_history_header, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the view is returned unattached, and its root layout_ attributes wait
    // until it is added to a parent.
    return ViewDataBinding.<ContainerHistoryHeaderBinding>inflateInternal(inflater, R.layout.container_history_header, null, false, component);
  }

  public static ContainerHistoryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerHistoryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from container_history_header; the layout id selects the
    // matching implementation.
    return (ContainerHistoryHeaderBinding)bind(component, view, R.layout.container_history_header);
  }
}
