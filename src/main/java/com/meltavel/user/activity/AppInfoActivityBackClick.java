/*
 * Back-arrow listener for AppInfoActivity: a tap runs the activity's onBackPressed, as the system
 * back button would.
 */
package com.meltavel.user.activity;

import android.view.View;

class AppInfoActivityBackClick implements View.OnClickListener {
    final AppInfoActivity activity;

    AppInfoActivityBackClick(AppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
