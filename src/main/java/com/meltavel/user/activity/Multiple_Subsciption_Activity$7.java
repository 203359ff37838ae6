package com.meltavel.user.activity;

import android.view.View;

class Multiple_Subsciption_Activity$7 implements View.OnClickListener {
    final /* synthetic */ Multiple_Subsciption_Activity this$0;

    Multiple_Subsciption_Activity$7(Multiple_Subsciption_Activity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        // Acts as the back key; no state is saved or checked before leaving.
        this.this$0.onBackPressed();
    }
}
