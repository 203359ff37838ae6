/*
 * Renders brands as a single-choice radio list whose selection lives in static fields of
 * CategoriesListFragment. A tap on the row or its radio button stores the row's position and brand
 * id there, then redraws the whole list so each row's checked state is recomputed from
 * lastSelectedPosition.
 */
package com.meltavel.user.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.fragments.OtherFragments.CategoriesListFragment;
import com.meltavel.user.models.productCategoriesListFinalResponse.Brand;

import java.util.List;

public class PriceShortByAdapter extends RecyclerView.Adapter<PriceShortByAdapter.ViewHolder> {

    private List<Brand> mList;


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView offerName;
        RadioButton selectionState;
        ConstraintLayout constraints_lay;


        public ViewHolder(View itemView) {
            super(itemView);

            constraints_lay = itemView.findViewById(R.id.constraints_lay);
            offerName = itemView.findViewById(R.id.txt_name);
            selectionState = itemView.findViewById(R.id.offer_select);

            selectionState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Forwards the radio tap to the row's handler so both paths run the same
                    // selection logic.
                    constraints_lay.callOnClick();
                }
            });


            constraints_lay.setOnClickListener(view ->
            {
                selectionState.setChecked(true);
                // Stored by position, not id, so if the list changes the check mark follows
                // whichever brand then sits at that index.
                CategoriesListFragment.lastSelectedPosition = getAdapterPosition();

                CategoriesListFragment.filterBrandId = String.valueOf(mList.get(getAdapterPosition()).getId());
                // Rebinding every row is what unchecks the previously chosen row; without it two
                // radios could appear checked.
                notifyDataSetChanged();
            });


        }
    }

    public PriceShortByAdapter(List<Brand> stringList, Context ctx) {

        mList = stringList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_by_price, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        holder.offerName.setText(mList.get(position).getName());
        // The checked state is recomputed from the static position on each bind rather than kept
        // in the view, so recycled holders show the right state.
        holder.selectionState.setChecked(CategoriesListFragment.lastSelectedPosition == position);
        holder.selectionState.setTag(mList.get(position).getName());


    }


    @Override
    public int getItemCount() {
        return mList.size();
    }
}
