/*
 * A click listener that takes CategoriesListFragment out of search mode by changing the fragment's
 * header and search views directly. It holds only that fragment, and
 * CategoriesListFragmentOpenSearchClick performs the opposite swap.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.view.View;

import com.meltavel.user.utils.Session;

class CategoriesListFragmentCloseSearchClick implements View.OnClickListener {
    final CategoriesListFragment fragment;
    CategoriesListFragmentCloseSearchClick(final CategoriesListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Closes search: brings the header back, hides llSearch and dismisses the keyboard.
     */
    public void onClick(final View view) {
        this.fragment.Relative_layout_main_header.setVisibility(View.VISIBLE);
        this.fragment.llSearch.setVisibility(View.GONE);
        Session.hideKeyboard(this.fragment.getContext());
    }
}
