package com.meltavel.user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of activity_shopping_cart. ActivityShoppingCartBindingImpl passes every view with an id
 * in field-name order; of them only the included toolbar (header) is read, so only it is kept.
 */
public abstract class ActivityShoppingCartBinding extends ViewDataBinding {
  /**
   * The binding of the included toolbar layout.
   */
  @NonNull
  public final ToolbarBinding header;

  protected ActivityShoppingCartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button BtnAddItems, AppCompatImageView IvCartimage, TextView TvCart,
      TextView TvDeliver, TextView TvDeliveryAddress, TextView TvInfiniteOrders,
      TextView TvSubscriptionAmount, CardView cvImages, ToolbarBinding header,
      LinearLayout llCartEmpty, LinearLayout llDelivery, LinearLayout llInfinite,
      LinearLayout llLayoutPlaceOrder, LinearLayout llOnetime, LinearLayout llRoot,
      RelativeLayout rlSave, RelativeLayout rlSetDeliveryAddress, RecyclerView rvInfinite,
      RecyclerView rvOnetime, RecyclerView rvSubscription, TextView totalAmount,
      TextView tvFinalAmount, TextView tvHeader, TextView tvItemtext, TextView tvNote,
      TextView tvSave, TextView tvTotalOnetimeBillable, TextView tvTotalSubWeeklyBillable,
      TextView txtDeliveryOn, TextView txtPerPrice, TextView txtProductName,
      TextView txtQunatity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
  }
}
