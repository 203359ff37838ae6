/*
 * Captures List<CustomerInfoResponse> as a runtime type for Gson. The subclass fixes the generic
 * argument, so getType() can return it despite erasure.
 */
package com.meltavel.user.fragments.OtherFragments;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class MyOrdersDetailFragmentsCustomerInfoListType extends TypeToken<List<CustomerInfoResponse>> {

    MyOrdersDetailFragmentsCustomerInfoListType(final MyOrdersDetailFragments myOrdersDetailFragments) {
        this.myOrdersDetailFragments = myOrdersDetailFragments;
    }

    final MyOrdersDetailFragments myOrdersDetailFragments;
}
