/*
 * Supplies Gson with the generic type List<CustomerInfoResponse> through a TypeToken subclass, and
 * keeps the Bank_ListingActivity that created it.
 */
package com.meltavel.user.activity;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class Bank_ListingActivityCustomerListToken extends TypeToken<List<CustomerInfoResponse>> {
    final Bank_ListingActivity activity;

    Bank_ListingActivityCustomerListToken(Bank_ListingActivity activity) {
        this.activity = activity;
    }
}
