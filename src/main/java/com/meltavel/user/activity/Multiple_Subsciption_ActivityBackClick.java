/*
 * Back-arrow listener for Multiple_Subsciption_Activity: a tap runs the activity's onBackPressed,
 * so it leaves the screen like the system back button.
 */
package com.meltavel.user.activity;

import android.view.View;

class Multiple_Subsciption_ActivityBackClick implements View.OnClickListener {
    final Multiple_Subsciption_Activity activity;

    Multiple_Subsciption_ActivityBackClick(Multiple_Subsciption_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
