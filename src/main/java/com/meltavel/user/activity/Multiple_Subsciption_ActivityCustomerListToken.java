/*
 * Gson type token for List<CustomerInfoResponse>; the subclass keeps the generic list type at
 * runtime, which Gson needs to parse a JSON array into that type.
 */
package com.meltavel.user.activity;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class Multiple_Subsciption_ActivityCustomerListToken extends TypeToken<List<CustomerInfoResponse>> {
    final Multiple_Subsciption_Activity activity;

    Multiple_Subsciption_ActivityCustomerListToken(Multiple_Subsciption_Activity activity) {
        this.activity = activity;
    }
}
