package com.meltavel.user.activity;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

/**
 * Gson token for List<CustomerInfoResponse>, keeping the element type at runtime.
 */
class MainActivity$1 extends TypeToken<List<CustomerInfoResponse>> {
    final /* synthetic */ MainActivity this$0;

    MainActivity$1(MainActivity this$0) {
        this.this$0 = this$0;
    }
}
