/*
 * Lists nearby stores with a one-based number, name and address, and marks the tapped row by
 * putting its number and layout into the pressed state. A tap records the position, sets
 * Constants.bolean_to_check_store_clicked, and stores the store's id. The id goes into
 * Constants.switched_vendor_id when the session's isLogin flag is true, and into the session's
 * VENDOR_ID preference otherwise. The adapter then rebinds every row, so only the chosen one stays
 * pressed.
 */
package com.meltavel.user.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.models.Select_Nearby_Store.Select_Nearby_Model;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;

import java.util.List;

public class Nearby_store_adapter extends RecyclerView.Adapter<Nearby_store_adapter.MyViewHolder> {

    List<Select_Nearby_Model> select_nearby_modelList;
    /**
     * -1 means no store chosen yet, so no row matches at first.
     */
    int clicked_position = -1;
    Activity mActivity;


    public Nearby_store_adapter(Activity Activity, List<Select_Nearby_Model> notificationsList) {
        this.mActivity = Activity;
        this.select_nearby_modelList = notificationsList;


    }

    @Override
    public Nearby_store_adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_nearby_store, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Nearby_store_adapter.MyViewHolder holder, int position) {
        Select_Nearby_Model select_nearby_model = select_nearby_modelList.get(position);
        // Rows are numbered from 1, e.g. position 0 shows "1".
        holder.Tv_number_count.setText(String.valueOf(position + 1));
        holder.Tv_branch_name.setText(select_nearby_model.getName());
        holder.Tv_Branch_Address.setText(select_nearby_model.getHouseNo() + " - " + select_nearby_model.getLocality());
        // Non-selected rows are set back to unpressed, because recycled holders may still carry
        // the pressed state from an earlier row.
        if (clicked_position == position) {
            holder.Tv_number_count.setPressed(true);
            holder.Linear_lay.setPressed(true);
        } else {
            holder.Tv_number_count.setPressed(false);
            holder.Linear_lay.setPressed(false);
        }


    }


    @Override
    public int getItemCount() {
        return select_nearby_modelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout Linear_lay;
        private TextView Tv_number_count, Tv_branch_name, Tv_Branch_Address;


        public MyViewHolder(View view) {
            super(view);
            Linear_lay = view.findViewById(R.id.Linear_lay);
            Tv_number_count = (TextView) view.findViewById(R.id.Tv_number_count);
            Tv_branch_name = (TextView) view.findViewById(R.id.Tv_branch_name);
            Tv_Branch_Address = (TextView) view.findViewById(R.id.Tv_Branch_Address);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Constants.bolean_to_check_store_clicked = true;
                    // The tapped holder's current adapter position becomes the selection and also
                    // indexes the store whose id is stored.
                    clicked_position = getAbsoluteAdapterPosition();
                    boolean isLogin = (boolean) new Session(mActivity).getPrefrences("isLogin", false);

                    if (isLogin) {
                        Constants.switched_vendor_id = select_nearby_modelList.get(getAbsoluteAdapterPosition()).getId();
                    } else {
                        new Session(mActivity).setPrefrences(Constants.VENDOR_ID, select_nearby_modelList.get(getAbsoluteAdapterPosition()).getId());
                    }

                    // Rebinds every row so the previously chosen row loses its pressed state and
                    // the new one gains it.
                    notifyDataSetChanged();

                }
            });
        }

    }

}
