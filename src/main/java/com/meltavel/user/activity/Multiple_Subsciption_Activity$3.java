package com.meltavel.user.activity;

import android.view.View;

import java.util.List;

class Multiple_Subsciption_Activity$3 implements View.OnClickListener {
    final /* synthetic */ Multiple_Subsciption_Activity this$0;
    final /* synthetic */ List val$categoryProductsLists;

    Multiple_Subsciption_Activity$3(Multiple_Subsciption_Activity this$0, List list) {
        this.this$0 = this$0;
        this.val$categoryProductsLists = list;
    }

    @Override
    public void onClick(View v) {
        // The clear-cart dialog is offered only when the captured list has items; an empty or null
        // list makes the tap do nothing.
        if (this.val$categoryProductsLists != null && this.val$categoryProductsLists.size() > 0) {
            this.this$0.call_dialog_for_clear_cart();
        }
    }
}
