/*
 * Click listener that passes a tap straight to
 * Add_New_BankAccountActivity.Call_Submit_Data_with_Skip, keeping only the activity it was built
 * with.
 */
package com.meltavel.user.activity;

import android.view.View;

class Add_New_BankAccountActivitySkipClick implements View.OnClickListener {
    final Add_New_BankAccountActivity activity;

    Add_New_BankAccountActivitySkipClick(Add_New_BankAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.Call_Submit_Data_with_Skip();
    }
}
