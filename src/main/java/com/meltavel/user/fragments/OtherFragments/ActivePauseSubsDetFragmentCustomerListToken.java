/*
 * Subclasses Gson's TypeToken to capture List<CustomerInfoResponse> as a generic type, and holds
 * the fragment it was created with.
 */
package com.meltavel.user.fragments.OtherFragments;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class ActivePauseSubsDetFragmentCustomerListToken extends TypeToken<List<CustomerInfoResponse>> {
    final ActivePauseSubsDetFragment fragment;

    ActivePauseSubsDetFragmentCustomerListToken(final ActivePauseSubsDetFragment fragment) {
        super();

        this.fragment = fragment;
    }
}
