package com.meltavel.user.activity;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

/**
 * Type token letting Gson parse JSON into a List of CustomerInfoResponse.
 */
class Bank_ListingActivity$1 extends TypeToken<List<CustomerInfoResponse>> {
    final /* synthetic */ Bank_ListingActivity this$0;

    Bank_ListingActivity$1(Bank_ListingActivity this$0) {
        this.this$0 = this$0;
    }
}
