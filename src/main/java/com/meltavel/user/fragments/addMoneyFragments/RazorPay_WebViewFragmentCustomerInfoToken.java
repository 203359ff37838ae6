/*
 * Gson type token for List<CustomerInfoResponse>, so a JSON array can be decoded into that generic
 * list type; it also holds the fragment that creates it.
 */
package com.meltavel.user.fragments.addMoneyFragments;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class RazorPay_WebViewFragmentCustomerInfoToken extends TypeToken<List<CustomerInfoResponse>> {
    final RazorPay_WebViewFragment fragment;

    RazorPay_WebViewFragmentCustomerInfoToken(final RazorPay_WebViewFragment fragment) {
        this.fragment = fragment;
    }
}
