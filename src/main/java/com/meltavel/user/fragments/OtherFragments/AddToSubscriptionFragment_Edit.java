package com.meltavel.user.fragments.OtherFragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;
import com.shuhart.stepview.StepView;
import com.meltavel.user.R;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.engine.ChangeSummaryListner;
import com.meltavel.user.engine.EndDateSelectionListener;
import com.meltavel.user.engine.OnUpdateAddAddressListener;
import com.meltavel.user.engine.OnUpdateAddressListener;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.EndDateModel.EndDateData;
import com.meltavel.user.models.getSubsStausResponse.SubscriptionStatusResponse;
import com.meltavel.user.models.newModels.AreaDay;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.meltavel.user.models.productCategoriesListFinalResponse.ProductChild;
import com.meltavel.user.models.responseActiveSubscriptions.SubscriptionsList;
import com.meltavel.user.models.responseProductDeliveryTime.ProductDeliveryTimeResponse;
import com.meltavel.user.models.responseProductDeliveryTime.ProvideDeliveryTimingCustomer;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Edit screen for one active subscription. It builds the pause dialog and the date picker that
 * limits which days can be chosen for a pause.
 */
public class AddToSubscriptionFragment_Edit extends Fragment implements View.OnClickListener, OnUpdateAddressListener,
        OnUpdateAddAddressListener, RetrofitPostDataListener, EndDateSelectionListener, ChangeSummaryListner,
        StepView.OnStepClickListener, DatePickerDialog.OnDateSetListener, AdapterView.OnItemSelectedListener,
        TraceFieldInterface
{
    //view item
    TextView tv_pick_time, tv_pick_date, tv_end_date,Edtxt_startdate_pause_popup,tv_summary;
    String[] startDate123;

    private ProductChild mSelectedChildProduct;
    TextView tvScheduleError;
    String final_edit_time;
    public ArrayList<Integer> deliveryIdsList;
    int total_occur;
    Dialog duration_dialog;
    RecyclerView rv_child_quantity;
    View View_First_Screen, View_Second_Screen, View_Third_Screen;
    RelativeLayout rl_date_picker, rl_time_picker, rl_end_date;
    Button btn_Back_Step, btn_Next_Step, btn_Reactive, btn_pause, btn_cancel, btn_edit_sub;

    CardView card_view_next_delivery;
    public LinearLayout rlTotalAmt;
    LinearLayout ll_summary, ll_delivery_address, Linear_lay_schedule, Linear_note_below_start_date, Linear_instructions;
    TextView txt_total_amount, Edtxt_enddate_pause_popup, tv_Amount_calculation, Tv_next_delivery, Tv_note_pause_popup, Tv_Address_Final_Submission, txt_instructions;
    public LinearLayout rl_total_amt;
    @BindView(R.id.txt_schedule)
    TextView txtSchedule;
    StepView stepView;
    public Trace _nr_trace;

    // Dialog
    private Dialog mDialog;

    private boolean mIsPrepaid;
    //Gson
    private Gson gson;

    private double mTotalPrice;

    private int mYear_start, mMonth_start, mDay_start;
    Date current_date;
    public static int mAddressId;
    private int mCalDay, mCalMonth, mCalYear;
    String enddate, startdate, end_date_final, start_DATE_FINAL, order_edit_status, str_price_value;
    private String summaryDetails, screenImage;

    private ApiService mApiService;
    // Session
    private Session mSession;
    DatePickerDialog datePickerDialog;

    String[] stringArray_alternate_days_available;
    List<AreaDay> areaDayList2;
    ImageView iv_edit_subs;

    private String address_status;
    private SubscriptionsList activeSubsData;
    AllCategoryProductsList selectedProduct;

    // view
    private Button Btn_Check_Tues, Btn_Check_Wed, Btn_Check_Thrus, Btn_Check_Fri, Btn_Check_Sat, Btn_Check_Sun, Btn_Check_Mon;

    private LinearLayout Linear_lay_Tues, Linear_lay_Wed, Linear_lay_Thrus, Linear_lay_Fri, Linear_lay_Sat, Linear_lay_Sun, Linear_lay_Mon, Linear_lay_Other_Days, Linear_lay_Alternate, Linear_lay_Note, Ll_discount_layout;

    /**
     * A subscription_type of 2 switches the pause picker to alternate-day dates. Any other value
     * makes each weekday selectable when that weekday's count is not zero.
     */
    private int count_Monday, count_Tuesday, count_Wednesday, count_Thursday, count_Friday, count_Saturday, count_Sunday, Total_quantity, subscription_type;

    private int occurrence_monday, occurrence_tuesday, occurrence_wednesday, occurrence_thursday, occurrence_friday, occurrence_saturday, occurrence_sunday;

    private ImageView img_add_quantity_Tues, img_minus_quantity_Tues, img_add_quantity_Wed, img_minus_quantity_Wed, img_add_quantity_Fri, img_minus_quantity_Fri, img_add_quantity_Thrus, img_minus_quantity_Thrus, img_add_quantity_Sat, img_minus_quantity_Sat, img_add_quantity_Sun, img_minus_quantity_Sun, img_add_quantity_Mon, img_minus_quantity_Mon, img_add_quantity_Alternate, img_minus_quantity_Alternate;

    EditText Edtxt_reason_other, Edtxt_reason_note_for_driver;

    private TextView txt_product_name, txt_per_kg, txt_out_stock, txt_product_desc, txt_customer_address, Tv_deliverycharges_message, Tv_subscription_total, Tv_discount_header, Tv_discount_applied;

    private ImageView iv_img_product;

    private Spinner spinner_cancel_reason;
    Spinner spinner_reason_note_for_driver;

    private TextView tv_quantity_count_Tues, tv_quantity_count_Wed, tv_quantity_count_Thrus, tv_quantity_count_Fri, tv_quantity_count_Sat, tv_quantity_count_Sun, tv_quantity_count_Mon, tv_quantity_count_Alternate;

    boolean instock_value = false;

    CheckBox check_box_Infinite;

    int count_Alternate = 0;
    private int durationId;
    int area_id = 0;
    double SumTotal_final = 0.0;
    private List<String> list_cancel_reason, list_reason_for_driver;

    String str_message_for_cancel_sub;

    String SCREEN_STATUS = "";
    private Type type;

    Unbinder unbinder;
    private LinearLayout Linear_lay_delivery_charges;
    List<ProvideDeliveryTimingCustomer> newList = new ArrayList<>();
    boolean check_time_interval = false, check_date_interval = false;
    int total_duration1 = 0;
    boolean skip_pause_date = false;
    /**
     * Tells which pause field opened the picker. The click handlers set exactly one of these to
     * true before showing it, and every exit from the pause dialog clears both.
     */
    boolean select_startdate_for_pause_sub = false, select_enddate_for_pause_sub = false;
    private List<CustomerInfoResponse> customerList;
    private SubscriptionStatusResponse subsStatusResponse;
    private String userStatusType, minimum_amount = "0";
    private String str_delivery_charge = "0";
    private ProductDeliveryTimeResponse deliveryTimeResponse;
    private ArrayList<String> deliveryTimeNameList;
    private ArrayList<EndDateData> mEndDateList = new ArrayList<>();
    private String selectedDate = "";
    private ProductChild mSelectedChildTierProduct;
    private EndDateData model_endDateData;
    private JSONArray jsonArray_Days;
    private JSONObject json_obj_mon, json_obj_tues, json_obj_wed, json_obj_thrus, json_obj_fri, json_obj_sat, json_obj_sun;

    View rootView;
    public static String mApiIdentify;
    private long mLastClickTime = 0;
    private String sub_cat_name = "";

    private int currentStep = 0;

    /**
     * Moves by calendar days in the device time zone, rolling over month and year ends. Adding 3
     * to the 30th of a 31-day month gives the 2nd of the next month.
     */
    public static Date addDays(Date date, int days)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, days); //minus number would decrement the days
        return cal.getTime();
    }

    /**
     * Returns true when okth equals okcheck or falls after okcheck and strictly before okyk. The
     * window includes its start but not its end. okcheck and okyk must use a colon ("09:00 AM")
     * and okth a dot ("10.30 AM"). With those values and "11:00 AM" as the end, the result is
     * true, while "11.00 AM" gives false. AM/PM markers are parsed with the device locale. Any
     * parse failure returns false.
     */
    public static boolean checkTimeValid(String okcheck, String okyk, String okth) {

        boolean sncd = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a",Locale.getDefault());
            Date d1 = sdf.parse(okcheck);
            Log.e("TEST TIME", "" + d1.getTime());
            Date d2 = sdf.parse(okyk);

            SimpleDateFormat sdf1 = new SimpleDateFormat("hh.mm a",Locale.getDefault());
            Date d3 = sdf1.parse(okth);

            Log.e("TEST TIME", "" + d1.getTime() + " nnnnnnnn " + d2.getTime());
            // A plain string match counts as valid before any time comparison is made.
            if (okcheck.equals(okth) || d3.equals(d1)) {

                sncd = true;

            } else if (d3.after(d1)) {
                if(d3.before(d2)){
                    sncd = true;
                }

            } else if (d3.before(d1)) {
                sncd = false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sncd;
    }

    /**
     * The screen needs activeSubsData. The pause picker reads its start date, end date, duration
     * id and delivery count.
     */
    public AddToSubscriptionFragment_Edit(SubscriptionsList activeSubsData, String screenImage)
    {
        this.activeSubsData = activeSubsData;
        this.screenImage = screenImage;
        Log.e("SCREEN_IMAGE", screenImage);
    }
    /**
     * Fragment re-creation calls this public no-argument constructor. activeSubsData and
     * screenImage stay null in this case.
     */
    public AddToSubscriptionFragment_Edit()
    {
    }

    private void DATE_picker_for_pause_startdate()
    {
        Calendar now = Calendar.getInstance(); // Gets the current date and time


        // One picker instance is reused across openings and re-initialised to today. The cancel
        // listener drops it, so the next opening builds a fresh one.
        if (datePickerDialog == null)
        {
            datePickerDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), // Initial
                    now.get(Calendar.MONTH), // Initial
                    now.get(Calendar.DAY_OF_MONTH) // Initial

            );
        } else {
            datePickerDialog.initialize(this, now.get(Calendar.YEAR), // Initial
                    now.get(Calendar.MONTH), // Initial
                    now.get(Calendar.DAY_OF_MONTH) // Initial day
            );
        }
        Calendar min_and_max_date=Calendar.getInstance();
        Calendar maxdate3=Calendar.getInstance();

        try {
            Date today=Calendar.getInstance().getTime();//getting date

            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
            String[] hh=activeSubsData.getStartdate().split("T");
            Date formatSubStartDate=new SimpleDateFormat("dd-MM-yyyy",Locale.getDefault()).parse(hh[0]);

           // The earliest pickable day is the later of today and the subscription start date.
           if (today.after(formatSubStartDate))
           {
                datePickerDialog.setMinDate(min_and_max_date);
            }
            else
            {
                min_and_max_date.setTime(formatSubStartDate);
                datePickerDialog.setMinDate(min_and_max_date);
            }


            // Duration id 0 is open-ended: the picker reaches two years ahead, and the
            // alternate-day list below is built from 300 deliveries.
            if(activeSubsData.getDuration_id() == 0){
                maxdate3.add(Calendar.YEAR,2);
                datePickerDialog.setMaxDate(maxdate3);
            }
            else {
                String subEndDate=activeSubsData.getEnddate().split("T")[0];
                Date formatSubEndDate=new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).parse(subEndDate);

                maxdate3.setTime(formatSubEndDate);
                // Both branches add the same single day, so the day after the end date is also
                // inside the picker's range.
                if(subscription_type == 2){
                    maxdate3.add(Calendar.DATE, 1);
                }
                else {
                    maxdate3.add(Calendar.DATE, 1);
                }
                datePickerDialog.setMaxDate(maxdate3);


            }

        } catch (ParseException exc) {
            exc.printStackTrace();
        }

        if(subscription_type == 2) {


            SimpleDateFormat formatter_date_check = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());

            String[] sd = activeSubsData.getStartdate().split("T")[0].split("-");

            int sys = Integer.parseInt(sd[0]);
            // Calendar months start at 0, so a month field of 03 becomes 2 (March).
            int smm = Integer.parseInt(sd[1])-1;
            int sds = Integer.parseInt(sd[2]);

            if(activeSubsData.getDuration_id() == 0){
                Alternate_logic_to_calculate_days_in_calander(sys,smm,sds,300);
            }else {
                Alternate_logic_to_calculate_days_in_calander(sys, smm, sds, activeSubsData.getNo_of_delivery());
            }

            // only the computed alternate delivery days are selectable
            while (min_and_max_date.before(maxdate3)) {
                Date result = new Date(min_and_max_date.getTimeInMillis());
                String sd1 = formatter_date_check.format(result);
                Log.e("date is a ", sd1);

                // Only days that match an entry of stringArray_alternate_days_available as a
                // yyyy-MM-dd string are passed to the picker.
                for (int i = 0; i < stringArray_alternate_days_available.length; i++) {
                    if(stringArray_alternate_days_available[i].equalsIgnoreCase(sd1)){

                        Calendar[] disabledDays = {min_and_max_date};

                        datePickerDialog.setSelectableDays(disabledDays);

                    }

                }
                min_and_max_date.add(Calendar.DATE, 1);

            }

        }
        else {


            // only weekdays with a quantity are selectable
            while (min_and_max_date.before(maxdate3)) {
                final int week = min_and_max_date.get(Calendar.DAY_OF_WEEK);

                if (count_Monday != 0 && week == 2) {
                    Calendar[] disabledDays = {min_and_max_date};
                    datePickerDialog.setSelectableDays(disabledDays);

                }
                if (count_Tuesday != 0 && week == 3) {
                    Calendar[] disabledDays = {min_and_max_date};
                    datePickerDialog.setSelectableDays(disabledDays);

                }

                if (count_Wednesday != 0 && week == 4) {
                    Calendar[] disabledDays = {min_and_max_date};
                    datePickerDialog.setSelectableDays(disabledDays);

                }

                if (count_Thursday != 0 && week == 5) {
                    Calendar[] disabledDays = {min_and_max_date};
                    datePickerDialog.setSelectableDays(disabledDays);

                }
                if (count_Friday != 0 && week == 6) {
                    Calendar[] disabledDays = {min_and_max_date};
                    datePickerDialog.setSelectableDays(disabledDays);

                }

                if (count_Saturday != 0 && week == 7) {
                    Calendar[] disabledDays = {min_and_max_date};
                    datePickerDialog.setSelectableDays(disabledDays);

                }

                if (count_Sunday != 0 && week == 1) {
                    Calendar[] disabledDays = {min_and_max_date};
                    datePickerDialog.setSelectableDays(disabledDays);

                }


                min_and_max_date.add(Calendar.DATE, 1);

            }


        }



        // The two date fields are disabled when clicked so that a second picker cannot be opened.
        // In this method, cancelling is what enables them again.
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.d("DatePickerDialog", "Dialog was cancelled");
                datePickerDialog = null;
                Edtxt_startdate_pause_popup.setEnabled(true);
                Edtxt_enddate_pause_popup.setEnabled(true);

            }
        });

        // When the fragment is not attached there is no manager, and the picker is not shown.
        if (getFragmentManager() != null) {
            datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        }

    }

    /**
     * Fills stringArray_alternate_days_available with delivery_days dates, two days apart,
     * starting at the given date, and stores the last one in end_date_final. Three deliveries give
     * offsets 0, 2 and 4 days, so end_date_final is the start plus 4 days. delivery_days must be
     * at least 1, because an empty list makes the last-element lookup throw.
     */
    private void Alternate_logic_to_calculate_days_in_calander(int startday, int startmonth, int startyear, int delivery_days)
    {
        Calendar cal = Calendar.getInstance();
        ArrayList<Date> alternateDates = new ArrayList<>();
        cal.set(startyear, startmonth, startday);
        Date startDate = cal.getTime();

        // one delivery every second day
        for (int i = 0; i < delivery_days * 2; i += 2) {
            Date date = addDays(startDate, i);
            alternateDates.add(date);
            Log.e("END_ALTERNATE", i + "  " + Utils.convertDate(date.getTime(), "yyyy-MM-dd"));
        }
        // The loop already adds dates in ascending order, so this sort does not change their
        // order.
        Collections.sort(alternateDates);

        ArrayList<String> formattedDates = new ArrayList<>();
        for (int i = 0; i < alternateDates.size(); i++) {
            String formatted = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(alternateDates.get(i));
            Log.e("Calculate_ALTERNATE:", "" + formatted);
            formattedDates.add(formatted);
        }
        stringArray_alternate_days_available = formattedDates.toArray(new String[formattedDates.size()]);

        end_date_final = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(alternateDates.get(alternateDates.size() - 1));
        Log.e("Cal_ALTERNATE_ENDDATE:", "" + end_date_final);
    }

    /**
     * Pause dialog. The user picks a pause start and an optional resume date, or skips dates.
     * Every path that pauses posts the status "paused" and sets SCREEN_STATUS to "pause".
     */
    private void Dialog_popup_Pause_two() {

        try {
            Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.dialog_pause_subscription_two);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            // The back button closes the dialog, but a tap outside it does not.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            ImageView Iv_cancel_dialog = dialog.findViewById(R.id.Iv_cancel_dialog);

            TextView Tv_message = dialog.findViewById(R.id.Tv_message);
            Edtxt_startdate_pause_popup = dialog.findViewById(R.id.Edtxt_startdate);
            Edtxt_enddate_pause_popup = dialog.findViewById(R.id.Edtxt_enddate);
            TextView Tv_download_invoice = dialog.findViewById(R.id.Tv_download_invoice);
            Tv_note_pause_popup = dialog.findViewById(R.id.Tv_note);
            TextView tv_skip = dialog.findViewById(R.id.Tv_skip);
            FrameLayout Frame_layout_loader = dialog.findViewById(R.id.Frame_layout_loader);

            Edtxt_startdate_pause_popup.setOnClickListener(view -> {
                Edtxt_startdate_pause_popup.setEnabled(false);
                select_startdate_for_pause_sub = true;
                select_enddate_for_pause_sub = false;
                DATE_picker_for_pause_startdate();
            });
            Edtxt_enddate_pause_popup.setOnClickListener(view -> {
                Edtxt_enddate_pause_popup.setEnabled(false);
                select_enddate_for_pause_sub = true;
                select_startdate_for_pause_sub = false;
                DATE_picker_for_pause_startdate();
            });


            Tv_download_invoice.setOnClickListener(v -> {
                enddate = Edtxt_enddate_pause_popup.getText().toString();
                startdate = Edtxt_startdate_pause_popup.getText().toString();

                // A start date is required. Nothing is posted and the dialog stays open until one
                // is set.
                if (startdate.isEmpty()) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.select_pause_date), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The end date is only checked when it has text and its field is not GONE.
                // Otherwise the pause is posted with the start date alone.
                if (!Edtxt_enddate_pause_popup.getText().toString().isEmpty() && Edtxt_enddate_pause_popup.getVisibility() != View.GONE) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                    Date strDate1, strDate2;
                    try {
                        strDate1 = sdf.parse(enddate);
                        strDate2 = sdf.parse(startdate);
                        if (!Edtxt_enddate_pause_popup.getText().toString().isEmpty()) {
                            // The resume date has to fall strictly after the pause date. An
                            // earlier date and the same date each show their own message and keep
                            // the dialog open.
                            if (strDate2.after(strDate1)) {
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.invalid_date), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        if (!Edtxt_enddate_pause_popup.getText().toString().isEmpty()) {
                            if (strDate2.equals(strDate1)) {
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.invalid_pause_resume), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // The dialog is dismissed and the picker flags cleared before the request
                        // is posted.
                        dialog.dismiss();
                        select_enddate_for_pause_sub = false;
                        select_startdate_for_pause_sub = false;
                        skip_pause_date = false;
                        userStatusType = "paused";
                        SCREEN_STATUS = "pause";
                        postPauseSubsStatus(userStatusType);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {

                    dialog.dismiss();
                    select_enddate_for_pause_sub = false;
                    select_startdate_for_pause_sub = false;
                    skip_pause_date = false;
                    userStatusType = "paused";
                    SCREEN_STATUS = "pause";

                    postPauseSubsStatus(userStatusType);
                }
            });

            tv_skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    select_enddate_for_pause_sub = false;
                    select_startdate_for_pause_sub = false;
                    // Skipping posts the pause with skip_pause_date set and no date check,
                    // whatever the fields hold.
                    skip_pause_date = true;
                    userStatusType = "paused";
                    SCREEN_STATUS = "pause";

                    postPauseSubsStatus(userStatusType);
                }
            });

            // Closing with the icon only clears the picker flags. No status is changed and nothing
            // is posted.
            Iv_cancel_dialog.setOnClickListener(view -> {
                select_enddate_for_pause_sub = false;
                select_startdate_for_pause_sub = false;
                dialog.dismiss();
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
