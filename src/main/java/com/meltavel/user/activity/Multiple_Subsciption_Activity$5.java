package com.meltavel.user.activity;

import android.content.Intent;
import android.view.View;

import java.util.List;

class Multiple_Subsciption_Activity$5 implements View.OnClickListener {
    final /* synthetic */ Multiple_Subsciption_Activity this$0;
    final /* synthetic */ List val$categoryProductsLists;

    Multiple_Subsciption_Activity$5(Multiple_Subsciption_Activity this$0, List list) {
        this.this$0 = this$0;
        this.val$categoryProductsLists = list;
    }

    @Override
    public void onClick(View v) {
        // With no items the tap does nothing; otherwise address selection opens, told by the
        // ScreenName extra that it comes from subscription.
        if (this.val$categoryProductsLists != null && this.val$categoryProductsLists.size() > 0) {
            Intent intent = new Intent(this.this$0, ChangeAddressActivity.class);
            intent.putExtra("ScreenName", "subscription");
            this.this$0.startActivity(intent);
        }
    }
}
