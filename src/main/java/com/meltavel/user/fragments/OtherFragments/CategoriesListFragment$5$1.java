package com.meltavel.user.fragments.OtherFragments;

class CategoriesListFragment$5$1 implements Runnable {
    final CategoriesListFragment$5 scrollListener;
    CategoriesListFragment$5$1(final CategoriesListFragment$5 categoriesListFragment$5) {
        this.scrollListener = categoriesListFragment$5;
    }

    @Override
    public void run() {
        // Fetches only while page_count has not gone past TOTAL_PAGES, so the delayed load stops
        // after the last page.
        if (this.scrollListener.fragment.TOTAL_PAGES >= this.scrollListener.fragment.page_count) {
            this.scrollListener.fragment.getProduct_ListApi_New();
        }
    }
}
