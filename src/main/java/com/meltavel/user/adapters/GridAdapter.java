/*
 * Backs a grid of products (Datum) through a BaseAdapter, reusing cell views via a holder stored
 * in each view's tag. Each cell shows the product name and image, and its background marks whether
 * its position equals the static Feedback_Fragment.selectItem, so changing that value and
 * redrawing the grid moves the highlight.
 */
package com.meltavel.user.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavel.user.R;
import com.meltavel.user.fragments.OtherFragments.Feedback_Fragment;
import com.meltavel.user.models.vendorProductListResponse.Datum;
import com.meltavel.user.utils.Utils;

import java.util.List;

public class GridAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<Datum> allProductsList;

    public GridAdapter(Activity mActivity, List<Datum> allProductsList) {
        this.mActivity = mActivity;
        this.allProductsList = allProductsList;
    }

    @Override
    public int getCount() {
        return allProductsList.size();
    }

    /**
     * Returns the product name rather than the Datum; callers needing the full object must index
     * the list themselves.
     */
    @Override
    public String getItem(int position) {
        return allProductsList.get(position).getName();

    }

    /**
     * The id is simply the position, so it does not stay with a product when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated only when no recycled one is given; its looked-up children go
        // into the tag so later calls skip findViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.grid_item, null);
            holder = new ViewHolder();

            holder.ivImage = (ImageView) view.findViewById(R.id.iv_image);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.mLinearLayout=(LinearLayout) view.findViewById(R.id.ll_item_selected);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Both branches set a color so a recycled cell that was highlighted for another position
        // is reset to white.
        if (position==Feedback_Fragment.selectItem) {
            holder.mLinearLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.dull_gray));
        } else {
            holder.mLinearLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        }



        holder.tvName.setText(allProductsList.get(position).getName());
        // Loads an image only for a non-null, non-empty URL. Otherwise the ImageView is cleared so
        // a recycled cell does not keep its last picture.
        if (allProductsList.get(position).getImage()!=null && !allProductsList.get(position).getImage().isEmpty()) {
            Utils.loadImageByGlideCategory(mActivity,holder.ivImage,allProductsList.get(position).getImage());
        } else {
            holder.ivImage.setImageDrawable(null);
        }
        return view;
    }



    private class ViewHolder {
        ImageView ivImage;
        TextView tvName;
        LinearLayout mLinearLayout;
    }
}
