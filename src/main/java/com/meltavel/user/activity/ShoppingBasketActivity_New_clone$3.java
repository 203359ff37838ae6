package com.meltavel.user.activity;

import android.view.View;

import com.meltavel.user.R;
import com.meltavel.user.models.nextDeliverymodels.NextOrderInfo;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Handler for choosing the next-delivery option. It copies that order's address, date and schedule
 * into the basket, then recomputes totals.
 */
class ShoppingBasketActivity_New_clone$3 implements View.OnClickListener {
    final ShoppingBasketActivity_New_clone this$0;

    ShoppingBasketActivity_New_clone$3(final ShoppingBasketActivity_New_clone this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        NextOrderInfo nextOrderDetail = this$0.mSession.getNext_Delivery(this$0);
        // With no stored next delivery, or one with an empty address, the choice is refused and
        // the custom option is forced back on.
        if (nextOrderDetail == null || nextOrderDetail.getAddress().equalsIgnoreCase("")) {
            Alerts.showCustomAlert(this$0, this$0.getResources().getString(R.string.dont_have_next_delivery), this$0.getResources().getColor(R.color.red));
            this$0.Checkbox_next_delivery.setChecked(false);
            this$0.Checkbox_custom.setChecked(true);
            return;
        }
        // Acts only when switching from custom. If next delivery is already checked, nothing is
        // copied or recomputed.
        if (this$0.Checkbox_custom.isChecked()) {
            this$0.Checkbox_custom.setChecked(false);
            this$0.Checkbox_next_delivery.setChecked(true);
            // Pickers are disabled so the user cannot override the copied next-delivery values.
            this$0.llSelectDeliveryDate.setClickable(false);
            this$0.llSelectDeliveryAddress.setClickable(false);
            this$0.nxt_address_name = nextOrderDetail.getAddress();
            this$0.nxt_address_id = nextOrderDetail.getAddress_id();
            this$0.nxt_delivery_date = nextOrderDetail.getWillDeliver();
            // Both ids arrive as strings and must be numeric, since parseInt throws otherwise.
            this$0.nxt_delivery_schedule_id = Integer.parseInt(nextOrderDetail.getDelivery_schedule_id());
            this$0.mAddressId = Integer.parseInt(this$0.nxt_address_id);
            this$0.dateToApi = this$0.nxt_delivery_date;
            this$0.get_Delivery_Schedules();
            try {
                // Stored date is yyyy-MM-dd and is shown as dd/MM/yyyy. If parsing fails,
                // visibility and text are left unchanged.
                SimpleDateFormat destFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                Date convertedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(this$0.nxt_delivery_date);
                this$0.txtSelectedDate.setVisibility(View.VISIBLE);
                if (convertedDate != null) {
                    this$0.txtSelectedDate.setText(destFormat.format(convertedDate));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            this$0.txtSelectedAddress.setVisibility(View.VISIBLE);
            // Global flag shared with the custom-option handler, which clears it.
            Constants.from_next_order_select = true;
            this$0.txtSelectedAddress.setText(this$0.nxt_address_name);
            // On an empty basket only the selection changes, and the previous totals stay on
            // screen.
            if (this$0.dbAllProducts != null && this$0.dbAllProducts.size() > 0) {
                // Every basket product is stamped with the next delivery's schedule id and written
                // back to the local db.
                for (int i = 0; i < this$0.dbAllProducts.size(); i++) {
                    ((AllCategoryProductsList) this$0.dbAllProducts.get(i)).setSelected_delivery_schedule(this$0.nxt_delivery_schedule_id);
                    this$0.db.updateProduct((AllCategoryProductsList) this$0.dbAllProducts.get(i));
                }
                this$0.price_without_charge = 0.0d;
                this$0.totalProductPrice = 0.0d;
                for (int j = 0; j < this$0.dbAllProducts.size(); j++) {
                    // Subtotal is the sum of quantity times child price, e.g. 2 × 3.50 + 1 × 4.00
                    // = 11.00.
                    this$0.totalProductPrice += ((AllCategoryProductsList) this$0.dbAllProducts.get(j)).getQuantity() * ((AllCategoryProductsList) this$0.dbAllProducts.get(j)).getProductChildPrice();
                }
                this$0.price_without_charge = this$0.totalProductPrice;
                double main_tax_price;
                // Tax is summed line by line using each product's own rate. When TMC_Taxes is off,
                // Tv_total_taxes keeps its earlier text.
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
                // Both total methods receive the subtotal without tax. FEATURE_DELIVERY_CHARGES
                // picks which one runs.
                if (Constants.FEATURE_DELIVERY_CHARGES) {
                    this$0.Method_for_Total_Price_with_charge(this$0.price_without_charge);
                } else {
                    this$0.Method_for_Total_Without_charge(this$0.price_without_charge);
                }
            }
        }
    }
}
