/*
 * Triggers the next order page when the sticky-header list scrolls near its end. It bumps the
 * fragment's page counter and calls getOrders, unless the fragment has marked the last page.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.util.Log;

import org.zakariya.stickyheaders.PagedLoadScrollListener;
import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

class MyOrdersFragmentPagingListener extends PagedLoadScrollListener {

    MyOrdersFragmentPagingListener(final MyOrders_Fragment myOrdersFragment, StickyHeaderLayoutManager layoutSticky) {
        super(layoutSticky);
        this.myOrdersFragment = myOrdersFragment;
    }

    final MyOrders_Fragment myOrdersFragment;

    @Override
    public void onLoadMore(int page, LoadCompleteNotifier notifier) {
        Log.e("NOTIFIER", "page>>> " + page + "LoadCompleteNotifier>>> " + notifier);
        // Uses the fragment's own currentPage, not the page argument. For example, page 2 becomes
        // 3 before getOrders runs, and nothing happens once isLastPage is true.
        if (!myOrdersFragment.isLastPage) {
            myOrdersFragment.currentPage += 1;
            myOrdersFragment.getOrders();
        }
    }

}
