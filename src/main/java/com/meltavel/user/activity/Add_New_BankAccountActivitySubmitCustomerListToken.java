/*
 * Gson type token for List<CustomerInfoResponse>: subclassing TypeToken keeps the generic list
 * type at runtime, so Gson can read a JSON array into that element type.
 */
package com.meltavel.user.activity;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class Add_New_BankAccountActivitySubmitCustomerListToken extends TypeToken<List<CustomerInfoResponse>> {
    final Add_New_BankAccountActivity activity;

    Add_New_BankAccountActivitySubmitCustomerListToken(Add_New_BankAccountActivity activity) {
        this.activity = activity;
    }
}
