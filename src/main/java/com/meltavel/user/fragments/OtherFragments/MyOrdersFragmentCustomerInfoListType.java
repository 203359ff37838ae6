/*
 * Captures List<CustomerInfoResponse> for Gson; the concrete superclass lets TypeToken.getType()
 * return the generic list type at runtime.
 */
package com.meltavel.user.fragments.OtherFragments;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class MyOrdersFragmentCustomerInfoListType extends TypeToken<List<CustomerInfoResponse>> {

    MyOrdersFragmentCustomerInfoListType(final MyOrders_Fragment myOrdersFragment) {
        this.myOrdersFragment = myOrdersFragment;
    }

    final MyOrders_Fragment myOrdersFragment;
}
