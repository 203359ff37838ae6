/*
 * Click handler that opens the place search on the store location screen: it focuses the search
 * field, raises the soft keyboard for it and shows the search panel.
 */
package com.meltavel.user.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class Store_Location_ActivitySearchPlaceClick implements View.OnClickListener {

    final Store_Location_Activity activity;

    Store_Location_ActivitySearchPlaceClick(final Store_Location_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.autoComplete.requestFocus();
        ((InputMethodManager) activity.getSystemService("input_method")).showSoftInput(activity.autoComplete, 1);
        activity.Linear_lay_place_search.setVisibility(View.VISIBLE);
    }
}
