package com.meltavel.user.fragments.OtherFragments;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

/**
 * Subclassing TypeToken captures List<CustomerInfoResponse> so Gson can deserialize the generic
 * list.
 */
class CategoriesListFragment$2 extends TypeToken<List<CustomerInfoResponse>> {
    final CategoriesListFragment fragment;
    CategoriesListFragment$2(final CategoriesListFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
