/*
 * Click handler that forwards any tap to the categories fragment's callDialogSort routine,
 * ignoring which view was clicked.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.view.View;

class CategoriesListFragmentSortClick implements View.OnClickListener {
    final CategoriesListFragment fragment;
    CategoriesListFragmentSortClick(final CategoriesListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(final View view) {
        this.fragment.callDialogSort();
    }
}
