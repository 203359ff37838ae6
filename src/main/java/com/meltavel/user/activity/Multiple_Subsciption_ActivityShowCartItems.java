/*
 * Fills the subscription cart screen from a product list. A non-empty list loads the
 * delivery-count and address data, sets a new MultipleSubscription_Adapter on
 * rv_shopping_subscriptions and shows the items layout; an empty list shows the empty-cart layout
 * instead. Either way the AsyncProgressDialog is closed. It writes the activity's views and
 * adapter field, so it has to run on the main thread.
 */
package com.meltavel.user.activity;

import com.meltavel.user.adapters.MultipleSubscription_Adapter;
import com.meltavel.user.utils.AsyncProgressDialog;

import java.util.List;

class Multiple_Subsciption_ActivityShowCartItems  implements Runnable {
    final Multiple_Subsciption_Activity activity;
    final List categoryProductsLists;

    Multiple_Subsciption_ActivityShowCartItems(Multiple_Subsciption_Activity activity, List list) {
        this.activity = activity;
        this.categoryProductsLists = list;
    }

    @Override
    public void run() {
        if (this.categoryProductsLists.size() > 0) {
            this.activity.get_No_of_deliveries_Data();
            this.activity.get_User_Addresses();
            this.activity.multipleSubscription_adapter = new MultipleSubscription_Adapter(this.activity, this.categoryProductsLists);
            this.activity.rv_shopping_subscriptions.setAdapter(this.activity.multipleSubscription_adapter);
            // 0 is View.VISIBLE and 8 is View.GONE, so exactly one of the two layouts shows.
            this.activity.Relative_lay_items.setVisibility(0);
            this.activity.Relative_cart_empty.setVisibility(8);
        } else {
            this.activity.Relative_lay_items.setVisibility(8);
            this.activity.Relative_cart_empty.setVisibility(0);
        }
        AsyncProgressDialog.dismiss();
    }
}
