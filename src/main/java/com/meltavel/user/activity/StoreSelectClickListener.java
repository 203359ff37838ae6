/*
 * Handles a tap on the nearby-store screen and chooses among three outcomes. If
 * Constants.bolean_to_check_store_clicked is false, it only shows an alert asking the user to
 * select a store. If it is true, a logged-in user gets a progress dialog and
 * Call_API_Switch_Branch is run on the activity. Otherwise the saved vendor id decides: 0, which
 * is also the default when none is stored, shows a toast, and any other value finishes this screen
 * and restarts from Splash_Activity_new.
 */
package com.meltavel.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.meltavel.user.R;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;

class StoreSelectClickListener implements View.OnClickListener {
    final Select_Nearby_Store_Activity storeActivity;

    StoreSelectClickListener(final Select_Nearby_Store_Activity storeActivity) {
        this.storeActivity = storeActivity;
    }

    @Override
    public void onClick(View view) {
        if (Constants.bolean_to_check_store_clicked) {

            if ((boolean) new Session(storeActivity).getPrefrences("isLogin", false)) {
                AsyncProgressDialog.show(storeActivity);//show progress dialog
                storeActivity.Call_API_Switch_Branch();
            } else {
                if ((int) new Session(storeActivity).getPrefrences(Constants.VENDOR_ID, 0) == 0) {
                    Toast.makeText(storeActivity, storeActivity.getResources().getString(R.string.nearby_store_selection), Toast.LENGTH_SHORT).show();
                }
                else {
                    storeActivity.finish();
                    storeActivity.startActivity(new Intent(storeActivity, Splash_Activity_new.class));
                }
            }
        } else {
            Alerts.showCustomAlert(storeActivity, storeActivity.getResources().getString(R.string.nearby_store_selection), storeActivity.getResources().getColor(R.color.colorPrimary));
        }
    }
}
