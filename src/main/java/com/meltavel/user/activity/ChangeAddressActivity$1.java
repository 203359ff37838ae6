package com.meltavel.user.activity;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

/**
 * Keeps the generic element type that a plain List.class would lose.
 */
class ChangeAddressActivity$1 extends TypeToken<List<CustomerInfoResponse>> {
    final /* synthetic */ ChangeAddressActivity this$0;

    ChangeAddressActivity$1(ChangeAddressActivity this$0) {
        this.this$0 = this$0;
    }
}
