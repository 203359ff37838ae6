/*
 * Gson TypeToken for List<CustomerInfoResponse>, so the element type is kept at runtime. It also
 * stores the ChangePassword_Activity that created it.
 */
package com.meltavel.user.activity;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class ChangePassword_ActivityCustomerListToken extends TypeToken<List<CustomerInfoResponse>> {
    final ChangePassword_Activity activity;

    ChangePassword_ActivityCustomerListToken(ChangePassword_Activity activity) {
        this.activity = activity;
    }
}
