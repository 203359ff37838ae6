/*
 * Captures the full type List<CustomerInfoResponse> for Gson: naming it in the superclass lets
 * TypeToken return it from getType() despite erasure.
 */
package com.meltavel.user.fragments.OtherFragments;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class HomeFragmentCustomerInfoListType extends TypeToken<List<CustomerInfoResponse>> {

    HomeFragmentCustomerInfoListType(final HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    final HomeFragment homeFragment;
}
