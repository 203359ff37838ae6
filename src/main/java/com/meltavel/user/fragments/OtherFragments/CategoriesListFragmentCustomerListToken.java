/*
 * Gson TypeToken for List<CustomerInfoResponse>, letting a JSON array be deserialized into a typed
 * list of customer records; the categories fragment is only stored.
 */
package com.meltavel.user.fragments.OtherFragments;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class CategoriesListFragmentCustomerListToken extends TypeToken<List<CustomerInfoResponse>> {
    final CategoriesListFragment fragment;
    CategoriesListFragmentCustomerListToken(final CategoriesListFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
