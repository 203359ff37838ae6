/*
 * Click listener that opens ChangeAddressActivity from the subscription cart, tagged with the
 * ScreenName extra, and only when the cart list given at construction is not empty.
 */
package com.meltavel.user.activity;

import android.content.Intent;
import android.view.View;

import java.util.List;

class Multiple_Subsciption_ActivitySelectAddressClick implements View.OnClickListener {
    final Multiple_Subsciption_Activity activity;
    final List categoryProductsLists;

    Multiple_Subsciption_ActivitySelectAddressClick(Multiple_Subsciption_Activity activity, List list) {
        this.activity = activity;
        this.categoryProductsLists = list;
    }

    @Override
    public void onClick(View v) {
        // A null or empty list makes the tap do nothing, so no address can be chosen for an empty
        // cart.
        if (this.categoryProductsLists != null && this.categoryProductsLists.size() > 0) {
            Intent intent = new Intent(this.activity, ChangeAddressActivity.class);
            // The value "subscription" under ScreenName tells the opened screen which caller
            // started it.
            intent.putExtra("ScreenName", "subscription");
            this.activity.startActivity(intent);
        }
    }
}
