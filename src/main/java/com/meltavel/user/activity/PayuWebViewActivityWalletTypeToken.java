/*
 * Gson type token for List<CustomerInfoResponse>; because it is a subclass, Gson can read the full
 * generic list type from its superclass signature, which erasure would otherwise lose.
 */
package com.meltavel.user.activity;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class PayuWebViewActivityWalletTypeToken extends TypeToken<List<CustomerInfoResponse>> {
   final PayuWebViewActivity owner;

   PayuWebViewActivityWalletTypeToken(final PayuWebViewActivity owner) {
      this.owner = owner;
   }
}
