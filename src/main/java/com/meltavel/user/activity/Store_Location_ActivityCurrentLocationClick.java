/*
 * Handles a click on the current-location control. If location permission is missing, it requests
 * permission; otherwise it asks the store location activity to fetch the current position. Any
 * exception is reported with a short toast and a printed stack trace.
 */
package com.meltavel.user.activity;

import android.view.View;
import android.widget.Toast;

import com.meltavel.user.R;

class Store_Location_ActivityCurrentLocationClick implements View.OnClickListener {

    final Store_Location_Activity activity;

    Store_Location_ActivityCurrentLocationClick(final Store_Location_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When permission is missing, this click only requests it; no fetch follows, so the user
        // must tap again once permission is granted.
        if (!activity.checkPermissions()) {
            activity.requestPermissions();
        } else {
            try {
                if (!activity.checkPermissions()) {
                    activity.requestPermissions();
                } else {
                    try {
                        // Failures from the fetch are caught here, while the outer catch covers
                        // exceptions from the repeated permission check or request.
                        activity.fetchCurrentLocation();
                    } catch (Exception e) {
                        (Toast.makeText(activity, activity.getString(R.string.txt_no_lat), Toast.LENGTH_SHORT)).show();
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                (Toast.makeText(activity, activity.getString(R.string.txt_no_lat), Toast.LENGTH_SHORT)).show();
                e.printStackTrace();
            }
        }
    }
}
