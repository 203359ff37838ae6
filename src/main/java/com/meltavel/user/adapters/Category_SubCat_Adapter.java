/*
 * Shows a vertical list of categories, each row with a title, a view-all link and a horizontal
 * nested list of its subcategories built by Subcat_combined_Adapter. It also drives paging: a
 * scroll listener on the outer list calls the registered OnLoadMoreListener when the end comes
 * near. Further calls are then blocked until the owner calls setLoaded after adding data.
 */
package com.meltavel.user.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.engine.OnLoadMoreListener;
import com.meltavel.user.fragments.OtherFragments.SubCategoriesListFragment;
import com.meltavel.user.models.Category_SubCat_Combine.AllCategory_Subcat_Model;
import com.meltavel.user.models.Category_SubCat_Combine.SubCat_Model;
import com.meltavel.user.utils.Session;

import java.util.List;

public class Category_SubCat_Adapter extends RecyclerView.Adapter<Category_SubCat_Adapter.ItemViewHolder> {

    private Activity mActivity;
    private List<AllCategory_Subcat_Model> cat_subcat_list;

    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Stays true from the moment a load is requested until setLoaded, so the scroll listener does
     * not fire onLoadMore again while a page is being fetched.
     */
    private boolean loading;
    /**
     * How many rows before the end count as near enough to request more.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    public Category_SubCat_Adapter(Activity activity,
                                   List<AllCategory_Subcat_Model> cat_subcat_list,
                                   RecyclerView mRecylerview) {
        this.cat_subcat_list = cat_subcat_list;
        this.mActivity = activity;
        // Paging is wired only when the RecyclerView already has a LinearLayoutManager at
        // construction time, so the manager must be set before this adapter is created.
        if (mRecylerview.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecylerview.getLayoutManager();
            mRecylerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: 20 items with last visible position 15 gives 20 <= 15 + 5, so one
                    // load is requested. loading is set even with no listener registered, so the
                    // trigger stays off until setLoaded is called.
                    if (!loading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        loading = true;
                    }
                }
            });
        }
    }

    /*
     * set on Load More Listener
     * */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Must be called after each page is added; otherwise no further load is requested.
     */
    public void setLoaded() {
        loading = false;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cat_subcat, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        AllCategory_Subcat_Model allCategory_subcat_model = cat_subcat_list.get(position);

        if (allCategory_subcat_model.getName() != null) {
            holder.Tv_header_category.setText(allCategory_subcat_model.getName());
        }
        /*
         * bind sub category data  to the category recycler view
         * */
        SetRecycler(holder, allCategory_subcat_model.getSubCat());
    }

    /**
     * A fresh nested adapter is created on each bind with the row's own subcategories. Null or
     * empty lists clear the inner RecyclerView's adapter.
     */
    private void SetRecycler(ItemViewHolder holder, List<SubCat_Model> cat_model_list) {
        if (cat_model_list != null && cat_model_list.size() > 0) {
            Subcat_combined_Adapter categoriesAdapter = new Subcat_combined_Adapter(mActivity, cat_model_list, 0);
            holder.recyclerView_subcat.setAdapter(categoriesAdapter);
            holder.recyclerView_subcat.setHasFixedSize(true);
        } else {
            holder.recyclerView_subcat.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return cat_subcat_list != null ? cat_subcat_list.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView Tv_header_category, Tv_viewall;
        /**
         * Each holder builds its own horizontal LinearLayoutManager, since one layout manager can
         * be attached to only one RecyclerView.
         */
        LinearLayoutManager horizontalLayoutManagaer =
                new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView recyclerView_subcat;

        public ItemViewHolder(View view) {
            super(view);
            Tv_header_category = view.findViewById(R.id.Tv_header_category);
            Tv_viewall = view.findViewById(R.id.Tv_viewall);
            recyclerView_subcat = view.findViewById(R.id.recycler_view_subcat);
            recyclerView_subcat.setHasFixedSize(true);

            // Nested scrolling is turned off on the inner list, so its scrolling is not dispatched
            // to nested-scrolling parents.
            recyclerView_subcat.setNestedScrollingEnabled(false);
            recyclerView_subcat.setLayoutManager(horizontalLayoutManagaer);
            recyclerView_subcat.setItemAnimator(new DefaultItemAnimator());

            Tv_viewall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder is not currently tied to a row, for example
                    // during removal, so the click is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Opens the subcategory screen for this row's category id and name. The tag
                    // and title strings passed after them are fixed and the same for every
                    // category.
                    Session.setFragmentTransaction(SubCategoriesListFragment.newInstance(
                            cat_subcat_list.get(position).getId(),
                            cat_subcat_list.get(position).getName()),
                            "CategoriesProduct",
                            "Vegetables",
                            1);
                }
            });
        }
    }

    /**
     * When added to a RecyclerView, this asks the parent not to intercept touch events on every
     * move, so the list keeps its drag. Returning false lets the RecyclerView handle the event
     * normally.
     */
    RecyclerView.OnItemTouchListener mScrollTouchListener
            = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(
                RecyclerView rv, MotionEvent e) {

            if (e.getAction() == MotionEvent.ACTION_MOVE) {
                rv.getParent().requestDisallowInterceptTouchEvent(true);
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };
}
