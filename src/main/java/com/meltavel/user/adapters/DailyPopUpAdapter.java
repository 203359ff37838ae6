/*
 * Lists delivery-count options in a popup as single-choice rows. Each row shows the duration with
 * a singular or plural delivery label, a discount line when the global
 * Constants.discounts_on_deliveries flag is on, and a radio button that mirrors the item's
 * selected flag. Tapping the row or its radio button clears selected on every item, marks the
 * tapped one, checks its button and reports it to the EndDateSelectionListener. Selection lives in
 * the EndDateData items, so each bind reads it back from the model.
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
import java.util.ArrayList;

public class DailyPopUpAdapter extends RecyclerView.Adapter<DailyPopUpAdapter.MyViewHolder> {

    private ArrayList<EndDateData> mMonthList;
    Activity mactivity;
    EndDateSelectionListener mListner;

    public DailyPopUpAdapter(Activity activity, ArrayList<EndDateData> monthsList, EndDateSelectionListener listener) {
        this.mactivity = activity;
        this.mMonthList = monthsList;
        this.mListner = listener;
    }

    /**
     * Looks up the row's label, discount text, radio button, check icon and divider once per
     * inflated layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvMonth, tv_discounts;
        private View mDivider;
        private RelativeLayout Rel_main_layout;
        private RadioButton radio_button;
        private ImageView ivChecked;

        public MyViewHolder(View view) {
            super(view);
            mTvMonth = (TextView) view.findViewById(R.id.tv_month);
            Rel_main_layout = (RelativeLayout) view.findViewById(R.id.Rel_main_layout);
            tv_discounts = (TextView) view.findViewById(R.id.tv_discounts);
            radio_button = (RadioButton) view.findViewById(R.id.radio_button);
            ivChecked = (ImageView) view.findViewById(R.id.iv_checked);
            mDivider = (View) view.findViewById(R.id.divider);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_daily, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final EndDateData endDateData = mMonthList.get(position);

        // The name is matched against the localized day and days strings, ignoring case: a name
        // equal to day gives the duration followed by the delivery string. A name matching neither
        // leaves mTvMonth unchanged.
        if(endDateData.getName().equalsIgnoreCase(mactivity.getResources().getString(R.string.day))){
            holder.mTvMonth.setText(MessageFormat.format("{0} {1}", endDateData.getDuration(),  mactivity.getResources().getString(R.string.delivery)));
        }
        else if(endDateData.getName().equalsIgnoreCase(mactivity.getResources().getString(R.string.days))){
            holder.mTvMonth.setText(MessageFormat.format("{0} {1}", endDateData.getDuration(),  mactivity.getResources().getString(R.string.deliveries)));
        }


        if(Constants.discounts_on_deliveries==true){

            // Type 1 is a fixed amount shown through the price formatter, and type 2 is a
            // percentage shown raw with a % sign. Any other type hides the line and gives the
            // month text 30 pixels of top and bottom padding and 5 on the right.
            if(endDateData.getDiscount_type()==1) { //for without percentage
                holder.tv_discounts.setVisibility(View.VISIBLE);
                // The discount amount is text parsed with Double.parseDouble, so a non-numeric
                // value throws NumberFormatException during binding.
                holder.tv_discounts.setText(mactivity.getResources().getString(R.string.discount)+ " : " +Utils.getPriceFormatter(Double.parseDouble(endDateData.getDiscount_amount())));
                holder.mTvMonth.setPadding(0, 0, 0, 0);

            }else if(endDateData.getDiscount_type()==2) { //for percentage
                holder.tv_discounts.setVisibility(View.VISIBLE);
                holder.tv_discounts.setText(mactivity.getResources().getString(R.string.discount)+ " : " + endDateData.getDiscount_amount() +" % ");
                holder.mTvMonth.setPadding(0, 0, 0, 0);
            }
            else{
                holder.tv_discounts.setVisibility(View.GONE);
                holder.tv_discounts.setText(mactivity.getResources().getString(R.string.discount)+ " : " +mactivity.getResources().getString(R.string.nil));
                holder.mTvMonth.setPadding(0, 30,  5, 30);
            }
        }
        else{
            // With the flag off, the discount line is hidden and the month padding is not changed.
            holder.tv_discounts.setVisibility(View.GONE);
        }

        // The radio state is set from the model on every bind, both checked and unchecked, because
        // holders are reused across positions.
        if (endDateData.isSelected()) {
            holder.radio_button.setChecked(true);
        } else {
            holder.radio_button.setChecked(false);
        }

        // The last row hides its divider.
        if (position == mMonthList.size() - 1)
            holder.mDivider.setVisibility(View.GONE);

        // Clears every item's flag before setting this one, so at most one item is selected in the
        // model.
        holder.Rel_main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < mMonthList.size(); i++) {
                    EndDateData data = mMonthList.get(i);
                    data.setSelected(false);
                }
                endDateData.setSelected(true);
                holder.radio_button.setChecked(true);

                // The listener may be null; in that case the tap only updates the model and this
                // button.
                if (mListner != null) {
                    mListner.getSelectedEndDate(endDateData);
                }
            }
        });
        // Runs the same selection steps as the row click, so tapping the button directly behaves
        // the same way.
        holder.radio_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < mMonthList.size(); i++) {
                    EndDateData data = mMonthList.get(i);
                    data.setSelected(false);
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
}
