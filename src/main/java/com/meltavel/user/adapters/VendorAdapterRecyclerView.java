/*
 * Shows vendors in a RecyclerView. onCreateViewHolder inflates item_vendor, and onBindViewHolder
 * fills in the business name, name and logo for the given position. Each holder's click passes its
 * adapter position to the OnItemClickListener given to the constructor. The list is held by
 * reference, so changes to it appear only after its owner calls a notify method.
 */
package com.meltavel.user.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.models.vendorListResponse.VendorResult;
import com.meltavel.user.utils.Utils;

import java.util.List;

public class VendorAdapterRecyclerView extends RecyclerView.Adapter<VendorAdapterRecyclerView.MyViewHolder> {

    private Activity mActivity;
    private List<VendorResult> mVendorResultList;
    public OnItemClickListener mOnItemClickListener;

    public VendorAdapterRecyclerView(Activity mActivity, List<VendorResult> vendorResultList,OnItemClickListener onItemClickListener) {
        this.mActivity = mActivity;
        this.mVendorResultList = vendorResultList;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vendor, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The business name goes in the name view, and the vendor's name goes in the address view.
        holder.tvVendorName.setText(mVendorResultList.get(position).getBusinessName());
        holder.tvVendorAddress.setText(mVendorResultList.get(position).getName());

        // Without a logo the image is cleared, so a reused holder does not keep the previous
        // vendor's logo.
        if (mVendorResultList.get(position).getLogo_image() != null && !mVendorResultList.get(position).getLogo_image().isEmpty()) {
            Utils.loadImageByGlideCategory(mActivity.getApplicationContext(), holder.icon, mVendorResultList.get(position).getLogo_image());
        } else {
            holder.icon.setImageDrawable(null);
        }
    }

    /***
     *
     * Viewholder Item as List
     */

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView tvVendorName;
        private TextView tvVendorAddress;

        public MyViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_vendor_image);
            tvVendorName = (TextView) view.findViewById(R.id.tv_vendor_name);
            tvVendorAddress = (TextView) view.findViewById(R.id.tv_vendor_address);
            // The listener is set once per holder. getAdapterPosition gives the row's position at
            // click time, which RecyclerView reports as NO_POSITION (-1) while the row is being
            // removed or laid out again. mOnItemClickListener must be non-null.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return mVendorResultList.size();
    }

    /**
     * The position passed in indexes the same list given to the adapter's constructor.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
