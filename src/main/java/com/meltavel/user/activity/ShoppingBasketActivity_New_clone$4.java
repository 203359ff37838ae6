package com.meltavel.user.activity;

import android.view.View;

import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Utils;

/**
 * Handler for switching back to a custom delivery. It undoes the next-delivery selection and
 * recomputes totals.
 */
class ShoppingBasketActivity_New_clone$4 implements View.OnClickListener {
    final ShoppingBasketActivity_New_clone this$0;

    ShoppingBasketActivity_New_clone$4(final ShoppingBasketActivity_New_clone this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        // Acts only when next delivery is checked, so repeated taps on custom change nothing.
        if (this$0.Checkbox_next_delivery.isChecked()) {
            this$0.Checkbox_next_delivery.setChecked(false);
            this$0.Checkbox_custom.setChecked(true);
            Constants.from_next_order_select = false;
            // Pickers are re-enabled and the copied address and date cleared, so new ones must be
            // picked.
            this$0.llSelectDeliveryDate.setClickable(true);
            this$0.llSelectDeliveryAddress.setClickable(true);
            this$0.txtSelectedAddress.setVisibility(View.GONE);
            this$0.txtSelectedDate.setVisibility(View.GONE);
            this$0.txtSelectedDate.setText("");
            this$0.txtSelectedAddress.setText("");
            // Products keep the schedule id stamped by the next-delivery handler; only totals are
            // recomputed here.
            if (this$0.dbAllProducts != null && this$0.dbAllProducts.size() > 0) {
                this$0.price_without_charge = 0.0d;
                this$0.totalProductPrice = 0.0d;
                // Same subtotal and tax arithmetic as the next-delivery handler; keep the two in
                // step when changing either.
                for (int i = 0; i < this$0.dbAllProducts.size(); i++) {
                    this$0.totalProductPrice += ((AllCategoryProductsList) this$0.dbAllProducts.get(i)).getQuantity() * ((AllCategoryProductsList) this$0.dbAllProducts.get(i)).getProductChildPrice();
                }
                this$0.price_without_charge = this$0.totalProductPrice;
                double main_tax_price;
                if (Constants.TMC_Taxes) {
                    this$0.total_tax = 0.0d;
                    if (this$0.dbAllProducts != null && this$0.dbAllProducts.size() > 0) {
                        for (int i2 = 0; i2 < this$0.dbAllProducts.size(); i2++) {
                            main_tax_price = Utils.get_TAx_calculation(((AllCategoryProductsList) this$0.dbAllProducts.get(i2)).getQuantity() * ((AllCategoryProductsList) this$0.dbAllProducts.get(i2)).getProductChildPrice(), ((AllCategoryProductsList) this$0.dbAllProducts.get(i2)).getTax_rate());
                            this$0.total_tax += main_tax_price;
                        }
                        this$0.Tv_total_taxes.setText(Utils.getPriceFormatter(this$0.total_tax));
                    }
                }
                if (Constants.FEATURE_DELIVERY_CHARGES) {
                    this$0.Method_for_Total_Price_with_charge(this$0.price_without_charge);
                } else {
                    this$0.Method_for_Total_Without_charge(this$0.price_without_charge);
                }
            }
        }
    }
}
