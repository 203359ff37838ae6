/*
 * Captures List<CustomerInfoResponse> as a runtime type for Gson. Because the subclass fixes the
 * generic argument, TypeToken.getType() can report it despite erasure.
 */
package com.meltavel.user.fragments.OtherFragments;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class NotificationsFragmentCustomerInfoListType extends TypeToken<List<CustomerInfoResponse>> {

    NotificationsFragmentCustomerInfoListType(final NotificationsFragment notificationsFragment) {
        this.notificationsFragment = notificationsFragment;
    }

    final NotificationsFragment notificationsFragment;
}
