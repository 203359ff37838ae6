/*
 * Shows container history as a sticky-header list built on SectioningAdapter. setContainer groups
 * the given containers into date sections, and the SectioningAdapter callbacks read those sections
 * to count items, create holders and bind views. Each section has a header showing its date and no
 * footer. Binding an item inflates one child row for each container detail of that container and
 * appends it to the item's linear layout. The constructor stores the list and activity, but
 * mSections stays empty until setContainer is called.
 */
package com.meltavel.user.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.meltavel.user.R;
import com.meltavel.user.databinding.ChildLayoutContainerHistoryBinding;
import com.meltavel.user.databinding.ContainerHistoryHeaderBinding;
import com.meltavel.user.models.contianerHistory.Container;
import com.meltavel.user.models.contianerHistory.ContainerDetail;

import java.util.ArrayList;
import java.util.List;

import org.zakariya.stickyheaders.SectioningAdapter;

public class ContainerHistoryAdapter extends SectioningAdapter {
    private Activity mActivity;
    private List<Container> container;
    /**
     * Sections in display order; setContainer rebuilds them, and every count and bind callback
     * reads from them.
     */
    private ArrayList<Section> mSections = new ArrayList<>();
    /**
     * Holds the detail list of the item bound most recently; each item bind overwrites it.
     */
    List<ContainerDetail> list;

    public ContainerHistoryAdapter(Activity mActivity, List<Container> container) {
        this.mActivity = mActivity;
        this.container = container;
    }

    /**
     * Only runs of consecutive containers with the same 10-character date key form one section, so
     * input keys A, A, B, A give three sections A, B, A. Each getDate value must have at least 10
     * characters or substring throws. An empty list gives zero sections.
     */
    public void setContainer(List<Container> product) {
        mSections.clear();

        // Group containers into sections by the date part (first 10 chars) of their timestamp
        String alphabet = "";
        Section section = null;
        for (Container person : product) {
            // A key that differs from the current one closes the previous section, if there is
            // one, and opens a new section. The first container always opens a section, because
            // the key starts as the empty string.
            if (!person.getDate().substring(0, 10).equals(alphabet)) {
                if (section != null) mSections.add(section);
                section = new Section();
                alphabet = person.getDate().substring(0, 10);
                section.mAlpha = String.valueOf(alphabet);
            }
            if (section != null)
                section.mPeople.add(person);
        }
        // The loop never adds the last open section, so it is added here before all sections are
        // redrawn.
        if (section != null) mSections.add(section);
        notifyAllSectionsDataSetChanged();
    }

    @Override
    public int getNumberOfSections() {
        return mSections.size();
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        // An out-of-range sectionIndex makes the lookup throw; the exception is caught and logged,
        // and the count returned is 0.
        int itemCcount = 0;
        try {
            itemCcount = mSections.get(sectionIndex).mPeople.size();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (itemCcount > 0) {
            itemCcount = mSections.get(sectionIndex).mPeople.size();
        }
        return itemCcount;
    }

    /**
     * Every section gets a date header, and no section gets a footer.
     */
    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        return true;
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_layout_container_history, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.container_history_header, parent, false);
        return new HeaderViewHolder(v);
    }


    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType) {
        Section section = mSections.get(sectionIndex);
        ItemViewHolder ivh = (ItemViewHolder) viewHolder;
        // A non-recyclable holder is not reused by RecyclerView for another position.
        ivh.setIsRecyclable(false);

        // Each ContainerDetail becomes one inflated row showing name and given, taken and pending
        // counts, appended in list order to the holder's ll layout.
        list = section.mPeople.get(itemIndex).getContainerDetails();
        for (int i = 0; i < list.size(); i++) {

            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated with no parent, so layout params from its XML root are not
            // applied before addView.
            View addView = inflater.inflate(R.layout.contianer_history_child, null);
            TextView name = (TextView) addView.findViewById(R.id.tv_name);
            TextView given_ct = (TextView) addView.findViewById(R.id.tv_given_ct);
            TextView taken_ct = (TextView) addView.findViewById(R.id.tv_taken_ct);
            TextView pending_ct = (TextView) addView.findViewById(R.id.tv_pending_ct);

            String tvname = list.get(i).getContainerName();
            String tvgiven_ct = list.get(i).getContainerGiven();
            String tvtaken_ct = list.get(i).getContainerTaken();
            String tvpending_ct = list.get(i).getContainerPending();

            name.setText(tvname);
            given_ct.setText(tvgiven_ct);
            taken_ct.setText(tvtaken_ct);
            pending_ct.setText(tvpending_ct);

            ivh.binding.ll.addView(addView);
        }
    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
        try {
            Section section = mSections.get(sectionIndex);
            HeaderViewHolder hvh = (HeaderViewHolder) viewHolder;
            // mAlpha is already the 10-character date key from setContainer, so this substring
            // keeps it whole. Any exception is logged and leaves the header text as it was.
            String monthName = section.mAlpha;
            String substring = monthName.substring(0, 10);
            hvh.headerBinding.tvDate.setText(substring);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String pad(int c) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < c; i++) {
            sb.append(' ');
        }

        return sb.toString();
    }

    /**
     * One date group: mAlpha is the date key and mPeople holds the containers in input order.
     */
    private static class Section {
        ArrayList<Container> mPeople = new ArrayList<>();
        String mAlpha;
    }

    /**
     * Exposes the data-binding object for the child layout, whose ll container receives the detail
     * rows.
     */
    private static class ItemViewHolder extends SectioningAdapter.ItemViewHolder {
        private ChildLayoutContainerHistoryBinding binding;
        private ItemViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

    }

    /**
     * Exposes the data-binding object for the header layout, whose tvDate shows the section's
     * date.
     */
    public static class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {

        private ContainerHistoryHeaderBinding headerBinding;

        private HeaderViewHolder(View headerView) {
            super(headerView);
            headerBinding = DataBindingUtil.bind(headerView);
        }
    }
}
