/*
 * Gives typed access to the dialog_select_deliveries_daily layout, which holds a RecyclerView and
 * a title TextView, both fixed by the protected constructor. The component-less inflate and bind
 * overloads add DataBindingUtil's default component and call the deprecated overloads, which hand
 * R.layout.dialog_select_deliveries_daily to ViewDataBinding. The RecyclerView is only exposed
 * here; any adapter or layout manager for it is set by the caller.
 */
package com.meltavel.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;

public abstract class DialogSelectDeliveriesDailyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDaily;

  @NonNull
  public final TextView txtTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets the number of observable slots a
   * subclass may track.
   */
  protected DialogSelectDeliveriesDailyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvDaily, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDaily = rvDaily;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static DialogSelectDeliveriesDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component from DataBindingUtil, which is null when none has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectDeliveriesDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectDeliveriesDailyBinding>inflateInternal(inflater, R.layout.dialog_select_deliveries_daily, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectDeliveriesDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectDeliveriesDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view comes back unattached, so its root layout_ attributes take effect
    // only once the caller adds it to one.
    return ViewDataBinding.<DialogSelectDeliveriesDailyBinding>inflateInternal(inflater, R.layout.dialog_select_deliveries_daily, null, false, component);
  }

  public static DialogSelectDeliveriesDailyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectDeliveriesDailyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view already inflated from this layout; the layout id selects the matching
    // implementation.
    return (DialogSelectDeliveriesDailyBinding)bind(component, view, R.layout.dialog_select_deliveries_daily);
  }
}
