/*
 * Captures List<CustomerInfoResponse> as a Gson TypeToken so JSON arrays can be read into that
 * list type, holding the creating ChangeAddressActivity.
 */
package com.meltavel.user.activity;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class ChangeAddressActivityCustomerListToken extends TypeToken<List<CustomerInfoResponse>> {
    final ChangeAddressActivity activity;

    ChangeAddressActivityCustomerListToken(ChangeAddressActivity activity) {
        this.activity = activity;
    }
}
