package com.meltavel.user.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of item_subscriptions that SubscriptionAdapter fills: the product name, its
 * quantity and unit, and its price.
 */
public abstract class ItemSubscriptionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtPerPrice;

  @NonNull
  public final TextView txtProductChildQtyAndUnit;

  @NonNull
  public final TextView txtProductName;

  protected ItemSubscriptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtPerPrice, TextView txtProductChildQtyAndUnit, TextView txtProductName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtPerPrice = txtPerPrice;
    this.txtProductChildQtyAndUnit = txtProductChildQtyAndUnit;
    this.txtProductName = txtProductName;
  }
}
