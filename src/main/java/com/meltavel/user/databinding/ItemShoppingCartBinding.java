/*
 * Keeps eleven view references passed in by a subclass as public final fields. It does no binding
 * work of its own and forwards _localFieldCount to ViewDataBinding.
 */
package com.meltavel.user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of item_shopping_cart that OneTimeOrderAdapter fills and listens to: the
 * product image, name, quantity, price and delivery texts, the plus and minus steppers, and the
 * update and delete icons.
 */
public abstract class ItemShoppingCartBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  /**
   * ivMinus and ivPlus are separate fields of the same type, so each needs its own listener.
   * Swapping them in the constructor would reverse the stepper.
   */
  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ImageView ivProductImg;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final TextView tvEach;

  @NonNull
  public final TextView tvItemQty;

  @NonNull
  public final TextView txtDeliveryOn;

  @NonNull
  public final TextView txtPerPrice;

  @NonNull
  public final TextView txtProductChildQty;

  @NonNull
  public final TextView txtProductName;

  /**
   * Arguments are assigned by name in a fixed order, five ImageViews and then six TextViews.
   * Same-typed neighbours such as ivMinus and ivPlus can be swapped without a compile error.
   */
  protected ItemShoppingCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, ImageView ivMinus, ImageView ivPlus, ImageView ivProductImg,
      ImageView ivUpdate, TextView tvEach, TextView tvItemQty, TextView txtDeliveryOn,
      TextView txtPerPrice, TextView txtProductChildQty, TextView txtProductName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.ivProductImg = ivProductImg;
    this.ivUpdate = ivUpdate;
    this.tvEach = tvEach;
    this.tvItemQty = tvItemQty;
    this.txtDeliveryOn = txtDeliveryOn;
    this.txtPerPrice = txtPerPrice;
    this.txtProductChildQty = txtProductChildQty;
    this.txtProductName = txtProductName;
  }
}
