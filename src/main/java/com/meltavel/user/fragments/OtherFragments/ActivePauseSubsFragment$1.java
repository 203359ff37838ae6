package com.meltavel.user.fragments.OtherFragments;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

/**
 * Keeps the full type List<CustomerInfoResponse> for Gson. A plain List class loses the element
 * type through erasure.
 */
class ActivePauseSubsFragment$1 extends TypeToken<List<CustomerInfoResponse>> {
  final ActivePauseSubsFragment fragment;

  ActivePauseSubsFragment$1(ActivePauseSubsFragment this$0) {
    super();
    fragment = this$0;
  }
}
