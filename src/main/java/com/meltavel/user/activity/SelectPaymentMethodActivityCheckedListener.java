/*
 * Checked-change listener for SelectPaymentMethodActivity that, on every change, writes the fixed
 * pair CHECK and OK to the error log, whatever button or state triggered it.
 */
package com.meltavel.user.activity;

import android.util.Log;
import android.widget.CompoundButton;

class SelectPaymentMethodActivityCheckedListener implements CompoundButton.OnCheckedChangeListener {
   final SelectPaymentMethodActivity owner;

   SelectPaymentMethodActivityCheckedListener(final SelectPaymentMethodActivity owner) {
      this.owner = owner;
   }

   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      Log.e("CHECK", "OK");
   }
}
