package com.meltavel.user.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class Store_Location_Activity$2 implements View.OnClickListener {

    final Store_Location_Activity this$0;

    Store_Location_Activity$2(final Store_Location_Activity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        // The keyboard request applies to the focused view, so autoComplete takes focus first.
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
        this$0.autoComplete.requestFocus();
        ((InputMethodManager) this$0.getSystemService("input_method")).showSoftInput(this$0.autoComplete, 1);
        this$0.Linear_lay_place_search.setVisibility(View.VISIBLE);
    }
}
