/*
 * A TypeToken subclass that gives Gson the type List<CustomerInfoResponse> for parsing, keeping
 * the MainActivity that made it.
 */
package com.meltavel.user.activity;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class MainActivityCustomerListToken extends TypeToken<List<CustomerInfoResponse>> {
    final MainActivity activity;

    MainActivityCustomerListToken(MainActivity activity) {
        this.activity = activity;
    }
}
