/*
 * Shows carts as RecyclerView rows, each filled from the first one-time order of its cart through
 * data binding. The holder binds the inflated item_subscriptions layout once, and onBindViewHolder
 * writes the name, price and a "quantity / Unit:unit" line into it. getItemCount reads the list
 * size directly, so the list must be non-null before the RecyclerView asks for its count.
 */
package com.meltavel.user.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.databinding.ItemSubscriptionsBinding;
import com.meltavel.user.models.getCartResponse.Cart;
import com.meltavel.user.models.getCartResponse.Onetimeorder;

import java.util.List;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.MyViewHolder> {

    private Context mContext;
    private List<Cart> mShoppingCartList;
    public SubscriptionAdapter(Context context, List<Cart> ShoppingCartList) {
        this.mContext = context;
        this.mShoppingCartList = ShoppingCartList;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder  {

        private ItemSubscriptionsBinding mbinding;

        public MyViewHolder(View itemView) {
            super(itemView);

            // DataBindingUtil.bind attaches the generated binding to the view that is already
            // inflated, so onBindViewHolder reaches the text views through mbinding with no
            // further lookups.
            mbinding = DataBindingUtil.bind(itemView);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params without attaching
        // it, because the RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscriptions, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Binding is skipped when the list is null or empty. Each cart must hold at least one
        // one-time order, because get(0) throws on an empty list.
        if (mShoppingCartList!=null &&mShoppingCartList.size()>0){
            // The position indexes the cart list, and row n shows the first one-time order of the
            // nth cart.
            holder.mbinding.txtProductName.setText(mShoppingCartList.get(position).getItems().getOnetimeorder().get(0).getName());
            // Appending an empty string turns the price into text.
            holder.mbinding.txtPerPrice.setText(mShoppingCartList.get(position).getItems().getOnetimeorder().get(0).getProductPrice() + "");
            // Example: quantity 2 and unit "kg" give "2 / Unit:kg".
            holder.mbinding.txtProductChildQtyAndUnit.setText(mShoppingCartList.get(position).getItems().getOnetimeorder().get(0).getProductQuantity()+" / Unit:"+mShoppingCartList.get(position).getItems().getOnetimeorder().get(0).getProductUnit());
        }



    }

    @Override
    public int getItemCount() {
        return mShoppingCartList.size();
    }


}
