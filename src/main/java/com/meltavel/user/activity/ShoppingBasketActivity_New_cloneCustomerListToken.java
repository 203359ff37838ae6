/*
 * Gives Gson the full generic type List<CustomerInfoResponse>, which plain class literals lose to
 * erasure, and keeps the shopping basket activity that created it.
 */
package com.meltavel.user.activity;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class ShoppingBasketActivity_New_cloneCustomerListToken extends TypeToken<List<CustomerInfoResponse>> {

    final ShoppingBasketActivity_New_clone activity;

    ShoppingBasketActivity_New_cloneCustomerListToken(final ShoppingBasketActivity_New_clone activity) {
        super();
        this.activity = activity;
    }
}
