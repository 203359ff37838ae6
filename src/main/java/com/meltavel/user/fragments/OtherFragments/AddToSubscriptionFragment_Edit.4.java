package com.meltavel.user.fragments.OtherFragments;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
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
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for editing a subscription in steps. It answers view clicks, step clicks, date picks
 * and spinner selections itself. Most views are looked up in initUi rather than bound by
 * annotation.
 */
public class AddToSubscriptionFragment_Edit extends Fragment implements View.OnClickListener, OnUpdateAddressListener, OnUpdateAddAddressListener, RetrofitPostDataListener, EndDateSelectionListener, ChangeSummaryListner, StepView.OnStepClickListener, DatePickerDialog.OnDateSetListener, AdapterView.OnItemSelectedListener, TraceFieldInterface {
    View View_First_Screen, View_Second_Screen, View_Third_Screen;

    RecyclerView rv_child_quantity;
    Button btn_Next_Step;
    Button btn_Back_Step;
    private TextView txt_product_name, txt_product_desc, txt_per_kg, txt_out_stock;
    private ImageView iv_img_product;

    TextView Tv_Address_Final_Submission;
    /**
     * Static, so it is shared by every instance of this fragment. It holds the tag of the last
     * request sent.
     */
    public static String mApiIdentify;
    public LinearLayout rl_total_amt;
    private TextView tv_quantity_count_Mon, tv_quantity_count_Tues, tv_quantity_count_Wed, tv_quantity_count_Thrus, tv_quantity_count_Fri, tv_quantity_count_Sat, tv_quantity_count_Sun, tv_quantity_count_Alternate;
    private LinearLayout Linear_lay_Mon, Linear_lay_Tues, Linear_lay_Wed, Linear_lay_Thrus, Linear_lay_Fri, Linear_lay_Sat, Linear_lay_Sun, Linear_lay_Alternate, Linear_lay_Other_Days;

    private Button Btn_Check_Mon, Btn_Check_Tues, Btn_Check_Wed, Btn_Check_Thrus, Btn_Check_Fri, Btn_Check_Sat, Btn_Check_Sun;
    private ImageView img_minus_quantity_Mon, img_minus_quantity_Tues, img_minus_quantity_Wed, img_minus_quantity_Thrus, img_minus_quantity_Fri, img_minus_quantity_Sat, img_minus_quantity_Sun, img_minus_quantity_Alternate;
    private ImageView img_add_quantity_Mon, img_add_quantity_Tues, img_add_quantity_Wed, img_add_quantity_Thrus, img_add_quantity_Fri, img_add_quantity_Sat, img_add_quantity_Sun, img_add_quantity_Alternate;

    private TextView txt_customer_address;
    private Session mSession;
    private ApiService mApiService;

    private List<CustomerInfoResponse> customerList;
    LinearLayout Linear_note_below_start_date;
    TextView tv_summary;
    LinearLayout ll_summary;
    View rootView;
    Unbinder unbinder;

    private LinearLayout Linear_lay_Note;
    LinearLayout Linear_lay_schedule, Linear_instructions;
    TextView txt_instructions;
    TextView tv_Amount_calculation;
    TextView txt_total_amount;
    TextView tv_pick_date, tv_pick_time,tvScheduleError;

    TextView tv_end_date;
    CardView card_view_next_delivery;
    Button btn_pause, btn_cancel, btn_Reactive, btn_edit_sub;
    ImageView iv_edit_subs;
    private TextView Tv_deliverycharges_message;

    private LinearLayout Linear_lay_delivery_charges;
    StepView stepView;
    LinearLayout ll_delivery_address;
    CheckBox check_box_Infinite;
    RelativeLayout rl_date_picker, rl_end_date, rl_time_picker;
    EditText Edtxt_reason_note_for_driver;
    Spinner spinner_reason_note_for_driver;
    TextView Tv_next_delivery;
    private TextView Tv_subscription_total, Tv_discount_applied, Tv_discount_header;
    private LinearLayout Ll_discount_layout;

    /**
     * Looks up the views, attaches listeners and shows the first screen. Every id used here must
     * exist in the inflated layout. A missing id gives null, and the setOnClickListener calls
     * below would then throw.
     */
    private void initUi(View view) {
        img_minus_quantity_Alternate = view.findViewById(R.id.img_minus_quantity_Alternate);
        img_add_quantity_Alternate = view.findViewById(R.id.img_add_quantity_Alternate);
        Ll_discount_layout = view.findViewById(R.id.Ll_discount_layout);
        Tv_subscription_total = view.findViewById(R.id.Tv_subscription_total);
        Tv_discount_applied = view.findViewById(R.id.Tv_discount_applied);
        Tv_discount_header =  view.findViewById(R.id.Tv_discount_header);
        // These lookups go through rootView, not the view argument. rootView must therefore be
        // assigned before initUi runs, or these lines throw.
        btn_pause = rootView.findViewById(R.id.btn_pause);
        btn_cancel = rootView.findViewById(R.id.btn_cancel);
        btn_Reactive = rootView.findViewById(R.id.btn_Reactive);
        iv_edit_subs = rootView.findViewById(R.id.iv_edit_subs);
        btn_edit_sub = rootView.findViewById(R.id.btn_edit_sub);
        Tv_deliverycharges_message = rootView.findViewById(R.id.Tv_deliverycharges_message);
        Linear_lay_delivery_charges = rootView.findViewById(R.id.Linear_lay_delivery_charges);
        card_view_next_delivery = rootView.findViewById(R.id.card_view_next_delivery);
        Tv_next_delivery = rootView.findViewById(R.id.Tv_next_delivery);
        // Listeners are attached right after the lookup, so both Alternate icons must be present
        // in the layout.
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
        // Hidden at start. The per-day rows below are used for quantities instead.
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
        // The day rows themselves take no clicks. Quantities change only through the minus and add
        // icons registered at the end of this method.
        Linear_lay_Mon.setClickable(false);
        Linear_lay_Tues.setClickable(false);
        Linear_lay_Wed.setClickable(false);
        Linear_lay_Thrus.setClickable(false);
        Linear_lay_Fri.setClickable(false);
        Linear_lay_Sat.setClickable(false);
        Linear_lay_Sun.setClickable(false);
        ll_delivery_address.setOnClickListener(this);
        stepView.setOnStepClickListener(this);
        // The step view gets two titles, in this order: quantity per day, then delivery duration.
        // Reordering them changes which title a step index shows.
        List<String> steps = new ArrayList<>();
        steps.add(getResources().getString(R.string.quantity_per_day));
        steps.add(getResources().getString(R.string.delivery_duration));
        stepView.setSteps(steps);
        // Of the three screen views, only the first is visible when the fragment opens.
        View_First_Screen.setVisibility(View.VISIBLE);
        View_Second_Screen.setVisibility(View.GONE);
        View_Third_Screen.setVisibility(View.GONE);
        // Vertical and not reversed, so items are listed top to bottom.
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder must have been assigned by the time the view is destroyed. A null value throws
        // here, after the superclass call has already run.
        unbinder.unbind();
    }

    // Requests the delivery charges for the current user and vendor.
    private void CALL_API_DeliveryCharges() {
        // This fragment is handed to Session before the request is built and sent.
        Session.setRetrofit(this);
        JsonObject object = new JsonObject();
        // customerList must hold at least one entry. The first one supplies both the user id and
        // the token. An empty list throws IndexOutOfBoundsException, and a null list throws
        // NullPointerException.
        object.addProperty("user_id", customerList.get(0).getId());
        object.addProperty("token", customerList.get(0).getToken());
        object.addProperty("type", "0");
        // An unset vendor id falls back to Integer 0, so the property is sent as the string "0"
        // rather than left out.
        object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, Integer.valueOf(0)).toString());
        // When there is no connection, nothing is sent and no error is raised here. mApiIdentify
        // also keeps its previous value.
        if (Connectivity.isConnected(getActivity())) {
            // Set right before the call and passed along with it, so the shared tag names this
            // request.
            mApiIdentify = "getDeliveryCharges";
            RetrofitPostCallBack.callRetrofit(mApiService.getDeliveryCharges(object), mApiIdentify, getActivity());
        }
    }
}
