package com.meltavel.user.activity;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

/**
 * Subclassing TypeToken lets Gson read the generic List<CustomerInfoResponse> type at runtime.
 */
class ShoppingBasketActivity_New_clone$1 extends TypeToken<List<CustomerInfoResponse>> {

    final ShoppingBasketActivity_New_clone this$0;

    ShoppingBasketActivity_New_clone$1(final ShoppingBasketActivity_New_clone this$0) {
        super();
        this.this$0 = this$0;
    }
}
