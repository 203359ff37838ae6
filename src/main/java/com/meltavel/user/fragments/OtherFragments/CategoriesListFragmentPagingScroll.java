/*
 * Paging scroll listener for the categories product list. It reports the fragment's loading flag,
 * last-page flag and total page count to the PaginationScrollListener base class. Each load
 * request bumps the page and schedules a fetch.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meltavel.user.adapters.ProductView_Folder.PaginationScrollListener;

class CategoriesListFragmentPagingScroll extends PaginationScrollListener {
    final CategoriesListFragment fragment;
    CategoriesListFragmentPagingScroll(final CategoriesListFragment fragment, final LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = fragment;
    }

    @Override
    protected void loadMoreItems() {
        // This is set before the delay so that isLoading() already reports true during the
        // one-second wait.
        this.fragment.isLoading = true;
        // The counter advances before the fetch runs, and CategoriesListFragmentLoadNextPage
        // compares this new value against TOTAL_PAGES.
        this.fragment.page_count++;
        // new Handler() binds to the calling thread's Looper, so the fetch check runs on that
        // thread after 1000 ms.
        new Handler().postDelayed(new CategoriesListFragmentLoadNextPage(this), 1000L);
    }

    @Override
    public int getTotalPageCount() {
        return this.fragment.TOTAL_PAGES;
    }

    @Override
    public boolean isLastPage() {
        return this.fragment.isLastPage;
    }

    @Override
    public boolean isLoading() {
        return this.fragment.isLoading;
    }
}
