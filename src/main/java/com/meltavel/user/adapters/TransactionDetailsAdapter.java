/*
 * Supplies RecyclerView rows inflated from the item_transactions_details layout. Each holder looks
 * up its price, quantity and product-name text views once, when it is created. The row count is a
 * constant 2 and does not depend on the stored TransactionFinalResponse.
 */
package com.meltavel.user.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.models.transactionDetailsResponse.TransactionFinalResponse;

public class TransactionDetailsAdapter extends RecyclerView.Adapter<TransactionDetailsAdapter.MyViewHolder> {

    private TransactionFinalResponse transectionFinalResponse;
    private Activity mActivity;

    public TransactionDetailsAdapter(Activity activity, TransactionFinalResponse transactionsList) {
        this.transectionFinalResponse = transactionsList;
        this.mActivity = activity;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvPrice;
        private TextView mTvQuantity;
        private TextView mTvProductName;

        /**
         * The views are looked up once per holder, so every later bind can reuse these references
         * instead of searching the layout again.
         */
        public MyViewHolder(View view) {
            super(view);
            mTvPrice = view.findViewById(R.id.txt_product_price);
            mTvQuantity = view.findViewById(R.id.txt_product_qty);
            mTvProductName = view.findViewById(R.id.txt_product_name);
        }
    }





    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with false gives the row the parent's layout params without attaching
        // it, because the RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transactions_details, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
    }


    @Override
    public int getItemCount() {
        return 2;
    }
}
