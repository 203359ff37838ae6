/*
 * Click listener that opens Multiple_Subsciption_Activity's clear-cart dialog, but only when the
 * product list handed to its constructor holds at least one item.
 */
package com.meltavel.user.activity;

import android.view.View;

import java.util.List;

class Multiple_Subsciption_ActivityClearCartClick implements View.OnClickListener {
    final Multiple_Subsciption_Activity activity;
    final List categoryProductsLists;

    Multiple_Subsciption_ActivityClearCartClick(Multiple_Subsciption_Activity activity, List list) {
        this.activity = activity;
        this.categoryProductsLists = list;
    }

    @Override
    public void onClick(View v) {
        // A null or empty list makes the tap do nothing; the reference stored at construction is
        // checked, so a list the activity swaps in later is not seen.
        if (this.categoryProductsLists != null && this.categoryProductsLists.size() > 0) {
            this.activity.call_dialog_for_clear_cart();
        }
    }
}
