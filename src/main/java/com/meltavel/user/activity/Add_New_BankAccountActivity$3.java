package com.meltavel.user.activity;

import android.view.View;

class Add_New_BankAccountActivity$3 implements View.OnClickListener {
    final /* synthetic */ Add_New_BankAccountActivity this$0;

    Add_New_BankAccountActivity$3(Add_New_BankAccountActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        // Any click on the attached view calls Call_Submit_Data_with_Skip; the clicked view is
        // ignored.
        this.this$0.Call_Submit_Data_with_Skip();
    }
}
