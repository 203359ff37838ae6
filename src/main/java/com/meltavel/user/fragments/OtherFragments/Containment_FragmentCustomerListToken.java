/*
 * Gson TypeToken that captures List<CustomerInfoResponse> for deserializing a JSON customer array;
 * the Containment_Fragment reference is only stored.
 */
package com.meltavel.user.fragments.OtherFragments;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class Containment_FragmentCustomerListToken extends TypeToken<List<CustomerInfoResponse>> {
    final Containment_Fragment fragment;
    Containment_FragmentCustomerListToken(final Containment_Fragment fragment) {
        super();
        this.fragment = fragment;
    }
}
