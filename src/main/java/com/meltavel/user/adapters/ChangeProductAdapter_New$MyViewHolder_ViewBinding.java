/*
 * Fills each of ChangeProductAdapter_New's 15 row-holder view fields by looking up its id in the
 * row. findRequiredViewAsType throws if a view is missing or has another type. unbind drops the
 * holder reference first and then nulls every field, so the guard rejects a second call.
 */
package com.meltavel.user.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavel.user.R;

/**
 * Binds the @BindView fields of ChangeProductAdapter_New's row holder from its custom_change_view_order
 * row (ButterKnife finds it by the holder's class name); unbind() clears them again and may run only once.
 */
public class ChangeProductAdapter_New$MyViewHolder_ViewBinding implements Unbinder {
  private ChangeProductAdapter_New.MyViewHolder target;

  /**
   * Each string names the holder field, so an error from a missing or mistyped view says which
   * field failed.
   */
  public ChangeProductAdapter_New$MyViewHolder_ViewBinding(ChangeProductAdapter_New.MyViewHolder target, View source) {
    this.target = target;

    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.txtProductHeader = Utils.findRequiredViewAsType(source, R.id.txt_product_header, "field 'txtProductHeader'", TextView.class);
    // Field names do not always follow the ids: sTxtTotalPrice comes from txt_total_price, and
    // llUpdate from ll_updateQty.
    target.sTxtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'sTxtTotalPrice'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
    target.ivDecrement = Utils.findRequiredViewAsType(source, R.id.iv_decrement, "field 'ivDecrement'", ImageView.class);
    target.ivIncrement = Utils.findRequiredViewAsType(source, R.id.iv_increment, "field 'ivIncrement'", ImageView.class);
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.ll_updateQty, "field 'llUpdate'", LinearLayout.class);
    target.tvSubsType = Utils.findRequiredViewAsType(source, R.id.txt_subsType, "field 'tvSubsType'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.llsubs = Utils.findRequiredViewAsType(source, R.id.ll_suscription, "field 'llsubs'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.txtItemPrice = Utils.findRequiredViewAsType(source, R.id.txt_item_price, "field 'txtItemPrice'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_productPrice, "field 'tvProductPrice'", TextView.class);
    target.llcustom = Utils.findRequiredViewAsType(source, R.id.ll_custom_order, "field 'llcustom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChangeProductAdapter_New.MyViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the row holder.
    this.target = null;

    target.ivDelete = null;
    target.txtProductHeader = null;
    target.sTxtTotalPrice = null;
    target.tvProductName = null;
    target.txtQuantity = null;
    target.ivDecrement = null;
    target.ivIncrement = null;
    target.llUpdate = null;
    target.tvSubsType = null;
    target.cardView = null;
    target.llsubs = null;
    target.tvPrice = null;
    target.txtItemPrice = null;
    target.tvProductPrice = null;
    target.llcustom = null;
  }
}
