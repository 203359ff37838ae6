// A stand-in for the library org.zakariya:stickyheaders (StickyHeaderLayoutManager), which is not
// served by a registry. It holds only what the app calls.
package org.zakariya.stickyheaders;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays a SectioningAdapter's header and item rows out in one vertical list, top to bottom. The
 * headers scroll with their items; they are not pinned to the top.
 */
public class StickyHeaderLayoutManager extends LinearLayoutManager {

    public StickyHeaderLayoutManager() {
        // LinearLayoutManager keeps no reference to the context it is given.
        super(null, RecyclerView.VERTICAL, false);
    }
}
