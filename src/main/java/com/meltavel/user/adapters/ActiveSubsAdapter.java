/*
 * Binds a list of subscription records into cards that show the product, quantity, dates, status,
 * schedule, delivery charges, address and price. Each card also carries three actions: tapping the
 * card opens an edit or detail fragment, the invoice control opens a date-range dialog, and the
 * resume button opens a dialog for choosing a resume date. That date field opens a material date
 * picker. Its bounds and selectable days come from state that the resume tap fills in first: the
 * weekday counters, subscription_type and the alternate-day date list. The picker's onDateSet
 * callback writes the chosen date back into the resume dialog's field.
 */
package com.meltavel.user.adapters;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.activity.Download_Invoice_Activity;
import com.meltavel.user.fragments.OtherFragments.ActivePauseSubsDetFragment;
import com.meltavel.user.fragments.OtherFragments.AddToSubscriptionFragment_Edit;
import com.meltavel.user.models.newModels.AreaDay;
import com.meltavel.user.models.responseActiveSubscriptions.DeliverySchduleTimig;
import com.meltavel.user.models.responseActiveSubscriptions.SubscriptionsList;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;

public class ActiveSubsAdapter extends RecyclerView.Adapter<ActiveSubsAdapter.MyViewHolder> implements DatePickerDialog.OnDateSetListener{
    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it directly, so the
     * caller must notify the adapter after changing the list.
     */
    private List<SubscriptionsList> mActiveSubsDataList;
    private FragmentActivity mActivity;
    /**
     * Compared case-insensitively with "pause", "active" and "cancel" when a card is tapped. Any
     * other value makes the card tap do nothing.
     */
    String typeScreen;
    /**
     * The year, month and day pieces of the date part of the most recently bound item's end date.
     * They are overwritten on every bind.
     */
    private  String[] separated_enddate;
    /**
     * The same pieces for the most recently bound item's start date, also overwritten on every
     * bind.
     */
    private  String[] separated;
    private String month_name;
    private String month_name_enddate;
    /**
     * Set from the tapped item just before the resume dialog opens. DATE_PICK_NEW reads it later,
     * and the value 2 selects the alternate-day branch.
     */
    private int subscription_type;

    /**
     * Created on first use and re-initialised on later uses. The cancel listener sets it back to
     * null, so the next open builds a fresh instance.
     */
    DatePickerDialog datePickerDialog;

  /**
   * yyyy-MM-dd strings, one for each alternate-day delivery, filled by
   * Alternate_logic_to_calculate_days_in_calander. DATE_PICK_NEW matches each day in its range
   * against them.
   */
  String[] stringArray_alternate_days_available;
  /**
   * The last entry of the alternate-day list in yyyy-MM-dd form, recomputed on each alternate-day
   * picker setup.
   */
  String end_date_final;

    /**
     * Per-weekday quantities copied in by Days_Subscribed. A nonzero value makes that weekday
     * selectable in the resume picker. Days missing from the tapped item's list are set back to
     * zero on each call.
     */
    private  int count_Monday=0;
    private  int count_Tuesday=0;
    private  int count_Wednesday=0;
    private  int count_Thursday=0;
    private  int count_Friday=0;
    private  int count_Saturday=0;
    private  int count_Sunday=0;


    /**
     * Keeps the activity for resources, dialogs and fragment managers. The string becomes
     * typeScreen and steers the card tap.
     */
    public ActiveSubsAdapter(FragmentActivity fragmentActivity, List<SubscriptionsList> activeSubsData,String string) {
        this.mActiveSubsDataList = activeSubsData;
        mActivity = fragmentActivity;
        typeScreen = string;
    }

    /**
     * Calendar.add normalises across month and year ends. For example, the 30th of a 31-day month
     * plus 2 days gives the 1st of the next month. The time of day of the input is kept.
     */
    public static Date addDays(Date date, int days)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, days); //minus number would decrement the days
        return cal.getTime();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subscription_active, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final SubscriptionsList activeSubsData = mActiveSubsDataList.get(position);

        // The child name is appended in parentheses only when it is non-null and not blank after
        // trimming. A product P with child C shows "P (C)".
        if (activeSubsData.getChild_name() != null && !activeSubsData.getChild_name().trim().isEmpty()) {
            holder.mTvProductName.setText(activeSubsData.getProductName()+" ("+activeSubsData.getChild_name().trim()+")");
        } else {
            holder.mTvProductName.setText(activeSubsData.getProductName());
        }



        // An OutOfMemoryError while loading the image is only printed, so the rest of the bind
        // still runs.
        try {
            if (activeSubsData.getImage() != null && !activeSubsData.getImage().isEmpty()) {
                Utils.loadImageByGlideCategory(mActivity.getApplicationContext(), holder.imgProduct,activeSubsData.getImage());
            } else {
                holder.imgProduct.setImageResource(R.drawable.cremeway_app_icon);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // getChild_package() is dereferenced, so it must not be null. A value of "0" shows the
        // quantity and unit. Otherwise the package and unit are shown in parentheses, or only the
        // quantity when the unit is null. Both schedule branches below hide this view again unless
        // the schedule block throws.
        if(activeSubsData.getChild_package().equalsIgnoreCase("0")) {
            holder.mTvQuantity.setText(Utils.getQuantity(activeSubsData.getProductQuantity()) + " " + activeSubsData.getUnitName());
        } else if (activeSubsData.getUnitName() !=null){
            holder.mTvQuantity.setText(Utils.getQuantity(activeSubsData.getProductQuantity()) + "( " + activeSubsData.getChild_package() + " " + activeSubsData.getUnitName() + " )");
        } else {
            holder.mTvQuantity.setText(Utils.getQuantity(activeSubsData.getProductQuantity()));
        }

        // Only the part before "T" is kept, and it is read as year-month-day. For example, a month
        // piece of 03 sets Calendar.MONTH to 2 and formats as the locale's full name of the third
        // month.
        if(activeSubsData.getStartdate()!=null) {

            String string = activeSubsData.getStartdate();
            String[] parts = string.split("T");
            String date_st = parts[0];
            separated = date_st.split("-");

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat month_date = new SimpleDateFormat("MMMM", Locale.getDefault());

            cal.set(Calendar.MONTH, Integer.parseInt(separated[1]) - 1);
             month_name = month_date.format(cal.getTime());

            Log.e("ENDCAL_year_name", "" + month_date.format(cal.getTime()));
        }

        // The same month-name derivation is applied to the end date's date part.
        if(activeSubsData.getEnddate()!=null) {
            String string_enddate = activeSubsData.getEnddate();
            String[] parts_enddate = string_enddate.split("T");
            String enddate = parts_enddate[0];
            separated_enddate = enddate.split("-");
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat month_date = new SimpleDateFormat("MMMM", Locale.getDefault());
            cal.set(Calendar.MONTH, Integer.parseInt(separated_enddate[1]) - 1);
             month_name_enddate = month_date.format(cal.getTime());

            Log.e("ENDCAL", "" + separated_enddate[0]);
        }


        // A duration_id of 0 marks an open-ended subscription, which shows the infinite label
        // instead of an end date. A null end date leaves the view's previous text in place.
        if(activeSubsData.getDuration_id()==0){
            holder.txt_end_date.setText(mActivity.getResources().getString(R.string.Infinite_subscription));
        }else {
            if(activeSubsData.getEnddate()!=null) {
                String str_enddate ="";
                str_enddate = activeSubsData.getEnddate();
                String[] parts_enddate = str_enddate.split("T");
                String dateenddate = parts_enddate[0];

                str_enddate = Utils.return_date_format_UI(dateenddate);
                holder.txt_end_date.setText(str_enddate);
            }
        }
        // The start date uses a different UI formatter from the end date above.
        if(activeSubsData.getStartdate()!=null) {
            String str_startdate="";
            String string = "";
            string = activeSubsData.getStartdate();
            String[] parts = string.split("T");
            String date_st = parts[0];

            str_startdate = Utils.return_date_format2_UI(date_st);
            holder.mTvStartDate.setText(str_startdate);

        }
        // getSubscriptionstatus() is dereferenced here, so a null status throws. The "active"
        // branch restores the drawable captured when the holder was built, because the paused and
        // cancelled branches replace the image on recycled holders.
        if (activeSubsData.getSubscriptionstatus().equalsIgnoreCase("active")) {
            holder.mTvStatus.setText(mActivity.getResources().getString(R.string.txt_active));
            holder.mTvStatus.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            holder.ivActivePause.setImageDrawable(holder.activeIcon);

            holder.Btn_resume.setVisibility(View.GONE);

            // The pause line appears only when the pause start date is non-null, not "0" and not
            // empty. A valid pause end date adds the resume-on part; otherwise only the pause-on
            // part is shown.
            if (activeSubsData.getSubscription_pause_start_date() != null &&
                    !activeSubsData.getSubscription_pause_start_date().equalsIgnoreCase("0") &&
                    !activeSubsData.getSubscription_pause_start_date().isEmpty())
            {
                holder.Linear_paused_duration.setVisibility(View.VISIBLE);
                String pause_start_date = Utils.return_date_format_UI(activeSubsData.getSubscription_pause_start_date());

                if (
                        activeSubsData.getSubscription_pause_end_date() != null &&
                        !activeSubsData.getSubscription_pause_end_date().equalsIgnoreCase("0") &&
                        !activeSubsData.getSubscription_pause_end_date().isEmpty()
                ) {

                    String pause_end_date = Utils.return_date_format_UI(activeSubsData.getSubscription_pause_end_date());

                    String Str_paused = mActivity.getString(R.string.txt_sub_pause_on) + pause_start_date +
                            mActivity.getString(R.string.txt_sub_resume_on) + pause_end_date;
                    holder.Tv_info_paused.setText(Str_paused + ". ");
                } else {

                    String Str_paused = mActivity.getString(R.string.txt_sub_pause_on);

                    holder.Tv_info_paused.setText(Str_paused + pause_start_date + ". ");
                }
            }
            else {

                holder.Linear_paused_duration.setVisibility(View.GONE);

            }
        }else if (activeSubsData.getSubscriptionstatus().equalsIgnoreCase("paused")) {
            holder.mTvStatus.setText(mActivity.getResources().getString(R.string.txt_paused));
            holder.Linear_paused_duration.setVisibility(View.GONE);
            holder.ivActivePause.setImageResource(R.drawable.active_play);
            holder.mTvStatus.setTextColor(mActivity.getResources().getColor(R.color.yellow));

            if(Constants.Resume_subscription_Directly){

          if( activeSubsData.getInstant_resume() == 1){
              holder.Btn_resume.setVisibility(View.VISIBLE);
          }else {
              holder.Btn_resume.setVisibility(View.GONE);
          }

            }


        }
        else{
            // Every status other than "active" and "paused" is shown as cancelled, with the stop
            // icon and no resume button.
            holder.Linear_paused_duration.setVisibility(View.GONE);
            holder.mTvStatus.setText(mActivity.getResources().getString(R.string.txt_Cancel));
            holder.ivActivePause.setImageResource(R.mipmap.stop_subscription);
            holder.mTvStatus.setTextColor(mActivity.getResources().getColor(R.color.red));

             holder.Btn_resume.setVisibility(View.GONE);

        }

        // Type 2 is shown as an alternate-day schedule with a fixed label. Charges are filled for
        // days 1 to 7 whatever the quantity, and entries with any other day number are skipped.
        if(activeSubsData.getSubscriptionTypeId() == 2){

            holder.mTvQuantity.setVisibility(View.GONE);
            holder.tv_schedule_days.setText(mActivity.getResources().getString(R.string.alternate));

            if (activeSubsData.getAreaDayList() != null && activeSubsData.getAreaDayList().size() > 0) {
                List<AreaDay> getAreaDayList = activeSubsData.getAreaDayList();
                Log.e("VALUES",""+getAreaDayList.size());


                for(int i=0;i<getAreaDayList.size();i++){

                    if(getAreaDayList.get(i).getDay().equals(1)){
                        holder.Tv_charge_mon.setText(Utils.getPriceFormatter(getAreaDayList.get(i).getDelivery_charge()));

                    }
                    else if(getAreaDayList.get(i).getDay().equals(2)){
                        holder.Tv_charge_tues.setText(Utils.getPriceFormatter(getAreaDayList.get(i).getDelivery_charge()));
                    }
                    else if(getAreaDayList.get(i).getDay().equals(3)){
                        holder.Tv_charge_wed.setText(Utils.getPriceFormatter(getAreaDayList.get(i).getDelivery_charge()));

                    }
                    else if(getAreaDayList.get(i).getDay().equals(4)){
                        holder.Tv_charge_thur.setText(Utils.getPriceFormatter(getAreaDayList.get(i).getDelivery_charge()));

                    }
                    else if(getAreaDayList.get(i).getDay().equals(5)){
                        holder.Tv_charge_fri.setText(Utils.getPriceFormatter(getAreaDayList.get(i).getDelivery_charge()));
                    }
                    else if(getAreaDayList.get(i).getDay().equals(6)){
                        holder.Tv_charge_sat.setText(Utils.getPriceFormatter(getAreaDayList.get(i).getDelivery_charge()));
                    }
                    else if(getAreaDayList.get(i).getDay().equals(7)){
                        holder.Tv_charge_sun.setText(Utils.getPriceFormatter(getAreaDayList.get(i).getDelivery_charge()));
                    }
                }
            }

        }else{

            // Any exception in this block, such as from a null day list, falls into the catch
            // below. The catch shows the quantity line instead of the day list.
            try {


                holder.mTvQuantity.setVisibility(View.GONE);
                holder.Tv_heading_schedule.setVisibility(View.VISIBLE);
                List<AreaDay> getAreaDayList = activeSubsData.getAreaDayList();

                List<String> values = new ArrayList<>();
                Log.e("VALUES", "" + getAreaDayList.size());

                // Day 1 is Monday through day 7 Sunday. Only days with a positive quantity go into
                // the label list, in list order, but the charge text is set for every listed day.
                for (int i = 0; i < getAreaDayList.size(); i++) {

                    if (getAreaDayList.get(i).getQuantity() > 0) {


                        if (getAreaDayList.get(i).getDay().equals(1)) {
                            values.add("Mon");
                            holder.Tv_charge_mon.setText(Utils.getPriceFormatter(getAreaDayList.get(i).getDelivery_charge()));

                        } else if (getAreaDayList.get(i).getDay().equals(2)) {

                            values.add("Tues");
                            holder.Tv_charge_tues.setText(Utils.getPriceFormatter(getAreaDayList.get(i).getDelivery_charge()));
                        } else if (getAreaDayList.get(i).getDay().equals(3)) {
                            values.add("Wed");
                            holder.Tv_charge_wed.setText(Utils.getPriceFormatter(getAreaDayList.get(i).getDelivery_charge()));

                        } else if (getAreaDayList.get(i).getDay().equals(4)) {
                            values.add("Thurs");
                            holder.Tv_charge_thur.setText(Utils.getPriceFormatter(getAreaDayList.get(i).getDelivery_charge()));

                        } else if (getAreaDayList.get(i).getDay().equals(5)) {
                            values.add("Fri");
                            holder.Tv_charge_fri.setText(Utils.getPriceFormatter(getAreaDayList.get(i).getDelivery_charge()));
                        } else if (getAreaDayList.get(i).getDay().equals(6)) {

                            values.add("Sat");
                            holder.Tv_charge_sat.setText(Utils.getPriceFormatter(getAreaDayList.get(i).getDelivery_charge()));
                        } else if (getAreaDayList.get(i).getDay().equals(7)) {
                            values.add("Sun");
                            holder.Tv_charge_sun.setText(Utils.getPriceFormatter(getAreaDayList.get(i).getDelivery_charge()));
                        }

                    } else {

                        if (getAreaDayList.get(i).getDay().equals(1)) {
                            holder.Tv_charge_mon.setText(Utils.getPriceFormatter(getAreaDayList.get(i).getDelivery_charge()));

                        } else if (getAreaDayList.get(i).getDay().equals(2)) {

                            holder.Tv_charge_tues.setText(Utils.getPriceFormatter(getAreaDayList.get(i).getDelivery_charge()));
                        } else if (getAreaDayList.get(i).getDay().equals(3)) {

                            holder.Tv_charge_wed.setText(Utils.getPriceFormatter(getAreaDayList.get(i).getDelivery_charge()));

                        } else if (getAreaDayList.get(i).getDay().equals(4)) {

                            holder.Tv_charge_thur.setText(Utils.getPriceFormatter(getAreaDayList.get(i).getDelivery_charge()));

                        } else if (getAreaDayList.get(i).getDay().equals(5)) {

                            holder.Tv_charge_fri.setText(Utils.getPriceFormatter(getAreaDayList.get(i).getDelivery_charge()));
                        } else if (getAreaDayList.get(i).getDay().equals(6)) {

                            holder.Tv_charge_sat.setText(Utils.getPriceFormatter(getAreaDayList.get(i).getDelivery_charge()));
                        } else if (getAreaDayList.get(i).getDay().equals(7)) {

                            holder.Tv_charge_sun.setText(Utils.getPriceFormatter(getAreaDayList.get(i).getDelivery_charge()));
                        }
                    }
                }

                // Each label is followed by ", " and the last two characters are cut. For example,
                // Mon and Wed give "Mon, Wed, " and then "Mon, Wed".
                StringBuilder commaSepValueBuilder = new StringBuilder();

                for (String s : values) {
                    commaSepValueBuilder.append(s);
                    commaSepValueBuilder.append(", ");
                }


                // With no labels the length would become -2, and setLength throws. The catch then
                // makes the quantity line visible instead.
                commaSepValueBuilder.setLength(commaSepValueBuilder.length() - 2);
                holder.tv_schedule_days.setText(commaSepValueBuilder.toString());

            }catch (Exception e){
                holder.mTvQuantity.setVisibility(View.VISIBLE);
                holder.Tv_heading_schedule.setVisibility(View.VISIBLE);

            }
        }
        // The address reads as the upper-cased title, then " :- ", then address, city and state
        // separated by commas. A null address leaves the view's previous text in place.
        if(activeSubsData.getAddresses() != null) {
            holder.mTvAddress.setText(activeSubsData.getAddresses().getTitle().toUpperCase() + " :- " + activeSubsData.getAddresses().getAddress() + ", " + activeSubsData.getAddresses().getCity() + ", " + activeSubsData.getAddresses().getState());
        }
        // Open-ended subscriptions (duration_id 0) hide the total price. All others show it
        // formatted.
        if(activeSubsData.getDuration_id()==0){
            holder.mTvPrice.setVisibility(View.GONE);
        }else {
            holder.mTvPrice.setVisibility(View.VISIBLE);
            holder.mTvPrice.setText(Utils.getPriceFormatter(activeSubsData.getSubscriptionTotalPrice()));
        }

        // The three screen types route the same way. An item with a non-empty day list, or with an
        // empty or null list and type 2, opens the edit fragment. An empty or null list with any
        // other type opens the detail fragment. Exceptions are only printed.
        holder.cv_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (typeScreen.equalsIgnoreCase("pause")) {

                        if (activeSubsData.getAreaDayList() == null || activeSubsData.getAreaDayList().isEmpty()) {



                                if(activeSubsData.getSubscriptionTypeId() == 2){

                                    Session.setFragmentTransaction(new AddToSubscriptionFragment_Edit(activeSubsData, typeScreen), "Addtofragment", "Milk", 1);

                                }else{
                                    Session.setFragmentTransaction(new ActivePauseSubsDetFragment(activeSubsData, typeScreen), "SubscriptionDetails", Constants.SUBSCRIPTION_REVIEW, 1);

                                }

                        } else {

                            Session.setFragmentTransaction(new AddToSubscriptionFragment_Edit(activeSubsData, typeScreen), "Addtofragment", "Milk", 1);

                        }
                    } else if (typeScreen.equalsIgnoreCase("active")) {

                        if (activeSubsData.getAreaDayList() == null || activeSubsData.getAreaDayList().isEmpty()) {


                            if(activeSubsData.getSubscriptionTypeId() == 2){

                                Session.setFragmentTransaction(new AddToSubscriptionFragment_Edit(activeSubsData, typeScreen), "Addtofragment", "Milk", 1);

                            }else{
                                Session.setFragmentTransaction(new ActivePauseSubsDetFragment(activeSubsData, typeScreen), "SubscriptionDetails", Constants.SUBSCRIPTION_REVIEW, 1);

                            }

                        } else {
                            Session.setFragmentTransaction(new AddToSubscriptionFragment_Edit(activeSubsData, typeScreen), "Addtofragment", "Milk", 1);
                        }
                    } else if (typeScreen.equalsIgnoreCase("cancel")) {

                        if (activeSubsData.getAreaDayList() == null || activeSubsData.getAreaDayList().isEmpty()) {



                            if(activeSubsData.getSubscriptionTypeId() == 2){
                                Session.setFragmentTransaction(new AddToSubscriptionFragment_Edit(activeSubsData, typeScreen), "Addtofragment", "Milk", 1);
                            }else{
                                Session.setFragmentTransaction(new ActivePauseSubsDetFragment(activeSubsData, typeScreen), "SubscriptionDetails", Constants.SUBSCRIPTION_REVIEW, 1);
                            }


                        } else {
                            Session.setFragmentTransaction(new AddToSubscriptionFragment_Edit(activeSubsData, typeScreen), "Addtofragment", "Milk", 1);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.Iv_invoice_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id for the invoice is taken from the address, so without an address
                // the tap does nothing.
                if (activeSubsData.getAddresses() == null) return;
                // The user and subscription ids are captured here and later go into the invoice
                // URL built by Dialog_popup.
                final int get_user_id=activeSubsData.getAddresses().getUserId();
                final  int get_sub_id=activeSubsData.getSubscriptionId();
                final Date get_start_date1;
                // The date part is parsed as dd-MM-yyyy and re-parsed through dd/MM/yyyy, giving
                // local midnight of that day. That value becomes the earliest selectable day in
                // both invoice pickers. A null start date or a parse failure opens no dialog.
                if(activeSubsData.getStartdate()!=null) {
                    String string_timestamp = activeSubsData.getStartdate();
                    String[] parts = string_timestamp.split("T");
                    String date = parts[0];
                    SimpleDateFormat formatter = new SimpleDateFormat( "dd-MM-yyyy" ,Locale.getDefault());
                    SimpleDateFormat formatter2 = new SimpleDateFormat("dd/MM/yyyy" ,Locale.getDefault());
                    Date sd1 = null;
                    try {
                        sd1 = formatter.parse(date);
                        get_start_date1 = formatter2.parse(formatter2.format(sd1));

                        Dialog_popup(get_user_id,get_sub_id,get_start_date1);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        // Days_Subscribed and subscription_type must be set before any resume dialog can open,
        // because the date picker reads those fields when the date field is tapped.
        holder.Btn_resume.setOnClickListener(view -> {
            //Days_subscribed

           Days_Subscribed(activeSubsData);

            subscription_type = activeSubsData.getSubscriptionTypeId();

            // For open-ended subscriptions there is no end-date check. When the item pays from
            // fastpay ("1"), the dialog opens only if the integration flag is on and the bank
            // detail status is 1. A status other than 1 shows the bank alert instead, and with the
            // flag off nothing happens.
            if(activeSubsData.getDuration_id() == 0) {


                if( activeSubsData.getPay_from_fastpay() != null && activeSubsData.getPay_from_fastpay().equalsIgnoreCase("1")){

                    if (Constants.TMC_FastPay_Integration) {

                        if (Constants.Bank_Detail_status == 1) {

                            Dialog_popup_resume_sub(activeSubsData);
                        } else {
                            Utils.show_bank_Alert_Popup(mActivity);
                        }
                    }
                }else {
                    Dialog_popup_resume_sub(activeSubsData);
                }

            }
            else{

                // The end date is parsed at local midnight and compared with the current instant.
                // An end date of today therefore already counts as ended, and only the ended alert
                // is shown. A parse failure is only printed.
                Date currentTime = Calendar.getInstance().getTime();
                System.out.println("Current time => " + currentTime);
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String str_enddate = activeSubsData.getEnddate();
                String[] parts_enddate = str_enddate.split("T");
                String dateenddate = parts_enddate[0];

                try {
                    Date strDate = df.parse(dateenddate);
                    if (strDate.before(currentTime)) {

                        Alerts.showCustomAlert(mActivity, mActivity.getResources().getString(R.string.subscription_ended),
                                mActivity.getResources().getColor(R.color.red));
                        Log.e("FINAL_VAL", "true");
                    } else {


                        // The same fastpay and bank-status gate as the open-ended branch decides
                        // whether the resume dialog opens.
                        if (activeSubsData.getPay_from_fastpay() != null && activeSubsData.getPay_from_fastpay().equalsIgnoreCase("1")) {

                            if (Constants.TMC_FastPay_Integration) {

                                if (Constants.Bank_Detail_status == 1) {
                                    Dialog_popup_resume_sub(activeSubsData);
                                } else {
                                    Utils.show_bank_Alert_Popup(mActivity);
                                }

                            }
                        } else {
                            Dialog_popup_resume_sub(activeSubsData);
                        }


                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

        });

    }
    /**
     * Sets up the resume date picker. The minimum is the date part of the first schedule entry's
     * order edit time, and the maximum comes from the duration. The selectable days come from the
     * alternate-day list or the weekday counters, and then the picker is shown. Any failure along
     * the way lands in the final catch, which re-enables the date field so the user can retry.
     */
    private  void DATE_PICK_NEW(SubscriptionsList subscriptionsList) {
        Calendar now = Calendar.getInstance();

        try {
         // The order edit time must hold at least two whitespace-separated tokens, and the first
         // is read as yyyy-MM-dd. With a single token, nextToken throws and the catch below
         // handles it.
         String  full_date = ((DeliverySchduleTimig) subscriptionsList.getDeliverySchduleTimig().get(0)).getOrder_edit_time();
         StringTokenizer tokenizer = new StringTokenizer(full_date);
         String date_new = tokenizer.nextToken();
         tokenizer.nextToken();



         SimpleDateFormat formatDate = new SimpleDateFormat( "yyyy-MM-dd" ,Locale.getDefault());
         Date sd = formatDate.parse(date_new);

         SimpleDateFormat formatter = new SimpleDateFormat( "dd-MM-yyyy" ,Locale.getDefault());
         // Round-tripping through dd-MM-yyyy leaves a Date at local midnight. It becomes the
         // picker's minimum day through startDate.
         Date sd1 = formatter.parse(formatter.format(sd));



         // The picker is initialised on today's date each time, whether it is new or reused.
         if (datePickerDialog == null) {
             datePickerDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
         }else{
             datePickerDialog.initialize(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
         }
         now.get(Calendar.YEAR);
         Calendar startDate = Calendar.getInstance();
         Calendar endDate = Calendar.getInstance();
         Calendar date = Calendar.getInstance();
         Date date2 =  date.getTime();



            // date_new now holds the subscription start date's part before "T". The alternate-day
            // branch splits it as year-month-day.
            String string_timestamp = subscriptionsList.getStartdate();
            String[] parts = string_timestamp.split("T");
            date_new = parts[0];

         SimpleDateFormat formatter2 = new SimpleDateFormat( "dd-MM-yyyy" ,Locale.getDefault());
         Date sd2 = formatter2.parse(date_new);

         startDate.setTime(sd1);
         datePickerDialog.setMinDate(startDate);

         // Open-ended subscriptions allow picking up to two years from now, keeping the current
         // time of day. Otherwise the limit is one day after the end date's midnight, set
         // identically for both subscription types.
         if(subscriptionsList.getDuration_id() == 0){

             endDate.add(Calendar.YEAR, 2);
             datePickerDialog.setMaxDate(endDate);

         }else{

             SimpleDateFormat formatDate_new = new SimpleDateFormat( "yyyy-MM-dd" ,Locale.getDefault());
             Date sd_enddate = formatDate_new.parse(subscriptionsList.getEnddate().split("T")[0]);
             endDate.setTime(sd_enddate);
             if(subscription_type == 2){
                 endDate.add(Calendar.DATE, 1);
             }else{
                 endDate.add(Calendar.DATE, 1);
             }

             datePickerDialog.setMaxDate(endDate);

         }



         // The delivery dates are generated from the subscription start date. Open-ended
         // subscriptions use 300 deliveries; others use the item's delivery count.
         if(subscription_type == 2){

             SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

             String[] string_d = date_new.split("-");
             final String   year_d = string_d[0];
             final String  mont_d = string_d[1];
             final String date_date = string_d[2];

             final int year = Integer.parseInt(year_d);

             final int month = Integer.parseInt(mont_d) - 1;
             final int day = Integer.parseInt(date_date);



             if(subscriptionsList.getDuration_id() == 0) {

                 Alternate_logic_to_calculate_days_in_calander(year,month,day,300);

             }else{

                 Alternate_logic_to_calculate_days_in_calander(year,month,day,subscriptionsList.getNo_of_delivery());

             }




             // The loop walks from the minimum day up to, but not including, endDate. Because
             // endDate is one day past the end date, the end date itself is visited. For example,
             // a range running through a Wednesday stops at Thursday's midnight. Each visited day
             // whose yyyy-MM-dd form is in the alternate list is passed to setSelectableDays.
             while (startDate.before(endDate))
             {
             String currentDates = dateFormat.format(new Date(startDate.getTimeInMillis()));

             Log.e("date is a ",currentDates);




                 for(int i=0;i<stringArray_alternate_days_available.length;i++) {

                     final String strValues_new = currentDates;

                     if(stringArray_alternate_days_available[i].equalsIgnoreCase(strValues_new)){
                         Calendar[] calendars = {startDate};
                         datePickerDialog.setSelectableDays(calendars);
                     }

                 }

             startDate.add(Calendar.DATE, 1);


             }

         }else {

             // A weekday is offered only when its counter from Days_Subscribed is nonzero. For
             // example, counters set only for Monday and Thursday pass just those weekdays in the
             // range to setSelectableDays.
             while (startDate.before(endDate))
             {
                 int currentDay = startDate.get(Calendar.DAY_OF_WEEK);

                 if(count_Monday != 0) {
                     if (currentDay == Calendar.MONDAY) {
                         Calendar[] calendars = {startDate};
                         datePickerDialog.setSelectableDays(calendars);
                     }
                 }
                 if(count_Tuesday != 0) {
                     if (currentDay == Calendar.TUESDAY) {
                         Calendar[] calendars = {startDate};
                         datePickerDialog.setSelectableDays(calendars);
                     }
                 }
                 if(count_Wednesday != 0) {
                     if (currentDay == Calendar.WEDNESDAY) {
                         Calendar[] calendars = {startDate};
                         datePickerDialog.setSelectableDays(calendars);
                     }
                 }
                 if(count_Thursday != 0) {
                     if (currentDay == Calendar.THURSDAY) {
                         Calendar[] calendars = {startDate};
                         datePickerDialog.setSelectableDays(calendars);
                     }
                 }
                 if(count_Friday != 0) {
                     if (currentDay == Calendar.FRIDAY) {
                         Calendar[] calendars = {startDate};
                         datePickerDialog.setSelectableDays(calendars);
                     }
                 }
                 if(count_Saturday != 0) {
                     if (currentDay == Calendar.SATURDAY) {
                         Calendar[] calendars = {startDate};
                         datePickerDialog.setSelectableDays(calendars);
                     }
                 }

                 if(count_Sunday != 0) {
                     if (currentDay == Calendar.SUNDAY) {

                         Calendar[] calendars = {startDate};
                         datePickerDialog.setSelectableDays(calendars);
                     }
                 }

                 startDate.add(Calendar.DATE, 1);
             }

         }

         // On cancel the cached picker is dropped and the resume date field is re-enabled, so the
         // next tap can open a picker again.
         datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
             @Override
             public void onCancel(DialogInterface dialog) {

                 Log.d("DatePickerDialog", "Dialog was cancelled");
                 datePickerDialog = null;
                 Edtxt_resume_startdate_popup.setEnabled(true);
             }
         });

         if (mActivity.getFragmentManager() != null) {
             // The picker is shown through the activity's support fragment manager.
             datePickerDialog.show(mActivity.getSupportFragmentManager(), "Datepickerdialog");
         }

     }catch (Exception e){
         Log.e("Print_exception",""+e);
         Edtxt_resume_startdate_popup.setEnabled(true);
     }

    }

    /**
     * Fills stringArray_alternate_days_available with no_of_delivery dates, every second day from
     * the given start, and stores the last one in end_date_final. The Calendar keeps the current
     * time of day, because set(y, m, d) changes only the date fields.
     */
    private void  Alternate_logic_to_calculate_days_in_calander(int select_year, int select_month, int select_day, int no_of_delivery) {

            Calendar calendar_start_date = Calendar.getInstance();
            ArrayList<Date> dates = new ArrayList<>();


            calendar_start_date.set(select_year,  select_month, select_day); //yyyy,MM,dd
            java.util.Date date_temp = calendar_start_date.getTime();

            // Stepping i by 2 up to twice the count gives exactly no_of_delivery dates. For
            // example, 3 deliveries give offsets 0, 2 and 4 days.
            int var = no_of_delivery * 2;

            // every second day starting from the start date
            for (int i = 0; i < var; i=i+2) {
                Date Add_one_day = addDays(date_temp, i);
                dates.add(Add_one_day);
                String inputDateStr = Utils.convertDate(Add_one_day.getTime(), "yyyy-MM-dd");
                Log.e("END_ALTERNATE", i+"  " + inputDateStr);
            }

            // The dates are generated in ascending order, so the sort keeps the list ascending
            // before it is formatted.
            Collections.sort(dates);
            ArrayList<String> dateList = new ArrayList<String>();
            for(int j = 0; j<dates.size() ; j++) {
                String date = new SimpleDateFormat("yyyy-MM-dd" ,Locale.getDefault()).format(dates.get(j));
                Log.e("Calculate_ALTERNATE:", "" + date);
                dateList.add(date);
            }
            stringArray_alternate_days_available = dateList.toArray(new String[dateList.size()]);

            int endPosition;
            // With no_of_delivery of zero or less the list is empty, and this index is -1. The get
            // throws, and DATE_PICK_NEW's catch handles it.
            endPosition = dates.size() - 1;
            Date endDate = dates.get(endPosition);

            end_date_final = new SimpleDateFormat("yyyy-MM-dd" ,Locale.getDefault()).format(endDate);
            Log.e("Cal_ALTERNATE_ENDDATE:", "" + end_date_final);
    }

    /**
     * Copies each listed day's quantity into the matching weekday counter, using 1 = Monday
     * through 7 = Sunday. Day numbers outside that range are ignored, and a null list leaves all
     * counters at zero.
     */
    private  void Days_Subscribed(SubscriptionsList subsData){

        count_Monday = 0;
        count_Tuesday = 0;
        count_Wednesday = 0;
        count_Thursday = 0;
        count_Friday = 0;
        count_Saturday = 0;
        count_Sunday = 0;

        List<AreaDay> getAreaDayList = subsData.getAreaDayList();
        if (getAreaDayList == null) return;

        for(int i=0;i<getAreaDayList.size();i++){
            // getDay() is compared with equals elsewhere, so it returns an object that is unboxed
            // here, and a null day would throw. A later entry for the same day overwrites an
            // earlier one.
            int selected_day = getAreaDayList.get(i).getDay();
            int selected_Quantity = getAreaDayList.get(i).getQuantity();

            Log.e("DAY_COUNT",""+selected_day);

            switch (selected_day) {

                case 1:
                    count_Monday = selected_Quantity;
                    break;
                case 2:
                    count_Tuesday = selected_Quantity;
                    break;
                case 3:
                    count_Wednesday = selected_Quantity;
                    break;
                case 4:
                    count_Thursday = selected_Quantity;
                    break;
                case 5:
                    count_Friday = selected_Quantity;
                    break;
                case 6:
                    count_Saturday = selected_Quantity;
                    break;
                case 7:
                    count_Sunday = selected_Quantity;
                    break;

            }

        }


    }
    /**
     * Reassigned each time a resume dialog opens. onDateSet and the picker callbacks always write
     * to the field of the most recently opened dialog.
     */
    TextView Edtxt_resume_startdate_popup;
    /**
     * Shows the resume dialog with a dimmed background. It can be dismissed with back but not by
     * touching outside. Its date field opens the picker, and the confirm control passes the picked
     * text on.
     */
    private  void  Dialog_popup_resume_sub(SubscriptionsList activeSubsData){

        try {
            final Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.dialog_resume_subscription);

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);

            ImageView Iv_cancel_dialog = (ImageView) dialog.findViewById(R.id.Iv_cancel_dialog);
          Edtxt_resume_startdate_popup = (TextView) dialog.findViewById(R.id.Edtxt_startdate);
            TextView Tv_download_invoice = (TextView) dialog.findViewById(R.id.Tv_download_invoice);



            Edtxt_resume_startdate_popup.setOnClickListener(view -> {
                // Disabled while the picker is up so a second tap cannot open another picker. It
                // is re-enabled on date set, on picker cancel, on setup failure, and on the close
                // icon.
                Edtxt_resume_startdate_popup.setEnabled(false);
                DATE_PICK_NEW(activeSubsData);
             });



            // The confirm control requires a picked date. It then dismisses the dialog and hands
            // the raw field text, in onDateSet's unpadded year-month-day form, together with the
            // item to Session.get_resume_sub_refresh.
            Tv_download_invoice.setOnClickListener(view -> {

                final String str_Startdate = Edtxt_resume_startdate_popup.getText().toString();

                if(str_Startdate.isEmpty()){

                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.str_select_resume_date), Toast.LENGTH_SHORT).show();

                }else {

                    dialog.dismiss();

                    Session.get_resume_sub_refresh(activeSubsData,str_Startdate);

                }
            });

            // Closing re-enables the date field, because a picker opened from this dialog may have
            // left it disabled.
            Iv_cancel_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Edtxt_resume_startdate_popup.setEnabled(true);
                }
            });

            dialog.show();

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Shows the invoice dialog. Both date pickers are limited to the range from the subscription
     * start day to now. Confirming checks the order and length of the range, then starts the
     * download activity with a built URL.
     */
    private  void  Dialog_popup(int get_user_id, int get_sub_id, Date get_start_date1){
        try {
            final Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.dialog_download_invoice);

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);


            ImageView Iv_cancel_dialog = (ImageView) dialog.findViewById(R.id.Iv_cancel_dialog);
            final TextView Tv_message = (TextView) dialog.findViewById(R.id.Tv_message);
            final TextView Edtxt_startdate = (TextView) dialog.findViewById(R.id.Edtxt_startdate);
            final TextView Edtxt_enddate = (TextView) dialog.findViewById(R.id.Edtxt_enddate);
            TextView Tv_download_invoice = (TextView) dialog.findViewById(R.id.Tv_download_invoice);
            FrameLayout Frame_layout_loader = (FrameLayout) dialog.findViewById(R.id.Frame_layout_loader);


            Edtxt_startdate.setOnClickListener(view -> {
                Calendar c = Calendar.getInstance();

                final  int year =c.get(Calendar.YEAR);
                final int month = c.get(Calendar.MONTH);
                final int day =c.get(Calendar.DAY_OF_MONTH);

             // The picked date is written as day/month/year without zero padding, with the month
             // moved from 0-based to 1-based.
             android.app.DatePickerDialog p=  new android.app.DatePickerDialog(mActivity, (view1, year1, monthOfYear, dayOfMonth) -> Edtxt_startdate.setText(dayOfMonth+"/"+(monthOfYear+1)+"/"+year1), year, month, day);
             p.getDatePicker().setMinDate(get_start_date1.getTime());
             p.getDatePicker().setMaxDate(System.currentTimeMillis());
             p.show();
             });

            Edtxt_enddate.setOnClickListener(view -> {
                Calendar c = Calendar.getInstance();

                final  int year =c.get(Calendar.YEAR);
                final int month = c.get(Calendar.MONTH);
                final int day =c.get(Calendar.DAY_OF_MONTH);

                android.app.DatePickerDialog p=  new android.app.DatePickerDialog(mActivity, (view12, year12, monthOfYear, dayOfMonth) -> Edtxt_enddate.setText(dayOfMonth+"/"+(monthOfYear+1)+"/"+year12), year, month, day);
                p.getDatePicker().setMinDate(get_start_date1.getTime());
                p.getDatePicker().setMaxDate(System.currentTimeMillis());
                p.show();



            });

            // Both dates are required. They are parsed with dd/MM/yyyy, which also accepts the
            // unpadded text the pickers write. A parse failure is only printed.
            Tv_download_invoice.setOnClickListener(view -> {

                String end_date = Edtxt_enddate.getText().toString();
                String start_date = Edtxt_startdate.getText().toString();

                if (start_date.isEmpty()) {
                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.field_empty), Toast.LENGTH_SHORT).show();

                }else if (end_date.isEmpty()) {
                    Toast.makeText(mActivity, mActivity.getResources().getString(R.string.field_empty), Toast.LENGTH_SHORT).show();


                } else {

                    try {
                        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy",Locale.getDefault());

                        Date date2 = formatter.parse(end_date);// end date
                        Date date3 = formatter.parse(start_date);// start date

                        // A start date after the end date shows the invalid-date note and keeps
                        // the dialog open.
                        if (date3.after(date2)) {
                            Tv_message.setVisibility(View.VISIBLE);
                            Tv_message.setText(mActivity.getResources().getString(R.string.note) + " " + mActivity.getResources().getString(R.string.invalid_date));

                        } else{

                                long diff = date2.getTime() - date3.getTime();


                                System.out.println ("Days: " + TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
                                // The millisecond difference is truncated to whole days, and at
                                // most 31 are allowed. For example, 1/1/Y to 1/2/Y is 31 days and
                                // passes, while 1/1/Y to 2/2/Y is 32 days and shows the
                                // maximum-range note.
                                if (TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) <= 31 ){

                                    Tv_message.setVisibility(View.GONE);
                                    Tv_message.setText("");

                                    dialog.dismiss();

                                    // The range is sent as start-end with the slash dates as
                                    // typed, for example date_range=1/1/Y-1/2/Y. The vendor id
                                    // comes from the session preferences with a default of 0.
                                    String url_download = Constants.SUBSCRIPTION_INVOICE_URL + "?date_range="+start_date+"-"+end_date+"" +
                                            "&sub_id="+get_sub_id+"&type=subscription&user_id="+get_user_id+"" +
                                            "&vendor_id="+new Session(mActivity).getPrefrences(Constants.VENDOR_ID,0);


                                    Intent intent = new Intent(mActivity, Download_Invoice_Activity.class);
                                    intent.putExtra("downloadurl", url_download);
                                    mActivity.startActivity(intent);

                                }else{

                                    Tv_message.setVisibility(View.VISIBLE);
                                    Tv_message.setText(mActivity.getResources().getString(R.string.note) + " " + mActivity.getResources().getString(R.string.maximun_range));


                                }



                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }

            });

            Iv_cancel_dialog.setOnClickListener(view -> dialog.dismiss());

            dialog.show();

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // Reads the size of the shared list on each call, so the list must not be null.
        return mActiveSubsDataList.size();
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {


        Edtxt_resume_startdate_popup.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
        Edtxt_resume_startdate_popup.setEnabled(true);
    }


    /**
     * Caches the card's views once per holder. The delivery-charge block is shown or hidden once,
     * from the global flag. activeIcon keeps the layout's original status drawable so the active
     * branch can restore it. The quantity line starts hidden.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private CardView cv_root;
        private TextView Tv_info_paused;
        private TextView mTvStatus;
        private TextView txt_end_date;
        private TextView mTvProductName;
        private TextView mTvStartDate;
        private TextView mTvQuantity;
        private TextView mTvAddress;
        private TextView mTvPrice;
        private ImageView imgProduct;
        private LinearLayout Linear_lay_delivery_charges;
        private LinearLayout Linear_paused_duration;
        private TextView tv_schedule_days;
        private TextView Tv_heading_schedule;
        private TextView Tv_charge_mon;
        private TextView Tv_charge_tues;
        private TextView Tv_charge_wed;
        private TextView Tv_charge_thur;
        private TextView Tv_charge_fri;
        private TextView Tv_charge_sat;
        private TextView Tv_charge_sun;

        private LinearLayout ll_delivery;
        private ImageView Iv_dropdown_dcharge;
        private ImageView ivActivePause;
        private Drawable activeIcon;
        private Button Btn_resume;
        private TextView Iv_invoice_download;

        public MyViewHolder(View view) {
            super(view);
            mTvAddress = (TextView) view.findViewById(R.id.tv_address);
            Tv_info_paused =(TextView) view.findViewById(R.id.Tv_info_paused);
            Linear_lay_delivery_charges = (LinearLayout) view.findViewById(R.id.Linear_lay_delivery_charges);
            ll_delivery = (LinearLayout) view.findViewById(R.id.ll_delivery);
            Linear_paused_duration = (LinearLayout) view.findViewById(R.id.Linear_paused_duration);

            if (Constants.FEATURE_DELIVERY_CHARGES) {
                Linear_lay_delivery_charges.setVisibility(View.VISIBLE);
            } else {
                Linear_lay_delivery_charges.setVisibility(View.GONE);
            }
            Tv_heading_schedule = (TextView) view.findViewById(R.id.Tv_heading_schedule);
            tv_schedule_days = (TextView) view.findViewById(R.id.tv_schedule_days);
            Iv_dropdown_dcharge = (ImageView) view.findViewById(R.id.Iv_dropdown_dcharge);
            mTvProductName =(TextView) view.findViewById(R.id.tv_productName);
            imgProduct = (ImageView) view.findViewById(R.id.img_product);
            Iv_invoice_download = (TextView) view.findViewById(R.id.Iv_invoice_download);
            Btn_resume = (Button) view.findViewById(R.id.Btn_resume);
            mTvQuantity = (TextView) view.findViewById(R.id.tv_quantity);
            txt_end_date = (TextView) view.findViewById(R.id.txt_end_date);
            mTvStatus = (TextView) view.findViewById(R.id.tv_status);
            mTvStartDate = (TextView) view.findViewById(R.id.txt_start_date);
            mTvPrice = (TextView) view.findViewById(R.id.tv_price);
            cv_root = (CardView) view.findViewById(R.id.cv_root);
            ivActivePause=(ImageView) view.findViewById(R.id.iv_act_pause);
            activeIcon = ivActivePause.getDrawable();



            Tv_charge_mon  = (TextView) view.findViewById(R.id.Tv_charge_mon);
            Tv_charge_tues = (TextView) view.findViewById(R.id.Tv_charge_tues);
            Tv_charge_wed  = (TextView) view.findViewById(R.id.Tv_charge_wed);
            Tv_charge_thur = (TextView) view.findViewById(R.id.Tv_charge_thur);
            Tv_charge_fri  = (TextView) view.findViewById(R.id.Tv_charge_fri);
            Tv_charge_sat = (TextView) view.findViewById(R.id.Tv_charge_sat);
            Tv_charge_sun  = (TextView) view.findViewById(R.id.Tv_charge_sun);


            mTvQuantity.setVisibility(View.GONE);



            // The arrow toggles the charge list. Opening rotates it to 180 degrees and closing
            // rotates it back to 0. The rotation is not reset on rebind.
            Iv_dropdown_dcharge.setOnClickListener(view1 -> {

                if (ll_delivery.getVisibility() == View.GONE) {
                    ll_delivery.setVisibility(View.VISIBLE);
                    Iv_dropdown_dcharge.animate().rotation(180).start();
                } else {
                    Iv_dropdown_dcharge.animate().rotation(0).start();
                    ll_delivery.setVisibility(View.GONE);
                }
            });





        }
    }
}
