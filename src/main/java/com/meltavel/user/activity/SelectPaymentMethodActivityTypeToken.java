/*
 * Gson type token for List<CustomerInfoResponse>; as a subclass it lets Gson read the full generic
 * list type from its superclass signature, which erasure would otherwise lose.
 */
package com.meltavel.user.activity;

import com.google.gson.reflect.TypeToken;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

class SelectPaymentMethodActivityTypeToken extends TypeToken<List<CustomerInfoResponse>> {
   final SelectPaymentMethodActivity owner;

   SelectPaymentMethodActivityTypeToken(final SelectPaymentMethodActivity owner) {
      this.owner = owner;
   }
}
