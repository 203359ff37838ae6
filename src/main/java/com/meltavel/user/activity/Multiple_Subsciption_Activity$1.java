package com.meltavel.user.activity;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

/**
 * Captures List<CustomerInfoResponse> so Gson can build typed list elements from JSON.
 */
class Multiple_Subsciption_Activity$1 extends TypeToken<List<CustomerInfoResponse>> {
    final /* synthetic */ Multiple_Subsciption_Activity this$0;

    Multiple_Subsciption_Activity$1(Multiple_Subsciption_Activity this$0) {
        this.this$0 = this$0;
    }
}
