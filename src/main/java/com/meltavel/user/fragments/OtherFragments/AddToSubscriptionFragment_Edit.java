/*
 * Shows one existing subscription and lets the customer pause it, cancel it with a reason, or edit
 * and reactivate it through a two-step flow: quantities per day first, then the delivery schedule.
 * onCreateView fills the screen from the SubscriptionsList given to the constructor and starts
 * several requests. Every reply comes back through setApiPostResponse, routed by the identifier
 * string the request was sent with. Pause and cancel post the new status straight away, while
 * edits and reactivations only build a JSON payload and hand it to SelectPaymentMethodActivity.
 * Shared fields carry the per-weekday counts, the yyyy-MM-dd dates, the computed total and the
 * date-picker mode flags between the dialogs, callbacks and pricing routines.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.agent.android.tracing.TraceMachine;
import com.shuhart.stepview.StepView;
import com.meltavel.user.R;
import com.meltavel.user.activity.ChangeAddressActivity;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.activity.SelectPaymentMethodActivity;
import com.meltavel.user.adapters.DurationAdapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.ChangeSummaryListner;
import com.meltavel.user.engine.EndDateSelectionListener;
import com.meltavel.user.engine.OnUpdateAddAddressListener;
import com.meltavel.user.engine.OnUpdateAddressListener;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.EndDateModel.EndDateData;
import com.meltavel.user.models.EndDateModel.EndDateResponse;
import com.meltavel.user.models.Others.DeliveryCharge_Model;
import com.meltavel.user.models.cancelSubscriptionResponse.CancelSubscription_Main;
import com.meltavel.user.models.getSubsStausResponse.SubscriptionStatusResponse;
import com.meltavel.user.models.newModels.AreaDay;
import com.meltavel.user.models.newModels.MainResponseDaysData;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.meltavel.user.models.productCategoriesListFinalResponse.ProductChild;
import com.meltavel.user.models.responseActiveSubscriptions.SubscriptionsList;
import com.meltavel.user.models.responseProductDeliveryTime.ProductDeliveryTimeResponse;
import com.meltavel.user.models.responseProductDeliveryTime.ProvideDeliveryTimingCustomer;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.AppController;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Edit screen for one active subscription (activeSubsData): the user pauses, cancels, reactivates
 * or edits it in steps. Which actions appear depends on screenImage. It builds the pause dialog
 * and the date picker that limits which days can be chosen for a pause.
 */
public class AddToSubscriptionFragment_Edit extends Fragment implements View.OnClickListener, OnUpdateAddressListener,
        OnUpdateAddAddressListener, RetrofitPostDataListener, EndDateSelectionListener, ChangeSummaryListner,
        StepView.OnStepClickListener, DatePickerDialog.OnDateSetListener, AdapterView.OnItemSelectedListener,
        TraceFieldInterface
{
    //view item
    TextView tv_pick_time, tv_pick_date, tv_end_date,Edtxt_startdate_pause_popup,tv_summary;
    /**
     * Holds the two halves of the first schedule's delivery-timing text after splitting on "To".
     * Index 0 is the window start and index 1 its end; both are trimmed before checkTimeValid
     * compares them with the current time.
     */
    String[] startDate123;

    /**
     * Child product chosen through changeSummary. When it is set, each submit builder sends its id
     * as pro_child_id; when it is null that key is left out of the payload.
     */
    private ProductChild mSelectedChildProduct;
    TextView tvScheduleError;
    /**
     * Time part of the schedule's order-edit deadline, appended to the not-editable alert. It
     * stays null when the schedule has no edit time.
     */
    String final_edit_time;
    /**
     * Delivery schedule ids, of which only element 0 is ever sent, as delivery_schdule_ids.
     * onCreateView seeds it from the subscription's own schedule, and a slot click in
     * showDeliveryTimeDialog replaces the whole list with the picked slot's id, so it must not be
     * empty when a payload is built.
     */
    public ArrayList<Integer> deliveryIdsList;
    /**
     * Units over the whole weekday subscription, computed in DaysBetweenDate as the sum of each
     * weekday's quantity times the number of times that weekday occurs. It is sent as quantity and
     * is the divisor for the per-unit discount price.
     */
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

    /**
     * Read from the is_prepaid preference in onCreateView, defaulting to false when the preference
     * is absent.
     */
    private boolean mIsPrepaid;
    //Gson
    private Gson gson;

    /**
     * Starting total taken from the subscription in onCreateView and shown formatted in
     * txt_total_amount.
     */
    private double mTotalPrice;

    /**
     * Parts of the chosen start date. mMonth_start is 1-based (January is 1), so
     * getSelectedEndDate subtracts one before calling Alternate_logic but passes it unchanged to
     * Calculate_End_DATE, which subtracts one itself.
     */
    private int mYear_start, mMonth_start, mDay_start;
    /**
     * Moment onCreateView ran; it is compared with the subscription start to decide
     * check_date_interval.
     */
    Date current_date;
    /**
     * Static, so the address id is shared by every instance and survives this fragment. It is set
     * from the subscription's address in onCreateView and again when an address is picked.
     */
    public static int mAddressId;
    /**
     * Start-date parts read in the endDate reply. The month is already 0-based there, ready for
     * Calendar.set in updateTotalPrice.
     */
    private int mCalDay, mCalMonth, mCalYear;
    /**
     * start_DATE_FINAL and end_date_final hold yyyy-MM-dd text sent as start_date and enddate.
     * enddate and startdate hold the pause dialog's field texts. order_edit_status is "yes" when
     * pause, cancel and edit are allowed. str_price_value is the unit price as text, parsed with
     * Double.parseDouble wherever a total is computed.
     */
    String enddate, startdate, end_date_final, start_DATE_FINAL, order_edit_status, str_price_value;
    /**
     * screenImage picks the action set and is compared without case against "active", "pause" and
     * "cancel". summaryDetails is the sentence shown in tv_summary and sent as summary by the
     * confirm payloads.
     */
    private String summaryDetails, screenImage;

    private ApiService mApiService;
    // Session
    private Session mSession;
    /**
     * Shared by the pause picker and the start-date picker. It is created on first use,
     * re-initialized on later opens, and set to null when the user cancels so the next open builds
     * a fresh instance.
     */
    DatePickerDialog datePickerDialog;

    /**
     * yyyy-MM-dd text of every alternate delivery day, filled by
     * Alternate_logic_to_calculate_days_in_calander and matched against each day the pause picker
     * walks through.
     */
    String[] stringArray_alternate_days_available;
    /**
     * Area delivery days, where getDay() uses 1 for Monday through 7 for Sunday, unlike
     * Calendar.DAY_OF_WEEK where Sunday is 1. It starts as the subscription's list and is replaced
     * by the getdaysByArea reply.
     */
    List<AreaDay> areaDayList2;
    ImageView iv_edit_subs;

    /**
     * Status text of the subscription's address; "0" blocks reactivation with the address-disabled
     * alert.
     */
    private String address_status;
    /**
     * Subscription being shown. onCreateView reads it without a null check, so the fragment needs
     * the two-argument constructor before its view is created.
     */
    private SubscriptionsList activeSubsData;
    AllCategoryProductsList selectedProduct;

    // view
    private Button Btn_Check_Tues, Btn_Check_Wed, Btn_Check_Thrus, Btn_Check_Fri, Btn_Check_Sat, Btn_Check_Sun, Btn_Check_Mon;

    private LinearLayout Linear_lay_Tues, Linear_lay_Wed, Linear_lay_Thrus, Linear_lay_Fri, Linear_lay_Sat, Linear_lay_Sun, Linear_lay_Mon, Linear_lay_Other_Days, Linear_lay_Alternate, Linear_lay_Note, Ll_discount_layout;

    /**
     * Per-weekday quantities, each kept at zero or more by the minus buttons. Total_quantity is
     * their sum at the Next step. subscription_type 2 selects the alternate-day layout and
     * pricing; any other value selects the weekday one.
     */
    private int count_Monday, count_Tuesday, count_Wednesday, count_Thursday, count_Friday, count_Saturday, count_Sunday, Total_quantity, subscription_type;

    /**
     * How often each weekday falls between the start and the computed end date, both ends
     * included, as filled by DaysBetweenDate.
     */
    private int occurrence_monday, occurrence_tuesday, occurrence_wednesday, occurrence_thursday, occurrence_friday, occurrence_saturday, occurrence_sunday;

    private ImageView img_add_quantity_Tues, img_minus_quantity_Tues, img_add_quantity_Wed, img_minus_quantity_Wed, img_add_quantity_Fri, img_minus_quantity_Fri, img_add_quantity_Thrus, img_minus_quantity_Thrus, img_add_quantity_Sat, img_minus_quantity_Sat, img_add_quantity_Sun, img_minus_quantity_Sun, img_add_quantity_Mon, img_minus_quantity_Mon, img_add_quantity_Alternate, img_minus_quantity_Alternate;

    EditText Edtxt_reason_other, Edtxt_reason_note_for_driver;

    private TextView txt_product_name, txt_per_kg, txt_out_stock, txt_product_desc, txt_customer_address, Tv_deliverycharges_message, Tv_subscription_total, Tv_discount_header, Tv_discount_applied;

    private ImageView iv_img_product;

    private Spinner spinner_cancel_reason;
    Spinner spinner_reason_note_for_driver;

    private TextView tv_quantity_count_Tues, tv_quantity_count_Wed, tv_quantity_count_Thrus, tv_quantity_count_Fri, tv_quantity_count_Sat, tv_quantity_count_Sun, tv_quantity_count_Mon, tv_quantity_count_Alternate;

    /**
     * True only when the subscription reports stock above zero; reactivation requires it.
     */
    boolean instock_value = false;

    CheckBox check_box_Infinite;

    /**
     * Quantity per alternate-day delivery; the minus button never lets it drop below 1.
     */
    int count_Alternate = 0;
    /**
     * Duration id sent as duration_id. It is set from the subscription's own duration in the
     * endDate reply and from the picked entry in getSelectedEndDate.
     */
    private int durationId;
    /**
     * Area id taken from the subscription's address; sent as area_id and used to ask the server
     * which weekdays that area serves.
     */
    int area_id = 0;
    /**
     * Price the finite payloads send. DaysBetweenDate or Alternate_logic recompute it, discounts
     * included, and it is reset to zero whenever the schedule is cleared, which blocks the finite
     * submit until a duration is chosen again.
     */
    double SumTotal_final = 0.0;
    /**
     * Reason lists for the two spinners. Index 0 is a prompt and the last entry is the "others"
     * string, which opens a free-text field in onItemSelected.
     */
    private List<String> list_cancel_reason, list_reason_for_driver;

    /**
     * Cancellation reason sent as reason, taken from the typed text or from the spinner choice.
     */
    String str_message_for_cancel_sub;

    /**
     * Action in flight, "pause", "cancel" or "active". It is set before the status request so the
     * status reply can choose the message and the next screen.
     */
    String SCREEN_STATUS = "";
    /**
     * Gson type for List<CustomerInfoResponse>, used to read the stored customer list.
     */
    private Type type;

    Unbinder unbinder;
    private LinearLayout Linear_lay_delivery_charges;
    /**
     * Delivery slots from the latest productDeliveryTime reply, cleared and refilled on each
     * non-empty reply; showDeliveryTimeDialog builds one radio button per entry.
     */
    List<ProvideDeliveryTimingCustomer> newList = new ArrayList<>();
    /**
     * Set once in onCreateView: check_time_interval by checkTimeValid on the first schedule's
     * window and the current time, check_date_interval true once the subscription start is not
     * after now.
     */
    boolean check_time_interval = false, check_date_interval = false;
    /**
     * Number of deliveries for the chosen duration, set in getSelectedEndDate: days as given,
     * weeks times 7, months times 30 and years times 364. For example 2 weeks gives 14 deliveries.
     */
    int total_duration1 = 0;
    /**
     * True when the pause dialog's skip action was used, so both pause dates go out as "0".
     */
    boolean skip_pause_date = false;
    /**
     * Tell onDateSet which pause-dialog field the picked date belongs to. When both are false the
     * date is taken as the new subscription start.
     */
    boolean select_startdate_for_pause_sub = false, select_enddate_for_pause_sub = false;
    /**
     * Stored customer list; element 0 supplies user_id and token to every request built here.
     */
    private List<CustomerInfoResponse> customerList;
    private SubscriptionStatusResponse subsStatusResponse;
    /**
     * minimum_amount and str_delivery_charge come from the getDeliveryCharges reply as text. A
     * minimum of "0" hides the charge notice and makes return_delivery_charge_status return false
     * for every day.
     */
    private String userStatusType, minimum_amount = "0";
    private String str_delivery_charge = "0";
    /**
     * Latest productDeliveryTime reply; the time picker opens only when it holds at least one
     * slot.
     */
    private ProductDeliveryTimeResponse deliveryTimeResponse;
    /**
     * Labels built on each slot click; only element 0 is shown in the time field.
     */
    private ArrayList<String> deliveryTimeNameList;
    /**
     * Durations from the endDate reply. Each reply appends to this list, and showDurationDialog
     * lists its entries.
     */
    private ArrayList<EndDateData> mEndDateList = new ArrayList<>();
    /**
     * Start date picked in onDateSet, as yyyy-MM-dd; the slot reply compares it with today's date.
     */
    private String selectedDate = "";
    private ProductChild mSelectedChildTierProduct;
    /**
     * Chosen duration. Its name picks the unit and its discount fields feed the totals.
     * DaysBetweenDate and Alternate_logic read it without a null check while
     * Constants.discounts_on_deliveries is on.
     */
    private EndDateData model_endDateData;
    /**
     * Per-day objects sent as custom_days; rebuilt as a new array before each submit.
     */
    private JSONArray jsonArray_Days;
    /**
     * Built by getJson_Object_days_quantity with day, quantity and delivery_price keys;
     * GET_DAYS_QUANTITY then puts the ones for days the area serves into jsonArray_Days.
     */
    private JSONObject json_obj_mon, json_obj_tues, json_obj_wed, json_obj_thrus, json_obj_fri, json_obj_sat, json_obj_sun;

    /**
     * Inflated layout. initUi finds several views through this field, so onCreateView must assign
     * it before calling initUi.
     */
    View rootView;
    /**
     * Static, so it holds the identifier of the last request started by any instance. Each request
     * also passes its own identifier to RetrofitPostCallBack, and that identifier is what
     * setApiPostResponse branches on.
     */
    public static String mApiIdentify;
    /**
     * elapsedRealtime of the last accepted start-date tap, used by the 2000 ms repeat-tap guard in
     * onClick.
     */
    private long mLastClickTime = 0;
    private String sub_cat_name = "";

    /**
     * Index of the StepView step on screen; with the two steps set in initUi it stays 0 or 1.
     */
    private int currentStep = 0;

    /**
     * Returns a date shifted by whole days through Calendar.add, so month and year ends roll over.
     * For example, the 30th of a 30-day month plus 2 gives the 2nd of the next month. The Date
     * passed in is not changed, because the Calendar works on its own copy of the time.
     */
    public static Date addDays(Date date, int days)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, days); //minus number would decrement the days
        return cal.getTime();
    }

    /**
     * Returns true when the third time equals the window start or falls strictly between start and
     * end. okcheck and okyk are parsed as "hh:mm a", and okth as "hh.mm a", the form onCreateView
     * formats the current time in. Only time of day is compared, so for a window that runs past
     * midnight, a time after its start gives false. For example "09:00 AM", "11:00 AM", "10.15 AM"
     * gives true and "08.30 AM" gives false. Any parse failure leaves the result false.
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
            // The string compare catches identical text, and the Date compare catches the same
            // time of day written with the other separator.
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
     * Supplies the subscription and the screen mode, which onCreateView reads before anything
     * else.
     */
    public AddToSubscriptionFragment_Edit(SubscriptionsList activeSubsData, String screenImage)
    {
        this.activeSubsData = activeSubsData;
        this.screenImage = screenImage;
        Log.e("SCREEN_IMAGE", screenImage);
    }
    public AddToSubscriptionFragment_Edit()
    {
    }

    /**
     * Opens the date picker for either pause field. The minimum is today, or the subscription
     * start when that is later. The maximum is two years ahead for an open-ended subscription
     * (duration_id 0), otherwise the day after its end date. The days in between are walked:
     * alternate-day subscriptions match the computed delivery dates, and others match weekdays
     * with a non-zero quantity; each match is passed to setSelectableDays. onDateSet receives the
     * pick, guided by the pause flags the caller set.
     */
    private void DATE_picker_for_pause_startdate()
    {
        Calendar now = Calendar.getInstance(); // Gets the current date and time


        // The picker is reused after its first show; the cancel listener below clears it so that
        // cancelling forces a new instance next time.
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
        // min_and_max_date becomes the minimum and is then moved forward by the walk below;
        // maxdate3 is where the walk stops.
        Calendar min_and_max_date=Calendar.getInstance();
        Calendar maxdate3=Calendar.getInstance();

        try {
            Date today=Calendar.getInstance().getTime();//getting date

            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
            // The start date before the "T" is read as dd-MM-yyyy, while the end date further down
            // is read as yyyy-MM-dd.
            String[] hh=activeSubsData.getStartdate().split("T");
            Date formatSubStartDate=new SimpleDateFormat("dd-MM-yyyy",Locale.getDefault()).parse(hh[0]);

           // A start already in the past leaves the minimum at today, so no past day can be
           // picked.
           if (today.after(formatSubStartDate))
           {
                datePickerDialog.setMinDate(min_and_max_date);
            }
            else
            {
                min_and_max_date.setTime(formatSubStartDate);
                datePickerDialog.setMinDate(min_and_max_date);
            }


            // Open-ended subscriptions have no end date, so the picker range stops two years out.
            if(activeSubsData.getDuration_id() == 0){
                maxdate3.add(Calendar.YEAR,2);
                datePickerDialog.setMaxDate(maxdate3);
            }
            else {
                String subEndDate=activeSubsData.getEnddate().split("T")[0];
                Date formatSubEndDate=new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).parse(subEndDate);

                maxdate3.setTime(formatSubEndDate);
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

            // sd[0] is the day and sd[2] the year, matching the dd-MM-yyyy start date, and the
            // month becomes 0-based for Calendar.
            String[] sd = activeSubsData.getStartdate().split("T")[0].split("-");

            int sys = Integer.parseInt(sd[0]);
            int smm = Integer.parseInt(sd[1])-1;
            int sds = Integer.parseInt(sd[2]);

            // Open-ended subscriptions get 300 alternate delivery days; the others get their
            // delivery count.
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

                for (int i = 0; i < stringArray_alternate_days_available.length; i++) {
                    if(stringArray_alternate_days_available[i].equalsIgnoreCase(sd1)){

                        // The one-element array holds min_and_max_date itself, the same calendar
                        // this loop then moves forward.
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
                // Calendar numbers Sunday 1 through Saturday 7, so week == 2 is Monday and week ==
                // 1 is Sunday.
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



        // Cancelling re-enables both pause fields, which a tap disabled to stop a second picker
        // from opening.
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.d("DatePickerDialog", "Dialog was cancelled");
                datePickerDialog = null;
                Edtxt_startdate_pause_popup.setEnabled(true);
                Edtxt_enddate_pause_popup.setEnabled(true);

            }
        });

        // Without a fragment manager the picker is not shown and the tapped field stays disabled.
        if (getFragmentManager() != null) {
            datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        }

    }

    /**
     * Lists delivery_days dates two days apart, beginning on the given start, and stores them as
     * yyyy-MM-dd text in stringArray_alternate_days_available; the last one becomes
     * end_date_final. For example, a start on the 1st with 3 deliveries gives the 1st, 3rd and
     * 5th, and the 5th is the end. delivery_days must be at least 1, because the last list element
     * is read.
     */
    private void Alternate_logic_to_calculate_days_in_calander(int startday, int startmonth, int startyear, int delivery_days)
    {
        Calendar cal = Calendar.getInstance();
        ArrayList<Date> alternateDates = new ArrayList<>();
        // Calendar.set takes year, month and day, here startyear, startmonth and startday; the
        // pause picker passes the start date's day as startday and its year as startyear.
        cal.set(startyear, startmonth, startday);
        Date startDate = cal.getTime();

        // one delivery every second day
        for (int i = 0; i < delivery_days * 2; i += 2) {
            Date date = addDays(startDate, i);
            alternateDates.add(date);
            Log.e("END_ALTERNATE", i + "  " + Utils.convertDate(date.getTime(), "yyyy-MM-dd"));
        }
        // The dates are built in ascending order; the sort keeps the last element the latest date.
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
     * Shows the pause dialog with start and end date fields, a submit action, a skip action and a
     * close icon. Submit needs a start date, and when the end field is visible and filled, the
     * start must be strictly before the end. Submit and skip both post status "paused", skip with
     * both dates sent as "0". The close icon only resets the picker mode flags.
     */
    private void Dialog_popup_Pause_two() {

        try {
            Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.dialog_pause_subscription_two);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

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

            // Disabling the field until a date is set or the picker is cancelled stops a second
            // picker; the flags send the picked date to this field in onDateSet.
            Edtxt_startdate_pause_popup.setOnClickListener(view -> {
                Edtxt_startdate_pause_popup.setEnabled(false);
                select_startdate_for_pause_sub = true;
                select_enddate_for_pause_sub = false;
                DATE_picker_for_pause_startdate();
            });
            // Same for the end field: the flags make onDateSet write the pick here.
            Edtxt_enddate_pause_popup.setOnClickListener(view -> {
                Edtxt_enddate_pause_popup.setEnabled(false);
                select_enddate_for_pause_sub = true;
                select_startdate_for_pause_sub = false;
                DATE_picker_for_pause_startdate();
            });


            // Tv_download_invoice serves as this dialog's submit action; both dates are re-read
            // from the fields.
            Tv_download_invoice.setOnClickListener(v -> {
                enddate = Edtxt_enddate_pause_popup.getText().toString();
                startdate = Edtxt_startdate_pause_popup.getText().toString();

                if (startdate.isEmpty()) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.select_pause_date), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The end field is hidden and holds "0" when the chosen start is the
                // subscription's last day, so that case skips the comparison and sends "0" as the
                // end.
                if (!Edtxt_enddate_pause_popup.getText().toString().isEmpty() && Edtxt_enddate_pause_popup.getVisibility() != View.GONE) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                    Date strDate1, strDate2;
                    try {
                        // Both are parsed as yyyy-MM-dd; onDateSet writes month and day without
                        // leading zeros, and SimpleDateFormat still reads single digits there.
                        strDate1 = sdf.parse(enddate);
                        strDate2 = sdf.parse(startdate);
                        if (!Edtxt_enddate_pause_popup.getText().toString().isEmpty()) {
                            // A start after the end is rejected, for example a start on the 10th
                            // with an end on the 5th.
                            if (strDate2.after(strDate1)) {
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.invalid_date), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        if (!Edtxt_enddate_pause_popup.getText().toString().isEmpty()) {
                            // Equal dates are rejected as well, so the end must be strictly later
                            // than the start.
                            if (strDate2.equals(strDate1)) {
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.invalid_pause_resume), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        dialog.dismiss();
                        select_enddate_for_pause_sub = false;
                        select_startdate_for_pause_sub = false;
                        // Each posting path resets the mode flags so later picks go to the
                        // start-date handling in onDateSet, and sets SCREEN_STATUS before posting
                        // so the status reply shows the pause message.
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
                    // skip_pause_date makes postPauseSubsStatus send "0" for both pause dates.
                    skip_pause_date = true;
                    userStatusType = "paused";
                    SCREEN_STATUS = "pause";

                    postPauseSubsStatus(userStatusType);
                }
            });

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

    /**
     * Builds the screen from activeSubsData: schedule, notes, the actions allowed by screenImage,
     * edit deadline, product details, quantities, dates and address. It then starts the
     * delivery-charge, reason-list, delivery-timing and duration requests. Quantity buttons start
     * hidden and disabled until edit or reactivate turns them on. 500 ms later, CALL_AFTER_DELAY
     * clears the schedule on non-active screens.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        try {
            // Opens a trace with the tracing library. If the _nr_trace field is not present at run
            // time, the NoSuchFieldError fallback traces without it; exitMethod before the return
            // closes the trace.
            TraceMachine.enterMethod(_nr_trace, "AddToSubscriptionFragment_Edit#onCreateView", null );
        } catch (NoSuchFieldError e) {
            TraceMachine.enterMethod(null, "AddToSubscriptionFragment_Edit#onCreateView", null);
        }
        rootView = inflater.inflate(R.layout.fragment_add_to_subscription_new_edit, container, false);
        // initUi runs before ButterKnife.bind, which is what fills txtSchedule.
        initUi(rootView);
        unbinder = ButterKnife.bind(this, rootView);

        gson = new Gson();
        type = new TypeToken<List<CustomerInfoResponse>>() {}.getType();
        // Hides the activity's basket and search icons while this screen is shown.
        MainActivity.sFlBasket.setVisibility(View.GONE);
        MainActivity.sIvSearch.setVisibility(View.GONE);

        // Cleared here and set again further down when the subscription has an address.
        AppController.mAddressId="";
        mSession = new Session(getActivity());
        mIsPrepaid = (boolean) mSession.getPrefrences("is_prepaid", false);

        deliveryIdsList=new ArrayList<Integer>();


        // Registers this fragment for changeSummary callbacks.
        Session.setChangeSummary(this);


        // Back press leads to an ActivePauseSubsFragment built with 5.
        Session.setFragmentOnBackpress(new ActivePauseSubsFragment(5),"ActivePause Fragment","",1);
        // Parses the stored customer JSON. Every request reads element 0, so the preference must
        // hold at least one customer.
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);

        Session.setToolbarOnTop();
        Utils.setTitle(getActivity(), false, activeSubsData.getProductName());
        // The API service must exist before the requests started further down.
        mApiService = RestClient.getClient().create(ApiService.class);
        Session.setRetrofit(this);

        Linear_lay_schedule.setVisibility(View.VISIBLE);


        // The text from Utils.getQuantity must parse as an int, or onCreateView throws here.
        Total_quantity= Integer.parseInt(Utils.getQuantity(activeSubsData.getProductQuantity()));

        SumTotal_final = activeSubsData.getSubscriptionTotalPrice();
        txt_total_amount.setText(Utils.getPriceFormatter(activeSubsData.getSubscriptionTotalPrice()));

        // Unit price kept as text for the pricing routines and return_delivery_charge_status.
        str_price_value=String.valueOf(activeSubsData.getPricePerUnit());

        mTotalPrice = activeSubsData.getSubscriptionTotalPrice();
        txt_total_amount.setText(Utils.getPriceFormatter(mTotalPrice));

        // Only the first schedule entry is used. Its timing text is split on the literal "To", and
        // index 0 and 1 are the two ends of the window.
        if(activeSubsData.getDeliverySchduleTimig()!=null && activeSubsData.getDeliverySchduleTimig().get(0).getDeliveryTimingBetween()!=null){

            String first = activeSubsData.getDeliverySchduleTimig().get(0).getDeliveryTimingBetween().split("To")[0];
            String last = activeSubsData.getDeliverySchduleTimig().get(0).getDeliveryTimingBetween().split("To")[1];

            Log.e("FIRST_LAST", "TIME " + first + " LAST >>" + last);

            String time_value_Set="";
            // With Constants.Hr_24_Format the window is shown through
            // Utils.return_24_Hr_Format_AMPM_time; otherwise the raw timing text is shown.
            if(Constants.Hr_24_Format){

                time_value_Set=Utils.return_24_Hr_Format_AMPM_time(first, last);

            }else{
                String delivery_time_coming = activeSubsData.getDeliverySchduleTimig().get(0).getDeliveryTimingBetween();
                time_value_Set=delivery_time_coming;
            }

            txtSchedule.setText(activeSubsData.getDeliverySchduleTimig().get(0).getName()+" ("+time_value_Set+") ");
        }


        // Notes are shown after a black instructions label, rendered as HTML through
        // Html.fromHtml.
        if(activeSubsData.getNotes()!=null && !activeSubsData.getNotes().isEmpty()){

            Linear_instructions.setVisibility(View.VISIBLE);


            String instruct_str = "<font color='" + "#000000" + "'>" + getResources().getString(R.string.instructions) + "</font> " + activeSubsData.getNotes();

            txt_instructions.setText(Html.fromHtml(instruct_str));

        }else{

            Linear_instructions.setVisibility(View.GONE);


        }


        // active shows pause, cancel (unless a vendor setting hides it), edit and the next
        // delivery; pause shows reactivate and cancel; cancel shows no actions. Next stays hidden
        // until edit or reactivate turns it on.
        if(screenImage.equalsIgnoreCase("active")){

            btn_pause.setVisibility(View.VISIBLE);
            // A vendor setting of "1" hides cancel on both the active and the pause screen.
            if(Constants.Vendor_settings_hide_ord_sub_cancel_btn.equalsIgnoreCase("1")){
                btn_cancel.setVisibility(View.GONE);

            }else{
                btn_cancel.setVisibility(View.VISIBLE);

            }
            btn_Next_Step.setVisibility(View.GONE);

            Linear_note_below_start_date.setVisibility(View.VISIBLE);


            // Under the new order flow the edit action is a button, otherwise an icon; both lead
            // to the same handler.
            if(Constants.TMC_new_order_flow_functionality) {
                btn_edit_sub.setVisibility(View.VISIBLE);
            }else{
                iv_edit_subs.setVisibility(View.VISIBLE);

            }

            btn_Reactive.setVisibility(View.GONE);


            // The next-delivery card shows only when the schedule gives a non-empty next-delivery
            // text.
            if(activeSubsData.getDeliverySchduleTimig().get(0).getNext_delivery()!=null){



                if(activeSubsData.getDeliverySchduleTimig().get(0).getNext_delivery().isEmpty()){
                    card_view_next_delivery.setVisibility(View.GONE);

                }else{
                    card_view_next_delivery.setVisibility(View.VISIBLE);

                    Tv_next_delivery.setText(activeSubsData.getDeliverySchduleTimig().get(0).getNext_delivery());

                }

            }else{
                card_view_next_delivery.setVisibility(View.GONE);

                Tv_next_delivery.setText("");

            }


        }else if(screenImage.equalsIgnoreCase("pause")){

            btn_Reactive.setVisibility(View.VISIBLE);
            btn_pause.setVisibility(View.GONE);

            if(Constants.Vendor_settings_hide_ord_sub_cancel_btn.equalsIgnoreCase("1")){
                btn_cancel.setVisibility(View.GONE);

            }else{
                btn_cancel.setVisibility(View.VISIBLE);

            }
            btn_Next_Step.setVisibility(View.GONE);
            iv_edit_subs.setVisibility(View.GONE);

            btn_edit_sub.setVisibility(View.GONE);


        }else if(screenImage.equalsIgnoreCase("cancel")){

            btn_Reactive.setVisibility(View.GONE);
            btn_pause.setVisibility(View.GONE);

            btn_cancel.setVisibility(View.GONE);
            btn_Next_Step.setVisibility(View.GONE);


            iv_edit_subs.setVisibility(View.GONE);

            btn_edit_sub.setVisibility(View.GONE);

        }


        // A null edit status counts as "no", which blocks pause, cancel and edit with the deadline
        // alert.
        if (activeSubsData.getDeliverySchduleTimig().get(0).getOrder_edit_status() != null) {
            order_edit_status = activeSubsData.getDeliverySchduleTimig().get(0).getOrder_edit_status();

        } else {
            order_edit_status = "no";
        }


        // StringTokenizer splits on whitespace; text with fewer than three tokens throws
        // NoSuchElementException here.
        if (activeSubsData.getDeliverySchduleTimig().get(0).getOrder_edit_time() != null) {
        StringTokenizer st = new StringTokenizer(activeSubsData.getDeliverySchduleTimig().get(0).getOrder_edit_time());
        String str = st.nextToken();
        String str1 = st.nextToken();
        String str2 = st.nextToken();
        Log.e("DATE_TOKEN", "" + str);
        // Keep only the time part (second and third tokens) of the edit deadline
        final_edit_time = str1 + " " + str2;

    }


        startDate123=activeSubsData.getDeliverySchduleTimig().get(0).getDeliveryTimingBetween().split("To");

        System.out.println("startDate123: " + startDate123[0].trim());
        System.out.println("startDate123_two: " + startDate123[1].trim());




        // Current time in the "hh.mm a" form that checkTimeValid expects for its third argument.
        String currentDate = new SimpleDateFormat("hh.mm a", Locale.getDefault()).format(new Date());
        current_date = new Date();
        System.out.println("startDate123_Current" + currentDate);

        check_time_interval = checkTimeValid(startDate123[0].trim(), startDate123[1].trim(), currentDate);
        System.out.println("startDate123_check " + check_time_interval);

        txt_per_kg.setText(Utils.getPriceFormatter(activeSubsData.getPricePerUnit()) + " / " + Utils.getQuantity(activeSubsData.getWeight()) + " " + activeSubsData.getProduct_unit().toString());


        if(activeSubsData.getChild_name()!=null && !activeSubsData.getChild_name().trim().isEmpty()){


            txt_product_name.setText(activeSubsData.getProductName()+" ("+ activeSubsData.getChild_name().trim()+")");

        }else{

            txt_product_name.setText(activeSubsData.getProductName());

        }

        if(activeSubsData.getImage()!=null && !activeSubsData.getImage().isEmpty()){
            Utils.loadImageByGlideCategory(getActivity(), iv_img_product, activeSubsData.getImage());

        }

        try{

            // getInStock is unboxed here; a null value or any other failure is caught and leaves
            // instock_value false.
            if(activeSubsData.getInStock().intValue() <= 0){
                txt_out_stock.setVisibility(View.VISIBLE);
                instock_value=false;
            }else{
                instock_value=true;
                txt_out_stock.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        // A non-empty dsId seeds deliveryIdsList and shows the current slot in the time field; the
        // id must parse as an int.
        if (!activeSubsData.getDeliverySchduleTimig().get(0).getDsId().equalsIgnoreCase("")) {
            deliveryIdsList.add(Integer.parseInt(activeSubsData.getDeliverySchduleTimig().get(0).getDsId()));



            String first = activeSubsData.getDeliverySchduleTimig().get(0).getDeliveryTimingBetween().split("To")[0];
            String last = activeSubsData.getDeliverySchduleTimig().get(0).getDeliveryTimingBetween().split("To")[1];

            Log.e("FIRST_LAST", "TIME " + first + " LAST >>" + last);

            String time_value_Set="";
            if(Constants.Hr_24_Format){

                time_value_Set=Utils.return_24_Hr_Format_AMPM_time(first, last);

            }else{
                String delivery_time_coming = activeSubsData.getDeliverySchduleTimig().get(0).getDeliveryTimingBetween();
                time_value_Set=delivery_time_coming;
            }
            tv_pick_time.setText(activeSubsData.getDeliverySchduleTimig().get(0).getName()+" ("+time_value_Set+") ");

        }

        try {
            // Type 2 shows the single alternate quantity row; otherwise the weekday rows are
            // filled from the area day list, which also asks the server which weekdays the area
            // serves.
            subscription_type = activeSubsData.getSubscriptionTypeId();
            if (activeSubsData.getSubscriptionTypeId() == 2) {
                Linear_lay_Alternate.setVisibility(View.VISIBLE);
                Linear_lay_Other_Days.setVisibility(View.GONE);

                Days_Subscribed_Alternate();

            } else if (activeSubsData.getAreaDayList() != null) {
                Linear_lay_Alternate.setVisibility(View.GONE);
                Linear_lay_Other_Days.setVisibility(View.VISIBLE);

                Days_Subscribed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The start date comes as dd-MM-yyyy before the "T" and is rewritten to yyyy-MM-dd in
        // start_DATE_FINAL. Any failure in this block skips the rest of it, leaving the end date
        // and summary unset.
        String dateStr = "";
        try {
            String dateStr_one = activeSubsData.getStartdate();

            dateStr = dateStr_one.split("T")[0];
            tv_pick_date.setText(dateStr);


            SimpleDateFormat curFormater = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            SimpleDateFormat curFormater_final = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date dateObj = curFormater.parse(dateStr);


            long time_before_or_after = dateObj.getTime();
            Log.e("Date specified", "" + time_before_or_after);


            // check_date_interval is false only while the start still lies in the future.
            if (current_date.before(dateObj)) {

                check_date_interval = false;
                System.err.println("Date specified Subcription about to start");
            } else {

                check_date_interval = true;
                System.err.println("Date specified Subcription started");
            }


            start_DATE_FINAL = curFormater_final.format(dateObj);


            System.out.println("SUBMIT FINAL DATE_EDIT_2 > " + curFormater_final.format(dateObj));
            String date_start_UI = Utils.return_date_format_UI(start_DATE_FINAL);
            tv_pick_date.setText(date_start_UI);


            // Parts of the yyyy-MM-dd text; mMonth_start stays 1-based.
            String arr[] = start_DATE_FINAL.split("-");
            String day = arr[2];
            String months = arr[1];
            String year = arr[0];
            mDay_start = Integer.parseInt(day);
            mYear_start = Integer.parseInt(year);
            mMonth_start = Integer.parseInt(months);


            SimpleDateFormat currentFor_infinite = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            // The end date is already yyyy-MM-dd before the "T", so it is only reformatted.
            Date dateObj2 = currentFor_infinite.parse(activeSubsData.getEnddate().split("T")[0]);
            end_date_final = currentFor_infinite.format(dateObj2);

            Ll_discount_layout.setVisibility(View.GONE);
            rl_total_amt.setVisibility(View.VISIBLE);
            ll_summary.setVisibility(View.VISIBLE);


            String date_start_UI_two = Utils.return_date_format_UI(start_DATE_FINAL);
            String date_start_UI_three = Utils.return_date_format_UI(end_date_final);

            // Summary text: product, unit, total and both dates in the display format.
            summaryDetails = getResources().getString(R.string.smry) + " " + activeSubsData.getProductName().trim() + " (" + activeSubsData.getUnitName() + ") for "
                    + Utils.getPriceFormatter(SumTotal_final)
                    + " from " + date_start_UI_two
                    + " to " + date_start_UI_three;

            tv_summary.setText(summaryDetails);


        } catch (Exception e) {
            e.printStackTrace();

        }

        rl_time_picker.setVisibility(View.VISIBLE);
        rl_date_picker.setVisibility(View.VISIBLE);
        rl_date_picker.setEnabled(true);

        ll_delivery_address.setVisibility(View.VISIBLE);

        // These three requests start one after another; each reply comes back to
        // setApiPostResponse under its own identifier.
        CALL_API_DeliveryCharges();
        call_API_cancelreasonlist();
        call_API_predefined_reason();

        // Takes the address from the subscription into the static mAddressId and
        // AppController.mAddressId, then asks for delivery slots, a request that needs both that
        // id and the start_DATE_FINAL set above.
        if (activeSubsData.getAddresses() != null) {
            txt_customer_address.setText(activeSubsData.getAddresses().getTitle().toUpperCase() + " :- " + activeSubsData.getAddresses().getAddress().trim() + ", " + activeSubsData.getAddresses().getCity().trim() + ", " + activeSubsData.getAddresses().getState().trim());
            mAddressId = activeSubsData.getAddresses().getId();

            address_status= activeSubsData.getAddresses().getStatus();

            AppController.mAddressId = String.valueOf(activeSubsData.getAddresses().getId());

            getProductDeliveryTiming();


        }

        if (mIsPrepaid && activeSubsData.getProductType() != 2) {

            getEndDateData();

        } else {
            getEndDateData();
        }


        // Registers this fragment with Session for both address callbacks.
        Session.setListenerAddress(this);
        Session.setAddListenerAddress(this);



        // Quantities are read-only at first; edit or reactivate enables and shows these buttons.
        img_minus_quantity_Mon.setEnabled(false);
        img_minus_quantity_Tues.setEnabled(false);
        img_minus_quantity_Wed.setEnabled(false);
        img_minus_quantity_Thrus.setEnabled(false);
        img_minus_quantity_Fri.setEnabled(false);
        img_minus_quantity_Sat.setEnabled(false);
        img_minus_quantity_Sun.setEnabled(false);
        img_minus_quantity_Alternate.setEnabled(false);

        img_add_quantity_Alternate.setEnabled(false);
        img_add_quantity_Mon.setEnabled(false);
        img_add_quantity_Tues.setEnabled(false);
        img_add_quantity_Wed.setEnabled(false);
        img_add_quantity_Thrus.setEnabled(false);
        img_add_quantity_Fri.setEnabled(false);
        img_add_quantity_Sat.setEnabled(false);
        img_add_quantity_Sun.setEnabled(false);


        img_minus_quantity_Alternate.setVisibility(View.GONE);
        img_add_quantity_Alternate.setVisibility(View.GONE);
        img_minus_quantity_Mon.setVisibility(View.GONE);
        img_minus_quantity_Tues.setVisibility(View.GONE);
        img_minus_quantity_Wed.setVisibility(View.GONE);
        img_minus_quantity_Thrus.setVisibility(View.GONE);
        img_minus_quantity_Fri.setVisibility(View.GONE);
        img_minus_quantity_Sat.setVisibility(View.GONE);
        img_minus_quantity_Sun.setVisibility(View.GONE);

        img_add_quantity_Mon.setVisibility(View.GONE);
        img_add_quantity_Tues.setVisibility(View.GONE);
        img_add_quantity_Wed.setVisibility(View.GONE);
        img_add_quantity_Thrus.setVisibility(View.GONE);
        img_add_quantity_Fri.setVisibility(View.GONE);
        img_add_quantity_Sat.setVisibility(View.GONE);
        img_add_quantity_Sun.setVisibility(View.GONE);

        // Open-ended subscriptions keep the hidden infinite box checked, hide the end date and
        // total, and show the open-ended summary instead.
        if (activeSubsData.getDuration_id() == 0) {
            if(Constants.TMC_new_order_flow_functionality) {
                check_box_Infinite.setVisibility(View.GONE);
            }else {
                check_box_Infinite.setVisibility(View.GONE);
            }

            check_box_Infinite.setClickable(false);
            check_box_Infinite.setFocusable(false);
            check_box_Infinite.setChecked(true);
            rl_end_date.setVisibility(View.GONE);
            tv_end_date.setText("");
            rl_total_amt.setVisibility(View.GONE);
            ll_summary.setVisibility(View.VISIBLE);

            String date_start_UI = Utils.return_date_format_UI(start_DATE_FINAL);
            summaryDetails = getResources().getString(R.string.infinite_sub_summary_mess) + " " + activeSubsData.getProductName().trim() + " ("+activeSubsData.getUnitName()+") "+getResources().getString(R.string.infinite_sub_summary_mess2)+
                    " " + date_start_UI;
            tv_summary.setText(summaryDetails);

        } else {
            check_box_Infinite.setVisibility(View.GONE);
        }




        // With no start date only an alert shows. Checked hides the end date and total, shows the
        // open-ended summary and, with the charge feature on and a non-zero minimum, the
        // delivery-charge notice; unchecked shows the end date and hides the notice, total and
        // summary.
        check_box_Infinite.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (tv_pick_date.getText().toString().isEmpty()) {
                Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.validation_start_date), getResources().getColor(R.color.red));
            } else if (isChecked) {
                rl_end_date.setVisibility(View.GONE);
                tv_end_date.setText("");
                rl_total_amt.setVisibility(View.GONE);
                ll_summary.setVisibility(View.VISIBLE);

                if(Constants.FEATURE_DELIVERY_CHARGES) {


                    if (!minimum_amount.equalsIgnoreCase("0")) {

                        Linear_lay_delivery_charges.setVisibility(View.VISIBLE);

                        Tv_deliverycharges_message.setText(getResources().getString(R.string.str_charge_message)+" "+Utils.getPriceFormatter(Double.parseDouble(str_delivery_charge))+" "+getResources().getString(R.string.str_charge_message1)+" "+Utils.getPriceFormatter(Double.parseDouble(minimum_amount)));


                    } else {
                        Linear_lay_delivery_charges.setVisibility(View.GONE);

                    }

                }else{
                    Linear_lay_delivery_charges.setVisibility(View.GONE);


                }



                String date_start_UI = Utils.return_date_format_UI(start_DATE_FINAL);
                summaryDetails =getResources().getString(R.string.infinite_sub_summary_mess)+" "+selectedProduct.getName().trim() + " ("+selectedProduct.getUnit().getName()+") "+getResources().getString(R.string.infinite_sub_summary_mess2)+
                        " " + date_start_UI;

                tv_summary.setText(summaryDetails);

            } else {
                rl_end_date.setVisibility(View.VISIBLE);
                Linear_lay_delivery_charges.setVisibility(View.GONE);
                rl_total_amt.setVisibility(View.GONE);
                ll_summary.setVisibility(View.GONE);
            }
        });




        // Pause needs a live product (status other than 0), a configurable value present and other
        // than 2, and edit status "yes". Otherwise the matching alert shows; the edit-status alert
        // names final_edit_time.
        btn_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (activeSubsData.getProductStatus() == 0) {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.deleted_product), getResources().getColor(R.color.red));
                } else if (activeSubsData.getIsConfigurable() != null && activeSubsData.getIsConfigurable() != 2) {
                    if (order_edit_status.equalsIgnoreCase("yes")) {
                        openDialogForPause();
                    } else {
                        Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_not_edit) + " " + final_edit_time.trim(), getResources().getColor(R.color.red));
                    }
                } else {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_tier), getResources().getColor(R.color.red));
                }
            }
        });

        // Cancel runs the same three checks as pause and opens the cancel confirmation.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (activeSubsData.getProductStatus() == 0) {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.deleted_product), getResources().getColor(R.color.red));
                } else if (activeSubsData.getIsConfigurable() != null && activeSubsData.getIsConfigurable() != 2) {
                    if (order_edit_status.equalsIgnoreCase("yes")) {
                        openDialogForCancel();
                    } else {
                        Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_not_edit) + " " + final_edit_time.trim(), getResources().getColor(R.color.red));
                    }
                } else {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_tier), getResources().getColor(R.color.red));
                }
            }
        });

        // Reactivate is refused for an address with status "0", a product with status 0, or no
        // stock. Otherwise it switches to edit mode like the edit handler, leaving Next as the
        // only action.
        btn_Reactive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(address_status.equalsIgnoreCase("0")){
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.address_disabled), getResources().getColor(R.color.red));

                }else if (activeSubsData.getProductStatus() == 0) {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.deleted_product), getResources().getColor(R.color.red));

                } else if (instock_value) {

                    btn_Reactive.setVisibility(View.GONE);
                    btn_pause.setVisibility(View.GONE);
                    btn_cancel.setVisibility(View.GONE);
                    btn_Next_Step.setVisibility(View.VISIBLE);

                    iv_edit_subs.setVisibility(View.GONE);

                    btn_edit_sub.setVisibility(View.GONE);



                    img_minus_quantity_Mon.setEnabled(true);
                    img_minus_quantity_Tues.setEnabled(true);
                    img_minus_quantity_Wed.setEnabled(true);
                    img_minus_quantity_Thrus.setEnabled(true);
                    img_minus_quantity_Fri.setEnabled(true);
                    img_minus_quantity_Sat.setEnabled(true);
                    img_minus_quantity_Sun.setEnabled(true);
                    img_minus_quantity_Alternate.setEnabled(true);

                    img_add_quantity_Alternate.setEnabled(true);
                    img_add_quantity_Mon.setEnabled(true);
                    img_add_quantity_Tues.setEnabled(true);
                    img_add_quantity_Wed.setEnabled(true);
                    img_add_quantity_Thrus.setEnabled(true);
                    img_add_quantity_Fri.setEnabled(true);
                    img_add_quantity_Sat.setEnabled(true);
                    img_add_quantity_Sun.setEnabled(true);


                    img_minus_quantity_Alternate.setVisibility(View.VISIBLE);
                    img_add_quantity_Alternate.setVisibility(View.VISIBLE);
                    img_minus_quantity_Mon.setVisibility(View.VISIBLE);
                    img_minus_quantity_Tues.setVisibility(View.VISIBLE);
                    img_minus_quantity_Wed.setVisibility(View.VISIBLE);
                    img_minus_quantity_Thrus.setVisibility(View.VISIBLE);
                    img_minus_quantity_Fri.setVisibility(View.VISIBLE);
                    img_minus_quantity_Sat.setVisibility(View.VISIBLE);
                    img_minus_quantity_Sun.setVisibility(View.VISIBLE);

                    img_add_quantity_Mon.setVisibility(View.VISIBLE);
                    img_add_quantity_Tues.setVisibility(View.VISIBLE);
                    img_add_quantity_Wed.setVisibility(View.VISIBLE);
                    img_add_quantity_Thrus.setVisibility(View.VISIBLE);
                    img_add_quantity_Fri.setVisibility(View.VISIBLE);
                    img_add_quantity_Sat.setVisibility(View.VISIBLE);
                    img_add_quantity_Sun.setVisibility(View.VISIBLE);
                } else {


                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_out), getResources().getColor(R.color.red));

                }
            }
        });




        btn_edit_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Delegating makes the button and the icon share one handler.
                iv_edit_subs.callOnClick();

            }
        });





        iv_edit_subs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Edit needs a live product and edit status "yes". It hides the next-delivery card
                // and every action except Next, then enables and shows the quantity buttons.
                if (activeSubsData.getProductStatus() == 0) {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.deleted_product), getResources().getColor(R.color.red));
                } else {


                    if (order_edit_status.equalsIgnoreCase("yes")) {


                        /* Edit mode: show and enable the quantity controls */

                        card_view_next_delivery.setVisibility(View.GONE);

                        btn_Reactive.setVisibility(View.GONE);
                        btn_pause.setVisibility(View.GONE);
                        btn_cancel.setVisibility(View.GONE);
                        btn_Next_Step.setVisibility(View.VISIBLE);
                        iv_edit_subs.setVisibility(View.GONE);
                        btn_edit_sub.setVisibility(View.GONE);

                        img_minus_quantity_Mon.setEnabled(true);
                        img_minus_quantity_Tues.setEnabled(true);
                        img_minus_quantity_Wed.setEnabled(true);
                        img_minus_quantity_Thrus.setEnabled(true);
                        img_minus_quantity_Fri.setEnabled(true);
                        img_minus_quantity_Sat.setEnabled(true);
                        img_minus_quantity_Sun.setEnabled(true);

                        img_minus_quantity_Alternate.setEnabled(true);
                        img_add_quantity_Alternate.setEnabled(true);
                        img_add_quantity_Mon.setEnabled(true);
                        img_add_quantity_Tues.setEnabled(true);
                        img_add_quantity_Wed.setEnabled(true);
                        img_add_quantity_Thrus.setEnabled(true);
                        img_add_quantity_Fri.setEnabled(true);
                        img_add_quantity_Sat.setEnabled(true);
                        img_add_quantity_Sun.setEnabled(true);


                        img_minus_quantity_Alternate.setVisibility(View.VISIBLE);
                        img_add_quantity_Alternate.setVisibility(View.VISIBLE);

                        img_minus_quantity_Mon.setVisibility(View.VISIBLE);
                        img_minus_quantity_Tues.setVisibility(View.VISIBLE);
                        img_minus_quantity_Wed.setVisibility(View.VISIBLE);
                        img_minus_quantity_Thrus.setVisibility(View.VISIBLE);
                        img_minus_quantity_Fri.setVisibility(View.VISIBLE);
                        img_minus_quantity_Sat.setVisibility(View.VISIBLE);
                        img_minus_quantity_Sun.setVisibility(View.VISIBLE);

                        img_add_quantity_Mon.setVisibility(View.VISIBLE);
                        img_add_quantity_Tues.setVisibility(View.VISIBLE);
                        img_add_quantity_Wed.setVisibility(View.VISIBLE);
                        img_add_quantity_Thrus.setVisibility(View.VISIBLE);
                        img_add_quantity_Fri.setVisibility(View.VISIBLE);
                        img_add_quantity_Sat.setVisibility(View.VISIBLE);
                        img_add_quantity_Sun.setVisibility(View.VISIBLE);

                    } else {

                        Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_not_edit) + " " + final_edit_time.trim(), getResources().getColor(R.color.red));

                    }


                }
            }
        });



        // Runs after onCreateView has filled the fields, so non-active screens end with an empty
        // schedule that the user must choose again.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {

                        CALL_AFTER_DELAY();

                    }
                },
                500);

        TraceMachine.exitMethod();
        return rootView;

    }

    /**
     * Clears the chosen schedule, summary and total unless the screen shows an active subscription.
     */
    private void CALL_AFTER_DELAY() {
        if (!screenImage.equalsIgnoreCase("active")) {
            start_DATE_FINAL = "";
            end_date_final = "";
            tv_summary.setText("");
            tv_pick_date.setText("");
            tv_pick_time.setText("");
            rl_total_amt.setVisibility(View.GONE);
            ll_summary.setVisibility(View.GONE);
            tv_end_date.setText("");
            // A zero total keeps the finite submit path showing the amount alert until a duration
            // is chosen again.
            SumTotal_final = 0;
            txt_total_amount.setText("");
            tvScheduleError.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the user to confirm activation. On yes it sets the status to "active", builds the
     * per-day objects and then the days array, and submits: an open-ended subscription through
     * post_subsApiHit_Infinite, otherwise through postSubsStatus when the total is above zero,
     * else the amount alert.
     */
    private void openDialogForActive() {
        try {
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.dialog_double_button);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            TextView txt = dialog.findViewById(R.id.textMessage);
            txt.setText(getResources().getString(R.string.txt_want) + " "
                    + "Activate" + " " + getResources().getString(R.string.txt_sub));

            TextView tv_yes = dialog.findViewById(R.id.tv_yes);
            tv_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    userStatusType = "active";
                    SCREEN_STATUS = "active";
                    // Must run before GET_DAYS_QUANTITY, which puts the objects built here into
                    // the new array.
                    getJson_Object_days_quantity();


                    if (jsonArray_Days != null) {
                        jsonArray_Days = new JSONArray();
                    } else {
                        jsonArray_Days = new JSONArray();
                    }

                    if (subscription_type == 2) {
                        GET_DAYS_QUANTITY();
                    } else {
                        GET_DAYS_QUANTITY();
                    }

                    if (check_box_Infinite.isChecked()) {
                        post_subsApiHit_Infinite();
                    } else if (SumTotal_final > 0) {
                        postSubsStatus();

                    } else if (SumTotal_final > 0) {
                        postSubsStatus();
                    } else {
                        Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.str_negative_amount), getResources().getColor(R.color.red));
                    }
                }
            });

            TextView tv_no = dialog.findViewById(R.id.tv_no);
            tv_no.setOnClickListener(view -> dialog.dismiss());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the user to confirm cancellation; yes opens the reason dialog, which sends the status.
     */
    private void openDialogForCancel() {
        try {
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.dialog_double_button);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            TextView txt = dialog.findViewById(R.id.textMessage);
            txt.setText(getResources().getString(R.string.txt_want) + " "
                    + getString(R.string.txt_Cancel) + " " + getResources().getString(R.string.txt_sub));

            TextView tv_yes = dialog.findViewById(R.id.tv_yes);
            tv_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Dialog_Cancel_sub_popup();
                }
            });

            TextView tv_no = dialog.findViewById(R.id.tv_no);
            tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the user to confirm the pause using the pause button's own text; yes opens the dialog
     * for the pause dates.
     */
    private void openDialogForPause() {
        try {
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.dialog_double_button);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            TextView txt = dialog.findViewById(R.id.textMessage);
            txt.setText(getResources().getString(R.string.txt_want) + " "
                    + btn_pause.getText().toString() + " " + getResources().getString(R.string.txt_sub));

            TextView tv_yes = dialog.findViewById(R.id.tv_yes);
            tv_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Dialog_popup_Pause_two();
                }
            });

            TextView tv_no = dialog.findViewById(R.id.tv_no);
            tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the reactivation payload with status "active" and opens SelectPaymentMethodActivity
     * with it and the total; this method sends no request itself. For alternate days the quantity
     * is count_Alternate times total_duration1, for example 2 times 15 is 30; for weekdays it is
     * total_occur. With a discount type other than 0, the per-unit price is the total divided by
     * that quantity to two decimals, for example 270 over 30 gives "9".
     */
    private void postSubsStatus() {
        JsonObject jsonObject = new JsonObject();
        if (mSelectedChildProduct != null) {
            jsonObject.addProperty("pro_child_id", mSelectedChildProduct.getId());
        }

        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty("subscription_id", activeSubsData.getSubscriptionId());
        jsonObject.addProperty("start_date", start_DATE_FINAL);

        if (subscription_type == 2) {
            int total_count_quantity = count_Alternate * total_duration1;
            Log.e("total_count_quantity", total_count_quantity + "");
            jsonObject.addProperty("subscription_type_id", "2");
            jsonObject.addProperty("quantity", total_count_quantity);
            jsonObject.addProperty("custom_days", String.valueOf(jsonArray_Days));
            if(model_endDateData!=null && model_endDateData.getDiscount_type()!=0) {
                Double discount_individual_day = (SumTotal_final) / total_count_quantity;
                jsonObject.addProperty("discount_per_price_package", new DecimalFormat("#.##").format(discount_individual_day));
            }
            else{
                jsonObject.addProperty("discount_per_price_package","0");
            }
        } else {
            jsonObject.addProperty("subscription_type_id", "1");
            jsonObject.addProperty("quantity", total_occur);
            jsonObject.addProperty("custom_days", String.valueOf(jsonArray_Days));
            if(model_endDateData!=null && model_endDateData.getDiscount_type()!=0) {
                Double discount_individual_day = (SumTotal_final) / total_occur;
                jsonObject.addProperty("discount_per_price_package", new DecimalFormat("#.##").format(discount_individual_day));
            }
            else{
                jsonObject.addProperty("discount_per_price_package","0");
            }
        }

        jsonObject.addProperty("custom_days", String.valueOf(jsonArray_Days));

        // Only the first schedule id is sent, so the list must hold at least one id.
        jsonObject.addProperty("delivery_schdule_ids", deliveryIdsList.get(0));

        jsonObject.addProperty("subscription_price", String.format(Locale.getDefault(), "%.2f", SumTotal_final));
        jsonObject.addProperty("product_id", activeSubsData.getProductId());
        // Driver note: the free-text field when it is shown, else the spinner choice unless it is
        // the prompt, else empty text.
        if (Edtxt_reason_note_for_driver.getVisibility() == View.VISIBLE) {
            jsonObject.addProperty("notes", Edtxt_reason_note_for_driver.getText().toString());
        } else if (list_reason_for_driver != null && list_reason_for_driver.size() > 0) {
            if (spinner_reason_note_for_driver.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.select_instructions))) {
                jsonObject.addProperty("notes", "");
            } else {
                jsonObject.addProperty("notes", spinner_reason_note_for_driver.getSelectedItem().toString());
            }
        } else {
            jsonObject.addProperty("notes", "");
        }
        jsonObject.addProperty("address_id", mAddressId);
        jsonObject.addProperty("enddate", end_date_final);
        jsonObject.addProperty("duration_id", durationId);
        if (mIsPrepaid) {
            activeSubsData.getProductType().intValue();
        }
        jsonObject.addProperty("total_price", SumTotal_final);
        jsonObject.addProperty("prepaid_amount", SumTotal_final);
        jsonObject.addProperty("area_id", area_id);
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("status", "active");
        jsonObject.addProperty(Constants.VENDOR_ID, (mSession.getPrefrences(Constants.VENDOR_ID, 0)).toString());
        jsonObject.addProperty("token", customerList.get(0).getToken());

        startActivity(new Intent(getActivity(), SelectPaymentMethodActivity.class)
                .putExtra("total_price", SumTotal_final + "")
                .putExtra("placeOrderObject", jsonObject.toString())
                .putExtra("screen", "activepausesubs")
                .putExtra("userStatusType", userStatusType)
                .putExtra("screenImage", screenImage));
    }

    /**
     * Posts a status change, "paused" or "cancel", to getSubsStatus under the identifier "status".
     * The reply is handled in setApiPostResponse using SCREEN_STATUS, which callers set first.
     * Cancel adds the reason; paused adds the two pause dates, or "0" for both when the dialog was
     * skipped. Offline, the no-internet dialog shows and nothing is sent.
     */
    private void postPauseSubsStatus(String status) {
        JsonObject jsonObject = new JsonObject();
        if (status.equalsIgnoreCase("cancel")) {
            jsonObject.addProperty("reason", str_message_for_cancel_sub);
        }

        if (status.equalsIgnoreCase("paused")) {
            if (skip_pause_date) {
                Date currentTime = Calendar.getInstance().getTime();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String todayDate = simpleDateFormat.format(currentTime);
                jsonObject.addProperty("pause_start_date", "0");
                jsonObject.addProperty("pause_end_date", "0");
            } else {
                jsonObject.addProperty("pause_start_date", startdate);
                jsonObject.addProperty("pause_end_date", enddate);
            }
        }

        // The pay_from_fastpay flag is sent only when the subscription carries "1" for it.
        if (activeSubsData.getPay_from_fastpay() != null && activeSubsData.getPay_from_fastpay().equalsIgnoreCase("1")) {
            jsonObject.addProperty("pay_from_fastpay", "1");
        }

        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("subscription_id", activeSubsData.getSubscriptionId());
        jsonObject.addProperty("product_id", activeSubsData.getProductId());
        jsonObject.addProperty("status", status);
        jsonObject.addProperty(Constants.VENDOR_ID, (mSession.getPrefrences(Constants.VENDOR_ID, 0)).toString());
        jsonObject.addProperty("token", customerList.get(0).getToken());

        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "status";
            RetrofitPostCallBack.callRetrofit(mApiService.getSubsStatus(jsonObject), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    /**
     * Takes the alternate quantity from the area-day entry with day 1 and ignores the others. It
     * reads the subscription's address for area_id, so that address must be present.
     */
    private void Days_Subscribed_Alternate() {
        areaDayList2 = activeSubsData.getAreaDayList();
        area_id = activeSubsData.getAddresses().getAreaId();

        for (int i = 0; i < areaDayList2.size(); i++) {

            int day_counter = areaDayList2.get(i).getDay();
            int day_quantity = areaDayList2.get(i).getQuantity();
            Log.e("DAY_COUNT", "" + day_counter);

            if (day_counter == 1) {
                count_Alternate = day_quantity;
                tv_quantity_count_Alternate.setText(String.valueOf(day_quantity));
            }
        }

    }

    /**
     * Copies each area-day quantity into its weekday counter and label, with 1 for Monday through
     * 7 for Sunday. An entry with any other day hides every weekday row. It first asks which days
     * the area serves; that reply hides the rows outside that set again.
     */
    private void Days_Subscribed() {
        areaDayList2 = activeSubsData.getAreaDayList();
        area_id = activeSubsData.getAddresses().getAreaId();

        CALL_API_SELECT_ADDRESS(area_id);

        for (int i = 0; i < areaDayList2.size(); i++) {

            int day_counter = areaDayList2.get(i).getDay();
            int day_quantity = areaDayList2.get(i).getQuantity();
            Log.e("DAY_COUNT", "" + day_counter);

            switch (day_counter) {
                case 1:
                    count_Monday = day_quantity;
                    tv_quantity_count_Mon.setText(String.valueOf(day_quantity));
                    break;
                case 2:
                    count_Tuesday = day_quantity;
                    tv_quantity_count_Tues.setText(String.valueOf(day_quantity));
                    break;
                case 3:
                    count_Wednesday = day_quantity;
                    tv_quantity_count_Wed.setText(String.valueOf(day_quantity));
                    break;
                case 4:
                    count_Thursday = day_quantity;
                    tv_quantity_count_Thrus.setText(String.valueOf(day_quantity));
                    break;
                case 5:
                    count_Friday = day_quantity;
                    tv_quantity_count_Fri.setText(String.valueOf(day_quantity));
                    break;
                case 6:
                    count_Saturday = day_quantity;
                    tv_quantity_count_Sat.setText(String.valueOf(day_quantity));
                    break;
                case 7:
                    count_Sunday = day_quantity;
                    tv_quantity_count_Sun.setText(String.valueOf(day_quantity));
                    break;
                default:
                    Linear_lay_Mon.setVisibility(View.GONE);
                    Linear_lay_Tues.setVisibility(View.GONE);
                    Linear_lay_Wed.setVisibility(View.GONE);
                    Linear_lay_Thrus.setVisibility(View.GONE);
                    Linear_lay_Fri.setVisibility(View.GONE);
                    Linear_lay_Sat.setVisibility(View.GONE);
                    Linear_lay_Sun.setVisibility(View.GONE);
                    break;
            }
        }

    }

    /**
     * Asks for the available durations; the endDate reply matches them with the subscription's
     * duration_id.
     */
    private void getEndDateData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID,0).toString());
        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "endDate";
            RetrofitPostCallBack.callRetrofit(mApiService.getEndDate(jsonObject), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    /**
     * Asks for subscription types under the identifier "subscriptionType", for which
     * setApiPostResponse has no branch.
     */
    private void getSubscriptionType() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID,0).toString());
        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "subscriptionType";
            RetrofitPostCallBack.callRetrofit(mApiService.getSunbscriptionType(jsonObject), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    /**
     * Finds the views, sends quantity, picker, step and address clicks to onClick, sets up the two
     * StepView steps and shows the first screen. Some views are found through rootView, so
     * onCreateView assigns it before calling this.
     */
    private void initUi(View view) {
        img_minus_quantity_Alternate = view.findViewById(R.id.img_minus_quantity_Alternate);
        img_add_quantity_Alternate = view.findViewById(R.id.img_add_quantity_Alternate);
        Ll_discount_layout = view.findViewById(R.id.Ll_discount_layout);
        Tv_subscription_total = view.findViewById(R.id.Tv_subscription_total);
        Tv_discount_applied = view.findViewById(R.id.Tv_discount_applied);
        Tv_discount_header =  view.findViewById(R.id.Tv_discount_header);
        btn_pause = rootView.findViewById(R.id.btn_pause);
        btn_cancel = rootView.findViewById(R.id.btn_cancel);
        btn_Reactive = rootView.findViewById(R.id.btn_Reactive);
        iv_edit_subs = rootView.findViewById(R.id.iv_edit_subs);
        btn_edit_sub = rootView.findViewById(R.id.btn_edit_sub);
        Tv_deliverycharges_message = rootView.findViewById(R.id.Tv_deliverycharges_message);
        Linear_lay_delivery_charges = rootView.findViewById(R.id.Linear_lay_delivery_charges);
        card_view_next_delivery = rootView.findViewById(R.id.card_view_next_delivery);
        Tv_next_delivery = rootView.findViewById(R.id.Tv_next_delivery);
        img_minus_quantity_Alternate.setOnClickListener(this);
        img_add_quantity_Alternate.setOnClickListener(this);
        check_box_Infinite = view.findViewById(R.id.check_box_Infinite);
        Linear_lay_Alternate = view.findViewById(R.id.Linear_lay_Alternate);
        Linear_lay_Other_Days = view.findViewById(R.id.Linear_lay_Other_Days);
        stepView = view.findViewById(R.id.step_view);
        txt_per_kg = view.findViewById(R.id.txt_per_kg);
        txt_out_stock = view.findViewById(R.id.txt_out_stock);
        Linear_lay_schedule = view.findViewById(R.id.Linear_lay_schedule);
        Linear_instructions = view.findViewById(R.id.Linear_instructions);
        txt_instructions = view.findViewById(R.id.txt_instructions);
        txt_product_name = view.findViewById(R.id.txt_product_name);
        txt_product_desc = view.findViewById(R.id.txt_product_desc);
        Linear_note_below_start_date = view.findViewById(R.id.Linear_note_below_start_date);
        rv_child_quantity = view.findViewById(R.id.rv_child_quantity);
        rv_child_quantity.setVisibility(View.GONE);
        iv_img_product = view.findViewById(R.id.iv_img_product);
        btn_Next_Step = view.findViewById(R.id.btn_Next_Step);
        btn_Back_Step = view.findViewById(R.id.btn_Back_Step);
        btn_Next_Step.setOnClickListener(this);
        btn_Back_Step.setOnClickListener(this);
        View_First_Screen = view.findViewById(R.id.View_First_Screen);
        View_Second_Screen = view.findViewById(R.id.View_Second_Screen);
        View_Third_Screen = view.findViewById(R.id.View_Third_Screen);
        ll_summary = view.findViewById(R.id.ll_summary);
        rl_total_amt = view.findViewById(R.id.rl_total_amt);
        tv_summary = view.findViewById(R.id.tv_summary);
        img_minus_quantity_Mon = view.findViewById(R.id.img_minus_quantity_Mon);
        img_minus_quantity_Tues = view.findViewById(R.id.img_minus_quantity_Tues);
        img_minus_quantity_Wed = view.findViewById(R.id.img_minus_quantity_Wed);
        img_minus_quantity_Thrus = view.findViewById(R.id.img_minus_quantity_Thrus);
        img_minus_quantity_Fri = view.findViewById(R.id.img_minus_quantity_Fri);
        img_minus_quantity_Sat = view.findViewById(R.id.img_minus_quantity_Sat);
        img_minus_quantity_Sun = view.findViewById(R.id.img_minus_quantity_Sun);
        img_add_quantity_Mon = view.findViewById(R.id.img_add_quantity_Mon);
        img_add_quantity_Tues = view.findViewById(R.id.img_add_quantity_Tues);
        img_add_quantity_Wed = view.findViewById(R.id.img_add_quantity_Wed);
        img_add_quantity_Thrus = view.findViewById(R.id.img_add_quantity_Thrus);
        img_add_quantity_Fri = view.findViewById(R.id.img_add_quantity_Fri);
        img_add_quantity_Sat = view.findViewById(R.id.img_add_quantity_Sat);
        img_add_quantity_Sun = view.findViewById(R.id.img_add_quantity_Sun);
        Btn_Check_Mon = view.findViewById(R.id.Btn_Check_Mon);
        Btn_Check_Tues = view.findViewById(R.id.Btn_Check_Tues);
        Btn_Check_Wed = view.findViewById(R.id.Btn_Check_Wed);
        Btn_Check_Thrus = view.findViewById(R.id.Btn_Check_Thrus);
        Btn_Check_Fri = view.findViewById(R.id.Btn_Check_Fri);
        Btn_Check_Sat = view.findViewById(R.id.Btn_Check_Sat);
        Btn_Check_Sun = view.findViewById(R.id.Btn_Check_Sun);

        Linear_lay_Note = view.findViewById(R.id.Linear_lay_Note);
        Edtxt_reason_note_for_driver = view.findViewById(R.id.Edtxt_reason_note_for_driver);
        spinner_reason_note_for_driver = view.findViewById(R.id.spinner_reason_note_for_driver);
        rl_date_picker = view.findViewById(R.id.rl_date_picker);
        rl_end_date = view.findViewById(R.id.rl_end_date);
        rl_time_picker = view.findViewById(R.id.rl_time_picker);
        tv_pick_date = view.findViewById(R.id.tv_pick_date);
        tv_pick_time = view.findViewById(R.id.tv_pick_time);
        tvScheduleError = view.findViewById(R.id.tvScheduleError);
        tv_end_date = view.findViewById(R.id.tv_end_date);
        tv_Amount_calculation = view.findViewById(R.id.tv_Amount_calculation);
        txt_total_amount = view.findViewById(R.id.txt_total_amount);
        rl_date_picker.setOnClickListener(this);
        rl_end_date.setOnClickListener(this);
        rl_time_picker.setOnClickListener(this);
        Tv_Address_Final_Submission = view.findViewById(R.id.Tv_Address_Final_Submission);
        tv_quantity_count_Alternate = view.findViewById(R.id.tv_quantity_count_Alternate);
        tv_quantity_count_Mon = view.findViewById(R.id.tv_quantity_count_Mon);
        tv_quantity_count_Tues = view.findViewById(R.id.tv_quantity_count_Tues);
        tv_quantity_count_Wed = view.findViewById(R.id.tv_quantity_count_Wed);
        tv_quantity_count_Thrus = view.findViewById(R.id.tv_quantity_count_Thrus);
        tv_quantity_count_Fri = view.findViewById(R.id.tv_quantity_count_Fri);
        tv_quantity_count_Sat = view.findViewById(R.id.tv_quantity_count_Sat);
        tv_quantity_count_Sun = view.findViewById(R.id.tv_quantity_count_Sun);
        ll_delivery_address = view.findViewById(R.id.ll_delivery_address);
        txt_customer_address = view.findViewById(R.id.txt_customer_address);
        Linear_lay_Mon = view.findViewById(R.id.Linear_lay_Mon);
        Linear_lay_Tues = view.findViewById(R.id.Linear_lay_Tues);
        Linear_lay_Wed = view.findViewById(R.id.Linear_lay_Wed);
        Linear_lay_Thrus = view.findViewById(R.id.Linear_lay_Thrus);
        Linear_lay_Fri = view.findViewById(R.id.Linear_lay_Fri);
        Linear_lay_Sat = view.findViewById(R.id.Linear_lay_Sat);
        Linear_lay_Sun = view.findViewById(R.id.Linear_lay_Sun);
        // Weekday rows do not react to taps; only their plus and minus icons do.
        Linear_lay_Mon.setClickable(false);
        Linear_lay_Tues.setClickable(false);
        Linear_lay_Wed.setClickable(false);
        Linear_lay_Thrus.setClickable(false);
        Linear_lay_Fri.setClickable(false);
        Linear_lay_Sat.setClickable(false);
        Linear_lay_Sun.setClickable(false);
        ll_delivery_address.setOnClickListener(this);
        stepView.setOnStepClickListener(this);
        // Two steps, quantity per day and then delivery duration; onClick submits from the second.
        List<String> steps = new ArrayList<>();
        steps.add(getResources().getString(R.string.quantity_per_day));
        steps.add(getResources().getString(R.string.delivery_duration));
        stepView.setSteps(steps);
        View_First_Screen.setVisibility(View.VISIBLE);
        View_Second_Screen.setVisibility(View.GONE);
        View_Third_Screen.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_child_quantity.setLayoutManager(manager);
        img_minus_quantity_Mon.setOnClickListener(this);
        img_minus_quantity_Tues.setOnClickListener(this);
        img_minus_quantity_Wed.setOnClickListener(this);
        img_minus_quantity_Thrus.setOnClickListener(this);
        img_minus_quantity_Fri.setOnClickListener(this);
        img_minus_quantity_Sat.setOnClickListener(this);
        img_minus_quantity_Sun.setOnClickListener(this);
        img_add_quantity_Mon.setOnClickListener(this);
        img_add_quantity_Tues.setOnClickListener(this);
        img_add_quantity_Wed.setOnClickListener(this);
        img_add_quantity_Thrus.setOnClickListener(this);
        img_add_quantity_Fri.setOnClickListener(this);
        img_add_quantity_Sat.setOnClickListener(this);
        img_add_quantity_Sun.setOnClickListener(this);
    }


    /**
     * Releases the ButterKnife binding made in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    // Requests the delivery charges for the current user and vendor.
    private void CALL_API_DeliveryCharges() {
        Session.setRetrofit(this);
        JsonObject object = new JsonObject();
        object.addProperty("user_id", customerList.get(0).getId());
        object.addProperty("token", customerList.get(0).getToken());
        object.addProperty("type", "0");
        object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, Integer.valueOf(0)).toString());
        // When offline, nothing is sent and no dialog shows, so the charge values keep their
        // defaults.
        if (Connectivity.isConnected(getActivity())) {
            mApiIdentify = "getDeliveryCharges";
            RetrofitPostCallBack.callRetrofit(mApiService.getDeliveryCharges(object), mApiIdentify, getActivity());
        }
    }

    /**
     * Receives every reply and branches on the identifier given when the request was made, casting
     * the body to that request's model. It returns null in every case. The slot, cancel-reason,
     * duration, days-by-area and status branches dismiss the progress dialog.
     */
    @Override
    public <T> T setApiPostResponse(Response<T> responseData, String identifier) {
        int i;
        // Delivery charges: keeps the minimum and the charge, then for open-ended subscriptions
        // repeats the infinite setup so the charge notice can use the minimum just received.
        if (identifier.equalsIgnoreCase("getDeliveryCharges")) {
            try {
                DeliveryCharge_Model model = (DeliveryCharge_Model) responseData.body();
                if (model == null || model.getMessageCode() == null)
                    return null;
                switch (model.getMessageCode()) {
                    case 200:
                        minimum_amount = model.getData().getMinAmount();
                        str_delivery_charge = model.getData().getDeliveryCharge();

                        if (activeSubsData.getDuration_id() == 0) {
                            if (Constants.TMC_new_order_flow_functionality) {
                                check_box_Infinite.setVisibility(View.GONE);
                            } else {
                                check_box_Infinite.setVisibility(View.GONE);
                            }
                            check_box_Infinite.setClickable(false);
                            check_box_Infinite.setFocusable(false);
                            check_box_Infinite.setChecked(true);
                            rl_end_date.setVisibility(View.GONE);
                            tv_end_date.setText("");
                            rl_total_amt.setVisibility(View.GONE);
                            ll_summary.setVisibility(View.VISIBLE);
                            if (Constants.FEATURE_DELIVERY_CHARGES) {
                                if (!minimum_amount.equalsIgnoreCase("0")) {
                                    Linear_lay_delivery_charges.setVisibility(View.VISIBLE);
                                    Tv_deliverycharges_message.setText(getResources().getString(R.string.str_charge_message) + " " + Utils.getPriceFormatter(Double.parseDouble(str_delivery_charge)) + " " + getResources().getString(R.string.str_charge_message1) + " " + Utils.getPriceFormatter(Double.parseDouble(minimum_amount)));
                                } else {
                                    Linear_lay_delivery_charges.setVisibility(View.GONE);
                                }
                            } else {
                                Linear_lay_delivery_charges.setVisibility(View.GONE);
                            }
                            String dt = Utils.return_date_format_UI(start_DATE_FINAL);
                            summaryDetails = getResources().getString(R.string.infinite_sub_summary_mess) + " " + activeSubsData.getProductName().trim() + " (" + activeSubsData.getUnitName() + ") " + getResources().getString(R.string.infinite_sub_summary_mess2) + " " + dt;
                            tv_summary.setText(summaryDetails);
                        } else {
                            check_box_Infinite.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (identifier.equalsIgnoreCase("productDeliveryTime")) {
            // Slots: an empty list shows the server's message and clears the chosen time; a
            // non-empty one replaces newList.
            AsyncProgressDialog.dismiss();
            deliveryTimeResponse = (ProductDeliveryTimeResponse) responseData.body();
            if (deliveryTimeResponse.getSuccessCode() == 1) {
                if (deliveryTimeResponse.getProvideDeliveryTimingCustomer() != null && !deliveryTimeResponse.getProvideDeliveryTimingCustomer().isEmpty()) {
                    tvScheduleError.setVisibility(View.GONE);
                    newList.clear();
                    newList.addAll(deliveryTimeResponse.getProvideDeliveryTimingCustomer());
                } else {
                    tvScheduleError.setVisibility(View.VISIBLE);
                    if (deliveryTimeResponse != null && deliveryTimeResponse.getMessageText() != null) {
                        tvScheduleError.setText(deliveryTimeResponse.getMessageText());
                    }
                    tv_pick_time.setText("");
                }
                SimpleDateFormat simpl = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                Calendar cal = Calendar.getInstance();
                System.out.println(simpl.format(cal.getTime()));

                if (selectedDate.equals(convertDate(System.currentTimeMillis(), "yyyy-MM-dd"))) {

                    for (i = 0; i < deliveryTimeResponse.getProvideDeliveryTimingCustomer().size(); i++) {
                        try {
                            int diff = Integer.valueOf(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(i).getEdit_time());
                            cal.add(Calendar.HOUR, diff);
                            simpl.parse(simpl.format(cal.getTime()));
                            simpl.parse(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(i).getStartDate());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }

            } else if (deliveryTimeResponse.getSuccessCode() == 0 && deliveryTimeResponse.getMessageCode() == 1053) {
                // With success code 0 and message code 1053, the session-expired toast shows and
                // Utils.invalidUser is called.
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);
            } else {
                Alerts.showCustomAlert(getActivity(), deliveryTimeResponse.getMessageText(), getResources().getColor(R.color.red));
            }
        } else if (identifier.equalsIgnoreCase("ReasonCancel_List")) {
            // Cancel reasons: the prompt first, then the server's reasons, then "others" last;
            // onItemSelected depends on that order.
            AsyncProgressDialog.dismiss();
            if (responseData.body() == null)
                return null;
            CancelSubscription_Main responseCancelRefundList = (CancelSubscription_Main) responseData.body();
            if (responseCancelRefundList == null || responseCancelRefundList.getSuccessCode() != 1)
                return null;
            list_cancel_reason = new ArrayList<>();
            list_cancel_reason.add(getResources().getString(R.string.select_reason));
            for (i = 0; i < responseCancelRefundList.getData().size(); i++) {
                String instructions = responseCancelRefundList.getData().get(i).getRefundReasons();
                list_cancel_reason.add(instructions);
            }
            list_cancel_reason.add(getString(R.string.txt_others));
        } else if (identifier.equalsIgnoreCase("predefined_reason")) {
            // Driver-note reasons use the same order and are bound straight to the spinner, with
            // this fragment as its listener.
            if (responseData.body() == null)
                return null;
            CancelSubscription_Main responseCancelRefundList = (CancelSubscription_Main) responseData.body();
            if (responseCancelRefundList == null || responseCancelRefundList.getSuccessCode() != 1)
                return null;
            list_reason_for_driver = new ArrayList<>();
            list_reason_for_driver.add(getResources().getString(R.string.select_instructions));
            for (i = 0; i < responseCancelRefundList.getData().size(); i++) {
                String instructions = responseCancelRefundList.getData().get(i).getRefundReasons();
                list_reason_for_driver.add(instructions);
            }
            list_reason_for_driver.add(getString(R.string.txt_others));
            spinner_reason_note_for_driver.setOnItemSelectedListener(this);
            if (!list_reason_for_driver.isEmpty()) {
                ArrayAdapter<String> adapter_businesstype = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list_reason_for_driver);
                adapter_businesstype.setDropDownViewResource(R.layout.spinner_row);
                spinner_reason_note_for_driver.setAdapter(adapter_businesstype);
            }
        } else if (identifier.equalsIgnoreCase("endDate")) {
            // Durations: the entry whose id equals the subscription's duration_id is marked
            // selected, becomes model_endDateData and sets the end-date label. The loop returns at
            // the first match.
            EndDateResponse endDateResponse = (EndDateResponse) responseData.body();
            AsyncProgressDialog.dismiss();
            if (endDateResponse != null && endDateResponse.getSuccessCode() == 1) {
                mEndDateList.addAll(endDateResponse.getData());
                if (mEndDateList != null && !mEndDateList.isEmpty()) {
                    for ( i = 0; i < mEndDateList.size(); i++) {
                        if (activeSubsData.getDuration_id() == mEndDateList.get(i).getId()) {
                            model_endDateData = mEndDateList.get(i);
                            mEndDateList.get(i).setSelected(true);
                            this.durationId = activeSubsData.getDuration_id();
                            if (mEndDateList.get(i).getName().equalsIgnoreCase(getActivity().getResources().getString(R.string.day))){
                                tv_end_date.setText(mEndDateList.get(i).getDuration() + " " + getActivity().getResources().getString(R.string.delivery));
                            }else if (mEndDateList.get(i).getName().equalsIgnoreCase(getActivity().getResources().getString(R.string.days))){
                                tv_end_date.setText(mEndDateList.get(i).getDuration() + " " + getActivity().getResources().getString(R.string.deliveries));
                            }
                            if (mEndDateList.get(i).getName().equalsIgnoreCase("Day") || mEndDateList.get(i).getName().equalsIgnoreCase("Days")) {
                                int duration = mEndDateList.get(i).getDuration();
                            }
                            else if (mEndDateList.get(i).getName().equalsIgnoreCase("Week")) {
                                int duration = mEndDateList.get(i).getDuration();
                            } else if (mEndDateList.get(i).getName().equalsIgnoreCase("Month")) {
                                int duration = mEndDateList.get(i).getDuration();
                            } else if (mEndDateList.get(i).getName().equalsIgnoreCase("Year")) {
                                int duration = mEndDateList.get(i).getDuration();
                            }
                            if (!tv_pick_date.getText().toString().isEmpty() && !tv_end_date.getText().toString().isEmpty()) {
                                // The start date is dd-MM-yyyy, so index 2 is the year and index 0
                                // the day.
                                String dateString = activeSubsData.getStartdate().split("T")[0];
                                String[] arraySplit = dateString.split("-");
                                mCalYear = Integer.parseInt(arraySplit[2]);
                                mCalMonth = Integer.parseInt(arraySplit[1]) - 1;
                                mCalDay = Integer.parseInt(arraySplit[0]);
                                updateTotalPrice(mCalYear, mCalMonth, mCalDay);
                            }
                            return null;
                        }
                    }
                }
            } else if (endDateResponse != null && endDateResponse.getMessageText() != null) {
                Alerts.showCustomAlert(getActivity(), endDateResponse.getMessageText(), getResources().getColor(R.color.red));
            }
        } else if (identifier.equalsIgnoreCase("getdaysByArea")) {
            // Days by area: for 200 all weekday rows are hidden, then those listed are shown and
            // highlighted, with 1 for Monday through 7 for Sunday. For 201 and 203 all rows are
            // hidden and the server's text shows.
            AsyncProgressDialog.dismiss();
            try {
                MainResponseDaysData responseMainSub = (MainResponseDaysData) responseData.body();
                int customerSubscriptionResponse = responseMainSub.getMessageCode();
                Log.e("MESSAGECODE", "" + customerSubscriptionResponse);
                switch (customerSubscriptionResponse) {
                    case 200:
                        Log.e("CHECKRES", "HAS_DATA");
                        areaDayList2 = responseMainSub.getData().getAreaDay();
                        Linear_lay_Mon.setVisibility(View.GONE);
                        Linear_lay_Tues.setVisibility(View.GONE);
                        Linear_lay_Wed.setVisibility(View.GONE);
                        Linear_lay_Thrus.setVisibility(View.GONE);
                        Linear_lay_Fri.setVisibility(View.GONE);
                        Linear_lay_Sat.setVisibility(View.GONE);
                        Linear_lay_Sun.setVisibility(View.GONE);
                        for ( i = 0; i < areaDayList2.size(); i++) {
                            int day_count = areaDayList2.get(i).getDay();
                            Log.e("DAY_COUNT", "" + day_count);
                            switch (day_count) {
                                case 1:
                                    Linear_lay_Mon.setVisibility(View.VISIBLE);
                                    Btn_Check_Mon.setBackgroundResource(R.drawable.bottom_square_green);
                                    Btn_Check_Mon.setTextColor(getResources().getColor(R.color.white));
                                    break;
                                case 2:
                                    Linear_lay_Tues.setVisibility(View.VISIBLE);
                                    Btn_Check_Tues.setBackgroundResource(R.drawable.bottom_square_green);
                                    Btn_Check_Tues.setTextColor(getResources().getColor(R.color.white));
                                    break;
                                case 3:
                                    Linear_lay_Wed.setVisibility(View.VISIBLE);
                                    Btn_Check_Wed.setBackgroundResource(R.drawable.bottom_square_green);
                                    Btn_Check_Wed.setTextColor(getResources().getColor(R.color.white));
                                    break;
                                case 4:
                                    Linear_lay_Thrus.setVisibility(View.VISIBLE);
                                    Btn_Check_Thrus.setBackgroundResource(R.drawable.bottom_square_green);
                                    Btn_Check_Thrus.setTextColor(getResources().getColor(R.color.white));
                                    break;
                                case 5:
                                    Linear_lay_Fri.setVisibility(View.VISIBLE);
                                    Btn_Check_Fri.setBackgroundResource(R.drawable.bottom_square_green);
                                    Btn_Check_Fri.setTextColor(getResources().getColor(R.color.white));
                                    break;
                                case 6:
                                    Linear_lay_Sat.setVisibility(View.VISIBLE);
                                    Btn_Check_Sat.setBackgroundResource(R.drawable.bottom_square_green);
                                    Btn_Check_Sat.setTextColor(getResources().getColor(R.color.white));
                                    break;
                                case 7:
                                    Linear_lay_Sun.setVisibility(View.VISIBLE);
                                    Btn_Check_Sun.setBackgroundResource(R.drawable.bottom_square_green);
                                    Btn_Check_Sun.setTextColor(getResources().getColor(R.color.white));
                                    break;

                                default:
                                    Linear_lay_Mon.setVisibility(View.GONE);
                                    Linear_lay_Tues.setVisibility(View.GONE);
                                    Linear_lay_Wed.setVisibility(View.GONE);
                                    Linear_lay_Thrus.setVisibility(View.GONE);
                                    Linear_lay_Fri.setVisibility(View.GONE);
                                    Linear_lay_Sat.setVisibility(View.GONE);
                                    Linear_lay_Sun.setVisibility(View.GONE);
                                    break;
                            }
                        }
                        break;
                    case 201:
                        Log.e("CHECKRES", "HASDATA_NOT_ASSIGNED");
                        String dispatcherassignedmessage = responseMainSub.getMessageText();
                        Linear_lay_Mon.setVisibility(View.GONE);
                        Linear_lay_Tues.setVisibility(View.GONE);
                        Linear_lay_Wed.setVisibility(View.GONE);
                        Linear_lay_Thrus.setVisibility(View.GONE);
                        Linear_lay_Fri.setVisibility(View.GONE);
                        Linear_lay_Sat.setVisibility(View.GONE);
                        Linear_lay_Sun.setVisibility(View.GONE);
                        Alerts.showCustomAlert(getActivity(), dispatcherassignedmessage, getResources().getColor(R.color.red));

                        break;

                    case 203:
                        String hasdatamessage = responseMainSub.getMessageText();
                        Linear_lay_Mon.setVisibility(View.GONE);
                        Linear_lay_Tues.setVisibility(View.GONE);
                        Linear_lay_Wed.setVisibility(View.GONE);
                        Linear_lay_Thrus.setVisibility(View.GONE);
                        Linear_lay_Fri.setVisibility(View.GONE);
                        Linear_lay_Sat.setVisibility(View.GONE);
                        Linear_lay_Sun.setVisibility(View.GONE);
                        Alerts.showCustomAlert(getActivity(), hasdatamessage, getResources().getColor(R.color.red));
                        Log.e("CHECKRES", "HASDATA_NO_AREA");
                        break;
                    default:
                        break;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else if (identifier.equalsIgnoreCase("status")) {
            // Status: SCREEN_STATUS picks the message and opens an ActivePauseSubsFragment built
            // with 1 after pause, 2 after cancel and 0 otherwise.
            subsStatusResponse = (SubscriptionStatusResponse) responseData.body();
            if (subsStatusResponse == null)
                return null;
            AsyncProgressDialog.dismiss();
            if (subsStatusResponse.getSuccessCode() == 1) {

                if (SCREEN_STATUS != null && SCREEN_STATUS.equalsIgnoreCase("pause")) {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.validate_pause_sub), getResources().getColor(R.color.colorPrimary));
                    Session.setFragmentTransaction(new ActivePauseSubsFragment(1), "ActivePauseFragment", "ActivePauseFragment", 0);
                } else if (SCREEN_STATUS != null && SCREEN_STATUS.equalsIgnoreCase("cancel")) {
                    Session.setFragmentTransaction(new ActivePauseSubsFragment(2), "ActivePauseFragment", "ActivePauseFragment", 0);
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.validate_cancel_sub), getResources().getColor(R.color.colorPrimary));
                } else {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.validate_active_sub), getResources().getColor(R.color.colorPrimary));
                    Session.setFragmentTransaction(new ActivePauseSubsFragment(0), "ActivePauseFragment", "ActivePauseFragment", 0);
                }

            } else if (subsStatusResponse.getSuccessCode() == 0 && subsStatusResponse.getMessageCode() == 1053) {
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);
            } else {
                Alerts.showCustomAlert(getActivity(), subsStatusResponse.getMessageText(), getResources().getColor(R.color.red));
            }

        }
        return null;
    }

    /**
     * Formats milliseconds with Locale.ENGLISH digits in the default time zone; the slot branch
     * compares its yyyy-MM-dd output with selectedDate to detect today.
     */
    public String convertDate(long dateInMilliseconds, String dateFormat) {
        Date date = new Date(dateInMilliseconds);
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(date);
    }

    /**
     * Asks which weekdays area_id serves; the reply arrives under "getdaysByArea". Offline, the
     * no-internet dialog shows and nothing is sent.
     */
    private void CALL_API_SELECT_ADDRESS(int area_id) {
        Session.setRetrofit(this);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty("area_id", Integer.valueOf(area_id));
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, Integer.valueOf(0)).toString());

        if (!Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.noInternetDialog(getActivity());
            return;
        }
        AsyncProgressDialog.show(getActivity());
        mApiIdentify = "getdaysByArea";
        RetrofitPostCallBack.callRetrofit(mApiService.getDaysByArea(jsonObject), mApiIdentify, getActivity());
    }


    /**
     * Builds two calendars at the given date, with a 0-based month. When an end-date label is
     * shown, it moves c1 forward by the duration in the unit named by model_endDateData.
     */
    private void updateTotalPrice(int year, int mon, int day){

            Calendar c = Calendar.getInstance();
            Calendar c1 = Calendar.getInstance();

            c.set(year,mon,day);
            c1.set(year,mon,day);
            c.getTimeInMillis();

            if(tv_end_date.getText().toString()!=null&&!tv_end_date.getText().toString().isEmpty()) {
                 if (model_endDateData.getName().equalsIgnoreCase("Day") || model_endDateData.getName().equalsIgnoreCase("Days")) {
                     c1.add(Calendar.DAY_OF_MONTH, model_endDateData.getDuration());
                 } else if (model_endDateData.getName().equalsIgnoreCase("Week")) {
                     c1.add(Calendar.WEEK_OF_MONTH, model_endDateData.getDuration());
                 } else if (model_endDateData.getName().equalsIgnoreCase("Month")) {
                     c1.add(Calendar.MONTH, model_endDateData.getDuration());
                 } else if (model_endDateData.getName().equalsIgnoreCase("Year")) {
                     c1.add(Calendar.YEAR, model_endDateData.getDuration());
                 }
                 c1.getTimeInMillis();

             }



    }


    /**
     * Retrofit Interfaces
     **/
    @Override
    public void setApiListener() {
        // Registers this fragment again with Session.setRetrofit.
        Session.setRetrofit(this);
    }

    /**
     * Asks for delivery slots for the product, address and selected date, sending "" when no start
     * date is set; the reply arrives under "productDeliveryTime".
     */
    private void getProductDeliveryTiming() {


        JsonObject mProductDelivery = new JsonObject();
        mProductDelivery.addProperty("user_id", customerList.get(0).getId());
        mProductDelivery.addProperty("token", customerList.get(0).getToken());
        mProductDelivery.addProperty("category_id", activeSubsData.getCategoryId());
        mProductDelivery.addProperty("address_id", mAddressId);
        mProductDelivery.addProperty("product_id", activeSubsData.getProductId());
        if(start_DATE_FINAL!=null)
        {
            mProductDelivery.addProperty("selected_date", start_DATE_FINAL);
        }
        else
        {
            mProductDelivery.addProperty("selected_date", "");
        }
        mProductDelivery.addProperty(Constants.VENDOR_ID,mSession.getPrefrences(Constants.VENDOR_ID,0).toString());

        if (Connectivity.isConnected(getActivity())) {
            mApiIdentify = "productDeliveryTime";
            RetrofitPostCallBack.callRetrofit(mApiService.getProductDeliveryTiming(mProductDelivery), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }

    }



    /**
     * Delivery Address Listener
     **/
    @Override
    public void updateAddAddress(String address, int address_id) {
        // Takes a newly added address: shows it, stores its id in the static mAddressId and in
        // AppController, and rebuilds the API service.
        txt_customer_address.setText(address);
        mAddressId = address_id;
        AppController.mAddressId = String.valueOf(address_id);
        mApiService = RestClient.getClient().create(ApiService.class);
        Session.setRetrofit(this);

    }

    /**
     * Takes a picked address the same way and also shows the address row.
     */
    @Override
    public void updateAddress(String address, int address_id, int position, int area_id) {
        txt_customer_address.setText(address);
        mAddressId = address_id;
        AppController.mAddressId = String.valueOf(address_id);
        mApiService = RestClient.getClient().create(ApiService.class);
        Session.setRetrofit(this);
        ll_delivery_address.setVisibility(View.VISIBLE);

    }




    /**
     * Called by DurationAdapter with the picked duration. It labels the end date, shows the total,
     * updates the charge notice, turns the duration into total_duration1 deliveries (Week times 7,
     * Month times 30, Year times 364), recomputes end date and price, and dismisses mDialog, so
     * showDurationDialog must have opened it. For example, 1 Month with Monday and Thursday set
     * gives 30 deliveries counted on those weekdays only.
     */
    @Override
    public void getSelectedEndDate(EndDateData endDateData) {


        model_endDateData = endDateData;

        if(endDateData.getName().equalsIgnoreCase(getActivity().getResources().getString(R.string.day)))
        {
            tv_end_date.setText(endDateData.getDuration() + " "+getActivity().getResources().getString(R.string.delivery));
        }
        else if(endDateData.getName().equalsIgnoreCase(getActivity().getResources().getString(R.string.days)))
        {
            tv_end_date.setText(endDateData.getDuration() + " "+getActivity().getResources().getString(R.string.deliveries));
        }

        durationId = endDateData.getId();

        rl_total_amt.setVisibility(View.VISIBLE);
        ll_summary.setVisibility(View.GONE);

        if(Constants.FEATURE_DELIVERY_CHARGES)
        {


             if(!minimum_amount.equalsIgnoreCase("0"))
            {
               Linear_lay_delivery_charges.setVisibility(View.VISIBLE);
                Tv_deliverycharges_message.setText(getResources().getString(R.string.str_charge_message)+" "+ Utils.getPriceFormatter(Double.parseDouble(str_delivery_charge))+" "+
                        getResources().getString(R.string.str_charge_message1)+" "+Utils.getPriceFormatter(Double.parseDouble(minimum_amount)));
            }
            else
            {
                Linear_lay_delivery_charges.setVisibility(View.GONE);
            }
        }
        else
        {
            Linear_lay_delivery_charges.setVisibility(View.GONE);
        }
        Calendar c= Calendar.getInstance();


        if(model_endDateData!=null&&model_endDateData.getName().equalsIgnoreCase("Day")||model_endDateData.getName().equalsIgnoreCase("Days"))
        {
            c.add(Calendar.DAY_OF_MONTH,model_endDateData.getDuration());
            total_duration1=model_endDateData.getDuration();
        }
        else if(model_endDateData.getName().equalsIgnoreCase("Week"))
        {
            c.add(Calendar.WEEK_OF_MONTH,model_endDateData.getDuration());
            total_duration1=model_endDateData.getDuration()*7;
        }
        else if(model_endDateData!=null&&model_endDateData.getName().equalsIgnoreCase("Month"))
        {
            c.add(Calendar.MONTH,model_endDateData.getDuration());
            total_duration1=model_endDateData.getDuration()*30;

        }
        else if(model_endDateData!=null&&model_endDateData.getName().equalsIgnoreCase("Year"))
        {
            c.add(Calendar.YEAR,model_endDateData.getDuration());
            total_duration1=model_endDateData.getDuration()*364;

        }
        // Alternate days take a 0-based month, while Calculate_End_DATE gets the 1-based
        // mMonth_start and subtracts one itself. A failure is caught and leaves the previous total
        // in place.
        try {
            int startday=mDay_start;
            int startmonth=mMonth_start-1;
            int startyear=mYear_start;


            if (subscription_type==2){
                Alternate_logic(startday,startmonth,startyear,total_duration1);
            }else {
                Calculate_End_DATE(startday,mMonth_start,startyear,total_duration1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mDialog.dismiss();

    }

    /**
     * Lists mEndDateList in a centred dialog through DurationAdapter, which reports the pick to
     * getSelectedEndDate; mDialog keeps the dialog so that callback can close it.
     */
    private void showDurationDialog() {
        // custom dialog
        try {
            mDialog = new Dialog(getActivity());
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.dialog_end_date_selection);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);


            RecyclerView listViewer;
            listViewer = (RecyclerView) mDialog.findViewById(R.id.rv_week);
            listViewer.setLayoutManager(new LinearLayoutManager(getActivity()));
            listViewer.setItemAnimator(new DefaultItemAnimator());
            DurationAdapter adapter = new DurationAdapter(getActivity(), mEndDateList, this);
            listViewer.setAdapter(adapter);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Change Summary data Listener
     **/
    @Override
    public void changeSummary(ProductChild childproduct, int Position) {
        // Keeps the picked child product for pro_child_id and shows its price as the total.
        mSelectedChildProduct = childproduct;
        rlTotalAmt.setVisibility(View.VISIBLE);
        txt_total_amount.setText(Utils.getPriceFormatter(childproduct.getPrice().doubleValue()));

    }

    /**
     * Handles the step buttons, quantity icons, date, end-date and time pickers and the address
     * row. Next checks that some quantity is set, moves from step 0 to 1 and submits from the last
     * step. Back moves down a step and, on reaching step 0, clears the schedule and total.
     */
    @Override
    public void onClick(View v) {
        if (v == btn_Back_Step) {
            if (currentStep > 0) {
                currentStep = currentStep - 1;
            }
            if (currentStep == 0) {
                btn_Back_Step.setVisibility(View.GONE);
                btn_Next_Step.setText(getResources().getString(R.string.next));
                View_First_Screen.setVisibility(View.VISIBLE);
                View_Second_Screen.setVisibility(View.GONE);
                View_Third_Screen.setVisibility(View.GONE);

                // Going back to quantities discards the chosen dates, time and total, so they must
                // be picked again.
                start_DATE_FINAL = "";
                end_date_final = "";
                tv_summary.setText("");

                tv_pick_date.setText("");
                tv_pick_time.setText("");

                rl_total_amt.setVisibility(View.GONE);
                ll_summary.setVisibility(View.GONE);
                tv_end_date.setText("");
                SumTotal_final = 0.0;
                txt_total_amount.setText("");
            } else if (currentStep == 1) {
                btn_Back_Step.setVisibility(View.VISIBLE);
                btn_Next_Step.setText(getResources().getString(R.string.confirm));
                View_First_Screen.setVisibility(View.GONE);
                View_Second_Screen.setVisibility(View.VISIBLE);
                View_Third_Screen.setVisibility(View.GONE);
            } else if (currentStep == 2) {
                btn_Back_Step.setVisibility(View.VISIBLE);
                View_First_Screen.setVisibility(View.GONE);
                View_Second_Screen.setVisibility(View.GONE);
                View_Third_Screen.setVisibility(View.VISIBLE);
            }
            stepView.done(false);
            stepView.go(currentStep, true);
        } else if (v == btn_Next_Step) {
            // Alternate subscriptions need a quantity of at least one, and weekday ones a non-zero
            // sum; for example Monday 2 and Thursday 1 gives 3.
            if (subscription_type == 2) {
                if (count_Alternate == 0) {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_select_quantity), getResources().getColor(R.color.red));
                    return;
                }
            } else {
                Total_quantity = count_Monday + count_Tuesday + count_Wednesday + count_Thursday + count_Friday + count_Saturday + count_Sunday;
                if (Total_quantity == 0) {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_select_quantity), getResources().getColor(R.color.red));
                    return;
                }
            }

            // With two steps getStepCount() - 1 is 1, so Next from step 0 moves on and Next from
            // step 1 submits.
            if (currentStep < stepView.getStepCount() - 1) {
                currentStep++;
                if (currentStep == 0) {
                    btn_Back_Step.setVisibility(View.GONE);
                    View_First_Screen.setVisibility(View.VISIBLE);
                    View_Second_Screen.setVisibility(View.GONE);
                    btn_Next_Step.setText(getResources().getString(R.string.next));
                    View_Third_Screen.setVisibility(View.GONE);
                } else if (currentStep == 1) {
                    btn_Back_Step.setVisibility(View.VISIBLE);
                    View_First_Screen.setVisibility(View.GONE);
                    btn_Next_Step.setText(getResources().getString(R.string.confirm));
                    View_Second_Screen.setVisibility(View.VISIBLE);
                    View_Third_Screen.setVisibility(View.GONE);
                    // Entering step 1 clears the date and time; finite subscriptions also lose the
                    // end date and total.
                    if (activeSubsData.getDuration_id() == 0) {
                        ll_summary.setVisibility(View.GONE);
                        tv_pick_date.setText("");
                        tv_pick_time.setText("");
                    } else {
                        start_DATE_FINAL = "";
                        end_date_final = "";
                        tv_summary.setText("");
                        tv_pick_date.setText("");
                        tv_pick_time.setText("");
                        rl_total_amt.setVisibility(View.GONE);
                        ll_summary.setVisibility(View.GONE);
                        tv_end_date.setText("");
                        SumTotal_final = 0.0;
                        txt_total_amount.setText("");
                    }
                } else if (currentStep == 2) {
                    btn_Back_Step.setVisibility(View.VISIBLE);
                    View_First_Screen.setVisibility(View.GONE);
                    View_Second_Screen.setVisibility(View.GONE);
                    View_Third_Screen.setVisibility(View.VISIBLE);
                }
                stepView.go(currentStep, true);
            } else {
                // last step: validate the entered data and submit
                getJson_Object_days_quantity();
                if (jsonArray_Days != null) {
                    jsonArray_Days = new JSONArray();
                } else {
                    jsonArray_Days = new JSONArray();
                }
                // GET_DAYS_QUANTITY puts the objects built just above, so this order is required.
                GET_DAYS_QUANTITY();

                // A configurable value of 2 stops here with the tier alert. On the pause and
                // cancel screens the checks end in openDialogForActive. Otherwise an open-ended
                // subscription goes to submit_infinite_subscription, and a finite one with a total
                // above zero goes to updateSubscription. For product type 2 the pause screen also
                // takes that latter path.
                if (activeSubsData.getIsConfigurable().intValue() != 2) {
                    if (activeSubsData.getProductType().intValue() != 2) {
                        if (screenImage.equalsIgnoreCase("cancel")) {
                            if (activeSubsData.getIsConfigurable() != null) {
                                if (activeSubsData.getIsConfigurable().intValue() != 2) {
                                    if (check_box_Infinite.isChecked()) {
                                        // Open-ended checks need a start date and time; finite
                                        // ones also need an end date.
                                        if (tv_pick_date.getText().toString().isEmpty()) {
                                            Alerts.showCustomAlert(getActivity(), getString(R.string.validation_start_date), getResources().getColor(R.color.red));
                                        } else if (tv_pick_time.getText().toString().isEmpty()) {
                                            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.select_time), getResources().getColor(R.color.red));
                                        } else {
                                            openDialogForActive();
                                        }
                                    } else {
                                        if (tv_pick_date.getText().toString().isEmpty()) {
                                            Alerts.showCustomAlert(getActivity(), getString(R.string.validation_start_date), getResources().getColor(R.color.red));
                                        } else if (tv_pick_time.getText().toString().isEmpty()) {
                                            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.select_time), getResources().getColor(R.color.red));
                                        } else if (tv_end_date.getText().toString().isEmpty()) {
                                            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.validation_end_date), getResources().getColor(R.color.red));
                                        } else {
                                            openDialogForActive();
                                        }
                                    }
                                }
                            }
                        } else if (screenImage.equalsIgnoreCase("pause")) {
                            if (activeSubsData.getIsConfigurable() != null) {
                                if (activeSubsData.getIsConfigurable().intValue() != 2) {
                                    if (check_box_Infinite.isChecked()) {
                                        if (tv_pick_date.getText().toString().isEmpty()) {
                                            Alerts.showCustomAlert(getActivity(), getString(R.string.validation_start_date), getResources().getColor(R.color.red));
                                        } else if (tv_pick_time.getText().toString().isEmpty()) {
                                            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.select_time), getResources().getColor(R.color.red));
                                        } else {
                                            openDialogForActive();
                                        }
                                    } else {
                                        if (tv_pick_date.getText().toString().isEmpty()) {
                                            Alerts.showCustomAlert(getActivity(), getString(R.string.validation_start_date), getResources().getColor(R.color.red));
                                        } else if (tv_pick_time.getText().toString().isEmpty()) {
                                            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.select_time), getResources().getColor(R.color.red));
                                        } else if (tv_end_date.getText().toString().isEmpty()) {
                                            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.validation_end_date), getResources().getColor(R.color.red));
                                        } else {
                                            openDialogForActive();
                                        }
                                    }
                                }
                            }
                        } else {
                            if (check_box_Infinite.isChecked()) {
                                if (tv_pick_date.getText().toString().isEmpty()) {
                                    Alerts.showCustomAlert(getActivity(), getString(R.string.validation_start_date), getResources().getColor(R.color.red));
                                } else if (tv_pick_time.getText().toString().isEmpty()) {
                                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.select_time), getResources().getColor(R.color.red));
                                } else {
                                    submit_infinite_subscription();
                                }
                            } else {
                                if (tv_pick_date.getText().toString().isEmpty()) {
                                    Alerts.showCustomAlert(getActivity(), getString(R.string.validation_start_date), getResources().getColor(R.color.red));
                                } else if (tv_pick_time.getText().toString().isEmpty()) {
                                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.select_time), getResources().getColor(R.color.red));
                                } else if (tv_end_date.getText().toString().isEmpty()) {
                                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.validation_end_date), getResources().getColor(R.color.red));
                                } else if (!(SumTotal_final > 0) && !(SumTotal_final > 0)) {
                                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.str_negative_amount), getResources().getColor(R.color.red));
                                } else {
                                    updateSubscription();
                                }
                            }
                        }
                    } else {
                        if (screenImage.equalsIgnoreCase("cancel")) {
                            if (activeSubsData.getIsConfigurable() != null) {
                                if (activeSubsData.getIsConfigurable().intValue() != 2) {
                                    if (check_box_Infinite.isChecked()) {
                                        if (tv_pick_date.getText().toString().isEmpty()) {
                                            Alerts.showCustomAlert(getActivity(), getString(R.string.validation_start_date), getResources().getColor(R.color.red));
                                        } else if (tv_pick_time.getText().toString().isEmpty()) {
                                            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.select_time), getResources().getColor(R.color.red));
                                        } else {
                                            openDialogForActive();
                                        }
                                    } else {
                                        if (tv_pick_date.getText().toString().isEmpty()) {
                                            Alerts.showCustomAlert(getActivity(), getString(R.string.validation_start_date), getResources().getColor(R.color.red));
                                        } else if (tv_pick_time.getText().toString().isEmpty()) {
                                            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.select_time), getResources().getColor(R.color.red));
                                        } else if (tv_end_date.getText().toString().isEmpty()) {
                                            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.validation_end_date), getResources().getColor(R.color.red));
                                        } else {
                                            openDialogForActive();
                                        }
                                    }
                                }
                            }
                        } else {
                            if (check_box_Infinite.isChecked()) {
                                if (tv_pick_date.getText().toString().isEmpty()) {
                                    Alerts.showCustomAlert(getActivity(), getString(R.string.validation_start_date), getResources().getColor(R.color.red));
                                } else if (tv_pick_time.getText().toString().isEmpty()) {
                                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.select_time), getResources().getColor(R.color.red));
                                } else {
                                    submit_infinite_subscription();
                                }
                            } else {
                                if (tv_pick_date.getText().toString().isEmpty()) {
                                    Alerts.showCustomAlert(getActivity(), getString(R.string.validation_start_date), getResources().getColor(R.color.red));
                                } else if (tv_pick_time.getText().toString().isEmpty()) {
                                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.select_time), getResources().getColor(R.color.red));
                                } else if (tv_end_date.getText().toString().isEmpty()) {
                                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.validation_end_date), getResources().getColor(R.color.red));
                                } else if (!(SumTotal_final > 0) && !(SumTotal_final > 0)) {
                                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.str_negative_amount), getResources().getColor(R.color.red));
                                } else {
                                    updateSubscription();
                                }
                            }
                        }
                    }
                } else {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_tier), getResources().getColor(R.color.red));
                }

                // The step view is marked done after every submit attempt, whether or not it
                // passed the checks.
                stepView.done(true);
            }
        } else if (v == img_minus_quantity_Alternate) {
            // Alternate quantity has a floor of 1: from 1, minus gives 0, which resets to 1.
            count_Alternate--;
            if (count_Alternate >= 1) {
                tv_quantity_count_Alternate.setText(String.valueOf(count_Alternate));
            } else {
                count_Alternate = 1;
                tv_quantity_count_Alternate.setText(String.valueOf(1));
            }
        } else if (v == img_add_quantity_Alternate) {
            count_Alternate++;
            tv_quantity_count_Alternate.setText(String.valueOf(count_Alternate));
        } else if (v == img_add_quantity_Mon) {
            count_Monday++;
            tv_quantity_count_Mon.setText(String.valueOf(count_Monday));
        } else if (v == img_add_quantity_Tues) {
            count_Tuesday++;
            tv_quantity_count_Tues.setText(String.valueOf(count_Tuesday));
        } else if (v == img_add_quantity_Wed) {
            count_Wednesday++;
            tv_quantity_count_Wed.setText(String.valueOf(count_Wednesday));
        } else if (v == img_add_quantity_Thrus) {
            count_Thursday++;
            tv_quantity_count_Thrus.setText(String.valueOf(count_Thursday));
        } else if (v == img_add_quantity_Fri) {
            count_Friday++;
            tv_quantity_count_Fri.setText(String.valueOf(count_Friday));
        } else if (v == img_add_quantity_Sat) {
            count_Saturday++;
            tv_quantity_count_Sat.setText(String.valueOf(count_Saturday));
        } else if (v == img_add_quantity_Sun) {
            count_Sunday++;
            tv_quantity_count_Sun.setText(String.valueOf(count_Sunday));
        } else if (v == img_minus_quantity_Mon) {
            // Weekday quantities have a floor of 0; minus at 0 leaves 0.
            count_Monday--;
            if (count_Monday >= 0) {
                tv_quantity_count_Mon.setText(String.valueOf(count_Monday));
            } else {
                count_Monday = 0;
                tv_quantity_count_Mon.setText(String.valueOf(0));
            }
        } else if (v == img_minus_quantity_Tues) {
            count_Tuesday--;
            if (count_Tuesday >= 0) {
                tv_quantity_count_Tues.setText(String.valueOf(count_Tuesday));
            } else {
                count_Tuesday = 0;
                tv_quantity_count_Tues.setText(String.valueOf(0));
            }
        } else if (v == img_minus_quantity_Wed) {
            count_Wednesday--;
            if (count_Wednesday >= 0) {
                tv_quantity_count_Wed.setText(String.valueOf(count_Wednesday));
            } else {
                count_Wednesday = 0;
                tv_quantity_count_Wed.setText(String.valueOf(0));
            }
        } else if (v == img_minus_quantity_Thrus) {
            count_Thursday--;
            if (count_Thursday >= 0) {
                tv_quantity_count_Thrus.setText(String.valueOf(count_Thursday));
            } else {
                count_Thursday = 0;
                tv_quantity_count_Thrus.setText(String.valueOf(0));
            }
        } else if (v == img_minus_quantity_Fri) {
            count_Friday--;
            if (count_Friday >= 0) {
                tv_quantity_count_Fri.setText(String.valueOf(count_Friday));
            } else {
                count_Friday = 0;
                tv_quantity_count_Fri.setText(String.valueOf(0));
            }
        } else if (v == img_minus_quantity_Sat) {
            count_Saturday--;
            if (count_Saturday >= 0) {
                tv_quantity_count_Sat.setText(String.valueOf(count_Saturday));
            } else {
                count_Saturday = 0;
                tv_quantity_count_Sat.setText(String.valueOf(0));
            }
        } else if (v == img_minus_quantity_Sun) {
            count_Sunday--;
            if (count_Sunday >= 0) {
                tv_quantity_count_Sun.setText(String.valueOf(count_Sunday));
            } else {
                count_Sunday = 0;
                tv_quantity_count_Sun.setText(String.valueOf(0));
            }
        } else if (v == rl_date_picker) {
            // Taps within 2000 ms of the last accepted one are ignored.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            DATE_PICK_NEW();
        } else if (v == rl_end_date) {
            tv_pick_date.getText().toString();
            // The end-date dialog needs a start date and at least one duration.
            if (!tv_pick_date.getText().toString().isEmpty()) {
                if (mEndDateList != null && !mEndDateList.isEmpty()) {
                    showDurationDialog();
                } else {
                    Alerts.showCustomAlert(getActivity(), getString(R.string.no_duration_available), getResources().getColor(R.color.red));
                }
            } else {
                Alerts.showCustomAlert(getActivity(), getString(R.string.validation_start_date), getResources().getColor(R.color.red));
            }
        } else if (v == rl_time_picker) {
            try {
                // Opens the slot dialog only when slots exist; otherwise it shows the server's
                // text once a reply has arrived.
                if (deliveryTimeResponse != null && deliveryTimeResponse.getProvideDeliveryTimingCustomer() != null && deliveryTimeResponse.getProvideDeliveryTimingCustomer().size() > 0) {
                    showDeliveryTimeDialog();
                } else {
                    if (deliveryTimeResponse != null) {
                        Alerts.showCustomAlert(getActivity(), "" + deliveryTimeResponse.getMessageText(), getResources().getColor(R.color.red));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == ll_delivery_address) {
            startActivity(new Intent(getActivity(), ChangeAddressActivity.class).putExtra("ScreenName", "subscription"));
        }
    }
    //Date picker

    private void DATE_PICK_NEW() {
        // Opens the start-date picker from today up to Constants.Calander_available_days_value
        // days ahead, or up to two years ahead. For weekday subscriptions each day whose weekday
        // has a non-zero quantity is passed to setSelectableDays; alternate-day subscriptions get
        // no day filter. The pick reaches onDateSet's start-date branch when both pause flags are
        // false.
        Calendar calendar = Calendar.getInstance();

        if (datePickerDialog == null) {
            datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            datePickerDialog.initialize(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        int year = calendar.get(Calendar.YEAR);

        // the same calendar is the minimum date and the start of the selectable-days walk
        Calendar dates = Calendar.getInstance();
        datePickerDialog.setMinDate(dates);

        Calendar maxDate = Calendar.getInstance();
        if (Constants.Calander_available_days_restricted)
        {
            maxDate.add(Calendar.DATE, Constants.Calander_available_days_value);
        }
        else
        {
            maxDate.set(Calendar.YEAR, year + 2);
        }

        Calendar[] selectableDays;
        if (subscription_type != 2) {
            while (dates.before(maxDate)) {
                int dayOfWeek = dates.get(Calendar.DAY_OF_WEEK);

                if (count_Monday != 0 && dayOfWeek == Calendar.MONDAY) {
                    selectableDays = new Calendar[1];
                    selectableDays[0] = dates;
                    datePickerDialog.setSelectableDays(selectableDays);
                }
                if (count_Tuesday != 0 && dayOfWeek == Calendar.TUESDAY) {
                    selectableDays = new Calendar[1];
                    selectableDays[0] = dates;
                    datePickerDialog.setSelectableDays(selectableDays);
                }
                if (count_Wednesday != 0 && dayOfWeek == Calendar.WEDNESDAY) {
                    selectableDays = new Calendar[1];
                    selectableDays[0] = dates;
                    datePickerDialog.setSelectableDays(selectableDays);
                }
                if (count_Thursday != 0 && dayOfWeek == Calendar.THURSDAY) {
                    selectableDays = new Calendar[1];
                    selectableDays[0] = dates;
                    datePickerDialog.setSelectableDays(selectableDays);
                }
                if (count_Friday != 0 && dayOfWeek == Calendar.FRIDAY) {
                    selectableDays = new Calendar[1];
                    selectableDays[0] = dates;
                    datePickerDialog.setSelectableDays(selectableDays);
                }
                if (count_Saturday != 0 && dayOfWeek == Calendar.SATURDAY) {
                    selectableDays = new Calendar[1];
                    selectableDays[0] = dates;
                    datePickerDialog.setSelectableDays(selectableDays);
                }
                if (count_Sunday != 0 && dayOfWeek == Calendar.SUNDAY) {
                    selectableDays = new Calendar[1];
                    selectableDays[0] = dates;
                    datePickerDialog.setSelectableDays(selectableDays);
                }

                dates.add(Calendar.DATE, 1);
            }
        }
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.d("DatePickerDialog", "Dialog was cancelled");
                // Clearing it makes the next open build a new picker.
                datePickerDialog = null;
            }
        });

        if (getFragmentManager() != null) {
            datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        }
    }

    /**
     * Finds the date of the end_days-th delivery. From the start date it walks day by day and
     * counts each day whose Calendar weekday (Sunday 1 to Saturday 7) has a non-zero quantity. For
     * example, a start on Monday the 1st with Monday and Wednesday set and 4 deliveries gives the
     * 1st, 3rd, 8th and 10th, so end_date_final is the 10th. It then prices that range with
     * DaysBetweenDate. start_month is 1-based.
     */
    private void Calculate_End_DATE(int start_day, int start_month, int start_year, int end_days) {

        int month_final = start_month - 1;
        ArrayList<Date> validDates = new ArrayList<Date>();


        List<Integer> variables = new ArrayList<Integer>();
        variables.clear();
        if (count_Monday != 0)
            variables.add(2);

        if (count_Tuesday != 0)
            variables.add(3);

        if (count_Wednesday != 0)
            variables.add(4);

        if (count_Thursday != 0)
            variables.add(5);

        if (count_Friday != 0)
            variables.add(6);

        if (count_Saturday != 0)
            variables.add(7);

        if (count_Sunday != 0)
            variables.add(1);

        Log.e("COUNT_FINAL_DAY", end_days + "");


        Calendar startCal = Calendar.getInstance();
        startCal.set(start_year, month_final, start_day);

        int dayCount = end_days;

        Date endDate = null;

        // Unused slots stay 0, a weekday number Calendar never returns, so they never match.
        int[] dayss = new int[7];

        for (int i = 0; i < variables.size(); i++) {
            dayss[i] = variables.get(i);
        }

        // At least one weekday needs a quantity, or no day ever matches and the count never falls.
        while (dayCount > 0) {
            if (startCal.get(Calendar.DAY_OF_WEEK) == dayss[0] || startCal.get(Calendar.DAY_OF_WEEK) == dayss[1] || startCal.get(Calendar.DAY_OF_WEEK) == dayss[2] || startCal.get(Calendar.DAY_OF_WEEK) == dayss[3] || startCal.get(Calendar.DAY_OF_WEEK) == dayss[4] || startCal.get(Calendar.DAY_OF_WEEK) == dayss[5] || startCal.get(Calendar.DAY_OF_WEEK) == dayss[6]) {

                --dayCount;
                endDate = new Date(startCal.getTimeInMillis());

                String dateFormat = "yyyy-MM-dd";
                SimpleDateFormat sdrFMT = new SimpleDateFormat(dateFormat, Locale.getDefault());
                String strDate = sdrFMT.format(endDate);

                validDates.add(endDate);
            }
            startCal.add(Calendar.DAY_OF_YEAR, 1);
        }
        Collections.sort(validDates);

        for (int i = 0; i < validDates.size(); i++) {

            String dateFormat = "dd/MM/yyyy";
            SimpleDateFormat sdrFMT = new SimpleDateFormat(dateFormat, Locale.getDefault());
            String strDate1 = sdrFMT.format(validDates.get(i));
            Log.e("Calculate_ARRAYSIZE:", strDate1 + "");
        }

        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat sdrFMT = new SimpleDateFormat(dateFormat, Locale.getDefault());
        String strDate = sdrFMT.format(validDates.get(validDates.size() - 1));
        end_date_final = strDate;
        Log.e("Calculate_ENDDATE:", end_date_final + "");


        String enddate_Day = end_date_final.split("-")[2];
        String enddate_Month = end_date_final.split("-")[1];
        int n_endMonth = Integer.parseInt(enddate_Month);

        // DaysBetweenDate takes the end month 0-based but the start month 1-based.
        int endMonth = n_endMonth - 1;
        String enddate_Year = end_date_final.split("-")[0];

        DaysBetweenDate(start_day, start_month, start_year, Integer.parseInt(enddate_Day), endMonth, Integer.parseInt(enddate_Year));
    }


    /**
     * Counts how often each weekday falls between the start and end dates, both included, stores
     * the counts in the occurrence fields and prices each weekday as quantity times occurrences
     * times unit price. total_occur sums quantity times occurrences. For example, Monday the 1st
     * to Wednesday the 10th with Monday 2 and Wednesday 1 at 50 gives 2 and 2 occurrences, a total
     * of 300 and total_occur 6. A discount follows, then the summary and total are shown.
     */
    public void DaysBetweenDate(int start_day, int start_month, int start_year, int end_day, int end_month, int end_year) {
        String names[] = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

        int number_occurance[] = new int[names.length];
        int days[] = new int[]{Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY};

        for (int i = 0; i < names.length; i++) {
            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();
            c1.set(start_year, start_month - 1, start_day);
            // One day past the end date lets the before() check include the end date itself.
            int finalEnddate = end_day + 1;
            c2.set(end_year, end_month, finalEnddate);

            Log.e("PRINT_DATES", start_day + "  " + start_month + "   " + start_year);
            Log.e("PRINT_DATES_END", finalEnddate + "  " + end_month + "   " + end_year);
            int diff = 0;
            // Moves one day at a time until the weekday matches, then seven days at a time,
            // counting each hit.
            while (c1.before(c2)) {
                if (c1.get(Calendar.DAY_OF_WEEK) == days[i]) {
                    c1.add(Calendar.DAY_OF_MONTH, 7);
                    diff++;
                } else {
                    c1.add(Calendar.DAY_OF_MONTH, 1);
                }
            }
            number_occurance[i] = diff;
            Log.e("NumberofDays", number_occurance[i] + "");
        }

        for (int i = 0; i < names.length; i++) {
            System.out.println("-----val----" + names[i] + " " + number_occurance[i]);

            switch (names[i]) {
                case "Sunday":
                    occurrence_sunday = number_occurance[i];
                    break;
                case "Monday":
                    occurrence_monday = number_occurance[i];
                    break;
                case "Tuesday":
                    occurrence_tuesday = number_occurance[i];
                    break;
                case "Wednesday":
                    occurrence_wednesday = number_occurance[i];
                    break;
                case "Thursday":
                    occurrence_thursday = number_occurance[i];
                    break;
                case "Friday":
                    occurrence_friday = number_occurance[i];
                    break;
                case "Saturday":
                    occurrence_saturday = number_occurance[i];
                    break;
                default:
                    Log.e("NOTHING", "NOTHING");
                    break;
            }
        }
        Log.e("OCCURRENCE", "" + occurrence_sunday + occurrence_monday + occurrence_tuesday + occurrence_wednesday + occurrence_thursday + occurrence_friday + occurrence_saturday);
        Log.e("TOTAL_QUANTITY", "" + count_Sunday + count_Monday + count_Tuesday + count_Wednesday + count_Thursday + count_Friday + count_Saturday);

        //Calculate values
        double sum_Total_Sunday = 0;
        double sum_Total_Monday = 0;
        double sum_Total_Tuesday = 0;
        double sum_Total_Wednesday = 0;
        double sum_Total_Thursday = 0;
        double sum_Total_Friday = 0;
        double sum_Total_Saturday = 0;

        double value_size = Double.parseDouble(str_price_value);

        if (count_Sunday != 0) {
            sum_Total_Sunday = count_Sunday * occurrence_sunday * value_size;
            Log.e("TOTAL_SUNDAY", sum_Total_Sunday + "");
        }


        if (count_Monday != 0) {
            sum_Total_Monday = count_Monday * occurrence_monday * value_size;
            Log.e("TOTAL_MONDAY", sum_Total_Monday + "");
        }


        if (count_Tuesday != 0) {
            sum_Total_Tuesday = count_Tuesday * occurrence_tuesday * value_size;
            Log.e("TOTAL_TUESDAY", sum_Total_Tuesday + "");
        }


        if (count_Wednesday != 0) {
            sum_Total_Wednesday = count_Wednesday * occurrence_wednesday * value_size;
            Log.e("TOTAL_WEDNESDAY", sum_Total_Wednesday + "");
        }


        if (count_Thursday != 0) {
            sum_Total_Thursday = count_Thursday * occurrence_thursday * value_size;
            Log.e("TOTAL_THURSDAY", sum_Total_Thursday + "");
        }


        if (count_Friday != 0) {
            sum_Total_Friday = count_Friday * occurrence_friday * value_size;
            Log.e("TOTAL_FRIDAY", sum_Total_Friday + "");
        }


        if (count_Saturday != 0) {
            sum_Total_Saturday = count_Saturday * occurrence_saturday * value_size;
            Log.e("TOTAL_SATURDAY", sum_Total_Saturday + "");

        }

        SumTotal_final = sum_Total_Sunday + sum_Total_Monday + sum_Total_Tuesday + sum_Total_Wednesday + sum_Total_Thursday + sum_Total_Friday + sum_Total_Saturday;
        Log.e("SUM_TOTAL", SumTotal_final + "");


        total_occur = occurrence_sunday * count_Sunday;
        total_occur = total_occur + occurrence_monday * count_Monday;
        total_occur = total_occur + occurrence_tuesday * count_Tuesday;
        total_occur = total_occur + occurrence_wednesday * count_Wednesday;
        total_occur = total_occur + occurrence_thursday * count_Thursday;
        total_occur = total_occur + occurrence_friday * count_Friday;
        total_occur = total_occur + occurrence_saturday * count_Saturday;
        Log.e("TOTAL_total_occur", total_occur + "");

        // With discounts on, type 1 subtracts a fixed price and type 2 a percentage (10 percent of
        // 300 leaves 270); any other type subtracts the amount read as an int. The amount text
        // must parse for the type in use.
        if (Constants.discounts_on_deliveries) {
            Tv_subscription_total.setText(Utils.getPriceFormatter(SumTotal_final));
            Ll_discount_layout.setVisibility(View.VISIBLE);
            if (model_endDateData.getDiscount_type() == 1) {//Price
                double discount_amount = Double.parseDouble(model_endDateData.getDiscount_amount());
                Log.e("PRINT_DISCOUNT_VAL", discount_amount + "");
                SumTotal_final = SumTotal_final - discount_amount;
                Tv_discount_header.setText(getResources().getString(R.string.discount_applied));
                Tv_discount_applied.setText("" + Utils.getPriceFormatter(discount_amount));
            } else if (model_endDateData.getDiscount_type() == 2) {//percent
                int discount_amount = Integer.parseInt(model_endDateData.getDiscount_amount());
                double discount_amount_calculated = (SumTotal_final / 100) * discount_amount;
                SumTotal_final = SumTotal_final - (discount_amount_calculated);
                Tv_discount_header.setText(getResources().getString(R.string.discount_applied) + " ( " + discount_amount + " % )");
                Tv_discount_applied.setText(Utils.getPriceFormatter(discount_amount_calculated));
                Log.e("PRINT_DISCOUNT_VAL", discount_amount_calculated + "%");
            } else {
                int discount_amount = Integer.parseInt(model_endDateData.getDiscount_amount());
                SumTotal_final = SumTotal_final - (discount_amount);
                Tv_discount_header.setText(getResources().getString(R.string.discount_applied));
                Tv_discount_applied.setText(discount_amount + "");
                Log.e("PRINT_DISCOUNT_VAL", discount_amount + "");
            }
        } else {
            Ll_discount_layout.setVisibility(View.GONE);
            Tv_discount_applied.setText(0 + "");
            double discount_amount = 0;
            SumTotal_final = SumTotal_final - (discount_amount);
        }

        String startDateformatted = Utils.return_date_format_UI(start_DATE_FINAL);
        String endDateformatted = Utils.return_date_format_UI(end_date_final);

        summaryDetails = getResources().getString(R.string.smry) + " " + activeSubsData.getProductName().trim() + " (" + activeSubsData.getUnitName() + ")" + " for " + Utils.getPriceFormatter(SumTotal_final) + " from " + startDateformatted + " to " + endDateformatted;

        ll_summary.setVisibility(View.VISIBLE);
        tv_summary.setText(summaryDetails);
        txt_total_amount.setText(Utils.getPriceFormatter(SumTotal_final));
    }

    /**
     * Lists days delivery dates two days apart from the start, with a 0-based month, and takes the
     * last one as end_date_final. The price is days times count_Alternate times unit price; for
     * example 15 deliveries of 2 at 40 give 1200. Discounts then apply as in DaysBetweenDate. days
     * must be at least 1 for the last-date read.
     */
    private void Alternate_logic(int startDay, int startMonth, int startYear, int days) {
        Calendar calendar = Calendar.getInstance();
        ArrayList<Date> validDates = new ArrayList<Date>();

        calendar.set(startYear, startMonth, startDay);
        Date dbEndDate = calendar.getTime();

        // deliveries fall on every second day
        int count_days_deliver = days * 2;

        for (int i = 0; i < count_days_deliver; i = i + 2) {
            Date endDate = addDays(dbEndDate, i);
            validDates.add(endDate);

            Log.e("END_ALTERNATE", i + "  " + Utils.convertDate(endDate.getTime(), "yyyy-MM-dd"));

        }
        Collections.sort(validDates);

        for (int i = 0; i < validDates.size(); i++) {

            String dateFormat = "yyyy-MM-dd";
            SimpleDateFormat sdrFMT = new SimpleDateFormat(dateFormat, Locale.getDefault());
            String strDate1 = sdrFMT.format(validDates.get(i));
            Log.e("Calculate_ARRAYSIZE:", strDate1 + "");
        }

        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat sdrFMT = new SimpleDateFormat(dateFormat, Locale.getDefault());
        String strDate = sdrFMT.format(validDates.get(validDates.size() - 1));
        end_date_final = strDate;

        Log.e("Calculate_ENDDATE:", end_date_final + "");

        //Calculate values
        double value_size = Double.parseDouble(str_price_value);

        SumTotal_final = (double) count_Alternate * value_size * (double) days;

        Log.e("SUM_TOTAL", SumTotal_final + "");

        if (Constants.discounts_on_deliveries) {
            Tv_subscription_total.setText(Utils.getPriceFormatter(SumTotal_final));
            Ll_discount_layout.setVisibility(View.VISIBLE);
            if (model_endDateData.getDiscount_type() == 1) {//Price

                double discount_amount = Double.parseDouble(model_endDateData.getDiscount_amount());

                Log.e("PRINT_DISCOUNT_VAL", discount_amount + "");

                SumTotal_final = SumTotal_final - (discount_amount);
                Tv_discount_header.setText(getResources().getString(R.string.discount_applied));
                Tv_discount_applied.setText("" + Utils.getPriceFormatter(discount_amount));

            } else if (model_endDateData.getDiscount_type() == 2) {//percent
                int discount_amount = Integer.parseInt(model_endDateData.getDiscount_amount());
                double discount_amount_calculated = (SumTotal_final / 100) * discount_amount;
                SumTotal_final = SumTotal_final - (discount_amount_calculated);
                Tv_discount_header.setText(getResources().getString(R.string.discount_applied) + " ( " + discount_amount + " % )");
                Tv_discount_applied.setText(Utils.getPriceFormatter(discount_amount_calculated));
                Log.e("PRINT_DISCOUNT_VAL", discount_amount_calculated + "%");

            } else {
                int discount_amount = Integer.parseInt(model_endDateData.getDiscount_amount());
                SumTotal_final = SumTotal_final - (discount_amount);
                Tv_discount_header.setText(getResources().getString(R.string.discount_applied));
                Tv_discount_applied.setText(discount_amount + "");

                Log.e("PRINT_DISCOUNT_VAL", discount_amount + "");

            }
        } else {
            Ll_discount_layout.setVisibility(View.GONE);
            Tv_discount_applied.setText(0 + "");
            double discount_amount = 0;
            SumTotal_final = SumTotal_final - (discount_amount);
        }

        String startDateformatted = Utils.return_date_format_UI(start_DATE_FINAL);
        String endDateformatted = Utils.return_date_format_UI(end_date_final);


        ll_summary.setVisibility(View.VISIBLE);
        summaryDetails = getResources().getString(R.string.smry) + " " + activeSubsData.getProductName().trim() + " (" + activeSubsData.getUnitName() + ")" + " for " + Utils.getPriceFormatter(SumTotal_final) + " from " + startDateformatted + " to " + endDateformatted;

        tv_summary.setText(summaryDetails);
        txt_total_amount.setText(Utils.getPriceFormatter(SumTotal_final));
    }

    // adds the JSON object of each area delivery day to the days array
    private void GET_DAYS_QUANTITY() {
        // areaDayList2 uses 1 for Monday through 7 for Sunday, the same day codes
        // getJson_Object_days_quantity writes. Days absent from the list are not sent, and values
        // outside 1 to 7 are skipped. jsonArray_Days and the day objects must exist first.
        for (int i = 0; i < areaDayList2.size(); i++) {
            int day = areaDayList2.get(i).getDay();
            Log.e("DAY_COUNT", day + "");
            switch (day) {
                case 7:
                    //Sunday
                    jsonArray_Days.put(json_obj_sun);
                    break;
                case 1:
                    //Monday
                    jsonArray_Days.put(json_obj_mon);
                    break;
                case 2:
                    //Tuesday
                    jsonArray_Days.put(json_obj_tues);
                    break;
                case 3:
                    //Wednesday
                    jsonArray_Days.put(json_obj_wed);
                    break;
                case 4:
                    //Thursday
                    jsonArray_Days.put(json_obj_thrus);
                    break;
                case 5:
                    //Friday
                    jsonArray_Days.put(json_obj_fri);
                    break;
                case 6:
                    //Saturday
                    jsonArray_Days.put(json_obj_sat);
                    break;
            }
        }
    }

    /**
     * Repeats the start-date and time checks before building the open-ended payload.
     */
    private void submit_infinite_subscription() {
        if (tv_pick_date.getText().toString().isEmpty()) {
            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.validation_start_date), getResources().getColor(R.color.red));
        } else if (tv_pick_time.getText().toString().isEmpty()) {
            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.select_time), getResources().getColor(R.color.red));
        } else {
            subsApiHit_Infinite();
        }
    }


  //get json array quantity_day object.
  private void getJson_Object_days_quantity() {
    // Builds seven objects, day "1" for Monday through "7" for Sunday. Each quantity is that
    // weekday's count, or count_Alternate for alternate subscriptions. delivery_price is
    // str_delivery_charge when return_delivery_charge_status finds the day's value below the
    // minimum, else "0". Each call replaces all seven objects.
    try {
      json_obj_mon = new JSONObject();
      json_obj_tues = new JSONObject();
      json_obj_wed = new JSONObject();
      json_obj_thrus = new JSONObject();
      json_obj_fri = new JSONObject();
      json_obj_sat = new JSONObject();
      json_obj_sun = new JSONObject();

      json_obj_mon.put("day", "1");
      if (subscription_type == 2) {
        if (return_delivery_charge_status(count_Alternate)) {
          json_obj_mon.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_mon.put("delivery_price", "0");
        }
        json_obj_mon.put("quantity", count_Alternate);
      } else {
        if (return_delivery_charge_status(count_Monday)) {
          json_obj_mon.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_mon.put("delivery_price", "0");
        }
        json_obj_mon.put("quantity", count_Monday);
      }


      json_obj_tues.put("day", "2");

      if (subscription_type == 2) {
        if (return_delivery_charge_status(count_Alternate)) {
          json_obj_tues.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_tues.put("delivery_price", "0");
        }
        json_obj_tues.put("quantity", count_Alternate);
      } else {
        if (return_delivery_charge_status(count_Tuesday)) {
          json_obj_tues.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_tues.put("delivery_price", "0");
        }
        json_obj_tues.put("quantity", count_Tuesday);
      }
      json_obj_wed.put("day", "3");

      if (subscription_type == 2) {
        if (return_delivery_charge_status(count_Alternate)) {
          json_obj_wed.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_wed.put("delivery_price", "0");
        }
        json_obj_wed.put("quantity", count_Alternate);
      } else {
        if (return_delivery_charge_status(count_Wednesday)) {
          json_obj_wed.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_wed.put("delivery_price", "0");
        }
        json_obj_wed.put("quantity", count_Wednesday);

      }
      json_obj_thrus.put("day", "4");

      if (subscription_type == 2) {
        if (return_delivery_charge_status(count_Alternate)) {
          json_obj_thrus.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_thrus.put("delivery_price", "0");
        }
        json_obj_thrus.put("quantity", count_Alternate);
      } else {
        if (return_delivery_charge_status(count_Thursday)) {
          json_obj_thrus.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_thrus.put("delivery_price", "0");
        }
        json_obj_thrus.put("quantity", count_Thursday);

      }
      json_obj_fri.put("day", "5");

      if (subscription_type == 2) {
        if (return_delivery_charge_status(count_Alternate)) {
          json_obj_fri.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_fri.put("delivery_price", "0");
        }
        json_obj_fri.put("quantity", count_Alternate);
      } else {
        if (return_delivery_charge_status(count_Friday)) {
          json_obj_fri.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_fri.put("delivery_price", "0");
        }
        json_obj_fri.put("quantity", count_Friday);

      }
      json_obj_sat.put("day", "6");

      if (subscription_type == 2) {
        if (return_delivery_charge_status(count_Alternate)) {
          json_obj_sat.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_sat.put("delivery_price", "0");
        }
        json_obj_sat.put("quantity", count_Alternate);
      } else {
        if (return_delivery_charge_status(count_Saturday)) {
          json_obj_sat.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_sat.put("delivery_price", "0");
        }
        json_obj_sat.put("quantity", count_Saturday);

      }
      json_obj_sun.put("day", "7");

      if (subscription_type == 2) {
        if (return_delivery_charge_status(count_Alternate)) {
          json_obj_sun.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_sun.put("delivery_price", "0");
        }
        json_obj_sun.put("quantity", count_Alternate);
      } else {
        if (return_delivery_charge_status(count_Sunday)) {
          json_obj_sun.put("delivery_price", str_delivery_charge);
        } else {
          json_obj_sun.put("delivery_price", "0");
        }
        json_obj_sun.put("quantity", count_Sunday);
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
  /**
   * Builds the open-ended reactivation payload: status "active", quantity, price and total "0",
   * duration "0", a fixed enddate text, and the days array. It opens SelectPaymentMethodActivity
   * with screen "activepausesubs", state "infinite_subscription", and the status and screen mode.
   */
  private void post_subsApiHit_Infinite() {

    if (tv_pick_date.getText().toString().isEmpty()) {
      Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.validation_start_date), getResources().getColor(R.color.red));
    } else if (tv_pick_time.getText().toString().isEmpty()) {
      Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.select_time), getResources().getColor(R.color.red));

    } else {
      JsonObject object = new JsonObject();
      if (mSelectedChildProduct != null) {
        object.addProperty("pro_child_id", mSelectedChildProduct.getId());
      }

      object.addProperty("user_id", customerList.get(0).getId());
      object.addProperty("token", customerList.get(0).getToken());
      object.addProperty("subscription_id", activeSubsData.getSubscriptionId());
      if (subscription_type == 2) {
        int total_count_quantity = count_Alternate * total_duration1;
        Log.e("total_count_quantity", "" + total_count_quantity);
        object.addProperty("custom_days", String.valueOf(jsonArray_Days));
        object.addProperty("quantity", "0");
        object.addProperty("subscription_type_id", "2");
      } else {
        object.addProperty("subscription_type_id", "1");
        object.addProperty("quantity", "0");
        object.addProperty("custom_days", String.valueOf(jsonArray_Days));
      }

      object.addProperty("delivery_schdule_ids", deliveryIdsList.get(0));
      object.addProperty("subscription_price", "0");
      object.addProperty("product_id", activeSubsData.getProductId());

      if (Edtxt_reason_note_for_driver.getVisibility() == View.VISIBLE) {
        object.addProperty("notes", Edtxt_reason_note_for_driver.getText().toString());
      } else if (list_reason_for_driver != null && list_reason_for_driver.size() > 0) {
        if (spinner_reason_note_for_driver.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.select_instructions))) {
          object.addProperty("notes", "");
        } else {
          object.addProperty("notes", spinner_reason_note_for_driver.getSelectedItem().toString());
        }

      } else {
        object.addProperty("notes", "");
      }
      object.addProperty("address_id", mAddressId);
      object.addProperty("start_date", start_DATE_FINAL);
      object.addProperty("enddate", "0000-00-00");
      object.addProperty("duration_id", "0");

      if(mIsPrepaid) {
        // product type is read but its value is not used
        activeSubsData.getProductType().intValue();
      }

      object.addProperty("status", "active");
      object.addProperty("total_price", "0");

      object.addProperty("area_id", area_id);
      object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());

      startActivity(new Intent(getActivity(), SelectPaymentMethodActivity.class)
              .putExtra("total_price", "0")
              .putExtra("placeOrderObject", object.toString())
              .putExtra("screen", "activepausesubs")
              .putExtra("state", "infinite_subscription")
              .putExtra("userStatusType", userStatusType)
              .putExtra("screenImage", screenImage)

      );
    }
  }
  /**
   * Builds the same open-ended payload but without status and with summary added, and opens
   * SelectPaymentMethodActivity with screen "confirm"; the active screen's submit path uses it.
   */
  private void subsApiHit_Infinite() {
    JsonObject object = new JsonObject();
    if (mSelectedChildProduct != null) {
      object.addProperty("pro_child_id", mSelectedChildProduct.getId());
    }
    object.addProperty("user_id", customerList.get(0).getId());
    object.addProperty("token", customerList.get(0).getToken());
    object.addProperty("subscription_id", activeSubsData.getSubscriptionId());
    if (subscription_type == 2) {
      int total_count_quantity = count_Alternate * total_duration1;
      Log.e("total_count_quantity", "" + total_count_quantity);
      object.addProperty("custom_days", String.valueOf(jsonArray_Days));
      object.addProperty("quantity", "0");
      object.addProperty("subscription_type_id", "2");
    } else {
      object.addProperty("subscription_type_id", "1");
      object.addProperty("quantity", "0");
      object.addProperty("custom_days", String.valueOf(jsonArray_Days));
    }

    object.addProperty("delivery_schdule_ids", deliveryIdsList.get(0));
    object.addProperty("subscription_price", "0");
    object.addProperty("product_id", activeSubsData.getProductId());
    if (Edtxt_reason_note_for_driver.getVisibility() == View.VISIBLE) {
      object.addProperty("notes", Edtxt_reason_note_for_driver.getText().toString());
    } else if (list_reason_for_driver != null && list_reason_for_driver.size() > 0) {
      if (spinner_reason_note_for_driver.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.select_instructions))) {
        object.addProperty("notes", "");
      } else {
        object.addProperty("notes", spinner_reason_note_for_driver.getSelectedItem().toString());
      }

    } else {
      object.addProperty("notes", "");
    }
    object.addProperty("summary", summaryDetails);

    object.addProperty("address_id", mAddressId);
    object.addProperty("start_date", start_DATE_FINAL);
    object.addProperty("enddate", "0000-00-00");
    object.addProperty("duration_id", "0");
    object.addProperty("total_price", "0");

    object.addProperty("area_id", area_id);
    object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());

    startActivity(new Intent(getActivity(), SelectPaymentMethodActivity.class)
            .putExtra("total_price", "0")
            .putExtra("placeOrderObject", object.toString())
            .putExtra("screen", "confirm")
            .putExtra("state", "infinite_subscription"));
  }
  //update subscription parameter
  private void updateSubscription() {
    // Builds the finite update payload from the computed total, dates, duration and per-day array
    // and opens SelectPaymentMethodActivity with screen "confirm". Quantity and
    // discount_per_price_package follow the same rules as postSubsStatus. total_price has two
    // decimals, so 270 becomes "270.00".
    JsonObject object = new JsonObject();
    if (mSelectedChildProduct != null) {
      object.addProperty("pro_child_id", mSelectedChildProduct.getId());
    }
    object.addProperty("user_id", customerList.get(0).getId());
    object.addProperty("token", customerList.get(0).getToken());
    object.addProperty("subscription_id", activeSubsData.getSubscriptionId());

    if (subscription_type == 2) {
      int total_count_quantity = count_Alternate * total_duration1;
      Log.e("total_count_quantity", "" + total_count_quantity);
      object.addProperty("custom_days", String.valueOf(jsonArray_Days));
      object.addProperty("quantity", total_count_quantity);
      object.addProperty("subscription_type_id", "2");

      if (model_endDateData != null && model_endDateData.getDiscount_type() != 0)
        object.addProperty("discount_per_price_package", new DecimalFormat("#.##").format(SumTotal_final / total_count_quantity));
      else object.addProperty("discount_per_price_package", "0");
    } else {
      object.addProperty("subscription_type_id", "1");
      object.addProperty("quantity", total_occur);
      object.addProperty("custom_days", String.valueOf(jsonArray_Days));

      if (model_endDateData != null && model_endDateData.getDiscount_type() != 0)
        object.addProperty("discount_per_price_package", new DecimalFormat("#.##").format(SumTotal_final / total_occur));
      else object.addProperty("discount_per_price_package", "0");
    }

    object.addProperty("delivery_schdule_ids", deliveryIdsList.get(0));
    object.addProperty("subscription_price", SumTotal_final);
    object.addProperty("prepaid_amount", SumTotal_final);
    
    object.addProperty("summary", summaryDetails);
    object.addProperty("product_id", activeSubsData.getProductId());
    if (Edtxt_reason_note_for_driver.getVisibility() == View.VISIBLE) {
      object.addProperty("notes", Edtxt_reason_note_for_driver.getText().toString());
    } else if (list_reason_for_driver != null && list_reason_for_driver.size() > 0) {
      if (spinner_reason_note_for_driver.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.select_instructions))) {
        object.addProperty("notes", "");
      } else {
        object.addProperty("notes", spinner_reason_note_for_driver.getSelectedItem().toString());
      }

    } else {
      object.addProperty("notes", "");
    }

    object.addProperty("address_id", mAddressId);
    object.addProperty("start_date", start_DATE_FINAL);
    object.addProperty("enddate", end_date_final);
    object.addProperty("duration_id", durationId);

    object.addProperty("total_price", String.format("%.2f", SumTotal_final));
    object.addProperty("area_id", area_id);
    object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());

    startActivity(new Intent(getActivity(), SelectPaymentMethodActivity.class)
            .putExtra("total_price", "" + SumTotal_final)
            .putExtra("placeOrderObject", object.toString())
            .putExtra("screen", "confirm")
    );

  }

  /**
   * Returns true when the delivery-charge feature is on and a day's value, quantity times unit
   * price, is above 0 but below minimum_amount. For example, 2 times 40 is 80, which against a
   * minimum of 100 gives true. A quantity of 0 gives false, so days without a delivery never get
   * the charge.
   */
  private boolean return_delivery_charge_status(int day_count) {
    double str_price = Double.parseDouble(str_price_value);
    double total_active_subscription_price = day_count * str_price;
    if (Constants.FEATURE_DELIVERY_CHARGES) {
      Double mminimum_amount = Double.parseDouble(minimum_amount);
      if (total_active_subscription_price != 0 && total_active_subscription_price < mminimum_amount) {
        return true;
      }
    }
    return false;
  }


    /**
     * Lists newList as radio buttons, with each button's id and tag set to its index. With several
     * slots the current schedule id is pre-checked; a single slot is checked outright. Picking one
     * replaces deliveryIdsList with that slot's id, shows its label (in 24-hour form when set) in
     * the time field, closes the dialog after 200 ms and refreshes the open-ended summary. With no
     * slots only an alert shows.
     */
    private void showDeliveryTimeDialog() {
        if (newList != null && newList.size() > 0) {
            try {
                final Dialog dialog = new Dialog(getActivity(),
                        android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(R.layout.time_select_addnext_delivery);
                // Setup dim amount
                WindowManager.LayoutParams lp = dialog.getWindow()
                        .getAttributes();
                lp.dimAmount = 0.7f;
                dialog.getWindow().setAttributes(lp);
                dialog.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radiogroup);
                TextView tv_yes = (TextView) dialog.findViewById(R.id.tv_yes);

                for (int i = 0; i < newList.size(); i++) {
                    final RadioButton radioButton = new RadioButton(getActivity());

                    if (newList.size() > 1) {
                        if (deliveryIdsList != null && !deliveryIdsList.isEmpty()
                                &&
                                deliveryIdsList.get(0).equals(deliveryTimeResponse.getProvideDeliveryTimingCustomer().get(i).getDSId())) {
                            radioButton.setChecked(true);
                        }
                        String first = newList.get(i).getStartDate();
                        String last = newList.get(i).getEndTime();
                        Log.e("FIRST_LAST", "TIME " + first + " LAST >>" + last);

                        String timeFinal;
                        if (Constants.Hr_24_Format) {
                            timeFinal = Utils.return_24_Hr_Format_AMPM_time(first, last);
                        } else timeFinal = newList.get(i).getStartDate() + " to " + newList.get(i).getEndTime();

                        radioButton.setText(newList.get(i).getName() + " ( " + timeFinal + " )");
                        radioButton.setId(i);
                        radioButton.setTag(i);
                        RadioGroup.LayoutParams rprms = new RadioGroup.LayoutParams(
                                RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                        radioGroup.addView(radioButton, rprms);
                    } else {
                        radioButton.setChecked(true);
                        String first = newList.get(i).getStartDate();
                        String last = newList.get(i).getEndTime();
                        Log.e("FIRST_LAST", "TIME " + first + " LAST >>" + last);

                        String timeFinal;
                        if (Constants.Hr_24_Format) {
                            timeFinal = Utils.return_24_Hr_Format_AMPM_time(first, last);
                        } else timeFinal = newList.get(i).getStartDate() + " to " + newList.get(i).getEndTime();

                        radioButton.setText(newList.get(i).getName() + " ( " + timeFinal + " )");
                        radioButton.setId(i);
                        radioButton.setTag(i);
                        RadioGroup.LayoutParams rprms = new RadioGroup.LayoutParams(
                                RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                        radioGroup.addView(radioButton, rprms);
                    }
                    deliveryTimeNameList = new ArrayList<String>();
                    String[] final_time = new String[1];
                    radioButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            radioButton.getTag();
                            // The fresh list holds only the picked slot, which every submit sends
                            // as delivery_schdule_ids.
                            deliveryIdsList = new ArrayList<>();
                            deliveryIdsList.clear();

                            if (Constants.Hr_24_Format) {
                                final_time[0] = Utils.return_24_Hr_Format_AMPM_time(newList.get((int) radioButton.getTag()).getStartDate(),
                                        newList.get((int) radioButton.getTag()).getEndTime());
                            } else final_time[0] = newList.get((int) radioButton.getTag()).getStartDate() + " to " + newList.get((int) radioButton.getTag()).getEndTime();

                            deliveryTimeNameList.add(newList.get((int) radioButton.getTag()).getName() + " ( " + final_time[0] + " ) ");
                            deliveryTimeNameList.add(newList.get((int) radioButton.getTag()).getName() + " ( " + newList.get((int) radioButton.getTag()).getStartDate() +
                                    " to " + newList.get((int) radioButton.getTag()).getEndTime() + " ) ");
                            deliveryIdsList.add(newList.get((int) radioButton.getTag()).getDSId());

                            if (deliveryTimeNameList.size() > 1) {
                                tv_pick_time.setText(deliveryTimeNameList.get(0));
                            } else {
                                tv_pick_time.setText(deliveryTimeNameList.get(0));
                            }
                            tv_pick_time.setSelected(true);
                            Log.e("SELECTED_DELIVERY_SCH", "" + deliveryIdsList.get(0));

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 200);
                            call_infinte_checked_method();
                        }
                    });
                }


                tv_yes.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });

                TextView tv_no = (TextView) dialog.findViewById(R.id.tv_no);
                tv_no.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.no_delivery_schedules), getResources().getColor(R.color.red));

    }

    /**
     * With the infinite box checked, shows the open-ended summary built from the start date;
     * otherwise it does nothing.
     */
    private void call_infinte_checked_method() {
        if (check_box_Infinite.isChecked()) {
            if (activeSubsData != null) {
                ll_summary.setVisibility(View.VISIBLE);

                String finalDate = Utils.return_date_format_UI(start_DATE_FINAL);
                summaryDetails = getResources().getString(R.string.infinite_sub_summary_mess) + " " + activeSubsData.getProductName().trim() + " (" + activeSubsData.getUnitName()+") "
                        + getResources().getString(R.string.infinite_sub_summary_mess2) + " " + finalDate;

                tv_summary.setText(summaryDetails);


            }
        }
    }



    /**
     * Routes a picked date by the pause flags: to the pause start field, to the pause end field,
     * or, with neither flag set, to the new subscription start. The month arrives 0-based.
     */
    @Override
    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Log.e("FINAL_START_DATE", dayOfMonth + "/" + monthOfYear + "/" + year);

        if (select_startdate_for_pause_sub) {
            if (activeSubsData.getDuration_id() != 0) {
                String format_end_date = "yyyy-MM-dd";
                SimpleDateFormat formatter = new SimpleDateFormat(format_end_date, Locale.getDefault());
                String subscriptionEndDate = activeSubsData.getEnddate().split("T")[0];

                // Built zero-padded to match the subscription's end-date text; for example month
                // index 2 and day 5 give "-03-05".
                String selectedDate = year + "-" + new DecimalFormat("00").format(monthOfYear + 1) + "-" + new DecimalFormat("00").format(dayOfMonth);
                // A pause starting on the subscription's last day hides the end field and sets it
                // to "0", which the submit then sends.
                if (selectedDate.equalsIgnoreCase(subscriptionEndDate)) {
                    Edtxt_enddate_pause_popup.setVisibility(View.GONE);
                    enddate = "0";
                    Edtxt_enddate_pause_popup.setText("0");
                    Tv_note_pause_popup.setVisibility(View.GONE);
                } else {
                    Edtxt_enddate_pause_popup.setText("");
                    Edtxt_enddate_pause_popup.setVisibility(View.VISIBLE);
                    Tv_note_pause_popup.setVisibility(View.VISIBLE);
                }
            }

            // Written without zero padding, so month index 2 and day 5 give "-3-5"; the submit's
            // parse still reads it.
            Edtxt_startdate_pause_popup.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            Edtxt_startdate_pause_popup.setEnabled(true);

        } else if (select_enddate_for_pause_sub) {
            Edtxt_enddate_pause_popup.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            Edtxt_enddate_pause_popup.setEnabled(true);
        } else {
            mYear_start = year;
            mMonth_start = monthOfYear + 1;
            mDay_start = dayOfMonth;

            // d/M/yyyy text is parsed and rewritten as yyyy-MM-dd, so day 5 of month 3 becomes
            // "-03-05", and the new date then fetches that day's slots.
            start_DATE_FINAL = mDay_start + "/" + mMonth_start
                    + "/" + mYear_start;
            try {
                //Date Format Source
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date date = sdf.parse(start_DATE_FINAL);
                start_DATE_FINAL = format.format(date);
                selectedDate = start_DATE_FINAL;
                System.out.println("SUBMIT FINAL DATE" + format.format(date));
                getProductDeliveryTiming();

            } catch (Exception ignored) {
            }
            String finalDate = Utils.return_date_format_UI(start_DATE_FINAL);
            tv_pick_date.setText(finalDate);

            // A new start date voids the end date, time, total and summary.
            rl_total_amt.setVisibility(View.GONE);
            ll_summary.setVisibility(View.GONE);
            tv_end_date.setText("");
            tv_pick_time.setText("");
        }

    }


    /**
     * Shows the cancel-reason dialog. Submit needs typed text when the free-text field is shown,
     * otherwise a spinner choice other than the prompt, then posts status "cancel" with that
     * reason. list_cancel_reason must have arrived before this dialog opens.
     */
    private void Dialog_Cancel_sub_popup() {
        try {

            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.dialog_reason_cancel_sub);

            // Setup dim amount
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);

            ImageView Iv_cancel_dialog = (ImageView) dialog.findViewById(R.id.Iv_cancel_dialog);
            TextView Tv_message = (TextView) dialog.findViewById(R.id.Tv_message);
            Edtxt_reason_other = (EditText) dialog.findViewById(R.id.Edtxt_reason_other);
            TextView Tv_submit_cancelsub = (TextView) dialog.findViewById(R.id.Tv_submit_cancelsub);
            FrameLayout Frame_layout_loader = (FrameLayout) dialog.findViewById(R.id.Frame_layout_loader);

            spinner_cancel_reason = (Spinner) dialog.findViewById(R.id.spinner_cancel_reason);
            spinner_cancel_reason.setOnItemSelectedListener(this);

            if (!list_cancel_reason.isEmpty()) {
                ArrayAdapter aa = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, list_cancel_reason);
                aa.setDropDownViewResource(R.layout.spinner_row);
                spinner_cancel_reason.setAdapter(aa);
            }


            Tv_submit_cancelsub.setOnClickListener(v -> {
                userStatusType = "cancel";
                SCREEN_STATUS = "cancel";

                if (Edtxt_reason_other.getVisibility() == View.VISIBLE) {
                    if (Edtxt_reason_other.getText().toString().isEmpty())
                        Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.enter_reason),
                                getResources().getColor(R.color.red));
                    else {
                        str_message_for_cancel_sub = Edtxt_reason_other.getText().toString().trim();
                        postPauseSubsStatus(userStatusType);
                        dialog.dismiss();
                    }
                } else {

                    if (spinner_cancel_reason.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.select_reason))) {
                        Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.select_reason),
                                getResources().getColor(R.color.red));
                    } else {
                        str_message_for_cancel_sub = spinner_cancel_reason.getSelectedItem().toString();
                        postPauseSubsStatus(userStatusType);
                        dialog.dismiss();
                    }
                }
            });

            Iv_cancel_dialog.setOnClickListener(v -> dialog.dismiss());
            dialog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks for the cancel reasons; the reply arrives under "ReasonCancel_List".
     */
    private void call_API_cancelreasonlist() {
        JsonObject object = new JsonObject();
        object.addProperty("user_id", customerList.get(0).getId());
        object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        object.addProperty("token", customerList.get(0).getToken());
        if (Connectivity.isConnected(getActivity())) {
            mApiIdentify = "ReasonCancel_List";
            RetrofitPostCallBack.callRetrofit(mApiService.getCancel_Sub_List(object), mApiIdentify, getActivity());

        } else
            AsyncProgressDialog.noInternetDialog(getActivity());
    }


    /**
     * Uses the same endpoint with type "4" to fetch the driver-note reasons; the reply arrives
     * under "predefined_reason".
     */
    private void call_API_predefined_reason() {
        JsonObject object = new JsonObject();
        object.addProperty("user_id", customerList.get(0).getId());
        object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        object.addProperty("token", customerList.get(0).getToken());
        object.addProperty("type", "4");
        if (Connectivity.isConnected(getActivity())) {
            mApiIdentify = "predefined_reason";
            RetrofitPostCallBack.callRetrofit(mApiService.getCancel_Sub_List(object), mApiIdentify, getActivity());
        } else
            AsyncProgressDialog.noInternetDialog(getActivity());
    }


    /**
     * Position 0, the prompt, hides the free-text field; the last position, "others", shows it;
     * any other position hides it. The cancel and driver-note spinners are told apart by view id.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.spinner_cancel_reason) {

            if (position == 0) {
                Edtxt_reason_other.setVisibility(View.GONE);
            } else if (list_cancel_reason != null && list_cancel_reason.size() > 0) {
                if (position == list_cancel_reason.size() - 1)
                    Edtxt_reason_other.setVisibility(View.VISIBLE);
                else
                    Edtxt_reason_other.setVisibility(View.GONE);
            }
        } else if (parent.getId() == R.id.spinner_reason_note_for_driver) {
            if (position == 0) {
                Edtxt_reason_note_for_driver.setVisibility(View.GONE);
            } else if (list_reason_for_driver != null && list_reason_for_driver.size() > 0) {
                if (position == list_reason_for_driver.size() - 1)
                    Edtxt_reason_note_for_driver.setVisibility(View.VISIBLE);
                else
                    Edtxt_reason_note_for_driver.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onStepClick(int step) {

    }


    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Required by TraceFieldInterface: keeps the trace that onCreateView hands to TraceMachine.
     */
    @Override
    public void _nr_setTrace(Trace trace) {
        this._nr_trace = trace;
    }


}
