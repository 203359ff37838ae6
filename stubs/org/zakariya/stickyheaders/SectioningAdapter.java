// A stand-in for the library org.zakariya:stickyheaders (SectioningAdapter), which is not served by
// a registry. It holds only what the app's adapters call and override.
package org.zakariya.stickyheaders;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for a list cut into sections. Each section is an optional header row
 * followed by its item rows; the subclass says how many sections and items there are and makes
 * and binds the header and item views, and this class maps them to adapter positions.
 */
public abstract class SectioningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /** One adapter position: its section, whether it is the header, and its item index. */
    private static class Row {
        final int section;
        final int type;
        final int positionInSection;

        Row(int section, int type, int positionInSection) {
            this.section = section;
            this.type = type;
            this.positionInSection = positionInSection;
        }
    }

    /** Built from the subclass's counts on first use and again after each data change. */
    private List<Row> rows;

    /** Holder of a section's header row. */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Holder of an item row; knows the item's index in its section from the last bind. */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        int positionInSection;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public int getPositionInSection() {
            return positionInSection;
        }
    }

    public abstract int getNumberOfSections();

    public abstract int getNumberOfItemsInSection(int sectionIndex);

    public abstract boolean doesSectionHaveHeader(int sectionIndex);

    /** Asked by the subclasses' contract; this stand-in builds no footer rows. */
    public abstract boolean doesSectionHaveFooter(int sectionIndex);

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType);

    public abstract HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType);

    public abstract void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType);

    public abstract void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerType);

    /** Call after the sections changed: the positions are mapped anew and every row redrawn. */
    public void notifyAllSectionsDataSetChanged() {
        rows = null;
        notifyDataSetChanged();
    }

    /** The section that the row at adapterPosition belongs to. */
    public int getSectionForAdapterPosition(int adapterPosition) {
        return getRows().get(adapterPosition).section;
    }

    private List<Row> getRows() {
        if (rows == null) {
            List<Row> built = new ArrayList<>();
            int sections = getNumberOfSections();
            for (int s = 0; s < sections; s++) {
                if (doesSectionHaveHeader(s)) {
                    built.add(new Row(s, TYPE_HEADER, 0));
                }
                int items = getNumberOfItemsInSection(s);
                for (int i = 0; i < items; i++) {
                    built.add(new Row(s, TYPE_ITEM, i));
                }
            }
            rows = built;
        }
        return rows;
    }

    @Override
    public int getItemCount() {
        return getRows().size();
    }

    @Override
    public int getItemViewType(int position) {
        return getRows().get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, 0);
        }
        return onCreateItemViewHolder(parent, 0);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Row row = getRows().get(position);
        if (row.type == TYPE_HEADER) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, row.section, 0);
        } else {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.positionInSection = row.positionInSection;
            onBindItemViewHolder(itemHolder, row.section, row.positionInSection, 0);
        }
    }
}
