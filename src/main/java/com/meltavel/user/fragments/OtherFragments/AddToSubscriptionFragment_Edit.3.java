package com.meltavel.user.fragments.OtherFragments;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.shuhart.stepview.StepView;
import com.meltavel.user.R;
import com.meltavel.user.activity.SelectPaymentMethodActivity;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.ChangeSummaryListner;
import com.meltavel.user.engine.EndDateSelectionListener;
import com.meltavel.user.engine.OnUpdateAddAddressListener;
import com.meltavel.user.engine.OnUpdateAddressListener;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.EndDateModel.EndDateData;
import com.meltavel.user.models.newModels.AreaDay;
import com.meltavel.user.models.productCategoriesListFinalResponse.ProductChild;
import com.meltavel.user.models.responseActiveSubscriptions.SubscriptionsList;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Edit screen for one existing subscription. Every server call stores its tag in the static
 * mApiIdentify before calling callRetrofit. Because the field is static, all instances share it,
 * and the most recent request from any instance sets its value.
 */
public class AddToSubscriptionFragment_Edit extends Fragment implements View.OnClickListener, OnUpdateAddressListener, OnUpdateAddAddressListener, RetrofitPostDataListener, EndDateSelectionListener, ChangeSummaryListner, StepView.OnStepClickListener, DatePickerDialog.OnDateSetListener, AdapterView.OnItemSelectedListener, TraceFieldInterface {
    TextView txt_total_amount,tv_end_date,tv_summary,tv_pick_time,tv_pick_date;
    LinearLayout ll_summary;
    private LinearLayout Linear_lay_Mon, Linear_lay_Tues, Linear_lay_Wed, Linear_lay_Thrus, Linear_lay_Fri, Linear_lay_Sat, Linear_lay_Sun;
    private TextView tv_quantity_count_Mon, tv_quantity_count_Tues, tv_quantity_count_Wed, tv_quantity_count_Thrus, tv_quantity_count_Fri,
            tv_quantity_count_Sat, tv_quantity_count_Sun,tv_quantity_count_Alternate;
    int count_Alternate = 0;
    Button btn_pause;
    EditText Edtxt_reason_note_for_driver;
    CheckBox check_box_Infinite;
    int total_occur, area_id = 0;

    double SumTotal_final = 0;
    String SCREEN_STATUS = "";
    int total_duration1 = 0;
    private int count_Monday = 0, count_Tuesday = 0, count_Wednesday = 0, count_Thursday = 0, count_Friday = 0, count_Saturday = 0, count_Sunday = 0;
    String start_DATE_FINAL, end_date_final;
    private String userStatusType;
    private JSONArray jsonArray_Days;
    private ApiService mApiService;
    private Session mSession;
    private SubscriptionsList activeSubsData;
    private List<CustomerInfoResponse> customerList;
    private int durationId;
    private boolean mIsPrepaid;
    private ProductChild mSelectedChildProduct;
    private EndDateData model_endDateData;
    private String screenImage;
    private int subscription_type;
    /**
     * Static, so the value is shared by every instance of this fragment. postSubsStatus sends
     * whatever value is current when it runs.
     */
    public static int mAddressId;
    public LinearLayout rl_total_amt;
    boolean skip_pause_date = false;
    List<AreaDay> areaDayList2;
    String startdate, enddate;
    private List<String> list_reason_for_driver;
    Spinner spinner_reason_note_for_driver;
    public ArrayList<Integer> deliveryIdsList;
    String str_message_for_cancel_sub;
    public static String mApiIdentify;
    TextView tvScheduleError;

    /**
     * Clears the chosen schedule, summary and total unless the screen shows an active subscription.
     */
    private void CALL_AFTER_DELAY() {
        // screenImage must be set before this runs, because a null value throws. On an "active"
        // screen the current dates, summary and total are left in place.
        if (!screenImage.equalsIgnoreCase("active")) {
            start_DATE_FINAL = "";
            end_date_final = "";
            tv_summary.setText("");
            tv_pick_date.setText("");
            tv_pick_time.setText("");
            rl_total_amt.setVisibility(View.GONE);
            ll_summary.setVisibility(View.GONE);
            tv_end_date.setText("");
            SumTotal_final = 0;
            txt_total_amount.setText("");
            tvScheduleError.setVisibility(View.GONE);
        }
    }

    /**
     * Confirmation before reactivating. "Activate" is placed as literal text between the two
     * localized strings.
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
            // The back button closes the dialog, but tapping outside it does not.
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

                    // The infinite option goes to its own request and skips the amount check.
                    // Otherwise the user reaches payment only with a positive total. A zero total
                    // shows the str_negative_amount alert.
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
     * Confirmation before cancelling. Yes closes this dialog and opens Dialog_Cancel_sub_popup,
     * which handles the next step.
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
            // The message reuses the pause button's current label, so the prompt matches whatever
            // that button shows.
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

    private void postSubsStatus() {
        JsonObject jsonObject = new JsonObject();
        if (mSelectedChildProduct != null) {
            jsonObject.addProperty("pro_child_id", mSelectedChildProduct.getId());
        }

        // customerList needs at least one entry, since the first one supplies user_id and token.
        // An empty list throws here.
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty("subscription_id", activeSubsData.getSubscriptionId());
        jsonObject.addProperty("start_date", start_DATE_FINAL);

        if (subscription_type == 2) {
            // The quantity for this type is the per-delivery count times total_duration1. For
            // example, 2 and 15 give 30. This number is also the discount divisor below.
            int total_count_quantity = count_Alternate * total_duration1;
            Log.e("total_count_quantity", total_count_quantity + "");
            jsonObject.addProperty("subscription_type_id", "2");
            jsonObject.addProperty("quantity", total_count_quantity);
            jsonObject.addProperty("custom_days", String.valueOf(jsonArray_Days));
            if(model_endDateData!=null && model_endDateData.getDiscount_type()!=0) {
                // Per-unit discount is the whole total divided by the quantity, formatted with
                // "#.##". For example, 450 / 30 gives "15" and 100 / 3 gives "33.33". Both
                // operands are doubles, so a zero quantity does not throw.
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

        // deliveryIdsList must be non-empty. Only its first id is sent.
        jsonObject.addProperty("delivery_schdule_ids", deliveryIdsList.get(0));

        // This value is formatted with the device locale, so its decimal separator follows that
        // locale (for example "12,50" rather than "12.50"). total_price and prepaid_amount below
        // carry the same total as raw numbers.
        jsonObject.addProperty("subscription_price", String.format(Locale.getDefault(), "%.2f", SumTotal_final));
        jsonObject.addProperty("product_id", activeSubsData.getProductId());
        // Notes come from one place, checked in this order. The free-text field is used when it is
        // visible. Otherwise the spinner choice is used, sending an empty string while the
        // placeholder is still selected. With no spinner list, notes are empty.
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
        // The vendor id is read from the session with 0 as the default and sent as a string, the
        // same way in every request in this class.
        jsonObject.addProperty(Constants.VENDOR_ID, (mSession.getPrefrences(Constants.VENDOR_ID, 0)).toString());
        jsonObject.addProperty("token", customerList.get(0).getToken());

        // Nothing is posted to the server here. The built JSON is passed as a string to
        // SelectPaymentMethodActivity, tagged with screen "activepausesubs" so that screen knows
        // the source.
        startActivity(new Intent(getActivity(), SelectPaymentMethodActivity.class)
                .putExtra("total_price", SumTotal_final + "")
                .putExtra("placeOrderObject", jsonObject.toString())
                .putExtra("screen", "activepausesubs")
                .putExtra("userStatusType", userStatusType)
                .putExtra("screenImage", screenImage));
    }

    /**
     * The caller's status selects the extra fields, and all comparisons ignore case. "cancel" adds
     * the reason. "paused" adds the pause window, and when skip_pause_date is set both ends are
     * sent as "0" instead of the picked dates. status must not be null.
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

        // The flag is sent only when the subscription reports exactly "1". Any other value, or
        // null, leaves the key out.
        if (activeSubsData.getPay_from_fastpay() != null && activeSubsData.getPay_from_fastpay().equalsIgnoreCase("1")) {
            jsonObject.addProperty("pay_from_fastpay", "1");
        }

        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("subscription_id", activeSubsData.getSubscriptionId());
        jsonObject.addProperty("product_id", activeSubsData.getProductId());
        jsonObject.addProperty("status", status);
        jsonObject.addProperty(Constants.VENDOR_ID, (mSession.getPrefrences(Constants.VENDOR_ID, 0)).toString());
        jsonObject.addProperty("token", customerList.get(0).getToken());

        // When offline, no progress dialog is shown and no request is made. Only the no-internet
        // dialog appears.
        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            mApiIdentify = "status";
            RetrofitPostCallBack.callRetrofit(mApiService.getSubsStatus(jsonObject), mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    /**
     * Alternate schedules store a single count, read from the entry with day 1. If several entries
     * have day 1, the last one wins. Unlike Days_Subscribed, this loader does not call
     * CALL_API_SELECT_ADDRESS.
     */
    private void Days_Subscribed_Alternate() {
        areaDayList2 = activeSubsData.getAreaDayList();
        area_id = activeSubsData.getAddresses().getAreaId();

        // getAreaDayList() and getAddresses() must be non-null before either schedule loader runs.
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

    private void Days_Subscribed() {
        areaDayList2 = activeSubsData.getAreaDayList();
        area_id = activeSubsData.getAddresses().getAreaId();

        CALL_API_SELECT_ADDRESS(area_id);

        for (int i = 0; i < areaDayList2.size(); i++) {

            int day_counter = areaDayList2.get(i).getDay();
            int day_quantity = areaDayList2.get(i).getQuantity();
            Log.e("DAY_COUNT", "" + day_counter);

            // Day 1 fills the Monday counter and so on up to 7 for Sunday. Days missing from the
            // list keep their earlier counts. Any value outside 1 to 7 hides all seven day rows.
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
     * Sends only the user, token and vendor. The request is tagged "endDate".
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
     * Uses the same payload as getEndDateData under the tag "subscriptionType".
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
}
