/*
 * Handles the place-order tap on the multiple-subscription screen. It reads the owning activity's
 * address and delivery-time text views and, only when both hold text, asks that activity to call
 * its place-order API.
 */
package com.meltavel.user.activity;

import android.view.View;

import com.meltavel.user.R;
import com.meltavel.user.utils.Alerts;

class Multiple_Subsciption_ActivityPlaceOrderClick implements View.OnClickListener {
    /**
     * The screen whose views are read and whose API method is called, fixed at construction.
     */
    final Multiple_Subsciption_Activity activity;

    Multiple_Subsciption_ActivityPlaceOrderClick(Multiple_Subsciption_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Checks run in order, address first and then delivery time; only the first failure is
        // shown.
        if (this.activity.txt_selected_address.getText().toString().isEmpty()) {
            Multiple_Subsciption_Activity multiple_Subsciption_Activity = this.activity;
            Alerts.showCustomAlert(multiple_Subsciption_Activity, multiple_Subsciption_Activity.getResources().getString(R.string.txt_select_address), this.activity.getResources().getColor(R.color.red));
        } else if (this.activity.txt_cart_delivery_time.getText().toString().isEmpty()) {
            Multiple_Subsciption_Activity multiple_Subsciption_Activity = this.activity;
            Alerts.showCustomAlert(multiple_Subsciption_Activity, multiple_Subsciption_Activity.getResources().getString(R.string.txt_plz_time), this.activity.getResources().getColor(R.color.red));
        } else if (this.activity.multipleSubscription_adapter != null) {
            this.activity.Call_Place_order_Api();
        }
    }
}
