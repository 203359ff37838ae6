/*
 * Shows a list of saved bank accounts, one row each. Each row shows the account holder's name, the
 * account number and the bank name from the model at that position. The list passed to the
 * constructor is kept as given, and the row count is read from it.
 */
package com.meltavel.user.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.models.BankDetails_Model.BankList_Model;

import java.util.List;

public class BankDetail_ListAdapter extends RecyclerView.Adapter<BankDetail_ListAdapter.MyViewHolder> {

    private Activity mActivity;
    private List<BankList_Model> mTransactionsList;


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txt_account_number, txt_bankname, txt_cust_name;

        /**
         * The three views are looked up once per inflated row, so binding only sets their text.
         */
        public MyViewHolder(View view) {
            super(view);

            txt_cust_name = (TextView) view.findViewById(R.id.txt_cust_name);
            txt_account_number = view.findViewById(R.id.txt_account_number);
            txt_bankname = view.findViewById(R.id.txt_bankname);

        }
    }

    public BankDetail_ListAdapter(Activity mActivity, List<BankList_Model> mTransactionsList) {
        this.mTransactionsList = mTransactionsList;
        this.mActivity = mActivity;


    }

    @NonNull
    @Override
    public BankDetail_ListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bankdetail_list, parent, false);
        return new BankDetail_ListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final BankDetail_ListAdapter.MyViewHolder holder, int position) {

        // The row is bound straight from the shared list, so a change to the list without an
        // adapter notification can show stale rows.
        final BankList_Model list = mTransactionsList.get(position);

        holder.txt_cust_name.setText(list.getAccountHolderName());
        // The number comes from getOriginalAccountNumber, so the row shows whatever form of the
        // number that getter returns.
        holder.txt_account_number.setText(list.getOriginalAccountNumber());
        holder.txt_bankname.setText(list.getBank());

    }

    @Override
    public int getItemCount() {
        // The count is read on every call, so items added later appear only after the adapter is
        // notified.
        return mTransactionsList.size();
    }
}
