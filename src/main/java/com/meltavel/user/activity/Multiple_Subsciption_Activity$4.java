package com.meltavel.user.activity;

import android.view.View;

class Multiple_Subsciption_Activity$4 implements View.OnClickListener {
    final /* synthetic */ Multiple_Subsciption_Activity this$0;

    Multiple_Subsciption_Activity$4(Multiple_Subsciption_Activity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        // Same as the system back key; the tapped view is not inspected.
        this.this$0.onBackPressed();
    }
}
