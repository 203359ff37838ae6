/*
 * Renders debit transactions in the same item_all_transactions layout and date and time format as
 * the credit list. The row text differs in four ways: the id is prefixed with # and no leading
 * space, the debit or credit label has no leading space, the amount gets a minus sign, and the
 * status view has no click listener.
 */
package com.meltavel.user.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.models.allTransectionResponse.UserTransactionResponseList;
import com.meltavel.user.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DebitTransectionAdapter extends RecyclerView.Adapter<DebitTransectionAdapter.MyViewHolder> {
    private List<UserTransactionResponseList> mTransactionsList;
    private Activity mActivity;

    public DebitTransectionAdapter(Activity activity, List<UserTransactionResponseList> userTransactionResponseList) {
        this.mTransactionsList = userTransactionResponseList;
        this.mActivity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_transactions, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        UserTransactionResponseList userTransactionResponseList = mTransactionsList.get(position);
        holder.mTvProductName.setText(userTransactionResponseList.getTransactionType());
        holder.mTvTransactionId.setText("# " + userTransactionResponseList.getTransactionId().toString());
        String created = userTransactionResponseList.getCreated().toString();
        // created must be the date, a T, then the time; split[0] is the YYYY-MM-DD part used for
        // the date label.
        String[] split = created.split("T");
        String time = userTransactionResponseList.getTime().toString();
        String[] time1 = time.split("T");
        // time must contain a T, or time1[1] throws ArrayIndexOutOfBoundsException.
        String time2 = time1[1].toString();
        String[] split1 = time2.split("//+");

        String goal;
        // Reformats H:mm:ss as hh:mm a, so 9:30:00 becomes 09:30 AM in an English locale. On a
        // parse failure goal is null and prints as null in the date text.
        try {
            SimpleDateFormat inFormat = new SimpleDateFormat("H:mm:ss");
            Date other = inFormat.parse(split1[0]);
            SimpleDateFormat outFormat = new SimpleDateFormat("hh:mm a");
            goal = outFormat.format(other);
        } catch (ParseException err) {
            err.printStackTrace();
            goal = null;
        }

        String str = split[0].toString();
        // For YYYY-MM-DD, split2 is {YYYY, MM, DD}. Month 12 becomes Calendar month 11, named
        // December and cut to Dec, which gives a label such as Dec 31, 09:30 AM.
        String[] split2 = str.split("-");
        Calendar cal = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
        String months = split2[1].toString();
        // Day 1 keeps short months from rolling over into the next month
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, Integer.valueOf(months) - 1);
        String month_name = month_date.format(cal.getTime());

        // Only Dr, ignoring case, selects the debit label and icon; any other value gets credit,
        // with the same date text either way.
        if (userTransactionResponseList.getTransactionAmountType().toString().equalsIgnoreCase("Dr")) {
            holder.mTvInvoiceNo.setText(mActivity.getResources().getString(R.string.txt_debit));
            holder.mTvDate.setText(month_name.substring(0, 3) + " " + split2[2] + ", " + goal);
            holder.ivDebitCredit.setImageResource(R.mipmap.rupees_debit);
        } else {
            holder.mTvDate.setText(month_name.substring(0, 3) + " " + split2[2] + ", " + goal);
            holder.mTvInvoiceNo.setText(mActivity.getResources().getString(R.string.txt_credit));
            holder.ivDebitCredit.setImageResource(R.mipmap.rupees_credit);
        }
        // The delivered icon appears when the status matches the localized delivered string,
        // ignoring case; every other status gets the cancel icon.
        if (userTransactionResponseList.getStatus().equalsIgnoreCase(mActivity.getResources().getString(R.string.txt_delivered))) {
            holder.ivDeliCancl.setImageResource(R.mipmap.deliver_green);
        } else {
            holder.ivDeliCancl.setImageResource(R.mipmap.gray_cancel);
        }
        holder.mTvStatus.setText(userTransactionResponseList.getStatus());
        // Every amount gets a minus prefix regardless of its Dr or Cr type.
        holder.mTvPrice.setText("-  " + Utils.getPriceFormatter(userTransactionResponseList.getAmount()));
    }

    @Override
    public int getItemCount() {
        return mTransactionsList.size();
    }

    /**
     * Looks up the row's icons and text views once per inflated layout, so each bind only sets
     * content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivDeliCancl, ivDebitCredit;
        private TextView mTvProductName, mTvInvoiceNo, mTvQuantity, mTvTransactionId, mTvDate, mTvStatus, mTvPrice, mTvTransactionTime;

        public MyViewHolder(View view) {
            super(view);
            ivDeliCancl = (ImageView) view.findViewById(R.id.iv_deliver_cancel);
            mTvProductName = (TextView) view.findViewById(R.id.tv_productName);
            mTvInvoiceNo = (TextView) view.findViewById(R.id.tv_invoiceNo);
            ivDebitCredit = (ImageView) view.findViewById(R.id.iv_debit_credit);
            mTvTransactionId = (TextView) view.findViewById(R.id.tv_transactionId);
            mTvStatus = (TextView) view.findViewById(R.id.tv_status);
            mTvDate = (TextView) view.findViewById(R.id.tv_date);
            mTvPrice = (TextView) view.findViewById(R.id.tv_price);
        }
    }
}
