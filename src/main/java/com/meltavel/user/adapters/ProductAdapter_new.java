/*
 * Binds Product items to RecyclerView rows, each showing a trimmed name and an image loaded with
 * Glide from a fixed base address plus the item's image path. onCreateViewHolder inflates one row
 * per holder, MyViewHolder caches its child views, and onBindViewHolder fills them for a position.
 * The list is held by reference, so changes the caller makes appear only after it notifies the
 * adapter.
 */
package com.meltavel.user.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meltavel.user.R;
import com.meltavel.user.models.nextDeliverymodels.Product;

import java.util.List;

public class ProductAdapter_new extends RecyclerView.Adapter<ProductAdapter_new.MyViewHolder> {
    private List<Product> mUserSubsList;
    private Context mContext;

    public ProductAdapter_new(Context context, List<Product> userSubscriptionInfoList) {
        mContext = context;
        mUserSubsList = userSubscriptionInfoList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cutom_product_item, parent, false);

     return new MyViewHolder(view);


    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        TextView textViewName = holder.textViewName;
        ImageView imageViewIcon = holder.imageViewIcon;

        // Only a non-null, non-empty image path starts a network load. Disk caching of all
        // variants lets a rebind reuse the fetched file, and the error drawable covers failed
        // loads.
        if (mUserSubsList.get(listPosition).getImage() != null && !mUserSubsList.get(listPosition).getImage().isEmpty()) {
            Glide.with(mContext)
                    .load("https://images.example/" + mUserSubsList.get(listPosition).getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .dontAnimate()
                    .error(R.drawable.cremeway_app_icon)
                    .into(imageViewIcon);
        } else {
            // Clearing cancels any pending load for this recycled view, so an earlier item's image
            // cannot arrive later. Setting a null drawable blanks the old picture.
            Glide.with(mContext).clear(imageViewIcon);
            imageViewIcon.setImageDrawable(null);
        }

        if (mUserSubsList.get(listPosition).getName() != null) {
            textViewName.setText(mUserSubsList.get(listPosition).getName().trim());
        }
    }

    @Override
    public int getItemCount() {
        return mUserSubsList.size();
    }







    /**
     * Looks up the name and image views once per holder, so binding does not repeat findViewById
     * calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textViewName;


        ImageView imageViewIcon;

        public MyViewHolder(View itemView) {
            super(itemView);

            this.textViewName = itemView.findViewById(R.id.tv_product_name);

            this.imageViewIcon = itemView.findViewById(R.id.iv_image);

        }

    }


}
