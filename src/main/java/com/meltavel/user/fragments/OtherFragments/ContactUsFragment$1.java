package com.meltavel.user.fragments.OtherFragments;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

/**
 * Subclassing TypeToken captures List<CustomerInfoResponse> so Gson can deserialize the generic
 * list.
 */
class ContactUsFragment$1 extends TypeToken<List<CustomerInfoResponse>> {
    final ContactUsFragment fragment;
    ContactUsFragment$1(final ContactUsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
