/*
 * Supplies region names to an AdapterView through BaseAdapter, using the same row layout as the
 * area list. getView reuses a recycled view when one is passed and keeps its text view in a
 * ViewHolder stored as the view's tag. getCount follows the size of the list, which the adapter
 * holds by reference.
 */
package com.meltavel.user.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavel.user.R;
import com.meltavel.user.models.responseRegionData.RegionDataListResponse;

import java.util.List;

public class RegionListAdapter extends BaseAdapter {
    private List<RegionDataListResponse> mRegionList;
    private Activity mActivity;

    public static class ViewHolder {
        public TextView tvTitle;
    }

    public RegionListAdapter(Activity activity, List<RegionDataListResponse> regionListResponseList) {
        mActivity = activity;
        mRegionList = regionListResponseList;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with no parent means the row root's layout parameters are not applied. The
        // holder tag stored here is read back whenever this view is recycled.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_region_list, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_region_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(mRegionList.get(position).getRegioName());


        return convertView;
    }

    @Override
    public int getCount() {
        return mRegionList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
}
