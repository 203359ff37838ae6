/*
 * Lists cart subscriptions without an end date (InfiniteSubscription) in a RecyclerView using data
 * binding. Each bind parses the item's JSON string for its type, start date, price, name and
 * per-weekday quantities, and fills the row from it plus the model's weekly total, quantity and
 * unit. The delete icon reports the item to OnInfiniteItemCLickListener, while the update icon
 * opens Edit_ItemsActivity with the item and the row's displayed name and price. The fields
 * selecType and alternate_count are shared by all rows and hold whatever the last parse wrote.
 */
package com.meltavel.user.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.activity.Edit_ItemsActivity;
import com.meltavel.user.databinding.ItemInfiniteOrderBinding;
import com.meltavel.user.models.getCartResponse.InfiniteSubscription;
import com.meltavel.user.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfiniteAdapter extends RecyclerView.Adapter<InfiniteAdapter.MyViewHolder> implements Serializable {
    private List<InfiniteSubscription> mShoppingCartList = new ArrayList<>();
    private Context mContext;
    /**
     * Written on every bind and on every update click, so it reflects the last row parsed, not any
     * particular row.
     */
    private String selecType;
    int alternate_count;

    private OnInfiniteItemCLickListener monItemClickListener;

    public InfiniteAdapter(Context context, List<InfiniteSubscription> shoppingCartList, OnInfiniteItemCLickListener onItemClickListener) {
        this.mContext = context;
        this.mShoppingCartList = shoppingCartList;
        this.monItemClickListener = onItemClickListener;
    }

    public interface OnInfiniteItemCLickListener {
        void onInfiniteItemClick(InfiniteSubscription mSubscription, int position);

        void onQuantityClick(int qty);
    }

    /**
     * The constructor keeps the caller's list by reference, so this clears and refills that same
     * list. Because clear() runs first, passing the adapter's own list here would leave it empty.
     */
    public void updateData(List<InfiniteSubscription> viewModels) {
        mShoppingCartList.clear();
        mShoppingCartList.addAll(viewModels);
        notifyDataSetChanged();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_infinite_order, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        if (mShoppingCartList != null && mShoppingCartList.size() > 0) {
            if (mShoppingCartList.get(position).getImage() != null && !mShoppingCartList.get(position).getImage().isEmpty()) {
                Utils.loadImageByGlide_product(mContext, holder.mbinding.ivProductImg, mShoppingCartList.get(position).getImage());
            } else {
                holder.mbinding.ivProductImg.setImageResource(R.drawable.cremeway_app_icon);
            }

            // A missing key or malformed JSON throws JSONException and skips the rest of this
            // block, so views set after the failing key, such as the length label and quantity,
            // keep the text from the item this holder showed before.
            try {  // FOR SHOW IN THE ORDER

                JSONObject jsonObject = new JSONObject(String.valueOf(mShoppingCartList.get(position).getJson()));
                selecType = jsonObject.getString("selec_type");

                String startDate = jsonObject.getString("start_date");
                String productPrice = jsonObject.getString("product_price");
                // product_price is read as a string and must parse as a double for the formatter.
                holder.mbinding.txtPerPrice.setText(Utils.getPriceFormatter(Double.parseDouble(productPrice)));
                holder.mbinding.tvWeeklyBillable.setText(Utils.getPriceFormatter(mShoppingCartList.get(position).getWeekly_total()));

                String productName = jsonObject.getString("product_name");
                holder.mbinding.txtProductName.setText(productName);
                JSONArray jsonArray = jsonObject.getJSONArray("custom_days");

                if (jsonArray != null && jsonArray.length() > 0) {
                    List<String> customDays = new ArrayList<>();
                    alternate_count = 0;
                    Log.e("VALUES", "" + jsonArray.length());
                    // Only days with quantity above 0 are listed, and day codes "1" to "7" map to
                    // Mon to Sun; any other code is skipped. For example entries day "1" qty 2 and
                    // day "3" qty 1 give "Mon[2]" and "Wed[1]".
                    for (int i = 0; i < jsonArray.length(); i++) {

                        if (jsonArray.getJSONObject(i).getInt("quantity") > 0) {
                            if (jsonArray.getJSONObject(i).getString("day").equals("1")) {
                                // alternate_count is a field taken from the Monday entry. If this
                                // row has none, it stays 0.
                                alternate_count = jsonArray.getJSONObject(i).getInt("quantity");
                                customDays.add("Mon" + "[" + jsonArray.getJSONObject(i).getInt("quantity") + "]");
                            } else if (jsonArray.getJSONObject(i).getString("day").equals("2")) {
                                customDays.add("Tues" + "[" + jsonArray.getJSONObject(i).getInt("quantity") + "]");
                            } else if (jsonArray.getJSONObject(i).getString("day").equals("3")) {
                                customDays.add("Wed" + "[" + jsonArray.getJSONObject(i).getInt("quantity") + "]");
                            } else if (jsonArray.getJSONObject(i).getString("day").equals("4")) {
                                customDays.add("Thu" + "[" + jsonArray.getJSONObject(i).getInt("quantity") + "]");
                            } else if (jsonArray.getJSONObject(i).getString("day").equals("5")) {
                                customDays.add("Fri" + "[" + jsonArray.getJSONObject(i).getInt("quantity") + "]");
                            } else if (jsonArray.getJSONObject(i).getString("day").equals("6")) {
                                customDays.add("Sat" + "[" + jsonArray.getJSONObject(i).getInt("quantity") + "]");
                            } else if (jsonArray.getJSONObject(i).getString("day").equals("7")) {
                                customDays.add("Sun" + "[" + jsonArray.getJSONObject(i).getInt("quantity") + "]");
                            }
                        }
                    }
                    StringBuilder sb = new StringBuilder();
                    for (String s : customDays) {
                        sb.append(s).append(", ");
                    }
                    // Trims the trailing ", " so the example becomes "Mon[2], Wed[1]"; with no
                    // listed days the builder stays empty.
                    if (sb.length() >= 2) sb.setLength(sb.length() - 2);

                    // For the alternate-day type the weekday list is replaced by the alternate
                    // label with alternate_count in brackets, e.g. "(2)" when Monday's quantity is
                    // 2.
                    if (selecType.equalsIgnoreCase(mContext.getString(R.string.alternate_day))){
                        holder.mbinding.txtDays.setText(mContext.getString(R.string.alternate)+ "(" + alternate_count + ")" + "  " + mContext.getString(R.string.starting_on) + " : " + startDate);
                    }
                    else{
                        holder.mbinding.txtDays.setText(sb.toString() +"  " +mContext.getString(R.string.starting_on) +" : " + startDate);
                    }
                }
                holder.mbinding.tvSubscriptionLength.setText("infinite");
                holder.mbinding.txtProductChildQty.setText(Utils.getQuantity(mShoppingCartList.get(position).getProductQuantity())+" "+mShoppingCartList.get(position).getProductUnit());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The position captured here is the one at bind time and is handed to the listener
        // together with the item.
        holder.mbinding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monItemClickListener.onInfiniteItemClick(mShoppingCartList.get(position),position);
            }
        });}

    @Override
    public int getItemCount() {
        return mShoppingCartList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ItemInfiniteOrderBinding mbinding;

        public MyViewHolder(View itemView) {
            super(itemView);
            mbinding = DataBindingUtil.bind(itemView);
            // The update listener is set once per holder and reads getAdapterPosition() at tap
            // time, so it follows the row's current item; it returns early while the holder has no
            // position.
            mbinding.ivUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                    // selec_type is parsed again because the shared field may hold the value of
                    // whichever row was bound last; a parse failure cancels the navigation.
                    try {
                        JSONObject jsonObject = new JSONObject(String.valueOf(mShoppingCartList.get(getAdapterPosition()).getJson()));
                        selecType = jsonObject.getString("selec_type");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }

                    InfiniteSubscription mPojoPosition = mShoppingCartList.get(getAdapterPosition());
                    Bundle bundle = new Bundle();
                    // Edit_ItemsActivity receives the model itself under subscription_data, while
                    // name and price come from the displayed text, so the price extra is the
                    // formatted string rather than a number.
                    bundle.putSerializable("subscription_data", mPojoPosition);
                    // NEW_TASK lets the launch work from a non-Activity Context, and CLEAR_TASK
                    // finishes the activities already in that task so the edit screen starts it
                    // fresh.
                    mContext.startActivity(new Intent(mContext, Edit_ItemsActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("product_name", mbinding.txtProductName.getText().toString())
                            .putExtra("check_data","false")
                            .putExtra("product_price",mbinding.txtPerPrice.getText().toString())
                            .putExtra("check_from_cart",true)
                            .putExtras(bundle)
                            .putExtra("selec_type",selecType));

                }
            });
        }

        /**
         * Makes the whole row report the given item and index to the listener as a click.
         */
        public void bind(final InfiniteSubscription item, final OnInfiniteItemCLickListener listener, final int index) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onInfiniteItemClick(item, index);
                }
            });
        }
    }
}
