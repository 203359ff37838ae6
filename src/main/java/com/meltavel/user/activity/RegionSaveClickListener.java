/*
 * Validates and saves the region and area chosen on the region screen when its save control is
 * clicked. The click checks the region field first and then the area field; the first one that is
 * empty gets a red alert and nothing is saved. Only when both hold text does it write the two ids
 * and two names into session preferences. It then passes the area name to
 * Session.getLocationClick_Listener and closes the screen with onBackPressed.
 */
package com.meltavel.user.activity;

import android.text.TextUtils;
import android.view.View;

import com.meltavel.user.R;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.Session;

class RegionSaveClickListener implements View.OnClickListener {
    final Select_region_Activity regionActivity;

    RegionSaveClickListener(final Select_region_Activity regionActivity) {
        this.regionActivity = regionActivity;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(regionActivity.edtRegion.getText().toString())) {
            Alerts.showCustomAlert(regionActivity, regionActivity.getResources().getString(R.string.select_Region), regionActivity.getResources().getColor(R.color.red));
        } else if (TextUtils.isEmpty(regionActivity.edtAreaLocation.getText().toString())) {
            Alerts.showCustomAlert(regionActivity, regionActivity.getResources().getString(R.string.select_Area_Location), regionActivity.getResources().getColor(R.color.red));

        } else {
            // mAreaID and mRegionId are read from the activity as they stand at click time. The
            // keys, including regionn_id as spelled, must match the keys used wherever these
            // preferences are read back.
            regionActivity.mSession.setPrefrences("area_id", regionActivity.mAreaID);
            regionActivity.mSession.setPrefrences("regionn_id", regionActivity.mRegionId);
            regionActivity.mSession.setPrefrences("area_name", regionActivity.edtAreaLocation.getText().toString());
            regionActivity.mSession.setPrefrences("region_name", regionActivity.edtRegion.getText().toString());
            Session.getLocationClick_Listener(regionActivity.edtAreaLocation.getText().toString());
            regionActivity.onBackPressed();
        }
    }
}
