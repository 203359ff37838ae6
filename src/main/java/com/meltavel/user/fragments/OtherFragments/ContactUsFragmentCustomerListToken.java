package com.meltavel.user.fragments.OtherFragments;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

/**
 * Gson TypeToken that captures List<CustomerInfoResponse> so JSON can be deserialized into a typed
 * customer list; the contact fragment is only stored.
 */
class ContactUsFragmentCustomerListToken extends TypeToken<List<CustomerInfoResponse>> {
    final ContactUsFragment fragment;
    ContactUsFragmentCustomerListToken(final ContactUsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
