/*
 * Shows top-level categories in a RecyclerView and, on a tap, opens either a subcategory screen or
 * a product list for that category. The row layout is picked from a static flag in Constants when
 * each holder is created. onBindViewHolder sets the name and hands the image path to Utils. The
 * click listener in MyViewHolder reads the tapped row's data, writes shared static flags in
 * Constants that other screens read, and navigates through Session.setFragmentTransaction.
 */
package com.meltavel.user.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.fragments.OtherFragments.CategoriesListFragment;
import com.meltavel.user.fragments.OtherFragments.SubCategoriesListFragment;
import com.meltavel.user.models.superCategoryResponse.SuperAllCategoryProductsList;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.List;

public class ProductCategories_Adapter extends RecyclerView.Adapter<ProductCategories_Adapter.MyViewHolder> {

    private Activity mActivity;
    private Session mSession;

    List<SuperAllCategoryProductsList> mCategoryProductData;

    public ProductCategories_Adapter(Activity activity, List<SuperAllCategoryProductsList> mCategoryProductData) {
        this.mCategoryProductData = mCategoryProductData;
        mActivity = activity;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        // The flag is read only when a holder is created, so changing it affects holders built
        // afterwards; holders already built keep their layout.
        if (Constants.TMC_new_home_design_two_bahawa) {
            view = layoutInflater.inflate(R.layout.milk_other_items_new_two, parent, false);
        } else {
            view = layoutInflater.inflate(R.layout.milk_other_items_new, parent, false);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        SuperAllCategoryProductsList categoryProductsList = mCategoryProductData.get(position);
        holder.textView.setText(categoryProductsList.getName());

        Utils.loadImageByGlideCategory(mActivity, holder.imageView, categoryProductsList.getCategoryImage());
    }

    @Override
    public int getItemCount() {
        return mCategoryProductData.size();
    }


    /**
     * Non-static so the click handler can reach the adapter's list. The listener is attached once
     * here and looks up the row position when the tap happens, not when the row is bound.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        ImageView imageView;
        RelativeLayout relativeLayout;

        public MyViewHolder(View v) {
            super(v);
            textView = v.findViewById(R.id.textView);
            imageView = v.findViewById(R.id.imageView);
            relativeLayout = v.findViewById(R.id.relativeLayout);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Hides the search icon held statically by MainActivity. If
                    // getHide_subcategory returns null, this is the only effect of the tap.
                    MainActivity.sIvSearch.setVisibility(View.GONE);
                    if (mCategoryProductData.get(getAdapterPosition()).getHide_subcategory() != null) {
                        // A value of 0 opens the subcategory list for this category's id and name.
                        // Any other value skips that step: it resets the search and banner flags,
                        // sets SKIP_SUBCATEGORY, and opens the product list directly with the
                        // category's subcategories.
                        if (mCategoryProductData.get(getAdapterPosition()).getHide_subcategory() == 0) {
                            Constants.SKIP_SUBCATEGORY = false;
                            Session.setFragmentTransaction(SubCategoriesListFragment.newInstance(mCategoryProductData.get(getAdapterPosition()).getId(),
                                    mCategoryProductData.get(getAdapterPosition()).getName()), "CategoriesProduct", "Vegetables", 1);

                        } else {
                            Constants.FROM_SEARCH = false;
                            Constants.FROM_BANNER = false;
                            Constants.SKIP_SUBCATEGORY = true;
                            Session.setFragmentTransaction(new CategoriesListFragment(mCategoryProductData.get(getAdapterPosition()).getSubCat(),
                                    mCategoryProductData.get(getAdapterPosition()).getId(), mCategoryProductData.get(getAdapterPosition()).getName()), "CategoriesProduct", "Vegetables", 1);
                        }
                    }

                }
            });
        }

    }


}
