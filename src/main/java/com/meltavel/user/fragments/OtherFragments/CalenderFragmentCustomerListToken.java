/*
 * Gson TypeToken subclass that captures the List<CustomerInfoResponse> type, so a JSON array can
 * be parsed into typed customer records; the stored fragment is not read here.
 */
package com.meltavel.user.fragments.OtherFragments;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class CalenderFragmentCustomerListToken extends TypeToken<List<CustomerInfoResponse>> {
    final CalenderFragment fragment;
    CalenderFragmentCustomerListToken(final CalenderFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
