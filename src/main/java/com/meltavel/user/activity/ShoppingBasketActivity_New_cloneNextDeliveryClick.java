/*
 * Switches the basket to the customer's next scheduled delivery, read from the Session. If one
 * exists with an address and custom is ticked, it ticks next delivery, locks the date and address
 * pickers, copies the delivery's address, date and schedule into the activity's fields and shows
 * them. It then stores the schedule on each cart product in the activity's db and recomputes the
 * totals as the custom-delivery click does. It also sets Constants.from_next_order_select to true.
 */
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

class ShoppingBasketActivity_New_cloneNextDeliveryClick implements View.OnClickListener {
    final ShoppingBasketActivity_New_clone activity;

    ShoppingBasketActivity_New_cloneNextDeliveryClick(final ShoppingBasketActivity_New_clone activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NextOrderInfo nextOrderDetail = activity.mSession.getNext_Delivery(activity);
        // No next delivery, or one with an empty address, shows a red alert and forces custom back
        // on, whichever box was ticked.
        if (nextOrderDetail == null || nextOrderDetail.getAddress().equalsIgnoreCase("")) {
            Alerts.showCustomAlert(activity, activity.getResources().getString(R.string.dont_have_next_delivery), activity.getResources().getColor(R.color.red));
            activity.Checkbox_next_delivery.setChecked(false);
            activity.Checkbox_custom.setChecked(true);
            return;
        }
        // Only a switch from custom does the work; a tap while next delivery is already ticked
        // changes nothing.
        if (activity.Checkbox_custom.isChecked()) {
            activity.Checkbox_custom.setChecked(false);
            activity.Checkbox_next_delivery.setChecked(true);
            activity.llSelectDeliveryDate.setClickable(false);
            activity.llSelectDeliveryAddress.setClickable(false);
            activity.nxt_address_name = nextOrderDetail.getAddress();
            activity.nxt_address_id = nextOrderDetail.getAddress_id();
            activity.nxt_delivery_date = nextOrderDetail.getWillDeliver();
            // The schedule and address ids arrive as strings; Integer.parseInt throws
            // NumberFormatException on any that is not a whole number, ending the click here.
            activity.nxt_delivery_schedule_id = Integer.parseInt(nextOrderDetail.getDelivery_schedule_id());
            activity.mAddressId = Integer.parseInt(activity.nxt_address_id);
            activity.dateToApi = activity.nxt_delivery_date;
            // get_Delivery_Schedules runs only after mAddressId and dateToApi hold the next
            // delivery's values.
            activity.get_Delivery_Schedules();
            try {
                SimpleDateFormat destFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                // The stored yyyy-MM-dd date is shown as dd/MM/yyyy; if parsing fails, the
                // exception comes before the date view is made visible, so the date stays hidden
                // while the address still shows.
                Date convertedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(activity.nxt_delivery_date);
                activity.txtSelectedDate.setVisibility(View.VISIBLE);
                if (convertedDate != null) {
                    activity.txtSelectedDate.setText(destFormat.format(convertedDate));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            activity.txtSelectedAddress.setVisibility(View.VISIBLE);
            Constants.from_next_order_select = true;
            activity.txtSelectedAddress.setText(activity.nxt_address_name);
            if (activity.dbAllProducts != null && activity.dbAllProducts.size() > 0) {
                // Each cart product gets the next delivery's schedule id and is written back
                // through db.updateProduct, so the stored cart keeps the choice as well.
                for (int i = 0; i < activity.dbAllProducts.size(); i++) {
                    ((AllCategoryProductsList) activity.dbAllProducts.get(i)).setSelected_delivery_schedule(activity.nxt_delivery_schedule_id);
                    activity.db.updateProduct((AllCategoryProductsList) activity.dbAllProducts.get(i));
                }
                activity.price_without_charge = 0.0d;
                activity.totalProductPrice = 0.0d;
                // Subtotal is the sum of quantity times child price, e.g. 3 at 10.0 plus 2 at 4.25
                // gives 38.5; it is kept as price_without_charge.
                for (int j = 0; j < activity.dbAllProducts.size(); j++) {
                    activity.totalProductPrice += ((AllCategoryProductsList) activity.dbAllProducts.get(j)).getQuantity() * ((AllCategoryProductsList) activity.dbAllProducts.get(j)).getProductChildPrice();
                }
                activity.price_without_charge = activity.totalProductPrice;
                double main_tax_price;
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
                // Both total methods start from the untaxed subtotal; only the
                // FEATURE_DELIVERY_CHARGES branch adds delivery charges.
                if (Constants.FEATURE_DELIVERY_CHARGES) {
                    activity.Method_for_Total_Price_with_charge(activity.price_without_charge);
                } else {
                    activity.Method_for_Total_Without_charge(activity.price_without_charge);
                }
            }
        }
    }
}
