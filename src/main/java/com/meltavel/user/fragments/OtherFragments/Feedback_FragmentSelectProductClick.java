/*
 * Click handler that forwards any tap to the feedback fragment's show_Product_Dialog routine and
 * ignores the clicked view.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.view.View;

class Feedback_FragmentSelectProductClick implements View.OnClickListener {
    final Feedback_Fragment fragment;
    Feedback_FragmentSelectProductClick(final Feedback_Fragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(final View view) {
        this.fragment.show_Product_Dialog();
    }
}
