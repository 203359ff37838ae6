/*
 * Comparator that orders category products ascending by the natural compareTo of their sort price.
 * The fragment reference is unused.
 */
package com.meltavel.user.fragments.OtherFragments;

import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;

import java.util.Comparator;

class CategoriesListFragmentPriceOrder implements Comparator<AllCategoryProductsList> {
    final CategoriesListFragment fragment;
    CategoriesListFragmentPriceOrder(final CategoriesListFragment fragment) {
        this.fragment = fragment;
    }

    public int compare(final AllCategoryProductsList s1, final AllCategoryProductsList s2) {
        // A null sort price on s1 raises NullPointerException.
        return s1.getSort_price().compareTo(s2.getSort_price());
    }
}
