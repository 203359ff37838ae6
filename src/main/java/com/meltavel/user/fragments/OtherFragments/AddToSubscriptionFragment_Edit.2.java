package com.meltavel.user.fragments.OtherFragments;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.agent.android.tracing.TraceMachine;
import com.shuhart.stepview.StepView;
import com.meltavel.user.R;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.engine.ChangeSummaryListner;
import com.meltavel.user.engine.EndDateSelectionListener;
import com.meltavel.user.engine.OnUpdateAddAddressListener;
import com.meltavel.user.engine.OnUpdateAddressListener;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.meltavel.user.models.responseActiveSubscriptions.SubscriptionsList;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.AppController;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Shows one existing subscription (activeSubsData) and lets the user pause, cancel, reactivate or
 * edit it. Which actions appear depends on screenImage. Quantity controls start disabled and
 * hidden, and only the reactivate or edit paths turn them on.
 */
public class AddToSubscriptionFragment_Edit extends Fragment implements View.OnClickListener, OnUpdateAddressListener, OnUpdateAddAddressListener, RetrofitPostDataListener, EndDateSelectionListener, ChangeSummaryListner, StepView.OnStepClickListener, DatePickerDialog.OnDateSetListener, AdapterView.OnItemSelectedListener,TraceFieldInterface {

    public Trace _nr_trace;
    /**
     * Static, so the address id is shared by every instance and survives this fragment. It is set
     * from the subscription's address below.
     */
    public static int mAddressId;
    @BindView(R.id.txt_schedule)
    TextView txtSchedule;
    AllCategoryProductsList selectedProduct;
    private double mTotalPrice;
    private boolean mIsPrepaid;
    private Session mSession;
    private List<CustomerInfoResponse> customerList;
    private Gson gson;
    private Type type;
    private int mYear_start, mMonth_start, mDay_start;
    Date current_date;
    private ApiService mApiService;

    View rootView;
    Unbinder unbinder;

    CardView card_view_next_delivery;

    Button btn_Next_Step,btn_pause, btn_cancel, btn_Reactive,  btn_edit_sub;
    ImageView iv_edit_subs;
    CheckBox check_box_Infinite;
    RelativeLayout  rl_end_date, rl_date_picker, rl_time_picker;

    LinearLayout ll_summary,ll_delivery_address;
    TextView tv_pick_date, tv_pick_time, tv_end_date,tv_summary,
            txt_total_amount,txt_instructions,Tv_next_delivery;

    private LinearLayout Linear_lay_Alternate,Linear_lay_delivery_charges;

    private LinearLayout Ll_discount_layout,Linear_lay_Other_Days;

    private TextView txt_customer_address,txt_product_name,txt_per_kg,txt_out_stock,Tv_deliverycharges_message;
    private ImageView img_minus_quantity_Alternate,img_minus_quantity_Mon,img_minus_quantity_Tues ,
            img_minus_quantity_Wed,img_minus_quantity_Thrus,img_minus_quantity_Fri,img_minus_quantity_Sat,
            img_minus_quantity_Sun ,
            img_add_quantity_Alternate,img_add_quantity_Mon,img_add_quantity_Tues ,
            img_add_quantity_Wed,img_add_quantity_Thrus,img_add_quantity_Fri,img_add_quantity_Sat,
            img_add_quantity_Sun ,iv_img_product;

    LinearLayout Linear_lay_schedule,Linear_note_below_start_date,Linear_instructions;
    private String summaryDetails;
    String start_DATE_FINAL,end_date_final,final_edit_time;
    String str_price_value;
    private int subscription_type;
    private SubscriptionsList activeSubsData;
    boolean instock_value=false;
    double SumTotal_final = 0.0;
    public ArrayList<Integer> deliveryIdsList;
    private String screenImage,address_status;
    String[] startDate123;
    String order_edit_status;
    public LinearLayout rl_total_amt ;
    boolean check_time_interval=false,check_date_interval=false;

    private String minimum_amount="0";
    private  String str_delivery_charge="0";
    private int Total_quantity=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // If the trace field is absent at runtime, NoSuchFieldError is thrown and tracing is
        // entered with no trace object.
        try {
            TraceMachine.enterMethod(_nr_trace, "AddToSubscriptionFragment_Edit#onCreateView", null );
        } catch (NoSuchFieldError e) {
            TraceMachine.enterMethod(null, "AddToSubscriptionFragment_Edit#onCreateView", null);
        }
        rootView = inflater.inflate(R.layout.fragment_add_to_subscription_new_edit, container, false);
        initUi(rootView);
        unbinder = ButterKnife.bind(this, rootView);

        gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, which a plain
        // List.class would lose.
        type = new TypeToken<List<CustomerInfoResponse>>() {}.getType();
        MainActivity.sFlBasket.setVisibility(View.GONE);
        MainActivity.sIvSearch.setVisibility(View.GONE);

        // The global address id is cleared first and refilled only when the subscription has an
        // address. Without an address it stays empty.
        AppController.mAddressId="";
        mSession = new Session(getActivity());
        mIsPrepaid = (boolean) mSession.getPrefrences("is_prepaid", false);

        deliveryIdsList=new ArrayList<Integer>();


        Session.setChangeSummary(this);


        // Back press from here opens a new ActivePauseSubsFragment, with its argument passed as
        // is.
        Session.setFragmentOnBackpress(new ActivePauseSubsFragment(5),"ActivePause Fragment","",1);
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);

        Session.setToolbarOnTop();
        Utils.setTitle(getActivity(), false, activeSubsData.getProductName());
        mApiService = RestClient.getClient().create(ApiService.class);
        Session.setRetrofit(this);

        Linear_lay_schedule.setVisibility(View.VISIBLE);


        // Integer.parseInt throws if getQuantity returns anything but a plain integer, such as
        // "1.5". This line is outside any try.
        Total_quantity= Integer.parseInt(Utils.getQuantity(activeSubsData.getProductQuantity()));

        // SumTotal_final feeds the summary text, while mTotalPrice holds the same stored total for
        // the amount field.
        SumTotal_final = activeSubsData.getSubscriptionTotalPrice();
        txt_total_amount.setText(Utils.getPriceFormatter(activeSubsData.getSubscriptionTotalPrice()));

        str_price_value=String.valueOf(activeSubsData.getPricePerUnit());

        mTotalPrice = activeSubsData.getSubscriptionTotalPrice();
        txt_total_amount.setText(Utils.getPriceFormatter(mTotalPrice));

        // Only this block checks the schedule list and its timing for null. Later code calls
        // get(0) without a check, so it assumes at least one entry that has a timing string.
        if(activeSubsData.getDeliverySchduleTimig()!=null && activeSubsData.getDeliverySchduleTimig().get(0).getDeliveryTimingBetween()!=null){

            // The timing must contain "To" with this exact case, or index [1] throws. "06:00 AM To
            // 09:00 AM" gives "06:00 AM " and " 09:00 AM", with their spaces kept; only the copy
            // at 320 is trimmed.
            String first = activeSubsData.getDeliverySchduleTimig().get(0).getDeliveryTimingBetween().split("To")[0];
            String last = activeSubsData.getDeliverySchduleTimig().get(0).getDeliveryTimingBetween().split("To")[1];

            Log.e("FIRST_LAST", "TIME " + first + " LAST >>" + last);

            String time_value_Set="";
            // In 24-hour mode both halves are converted; otherwise the raw timing string is shown
            // unchanged.
            if(Constants.Hr_24_Format){

                time_value_Set=Utils.return_24_Hr_Format_AMPM_time(first, last);

            }else{
                String delivery_time_coming = activeSubsData.getDeliverySchduleTimig().get(0).getDeliveryTimingBetween();
                time_value_Set=delivery_time_coming;
            }

            txtSchedule.setText(activeSubsData.getDeliverySchduleTimig().get(0).getName()+" ("+time_value_Set+") ");
        }


        if(activeSubsData.getNotes()!=null && !activeSubsData.getNotes().isEmpty()){

            Linear_instructions.setVisibility(View.VISIBLE);


            // Only the label is wrapped in black. The notes are appended as is, so any markup in
            // them is interpreted by Html.fromHtml.
            String instruct_str = "<font color='" + "#000000" + "'>" + getResources().getString(R.string.instructions) + "</font> " + activeSubsData.getNotes();

            txt_instructions.setText(Html.fromHtml(instruct_str));

        }else{

            Linear_instructions.setVisibility(View.GONE);


        }


        // Any screenImage other than these three leaves the buttons as the layout sets them.
        if(screenImage.equalsIgnoreCase("active")){

            btn_pause.setVisibility(View.VISIBLE);
            // The vendor setting "1" hides cancel in both the active and paused states.
            if(Constants.Vendor_settings_hide_ord_sub_cancel_btn.equalsIgnoreCase("1")){
                btn_cancel.setVisibility(View.GONE);

            }else{
                btn_cancel.setVisibility(View.VISIBLE);

            }
            btn_Next_Step.setVisibility(View.GONE);

            Linear_note_below_start_date.setVisibility(View.VISIBLE);


            // The new order flow shows the edit button; otherwise it shows the edit icon. Both
            // lead to the same handler.
            if(Constants.TMC_new_order_flow_functionality) {
                btn_edit_sub.setVisibility(View.VISIBLE);
            }else{
                iv_edit_subs.setVisibility(View.VISIBLE);

            }

            btn_Reactive.setVisibility(View.GONE);


            // The next-delivery card is shown only when that value is both non-null and non-empty.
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


        // A null edit status is treated as "no". That blocks pause, cancel and edit, which all
        // require "yes".
        if (activeSubsData.getDeliverySchduleTimig().get(0).getOrder_edit_status() != null) {
            order_edit_status = activeSubsData.getDeliverySchduleTimig().get(0).getOrder_edit_status();

        } else {
            order_edit_status = "no";
        }


        // StringTokenizer splits on whitespace and needs at least three tokens, or nextToken
        // throws. "<date> 10:30 PM" leaves final_edit_time as "10:30 PM".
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




        // The current time is formatted as "hh.mm a", for example 07.45 PM. With the default
        // locale the AM/PM marker follows the device language.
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

            // If getInStock() is null, the unboxing throws and the catch swallows it.
            // instock_value then stays false, so reactivation is refused, and the out-of-stock
            // label keeps its layout visibility.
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


        // An empty schedule id is skipped. Any other value must be a plain integer for parseInt.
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
            subscription_type = activeSubsData.getSubscriptionTypeId();
            // Type 2 shows the alternate-day layout. Other types show the day-wise layout only
            // when a day list exists; otherwise neither layout is touched.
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


        String dateStr = "";
        try {
            String dateStr_one = activeSubsData.getStartdate();

            // Only the part before "T" is kept, and it must read dd-MM-yyyy. It is re-formatted as
            // yyyy-MM-dd for start_DATE_FINAL.
            dateStr = dateStr_one.split("T")[0];
            tv_pick_date.setText(dateStr);


            // SimpleDateFormat is lenient by default. A start date in another field order is not
            // rejected; its fields are rolled into a different date instead.
            SimpleDateFormat curFormater = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            SimpleDateFormat curFormater_final = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date dateObj = curFormater.parse(dateStr);


            long time_before_or_after = dateObj.getTime();
            Log.e("Date specified", "" + time_before_or_after);


            // current_date carries the time of day and dateObj is midnight of the start day. On
            // the start day itself the subscription already counts as started.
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


            // mMonth_start keeps the 1-based month from the text, for example "03" becomes 3. A
            // picker or Calendar that takes a 0-based month needs 1 subtracted.
            String arr[] = start_DATE_FINAL.split("-");
            String day = arr[2];
            String months = arr[1];
            String year = arr[0];
            mDay_start = Integer.parseInt(day);
            mYear_start = Integer.parseInt(year);
            mMonth_start = Integer.parseInt(months);


            SimpleDateFormat currentFor_infinite = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            // The end date is read as yyyy-MM-dd, while the start date above is read as
            // dd-MM-yyyy. The two fields arrive in different orders.
            Date dateObj2 = currentFor_infinite.parse(activeSubsData.getEnddate().split("T")[0]);
            end_date_final = currentFor_infinite.format(dateObj2);

            Ll_discount_layout.setVisibility(View.GONE);
            rl_total_amt.setVisibility(View.VISIBLE);
            ll_summary.setVisibility(View.VISIBLE);


            String date_start_UI_two = Utils.return_date_format_UI(start_DATE_FINAL);
            String date_start_UI_three = Utils.return_date_format_UI(end_date_final);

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

        CALL_API_DeliveryCharges();
        call_API_cancelreasonlist();
        call_API_predefined_reason();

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


        Session.setListenerAddress(this);
        Session.setAddListenerAddress(this);



        // In view mode every quantity control is disabled and hidden. Only the reactivate and edit
        // handlers restore them.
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

        // Duration id 0 marks an open-ended subscription. The box is forced checked and made
        // non-interactive, the end date and total are hidden, and the summary names only the start
        // date.
        if (activeSubsData.getDuration_id() == 0) {
            if(Constants.TMC_new_order_flow_functionality) {
                check_box_Infinite.setVisibility(View.GONE);
            }else {
                check_box_Infinite.setVisibility(View.GONE);
            }

            check_box_Infinite.setClickable(false);
            check_box_Infinite.setFocusable(false);
            // setChecked runs before the listener below is attached, so it does not fire that
            // listener. Moving the listener above this line would run its checked branch during
            // setup, and that branch reads selectedProduct.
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




        check_box_Infinite.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // An empty start date only raises the alert, and the checkbox keeps its new state.
            if (tv_pick_date.getText().toString().isEmpty()) {
                Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.validation_start_date), getResources().getColor(R.color.red));
            } else if (isChecked) {
                rl_end_date.setVisibility(View.GONE);
                tv_end_date.setText("");
                rl_total_amt.setVisibility(View.GONE);
                ll_summary.setVisibility(View.VISIBLE);

                if(Constants.FEATURE_DELIVERY_CHARGES) {


                    // The minimum is compared as text, so "0.0" or "0.00" counts as a real
                    // minimum. Both values must parse as doubles for the message below.
                    if (!minimum_amount.equalsIgnoreCase("0")) {

                        Linear_lay_delivery_charges.setVisibility(View.VISIBLE);

                        // With a charge of "20" and a minimum of "200", the message reads charge
                        // text, 20, second text, 200, each formatted by getPriceFormatter.
                        Tv_deliverycharges_message.setText(getResources().getString(R.string.str_charge_message)+" "+Utils.getPriceFormatter(Double.parseDouble(str_delivery_charge))+" "+getResources().getString(R.string.str_charge_message1)+" "+Utils.getPriceFormatter(Double.parseDouble(minimum_amount)));


                    } else {
                        Linear_lay_delivery_charges.setVisibility(View.GONE);

                    }

                }else{
                    Linear_lay_delivery_charges.setVisibility(View.GONE);


                }



                String date_start_UI = Utils.return_date_format_UI(start_DATE_FINAL);
                summaryDetails =getResources().getString(R.string.infinite_sub_summary_mess)+" "+selectedProduct.getName().trim() + " ("+selectedProduct.getUnit().getName()+")"+getResources().getString(R.string.infinite_sub_summary_mess2)+
                        " " + date_start_UI;

                tv_summary.setText(summaryDetails);

            } else {
                rl_end_date.setVisibility(View.VISIBLE);
                Linear_lay_delivery_charges.setVisibility(View.GONE);
                rl_total_amt.setVisibility(View.GONE);
                ll_summary.setVisibility(View.GONE);
            }
        });




        btn_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order: deleted product (status 0), then configurable value
                // non-null and not 2, then edit status "yes". A null configurable value falls
                // through to the tier alert.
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

        btn_Reactive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reactivation checks a disabled address ("0") first, then a deleted product, then
                // stock. Passing all three switches the screen into edit mode.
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

                // callOnClick invokes the edit icon's listener directly, even while the icon is
                // hidden. Both edit controls therefore share one set of rules.
                iv_edit_subs.callOnClick();

            }
        });





        iv_edit_subs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (activeSubsData.getProductStatus() == 0) {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.deleted_product), getResources().getColor(R.color.red));
                } else {


                    // Unlike pause and cancel, editing does not check the configurable value; only
                    // a deleted product or the edit status blocks it.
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



        // Handler() binds to the calling thread's Looper, here the main thread. CALL_AFTER_DELAY
        // runs about 500 ms after this method has returned.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {

                        CALL_AFTER_DELAY();

                    }
                },
                500);

        // This pairs with enterMethod at the top. Any return added above must also call
        // exitMethod.
        TraceMachine.exitMethod();
        return rootView;

    }



}
