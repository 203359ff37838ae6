/*
 * Click handler on the nearby-store screen that opens Store_Location_Activity and then finishes
 * the current screen, so pressing back from the location screen does not return here.
 */
package com.meltavel.user.activity;

import android.content.Intent;
import android.view.View;

class StoreLocationClickListener implements View.OnClickListener {
    final Select_Nearby_Store_Activity storeActivity;

    StoreLocationClickListener(final Select_Nearby_Store_Activity storeActivity) {
        this.storeActivity = storeActivity;
    }

    @Override
    public void onClick(View view) {
        storeActivity.startActivity(new Intent(storeActivity, Store_Location_Activity.class));
        storeActivity.finish();
    }
}
