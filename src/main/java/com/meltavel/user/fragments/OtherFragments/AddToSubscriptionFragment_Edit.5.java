package com.meltavel.user.fragments.OtherFragments;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.shuhart.stepview.StepView;
import com.meltavel.user.R;
import com.meltavel.user.apiservices.ApiService;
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
import com.meltavel.user.models.responseActiveSubscriptions.SubscriptionsList;
import com.meltavel.user.models.responseProductDeliveryTime.ProductDeliveryTimeResponse;
import com.meltavel.user.models.responseProductDeliveryTime.ProvideDeliveryTimingCustomer;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Response;

/**
 * Fragment for editing an existing subscription. Every API reply comes back through
 * setApiPostResponse, which picks a branch by the identifier string the request was sent with.
 */
public class AddToSubscriptionFragment_Edit extends Fragment implements View.OnClickListener,
        OnUpdateAddressListener, OnUpdateAddAddressListener,
        RetrofitPostDataListener, EndDateSelectionListener, ChangeSummaryListner, StepView.OnStepClickListener, DatePickerDialog.OnDateSetListener, AdapterView.OnItemSelectedListener,
        TraceFieldInterface {

    /**
     * Static, so it is shared by every instance of this fragment. It is set just before each
     * request and must match one of the identifiers tested in setApiPostResponse.
     */
    public static String mApiIdentify;
    TextView tvScheduleError;
    RelativeLayout rl_end_date;
    TextView tv_summary;
    LinearLayout ll_summary;
    String start_DATE_FINAL;
    TextView tv_end_date;
    private ApiService mApiService;
    private Session mSession;

    private SubscriptionStatusResponse subsStatusResponse;

    TextView tv_pick_date, tv_pick_time;

    private int mCalYear;

    private List<CustomerInfoResponse> customerList;
    private ProductDeliveryTimeResponse deliveryTimeResponse;
    /**
     * Filled with addAll and never cleared here, so a repeated endDate reply appends a second copy
     * of every entry.
     */
    private ArrayList<EndDateData> mEndDateList = new ArrayList<>();

    private String summaryDetails;
    private SubscriptionsList activeSubsData;
    CheckBox check_box_Infinite;
    private int mCalMonth;
    private int mCalDay;

    private LinearLayout Linear_lay_Mon, Linear_lay_Tues, Linear_lay_Wed, Linear_lay_Thrus, Linear_lay_Fri, Linear_lay_Sat, Linear_lay_Sun;
    private Button Btn_Check_Mon, Btn_Check_Tues, Btn_Check_Wed, Btn_Check_Thrus, Btn_Check_Fri, Btn_Check_Sat, Btn_Check_Sun;
    private LinearLayout Linear_lay_delivery_charges;
    private TextView Tv_deliverycharges_message;
    List<AreaDay> areaDayList2;

    public LinearLayout rl_total_amt;
    private int durationId;
    /**
     * Both amounts are kept as numeric strings because the banner text parses them with
     * Double.parseDouble. A minimum of "0" keeps the delivery-charge banner hidden.
     */
    private String minimum_amount = "0";
    private String str_delivery_charge = "0";

    private List<String> list_reason_for_driver;
    Spinner spinner_reason_note_for_driver;

    private List<String> list_cancel_reason;
    private EndDateData model_endDateData;
    String SCREEN_STATUS = "";
    List<ProvideDeliveryTimingCustomer> newList = new ArrayList<>();
    private String selectedDate = "";

    /**
     * Dispatches on identifier, ignoring case, and always returns null. Each branch casts the body
     * to the model for that identifier. Only the getDeliveryCharges and getdaysByArea branches
     * catch exceptions, so a cast or parse failure in any other branch propagates to the caller.
     */
    @Override
    public <T> T setApiPostResponse(Response<T> responseData, String identifier) {
        // One counter is shared by the loops of every branch.
        int i;
        if (identifier.equalsIgnoreCase("getDeliveryCharges")) {
            try {
                DeliveryCharge_Model model = (DeliveryCharge_Model) responseData.body();
                // With no body or no message code the reply is ignored and the screen is left
                // unchanged.
                if (model == null || model.getMessageCode() == null)
                    return null;
                switch (model.getMessageCode()) {
                    case 200:
                        minimum_amount = model.getData().getMinAmount();
                        str_delivery_charge = model.getData().getDeliveryCharge();

                        // A duration id of 0 takes the open-ended path. check_box_Infinite is
                        // locked in the checked state, the end date and total rows are hidden, and
                        // only the summary is shown.
                        if (activeSubsData.getDuration_id() == 0) {
                            if (Constants.TMC_new_order_flow_functionality) {
                                check_box_Infinite.setVisibility(View.GONE);
                            } else {
                                check_box_Infinite.setVisibility(View.GONE);
                            }
                            // The checkbox is checked but not clickable or focusable, so the user
                            // cannot turn the open-ended state off here.
                            check_box_Infinite.setClickable(false);
                            check_box_Infinite.setFocusable(false);
                            check_box_Infinite.setChecked(true);
                            rl_end_date.setVisibility(View.GONE);
                            tv_end_date.setText("");
                            rl_total_amt.setVisibility(View.GONE);
                            ll_summary.setVisibility(View.VISIBLE);
                            if (Constants.FEATURE_DELIVERY_CHARGES) {
                                // The test compares text, so only the exact string "0" hides the
                                // banner. If either amount is not numeric, parseDouble throws and
                                // the outer catch skips the summary below.
                                if (!minimum_amount.equalsIgnoreCase("0")) {
                                    Linear_lay_delivery_charges.setVisibility(View.VISIBLE);
                                    Tv_deliverycharges_message.setText(getResources().getString(R.string.str_charge_message) + " " + Utils.getPriceFormatter(Double.parseDouble(str_delivery_charge)) + " " + getResources().getString(R.string.str_charge_message1) + " " + Utils.getPriceFormatter(Double.parseDouble(minimum_amount)));
                                } else {
                                    Linear_lay_delivery_charges.setVisibility(View.GONE);
                                }
                            } else {
                                Linear_lay_delivery_charges.setVisibility(View.GONE);
                            }
                            // start_DATE_FINAL must already be set when this reply arrives,
                            // because the summary text is built from it.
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
            // The dialog is closed before the body is read, so the success, session-expired and
            // error outcomes below all leave it closed.
            AsyncProgressDialog.dismiss();
            deliveryTimeResponse = (ProductDeliveryTimeResponse) responseData.body();
            if (deliveryTimeResponse.getSuccessCode() == 1) {
                if (deliveryTimeResponse.getProvideDeliveryTimingCustomer() != null && !deliveryTimeResponse.getProvideDeliveryTimingCustomer().isEmpty()) {
                    tvScheduleError.setVisibility(View.GONE);
                    // newList keeps the same instance and its contents are replaced in place.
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

                // The edit-time loop runs only when the selected date is today. Both sides are
                // yyyy-MM-dd strings in the device time zone.
                if (selectedDate.equals(convertDate(System.currentTimeMillis(), "yyyy-MM-dd"))) {

                    // cal is never reset inside the loop, so each slot's edit_time adds to the
                    // shift of the slots before it. With edit times 2 and 3, the second slot is
                    // compared against now plus 5 hours.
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
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);
            } else {
                Alerts.showCustomAlert(getActivity(), deliveryTimeResponse.getMessageText(), getResources().getColor(R.color.red));
            }
        } else if (identifier.equalsIgnoreCase("ReasonCancel_List")) {
            AsyncProgressDialog.dismiss();
            // On a missing body or a non-1 success code the method returns early, and
            // list_cancel_reason keeps whatever it held before.
            if (responseData.body() == null)
                return null;
            CancelSubscription_Main responseCancelRefundList = (CancelSubscription_Main) responseData.body();
            if (responseCancelRefundList == null || responseCancelRefundList.getSuccessCode() != 1)
                return null;
            // Layout: the prompt at index 0, then the server reasons, then "others" last. With 3
            // server reasons the list holds 5 items and "others" is at index 4.
            list_cancel_reason = new ArrayList<>();
            list_cancel_reason.add(getResources().getString(R.string.select_reason));
            for (i = 0; i < responseCancelRefundList.getData().size(); i++) {
                String instructions = responseCancelRefundList.getData().get(i).getRefundReasons();
                list_cancel_reason.add(instructions);
            }
            list_cancel_reason.add(getString(R.string.txt_others));
        } else if (identifier.equalsIgnoreCase("predefined_reason")) {
            if (responseData.body() == null)
                return null;
            CancelSubscription_Main responseCancelRefundList = (CancelSubscription_Main) responseData.body();
            if (responseCancelRefundList == null || responseCancelRefundList.getSuccessCode() != 1)
                return null;
            // Same layout as the cancel list. Position 0 is the "select instructions" prompt, not
            // a real reason.
            list_reason_for_driver = new ArrayList<>();
            list_reason_for_driver.add(getResources().getString(R.string.select_instructions));
            for (i = 0; i < responseCancelRefundList.getData().size(); i++) {
                String instructions = responseCancelRefundList.getData().get(i).getRefundReasons();
                list_reason_for_driver.add(instructions);
            }
            list_reason_for_driver.add(getString(R.string.txt_others));
            // The listener is attached before the adapter, so the spinner's initial selection of
            // the prompt at position 0 is also reported to onItemSelected.
            spinner_reason_note_for_driver.setOnItemSelectedListener(this);
            if (!list_reason_for_driver.isEmpty()) {
                ArrayAdapter<String> adapter_businesstype = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list_reason_for_driver);
                adapter_businesstype.setDropDownViewResource(R.layout.spinner_row);
                spinner_reason_note_for_driver.setAdapter(adapter_businesstype);
            }
        } else if (identifier.equalsIgnoreCase("endDate")) {
            EndDateResponse endDateResponse = (EndDateResponse) responseData.body();
            AsyncProgressDialog.dismiss();
            if (endDateResponse != null && endDateResponse.getSuccessCode() == 1) {
                mEndDateList.addAll(endDateResponse.getData());
                if (mEndDateList != null && !mEndDateList.isEmpty()) {
                    for ( i = 0; i < mEndDateList.size(); i++) {
                        // The entry whose id equals the subscription's duration id is marked
                        // selected and becomes model_endDateData. Only the first match counts,
                        // because the branch returns right after it.
                        if (activeSubsData.getDuration_id() == mEndDateList.get(i).getId()) {
                            model_endDateData = mEndDateList.get(i);
                            mEndDateList.get(i).setSelected(true);
                            this.durationId = activeSubsData.getDuration_id();
                            // This label check uses the localized day/days strings. The check
                            // below uses English literals, so the two can disagree on a
                            // non-English device.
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
                            // The total is recomputed only when both the start date and the end
                            // date labels already have text.
                            if (!tv_pick_date.getText().toString().isEmpty() && !tv_end_date.getText().toString().isEmpty()) {
                                // The part before "T" is read in day-month-year order: index 0 is
                                // the day, 1 the month, 2 the year. The month is reduced by 1
                                // because Calendar months are zero-based, so month 1 becomes 0.
                                String dateString = activeSubsData.getStartdate().split("T")[0];
                                String[] arraySplit = dateString.split("-");
                                mCalYear = Integer.parseInt(arraySplit[2]);
                                mCalMonth = Integer.parseInt(arraySplit[1]) - 1;
                                mCalDay = Integer.parseInt(arraySplit[0]);
                                updateTotalPrice(mCalYear, mCalMonth, mCalDay);
                            }
                            // Returns as soon as a match is found. If nothing matches, no duration
                            // is selected and the end date label is left unchanged.
                            return null;
                        }
                    }
                }
            } else if (endDateResponse != null && endDateResponse.getMessageText() != null) {
                Alerts.showCustomAlert(getActivity(), endDateResponse.getMessageText(), getResources().getColor(R.color.red));
            }
        } else if (identifier.equalsIgnoreCase("getdaysByArea")) {
            AsyncProgressDialog.dismiss();
            try {
                MainResponseDaysData responseMainSub = (MainResponseDaysData) responseData.body();
                // A missing body throws here, and the catch below swallows it, leaving the day
                // rows unchanged.
                int customerSubscriptionResponse = responseMainSub.getMessageCode();
                Log.e("MESSAGECODE", "" + customerSubscriptionResponse);
                switch (customerSubscriptionResponse) {
                    case 200:
                        Log.e("CHECKRES", "HAS_DATA");
                        areaDayList2 = responseMainSub.getData().getAreaDay();
                        // All seven day rows are hidden first. Only the days returned for the area
                        // are shown again, where 1 is Monday and 7 is Sunday.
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

                                // A day number outside 1 to 7 hides every row, including rows
                                // shown by earlier entries in the same list.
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
                    // Code 201 hides all days and shows the server message as an error.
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

                    // Code 203 is handled the same way as 201, with its own log tag.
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
            subsStatusResponse = (SubscriptionStatusResponse) responseData.body();
            if (subsStatusResponse == null)
                return null;
            AsyncProgressDialog.dismiss();
            if (subsStatusResponse.getSuccessCode() == 1) {

                // SCREEN_STATUS decides which tab ActivePauseSubsFragment opens with: 1 for pause,
                // 2 for cancel, 0 otherwise. A matching alert is shown with it.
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
     * Uses the English locale so digits and month names do not change with the device language.
     * The time zone is the device default, which keeps the result comparable with selectedDate.
     */
    public String convertDate(long dateInMilliseconds, String dateFormat) {
        Date date = new Date(dateInMilliseconds);
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(date);
    }

    /**
     * Requests the delivery days for an area. customerList must be non-empty, because the first
     * entry supplies the user id and the token.
     */
    private void CALL_API_SELECT_ADDRESS(int area_id) {
        Session.setRetrofit(this);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty("area_id", Integer.valueOf(area_id));
        // The vendor id defaults to 0 when no preference is stored and is sent as a string.
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, Integer.valueOf(0)).toString());

        // When offline, the no-internet dialog is shown and no request is sent. The progress
        // dialog is not opened in that case.
        if (!Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.noInternetDialog(getActivity());
            return;
        }
        AsyncProgressDialog.show(getActivity());
        // Must match the "getdaysByArea" branch in setApiPostResponse.
        mApiIdentify = "getdaysByArea";
        RetrofitPostCallBack.callRetrofit(mApiService.getDaysByArea(jsonObject), mApiIdentify, getActivity());
    }

}
