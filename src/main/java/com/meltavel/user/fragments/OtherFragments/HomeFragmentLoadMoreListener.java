/*
 * Handles each load-more event for the home fragment. It advances the fragment's shared category
 * page counter and then calls its category fetch.
 */
package com.meltavel.user.fragments.OtherFragments;

import com.meltavel.user.engine.OnLoadMoreListener;

class HomeFragmentLoadMoreListener implements OnLoadMoreListener {

    HomeFragmentLoadMoreListener(final HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    final HomeFragment homeFragment;

    @Override
    public void onLoadMore() {
        homeFragment.current_page_cat_subcat++;
        homeFragment.getCategory_SubCat_Api();
    }

}
