/*
 * Names List<CustomerInfoResponse> as a concrete supertype, so Gson's TypeToken can report this
 * generic type at runtime.
 */
package com.meltavel.user.fragments.OtherFragments;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class PauseFragmentCustomerInfoListType extends TypeToken<List<CustomerInfoResponse>> {

    PauseFragmentCustomerInfoListType(final PauseFragment pauseFragment) {
        this.pauseFragment = pauseFragment;
    }

    final PauseFragment pauseFragment;
}
