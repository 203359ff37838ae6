/*
 * Click handler that makes a view act like the back key on the nearby-store screen by calling that
 * activity's onBackPressed.
 */
package com.meltavel.user.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final Select_Nearby_Store_Activity storeActivity;

    BackClickListener(final Select_Nearby_Store_Activity storeActivity) {
        this.storeActivity = storeActivity;
    }

    @Override
    public void onClick(View view) {
        storeActivity.onBackPressed();
    }
}
