/*
 * Click listener that sends any click on its view to the owning PayuWebViewActivity's
 * onBackPressed, so it behaves like the system back action.
 */
package com.meltavel.user.activity;

import android.view.View;

class PayuWebViewActivityBackClickListener implements View.OnClickListener {
   final PayuWebViewActivity owner;

   PayuWebViewActivityBackClickListener(final PayuWebViewActivity owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.onBackPressed();
   }
}
