/*
 * Lists a product's child variants as a single-choice list whose selection starts at the first
 * child. The selected id is kept as a string in mDefaultChildId, and each row shows only a checked
 * or empty radio mark and a matching text colour. Session.getchangeTierSummary receives the
 * selected child both when its row is bound and when a row is tapped. A tap also redraws every row
 * so the mark follows the choice.
 */
package com.meltavel.user.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.models.productCategoriesListFinalResponse.ProductChild;
import com.meltavel.user.utils.Session;

import java.util.List;

public class SubscriptionTierQuantityAdapter extends RecyclerView.Adapter<SubscriptionTierQuantityAdapter.MyViewHolder> {

    private List<ProductChild> mChildproductList;
    MyViewHolder subsMyViewHolder;
    private Activity mActivity;
    private double price;
    public boolean isEditSubscription;
    private String mDefaultChildId;

    public SubscriptionTierQuantityAdapter(Activity activity, List<ProductChild> childproductList,double  price,boolean Editsubscripiton) {
        this.mChildproductList = childproductList;
        this.mActivity = activity;
        this.price = price;
        this.isEditSubscription = Editsubscripiton;
        // Reading element 0 here means the list must be non-empty: an empty list throws
        // IndexOutOfBoundsException and a null list throws NullPointerException.
        this.mDefaultChildId =  childproductList.get(0).getId().toString();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_child_quantity_view, parent, false);
        // Keeps the holder made by the latest onCreateViewHolder call, and each new holder
        // replaces it.
        subsMyViewHolder =new MyViewHolder(itemView);
        return  subsMyViewHolder;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ProductChild mProductChild = mChildproductList.get(position);
        if(mDefaultChildId!=null && !mDefaultChildId.isEmpty() && Integer.parseInt(mDefaultChildId) == mProductChild.getId()){
            // This is reached on every bind of the selected row, so each redraw reports the
            // selected child to Session again.
            Session.getchangeTierSummary(mChildproductList.get(position));
            holder.ivChecked.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_radio_button_checked));
            holder.txtQuntity.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
        }
        else{
            // Both branches set the mark and the colour because recycled holders would otherwise
            // keep the look of the row they showed before.
            holder.ivChecked.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_radio_button_empty));
            holder.txtQuntity.setTextColor(mActivity.getResources().getColor(R.color.popup_heading));
        }

        holder.llBorderChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDefaultChildId= String.valueOf(mChildproductList.get(position).getId());
                // The tap reports the child at once. notifyDataSetChanged then rebinds the rows,
                // and the bind step reports the same child again, so one tap gives at least two
                // calls.
                Session.getchangeTierSummary(mChildproductList.get(position));
                notifyDataSetChanged();

            }
        });


    }

    @Override
    public int getItemCount() {
        return mChildproductList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtQuntity ;
        private LinearLayout llBorderChange ;
        private ImageView ivChecked;


        public MyViewHolder(View view) {
            super(view);
            txtQuntity = view.findViewById(R.id.txt_chld_qnty);
            llBorderChange = view.findViewById(R.id.ll_border_change);
            ivChecked=view.findViewById(R.id.iv_checked);
        }
    }
}
