/*
 * Continue-shopping listener for Multiple_Subsciption_Activity: a tap simply runs onBackPressed,
 * returning to the previous screen.
 */
package com.meltavel.user.activity;

import android.view.View;

class Multiple_Subsciption_ActivityContinueShoppingClick implements View.OnClickListener {
    final Multiple_Subsciption_Activity activity;

    Multiple_Subsciption_ActivityContinueShoppingClick(Multiple_Subsciption_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
