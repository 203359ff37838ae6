/*
 * Supplies vendor rows to an AdapterView from a list it holds by reference. getCount reports the
 * list size, and getView inflates item_vendor and fills in the name, the address and, when one is
 * present, the image.
 */
package com.meltavel.user.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavel.user.R;
import com.meltavel.user.models.vendorListResponse.VendorResult;
import com.meltavel.user.utils.Utils;

import java.util.List;

public class VendorAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<VendorResult> mVendorResultList;

    /**
     * Created once from the activity in the constructor and reused by every getView call.
     */
    LayoutInflater inflter;

    public VendorAdapter(Activity mActivity,List<VendorResult> vendorResultList) {
        this.mActivity = mActivity;
        this.mVendorResultList = vendorResultList;
        inflter = (LayoutInflater.from(mActivity));
    }

    @Override
    public int getCount() {
        return mVendorResultList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the view passed in is not reused, so each row
        // starts from the layout defaults.
        view = inflter.inflate(R.layout.item_vendor, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_vendor_image);
        TextView tvVendorName = (TextView) view.findViewById(R.id.tv_vendor_name);
        TextView tvAddress = (TextView) view.findViewById(R.id.tv_vendor_address);
        tvVendorName.setText(mVendorResultList.get(i).getName());
        tvAddress.setText(mVendorResultList.get(i).getAddress());
        // A null or empty image skips loading, so the row keeps the layout's default image.
        if (mVendorResultList.get(i).getImage() != null && !mVendorResultList.get(i).getImage().isEmpty()) {
            Utils.loadImageByGlideCategory(mActivity.getApplicationContext(), imageView, mVendorResultList.get(i).getImage());
        }
        return view;
    }
}
