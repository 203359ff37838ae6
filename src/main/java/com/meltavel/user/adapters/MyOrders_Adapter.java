/*
 * Shows a customer's order history in a sticky-header list, with one section per year-month taken
 * from the first seven characters of each order's creation timestamp. setPeople builds the
 * sections, and the SectioningAdapter overrides read them for section counts, headers and rows.
 * Binding a row fills in the order id, payment mode, address, total, status, item names and dates.
 * It also calls the listener's onBottomReached when the last row of the last section is bound. The
 * pay-now button packs the order into a JSON request and opens SelectPaymentMethodActivity, and
 * each section header offers an invoice link for months other than the current one.
 */
package com.meltavel.user.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltavel.user.R;
import com.meltavel.user.activity.SelectPaymentMethodActivity;
import com.meltavel.user.fragments.OtherFragments.HomeFragment;
import com.meltavel.user.models.getOrderHistoryResponse.Order;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.AppController;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.zakariya.stickyheaders.SectioningAdapter;

public class MyOrders_Adapter extends SectioningAdapter {
    private static final boolean USE_DEBUG_APPEARANCE = false;
    public OnItemClickListener mOnItemClickListener;
    /**
     * Flat list last passed to setPeople; rows are read from mSections, and this list only backs
     * getPeople and the bind log.
     */
    private List<Order> mPeople;
    private Activity mActivity;

    Session mSession;
    /**
     * Order of the row bound most recently, overwritten on every bind. The pay-now click therefore
     * reads section.people.get(itemIndex) instead, because by click time this field may point to
     * another row.
     */
    private Order transactionsData;

    public MyOrders_Adapter(Activity mActivity, OnItemClickListener onItemClickListener) {
        this.mActivity = mActivity;
        mSession = new Session(mActivity);
        this.mOnItemClickListener = onItemClickListener;


    }



    private class ItemViewHolder extends SectioningAdapter.ItemViewHolder {
        private TextView mTvProductName;
        private TextView mTvDate;
        private TextView mTvPrice;
        private TextView mTxtAddress;
        private TextView mTxtStatus;
        private TextView mTxtAllItems;
        private TextView mAddressTitle;
        private TextView tv_payment_mode;
        private TextView tv_delivery_date;
        private Button Btn_Paynow;

        private ItemViewHolder(View itemView) {
            super(itemView);

            mAddressTitle = (TextView) itemView.findViewById(R.id.address_title);
            mTxtStatus = (TextView) itemView.findViewById(R.id.txt_status);
            mTxtAllItems = (TextView) itemView.findViewById(R.id.txt_all_items);
            tv_delivery_date = (TextView) itemView.findViewById(R.id.tv_delivery_date);
            mTvProductName = (TextView) itemView.findViewById(R.id.tv_productName);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
            Btn_Paynow = (Button) itemView.findViewById(R.id.Btn_Paynow);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tv_payment_mode = (TextView) itemView.findViewById(R.id.tv_payment_mode);
            mTxtAddress = (TextView) itemView.findViewById(R.id.txt_address);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the section from the adapter position and the order from the position
                    // within that section, then hands both to onItemClick.
                    mOnItemClickListener.onItemClick(getPositionInSection(), mSections.get(getSectionForAdapterPosition(getAdapterPosition())).people.get(getPositionInSection()));

                }
            });
        }

    }

    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {

        ImageView ivPdf;
        TextView titleTextView,txtInvoice;


        private HeaderViewHolder(View itemView) {
            super(itemView);

            ivPdf = (ImageView) itemView.findViewById(R.id.iv_pdf);
            titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
            txtInvoice = (TextView) itemView.findViewById(R.id.txt_invoice);
        }


    }


    public List<Order> getPeople() {
        return mPeople;
    }

    /**
     * Expects the orders to be ordered by creation date so that orders of one month sit next to
     * each other; a month that reappears later starts a second section. Every getCreated value
     * must be at least seven characters long, or substring throws.
     */
    public void setPeople(List<Order> people) {
        mPeople = people;

        String currentName = "";
        Section currentSection = null;


        // Orders are grouped into sections by the "yyyy-MM" prefix of their creation date
        for (Order person : people) {

            // A prefix that differs from the previous one closes the running section and opens a
            // new one. For timestamps shaped "YYYY-MM-DDThh:mm...", the key is "YYYY-MM".
            if (!person.getCreated().substring(0,7).equals(currentName)) {
                if (currentSection != null) {
                    mSections.add(currentSection);
                }

                currentSection = new Section();
                currentName = person.getCreated().substring(0,7);
                currentSection.alpha = String.valueOf(currentName);
            }

            // Always true here: the first order never matches the empty starting name, so a
            // section exists before any order is added.
            if (currentSection != null) {
                currentSection.people.add(person);
            }
        }

        // Adds the last section, which the loop never closes; an empty list adds nothing.
        if (currentSection != null) {
            mSections.add(currentSection);
        }
        notifyAllSectionsDataSetChanged();


    }

    /**
     * One header group: alpha holds the "YYYY-MM" key and people holds that month's orders in the
     * order they arrived.
     */
    private class Section {
        String alpha;
        ArrayList<Order> people;

        Section() {
            people = new ArrayList<>();
        }

    }

    private ArrayList<Section> mSections = new ArrayList<>();

    @Override
    public int getNumberOfSections() {
        return mSections.size();
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        // Returns the section's order count, or 0 when sectionIndex is out of range and get
        // throws.
        int count1 = 0;
        try {
            count1 = mSections.get(sectionIndex).people.size();

        } catch (Exception e) {
            e.printStackTrace();
            count1 = 0;
        }
        if (count1 > 0) {
            return mSections.get(sectionIndex).people.size();
        } else {
            return count1;
        }

    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        return true;
    }


    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_order_transactions, parent, false);
        ItemViewHolder ivh = new ItemViewHolder(view1);
        return ivh;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_addressbook_header_order, parent, false);
        HeaderViewHolder hvh = new HeaderViewHolder(view1);
        return hvh;
    }


    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType) {
        Log.e("INDEXXX", "  SECTION>>>> " + sectionIndex + "  ITEMINDEX>>>  " + itemIndex+" mPeople.size()"+mPeople.size());

        // Fires on every bind of the last row of the last section, so scrolling back to it fires
        // again; the argument is the section index.
        if (sectionIndex == mSections.size() - 1 && itemIndex == mSections.get(sectionIndex).people.size() - 1) {
            mOnItemClickListener.onBottomReached(sectionIndex);
        }

        final Section section = mSections.get(sectionIndex);
        final ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;

        transactionsData = section.people.get(itemIndex);

        itemViewHolder.mTvProductName.setText("# " +transactionsData.getId().toString());

        // Pay now shows only when both flags are on and the order was not paid by Wallet and is
        // neither cancelled nor delivered.
        if(Constants.TMC_PayNow_Integration && Constants.TMC_prepaid_functionality)
        {
            if (transactionsData.getPayment_mode().equalsIgnoreCase("Wallet")) {

                itemViewHolder.Btn_Paynow.setVisibility(View.GONE);
            } else if(transactionsData.getOrderStatus().equalsIgnoreCase("cancelled")) {
                itemViewHolder.Btn_Paynow.setVisibility(View.GONE);

            }
            else if(transactionsData.getOrderStatus().equalsIgnoreCase("delivered")) {
                itemViewHolder.Btn_Paynow.setVisibility(View.GONE);
            }
            else{
                itemViewHolder.Btn_Paynow.setVisibility(View.VISIBLE);
            }

        } else {

            itemViewHolder.Btn_Paynow.setVisibility(View.GONE);

        }

        // A pay_from_fastpay value of "1" overrides the payment mode label.
        if( transactionsData.getPay_from_fastpay()!=null && transactionsData.getPay_from_fastpay().equalsIgnoreCase("1"))
        {
            itemViewHolder.tv_payment_mode.setText(mActivity.getResources().getString(R.string.fastpay));
        }

        else
        {

            // A "cod" label comes from one of two string resources chosen by a flag; any other
            // mode is shown as its raw text.
            if (transactionsData.getPayment_mode().equalsIgnoreCase("cod")) {
                if (Constants.COD_text_change_for_WowDelivery)
                    itemViewHolder.tv_payment_mode.setText(mActivity.getResources().getString(R.string.txt_cod_alternate));
                else
                    itemViewHolder.tv_payment_mode.setText(mActivity.getResources().getString(R.string.cod));
            } else
            {
                itemViewHolder.tv_payment_mode.setText(transactionsData.getPayment_mode());
            }

        }



        itemViewHolder.mTxtAddress.setText(transactionsData.getAddress().trim() + ", " + transactionsData.getCity().trim() + ", " + transactionsData.getState().trim());

        if (transactionsData.getTitle() != null && transactionsData.getTitle().length() > 0)
            itemViewHolder.mAddressTitle.setText(transactionsData.getTitle() + " :- ");
        else
            itemViewHolder.mAddressTitle.setText("");

        // Shown total is item total plus delivery charge, e.g. 100.0 + 20.0 gives 120.0 before
        // formatting.
        Double tottalprice = transactionsData.getTotalPrice() + transactionsData.getDelivery_price();
        itemViewHolder.mTvPrice.setText(Utils.getPriceFormatter(tottalprice));

        // Status values other than these four leave the text and color that the holder already
        // had.
        if (transactionsData.getOrderStatus().equalsIgnoreCase("processing")) {
            itemViewHolder.mTxtStatus.setText(mActivity.getResources().getString(R.string.txt_processing));
            itemViewHolder.mTxtStatus.setTextColor(mActivity.getResources().getColor(R.color.yellow));

        } else if (transactionsData.getOrderStatus().equalsIgnoreCase("cancelled")) {
            itemViewHolder.mTxtStatus.setText(mActivity.getResources().getString(R.string.txt_cancel));
            itemViewHolder.mTxtStatus.setTextColor(mActivity.getResources().getColor(R.color.red));

        } else if (transactionsData.getOrderStatus().equalsIgnoreCase("confirmed")) {
            itemViewHolder.mTxtStatus.setText(mActivity.getResources().getString(R.string.txt_confirmed));
            itemViewHolder.mTxtStatus.setTextColor(mActivity.getResources().getColor(R.color.blue));

        } else if (transactionsData.getOrderStatus().equalsIgnoreCase("delivered")) {
            itemViewHolder.mTxtStatus.setText(mActivity.getResources().getString(R.string.txt_delivered));
            itemViewHolder.mTxtStatus.setTextColor(mActivity.getResources().getColor(R.color.green));

        }

        // Joins product names with a comma and no space, e.g. three items give "A,B,C" and one
        // item gives "A"; the last-index branch also covers the single-item case.
        if (transactionsData.getOrderItems().size() > 0) {

            String allItems = "";
            for (int i = 0; i < transactionsData.getOrderItems().size(); i++) {
                if (transactionsData.getOrderItems().size() == 1 && i == 0) {
                    allItems = allItems + transactionsData.getOrderItems().get(i).getProductName();
                } else if (transactionsData.getOrderItems().size() - 1 == i) {
                    allItems = allItems + transactionsData.getOrderItems().get(i).getProductName();
                } else {
                    allItems = allItems + transactionsData.getOrderItems().get(i).getProductName() + ",";
                }
            }

            itemViewHolder.mTxtAllItems.setText(allItems);
        } else {
            itemViewHolder.mTxtAllItems.setText("");
        }


        // split[0] is the date part before "T". The regex "//+" matches runs of two or more
        // slashes, so str is the time text up to such a run, or the whole time part if there is
        // none.
        String[] split = transactionsData.getCreated().split("T");
        String[] split1 = transactionsData.getCreated().split("T")[1].split("//+");
        String str = split1[0];

        // Constants.Hr_24_Format picks 24-hour or 12-hour display of the same time text.
        String time = (Constants.Hr_24_Format) ? Utils.return_24_Hr_Format_with24hrtime(str) : Utils.return_12_Hr_Format_with24hrtime(str);
        String strArray[] = split[0].toString().split("-");
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM", Locale.getDefault());
        calendar.set(Calendar.MONTH, Integer.parseInt(strArray[1]) - 1);
        String month_name = month_date.format(calendar.getTime());
        String getDate = Utils.return_date_format_UI(split[0]);
        itemViewHolder.mTvDate.setText(getDate + ", " + time);

        // The delivery date goes through the same UI date formatter as the creation date.
        String getDeliveryDate = Utils.return_date_format_UI(transactionsData.getDelivery_date());
        itemViewHolder.tv_delivery_date.setText(mActivity.getResources().getString(R.string.delivery_date) + " " + getDeliveryDate);


        // Set anew on each bind; the lambda captures this bind's section and itemIndex, so a
        // recycled holder pays for the order it currently shows.
        itemViewHolder.Btn_Paynow.setOnClickListener(view -> {

            method_to_pay(section.people.get(itemIndex));

        });


    }

    // Method to pay from Paynow Button
    private void method_to_pay(Order order) {


        // The stored "CustomInfoList" JSON is parsed into a list whose first entry supplies
        // user_id and token. If that list is empty, get(0) throws, the catch logs it, and obj
        // keeps only the properties added before.
        List<CustomerInfoResponse> customerInfoResponse = new ArrayList<>();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        String json = mSession.getPrefrences("CustomInfoList", "").toString();
        customerInfoResponse = gson.fromJson(json, type);

        boolean is_prepaid = (boolean) mSession.getPrefrences("is_prepaid", false);

        JsonObject obj = null;
        try {
            obj = new JsonObject();
            obj.addProperty("address_id", order.getAddress_id());
            obj.addProperty("delivery_date", order.getDelivery_date());
            // cart_total is the formatted price string, while prepaid_amount carries the raw
            // number; delivery_price is sent separately.
            obj.addProperty("cart_total", Utils.getPriceFormatter(order.getTotalPrice()));
            obj.addProperty("delivery_price", order.getDelivery_price());
            obj.addProperty("notes", "");
            obj.addProperty("order", order.getOrder_data());
            obj.addProperty("user_id", customerInfoResponse.get(0).getId());
            obj.addProperty("token", customerInfoResponse.get(0).getToken());
            obj.addProperty("prepaid_amount", order.getTotalPrice());
            obj.addProperty("order_id", order.getId());
            obj.addProperty("action_type", "convert_cod_to_wallet");

            // duration_id is added only when the session's is_prepaid preference is true.
            if (is_prepaid) {
                obj.addProperty("duration_id", 1);
            }


            // Vendor id comes from the session, defaulting to 0, and is sent as a string.
            obj.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Passes the same total shown in the row (price plus delivery) together with the JSON
        // request text and the "pay_now" screen marker.
        Double tottal_amout = order.getTotalPrice() + order.getDelivery_price();
        mActivity.startActivity(new Intent(mActivity, SelectPaymentMethodActivity.class).putExtra("total_price", tottal_amout.toString()).putExtra("placeOrderObject", obj.toString()).putExtra("screen", "pay_now"));
    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
        try {

            Log.e("INDEXXX111", "  SECTION>>>> " + sectionIndex );

            final Section section = mSections.get(sectionIndex);
            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            mActivity.getFragmentManager();

    // alpha is "YYYY-MM", so characters 5 to 7 give the month digits and 0 to 4 give the year; the
    // title reads month name, space, year.
    String str=   section.alpha.substring(5,7);
    String str1=   section.alpha.substring(0,4);


            headerViewHolder.titleTextView.setText(Utils.getMonth(str)+" "+str1);



            // Calendar.MONTH is zero-based, so 1 is added and the result is zero-padded with
            // Locale.US to match the two-digit key, e.g. 0 becomes "01". Only the month digits are
            // compared, not the year.
            Calendar calendar = Calendar.getInstance();
            int month = calendar.get(Calendar.MONTH);
            int month2 = month + 1;
            String currentmonth = String.format(Locale.US, "%02d", month2);

            // No invoice is offered for the current month yet
            if (str.equalsIgnoreCase(currentmonth)) {
                headerViewHolder.ivPdf.setVisibility(View.GONE);
                headerViewHolder.txtInvoice.setVisibility(View.GONE);
            } else {
                headerViewHolder.ivPdf.setVisibility(View.VISIBLE);
                headerViewHolder.txtInvoice.setVisibility(View.VISIBLE);
            }

            headerViewHolder.txtInvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Invoice URL is the base URL, the user id, "/", then the section's two month
                    // digits. It is opened through AppController.mCtx, and Android needs
                    // FLAG_ACTIVITY_NEW_TASK when the context starting the activity is not an
                    // Activity.
                    String url = Constants.ORDER_INVOICE_URL + HomeFragment.sUserId+"/"+section.alpha.substring(5,7);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    AppController.mCtx.startActivity(i);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a string of c spaces; zero or a negative count gives an empty string.
     */
    private String pad(int c) {
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < c; i++) {
            ret.append(' ');
        }
        return ret.toString();
    }

    /**
     * onItemClick comes from a row tap and onBottomReached from binding the final row.
     */
    public interface OnItemClickListener {

        void onItemClick(int position, Order person);

        void onCancelListener(int position);

        void onBottomReached(int position);
    }

}
