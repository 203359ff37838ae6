/*
 * Gson type token for List<CustomerInfoResponse>. The subclass keeps the generic element type
 * available at runtime, so Gson can build typed list entries.
 */
package com.meltavel.user.fragments.OtherFragments;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class ActivePauseSubsFragmentCustomerListToken extends TypeToken<List<CustomerInfoResponse>> {
  final ActivePauseSubsFragment fragment;

  ActivePauseSubsFragmentCustomerListToken(ActivePauseSubsFragment fragment) {
    super();
    this.fragment = fragment;
  }
}
