/*
 * Click listener for PinLocation_Activity that opens place search: it focuses autoComplete, asks
 * the input method service to show the soft keyboard for it with the implicit flag, and makes
 * Linear_lay_place_search visible.
 */
package com.meltavel.user.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PinLocation_ActivitySearchClickListener implements View.OnClickListener {
   final PinLocation_Activity owner;

   PinLocation_ActivitySearchClickListener(final PinLocation_Activity owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.autoComplete.requestFocus();
      ((InputMethodManager)this.owner.getSystemService("input_method")).showSoftInput(this.owner.autoComplete, 1);
      this.owner.Linear_lay_place_search.setVisibility(0);
   }
}
