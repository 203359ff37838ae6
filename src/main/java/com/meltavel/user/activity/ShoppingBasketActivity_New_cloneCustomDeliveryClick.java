/*
 * Switches the basket from next delivery to custom delivery. When the next-delivery box is ticked,
 * a tap ticks custom instead, frees the date and address pickers, clears the shown date and
 * address, and recomputes subtotal, taxes and total from dbAllProducts. It writes the activity's
 * fields directly and resets the shared Constants.from_next_order_select flag, which the
 * next-delivery click sets to true.
 */
package com.meltavel.user.activity;

import android.view.View;

import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Utils;

class ShoppingBasketActivity_New_cloneCustomDeliveryClick implements View.OnClickListener {
    final ShoppingBasketActivity_New_clone activity;

    ShoppingBasketActivity_New_cloneCustomDeliveryClick(final ShoppingBasketActivity_New_clone activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only acts when next delivery is the current choice; a tap while custom is already ticked
        // changes nothing, so the two boxes work as a switch.
        if (activity.Checkbox_next_delivery.isChecked()) {
            activity.Checkbox_next_delivery.setChecked(false);
            activity.Checkbox_custom.setChecked(true);
            Constants.from_next_order_select = false;
            // The pickers become clickable again; the next-delivery click makes them unclickable.
            activity.llSelectDeliveryDate.setClickable(true);
            activity.llSelectDeliveryAddress.setClickable(true);
            activity.txtSelectedAddress.setVisibility(View.GONE);
            activity.txtSelectedDate.setVisibility(View.GONE);
            // The text is cleared as well as hidden, so nothing of the next delivery's date or
            // address stays in these views.
            activity.txtSelectedDate.setText("");
            activity.txtSelectedAddress.setText("");
            // A null or empty cart skips the sums, so the shown totals keep their earlier values.
            if (activity.dbAllProducts != null && activity.dbAllProducts.size() > 0) {
                activity.price_without_charge = 0.0d;
                activity.totalProductPrice = 0.0d;
                for (int i = 0; i < activity.dbAllProducts.size(); i++) {
                    // Subtotal is the sum of quantity times child price; e.g. 2 at 30.0 plus 1 at
                    // 15.5 gives 75.5.
                    activity.totalProductPrice += ((AllCategoryProductsList) activity.dbAllProducts.get(i)).getQuantity() * ((AllCategoryProductsList) activity.dbAllProducts.get(i)).getProductChildPrice();
                }
                activity.price_without_charge = activity.totalProductPrice;
                double main_tax_price;
                // Taxes are summed only when TMC_Taxes is on; each line's tax comes from its own
                // amount and tax rate, so rates may differ per product.
                if (Constants.TMC_Taxes) {
                    activity.total_tax = 0.0d;
                    if (activity.dbAllProducts != null && activity.dbAllProducts.size() > 0) {
                        for (int i2 = 0; i2 < activity.dbAllProducts.size(); i2++) {
                            main_tax_price = Utils.get_TAx_calculation(((AllCategoryProductsList) activity.dbAllProducts.get(i2)).getQuantity() * ((AllCategoryProductsList) activity.dbAllProducts.get(i2)).getProductChildPrice(), ((AllCategoryProductsList) activity.dbAllProducts.get(i2)).getTax_rate());
                            activity.total_tax += main_tax_price;
                        }
                        activity.Tv_total_taxes.setText(Utils.getPriceFormatter(activity.total_tax));
                    }
                }
                // The total starts from the untaxed subtotal, with delivery charges added only
                // when FEATURE_DELIVERY_CHARGES is on.
                if (Constants.FEATURE_DELIVERY_CHARGES) {
                    activity.Method_for_Total_Price_with_charge(activity.price_without_charge);
                } else {
                    activity.Method_for_Total_Without_charge(activity.price_without_charge);
                }
            }
        }
    }
}
