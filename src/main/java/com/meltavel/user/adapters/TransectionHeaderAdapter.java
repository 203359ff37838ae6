/*
 * Groups transaction records into month sections and feeds them to a sticky-header sectioning
 * list. setPeople splits a record list into Section objects keyed by the year-month prefix of each
 * record's created timestamp, then asks the base adapter to redraw. The base adapter then calls
 * the count methods, creates header and item holders, and binds them by section and item index
 * into mSections. Item binding fills a transaction card that opens a details screen on tap. Header
 * binding shows the month title and, for past months on the all-transactions screen, a link that
 * opens a monthly invoice URL.
 */
package com.meltavel.user.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.meltavel.user.R;
import com.meltavel.user.fragments.AllTransectionFragment.TransectionDetailsFragment;
import com.meltavel.user.fragments.OtherFragments.HomeFragment;
import com.meltavel.user.models.allTransectionResponse.UserTransactionResponseList;
import com.meltavel.user.utils.AppController;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.zakariya.stickyheaders.SectioningAdapter;

public class TransectionHeaderAdapter extends SectioningAdapter {
    private static final boolean USE_DEBUG_APPEARANCE = false;

    private Activity mActivity;
    /**
     * Rebuilt by setPeople, which then notifies the list; the count and bind methods all index
     * into it.
     */
    private ArrayList<Section> mSections = new ArrayList<>();
    /**
     * Compared, ignoring case, with the txt_all_trans string during header binding; any other
     * value hides the invoice controls in every header.
     */
    private String mFragName = "";
    /**
     * Passed unchanged to TransectionDetailsFragment when a card is tapped.
     */
    private String mScreenName = "";

    public TransectionHeaderAdapter(Activity mAtivity, String fragName, String screen_name) {
        this.mActivity = mAtivity;
        this.mFragName = fragName;
        this.mScreenName = screen_name;
    }

    /**
     * Builds sections in one pass: whenever the first seven characters of getCreated() differ from
     * the previous record's, the current section is closed and a new one is started. Records must
     * therefore already be ordered by month, or one month appears as several sections; for
     * example, prefixes A, A, B, A give three sections of sizes 2, 1 and 1. Each getCreated()
     * value must have at least seven characters, or substring throws.
     */
    public void setPeople(List<UserTransactionResponseList> people) {

        mSections.clear();
        // Starts empty, so the first record, whose prefix has seven characters, always opens a new
        // section.
        String currentFirstLetter = "";

        TransectionHeaderAdapter.Section section = null;

        for (UserTransactionResponseList person : people) {

            if (!person.getCreated().substring(0, 7).equals(currentFirstLetter)) {
                if (section != null) {
                    mSections.add(section);
                }
                section = new TransectionHeaderAdapter.Section();
                currentFirstLetter = person.getCreated().substring(0, 7);
                // mAlpha keeps the year-month key that header binding later splits into year
                // (characters 0–4) and month (characters 5–7).
                section.mAlpha = String.valueOf(currentFirstLetter);
            }
            if (section != null) {
                section.mPeople.add(person);
            }
        }

        // add the last section
        if (section != null) {
            // The loop adds a section only when the next one starts, so the last open section is
            // added here; an empty list leaves section null and mSections empty.
            mSections.add(section);
        }
        // Called only after the full rebuild, so the base adapter recomputes section and item
        // positions from the final list.
        notifyAllSectionsDataSetChanged();
    }


    @Override
    public int getNumberOfSections() {
        return mSections.size();
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        // An out-of-range section index is caught and reported as zero items instead of throwing;
        // otherwise the section's record count is returned.
        int counts = 0;
        try {
            counts = mSections.get(sectionIndex).mPeople.size();
        } catch (Exception e) {
            e.printStackTrace();
            counts = 0;
        }
        return counts > 0 ? mSections.get(sectionIndex).mPeople.size() : counts;
    }

    /**
     * Every section gets a header and none gets a footer, so each month shows exactly one title
     * row.
     */
    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        return true;
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    @Override
    public TransectionHeaderAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {

        // Every item uses the same card layout whatever itemType is.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_transactions, parent, false);
        return new TransectionHeaderAdapter.ItemViewHolder(v);
    }

    @Override
    public TransectionHeaderAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_addressbook_header, parent, false);

        return new TransectionHeaderAdapter.HeaderViewHolder(v);
    }

    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemUserType) {
        // The section and item indices come from the base adapter and match the counts reported
        // above, so they index straight into mSections and mPeople.
        Section section = mSections.get(sectionIndex);
        TransectionHeaderAdapter.ItemViewHolder holder = (TransectionHeaderAdapter.ItemViewHolder) viewHolder;

        UserTransactionResponseList transactionsData = section.mPeople.get(itemIndex);

        holder.mTvProductName.setText(transactionsData.getTransactionType());
        holder.mTvTransactionId.setText("# " + transactionsData.getTransactionId().toString());

        // The created value is split on "T" so that date[0] holds only the date part used for the
        // displayed date.
        String[] date = transactionsData.getCreated().split("T");

        // The time comes from getTime(), not getCreated(). Text after "T" and before the first "+"
        // is kept, so a value ending in "T14:30:00+05:30" gives "14:30:00". getTime() must contain
        // a "T", or the [1] index throws.
        String date2 = (transactionsData.getTime().split("T")[1].split("\\+"))[0];

        String time2 = "";
        // Constants.Hr_24_Format picks 24-hour or 12-hour display; both formatters take the
        // 24-hour time just extracted.
        if (Constants.Hr_24_Format) {
            time2 = Utils.return_24_Hr_Format_with24hrtime(date2);
        } else {
            time2 = Utils.return_12_Hr_Format_with24hrtime(date2);
        }

        String[] day = date[0].split("-");
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM", Locale.getDefault());
        calendar.set(Calendar.MONTH, Integer.valueOf(day[1]) - 1);
        String month_name = month_date.format(calendar.getTime());

        String date_UI_format = Utils.return_date_format_UI(date[0]);
        holder.mTvDate.setText(date_UI_format + ", " + time2);


        // The amount type, compared ignoring case, picks the row style. "Dr" shows the debit icon
        // and a minus sign, "Cr" shows the credit icon and a plus sign, and "rejected" hides the
        // icon and shows a red rejection label. Any other value sets none of these views, so they
        // keep whatever an earlier binding left in this reused holder.
        if (transactionsData.getTransactionAmountType().equalsIgnoreCase("Dr")) {

            holder.mIvDebitCredit.setVisibility(View.VISIBLE);
            holder.mTvRejected.setVisibility(View.GONE);
            holder.mTvInvoiceNo.setText(" " + AppController.mCtx.getResources().getString(R.string.txt_debit));
            holder.mTvPaytmTxnId.setVisibility(View.GONE);
            // The icon is tinted white only when the primary color resource equals that exact
            // color value.
            if (mActivity.getResources().getColor(R.color.colorPrimary) == Color.parseColor("#060709")) {
                holder.mIvDebitCredit.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            }
            holder.mIvDebitCredit.setImageResource(R.mipmap.rupees_debit);
            holder.mTvPrice.setText("-   " + Utils.getPriceFormatter(transactionsData.getAmount()));

        } else if (transactionsData.getTransactionAmountType().equalsIgnoreCase("Cr")) {

            holder.mIvDebitCredit.setVisibility(View.VISIBLE);
            holder.mTvRejected.setVisibility(View.GONE);
            holder.mTvInvoiceNo.setText(" " + AppController.mCtx.getResources().getString(R.string.txt_credit));
            holder.mTvPaytmTxnId.setVisibility(View.GONE);
            if (mActivity.getResources().getColor(R.color.colorPrimary) == Color.parseColor("#060709")) {
                holder.mIvDebitCredit.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            }
            holder.mIvDebitCredit.setImageResource(R.mipmap.rupees_credit);
            holder.mTvPrice.setText("+   " + Utils.getPriceFormatter(transactionsData.getAmount()));

        } else if (transactionsData.getTransactionAmountType().equalsIgnoreCase("rejected")) {
            // Rejected rows reuse the credit label text and put no sign before the price.
            holder.mIvDebitCredit.setVisibility(View.GONE);
            holder.mTvInvoiceNo.setText("    " + AppController.mCtx.getResources().getString(R.string.txt_credit));
            holder.mTvPaytmTxnId.setVisibility(View.GONE);
            holder.mTvPrice.setText("   " + Utils.getPriceFormatter(transactionsData.getAmount()));
            holder.mTvRejected.setText(AppController.mCtx.getResources().getString(R.string.txt_reject_transection));
            holder.mTvRejected.setTextColor(mActivity.getResources().getColor(R.color.red));
            holder.mTvRejected.setVisibility(View.VISIBLE);
        }

        // A status equal to txt_delivered, ignoring case, gets the green icon; a null or any other
        // status gets the gray one.
        if (transactionsData.getStatus() != null && transactionsData.getStatus().
                equalsIgnoreCase(mActivity.getResources().getString(R.string.txt_delivered))) {
            holder.mIvDeliCancl.setImageResource(R.mipmap.deliver_green);
        } else {
            holder.mIvDeliCancl.setImageResource(R.mipmap.gray_cancel);
        }

        // The TXNID line is shown whenever a TXNID exists, but its text is set only for "Online
        // Recharge" records with type id 8 or 2, and both cases produce the same text. Other
        // combinations keep the text from an earlier binding.
        if (transactionsData.getTXNID() != null) {
            holder.mTvPaytmTxnId.setVisibility(View.VISIBLE);
            if (transactionsData.getTransaction_type_id() != null &&
                    transactionsData.getTransaction_type_id() == 8 &&
                    transactionsData.getTransactionType().equalsIgnoreCase("Online Recharge")) {
                holder.mTvPaytmTxnId.setText(mActivity.getResources().getString(R.string.txt_pay_u_txn) + transactionsData.getTXNID());
            } else if (transactionsData.getTransaction_type_id() != null &&
                    transactionsData.getTransaction_type_id() == 2 &&
                    transactionsData.getTransactionType().equalsIgnoreCase("Online Recharge")) {
                holder.mTvPaytmTxnId.setText(mActivity.getResources().getString(R.string.txt_pay_u_txn) + transactionsData.getTXNID());
            }

            // When there is a TXNID and a status, mTvRejected is reused to show the status with
            // its first letter upper-cased: green when it matches txt_success, red otherwise. This
            // runs after the amount-type branch and replaces any rejection label set there.
            if (transactionsData.getStatus() != null) {
                holder.mTvRejected.setVisibility(View.VISIBLE);
                if (transactionsData.getStatus()
                        .equalsIgnoreCase(mActivity.getResources().getString(R.string.txt_success))) {
                    holder.mTvRejected.setTextColor(mActivity.getResources().getColor(R.color.green));
                    holder.mTvRejected.setText(((transactionsData.getStatus()).substring(0, 1).toUpperCase() +
                            transactionsData.getStatus().substring(1)));
                } else {
                    holder.mTvRejected.setTextColor(mActivity.getResources().getColor(R.color.red));
                    holder.mTvRejected.setText((((transactionsData.getStatus()).substring(0, 1)).toUpperCase() +
                            ((transactionsData.getStatus()).substring(1))));
                }
            }
        }

        holder.mTxtBalance.setText(mActivity.getResources().getString(R.string.txtbal)
                + " " + Utils.getPriceFormatter(transactionsData.getBalance()));

        // Only the text is set here; whether the reserved amount is visible was fixed when the
        // holder was created.
        holder.txt_reserved_amount.setText(mActivity.getResources().getString(R.string.reserved_amount_short) + ": " + Utils.getPriceFormatter(transactionsData.getRev_balance()));

        // The payment method line appears only for a non-null, non-empty value and is hidden
        // otherwise, so reused holders don't keep an old method.
        if (transactionsData.getPayment_method() != null && !transactionsData.getPayment_method().isEmpty()) {
            holder.tv_payment_via.setVisibility(View.VISIBLE);
            holder.tv_payment_via.setText(transactionsData.getPayment_method());
        } else {
            holder.tv_payment_via.setVisibility(View.GONE);
        }
        holder.mTvStatus.setText(transactionsData.getStatus());

        holder.mTvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The listener captures this binding's record, and rebinding replaces it. A tap builds the
        // details fragment with the record and screen name and pushes it through
        // Session.setFragmentTransaction under a fixed back-stack name; any exception is printed
        // and the tap does nothing.
        holder.mCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    TransectionDetailsFragment mFragment = new TransectionDetailsFragment(transactionsData, mScreenName);
                    String backStateName = "TransectionDetials";
                    Session.setFragmentTransaction(mFragment, backStateName, "", 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, final int sectionIndex, int headerUserType) {

        // The whole header binding sits in one try block, so a bad section index or a malformed
        // key prints the trace and leaves the header as it was last bound.
        try {
            final Section section = mSections.get(sectionIndex);
            HeaderViewHolder vh = (HeaderViewHolder) viewHolder;

            try {
                mActivity.getFragmentManager();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }

            // mAlpha has the form yyyy-MM: characters 0–4 are the year and 5–7 the month digits,
            // which Utils.getMonth turns into a month name for the title.
            String year = section.mAlpha.substring(0, 4);
            String month = section.mAlpha.substring(5, 7);
            String month_name = Utils.getMonth(month);

            vh.titleTextView.setText(month_name + " " + year);

            // The invoice icon, text and link are hidden when the section's month and year equal
            // the current calendar month and year; Calendar months are zero-based, hence the +1.
            if (Integer.parseInt(month) == Calendar.getInstance().get(Calendar.MONTH) + 1
                    && Integer.parseInt(year) == Calendar.getInstance().get(Calendar.YEAR)) {
                vh.ivPdf.setVisibility(View.GONE);
                vh.txtInvoice.setVisibility(View.GONE);
                vh.Linear_invoice.setVisibility(View.GONE);
            } else {
                vh.ivPdf.setVisibility(View.VISIBLE);
                vh.txtInvoice.setVisibility(View.VISIBLE);
                vh.Linear_invoice.setVisibility(View.VISIBLE);
            }
            // This check runs after the month check, so on any screen other than all-transactions
            // the controls stay hidden even for past months.
            if (!mFragName.equalsIgnoreCase(mActivity.getResources().getString(R.string.txt_all_trans))) {
                vh.txtInvoice.setVisibility(View.GONE);
                vh.Linear_invoice.setVisibility(View.GONE);
                vh.ivPdf.setVisibility(View.GONE);
            }
            vh.Linear_invoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The query carries the user id from HomeFragment.sUserId, the year and month
                    // taken from the section key, and the vendor id from session preferences,
                    // which defaults to 0 when none is stored.
                    Intent invoiceIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(Constants.TRANSACTION_INVOICE_URL + "?"
                                    + "user_customer_id=" + HomeFragment.sUserId + "&"
                                    + "year=" + section.mAlpha.substring(0, 4) + "&"
                                    + "month=" + section.mAlpha.substring(5, 7) + "&"
                                    + "vendor_id=" + new Session(mActivity).getPrefrences(Constants.VENDOR_ID, Integer.valueOf(0)).toString()
                            )
                    );
                    // The activity is started through AppController.mCtx rather than mActivity,
                    // and this flag lets the start succeed when that context is not an Activity.
                    invoiceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppController.mCtx.startActivity(invoiceIntent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String pad(int l) {
        StringBuilder c = new StringBuilder();
        for (int i = 0; i < l; i++) {
            c.append(' ');
        }
        return c.toString();
    }

    /**
     * One month group: mAlpha is its year-month key, and mPeople holds its records in input order.
     */
    private static class Section {
        ArrayList<UserTransactionResponseList> mPeople = new ArrayList<>();
        String mAlpha;
    }

    /**
     * Looks up every card view once per holder. The reserved-amount line's visibility is fixed
     * here from Constants.TMC_prepaid_functionality, so binding only changes its text.
     */
    private class ItemViewHolder extends SectioningAdapter.ItemViewHolder {
        private TextView mTvProductName;
        private TextView mTvInvoiceNo;
        private ImageView mIvDebitCredit;
        private TextView mTvTransactionId;
        private TextView mTvDate;
        private TextView mTvPrice;
        private TextView mTxtBalance;
        private TextView mTvPaytmTxnId;
        private TextView mTvRejected;
        private TextView mTvStatus;
        private CardView mCardview;
        private ImageView mIvDeliCancl;
        private TextView tv_payment_via;
        private TextView txt_reserved_amount;

        private ItemViewHolder(View itemView) {
            super(itemView);
            mTxtBalance = (TextView) itemView.findViewById(R.id.txt_balance);
            txt_reserved_amount = (TextView) itemView.findViewById(R.id.txt_reserved_amount);
            mTvPaytmTxnId = (TextView) itemView.findViewById(R.id.tv_paytm_txn_id);
            mTvRejected = (TextView) itemView.findViewById(R.id.tv_rejected);
            mIvDeliCancl = (ImageView) itemView.findViewById(R.id.iv_deliver_cancel);
            mTvProductName = (TextView) itemView.findViewById(R.id.tv_productName);
            mTvInvoiceNo = (TextView) itemView.findViewById(R.id.tv_invoiceNo);
            mIvDebitCredit = (ImageView) itemView.findViewById(R.id.iv_debit_credit);
            mTvTransactionId = (TextView) itemView.findViewById(R.id.tv_transactionId);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            mCardview = (CardView) itemView.findViewById(R.id.cv_address);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tv_payment_via = (TextView) itemView.findViewById(R.id.tv_payment_via);
            if (Constants.TMC_prepaid_functionality) {
                txt_reserved_amount.setVisibility(View.VISIBLE);
            } else {
                txt_reserved_amount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the month title and the three invoice views whose visibility and click handling are
     * set in onBindHeaderViewHolder.
     */
    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
        TextView titleTextView;
        ImageView ivPdf;
        TextView txtInvoice;
        LinearLayout Linear_invoice;


        private HeaderViewHolder(View itemView) {
            super(itemView);
            ivPdf = (ImageView) itemView.findViewById(R.id.iv_pdf);
            titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
            txtInvoice = (TextView) itemView.findViewById(R.id.txt_invoice);
            Linear_invoice = (LinearLayout) itemView.findViewById(R.id.Linear_invoice);
        }
    }
}
