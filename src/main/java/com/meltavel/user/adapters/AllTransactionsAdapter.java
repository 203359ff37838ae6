/*
 * Shows a list of wallet transactions, one row each, using the list and activity given to the
 * constructor. Binding builds a date and time label from the server's timestamp strings and picks
 * the sign, icon, label and layout for the amount from the debit or credit type. It also picks the
 * status icon by comparing the status against a localized string. Holders are recycled, so each
 * bind resets the fields that only some branches set.
 */
package com.meltavel.user.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.models.allTransectionResponse.UserTransactionResponseList;
import com.meltavel.user.utils.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AllTransactionsAdapter extends RecyclerView.Adapter<AllTransactionsAdapter.MyViewHolder> {

    private Activity mActivity;
    /**
     * The adapter holds this list as given, so the row count follows whatever the caller later
     * does to it.
     */
    private List<UserTransactionResponseList> mTransactionsList;


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvProductName, mTvInvoiceNo, mTvTransactionId, mTvStatus, mTvDate, mTvPrice, mTvTransactionTime, mTvRejected;
        private ImageView ivDeliCancl, ivDebitCredit;

        public MyViewHolder(View view) {
            super(view);

            mTvRejected = view.findViewById(R.id.tv_rejected);
            ivDeliCancl = (ImageView) view.findViewById(R.id.iv_deliver_cancel);
            mTvProductName = view.findViewById(R.id.tv_productName);
            mTvInvoiceNo = view.findViewById(R.id.tv_invoiceNo);
            ivDebitCredit = view.findViewById(R.id.iv_debit_credit);
            mTvTransactionId = view.findViewById(R.id.tv_transactionId);
            mTvStatus = view.findViewById(R.id.tv_status);
            mTvDate = view.findViewById(R.id.tv_date);
            mTvPrice = view.findViewById(R.id.tv_price);
        }
    }

    public AllTransactionsAdapter(Activity mActivity, List<UserTransactionResponseList> mTransactionsList) {
        this.mTransactionsList = mTransactionsList;
        this.mActivity = mActivity;


    }

    @NonNull
    @Override
    public AllTransactionsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_all_transactions, parent, false);
        return new AllTransactionsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final AllTransactionsAdapter.MyViewHolder holder, int position) {

        // The created and time strings must contain a "T", and the created date must have
        // year-month-day parts, or the split indexes below throw.
        final UserTransactionResponseList list = mTransactionsList.get(position);

        holder.mTvProductName.setText(list.getTransactionType());
        holder.mTvTransactionId.setText("# " + (list.getTransactionId().toString()));
        String[] CreatedDate = list.getCreated().split("T");
        // Element 1 is the part after the "T", such as a time of day followed by an offset.
        String[] Time = list.getTime().split("T");
        String Tim = Time[1];
        String[] Time2 = Tim.split("//+");
        String Time3 = Time2[0];
        String inputPattern = "H:mm:ss";
        String outputPattern = null;

        try {
            java.text.DateFormat formatIn = new SimpleDateFormat(inputPattern);
            // DateFormat.parse reads from the start of the text and ignores trailing characters,
            // so a leftover offset after the seconds does not stop the parse; for example 14:05:30
            // formats below as 02:05 PM.
            Date d = formatIn.parse(Time3);
            System.out.println(d);
            DateFormat outputformat = new SimpleDateFormat("K:mm");
            System.out.println(outputformat.format(d));
            DateFormat forrmat12hour = new SimpleDateFormat("hh:mm a");
            System.out.println(forrmat12hour.format(d));
            // If parsing fails, this line is never reached, so outputPattern stays null and the
            // date label ends in the text null.
            outputPattern = forrmat12hour.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String SplitDate[] = CreatedDate[0].split("-");

        Calendar cal = Calendar.getInstance();
        DateFormat format = new SimpleDateFormat("MMMM");

        // Day 1 keeps the month from rolling over on short months
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // The month field is zero-based, so "03" becomes 2, which formats as March and is cut to
        // its first three letters, Mar.
        cal.set(Calendar.MONTH, Integer.parseInt(SplitDate[1]) - 1);
        String month_name = format.format(cal.getTime());
        // Both fields are reset here because the final else branch hides the icon and fills the
        // rejected text, and a recycled holder would otherwise keep those values.
        holder.ivDebitCredit.setVisibility(View.VISIBLE);
        holder.mTvRejected.setText("");

        // The type is compared without regard to case, so "dr" and "DR" also count as a debit.
        if (list.getTransactionAmountType().equalsIgnoreCase("Dr")) {

            holder.mTvInvoiceNo.setText(" " + mActivity.getResources().getString(R.string.txt_debit));
            holder.ivDebitCredit.setImageResource(R.mipmap.rupees_debit);
            holder.mTvPrice.setText("-   " + Utils.getPriceFormatter(list.getAmount()));
            // A debit shows month first, for example Mar 07, 02:05 PM, while the other branches
            // show 07 Mar, 02:05 PM.
            holder.mTvDate.setText(month_name.substring(0, 3) + " " + SplitDate[2] + ", " + outputPattern);


        } else if (list.getTransactionAmountType().equalsIgnoreCase("Cr")) {

            holder.mTvInvoiceNo.setText(" " + mActivity.getResources().getString(R.string.txt_credit));
            holder.ivDebitCredit.setImageResource(R.mipmap.rupees_credit);
            holder.mTvDate.setText(SplitDate[2] + " " + month_name.substring(0, 3) + ", " + outputPattern);
            holder.mTvPrice.setText("+   " + Utils.getPriceFormatter(list.getAmount()));

        } else {

            holder.ivDebitCredit.setVisibility(View.GONE);
            holder.mTvInvoiceNo.setText("    " + mActivity.getResources().getString(R.string.txt_credit));
            holder.mTvDate.setText(SplitDate[2] + " " + month_name.substring(0, 3) + ", " + outputPattern);
            holder.mTvPrice.setText(Utils.getPriceFormatter(list.getAmount()));
            holder.mTvRejected.setText(mActivity.getResources().getString(R.string.txt_reject_transection));


        }
        // The status is compared with a string resource, so the match depends on the device
        // language as well as on the server value.
        if (list.getStatus().equalsIgnoreCase(mActivity.getResources().getString(R.string.txt_delivered))) {

            holder.ivDeliCancl.setImageResource(R.mipmap.deliver_green);
        } else {

            holder.ivDeliCancl.setImageResource(R.mipmap.gray_cancel);
        }
        holder.mTvStatus.setText(list.getStatus());
        holder.mTvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from the list on every call, so changes to the list appear only after
        // the caller notifies the adapter.
        return mTransactionsList.size();
    }
}
