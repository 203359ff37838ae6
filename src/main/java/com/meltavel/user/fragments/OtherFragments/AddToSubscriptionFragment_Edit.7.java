package com.meltavel.user.fragments.OtherFragments;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.shuhart.stepview.StepView;
import com.meltavel.user.R;
import com.meltavel.user.engine.ChangeSummaryListner;
import com.meltavel.user.engine.EndDateSelectionListener;
import com.meltavel.user.engine.OnUpdateAddAddressListener;
import com.meltavel.user.engine.OnUpdateAddressListener;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.EndDateModel.EndDateData;
import com.meltavel.user.models.responseActiveSubscriptions.SubscriptionsList;
import com.meltavel.user.models.responseProductDeliveryTime.ProductDeliveryTimeResponse;
import com.meltavel.user.utils.Alerts;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Edits an active subscription in steps 0, 1 and 2. Quantities are chosen per weekday, or as one
 * alternate count. Then the start date, delivery time and end date are picked, and the last step
 * validates and submits.
 */
public class AddToSubscriptionFragment_Edit extends Fragment implements View.OnClickListener, OnUpdateAddressListener, OnUpdateAddAddressListener, RetrofitPostDataListener, EndDateSelectionListener, ChangeSummaryListner, StepView.OnStepClickListener, DatePickerDialog.OnDateSetListener, AdapterView.OnItemSelectedListener, TraceFieldInterface {
    View View_First_Screen, View_Second_Screen, View_Third_Screen;
    CheckBox check_box_Infinite;
    RelativeLayout rl_date_picker, rl_end_date, rl_time_picker;
    Button btn_Back_Step, btn_Next_Step;
    private JSONArray jsonArray_Days;
    private TextView tv_quantity_count_Mon, tv_quantity_count_Tues, tv_quantity_count_Wed, tv_quantity_count_Thrus, tv_quantity_count_Fri, tv_quantity_count_Sat, tv_quantity_count_Sun;
    private TextView tv_quantity_count_Alternate;
    TextView tv_end_date, tv_pick_date, tv_pick_time;
    private ImageView img_add_quantity_Mon, img_add_quantity_Tues, img_add_quantity_Wed, img_add_quantity_Thrus, img_add_quantity_Fri, img_add_quantity_Sat, img_add_quantity_Sun;
    private ImageView img_minus_quantity_Mon, img_minus_quantity_Tues, img_minus_quantity_Wed, img_minus_quantity_Thrus, img_minus_quantity_Fri, img_minus_quantity_Sat, img_minus_quantity_Sun;
    private ImageView img_add_quantity_Alternate, img_minus_quantity_Alternate;
    int count_Alternate = 0;
    TextView tv_summary, txt_total_amount;
    LinearLayout ll_summary;
    StepView stepView;
    String start_DATE_FINAL, end_date_final;
    double SumTotal_final = 0;
    private SubscriptionsList activeSubsData;
    private int count_Monday = 0;
    private int count_Tuesday = 0;
    private int count_Wednesday = 0;
    private int count_Thursday = 0;
    private int count_Friday = 0;
    private int count_Saturday = 0;
    private int count_Sunday = 0;
    private int Total_quantity = 0;
    private int subscription_type;
    private long mLastClickTime = 0;
    private ProductDeliveryTimeResponse deliveryTimeResponse;
    private int currentStep = 0;
    private ArrayList<EndDateData> mEndDateList = new ArrayList<>();
    public LinearLayout rl_total_amt;
    private String screenImage;

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by comparing the clicked view's identity with each field, so these
        // fields must hold the exact inflated views.
        if (v == btn_Back_Step) {
            if (currentStep > 0) {
                currentStep = currentStep - 1;
            }
            // Going back to step 0 drops the chosen dates, time, end date, summary and total. The
            // next visit to step 1 then starts empty, and no price from old quantities remains.
            // Going back to step 1 keeps them.
            if (currentStep == 0) {
                btn_Back_Step.setVisibility(View.GONE);
                btn_Next_Step.setText(getResources().getString(R.string.next));
                View_First_Screen.setVisibility(View.VISIBLE);
                View_Second_Screen.setVisibility(View.GONE);
                View_Third_Screen.setVisibility(View.GONE);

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
            // Clears the completed mark set at the last step before moving the indicator back.
            stepView.done(false);
            stepView.go(currentStep, true);
        } else if (v == btn_Next_Step) {
            // Quantity is checked on every Next press, so no step can be passed without one. Type
            // 2 uses the single alternate count. Every other type uses the sum of the seven
            // weekday counts.
            if (subscription_type == 2) {
                if (count_Alternate == 0) {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_select_quantity), getResources().getColor(R.color.red));
                    return;
                }
            } else {
                // Recomputed on each press rather than kept in step with the plus and minus
                // buttons.
                Total_quantity = count_Monday + count_Tuesday + count_Wednesday + count_Thursday + count_Friday + count_Saturday + count_Sunday;
                if (Total_quantity == 0) {
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_select_quantity), getResources().getColor(R.color.red));
                    return;
                }
            }

            // Next advances while steps remain. On the last step it validates and submits instead
            // of advancing.
            if (currentStep < stepView.getStepCount() - 1) {
                currentStep++;
                if (currentStep == 0) {
                    btn_Back_Step.setVisibility(View.GONE);
                    View_First_Screen.setVisibility(View.VISIBLE);
                    View_Second_Screen.setVisibility(View.GONE);
                    btn_Next_Step.setText(getResources().getString(R.string.next));
                    View_Third_Screen.setVisibility(View.GONE);
                } else if (currentStep == 1) {
                    // Entering step 1 relabels Next as confirm.
                    btn_Back_Step.setVisibility(View.VISIBLE);
                    View_First_Screen.setVisibility(View.GONE);
                    btn_Next_Step.setText(getResources().getString(R.string.confirm));
                    View_Second_Screen.setVisibility(View.VISIBLE);
                    View_Third_Screen.setVisibility(View.GONE);
                    // With duration_id 0, only the summary panel and the start date and time are
                    // cleared. The end date, total and final date strings are kept. Any other
                    // duration wipes all pricing state, as Back to step 0 does.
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
                GET_DAYS_QUANTITY();

                // An isConfigurable value of 2 blocks every submit path and shows the tier alert
                // instead.
                if (activeSubsData.getIsConfigurable().intValue() != 2) {
                    if (activeSubsData.getProductType().intValue() != 2) {
                        // screenImage is compared case-insensitively. "cancel" and "pause" go
                        // through openDialogForActive. Any other value submits directly:
                        // submit_infinite_subscription when infinite is checked,
                        // updateSubscription otherwise.
                        if (screenImage.equalsIgnoreCase("cancel")) {
                            if (activeSubsData.getIsConfigurable() != null) {
                                if (activeSubsData.getIsConfigurable().intValue() != 2) {
                                    // With infinite checked, only the start date and time are
                                    // required. Without it, an end date is required too.
                                    if (check_box_Infinite.isChecked()) {
                                        if (tv_pick_date.getText().toString().isEmpty()) {
                                            // The checks run in a fixed order: start date, then
                                            // time, then end date. Only the first missing field is
                                            // reported.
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
                            // Any screenImage other than "cancel" or "pause" submits without the
                            // confirmation dialog.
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
                        // Product type 2 has no "pause" branch, so "pause" falls through to direct
                        // submission here.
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
                    // Nothing is submitted for this subscription.
                    Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.txt_tier), getResources().getColor(R.color.red));
                }

                // This runs after every last-step press, whether validation passed or an alert was
                // shown.
                stepView.done(true);
            }
        } else if (v == img_minus_quantity_Alternate) {
            count_Alternate--;
            if (count_Alternate >= 1) {
                tv_quantity_count_Alternate.setText(String.valueOf(count_Alternate));
            } else {
                // The alternate quantity floors at 1, not 0, so a minus press from the initial 0
                // gives 1. For example, 1 becomes 0 and is reset to 1. Only an untouched count can
                // be 0, which Next rejects for type 2.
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
            count_Monday--;
            // Weekday counts floor at 0, unlike the alternate count. A minus press at 0 leaves 0.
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
            // Presses within 2000 ms of the last accepted one are ignored, so one tap cannot open
            // the date picker twice. elapsedRealtime is monotonic, so changing the wall clock does
            // not affect this.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                return;
            }
            // The timestamp is updated only for accepted presses, so repeated fast taps never
            // extend the window.
            mLastClickTime = SystemClock.elapsedRealtime();
            DATE_PICK_NEW();
        } else if (v == rl_end_date) {
            tv_pick_date.getText().toString();
            if (!tv_pick_date.getText().toString().isEmpty()) {
                // The end-date dialog needs a start date first and at least one entry in
                // mEndDateList.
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
                // The time dialog opens only when the response holds at least one delivery timing.
                // With no response yet, the press does nothing.
                if (deliveryTimeResponse != null && deliveryTimeResponse.getProvideDeliveryTimingCustomer() != null && deliveryTimeResponse.getProvideDeliveryTimingCustomer().size() > 0) {
                    showDeliveryTimeDialog();
                } else {
                    if (deliveryTimeResponse != null) {
                        // String concatenation turns a null message into the text "null" rather
                        // than throwing.
                        Alerts.showCustomAlert(getActivity(), "" + deliveryTimeResponse.getMessageText(), getResources().getColor(R.color.red));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
