/*
 * Shows upcoming deliveries as cards, one per NextOrderInfo, each with a delivery date and slot
 * line, an order total, the address and a nested horizontal list of products built by
 * ProductAdapter_new. onCreateViewHolder picks one of two card layouts from a Constants flag.
 * onBindViewHolder formats the date and slot and, when there is one, a change-order deadline, then
 * wires two buttons. The order's edit flag decides whether a card offers "change order", which
 * opens ChangeOrderFragment through Session, or "driver detail", which passes the delivery
 * schedule id to Session. Every nested product list shares one touch listener that keeps parent
 * views from taking over its drags.
 */
package com.meltavel.user.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.fragments.OtherFragments.ChangeOrderFragment;
import com.meltavel.user.models.nextDeliverymodels.NextOrderInfo;
import com.meltavel.user.models.nextDeliverymodels.Product;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class NextDeliveryAdapter extends RecyclerView.Adapter<NextDeliveryAdapter.MyViewHolder> {

    /**
     * Held by reference as passed in, so the caller must notify the adapter after changing it.
     */
    private final List<NextOrderInfo> mTransactionsList;
    private final Activity mActivity;
    /**
     * Rebuilt by SetRecycler on every bind, holding the bound order's product list once per
     * product, so it only ever reflects the most recently bound card.
     */
    public List<List<Product>> userSubscriptionInfoList;

    public NextDeliveryAdapter(Activity activity, List<NextOrderInfo> transactionsList) {
        mTransactionsList = transactionsList;
        mActivity = activity;

    }

    @Override
    public NextDeliveryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // The layout is chosen once per holder. Both layouts must contain every id MyViewHolder
        // looks up, or its constructor fails on the first call to a missing view, such as
        // Tv_Address.setSelected.
        if (Constants.TMC_new_home_design_two_bahawa)
            v = layoutInflater.inflate(R.layout.layout_item_next_delivery_new_design, parent, false);
        else
            v = layoutInflater.inflate(R.layout.layout_item_next_delivery_new, parent, false);
        return new MyViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // A row whose product list is null or empty is not updated at all, so a recycled view
        // keeps the texts and listeners of the order it showed before.
        final NextOrderInfo orderDetails = mTransactionsList.get(position);
        if (orderDetails.getProducts() != null)
            if (orderDetails.getProducts() != null) {
                if (orderDetails.getProducts().size() > 0) {


                    // Exactly one of the two buttons is visible: change order when the order is
                    // editable, driver detail otherwise.
                    if (orderDetails.getEditOrder()) {

                        holder.tv_change_order.setVisibility(View.VISIBLE);
                        holder.tv_driver_detail.setVisibility(View.GONE);

                    } else {

                        holder.tv_change_order.setVisibility(View.GONE);
                        holder.tv_driver_detail.setVisibility(View.VISIBLE);

                    }

                    holder.txt_delivery_charges.setText(Utils.getPriceFormatter(orderDetails.getDeliveryCharge()));

                    // Today's date is formatted as yyyy-MM-dd so it can be compared as text with
                    // getWillDeliver, which uses the same shape.
                    long todaysDate = System.currentTimeMillis();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String dateToday = format.format(todaysDate);

                    // For a value like year-month-day, index 0 is the year, 1 the month and 2 the
                    // day. The literal "Today" gives a one-element array, but that array is only
                    // indexed in the branch that excludes "Today".
                    String[] strArray = orderDetails.getWillDeliver().split("-");

                    // Any date that is neither today's date string nor the word "Today" (in any
                    // case) gets the formatted date. Otherwise the else branch shows the localized
                    // today text.
                    if (!orderDetails.getWillDeliver().equalsIgnoreCase(dateToday) && !orderDetails.getWillDeliver().equalsIgnoreCase("Today")) {
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat monthDate = new SimpleDateFormat("MMMM", Locale.getDefault());

                        int month = Integer.parseInt(strArray[1]);
                        int year = Integer.parseInt(strArray[0]);
                        int dayOfMonth = Integer.parseInt(strArray[2]);
                        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // The month in the string is 1-based, while Calendar.MONTH is 0-based, so
                        // "03" becomes index 2.
                        cal.set(Calendar.MONTH, month - 1);

                        String monthName1 = monthDate.format(cal.getTime());

                        String first, last;
                        // getDeliveryTime must hold a '-' between the start and end of the slot;
                        // without one, index 1 throws ArrayIndexOutOfBoundsException.
                        first = orderDetails.getDeliveryTime().split("-")[0];
                        last = orderDetails.getDeliveryTime().split("-")[1];

                        Log.e("FIRST_LAST", "TIME " + first + " LAST >>" + last);
                        // When Hr_24_Format is on, the start and end are reformatted through
                        // Utils; otherwise the raw slot string is shown unchanged.
                        String timeSlot = Constants.Hr_24_Format ? Utils.return_24_Hr_Format_AMPM_time(first, last) : orderDetails.getDeliveryTime();
                        String txt_message_IM = Utils.return_date_format_UI(orderDetails.getWillDeliver());
                        // The shown line is the formatted date, a space, then the slot in
                        // parentheses, for example "<date> (<start>-<end>)".
                        holder.txt_time_delivery.setText(txt_message_IM + " (" + timeSlot + ")");
                        if (orderDetails.getEditOrderTime() != null) {
                            // getEditOrderTime is split on whitespace into a date token and a time
                            // token; a value with fewer than two tokens makes nextToken throw
                            // NoSuchElementException.
                            StringTokenizer tok = new StringTokenizer(orderDetails.getEditOrderTime());
                            String t_date_eo = tok.nextToken();
                            String t_time_eo = tok.nextToken();
                            Log.e("DATE_TOKEN", "" + t_date_eo);

                            // The stored time is treated as 24-hour here and is converted to
                            // 12-hour only when Hr_24_Format is off.
                            t_time_eo = Constants.Hr_24_Format ? t_time_eo :
                                    Utils.return_12_Hr_Format_with24hrtime(t_time_eo);

                            txt_message_IM = Utils.return_date_format_UI(t_date_eo);
                            String[] strArray_eo = t_date_eo.split("-");
                            Calendar cal_eo = Calendar.getInstance();
                            SimpleDateFormat monthDate_eo = new SimpleDateFormat("MMMM", Locale.getDefault());

                            int month_eo = Integer.parseInt(strArray_eo[1]);
                            int year_eo = Integer.parseInt(strArray_eo[0]);
                            int dayOfMonth_eo = Integer.parseInt(strArray_eo[2]);
                            cal_eo.set(Calendar.DAY_OF_MONTH, dayOfMonth_eo);
                            cal_eo.set(Calendar.MONTH, month_eo - 1);

                            String monthName1_eo = monthDate_eo.format(cal_eo.getTime());
                            String text_change_order = mActivity.getResources().getString(R.string.change_order_text);
                            // The text is the localized change_order_text, a line break, then the
                            // formatted date with the time in parentheses.
                            holder.txt_time_changeorder.setText(text_change_order + "\n" + txt_message_IM + " (" + t_time_eo + ")");

                        } else if (orderDetails.getEditOrderTime() != null) {
                            StringTokenizer tok = new StringTokenizer(orderDetails.getEditOrderTime());
                            String t_date_eo = tok.nextToken();
                            // This path reads three whitespace tokens: a date, then a two-part
                            // time that is joined back with a space. The time is converted only
                            // when Hr_24_Format is on.
                            String t_time_eo = tok.nextToken() + " " + tok.nextToken();
                            Log.e("DATE_TOKEN", "" + t_date_eo);
                            t_time_eo = Constants.Hr_24_Format ? Utils.return_24_Hr_Format_AMPM_single_time(t_time_eo) : t_time_eo;

                            String[] strArray_eo = t_date_eo.split("-");
                            Calendar cal_eo = Calendar.getInstance();
                            SimpleDateFormat monthDate_eo = new SimpleDateFormat("MMMM", Locale.getDefault());

                            int month_eo = Integer.parseInt(strArray_eo[1]);
                            int year_eo = Integer.parseInt(strArray_eo[0]);
                            int dayOfMonth_eo = Integer.parseInt(strArray_eo[2]);
                            cal_eo.set(Calendar.DAY_OF_MONTH, dayOfMonth_eo);
                            cal_eo.set(Calendar.MONTH, month_eo - 1);

                            String monthName1_eo = monthDate_eo.format(cal_eo.getTime());
                            // Keeps the first three characters of the locale's month name, so
                            // "March" becomes "Mar"; the name must be at least three characters
                            // long.
                            monthName1_eo = monthName1_eo.substring(0, 3);
                            String text_change_order = strArray_eo[2] + " " + monthName1_eo + " " + mActivity.getResources().getString(R.string.txt_before) + " " + t_time_eo;
                            holder.txt_time_changeorder.setText(text_change_order);
                        }


                    } else {
                        String first, last;
                        first = orderDetails.getDeliveryTime().split("-")[0];
                        last = orderDetails.getDeliveryTime().split("-")[1];

                        Log.e("FIRST_LAST", "TIME " + first + " LAST >>" + last);
                        String timeSlot = Constants.Hr_24_Format ? Utils.return_24_Hr_Format_AMPM_time(first, last) : orderDetails.getDeliveryTime();
                        // Today's line is the txt_tpday resource followed by the slot in
                        // parentheses; no date is shown.
                        String txt_message_IM = mActivity.getResources().getString(R.string.txt_tpday) + " (" + timeSlot + ")";
                        holder.txt_time_delivery.setText(txt_message_IM);
                    }

                    holder.txt_nxt_del_amt.setText(Utils.getPriceFormatter(orderDetails.getSubscriptionOrderTotalPrice()));
                    holder.Tv_Address.setText(orderDetails.getAddress());
                    // The bound order is captured by each helper's lambda, so a click acts on the
                    // order bound to this holder most recently.
                    SetRecycler(holder, mTransactionsList.get(position));

                    Click_On_ChangeOrder(holder, mTransactionsList.get(position));
                    Click_On_Driver_Detail(holder, mTransactionsList.get(position));

                }
            }

    }

    private void Click_On_Driver_Detail(MyViewHolder holder, final NextOrderInfo balAndDeliverFinalResponse) {

        // The listener is replaced on every bind, so a recycled holder reports the schedule id of
        // its current order.
        holder.tv_driver_detail.setOnClickListener(v ->
                {
                    Session.getCall_Driver_Detail(balAndDeliverFinalResponse.getDelivery_schedule_id());
                }
        );
    }

    private void Click_On_ChangeOrder(MyViewHolder holder, final NextOrderInfo balAndDeliverFinalResponse) {
        holder.tv_change_order.setOnClickListener(v ->
                       {
                           // MainActivity's static toolbar views are switched before the fragment
                           // opens: notification and search are hidden and save is shown. They
                           // must already be set or these calls throw.
                           MainActivity.sIvNotification.setVisibility(View.GONE);
                           MainActivity.sIvSearch.setVisibility(View.GONE);
                           MainActivity.sTvSave.setVisibility(View.VISIBLE);

                           if (balAndDeliverFinalResponse != null) {
                               // The delivery date goes into the shared static
                               // Constants.selected_calander_date. The fragment receives the
                               // address id, edit-order time and delivery schedule id.
                               Constants.selected_calander_date = balAndDeliverFinalResponse.getWillDeliver();
                               Session.setFragmentTransaction(new ChangeOrderFragment(balAndDeliverFinalResponse.getAddress_id(), balAndDeliverFinalResponse.getEditOrderTime(), balAndDeliverFinalResponse.getDelivery_schedule_id()), "ChangeOrderFragment", "Change Order", 1);


                           }
                       }
        );
    }

    private void SetRecycler(MyViewHolder holder, NextOrderInfo balAndDeliverFinalResponse) {

        if (balAndDeliverFinalResponse.getProducts() != null) {
            if (balAndDeliverFinalResponse.getProducts().size() > 0) {
                userSubscriptionInfoList = new ArrayList<List<Product>>();
                for (int i = 0; i < balAndDeliverFinalResponse.getProducts().size(); i++) {
                    userSubscriptionInfoList.add(balAndDeliverFinalResponse.getProducts());
                }
                // A new ProductAdapter_new is made on each bind, replacing whatever product list
                // the recycled holder showed.
                ProductAdapter_new nextdelHomeItemAdapter = new ProductAdapter_new(mActivity, balAndDeliverFinalResponse.getProducts());
                holder.item_recyler.setAdapter(nextdelHomeItemAdapter);


            }
        }


    }

    @Override
    public int getItemCount() {
        return mTransactionsList.size();
    }

    /**
     * On each move event it asks the nested list's parent not to intercept, so drags inside the
     * horizontal product list are not taken over by the outer list. Returning false lets the
     * nested list still handle the event. One instance serves all holders, which works because it
     * keeps no state.
     */
    RecyclerView.OnItemTouchListener mScrollTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            int action = e.getAction();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_change_order, txt_time_delivery,
                txt_nxt_del_amt, txt_time_changeorder, txt_delivery_charges,
                Tv_Address, tv_driver_detail;
        RecyclerView item_recyler;
        LinearLayout Ll_delivery_charge;

        LinearLayoutManager horizontalLayoutManagaer;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Each holder needs its own LayoutManager, because RecyclerView rejects a
            // LayoutManager already attached to another list.
            horizontalLayoutManagaer
                    = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);


            tv_change_order = itemView.findViewById(R.id.tv_change_order);
            tv_driver_detail = itemView.findViewById(R.id.tv_driver_detail);
            Ll_delivery_charge = itemView.findViewById(R.id.Ll_delivery_charge);
            txt_delivery_charges = itemView.findViewById(R.id.txt_delivery_charges);
            Tv_Address = itemView.findViewById(R.id.Tv_Address);
            // Selecting the TextView is what lets a marquee ellipsize setting, if the layout uses
            // one, scroll the address.
            Tv_Address.setSelected(true);

            txt_time_changeorder = itemView.findViewById(R.id.txt_time_changeorder);
            txt_nxt_del_amt = itemView.findViewById(R.id.txt_nxt_del_amt);
            txt_time_delivery = itemView.findViewById(R.id.txt_time_delivery);
            item_recyler = itemView.findViewById(R.id.item_recyler);
            // Fixed size skips relayout of the parent when the product adapter changes. Disabling
            // nested scrolling stops the inner list from passing scroll to the outer one.
            item_recyler.setHasFixedSize(true);
            item_recyler.setNestedScrollingEnabled(false);
            item_recyler.setLayoutManager(horizontalLayoutManagaer);

            item_recyler.setItemAnimator(new DefaultItemAnimator());
            item_recyler.addOnItemTouchListener(mScrollTouchListener);


            // The delivery-charge row ends up hidden whichever value FEATURE_DELIVERY_CHARGES has.
            if (Constants.FEATURE_DELIVERY_CHARGES) {
                Ll_delivery_charge.setVisibility(View.GONE);
            } else {
                Ll_delivery_charge.setVisibility(View.GONE);
            }


        }
    }
}
