/*
 * Callback that hands a SwipeRefreshLayout over to the implementer.
 */
package com.meltavel.user.engine;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface OnpassSwipeObject {
    public void swipeRefresh(SwipeRefreshLayout swipeRefresh);
}
