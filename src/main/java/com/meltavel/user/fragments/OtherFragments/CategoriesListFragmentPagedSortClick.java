/*
 * Click handler that forwards any tap to the categories fragment's callDialogSort_new_Lay routine
 * and ignores the clicked view.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.view.View;

class CategoriesListFragmentPagedSortClick implements View.OnClickListener {
    final CategoriesListFragment fragment;
    CategoriesListFragmentPagedSortClick(final CategoriesListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(final View v) {
        this.fragment.callDialogSort_new_Lay();
    }
}
