/*
 * Shows SubCat_Model subcategories in one of two row layouts chosen by layout_switch and loads
 * each image with Glide. In layout 1 it colors red the row whose name matches the last clicked
 * subcategory. Taps in layout 0 open a CategoriesListFragment through Session. Taps in any other
 * layout call Session.getCallMethod_interface and then rebind every row so the highlight moves.
 * Both paths record the clicked position and name in static fields of Constants, which
 * onBindViewHolder reads back.
 */
package com.meltavel.user.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meltavel.user.R;
import com.meltavel.user.fragments.OtherFragments.CategoriesListFragment;
import com.meltavel.user.models.Category_SubCat_Combine.SubCat_Model;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;

import java.util.List;

public class Subcat_combined_Adapter extends RecyclerView.Adapter<Subcat_combined_Adapter.MyViewHolder> {

    List<SubCat_Model> mUserSubsList;
    Context mContext;
    /**
     * 0 selects item_subcat_combine and any other value selects item_subcat_new. Only exactly 1
     * turns on highlighting in binding, while the click handler treats every non-zero value the
     * same way.
     */
    int layout_switch;

    public Subcat_combined_Adapter(Context context, List<SubCat_Model> userSubscriptionInfoList, int layout_switch) {
        this.layout_switch = layout_switch;
        mContext = context;
        mUserSubsList = userSubscriptionInfoList;
    }

    @Override
    public Subcat_combined_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (layout_switch == 0) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_subcat_combine, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_subcat_new, parent, false);
        }
        return new Subcat_combined_Adapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Subcat_combined_Adapter.MyViewHolder holder, final int listPosition) {

        TextView textViewName = holder.textViewName;
        TextView tv_subcat_name = holder.tv_subcat_name;
        ImageView imageViewIcon = holder.imageViewIcon;

        // The app icon is shown as a placeholder while loading and again if the load fails.
        if (mUserSubsList.get(listPosition).getCategoryImage() != null && !mUserSubsList.get(listPosition).getCategoryImage().isEmpty()) {
            Glide.with(mContext)
                    .load("https://images.example/" + mUserSubsList.get(listPosition).getCategoryImage())
                    .placeholder(R.drawable.cremeway_app_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(R.drawable.cremeway_app_icon)
                    .into(imageViewIcon);
        } else {
            // With no image path, any pending request for the recycled view is cancelled and the
            // app icon is shown, so the row never keeps an earlier item's picture.
            Glide.with(mContext).clear(imageViewIcon);
            imageViewIcon.setImageResource(R.drawable.cremeway_app_icon);
        }

        // Names are compared ignoring case: after a tap on "Milk", a row named "MILK" also turns
        // red and all others turn black. Both branches set a color because a recycled view would
        // otherwise keep the red from an earlier row.
        if (layout_switch == 1) {
            if (mUserSubsList.get(listPosition).getName() != null
                    && mUserSubsList.get(listPosition).getName().equalsIgnoreCase(Constants.clicked_position_subcategory_name)) {
                tv_subcat_name.setTextColor(mContext.getResources().getColor(R.color.red_color));
            } else {
                tv_subcat_name.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }


        // Both text views get the same trimmed name. A null name leaves whatever text the recycled
        // view already had.
        if (mUserSubsList.get(listPosition).getName() != null) {
            textViewName.setText(mUserSubsList.get(listPosition).getName().trim());
            tv_subcat_name.setText(mUserSubsList.get(listPosition).getName().trim());
        }
    }

    @Override
    public int getItemCount() {
        return mUserSubsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textViewName;
        TextView tv_subcat_name;


        ImageView imageViewIcon;

        public MyViewHolder(View itemView) {
            super(itemView);

            this.textViewName = itemView.findViewById(R.id.tv_product_name);
            this.tv_subcat_name = itemView.findViewById(R.id.tv_subcat_name);

            this.imageViewIcon = itemView.findViewById(R.id.iv_image);

            // Attached once per holder, the listener reads getAbsoluteAdapterPosition at tap time,
            // so it follows the row's current position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (layout_switch == 0) {
                        Session.setFragmentTransaction(new CategoriesListFragment(mUserSubsList.get(getAbsoluteAdapterPosition()).getName(), mUserSubsList.get(getAbsoluteAdapterPosition()).getParentId(), mUserSubsList.get(getAbsoluteAdapterPosition()).getId()), "CategoriesProduct", "Vegetables", 1);
                        Constants.clicked_position_subcategory = getAbsoluteAdapterPosition();
                        Constants.clicked_position_subcategory_name = mUserSubsList.get(getAbsoluteAdapterPosition()).getName();


                    } else {
                        Session.getCallMethod_interface(mUserSubsList.get(getAbsoluteAdapterPosition()).getName(), mUserSubsList.get(getAbsoluteAdapterPosition()).getParentId(), mUserSubsList.get(getAbsoluteAdapterPosition()).getId());
                        Constants.clicked_position_subcategory = getAbsoluteAdapterPosition();
                        Constants.clicked_position_subcategory_name = mUserSubsList.get(getAbsoluteAdapterPosition()).getName();

                        // The full rebind makes onBindViewHolder recolor every row against the
                        // name just stored, which moves the red highlight to the tapped row.
                        notifyDataSetChanged();
                    }
                    Log.e("CAT_CLICKED", "getAbsoluteAdapterPosition >>> " + getAbsoluteAdapterPosition() + "getBindingAdapterPosition" + " >>>> " + getBindingAdapterPosition());
                }
            });
        }

    }


}
