package com.meltavel.user.activity;

import com.meltavel.user.adapters.MultipleSubscription_Adapter;
import com.meltavel.user.utils.AsyncProgressDialog;

import java.util.List;

class Multiple_Subsciption_Activity$2  implements Runnable {
    final /* synthetic */ Multiple_Subsciption_Activity this$0;
    final /* synthetic */ List val$categoryProductsLists;

    Multiple_Subsciption_Activity$2(Multiple_Subsciption_Activity this$0, List list) {
        this.this$0 = this$0;
        this.val$categoryProductsLists = list;
    }

    @Override
    public void run() {
        // An empty list shows the empty-cart panel and skips the delivery and address loads.
        if (this.val$categoryProductsLists.size() > 0) {
            this.this$0.get_No_of_deliveries_Data();
            this.this$0.get_User_Addresses();
            this.this$0.multipleSubscription_adapter = new MultipleSubscription_Adapter(this.this$0, this.val$categoryProductsLists);
            this.this$0.rv_shopping_subscriptions.setAdapter(this.this$0.multipleSubscription_adapter);
            // 0 is View.VISIBLE and 8 is View.GONE.
            this.this$0.Relative_lay_items.setVisibility(0);
            this.this$0.Relative_cart_empty.setVisibility(8);
        } else {
            this.this$0.Relative_lay_items.setVisibility(8);
            this.this$0.Relative_cart_empty.setVisibility(0);
        }
        // Runs on both branches, so the progress dialog never stays open.
        AsyncProgressDialog.dismiss();
    }
}
