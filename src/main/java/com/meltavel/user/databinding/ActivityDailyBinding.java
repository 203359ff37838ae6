package com.meltavel.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds the views of activity_daily. Each weekday has a minus ImageView, a plus ImageView, a
 * quantity TextView and a row LinearLayout. tvMonday is the only day label TextView with a field.
 */
public abstract class ActivityDailyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView IvImageProduct;

  @NonNull
  public final TextView TvProductName;

  @NonNull
  public final TextView TvProductPrice;

  @NonNull
  public final CardView cvImages;

  @NonNull
  public final CardView cvQuantity;

  /**
   * This is the binding of the included toolbar layout, not a plain View. Its own views are
   * reached through it.
   */
  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final ImageView ivMinusFri;

  @NonNull
  public final ImageView ivMinusMon;

  @NonNull
  public final ImageView ivMinusSat;

  @NonNull
  public final ImageView ivMinusSun;

  @NonNull
  public final ImageView ivMinusThu;

  @NonNull
  public final ImageView ivMinusTue;

  @NonNull
  public final ImageView ivMinusWed;

  @NonNull
  public final ImageView ivPlusFri;

  @NonNull
  public final ImageView ivPlusMon;

  @NonNull
  public final ImageView ivPlusSat;

  @NonNull
  public final ImageView ivPlusSun;

  @NonNull
  public final ImageView ivPlusThu;

  @NonNull
  public final ImageView ivPlusTue;

  @NonNull
  public final ImageView ivPlusWed;

  @NonNull
  public final LinearLayout llFriday;

  @NonNull
  public final LinearLayout llMonday;

  @NonNull
  public final LinearLayout llSaturday;

  @NonNull
  public final LinearLayout llSunday;

  @NonNull
  public final LinearLayout llThursday;

  @NonNull
  public final LinearLayout llTuesday;

  @NonNull
  public final LinearLayout llWednwsday;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final TextView tvMonday;

  @NonNull
  public final TextView tvQuanFri;

  @NonNull
  public final TextView tvQuanMon;

  @NonNull
  public final TextView tvQuanSat;

  @NonNull
  public final TextView tvQuanSun;

  @NonNull
  public final TextView tvQuanThu;

  @NonNull
  public final TextView tvQuanTue;

  @NonNull
  public final TextView tvQuanWed;

  @NonNull
  public final TextView tvSave;

  /**
   * Parameters are filled by position. ActivityDailyBindingImpl casts slots in exactly this order,
   * for example bindings[3] to IvImageProduct and bindings[25] to ivMinusFri. Reordering
   * parameters of one type silently swaps views without any compile error.
   */
  protected ActivityDailyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView IvImageProduct, TextView TvProductName, TextView TvProductPrice, CardView cvImages,
      CardView cvQuantity, ToolbarBinding header, ImageView ivMinusFri, ImageView ivMinusMon,
      ImageView ivMinusSat, ImageView ivMinusSun, ImageView ivMinusThu, ImageView ivMinusTue,
      ImageView ivMinusWed, ImageView ivPlusFri, ImageView ivPlusMon, ImageView ivPlusSat,
      ImageView ivPlusSun, ImageView ivPlusThu, ImageView ivPlusTue, ImageView ivPlusWed,
      LinearLayout llFriday, LinearLayout llMonday, LinearLayout llSaturday, LinearLayout llSunday,
      LinearLayout llThursday, LinearLayout llTuesday, LinearLayout llWednwsday,
      RelativeLayout rlSave, TextView tvMonday, TextView tvQuanFri, TextView tvQuanMon,
      TextView tvQuanSat, TextView tvQuanSun, TextView tvQuanThu, TextView tvQuanTue,
      TextView tvQuanWed, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.IvImageProduct = IvImageProduct;
    this.TvProductName = TvProductName;
    this.TvProductPrice = TvProductPrice;
    this.cvImages = cvImages;
    this.cvQuantity = cvQuantity;
    this.header = header;
    this.ivMinusFri = ivMinusFri;
    this.ivMinusMon = ivMinusMon;
    this.ivMinusSat = ivMinusSat;
    this.ivMinusSun = ivMinusSun;
    this.ivMinusThu = ivMinusThu;
    this.ivMinusTue = ivMinusTue;
    this.ivMinusWed = ivMinusWed;
    this.ivPlusFri = ivPlusFri;
    this.ivPlusMon = ivPlusMon;
    this.ivPlusSat = ivPlusSat;
    this.ivPlusSun = ivPlusSun;
    this.ivPlusThu = ivPlusThu;
    this.ivPlusTue = ivPlusTue;
    this.ivPlusWed = ivPlusWed;
    this.llFriday = llFriday;
    this.llMonday = llMonday;
    this.llSaturday = llSaturday;
    this.llSunday = llSunday;
    this.llThursday = llThursday;
    this.llTuesday = llTuesday;
    this.llWednwsday = llWednwsday;
    this.rlSave = rlSave;
    this.tvMonday = tvMonday;
    this.tvQuanFri = tvQuanFri;
    this.tvQuanMon = tvQuanMon;
    this.tvQuanSat = tvQuanSat;
    this.tvQuanSun = tvQuanSun;
    this.tvQuanThu = tvQuanThu;
    this.tvQuanTue = tvQuanTue;
    this.tvQuanWed = tvQuanWed;
    this.tvSave = tvSave;
  }

  /**
   * The default component is used. With attachToRoot true, the inflated view is added to root.
   * Otherwise root only supplies layout parameters for the returned hierarchy.
   */
  @NonNull
  public static ActivityDailyBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDailyBinding>inflateInternal(inflater, R.layout.activity_daily, root, attachToRoot, component);
  }

  /**
   * Passes a null root and false, so the returned root has no parent. The caller has to set it as
   * content or add it to a container.
   */
  @NonNull
  public static ActivityDailyBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDailyBinding>inflateInternal(inflater, R.layout.activity_daily, null, false, component);
  }

  /**
   * The view should be the root of an inflated activity_daily layout.
   */
  public static ActivityDailyBinding bind(@NonNull View view) {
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
  public static ActivityDailyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDailyBinding)bind(component, view, R.layout.activity_daily);
  }
}
