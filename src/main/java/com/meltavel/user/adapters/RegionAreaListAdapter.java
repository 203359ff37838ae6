/*
 * Supplies area names to an AdapterView through BaseAdapter and recycles row views with the holder
 * pattern. getView inflates the region row layout only when no recycled view is passed. It stores
 * a ViewHolder in the view's tag and reads it back on reuse, so each row view looks up its text
 * view only once. getCount follows the list size.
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
import com.meltavel.user.models.responseAllResgionState.AreaListResponse;

import java.util.List;

public class RegionAreaListAdapter extends BaseAdapter {

    private List<AreaListResponse> mAreaLists;
    private Activity mActivity;

    public static class ViewHolder {
        public TextView tvTitle;
    }


    public RegionAreaListAdapter(Activity mActivity, List<AreaListResponse> areaLists) {
        this.mActivity = mActivity;
        mAreaLists = areaLists;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // A null convertView means there is nothing to recycle. The tag set here is what the else
        // branch casts back, so every inflated row must get one.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_region_list, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_region_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(mAreaLists.get(position).getAreaName());


        return convertView;
    }

    @Override
    public int getCount() {
        return mAreaLists.size();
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
