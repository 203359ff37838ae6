/*
 * No-argument callback invoked when more items should be loaded.
 */
package com.meltavel.user.engine;

public interface OnLoadMoreListener {
    void onLoadMore();
}
