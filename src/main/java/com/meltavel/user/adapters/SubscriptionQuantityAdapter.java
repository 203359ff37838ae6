/*
 * Lists a product's child variants as a single-choice list. Each row shows a radio mark and an
 * HTML label with the name, quantity, unit and price, a grey struck-through MRP when the MRP is
 * above the price, and a red out-of-stock note. The selected variant is held by id in
 * mDefaultChildId, which starts from the constructor argument. A tap stores the tapped row's id
 * and redraws every row. Binding the matching row passes that child and its position to
 * Session.getchangeSummary.
 */
package com.meltavel.user.adapters;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.models.productCategoriesListFinalResponse.ProductChild;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.List;

public class SubscriptionQuantityAdapter extends RecyclerView.Adapter<SubscriptionQuantityAdapter.MyViewHolder> {

    List<ProductChild> mChildproductList;
    /**
     * Holds the holder made by the latest onCreateViewHolder call, and each new holder replaces
     * it.
     */
    MyViewHolder subsMyViewHolder;
    public boolean isEditSubscription;
    Activity mActivity;
    /**
     * Id of the selected child, kept as a string. Null or empty means no row is checked.
     */
    private String mDefaultChildId;





    /**
     * childId must be null, empty or an integer string, because onBindViewHolder parses it with
     * Integer.parseInt, which throws on anything else.
     */
    public SubscriptionQuantityAdapter(Activity activity, List<ProductChild> childproductList, String childId,boolean Editsubscripiton) {
        mChildproductList = childproductList;
        mActivity = activity;
        mDefaultChildId = childId;
        isEditSubscription = Editsubscripiton;

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtQuantity;
        LinearLayout llBorderChange;
        ImageView ivChecked;
        public MyViewHolder(View view) {
            super(view);
            txtQuantity = view.findViewById(R.id.txt_chld_qnty);
            llBorderChange = view.findViewById(R.id.ll_border_change);
            ivChecked=view.findViewById(R.id.iv_checked);

        }
    }


    public interface ProductChildSelectListener {
        void OnProductChildSelect(ProductChild productChild);
    }





    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_child_quantity_view, parent, false);
        subsMyViewHolder =new MyViewHolder(itemView);
        return subsMyViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ProductChild mProductChild = mChildproductList.get(position);
        // This check runs on every bind, so the selected row reports to Session each time it is
        // bound again, including after every notifyDataSetChanged.
        if(mDefaultChildId!=null && !mDefaultChildId.isEmpty() && Integer.parseInt(mDefaultChildId) == mProductChild.getId()){
            holder.ivChecked.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_radio_button_checked));
            holder.txtQuantity.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
            // This call happens only when the selected row is bound, so a selected child that is
            // never scrolled into view is never reported.
            Session.getchangeSummary(mChildproductList.get(position),position);
        }
        else{
            // Both branches set the mark and the colour because holders are recycled. Without this
            // reset, a reused row would keep the checked look of the row it showed before.
            holder.ivChecked.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_radio_button_empty));
            holder.txtQuantity.setTextColor(mActivity.getResources().getColor(R.color.popup_heading));
        }

        // A unit named "litres", in any letter case, is shortened to " L". Any other case,
        // including a null unit, takes the else branch, which prints the unit's name as it is
        // (nothing for a null unit).
        String unitName = mProductChild.getUnit() != null ? mProductChild.getUnit().getName() : "";
        if(mProductChild.getUnit()!=null && mProductChild.getUnit().getName().equalsIgnoreCase("litres")){
            // Example: MRP 50 and price 45 take this discount branch, which shows 45 followed by a
            // grey struck-through 50. An MRP of 45 with a price of 45 falls to the plain branch.
            if (mProductChild.getMrp_child() > mProductChild.getPrice()) {
                // Zero or negative stock counts as out of stock and adds the red out-of-stock
                // string after the prices.
                if (mProductChild.getInStock() <= 0) {
                    holder.txtQuantity.setText(Html.fromHtml(mProductChild.getName() + " " + Utils.getQuantity(mProductChild.getQuantity())
                            + " L" + " " + Utils.getPriceFormatter(mProductChild.getPrice().doubleValue())
                            + " <strike><font color='#848484'><small>(" + Utils.getPriceFormatter(mProductChild.getMrp_child().doubleValue())
                            + ")</small></font></strike>  "+"<font color='#ff0000'><small>" + mActivity.getString(R.string.txt_out) + "</small></font>"));
                } else {
                    holder.txtQuantity.setText(Html.fromHtml(mProductChild.getName() + " " + Utils.getQuantity(mProductChild.getQuantity())
                            + " L" + " " + Utils.getPriceFormatter(mProductChild.getPrice().doubleValue())
                            + " <strike><font color='#848484'><small>(" + Utils.getPriceFormatter(mProductChild.getMrp_child().doubleValue())
                            + ")</small></font></strike>"));
                }
            } else {
                if (mProductChild.getInStock() <= 0) {
                    holder.txtQuantity.setText(Html.fromHtml(
                            mProductChild.getName() + " " + Utils.getQuantity(mProductChild.getQuantity())
                                    + " L" + " " + Utils.getPriceFormatter(mProductChild.getPrice().doubleValue() )
                                    + " <font color='#ff0000'><small>" + mActivity.getString(R.string.txt_out) + "</small></font>"));
                } else {
                    // When this flag is set, in-stock labels without a discount show only the name
                    // and price, dropping quantity and unit.
                    if (Constants.TMC_falhari_quantity_modification) {
                        holder.txtQuantity.setText(Html.fromHtml(
                                mProductChild.getName() + "  "
                                        + Utils.getPriceFormatter(mProductChild.getPrice().doubleValue())));
                    } else {
                        holder.txtQuantity.setText(Html.fromHtml(
                                mProductChild.getName() + " " + Utils.getQuantity(mProductChild.getQuantity())
                                        + " L" + " " + Utils.getPriceFormatter(mProductChild.getPrice().doubleValue())));
                    }

                }

            }
        }else{
            // This repeats the four cases above, with unitName in place of the fixed " L".
            if (mProductChild.getMrp_child() > mProductChild.getPrice()) {
                if (mProductChild.getInStock() <= 0) {
                    holder.txtQuantity.setText(Html.fromHtml(mProductChild.getName() + " "
                            + Utils.getQuantity(mProductChild.getQuantity()) + " "
                            + unitName + " " + Utils.getPriceFormatter(mProductChild.getPrice().doubleValue())
                            + " <strike><font color='#848484'><small>(" + Utils.getPriceFormatter(mProductChild.getMrp_child().doubleValue())
                            + ")</small></font></strike>" + "   <font color='#ff0000'><small>"
                            + mActivity.getString(R.string.txt_out) + "</small></font>"));
                } else {
                    holder.txtQuantity.setText(Html.fromHtml(mProductChild.getName() + " "
                            + Utils.getQuantity(mProductChild.getQuantity()) + " "
                            + unitName + " " + Utils.getPriceFormatter(mProductChild.getPrice().doubleValue())
                            + " <strike><font color='#848484'><small>(" + Utils.getPriceFormatter(mProductChild.getMrp_child().doubleValue()) + ")</small></font></strike>"));
                }
            } else {
                if (mProductChild.getInStock() <= 0) {
                    holder.txtQuantity.setText(Html.fromHtml(
                            mProductChild.getName() + " " +Utils.getQuantity(mProductChild.getQuantity())+ " "
                                    + unitName + " " + Utils.getPriceFormatter(mProductChild.getPrice().doubleValue())+ "  "
                                    + "<font color='#ff0000'><small>" + mActivity.getString(R.string.txt_out) + "</small></font>"));
                } else {
                    // This applies the same flag rule as the litres branch: only the name and
                    // price are shown.
                    if (Constants.TMC_falhari_quantity_modification){
                        holder.txtQuantity.setText(Html.fromHtml(
                                mProductChild.getName() + "  "
                                        + Utils.getPriceFormatter(mProductChild.getPrice().doubleValue())));
                    }else{
                        holder.txtQuantity.setText(Html.fromHtml(
                                mProductChild.getName() + " " + Utils.getQuantity(mProductChild.getQuantity())
                                        + " " + unitName+ " "
                                        + Utils.getPriceFormatter(mProductChild.getPrice().doubleValue())));
                    }

                }

            }
        }



        // The lambda captures the position from this bind. notifyDataSetChanged rebinds every row,
        // so the listeners get fresh positions and the checked mark moves to the tapped row.
        holder.llBorderChange.setOnClickListener((View.OnClickListener) view -> {
            // The id is stored as a string so the parseInt comparison in the bind step picks out
            // this row.
            mDefaultChildId= String.valueOf(mChildproductList.get(position).getId());
            notifyDataSetChanged();
        });



    }

    @Override
    public int getItemCount() {
        return mChildproductList.size();
    }



}
