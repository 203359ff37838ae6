/*
 * Delayed task, posted by the paging scroll listener, that asks the categories fragment for its
 * next product page.
 */
package com.meltavel.user.fragments.OtherFragments;

class CategoriesListFragmentLoadNextPage implements Runnable {
    final CategoriesListFragmentPagingScroll scrollListener;
    CategoriesListFragmentLoadNextPage(final CategoriesListFragmentPagingScroll scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        // The page counter has already been incremented here. With TOTAL_PAGES 3, page 3 still
        // loads but page 4 does not.
        if (this.scrollListener.fragment.TOTAL_PAGES >= this.scrollListener.fragment.page_count) {
            this.scrollListener.fragment.getProduct_ListApi_New();
        }
    }
}
