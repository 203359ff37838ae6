package com.meltavel.user.activity;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

/**
 * Lets Gson deserialize into List<CustomerInfoResponse> rather than a list of generic maps.
 */
class ChangePassword_Activity$1 extends TypeToken<List<CustomerInfoResponse>> {
    final /* synthetic */ ChangePassword_Activity this$0;

    ChangePassword_Activity$1(ChangePassword_Activity this$0) {
        this.this$0 = this$0;
    }
}
