package com.meltavel.user.activity;

import android.content.Intent;

import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;

class Splash_Activity_new$2 implements Runnable {

    final Splash_Activity_new this$0;

    Splash_Activity_new$2(final Splash_Activity_new this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        // VENDOR_ID defaults to 0 when unset and must hold a numeric value. With 0 the user goes
        // to Store_Location_Activity and splash finishes; otherwise moveNext continues.
        if (Integer.parseInt(String.valueOf((new Session(this$0)).getPrefrences(Constants.VENDOR_ID, Integer.valueOf(0)))) == 0) {
            this$0.startActivity(new Intent(this$0, Store_Location_Activity.class));
            this$0.finish();
            return;
        }
        this$0.moveNext();
    }
}
