// A stand-in for the library org.zakariya:stickyheaders (PagedLoadScrollListener), which is not
// served by a registry. It holds only what the app calls and overrides.
package org.zakariya.stickyheaders;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener for a list laid out by a StickyHeaderLayoutManager. When the last rows come
 * into view it asks the subclass for the next page (1, 2, ...), once per page: a new request is
 * made only after the list's row count has changed since the last one, or after the subclass
 * calls the notifier it was handed.
 */
public abstract class PagedLoadScrollListener extends RecyclerView.OnScrollListener {

    /** How many rows before the end of the list the next page is asked for. */
    private static final int VISIBLE_THRESHOLD = 5;

    /** Handed to onLoadMore; the subclass may call it once the page has been added. */
    public interface LoadCompleteNotifier {
        void notifyLoadComplete();
    }

    private final StickyHeaderLayoutManager layoutManager;
    private int page = 0;
    private boolean loading = false;
    private int itemCountAtRequest = 0;

    private final LoadCompleteNotifier notifier = new LoadCompleteNotifier() {
        @Override
        public void notifyLoadComplete() {
            loading = false;
        }
    };

    public PagedLoadScrollListener(StickyHeaderLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int page, LoadCompleteNotifier notifier);

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int itemCount = layoutManager.getItemCount();
        if (loading && itemCount != itemCountAtRequest) {
            loading = false;
        }
        if (loading || itemCount == 0) {
            return;
        }
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (lastVisible >= itemCount - 1 - VISIBLE_THRESHOLD) {
            loading = true;
            itemCountAtRequest = itemCount;
            page++;
            onLoadMore(page, notifier);
        }
    }
}
