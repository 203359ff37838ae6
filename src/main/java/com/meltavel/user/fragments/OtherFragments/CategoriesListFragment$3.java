package com.meltavel.user.fragments.OtherFragments;

import android.view.View;

class CategoriesListFragment$3 implements View.OnClickListener {
    final CategoriesListFragment fragment;
    CategoriesListFragment$3(final CategoriesListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Passes the tap to callDialogSort; this listener keeps no state of its own.
     */
    public void onClick(final View view) {
        this.fragment.callDialogSort();
    }
}
