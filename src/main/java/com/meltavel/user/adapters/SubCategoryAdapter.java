/*
 * Shows the subcategories of one category as image tiles and lets the owner change the list.
 * updateList swaps the whole list, addAll appends, and remove and clear delete items with one
 * notification per item. Tapping a tile's image opens the product list for that subcategory
 * through Session.setFragmentTransaction, passing the category id given to the constructor. It
 * also records the subcategory name in Constants, where Subcat_combined_Adapter reads it to
 * highlight the matching row.
 */
package com.meltavel.user.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.fragments.OtherFragments.CategoriesListFragment;
import com.meltavel.user.models.superCategoryResponse.SubCat;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.MyViewHolder> {

    private int mCategoryId;
    private String mCategoryName;

    public List<SubCat> subCatList;
    public final Context mContext;

    private int category_id;

    public SubCategoryAdapter(Context activity, List<SubCat> notificationsList,int category_id) {
        this.subCatList = notificationsList;
        mContext = activity;
        this.category_id = category_id;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.milk_other_items_subcat, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.mSubCatName.setText(subCatList.get(position).getName());

        Utils.loadImageByGlideCategory(mContext, holder.mIvSubCat, subCatList.get(position).getCategoryImage());

        // A new listener is set on every bind; it reads the row's current adapter position at tap time.
        holder.mIvSubCat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // A holder reports NO_POSITION after its row is removed and before layout catches
                // up. Returning here avoids indexing the list with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                MainActivity.sIvSearch.setVisibility(View.GONE);
                // Both origin flags are reset before the transaction, so the opened fragment sees
                // neither as set.
                Constants.FROM_SEARCH = false;
                Constants.FROM_BANNER = false;
                Session.setFragmentTransaction(new CategoriesListFragment(subCatList.get(position).getName(), category_id, subCatList.get(position).getId(), true), "CategoriesProduct", "Vegetables", 1);


                Constants.clicked_position_subcategory_name = subCatList.get(position).getName();
            }
        });

    }

    public void updateList(List<SubCat> list){
        // Keeps the given list by reference and redraws every row. Later add, remove or clear
        // calls then change the caller's list as well.
        subCatList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return subCatList.size();
    }

    public void clear() {
        // Removes the first item until none remain, with one notification each: a list of 5
        // produces 5 notifyItemRemoved(0) calls.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public void remove(SubCat r) {
        // indexOf matches with equals, so when there are duplicates only the first match is
        // removed. An item not in the list gives -1 and is ignored.
        int position = subCatList.indexOf(r);
        if (position > -1) {
            subCatList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public SubCat getItem(int position) {
        return subCatList.get(position);
    }


    public void addAll(List<SubCat> moveResults, int mCategoryId, String mCategoryName) {
        this.mCategoryId = mCategoryId;
        this.mCategoryName = mCategoryName;
        // Copying first means the appends below leave the previously held list, possibly the
        // caller's, unchanged.
        subCatList = new ArrayList<>(subCatList);
        for (SubCat result : moveResults) {
            add(result);
        }

    }

    public void add(SubCat r) {

        subCatList.add(r);
        // Each append reports the new last index: a list of 4 grows to 5 and reports an insertion
        // at 4.
        notifyItemInserted(subCatList.size() - 1);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mSubCatName;
        private ImageView mIvSubCat;

        public MyViewHolder(View view) {
            super(view);
            mSubCatName = view.findViewById(R.id.textView);
            mIvSubCat = view.findViewById(R.id.imageView);
        }
    }
}
