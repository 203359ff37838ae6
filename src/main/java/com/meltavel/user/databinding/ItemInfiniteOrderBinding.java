/*
 * Stores nine view references supplied by a subclass in public final fields. It reads or changes
 * no view itself and passes _localFieldCount straight to ViewDataBinding.
 */
package com.meltavel.user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of item_infinite_order that InfiniteAdapter fills and listens to: the product
 * image, name, quantity, price, days and billing texts, and the update and delete icons.
 */
public abstract class ItemInfiniteOrderBinding extends ViewDataBinding {
  /**
   * Marked NonNull, so the subclass must pass a view for this field, as for every field here.
   */
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivProductImg;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final TextView tvSubscriptionLength;

  @NonNull
  public final TextView tvWeeklyBillable;

  @NonNull
  public final TextView txtDays;

  @NonNull
  public final TextView txtPerPrice;

  @NonNull
  public final TextView txtProductChildQty;

  @NonNull
  public final TextView txtProductName;

  /**
   * Each argument is stored in the field of the same name, so the subclass must pass the views in
   * exactly this order. Six TextViews are adjacent, so a swapped pair still compiles but puts text
   * in the wrong view.
   */
  protected ItemInfiniteOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, ImageView ivProductImg, ImageView ivUpdate,
      TextView tvSubscriptionLength, TextView tvWeeklyBillable, TextView txtDays,
      TextView txtPerPrice, TextView txtProductChildQty, TextView txtProductName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivProductImg = ivProductImg;
    this.ivUpdate = ivUpdate;
    this.tvSubscriptionLength = tvSubscriptionLength;
    this.tvWeeklyBillable = tvWeeklyBillable;
    this.txtDays = txtDays;
    this.txtPerPrice = txtPerPrice;
    this.txtProductChildQty = txtProductChildQty;
    this.txtProductName = txtProductName;
  }
}
