/*
 * Gives Gson the full generic type List<CustomerInfoResponse> through a TypeToken subclass, whose
 * superclass type argument survives erasure; the constructor only stores the activity.
 */
package com.meltavel.user.activity;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class Add_New_BankAccountActivityVerifyCustomerListToken extends TypeToken<List<CustomerInfoResponse>> {
    final Add_New_BankAccountActivity activity;

    Add_New_BankAccountActivityVerifyCustomerListToken(Add_New_BankAccountActivity activity) {
        this.activity = activity;
    }
}
