/*
 * Lists the items of an order for review, one RecyclerView row per MssCustomorder, showing product
 * name, quantity text and price. onBindViewHolder builds the quantity string from a localized
 * prefix, the quantity cast to int, an optional child-package count and the unit.
 * Utils.getPriceFormatter formats the amount.
 */
package com.meltavel.user.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.models.calanderApiResponseModify.MssCustomorder;
import com.meltavel.user.utils.Utils;

import java.util.List;

public class ReviewProductsAdapter extends RecyclerView.Adapter<ReviewProductsAdapter.MyViewHolder> {

    private Activity mActivity;

    private List<MssCustomorder> mReviewProductsList;

    public ReviewProductsAdapter(Activity activity, List<MssCustomorder> reviewProductDataList) {
        this.mReviewProductsList = reviewProductDataList;
        mActivity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_review_order, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.mTvProductName.setText(mReviewProductsList.get(position).getProductName());
        // With a child package of 0, quantity 3 and unit "kg" give the prefix plus "3 kg".
        // Otherwise the child package is shown as a multiplier: quantity 2, child package 6 and
        // unit "ml" give "2 * 6 ml". The int casts drop any fractional part.
        if (mReviewProductsList.get(position).getChildPackage() == 0) {
            holder.mTvQuantity.setText(mActivity.getResources().getString(R.string.qty_review) + (String.valueOf((int) mReviewProductsList.get(position).getQuantity())+" "+mReviewProductsList.get(position).getUnit().toString()));
        } else {
            holder.mTvQuantity.setText(mActivity.getResources().getString(R.string.qty_review) + String.valueOf((int) mReviewProductsList.get(position).getQuantity()) + " * " + (int) mReviewProductsList.get(position).getChildPackage() +" "+mReviewProductsList.get(position).getUnit().toString());
        }
        holder.mTvPrice.setText(Utils.getPriceFormatter(mReviewProductsList.get(position).getAmount()));

    }

    @Override
    public int getItemCount() {
        return mReviewProductsList.size();
    }

    /**
     * Inner holder that caches the three text views, so each bind only sets their text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvProductName;
        private TextView mTvQuantity;
        private TextView mTvPrice;

        public MyViewHolder(View view) {
            super(view);
            mTvProductName = view.findViewById(R.id.tv_productName);
            mTvQuantity = view.findViewById(R.id.tv_qty);
            mTvPrice = view.findViewById(R.id.tv_price);

        }
    }
}
