package com.meltavel.user.activity;

import android.view.View;
import android.widget.Toast;

import com.meltavel.user.R;

class Store_Location_Activity$3 implements View.OnClickListener {

    final Store_Location_Activity this$0;

    Store_Location_Activity$3(final Store_Location_Activity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        // Without permission this tap only requests it, and no location is fetched in this call.
        if (!this$0.checkPermissions()) {
            this$0.requestPermissions();
        } else {
            try {
                if (!this$0.checkPermissions()) {
                    this$0.requestPermissions();
                } else {
                    // Any exception while fetching the location shows the txt_no_lat toast and is
                    // only logged, so the tap never crashes the activity.
                    try {
                        this$0.fetchCurrentLocation();
                    } catch (Exception e) {
                        (Toast.makeText(this$0, this$0.getString(R.string.txt_no_lat), Toast.LENGTH_SHORT)).show();
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                (Toast.makeText(this$0, this$0.getString(R.string.txt_no_lat), Toast.LENGTH_SHORT)).show();
                e.printStackTrace();
            }
        }
    }
}
