package com.meltavel.user.fragments.OtherFragments;

import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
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
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

    /**
     * Fragment for editing an add-to-subscription request. It serves as the click, address,
     * date-picker, spinner and network-result listener for its own dialogs, so several callbacks
     * branch on flags or view ids to tell which dialog they came from.
     */
    public class AddToSubscriptionFragment_Edit extends Fragment implements View.OnClickListener, OnUpdateAddressListener, OnUpdateAddAddressListener,
            RetrofitPostDataListener, EndDateSelectionListener, ChangeSummaryListner, StepView.OnStepClickListener,
            com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener, AdapterView.OnItemSelectedListener,
            TraceFieldInterface {
        CheckBox check_box_Infinite;
        String enddate;
        LinearLayout ll_summary;
        TextView tv_pick_date, tv_pick_time, tv_end_date;
        private Session mSession;
        public LinearLayout rl_total_amt;
        TextView tv_summary;
        private int mYear_start;
        private int mMonth_start;
        private int mDay_start;
        private String selectedDate = "";
        String SCREEN_STATUS = "";
        List<ProvideDeliveryTimingCustomer> newList = new ArrayList<>();
        private String summaryDetails;
        private ArrayList<String> deliveryTimeNameList;
        public ArrayList<Integer> deliveryIdsList;
        private ProductDeliveryTimeResponse deliveryTimeResponse;
        private List<CustomerInfoResponse> customerList;
        private SubscriptionsList activeSubsData;
        private ApiService mApiService;
        public static String mApiIdentify;

        EditText Edtxt_reason_note_for_driver, Edtxt_reason_other;
        TextView Edtxt_startdate_pause_popup, Tv_note_pause_popup, Edtxt_enddate_pause_popup;
        private Spinner spinner_cancel_reason;
        private List<String> list_cancel_reason, list_reason_for_driver;
        private String userStatusType;
        String str_message_for_cancel_sub;
        boolean select_startdate_for_pause_sub = false, select_enddate_for_pause_sub = false;
        String start_DATE_FINAL;


        /**
         * Builds one radio button per entry in newList and shows them in a dimmed dialog. A null
         * or empty newList shows an alert instead of the dialog.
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

                        // With several slots, only the one whose DSId equals the first stored id
                        // starts checked. Index i is also used into deliveryTimeResponse's list,
                        // so that list needs at least newList.size() entries in the same order.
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
                            // Id and tag both hold the position in newList. The click handler
                            // casts the tag back to int to look up the slot.
                            radioButton.setId(i);
                            radioButton.setTag(i);
                            RadioGroup.LayoutParams rprms = new RadioGroup.LayoutParams(
                                    RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                            radioGroup.addView(radioButton, rprms);
                        } else {
                            // A single slot is always pre-checked.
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
                        // Reassigned on every loop pass, so after the loop the field holds the
                        // last list created. The click handlers read the field when they run, not
                        // the list that existed when they were attached.
                        deliveryTimeNameList = new ArrayList<String>();
                        // A one-element array lets the anonymous listener write a value into an
                        // effectively final local.
                        String[] final_time = new String[1];
                        radioButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                radioButton.getTag();
                                // Replaced rather than appended to, so after a click
                                // deliveryIdsList holds exactly one id: the clicked slot's DSId.
                                deliveryIdsList = new ArrayList<>();
                                deliveryIdsList.clear();

                                if (Constants.Hr_24_Format) {
                                    final_time[0] = Utils.return_24_Hr_Format_AMPM_time(newList.get((int) radioButton.getTag()).getStartDate(),
                                            newList.get((int) radioButton.getTag()).getEndTime());
                                } else final_time[0] = newList.get((int) radioButton.getTag()).getStartDate() + " to " + newList.get((int) radioButton.getTag()).getEndTime();

                                // The first entry follows the 24-hour setting and the second is
                                // always the raw "start to end" text. Only index 0 is shown on
                                // screen.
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

                                // The dialog closes 200 ms after the click, while the summary
                                // below is refreshed at once.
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
         * Rebuilds the summary text only when the infinite checkbox is ticked and activeSubsData
         * is set. Otherwise the summary is left as it was. start_DATE_FINAL must already hold the
         * yyyy-MM-dd start date from onDateSet.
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
         * One picker serves three targets, checked in this order: pause start date, pause end
         * date, then the subscription start date. monthOfYear is zero-based, hence the +1
         * everywhere.
         */
        @Override
        public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            Log.e("FINAL_START_DATE", dayOfMonth + "/" + monthOfYear + "/" + year);

            if (select_startdate_for_pause_sub) {
                // For a subscription with a nonzero duration id, a pause starting on the
                // subscription's end date needs no end date. The end field is hidden and set to
                // "0".
                if (activeSubsData.getDuration_id() != 0) {
                    String format_end_date = "yyyy-MM-dd";
                    SimpleDateFormat formatter = new SimpleDateFormat(format_end_date, Locale.getDefault());
                    // Keeps the part before "T" so a timestamp can be compared with the date built
                    // below. getEnddate() must not be null.
                    String subscriptionEndDate = activeSubsData.getEnddate().split("T")[0];

                    // Zero-padded so it matches the yyyy-MM-dd end date. monthOfYear 0 and
                    // dayOfMonth 5 give "-01-05" here, but "-1-5" in the unpadded pause fields
                    // below.
                    String selectedDate = year + "-" + new DecimalFormat("00").format(monthOfYear + 1) + "-" + new DecimalFormat("00").format(dayOfMonth);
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

                Edtxt_startdate_pause_popup.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                Edtxt_startdate_pause_popup.setEnabled(true);

            } else if (select_enddate_for_pause_sub) {
                Edtxt_enddate_pause_popup.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                Edtxt_enddate_pause_popup.setEnabled(true);
            } else {
                mYear_start = year;
                mMonth_start = monthOfYear + 1;
                mDay_start = dayOfMonth;

                // Built as d/M/yyyy, then parsed with dd/MM/yyyy and reformatted, so day 5 of
                // month 1 comes out as "-01-05" in yyyy-MM-dd.
                start_DATE_FINAL = mDay_start + "/" + mMonth_start
                        + "/" + mYear_start;
                try {
                    //Date Format Source
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    // If parsing fails, the exception is swallowed. start_DATE_FINAL keeps its
                    // d/M/yyyy form, selectedDate is unchanged and no delivery timings are
                    // requested, yet the lines after the try still run.
                    Date date = sdf.parse(start_DATE_FINAL);
                    start_DATE_FINAL = format.format(date);
                    selectedDate = start_DATE_FINAL;
                    System.out.println("SUBMIT FINAL DATE" + format.format(date));
                    // Delivery slots depend on the start date, so they are fetched again for every
                    // new start date.
                    getProductDeliveryTiming();

                } catch (Exception ignored) {
                }
                String finalDate = Utils.return_date_format_UI(start_DATE_FINAL);
                tv_pick_date.setText(finalDate);

                // A new start date invalidates the total, summary, end date and chosen time, so
                // all are cleared.
                rl_total_amt.setVisibility(View.GONE);
                ll_summary.setVisibility(View.GONE);
                tv_end_date.setText("");
                tv_pick_time.setText("");
            }

        }


        /**
         * Cancel-reason dialog. Outside touches do not close it; only the back key or the close
         * icon does.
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
                // Selections go to this fragment's onItemSelected, which shows the free-text field
                // when the last reason is picked.
                spinner_cancel_reason.setOnItemSelectedListener(this);

                // With an empty reason list, no adapter is set on the spinner.
                if (!list_cancel_reason.isEmpty()) {
                    ArrayAdapter aa = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, list_cancel_reason);
                    aa.setDropDownViewResource(R.layout.spinner_row);
                    spinner_cancel_reason.setAdapter(aa);
                }


                Tv_submit_cancelsub.setOnClickListener(v -> {
                    // Both status fields are set to "cancel" before postPauseSubsStatus runs.
                    userStatusType = "cancel";
                    SCREEN_STATUS = "cancel";

                    // A visible free-text field means the last reason was picked, so typed text is
                    // required and sent trimmed in place of the spinner item.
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

                        // The placeholder item must equal the select_reason string for this check
                        // to block submitting without a choice.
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
         * Requests the cancel-reason list. customerList must hold at least one entry, whose id and
         * token are sent.
         */
        private void call_API_cancelreasonlist() {
            JsonObject object = new JsonObject();
            object.addProperty("user_id", customerList.get(0).getId());
            object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
            object.addProperty("token", customerList.get(0).getToken());
            if (Connectivity.isConnected(getActivity())) {
                // mApiIdentify is static and set just before the call, so a later call from any
                // instance replaces the identifier passed with the request.
                mApiIdentify = "ReasonCancel_List";
                RetrofitPostCallBack.callRetrofit(mApiService.getCancel_Sub_List(object), mApiIdentify, getActivity());

            } else
                AsyncProgressDialog.noInternetDialog(getActivity());
        }


        /**
         * Same endpoint as the cancel-reason list, with an added "type" of "4". The separate
         * identifier keeps the two responses apart.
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
         * Both reason spinners share this handler and are told apart by view id. Position 0 always
         * hides the free-text field, the last position shows it, and any other position hides it.
         * With a null or empty list, only position 0 changes anything.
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

    }
