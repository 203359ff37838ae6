/*
 * Click handler that hides the categories screen's main header and shows its search bar in its
 * place. It then opens the soft keyboard.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.view.View;

import com.meltavel.user.utils.Session;

class CategoriesListFragmentOpenSearchClick implements View.OnClickListener {
    final CategoriesListFragment fragment;
    CategoriesListFragmentOpenSearchClick(final CategoriesListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(final View view) {
        this.fragment.Relative_layout_main_header.setVisibility(View.GONE);
        this.fragment.llSearch.setVisibility(View.VISIBLE);
        // getActivity() returns null once the fragment is detached, so the keyboard call is
        // skipped in that case.
        if (this.fragment.getActivity() != null) {
            Session.showKeyboard(this.fragment.getActivity());
        }
    }
}
