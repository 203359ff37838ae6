/*
 * Gson TypeToken for List<CustomerInfoResponse>, used to parse a JSON array into customer records;
 * the coupon fragment is only stored.
 */
package com.meltavel.user.fragments.OtherFragments;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class CouponFragmentCustomerListToken extends TypeToken<List<CustomerInfoResponse>> {
    final CouponFragment fragment;
    CouponFragmentCustomerListToken(final CouponFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
