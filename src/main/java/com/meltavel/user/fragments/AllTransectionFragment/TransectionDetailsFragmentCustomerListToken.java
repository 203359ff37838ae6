/*
 * Captures the generic type List<CustomerInfoResponse> for Gson by subclassing TypeToken, and
 * keeps a reference to the given fragment.
 */
package com.meltavel.user.fragments.AllTransectionFragment;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class TransectionDetailsFragmentCustomerListToken extends TypeToken<List<CustomerInfoResponse>> {
    final TransectionDetailsFragment fragment;

    TransectionDetailsFragmentCustomerListToken(final TransectionDetailsFragment fragment) {
        super();

        this.fragment = fragment;
    }
}
