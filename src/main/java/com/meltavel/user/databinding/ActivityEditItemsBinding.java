package com.meltavel.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meltavel.user.R;

/**
 * Holds the views of activity_edit__items. Every field is final and set once in the constructor.
 * header is the binding of the included toolbar layout, and its views are reached through it.
 */
public abstract class ActivityEditItemsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView IvArrow2;

  @NonNull
  public final ImageView IvArrow3;

  @NonNull
  public final ImageView IvFrequency;

  @NonNull
  public final ImageView IvImageProduct;

  @NonNull
  public final TextView TvAddQuantity;

  @NonNull
  public final TextView TvDate;

  @NonNull
  public final TextView TvDeliver;

  @NonNull
  public final TextView TvProductName;

  @NonNull
  public final TextView TvProductPrice;

  @NonNull
  public final TextView TvQuantity;

  @NonNull
  public final TextView TvSelectDeliveries;

  @NonNull
  public final TextView TvSelectedAddress;

  @NonNull
  public final TextView TvSelectedDeliveryDate;

  @NonNull
  public final TextView TvSelectedDeliveryType;

  @NonNull
  public final CardView cvCheese;

  @NonNull
  public final CardView cvImages;

  @NonNull
  public final FrameLayout frameLayoutMain;

  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSelectOptions;

  @NonNull
  public final RelativeLayout rlAddQuantity;

  @NonNull
  public final RelativeLayout rlAddToBasket;

  @NonNull
  public final RelativeLayout rlSelectDate;

  @NonNull
  public final RelativeLayout rlSelectDelivery;

  @NonNull
  public final RelativeLayout rlSetAddress;

  @NonNull
  public final RelativeLayout rlSetFrequency;

  @NonNull
  public final RelativeLayout rlShoppingCart;

  @NonNull
  public final TextView tv;

  /**
   * Parameters are filled by position. Many are TextView or RelativeLayout, so two arguments of
   * the same type passed in the wrong order compile but put the wrong view into a field.
   */
  protected ActivityEditItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView IvArrow2, ImageView IvArrow3, ImageView IvFrequency, ImageView IvImageProduct,
      TextView TvAddQuantity, TextView TvDate, TextView TvDeliver, TextView TvProductName,
      TextView TvProductPrice, TextView TvQuantity, TextView TvSelectDeliveries,
      TextView TvSelectedAddress, TextView TvSelectedDeliveryDate, TextView TvSelectedDeliveryType,
      CardView cvCheese, CardView cvImages, FrameLayout frameLayoutMain, ToolbarBinding header,
      ImageView ivAddress, LinearLayout llRoot, LinearLayout llSelectOptions,
      RelativeLayout rlAddQuantity, RelativeLayout rlAddToBasket, RelativeLayout rlSelectDate,
      RelativeLayout rlSelectDelivery, RelativeLayout rlSetAddress, RelativeLayout rlSetFrequency,
      RelativeLayout rlShoppingCart, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.IvArrow2 = IvArrow2;
    this.IvArrow3 = IvArrow3;
    this.IvFrequency = IvFrequency;
    this.IvImageProduct = IvImageProduct;
    this.TvAddQuantity = TvAddQuantity;
    this.TvDate = TvDate;
    this.TvDeliver = TvDeliver;
    this.TvProductName = TvProductName;
    this.TvProductPrice = TvProductPrice;
    this.TvQuantity = TvQuantity;
    this.TvSelectDeliveries = TvSelectDeliveries;
    this.TvSelectedAddress = TvSelectedAddress;
    this.TvSelectedDeliveryDate = TvSelectedDeliveryDate;
    this.TvSelectedDeliveryType = TvSelectedDeliveryType;
    this.cvCheese = cvCheese;
    this.cvImages = cvImages;
    this.frameLayoutMain = frameLayoutMain;
    this.header = header;
    this.ivAddress = ivAddress;
    this.llRoot = llRoot;
    this.llSelectOptions = llSelectOptions;
    this.rlAddQuantity = rlAddQuantity;
    this.rlAddToBasket = rlAddToBasket;
    this.rlSelectDate = rlSelectDate;
    this.rlSelectDelivery = rlSelectDelivery;
    this.rlSetAddress = rlSetAddress;
    this.rlSetFrequency = rlSetFrequency;
    this.rlShoppingCart = rlShoppingCart;
    this.tv = tv;
  }

  /**
   * The default component is used. With attachToRoot true, the inflated view is added to root.
   * Otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityEditItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * it behaves similar to {@link #inflate}.
   * <p>
   * Use this version of the method if you have kept a reference to the
   * component.
   *
   * @param inflater LayoutInflater used to inflate the View.
   * @param root The root ViewGroup to attach to the created View.
   * @param attachToRoot Whether the View should be attached to the root.
   * @param component The reference to the custom component being used.
   */
  @NonNull
  @Deprecated
  public static ActivityEditItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource name has a double underscore (activity_edit__items). It must match the layout
    // file name exactly, or this reference does not compile.
    return ViewDataBinding.<ActivityEditItemsBinding>inflateInternal(inflater, R.layout.activity_edit__items, root, attachToRoot, component);
  }

  /**
   * Passes a null root and false, so the returned root is not attached and has no parent layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityEditItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * it behaves similar to {@link #inflate}.
   * <p>
   * Use this version of the method if you have kept a reference to the
   * component.
   *
   * @param inflater LayoutInflater used to inflate the View.
   * @param component The reference to the custom component being used.
   */
  @NonNull
  @Deprecated
  public static ActivityEditItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditItemsBinding>inflateInternal(inflater, R.layout.activity_edit__items, null, false, component);
  }

  /**
   * The view should be the root of an inflated activity_edit__items layout.
   */
  public static ActivityEditItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, otherwise
   * it behaves similar to {@link #bind}.
   * <p>
   * Use this version of the method if you have kept a reference to the
   * component.
   *
   * @param view The view elements.
   * @param component The reference to the custom component being used.
   */
  @Deprecated
  public static ActivityEditItemsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditItemsBinding)bind(component, view, R.layout.activity_edit__items);
  }
}
