/*
 * Gson type token for List<CustomerInfoResponse>. The subclass keeps the element type at runtime
 * so Gson can produce a typed list for the new-subscription fragment.
 */
package com.meltavel.user.fragments.OtherFragments;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class AddToSubscriptionFragment_NewCustomerListToken extends TypeToken<List<CustomerInfoResponse>> {
  final AddToSubscriptionFragment_New fragment;

  AddToSubscriptionFragment_NewCustomerListToken(AddToSubscriptionFragment_New fragment) {
    super();
    this.fragment = fragment;
  }
}
