package com.meltavel.user.activity;

import android.view.View;

import com.meltavel.user.R;
import com.meltavel.user.utils.Alerts;

class Multiple_Subsciption_Activity$8 implements View.OnClickListener {
    final /* synthetic */ Multiple_Subsciption_Activity this$0;

    Multiple_Subsciption_Activity$8(Multiple_Subsciption_Activity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        // Checks run in order, address first and then delivery time; only the first failure is
        // shown.
        if (this.this$0.txt_selected_address.getText().toString().isEmpty()) {
            Multiple_Subsciption_Activity multiple_Subsciption_Activity = this.this$0;
            Alerts.showCustomAlert(multiple_Subsciption_Activity, multiple_Subsciption_Activity.getResources().getString(R.string.txt_select_address), this.this$0.getResources().getColor(R.color.red));
        } else if (this.this$0.txt_cart_delivery_time.getText().toString().isEmpty()) {
            Multiple_Subsciption_Activity multiple_Subsciption_Activity = this.this$0;
            Alerts.showCustomAlert(multiple_Subsciption_Activity, multiple_Subsciption_Activity.getResources().getString(R.string.txt_plz_time), this.this$0.getResources().getColor(R.color.red));
        } else if (this.this$0.multipleSubscription_adapter != null) {
            this.this$0.Call_Place_order_Api();
        }
    }
}
