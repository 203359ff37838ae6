package com.meltavel.user.fragments.OtherFragments;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

/**
 * Keeps the full type List<CustomerInfoResponse> for Gson, which a plain List class would lose.
 */
class AddToSubscriptionFragment_New$1 extends TypeToken<List<CustomerInfoResponse>> {
  final AddToSubscriptionFragment_New fragment;

  AddToSubscriptionFragment_New$1(AddToSubscriptionFragment_New this$0) {
    super();
    fragment = this$0;
  }
}
