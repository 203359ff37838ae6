package com.meltavel.user.fragments.AllTransectionFragment;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

/**
 * Keeps List<CustomerInfoResponse> as a runtime type so Gson can parse a JSON array into it.
 */
class TransectionDetailsFragment$1 extends TypeToken<List<CustomerInfoResponse>> {
    final TransectionDetailsFragment fragment;

    TransectionDetailsFragment$1(final TransectionDetailsFragment fragment) {
        super();

        this.fragment = fragment;
    }
}
