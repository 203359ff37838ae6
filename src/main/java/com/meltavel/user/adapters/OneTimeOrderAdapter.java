/*
 * Shows one-time order lines from a cart. Each row gets the product image, the name and delivery
 * date parsed from the item's JSON text, the quantity, the line price and the pack size. The row
 * buttons never change data themselves; they report to the caller's OnItemClickListener. Delete
 * reports the item, while minus and plus report a proposed new quantity along with fields read
 * from the JSON. The caller is expected to apply the change and hand the new list to updateData,
 * which refills the held list and redraws every row.
 */
package com.meltavel.user.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.databinding.ItemShoppingCartBinding;
import com.meltavel.user.models.getCartResponse.Onetimeorder;
import com.meltavel.user.utils.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OneTimeOrderAdapter extends RecyclerView.Adapter<OneTimeOrderAdapter.MyViewHolder> {

    private Context mContext;
    private List<Onetimeorder> mShoppingCartList;
    /**
     * Set by the plus button from the tapped item's stock. It is shared by all rows and only used
     * within that click.
     */
    private int in_stock;

    private OnItemClickListener monItemClickListener;

    // updateData() method to refresh the RecyclerView data
    public void updateData(List<Onetimeorder> viewModels) {
        // Clears and refills the very list passed to the constructor, so the caller's list changes
        // too. If viewModels is that same list, clear() empties it and nothing is added back.
        mShoppingCartList.clear();
        mShoppingCartList.addAll(viewModels);
        notifyDataSetChanged();
    }

    public OneTimeOrderAdapter(Context context,
                               List<Onetimeorder> ShoppingCartList, OnItemClickListener OnItemClickListener) {


        mContext = context;
        mShoppingCartList = ShoppingCartList;
        monItemClickListener = OnItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_shopping_cart, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // With an empty or null list no row is bound; getItemCount, however, reads the list
        // directly and needs it to be non-null.
        if (mShoppingCartList != null && mShoppingCartList.size() > 0) {

            // A null or empty image URL falls back to the bundled app icon drawable, so recycled
            // rows never keep an old image.
            if (mShoppingCartList.get(position).getImage() != null && !mShoppingCartList.get(position).getImage().isEmpty()) {
                Utils.loadImageByGlide_product(mContext, holder.mbinding.ivProductImg, mShoppingCartList.get(position).getImage());
            } else {
                holder.mbinding.ivProductImg.setImageResource(R.drawable.cremeway_app_icon);
            }

            try {
                // getJson goes through String.valueOf, so any object's text form is parsed.
                // Malformed text, or a missing key in the getString calls below, throws
                // JSONException, which skips the name and date updates for this row.
                JSONObject obj = new JSONObject(String.valueOf(mShoppingCartList.get(position).getJson()));

                String deliveryDate = obj.getString("delivery_date");
                String productName = obj.getString("product_name");
                String productPrice = obj.getString("product_price");


                holder.mbinding.txtDeliveryOn.setText(" : " + deliveryDate);
                holder.mbinding.txtProductName.setText(productName);


            } catch (JSONException e) {
                e.printStackTrace();
            }


            holder.mbinding.tvItemQty.setText("" + mShoppingCartList.get(position).getItemQty());
            // The line price is unit price times quantity: 25.0 and 3 give 75.0 before formatting.
            double price = (mShoppingCartList.get(position).getProductPrice() * mShoppingCartList.get(position).getItemQty());
            String price_st = Utils.getPriceFormatter(price);
            holder.mbinding.txtPerPrice.setText("" + price_st);
            // Pack size text is Utils.getQuantity of the product quantity, a space, then the unit.
            holder.mbinding.txtProductChildQty.setText(Utils.getQuantity(mShoppingCartList.get(position).getProductQuantity()) + " "
                    + mShoppingCartList.get(position).getProductUnit());
            // The update icon and the per-each label are hidden in every one-time order row.
            holder.mbinding.ivUpdate.setVisibility(View.GONE);
            holder.mbinding.tvEach.setVisibility(View.GONE);


        }
    }

    @Override
    public int getItemCount() {
        return mShoppingCartList.size();
    }


    /**
     * onItemClick carries the item and its position for the delete button and for the whole-row
     * tap set by bind. onQuantityClick carries the proposed new quantity and the three JSON
     * fields.
     */
    public interface OnItemClickListener {
        void onItemClick(Onetimeorder item, int position);

        void onQuantityClick(Onetimeorder item, int qty, String deliveryDate,
                             String productName, String productPrice);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ItemShoppingCartBinding mbinding;

        public MyViewHolder(View view) {
            super(view);
            // The item_shopping_cart layout must be a data-binding layout for bind to return a
            // binding. Listeners are set once per holder and read getAdapterPosition when clicked,
            // so they follow the row as it moves.
            mbinding = DataBindingUtil.bind(view);

            mbinding.ivUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            mbinding.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // NO_POSITION is returned while the row is being removed or before layout;
                    // returning early avoids get(-1).
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    monItemClickListener.onItemClick(mShoppingCartList.get(position), position);
                }
            });

            mbinding.ivMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int oldquaQty = mShoppingCartList.get(getAdapterPosition()).getItemQty();

                        JSONObject obj = new JSONObject(String.valueOf(mShoppingCartList.get(getAdapterPosition()).getJson()));

                        String deliveryDate = obj.getString("delivery_date");
                        String productName = obj.getString("product_name");
                        String productPrice = obj.getString("product_price");

                        // Quantity never drops below 1 through this button: at 3 it sends 2, and
                        // at 1 it sends nothing.
                        if (oldquaQty > 1) {
                            monItemClickListener.onQuantityClick(
                                    mShoppingCartList.get(getAdapterPosition()),
                                    (oldquaQty - 1), deliveryDate, productName, productPrice);

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

            mbinding.ivPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        int oldquaQty = mShoppingCartList.get(getAdapterPosition()).getItemQty();
                        in_stock = mShoppingCartList.get(getAdapterPosition()).getStock();

                        JSONObject obj = new JSONObject(String.valueOf(mShoppingCartList.get(getAdapterPosition()).getJson()));

                        String deliveryDate = obj.getString("delivery_date");
                        String productName = obj.getString("product_name");
                        String productPrice = obj.getString("product_price");


                        // An increase is sent only while stock exceeds the current quantity: stock
                        // 5 with quantity 4 sends 5, and quantity 5 sends nothing.
                        if (in_stock > oldquaQty) {
                            monItemClickListener.onQuantityClick(
                                    mShoppingCartList.get(getAdapterPosition()),
                                    (oldquaQty + 1), deliveryDate, productName, productPrice);

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }


        /**
         * Sets a whole-row click that reports the given item with the index fixed at call time,
         * unlike the buttons, which read the position when clicked.
         */
        public void bind(final Onetimeorder item, final OnItemClickListener listener, final int index) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item, index);
                }
            });
        }
    }
}
