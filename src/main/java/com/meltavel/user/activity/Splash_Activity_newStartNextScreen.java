/*
 * Chooses the splash screen's next step: the store location screen when no vendor id is stored,
 * otherwise the activity's own moveNext.
 */
package com.meltavel.user.activity;

import android.content.Intent;

import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;

class Splash_Activity_newStartNextScreen implements Runnable {

    final Splash_Activity_new activity;

    Splash_Activity_newStartNextScreen(final Splash_Activity_new activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // An unset vendor id defaults to 0, and the stored value is parsed from its text form.
        if (Integer.parseInt(String.valueOf((new Session(activity)).getPrefrences(Constants.VENDOR_ID, Integer.valueOf(0)))) == 0) {
            activity.startActivity(new Intent(activity, Store_Location_Activity.class));
            activity.finish();
            return;
        }
        activity.moveNext();
    }
}
