/*
 * Shows a selectable list of delivery-duration options (EndDateData) in a RecyclerView, one
 * radio-button row per entry. Each bind writes the duration label, an optional discount line and
 * the checked state from the model, and hides the divider under the last row. Tapping a row or its
 * radio button clears the selected flag on every entry, sets it on the tapped one and reports that
 * entry through the EndDateSelectionListener. The selected flag lives in the shared list, so the
 * list, not the views, records which option is chosen.
 */
package com.meltavel.user.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.engine.EndDateSelectionListener;
import com.meltavel.user.models.EndDateModel.EndDateData;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Utils;

import java.text.MessageFormat;
import java.util.List;

public class DurationAdapter extends RecyclerView.Adapter<DurationAdapter.MyViewHolder> {
    /**
     * Kept by reference; the click handlers below write selection flags straight into this list,
     * so the caller sees them too.
     */
    private List<EndDateData> mMonthList;
    Activity mactivity;
    EndDateSelectionListener mListner;


    public DurationAdapter(Activity mactivity, List<EndDateData> mMonthList, EndDateSelectionListener mListner) {
        this.mactivity = mactivity;
        this.mMonthList = mMonthList;
        this.mListner = mListner;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_week, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        EndDateData endDateData = mMonthList.get(position);

        // The label suffix depends on the entry name matching R.string.day or R.string.days
        // case-insensitively, e.g. duration 7 with the days name gives "7 " plus the deliveries
        // string; a name matching neither leaves the text as it was.
        if (endDateData.getName().equalsIgnoreCase(mactivity.getResources().getString(R.string.day))) {
            holder.mTvMonth.setText(MessageFormat.format("{0} {1}", endDateData.getDuration(), mactivity.getResources().getString(R.string.delivery)));
        } else if (endDateData.getName().equalsIgnoreCase(mactivity.getResources().getString(R.string.days))) {
            holder.mTvMonth.setText(MessageFormat.format("{0} {1}", endDateData.getDuration(), mactivity.getResources().getString(R.string.deliveries)));
        }

        // Discount text appears only while Constants.discounts_on_deliveries is true. Type 1 is
        // shown as a formatted price, so discount_amount must parse as a double; type 2 shows the
        // raw amount followed by a percent sign; any other type hides the line and gives the label
        // extra vertical padding instead.
        if (Constants.discounts_on_deliveries) {
            if (endDateData.getDiscount_type() == 1) {
                holder.tv_discounts.setVisibility(View.VISIBLE);
                holder.tv_discounts.setText(mactivity.getResources().getString(R.string.discount) + " " + ":" + " " + (Utils.getPriceFormatter(Double.parseDouble(endDateData.getDiscount_amount()))));
                holder.mTvMonth.setPadding(0,0,0,0);
            } else if (endDateData.getDiscount_type() == 2) {
                holder.tv_discounts.setVisibility(View.VISIBLE);
                holder.tv_discounts.setText(mactivity.getResources().getString(R.string.discount) + " " + ":" + " " + endDateData.getDiscount_amount() + " % ");
                holder.mTvMonth.setPadding(0,0,0,0);
            } else {
                holder.tv_discounts.setVisibility(View.GONE);
                holder.tv_discounts.setText(mactivity.getResources().getString(R.string.discount) + " " + ":" + " " + (mactivity.getResources().getString(R.string.nil)));
                holder.mTvMonth.setPadding(0,30,5,30);
            }
        } else {
            holder.tv_discounts.setVisibility(View.GONE);
        }

        if (endDateData.isSelected()) {
            holder.radio_button.setChecked(true);

        } else {
            holder.radio_button.setChecked(false);
        }

        // Hides the divider under the last row only, e.g. with three entries only position 2 has
        // none.
        if (position == mMonthList.size() - 1) {
            holder.mDivider.setVisibility(View.GONE);
        } else {
            holder.mDivider.setVisibility(View.VISIBLE);
        }

        // Selection is single-choice: every model flag is cleared before this one is set. Only
        // this row's radio button is checked directly; other rows on screen show their cleared
        // state when they are next bound.
        holder.Rel_main_layout.setOnClickListener(view -> {
            for (int i = 0; i < mMonthList.size(); i++) {
                mMonthList.get(i).setSelected(false);
            }
            endDateData.setSelected(true);
            holder.radio_button.setChecked(true);
            if (mListner != null) {
                mListner.getSelectedEndDate(endDateData);
            }
        });

        // Mirrors the row click, so tapping the radio button itself gives the same selection and
        // callback.
        holder.radio_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < mMonthList.size(); i++) {
                    mMonthList.get(i).setSelected(false);
                }
                endDateData.setSelected(true);
                holder.radio_button.setChecked(true);
                if (mListner != null) {
                    mListner.getSelectedEndDate(endDateData);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mMonthList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvMonth,tv_discounts;
        private RadioButton radio_button;

        private ImageView ivChecked;
        private View mDivider;
        private RelativeLayout Rel_main_layout;


        public MyViewHolder(View view) {
            super(view);
            mTvMonth = view.findViewById(R.id.tv_month);
            Rel_main_layout=view.findViewById(R.id.Rel_main_layout);
            tv_discounts=view.findViewById(R.id.tv_discounts);
            radio_button=view.findViewById(R.id.radio_button);
            ivChecked = view.findViewById(R.id.iv_checked);
            mDivider = view.findViewById(R.id.divider);
        }
    }
}
