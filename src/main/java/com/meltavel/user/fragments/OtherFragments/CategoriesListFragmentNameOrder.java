/*
 * Comparator that orders category products alphabetically by name, ignoring letter case. The
 * fragment reference is not used.
 */
package com.meltavel.user.fragments.OtherFragments;

import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;

import java.util.Comparator;

class CategoriesListFragmentNameOrder implements Comparator<AllCategoryProductsList> {
    final CategoriesListFragment fragment;
    CategoriesListFragmentNameOrder(final CategoriesListFragment fragment) {
        this.fragment = fragment;
    }

    public int compare(final AllCategoryProductsList s1, final AllCategoryProductsList s2) {
        // A null name on either side raises NullPointerException, so every product passed in needs
        // a name.
        return s1.getName().compareToIgnoreCase(s2.getName());
    }
}
