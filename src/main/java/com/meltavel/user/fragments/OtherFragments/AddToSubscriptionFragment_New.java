/*
 * Lets the user assemble a subscription for one product and hands it, as a JSON string, to the
 * payment screen. onCreateView sends six requests through call(); each answer comes back to
 * setApiPostResponse and is told apart by its identifier string, filling the product card,
 * durations, delivery charges, driver notes and a preselected address. Choosing an address fetches
 * the served weekdays and, once a start date exists, the delivery slots. Any change to frequency,
 * quantity, unit price or start date goes through clearSchedule, which drops the computed end date
 * and total, so a duration must be picked again afterwards. getSelectedEndDate then walks the
 * calendar to derive the end date, unit count and price, and submit checks everything before
 * addSubscription builds the request.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.activity.ChangeAddressActivity;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.activity.SelectPaymentMethodActivity;
import com.meltavel.user.adapters.DailyPopUpAdapter;
import com.meltavel.user.adapters.DurationAdapter;
import com.meltavel.user.adapters.SubscriptionQuantityAdapter;
import com.meltavel.user.adapters.SubscriptionTierQuantityAdapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.ChangeSummaryListner;
import com.meltavel.user.engine.ChangeSummaryTierListner;
import com.meltavel.user.engine.EndDateSelectionListener;
import com.meltavel.user.engine.OnUpdateAddAddressListener;
import com.meltavel.user.engine.OnUpdateAddressListener;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.EndDateModel.EndDateData;
import com.meltavel.user.models.EndDateModel.EndDateResponse;
import com.meltavel.user.models.Others.DeliveryCharge_Model;
import com.meltavel.user.models.cancelSubscriptionResponse.CancelSubscription_Main;
import com.meltavel.user.models.getAddressesModel.Addresses_Main_Model;
import com.meltavel.user.models.getAddressesModel.GetAddresses_Model;
import com.meltavel.user.models.getSubscriptionTypeResponse.SubscriptionTypeResponse;
import com.meltavel.user.models.newModels.AreaDay;
import com.meltavel.user.models.newModels.MainResponseDaysData;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.meltavel.user.models.productCategoriesListFinalResponse.ProductChild;
import com.meltavel.user.models.productDetailResponse.ProductDetailResponse;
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

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Subscribe screen for one product (opened by "Subscribe" in the product lists and search). The
 * user picks the variant or tier, the frequency (daily, alternate days or chosen weekdays) with the
 * quantities, the start date, a time slot, a duration (number of deliveries) or open-ended, the
 * address and a note; the summary and total follow from them. Subscribe hands the subscription to
 * SelectPaymentMethodActivity (screen "subscription"), which places it.
 */
public class AddToSubscriptionFragment_New extends Fragment implements View.OnClickListener,
        RetrofitPostDataListener, EndDateSelectionListener, ChangeSummaryListner, ChangeSummaryTierListner,
        DatePickerDialog.OnDateSetListener, OnUpdateAddressListener, OnUpdateAddAddressListener,
        AdapterView.OnItemSelectedListener {

    /** Product description toggle (bound by AddToSubscriptionFragment_New_ViewBinding). */
    TextView Tv_readmore_toggle;

    /** Views of the weekday rows, index 1 (Monday) to 7 (Sunday) as the server numbers the days. */
    private static final int[] DAY_ROW_IDS = {0, R.id.Linear_lay_Mon, R.id.Linear_lay_Tues, R.id.Linear_lay_Wed,
            R.id.Linear_lay_Thrus, R.id.Linear_lay_Fri, R.id.Linear_lay_Sat, R.id.Linear_lay_Sun};
    /**
     * All four id tables keep a 0 at index 0 so a weekday number from 1 to 7 indexes them
     * directly; the loops in initUi and onClick start at 1 and never read that slot.
     */
    private static final int[] DAY_COUNT_IDS = {0, R.id.tv_quantity_count_Mon, R.id.tv_quantity_count_Tues, R.id.tv_quantity_count_Wed,
            R.id.tv_quantity_count_Thrus, R.id.tv_quantity_count_Fri, R.id.tv_quantity_count_Sat, R.id.tv_quantity_count_Sun};
    /**
     * onClick's last branch compares a clicked view id against this table to find which weekday's
     * add button was pressed.
     */
    private static final int[] DAY_ADD_IDS = {0, R.id.img_add_quantity_Mon, R.id.img_add_quantity_Tues, R.id.img_add_quantity_Wed,
            R.id.img_add_quantity_Thrus, R.id.img_add_quantity_Fri, R.id.img_add_quantity_Sat, R.id.img_add_quantity_Sun};
    /**
     * Matched the same way as the add table; the weekday whose minus id equals the clicked id
     * loses one unit.
     */
    private static final int[] DAY_MINUS_IDS = {0, R.id.img_minus_quantity_Mon, R.id.img_minus_quantity_Tues, R.id.img_minus_quantity_Wed,
            R.id.img_minus_quantity_Thrus, R.id.img_minus_quantity_Fri, R.id.img_minus_quantity_Sat, R.id.img_minus_quantity_Sun};

    /**
     * Sent as "product" in the detail request and as "product_id" for delivery timing; left null
     * when the no-argument constructor is used.
     */
    private String mProductId;
    /**
     * Sent as "category_id" with the subscription-type and delivery-timing requests; 0 when not
     * given.
     */
    private int mCategoryId;
    /**
     * Shown as the description text in showProduct, not the product's own description.
     */
    private String mCategoryName;

    private View rootView;
    /**
     * Holds the ButterKnife binding made in onCreateView; released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Source of the stored customer list and the vendor id that every request carries.
     */
    private Session mSession;
    private ApiService mApiService;
    /**
     * Parsed from the stored "CustomInfoList" JSON; every request and the final subscription use
     * the id and token of its first entry.
     */
    private List<CustomerInfoResponse> customerList;
    /** Static like the edit screen's: set just before each request and passed along with it. */
    public static String mApiIdentify;

    /**
     * Views from here down to btn_Next_Step are looked up by initUi from the inflated layout
     * before any listener can fire.
     */
    private ImageView iv_img_product;
    private TextView txt_product_name, txt_per_kg, txt_out_stock, txt_product_desc;
    private RecyclerView rv_child_quantity;
    private RadioButton rb_daily, rb_alternate, rb_custom;
    private LinearLayout Linear_lay_Alternate, Linear_lay_Other_Days;
    private TextView tv_quantity_count_Alternate;
    /**
     * Indexed by weekday 1 to 7 with index 0 unused; the getdaysByArea answer hides the rows of
     * days the area is not served on.
     */
    private final LinearLayout[] dayRows = new LinearLayout[8];
    /**
     * Same indexing as dayRows; each shows the matching dayCount entry and is reset to "0" when
     * its day turns out not to be served.
     */
    private final TextView[] dayCountViews = new TextView[8];
    private RelativeLayout rl_date_picker, rl_time_picker, rl_end_date;
    private TextView tv_pick_date, tv_pick_time, tv_end_date, tvScheduleError;
    /**
     * When checked, submit skips the duration and total checks, and addSubscription sends zero
     * quantity, price and duration with a placeholder end date.
     */
    private CheckBox check_box_Infinite;
    private LinearLayout ll_delivery_address, Linear_lay_delivery_charges, Ll_discount_layout, rl_total_amt, ll_summary;
    private TextView txt_customer_address, Tv_deliverycharges_message, Tv_subscription_total, Tv_discount_header,
            Tv_discount_applied, txt_total_amount, tv_summary;
    /**
     * Gets its entries and its selection listener only once the predefined_reason request
     * succeeds; until then getNotes returns the typed text or nothing.
     */
    private Spinner spinner_reason_note_for_driver;
    private EditText Edtxt_reason_note_for_driver;
    /**
     * Disabled when the subscriptionType answer carries a success code other than 1.
     */
    private Button btn_Next_Step;

    /**
     * Null until the productDetail answer arrives; submit returns without any alert and
     * showInfiniteSummary does nothing while it is null.
     */
    private AllCategoryProductsList selectedProduct;
    /**
     * Set by the variant and tier callbacks; pro_child_id is added to the request only when one
     * was chosen.
     */
    private ProductChild mSelectedChildProduct;
    /** Price of one unit of the chosen variant or tier, as text (the edit screen keeps it so too). */
    private String str_price_value = "0";
    /** 1 for daily or chosen weekdays, 2 for alternate days. */
    private int subscription_type = 1;
    /**
     * The one quantity used for daily and alternate days; starts at 1 and is shown in
     * tv_quantity_count_Alternate.
     */
    private int count_Alternate = 1;
    /** Quantity per weekday, index 1 (Monday) to 7 (Sunday). */
    private final int[] dayCount = new int[8];
    /** The weekdays the address's area is served on; null until getdaysByArea answers. */
    private List<AreaDay> areaDayList;

    /**
     * start_DATE_FINAL is yyyy-MM-dd from onDateSet and empty means no start date yet;
     * end_date_final is the last delivery found by getSelectedEndDate; summaryDetails is shown and
     * sent as "summary".
     */
    private String start_DATE_FINAL = "", end_date_final = "", summaryDetails = "";
    /**
     * The month is kept 1-based as onDateSet stores it, so getSelectedEndDate subtracts 1 before
     * handing it to Calendar.
     */
    private int mDay_start, mMonth_start, mYear_start;
    /**
     * Filled from the endDate answer and passed to both duration adapters; an empty list blocks
     * the duration dialog with an alert.
     */
    private final ArrayList<EndDateData> mEndDateList = new ArrayList<>();
    /**
     * The chosen duration, or null when none is chosen or the subscription is open-ended; its
     * discount type decides whether discount_per_price_package is computed.
     */
    private EndDateData model_endDateData;
    /**
     * Duration id sent as "duration_id"; set to 0 when open-ended.
     */
    private int durationId;
    /**
     * Sum of quantities over all deliveries, not the number of deliveries: alternate days with
     * quantity 2 over 10 deliveries gives 20. Sent as "quantity" and used to divide the total per
     * unit.
     */
    private int total_occur;
    /**
     * Total price of the chosen duration after any discount; clearSchedule resets it to 0, which
     * makes submit refuse until a duration is picked again.
     */
    private double SumTotal_final;
    private Dialog mDialog;
    /**
     * Reused between openings and re-initialised each time; the cancel listener sets it to null so
     * the next opening builds a fresh dialog.
     */
    private DatePickerDialog datePickerDialog;

    /**
     * Latest delivery-timing answer; while it is null a tap on the time row shows nothing.
     */
    private ProductDeliveryTimeResponse deliveryTimeResponse;
    /**
     * The slots offered in the time dialog; emptied at the start of each successful timing answer
     * before the new slots are added.
     */
    private final List<ProvideDeliveryTimingCustomer> newList = new ArrayList<>();
    /**
     * Holds at most one slot id because each pick clears it before adding; its first entry is sent
     * as delivery_schdule_ids.
     */
    private final ArrayList<Integer> deliveryIdsList = new ArrayList<>();

    /**
     * 0 means no address; the address list answer preselects one only while it is 0, and submit
     * refuses 0.
     */
    private int mAddressId;
    /**
     * Area of the chosen address sent as "area_id"; updateAddAddress leaves it as it was.
     */
    private int area_id;
    /**
     * Parsed with Double.parseDouble when used; with the defaults "0" no delivery charge applies
     * because no day's value can be below a minimum of 0.
     */
    private String minimum_amount = "0", str_delivery_charge = "0";
    /**
     * First entry is the prompt string and last is the "others" entry, with server reasons
     * between; onItemSelected and getNotes rely on these two ends.
     */
    private List<String> list_reason_for_driver;

    /**
     * Stores the product and category that the requests sent from onCreateView need.
     */
    public AddToSubscriptionFragment_New(String productId, int categoryId, String categoryName) {
        this.mProductId = productId;
        this.mCategoryId = categoryId;
        this.mCategoryName = categoryName;
    }

    /** Fragment re-creation uses this constructor; the product is then unknown. */
    public AddToSubscriptionFragment_New() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to container.
        rootView = inflater.inflate(R.layout.fragment_add_to_subscription_new, container, false);
        // initUi runs before binding, so its own checked-change of rb_daily already runs
        // setFrequency against found views.
        initUi(rootView);
        // Binds Tv_readmore_toggle, which onClick writes to; the other views are found by initUi.
        unbinder = ButterKnife.bind(this, rootView);

        // Hides the host activity's basket and search views through its static references while
        // this screen is shown.
        MainActivity.sFlBasket.setVisibility(View.GONE);
        MainActivity.sIvSearch.setVisibility(View.GONE);

        mSession = new Session(getActivity());
        customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(),
                new AddToSubscriptionFragment_NewCustomerListToken(this).getType());
        mApiService = RestClient.getClient().create(ApiService.class);
        // Cleared here; setAddress and updateAddAddress write the chosen address id into it.
        AppController.mAddressId = "";

        // Registers this fragment with Session as the receiver of API answers, variant and tier
        // choices and address changes.
        Session.setRetrofit(this);
        Session.setChangeSummary(this);
        Session.setChangeTierSummary(this);
        Session.setListenerAddress(this);
        Session.setAddListenerAddress(this);
        Session.setToolbarOnTop();

        // The six requests go out together; setApiPostResponse handles each by its identifier, and
        // the handlers check for missing data rather than relying on an order of arrival.
        getProductDetail();
        getSubscriptionType();
        getEndDateData();
        CALL_API_DeliveryCharges();
        call_API_predefined_reason();
        getUserAddresses();
        return rootView;
    }

    private void initUi(View view) {
        iv_img_product = view.findViewById(R.id.iv_img_product);
        txt_product_name = view.findViewById(R.id.txt_product_name);
        txt_per_kg = view.findViewById(R.id.txt_per_kg);
        txt_out_stock = view.findViewById(R.id.txt_out_stock);
        txt_product_desc = view.findViewById(R.id.txt_product_desc);
        rv_child_quantity = view.findViewById(R.id.rv_child_quantity);
        // Vertical list for variants or tiers, hidden until showProduct finds configurable
        // children.
        rv_child_quantity.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_child_quantity.setVisibility(View.GONE);

        rb_daily = view.findViewById(R.id.rb_daily);
        rb_alternate = view.findViewById(R.id.rb_alternate);
        rb_custom = view.findViewById(R.id.rb_custom);
        ((RadioGroup) view.findViewById(R.id.rg_frequency)).setOnCheckedChangeListener((group, checkedId) -> setFrequency(checkedId));

        Linear_lay_Alternate = view.findViewById(R.id.Linear_lay_Alternate);
        Linear_lay_Other_Days = view.findViewById(R.id.Linear_lay_Other_Days);
        tv_quantity_count_Alternate = view.findViewById(R.id.tv_quantity_count_Alternate);
        // Shows the starting quantity of 1 before any click.
        tv_quantity_count_Alternate.setText(String.valueOf(count_Alternate));
        view.findViewById(R.id.img_add_quantity_Alternate).setOnClickListener(this);
        view.findViewById(R.id.img_minus_quantity_Alternate).setOnClickListener(this);
        // Ties each weekday's row, count view and buttons together through the same table index;
        // the buttons share onClick, which finds the day again from the id.
        for (int day = 1; day <= 7; day++) {
            dayRows[day] = view.findViewById(DAY_ROW_IDS[day]);
            dayCountViews[day] = view.findViewById(DAY_COUNT_IDS[day]);
            view.findViewById(DAY_ADD_IDS[day]).setOnClickListener(this);
            view.findViewById(DAY_MINUS_IDS[day]).setOnClickListener(this);
        }

        rl_date_picker = view.findViewById(R.id.rl_date_picker);
        rl_time_picker = view.findViewById(R.id.rl_time_picker);
        rl_end_date = view.findViewById(R.id.rl_end_date);
        tv_pick_date = view.findViewById(R.id.tv_pick_date);
        tv_pick_time = view.findViewById(R.id.tv_pick_time);
        tv_end_date = view.findViewById(R.id.tv_end_date);
        tvScheduleError = view.findViewById(R.id.tvScheduleError);
        check_box_Infinite = view.findViewById(R.id.check_box_Infinite);
        ll_delivery_address = view.findViewById(R.id.ll_delivery_address);
        txt_customer_address = view.findViewById(R.id.txt_customer_address);
        Linear_lay_delivery_charges = view.findViewById(R.id.Linear_lay_delivery_charges);
        Tv_deliverycharges_message = view.findViewById(R.id.Tv_deliverycharges_message);
        Ll_discount_layout = view.findViewById(R.id.Ll_discount_layout);
        Tv_subscription_total = view.findViewById(R.id.Tv_subscription_total);
        Tv_discount_header = view.findViewById(R.id.Tv_discount_header);
        Tv_discount_applied = view.findViewById(R.id.Tv_discount_applied);
        rl_total_amt = view.findViewById(R.id.rl_total_amt);
        txt_total_amount = view.findViewById(R.id.txt_total_amount);
        ll_summary = view.findViewById(R.id.ll_summary);
        tv_summary = view.findViewById(R.id.tv_summary);
        spinner_reason_note_for_driver = view.findViewById(R.id.spinner_reason_note_for_driver);
        Edtxt_reason_note_for_driver = view.findViewById(R.id.Edtxt_reason_note_for_driver);
        btn_Next_Step = view.findViewById(R.id.btn_Next_Step);

        rl_date_picker.setOnClickListener(this);
        rl_time_picker.setOnClickListener(this);
        rl_end_date.setOnClickListener(this);
        ll_delivery_address.setOnClickListener(this);
        btn_Next_Step.setOnClickListener(this);
        // Toggles the description between two lines and full length in onClick.
        view.findViewById(R.id.Tv_readmore_toggle).setOnClickListener(this);

        // Open-ended: no duration, end date or total; the summary names only the start date.
        check_box_Infinite.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Hiding the end date row and blanking its text means the duration must be chosen
                // again if the box is later unchecked.
                rl_end_date.setVisibility(View.GONE);
                tv_end_date.setText("");
                model_endDateData = null;
                // Open-ended subscriptions send duration 0.
                durationId = 0;
                rl_total_amt.setVisibility(View.GONE);
                showInfiniteSummary();
            } else {
                rl_end_date.setVisibility(View.VISIBLE);
                // Unchecking hides the open-ended summary; submit then demands a duration because
                // tv_end_date is blank.
                ll_summary.setVisibility(View.GONE);
            }
        });
        // Checking daily fires the group listener, so setFrequency runs once here and sets the
        // single-quantity layout with subscription_type 1.
        rb_daily.setChecked(true);
    }

    /** Shows the single quantity for daily and alternate days, the weekday rows for chosen days. */
    private void setFrequency(int checkedId) {
        // Daily and chosen weekdays both map to type 1; quantityOn tells them apart by rb_daily.
        subscription_type = checkedId == R.id.rb_alternate ? 2 : 1;
        if (checkedId == R.id.rb_custom) {
            Linear_lay_Alternate.setVisibility(View.GONE);
            Linear_lay_Other_Days.setVisibility(View.VISIBLE);
        } else {
            Linear_lay_Alternate.setVisibility(View.VISIBLE);
            Linear_lay_Other_Days.setVisibility(View.GONE);
        }
        // A new frequency changes which days carry quantities, so the old end date and total no
        // longer hold.
        clearSchedule();
    }

    /** A change of frequency, quantity or start date invalidates the end date, summary and total. */
    private void clearSchedule() {
        // Returns while tv_end_date is still null, so a call before its view is found changes
        // nothing.
        if (tv_end_date == null) {
            return;
        }
        tv_end_date.setText("");
        model_endDateData = null;
        end_date_final = "";
        SumTotal_final = 0;
        txt_total_amount.setText("");
        rl_total_amt.setVisibility(View.GONE);
        ll_summary.setVisibility(View.GONE);
        // The open-ended summary does not depend on a duration, so it is rebuilt rather than left
        // hidden.
        if (check_box_Infinite.isChecked()) {
            showInfiniteSummary();
        }
    }

    private void showInfiniteSummary() {
        // Needs both the product name and a start date; onDateSet and the product answer lead back
        // here through clearSchedule once both exist.
        if (selectedProduct == null || start_DATE_FINAL.isEmpty()) {
            return;
        }
        // Reads the unit name without a null check, unlike getSelectedEndDate.
        summaryDetails = getResources().getString(R.string.infinite_sub_summary_mess) + " " + selectedProduct.getName().trim()
                + " (" + selectedProduct.getUnit().getName() + ") " + getResources().getString(R.string.infinite_sub_summary_mess2)
                + " " + Utils.return_date_format_UI(start_DATE_FINAL);
        ll_summary.setVisibility(View.VISIBLE);
        tv_summary.setText(summaryDetails);
    }

    /** Quantity per weekday as sent and scheduled: daily puts the one quantity on every served day. */
    private int quantityOn(int day) {
        // Daily and alternate days spread count_Alternate over served days: with quantity 2 and an
        // area served Monday to Friday, days 1 to 5 give 2 and days 6 and 7 give 0, so
        // totalQuantity is 10.
        if (subscription_type == 2 || rb_daily.isChecked()) {
            return isServed(day) ? count_Alternate : 0;
        }
        // Chosen weekdays use their own counts; unserved days were set to 0 when the area's days
        // arrived.
        return dayCount[day];
    }

    /** Until the area's days are known every weekday counts as served. */
    private boolean isServed(int day) {
        if (areaDayList == null) {
            return true;
        }
        // A weekday counts as served when any AreaDay in the list carries its number; an empty
        // list makes every day unserved.
        for (AreaDay areaDay : areaDayList) {
            if (areaDay.getDay() == day) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sums the per-day quantities of one week; 0 blocks the duration dialog and submit. Chosen
     * weekdays all at 0 give 0.
     */
    private int totalQuantity() {
        int total = 0;
        for (int day = 1; day <= 7; day++) {
            total += quantityOn(day);
        }
        return total;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_add_quantity_Alternate) {
            count_Alternate++;
            tv_quantity_count_Alternate.setText(String.valueOf(count_Alternate));
            // Any quantity change invalidates the computed schedule.
            clearSchedule();
        } else if (id == R.id.img_minus_quantity_Alternate) {
            // The single quantity never drops below 1.
            if (count_Alternate > 1) {
                count_Alternate--;
            }
            tv_quantity_count_Alternate.setText(String.valueOf(count_Alternate));
            clearSchedule();
        } else if (id == R.id.rl_date_picker) {
            // Builds and shows the start date picker.
            DATE_PICK_NEW();
        } else if (id == R.id.rl_time_picker) {
            // Slots are fetched for a start date, so the time row asks for one first.
            if (tv_pick_date.getText().toString().isEmpty()) {
                Alerts.showCustomAlert(getActivity(), getString(R.string.validation_start_date), getResources().getColor(R.color.red));
            } else if (deliveryTimeResponse != null && deliveryTimeResponse.getProvideDeliveryTimingCustomer() != null
                    && !deliveryTimeResponse.getProvideDeliveryTimingCustomer().isEmpty()) {
                showDeliveryTimeDialog();
            } else if (deliveryTimeResponse != null) {
                Alerts.showCustomAlert(getActivity(), "" + deliveryTimeResponse.getMessageText(), getResources().getColor(R.color.red));
            }
        } else if (id == R.id.rl_end_date) {
            // Quantity, start date and a loaded duration list are checked in this order before the
            // dialog opens.
            if (totalQuantity() == 0) {
                Alerts.showCustomAlert(getActivity(), getString(R.string.txt_select_quantity), getResources().getColor(R.color.red));
            } else if (tv_pick_date.getText().toString().isEmpty()) {
                Alerts.showCustomAlert(getActivity(), getString(R.string.validation_start_date), getResources().getColor(R.color.red));
            } else if (mEndDateList.isEmpty()) {
                Alerts.showCustomAlert(getActivity(), getString(R.string.no_duration_available), getResources().getColor(R.color.red));
            } else {
                showDurationDialog();
            }
        } else if (id == R.id.ll_delivery_address) {
            // Opens address selection; the choice comes back through updateAddress or
            // updateAddAddress, registered with Session in onCreateView.
            startActivity(new Intent(getActivity(), ChangeAddressActivity.class).putExtra("ScreenName", "subscription"));
        } else if (id == R.id.Tv_readmore_toggle) {
            // Two lines is the collapsed state; any other value counts as expanded and collapses
            // back to two.
            if (txt_product_desc.getMaxLines() == 2) {
                txt_product_desc.setMaxLines(Integer.MAX_VALUE);
                Tv_readmore_toggle.setText(getString(R.string.subs_read_less));
            } else {
                txt_product_desc.setMaxLines(2);
                Tv_readmore_toggle.setText(getString(R.string.subs_read_more));
            }
        } else if (id == R.id.btn_Next_Step) {
            submit();
        } else {
            // Clicks not matched above must be a weekday button; the loop finds its day, skips
            // non-matching days with continue, and stops after the first match.
            for (int day = 1; day <= 7; day++) {
                if (id == DAY_ADD_IDS[day]) {
                    // Weekday quantities have no upper bound.
                    dayCount[day]++;
                } else if (id == DAY_MINUS_IDS[day]) {
                    // Weekday quantities stop at 0.
                    dayCount[day] = Math.max(0, dayCount[day] - 1);
                } else {
                    continue;
                }
                dayCountViews[day].setText(String.valueOf(dayCount[day]));
                clearSchedule();
                break;
            }
        }
    }

    /**
     * Checks run in order: product loaded, quantity, start date, time, duration (unless
     * open-ended), address, then a positive total; only the first failure is shown.
     */
    private void submit() {
        // Nothing is shown while the product has not loaded.
        if (selectedProduct == null) {
            return;
        }
        if (totalQuantity() == 0) {
            Alerts.showCustomAlert(getActivity(), getString(R.string.txt_select_quantity), getResources().getColor(R.color.red));
        } else if (tv_pick_date.getText().toString().isEmpty()) {
            Alerts.showCustomAlert(getActivity(), getString(R.string.validation_start_date), getResources().getColor(R.color.red));
        } else if (tv_pick_time.getText().toString().isEmpty()) {
            Alerts.showCustomAlert(getActivity(), getString(R.string.select_time), getResources().getColor(R.color.red));
        } else if (!check_box_Infinite.isChecked() && tv_end_date.getText().toString().isEmpty()) {
            Alerts.showCustomAlert(getActivity(), getString(R.string.validation_end_date), getResources().getColor(R.color.red));
        } else if (mAddressId == 0) {
            Alerts.showCustomAlert(getActivity(), getString(R.string.txt_select_address), getResources().getColor(R.color.red));
        } else if (!check_box_Infinite.isChecked() && !(SumTotal_final > 0)) {
            Alerts.showCustomAlert(getActivity(), getString(R.string.str_negative_amount), getResources().getColor(R.color.red));
        } else {
            // Reached only when every check passed; the request itself is built in
            // addSubscription.
            addSubscription();
        }
    }

    /** Builds the subscription as the server's addSubscription takes it and opens the payment screen. */
    private void addSubscription() {
        JsonObject object = new JsonObject();
        // The first stored customer identifies the user, as in userObject.
        object.addProperty("user_id", customerList.get(0).getId());
        object.addProperty("token", customerList.get(0).getToken());
        if (mSelectedChildProduct != null) {
            object.addProperty("pro_child_id", mSelectedChildProduct.getId());
        }
        object.addProperty("product_id", selectedProduct.getId());
        // The server's type ids are "2" for alternate days and "1" for the rest.
        object.addProperty("subscription_type_id", subscription_type == 2 ? "2" : "1");
        // The weekday array goes as its JSON text inside a string property, not as a nested JSON
        // array.
        object.addProperty("custom_days", getDaysArray().toString());
        // A non-empty time label is only ever set together with a slot id, so the check in submit
        // keeps this entry present.
        object.addProperty("delivery_schdule_ids", deliveryIdsList.get(0));
        object.addProperty("notes", getNotes());
        object.addProperty("address_id", mAddressId);
        object.addProperty("area_id", area_id);
        object.addProperty("start_date", start_DATE_FINAL);
        // Vendor id from preferences, 0 when none is stored, sent as text.
        object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());

        // The payment screen receives the screen name, the total and the whole request as text.
        Intent intent = new Intent(getActivity(), SelectPaymentMethodActivity.class).putExtra("screen", "subscription");
        if (check_box_Infinite.isChecked()) {
            // Open-ended subscriptions have no end, duration or price yet.
            object.addProperty("quantity", "0");
            object.addProperty("subscription_price", "0");
            object.addProperty("enddate", "0000-00-00");
            object.addProperty("duration_id", "0");
            object.addProperty("total_price", "0");
            object.addProperty("summary", summaryDetails);
            intent.putExtra("total_price", "0").putExtra("state", "infinite_subscription");
        } else {
            // Fixed-length subscriptions send the unit count and the computed price;
            // prepaid_amount is only sent here.
            object.addProperty("quantity", total_occur);
            object.addProperty("subscription_price", SumTotal_final);
            object.addProperty("prepaid_amount", SumTotal_final);
            object.addProperty("enddate", end_date_final);
            object.addProperty("duration_id", durationId);
            // Formatted with two decimals and Locale.US so the separator is a dot whatever the
            // device language.
            object.addProperty("total_price", String.format(Locale.US, "%.2f", SumTotal_final));
            object.addProperty("summary", summaryDetails);
            if (model_endDateData != null && model_endDateData.getDiscount_type() != 0) {
                // Price per unit after the discount: 449.5 over 10 units gives "44.95".
                object.addProperty("discount_per_price_package", new DecimalFormat("#.##").format(SumTotal_final / total_occur));
            } else {
                object.addProperty("discount_per_price_package", "0");
            }
            // The raw double as text, unlike total_price in the request.
            intent.putExtra("total_price", "" + SumTotal_final);
        }
        // The whole request travels as a JSON string extra for the payment screen to place.
        startActivity(intent.putExtra("placeOrderObject", object.toString()));
    }

    /** The seven weekdays with their quantity and delivery charge, day 1 (Monday) to 7 (Sunday). */
    private JSONArray getDaysArray() {
        JSONArray days = new JSONArray();
        try {
            for (int day = 1; day <= 7; day++) {
                JSONObject object = new JSONObject();
                // Day numbers go as strings while quantities go as numbers.
                object.put("day", String.valueOf(day));
                // Each day carries the delivery charge only when its own value is below the
                // minimum; a day with quantity 0 never does.
                object.put("delivery_price", return_delivery_charge_status(quantityOn(day)) ? str_delivery_charge : "0");
                object.put("quantity", quantityOn(day));
                days.put(object);
            }
        } catch (JSONException e) {
            // A JSON error is only logged, and the array holds whatever days were added before it.
            e.printStackTrace();
        }
        return days;
    }

    /** A delivery worth less than the minimum amount carries the delivery charge (when charges are on). */
    private boolean return_delivery_charge_status(int day_count) {
        // Value of one day's delivery at the unit price: at price 30 and minimum 50, quantity 1
        // gives 30 and is charged, quantity 2 gives 60 and is not.
        double value = day_count * Double.parseDouble(str_price_value);
        return Constants.FEATURE_DELIVERY_CHARGES && value != 0 && value < Double.parseDouble(minimum_amount);
    }

    /** The typed note when the "others" entry is chosen, else the chosen reason, else nothing. */
    private String getNotes() {
        // The text box is visible only while the last spinner entry is selected, so its text wins
        // over the spinner.
        if (Edtxt_reason_note_for_driver.getVisibility() == View.VISIBLE) {
            return Edtxt_reason_note_for_driver.getText().toString();
        } else if (list_reason_for_driver != null && !list_reason_for_driver.isEmpty()
                && !spinner_reason_note_for_driver.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.select_instructions))) {
            return spinner_reason_note_for_driver.getSelectedItem().toString();
        }
        return "";
    }

    /** Start date picker: from today, and only on the chosen weekdays when days are chosen. */
    private void DATE_PICK_NEW() {
        Calendar calendar = Calendar.getInstance();
        if (datePickerDialog == null) {
            // The first opening creates the dialog; later ones re-initialise the kept one to
            // today.
            datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            datePickerDialog.initialize(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        Calendar dates = Calendar.getInstance();
        // Dates before today cannot be picked.
        datePickerDialog.setMinDate(dates);
        Calendar maxDate = Calendar.getInstance();
        // The window is a set number of days when restricted, else two years ahead.
        if (Constants.Calander_available_days_restricted) {
            maxDate.add(Calendar.DATE, Constants.Calander_available_days_value);
        } else {
            maxDate.add(Calendar.YEAR, 2);
        }
        datePickerDialog.setMaxDate(maxDate);
        // Only for chosen weekdays: every date up to the maximum whose weekday has a quantity is
        // offered.
        if (rb_custom.isChecked()) {
            ArrayList<Calendar> selectable = new ArrayList<>();
            Calendar day = Calendar.getInstance();
            while (day.before(maxDate)) {
                // Calendar counts Sunday as 1; the day ids count Monday as 1.
                if (dayCount[(day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1] != 0) {
                    // Example: a Sunday has DAY_OF_WEEK 1, and (1 + 5) % 7 + 1 gives 7; a Monday
                    // has 2 and gives 1. The clone is needed because day keeps moving forward.
                    selectable.add((Calendar) day.clone());
                }
                day.add(Calendar.DATE, 1);
            }
            datePickerDialog.setSelectableDays(selectable.toArray(new Calendar[0]));
        }
        // Cancelling drops the kept dialog so the next opening creates a new one.
        datePickerDialog.setOnCancelListener(dialogInterface -> datePickerDialog = null);
        if (getFragmentManager() != null) {
            // Shown only while the fragment is attached to a manager.
            datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        mYear_start = year;
        // Stored 1-based; the picker reports months from 0.
        mMonth_start = monthOfYear + 1;
        mDay_start = dayOfMonth;
        // Zero-padded with Locale.US digits: monthOfYear 2 and day 5 give "-03-05" after the year.
        start_DATE_FINAL = String.format(Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
        tv_pick_date.setText(Utils.return_date_format_UI(start_DATE_FINAL));
        // The time slots depend on the start date, so the chosen one is dropped and fetched again.
        tv_pick_time.setText("");
        deliveryIdsList.clear();
        // Slots are asked for the new date and the current address.
        getProductDeliveryTiming();
        // The end date is counted from the start date, so the old duration no longer holds.
        clearSchedule();
    }

    private void showDeliveryTimeDialog() {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.time_select_addnext_delivery);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // A tap outside closes the dialog and keeps the previous slot.
        dialog.setCanceledOnTouchOutside(true);

        RadioGroup radioGroup = dialog.findViewById(R.id.radiogroup);
        // One radio button per slot, in the order of the latest timing answer.
        for (int i = 0; i < newList.size(); i++) {
            final ProvideDeliveryTimingCustomer slot = newList.get(i);
            // Either formatted as 24-hour time by Utils or shown as the raw start and end text.
            String time = Constants.Hr_24_Format ? Utils.return_24_Hr_Format_AMPM_time(slot.getStartDate(), slot.getEndTime())
                    : slot.getStartDate() + " to " + slot.getEndTime();
            final String label = slot.getName() + " ( " + time + " ) ";
            RadioButton radioButton = new RadioButton(getActivity());
            // The button id is the slot's index in newList.
            radioButton.setId(i);
            radioButton.setText(label);
            // Pre-checks the slot whose id matches the one chosen before, compared with equals on
            // the boxed values.
            radioButton.setChecked(!deliveryIdsList.isEmpty() && deliveryIdsList.get(0).equals(slot.getDSId()));
            // Picking stores the slot id as the only entry, shows the label and closes the dialog.
            radioButton.setOnClickListener(v -> {
                deliveryIdsList.clear();
                deliveryIdsList.add(slot.getDSId());
                tv_pick_time.setText(label);
                dialog.dismiss();
            });
            radioGroup.addView(radioButton, new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT));
        }
        // Both buttons only close; the choice is made by tapping a slot.
        dialog.findViewById(R.id.tv_yes).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_no).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** Duration list: the daily popup rows for daily deliveries, the duration rows otherwise. */
    private void showDurationDialog() {
        // Kept in a field so getSelectedEndDate can close it after the choice.
        mDialog = new Dialog(getActivity());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_end_date_selection);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);

        RecyclerView listViewer = mDialog.findViewById(R.id.rv_week);
        listViewer.setLayoutManager(new LinearLayoutManager(getActivity()));
        listViewer.setItemAnimator(new DefaultItemAnimator());
        // Both adapters get this fragment as listener and show the same durations; the choice
        // comes back through getSelectedEndDate.
        if (rb_daily.isChecked()) {
            listViewer.setAdapter(new DailyPopUpAdapter(getActivity(), mEndDateList, this));
        } else {
            listViewer.setAdapter(new DurationAdapter(getActivity(), mEndDateList, this));
        }
        mDialog.show();
    }

    /**
     * A duration is a number of deliveries (weeks count 7, months 30, years 364). The end date is
     * the last of them from the start date, on every second day for alternate days and on the
     * days with a quantity otherwise; the total is the quantities times the unit price, less the
     * duration's discount when discounts are on.
     */
    @Override
    public void getSelectedEndDate(EndDateData endDateData) {
        model_endDateData = endDateData;
        // Sent as duration_id in the request.
        durationId = endDateData.getId();
        int deliveries;
        // Example: a duration of 2 named "Week" means 14 deliveries; names other than week, month
        // or year take the duration as the count.
        if (endDateData.getName().equalsIgnoreCase("Week")) {
            deliveries = endDateData.getDuration() * 7;
        } else if (endDateData.getName().equalsIgnoreCase("Month")) {
            deliveries = endDateData.getDuration() * 30;
        } else if (endDateData.getName().equalsIgnoreCase("Year")) {
            deliveries = endDateData.getDuration() * 364;
        } else {
            deliveries = endDateData.getDuration();
        }
        // Uses the singular word when the duration's name matches the day string, the plural
        // otherwise.
        tv_end_date.setText(endDateData.getDuration() + " " + getResources().getString(
                endDateData.getName().equalsIgnoreCase(getString(R.string.day)) ? R.string.delivery : R.string.deliveries));

        double price = Double.parseDouble(str_price_value);
        Calendar day = Calendar.getInstance();
        // The stored month is 1-based, Calendar's is 0-based.
        day.set(mYear_start, mMonth_start - 1, mDay_start);
        SumTotal_final = 0;
        total_occur = 0;
        // Only dates with a quantity count as deliveries. With Monday at 1 and Thursday at 2,
        // price 30, starting on a Monday, 4 deliveries fall on Mon, Thu, Mon, Thu: total_occur 6,
        // sum 180, end date the second Thursday.
        for (int done = 0; done < deliveries; ) {
            // Alternate days put count_Alternate on every visited date, since the step of 2
            // already skips the off days.
            int quantity = subscription_type == 2 ? count_Alternate : quantityOn((day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
            if (quantity > 0) {
                done++;
                total_occur += quantity;
                SumTotal_final += quantity * price;
                // Overwritten at each counted delivery, so the last one is kept as the end date.
                end_date_final = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
            }
            // Alternate days step two dates at a time, the others one.
            day.add(Calendar.DATE, subscription_type == 2 ? 2 : 1);
        }

        if (Constants.discounts_on_deliveries) {
            // Shows the total before discount, followed by the discount amount.
            Tv_subscription_total.setText(Utils.getPriceFormatter(SumTotal_final));
            Ll_discount_layout.setVisibility(View.VISIBLE);
            double discount;
            if (endDateData.getDiscount_type() == 2) {
                // Percentage type: a sum of 200 with amount "10" gives 20 off, leaving 180.
                discount = SumTotal_final / 100 * Integer.parseInt(endDateData.getDiscount_amount());
                Tv_discount_header.setText(getResources().getString(R.string.discount_applied) + " ( " + endDateData.getDiscount_amount() + " % )");
            } else if (endDateData.getDiscount_type() == 1) {
                // Type 1 is a flat amount that may have decimals.
                discount = Double.parseDouble(endDateData.getDiscount_amount());
                Tv_discount_header.setText(getResources().getString(R.string.discount_applied));
            } else {
                // Any other type is taken as a flat whole amount.
                discount = Integer.parseInt(endDateData.getDiscount_amount());
                Tv_discount_header.setText(getResources().getString(R.string.discount_applied));
            }
            // The final total is what submit requires to be above zero.
            SumTotal_final = SumTotal_final - discount;
            Tv_discount_applied.setText(Utils.getPriceFormatter(discount));
        } else {
            Ll_discount_layout.setVisibility(View.GONE);
        }

        // The charge note appears only with charges on and a minimum other than "0".
        if (Constants.FEATURE_DELIVERY_CHARGES && !minimum_amount.equalsIgnoreCase("0")) {
            Linear_lay_delivery_charges.setVisibility(View.VISIBLE);
            Tv_deliverycharges_message.setText(getResources().getString(R.string.str_charge_message) + " " + Utils.getPriceFormatter(Double.parseDouble(str_delivery_charge))
                    + " " + getResources().getString(R.string.str_charge_message1) + " " + Utils.getPriceFormatter(Double.parseDouble(minimum_amount)));
        } else {
            Linear_lay_delivery_charges.setVisibility(View.GONE);
        }

        // Built from the product name, unit, discounted total and both dates; sent as "summary".
        summaryDetails = getResources().getString(R.string.smry) + " " + selectedProduct.getName().trim() + " ("
                + (selectedProduct.getUnit() != null ? selectedProduct.getUnit().getName() : "") + ")"
                + " for " + Utils.getPriceFormatter(SumTotal_final) + " from " + Utils.return_date_format_UI(start_DATE_FINAL)
                + " to " + Utils.return_date_format_UI(end_date_final);
        tv_summary.setText(summaryDetails);
        ll_summary.setVisibility(View.VISIBLE);
        rl_total_amt.setVisibility(View.VISIBLE);
        txt_total_amount.setText(Utils.getPriceFormatter(SumTotal_final));
        // Closes the duration dialog if one is open.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /** The chosen variant gives the unit price. */
    @Override
    public void changeSummary(ProductChild productChild, int posistion) {
        mSelectedChildProduct = productChild;
        // Shared with the tier callback, so both paths update the price the same way.
        setUnitPrice(productChild);
    }

    /** The chosen tier gives the unit price. */
    @Override
    public void changeSummaryTier(ProductChild productChild) {
        mSelectedChildProduct = productChild;
        setUnitPrice(productChild);
    }

    private void setUnitPrice(ProductChild productChild) {
        // A choice with the same price keeps the computed schedule; only a new price clears it.
        if (!str_price_value.equals(String.valueOf(productChild.getPrice()))) {
            str_price_value = String.valueOf(productChild.getPrice());
            // The unit label falls back to empty text when the variant has no unit.
            txt_per_kg.setText(Utils.getPriceFormatter(productChild.getPrice()) + " / " + Utils.getQuantity(productChild.getQuantity())
                    + " " + (productChild.getUnit() != null ? productChild.getUnit().getName() : ""));
            clearSchedule();
        }
    }

    /** Address chosen in ChangeAddressActivity. */
    @Override
    public void updateAddress(String address, int address_id, int position, int area_id) {
        // The chosen address also brings its area, so served days and slots are refreshed.
        setAddress(address, address_id, area_id);
    }

    @Override
    public void setApiListener() {
        // Re-registers this fragment as receiver of API answers.
        Session.setRetrofit(this);
    }

    /** Address just added in ChangeAddressActivity; its area is not known here. */
    @Override
    public void updateAddAddress(String address, int address_id) {
        // The new address is used without fetching served days or slots, and area_id keeps its
        // previous value.
        txt_customer_address.setText(address);
        mAddressId = address_id;
        AppController.mAddressId = String.valueOf(address_id);
        Session.setRetrofit(this);
    }

    /**
     * Stores the address, area and id, then re-registers this fragment for the requests that
     * follow.
     */
    private void setAddress(String address, int address_id, int areaId) {
        txt_customer_address.setText(address);
        mAddressId = address_id;
        area_id = areaId;
        AppController.mAddressId = String.valueOf(address_id);
        Session.setRetrofit(this);
        // The area decides which weekdays can carry quantities.
        CALL_API_SELECT_ADDRESS(areaId);
        // Slots depend on the address too, so a chosen slot is dropped and slots are asked again
        // once a start date exists.
        if (!start_DATE_FINAL.isEmpty()) {
            tv_pick_time.setText("");
            deliveryIdsList.clear();
            getProductDeliveryTiming();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The last entry ("others") asks for the note as text.
        if (list_reason_for_driver != null && position == list_reason_for_driver.size() - 1 && position != 0) {
            Edtxt_reason_note_for_driver.setVisibility(View.VISIBLE);
        } else {
            Edtxt_reason_note_for_driver.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private JsonObject userObject() {
        // Common fields every request starts from: user id and token of the first customer and the
        // vendor id.
        JsonObject object = new JsonObject();
        object.addProperty("user_id", customerList.get(0).getId());
        object.addProperty("token", customerList.get(0).getToken());
        object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        return object;
    }

    /** Sends the call tagged with identifier, or shows the no-internet dialog. */
    private <T> void call(retrofit2.Call<T> call, String identifier) {
        // Offline, only the no-internet dialog appears and no answer will reach
        // setApiPostResponse.
        if (Connectivity.isConnected(getActivity())) {
            Session.setRetrofit(this);
            // The shared identifier is overwritten before each request and passed along with it.
            mApiIdentify = identifier;
            RetrofitPostCallBack.callRetrofit(call, mApiIdentify, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    private void getProductDetail() {
        JsonObject object = userObject();
        // Asks for the product by id with type "Product".
        object.addProperty("product", mProductId);
        object.addProperty("type", "Product");
        // Only this request shows the progress dialog; its answer or a timeout dismisses it.
        AsyncProgressDialog.show(getActivity());
        call(mApiService.getProductDetail(object), "productDetail");
    }

    private void getSubscriptionType() {
        JsonObject object = userObject();
        object.addProperty("category_id", mCategoryId);
        call(mApiService.getSunbscriptionType(object), "subscriptionType");
    }

    private void getEndDateData() {
        call(mApiService.getEndDate(userObject()), "endDate");
    }

    private void CALL_API_DeliveryCharges() {
        JsonObject object = userObject();
        // Asks the delivery charge settings with type "0".
        object.addProperty("type", "0");
        call(mApiService.getDeliveryCharges(object), "getDeliveryCharges");
    }

    private void call_API_predefined_reason() {
        JsonObject object = userObject();
        object.addProperty("type", "4");
        // The list comes back as entries whose getRefundReasons text fills the driver-note
        // spinner.
        call(mApiService.getCancel_Sub_List(object), "predefined_reason");
    }

    private void getUserAddresses() {
        call(mApiService.getUserAddresses(userObject()), "getUserAddresses");
    }

    private void CALL_API_SELECT_ADDRESS(int areaId) {
        JsonObject object = userObject();
        object.addProperty("area_id", areaId);
        // Asks the weekdays served in the address's area.
        call(mApiService.getDaysByArea(object), "getdaysByArea");
    }

    private void getProductDeliveryTiming() {
        JsonObject object = userObject();
        object.addProperty("category_id", mCategoryId);
        object.addProperty("address_id", mAddressId);
        object.addProperty("product_id", mProductId);
        object.addProperty("selected_date", start_DATE_FINAL);
        // Slots are requested for the category, address, product and chosen start date.
        call(mApiService.getProductDeliveryTiming(object), "productDeliveryTime");
    }

    @Override
    public <T> T setApiPostResponse(Response<T> responseData, String identifier) {
        // Timeouts, missing responses and a detached fragment close any progress dialog and are
        // otherwise ignored.
        if (identifier.equalsIgnoreCase("TimeOut") || responseData == null || getActivity() == null) {
            AsyncProgressDialog.dismiss();
            return null;
        }
        if (identifier.equalsIgnoreCase("productDetail")) {
            AsyncProgressDialog.dismiss();
            ProductDetailResponse response = (ProductDetailResponse) responseData.body();
            // Success code 1 with a non-empty data list shows the first product.
            if (response != null && response.getSuccessCode() != null && response.getSuccessCode() == 1
                    && response.getData() != null && !response.getData().isEmpty()) {
                showProduct(response.getData().get(0));
            } else if (response != null && response.getMessageCode() != null && response.getMessageCode() == 1053) {
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);
            } else if (response != null) {
                Alerts.showCustomAlert(getActivity(), response.getMessageText(), getResources().getColor(R.color.red));
            }
        } else if (identifier.equalsIgnoreCase("subscriptionType")) {
            // A category that takes no subscriptions can't be subscribed to.
            SubscriptionTypeResponse response = (SubscriptionTypeResponse) responseData.body();
            // Only a present code other than 1 disables subscribing; a missing code leaves the
            // button as it was.
            if (response != null && response.getSuccessCode() != null && response.getSuccessCode() != 1) {
                btn_Next_Step.setEnabled(false);
                Alerts.showCustomAlert(getActivity(), response.getMessageText(), getResources().getColor(R.color.red));
            }
        } else if (identifier.equalsIgnoreCase("endDate")) {
            EndDateResponse response = (EndDateResponse) responseData.body();
            if (response != null && response.getSuccessCode() != null && response.getSuccessCode() == 1 && response.getData() != null) {
                // Cleared first so a repeated answer does not duplicate durations.
                mEndDateList.clear();
                mEndDateList.addAll(response.getData());
            }
        } else if (identifier.equalsIgnoreCase("getDeliveryCharges")) {
            DeliveryCharge_Model model = (DeliveryCharge_Model) responseData.body();
            // This answer signals success with message code 200 rather than a success code.
            if (model != null && model.getMessageCode() != null && model.getMessageCode() == 200 && model.getData() != null) {
                minimum_amount = model.getData().getMinAmount();
                str_delivery_charge = model.getData().getDeliveryCharge();
            }
        } else if (identifier.equalsIgnoreCase("predefined_reason")) {
            CancelSubscription_Main response = (CancelSubscription_Main) responseData.body();
            if (response != null && response.getSuccessCode() != null && response.getSuccessCode() == 1 && response.getData() != null) {
                // Built as prompt, then the server's reasons, then "others".
                list_reason_for_driver = new ArrayList<>();
                list_reason_for_driver.add(getString(R.string.select_instructions));
                for (int i = 0; i < response.getData().size(); i++) {
                    list_reason_for_driver.add(response.getData().get(i).getRefundReasons());
                }
                list_reason_for_driver.add(getString(R.string.txt_others));
                // The listener is set before the adapter so the first selection is seen.
                spinner_reason_note_for_driver.setOnItemSelectedListener(this);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, list_reason_for_driver);
                adapter.setDropDownViewResource(R.layout.spinner_row);
                spinner_reason_note_for_driver.setAdapter(adapter);
            }
        } else if (identifier.equalsIgnoreCase("getUserAddresses")) {
            Addresses_Main_Model response = (Addresses_Main_Model) responseData.body();
            // The default address is preselected; without one the first address is.
            if (response != null && response.getData() != null && !response.getData().isEmpty() && mAddressId == 0) {
                GetAddresses_Model address = response.getData().get(0);
                // Every default entry overwrites the pick, so the last one marked default wins.
                for (GetAddresses_Model model : response.getData()) {
                    if (model.getIsDefault() != null && model.getIsDefault() == 1) {
                        address = model;
                    }
                }
                // The label reads title in capitals, address, city and state; a missing area id
                // becomes 0.
                setAddress(address.getTitle().toUpperCase() + " :- " + address.getAddress().trim() + ", " + address.getCity().trim()
                        + ", " + address.getState().trim(), address.getId(), address.getAreaId() != null ? address.getAreaId() : 0);
            }
        } else if (identifier.equalsIgnoreCase("getdaysByArea")) {
            MainResponseDaysData response = (MainResponseDaysData) responseData.body();
            if (response != null && response.getMessageCode() != null) {
                if (response.getMessageCode() == 200 && response.getData() != null) {
                    // From here isServed answers from the server's list instead of counting every
                    // day as served.
                    areaDayList = response.getData().getAreaDay();
                    for (int day = 1; day <= 7; day++) {
                        // Unserved days are hidden and their counts zeroed, so no quantity can be
                        // scheduled on them.
                        dayRows[day].setVisibility(isServed(day) ? View.VISIBLE : View.GONE);
                        if (!isServed(day)) {
                            dayCount[day] = 0;
                            dayCountViews[day].setText("0");
                        }
                    }
                    // The served days change what quantityOn returns, so any computed schedule is
                    // dropped.
                    clearSchedule();
                } else {
                    Alerts.showCustomAlert(getActivity(), response.getMessageText(), getResources().getColor(R.color.red));
                }
            }
        } else if (identifier.equalsIgnoreCase("productDeliveryTime")) {
            deliveryTimeResponse = (ProductDeliveryTimeResponse) responseData.body();
            // An empty body keeps the previous slot list.
            if (deliveryTimeResponse == null) {
                return null;
            }
            // Old slots are removed before the new ones are added.
            newList.clear();
            if (deliveryTimeResponse.getSuccessCode() != null && deliveryTimeResponse.getSuccessCode() == 1
                    && deliveryTimeResponse.getProvideDeliveryTimingCustomer() != null
                    && !deliveryTimeResponse.getProvideDeliveryTimingCustomer().isEmpty()) {
                tvScheduleError.setVisibility(View.GONE);
                newList.addAll(deliveryTimeResponse.getProvideDeliveryTimingCustomer());
            } else {
                tvScheduleError.setVisibility(View.VISIBLE);
                tvScheduleError.setText(deliveryTimeResponse.getMessageText());
                // Without slots the chosen label is cleared, so submit asks for a time again.
                tv_pick_time.setText("");
            }
        }
        return null;
    }

    /** Fills the product card and the variant or tier list; the first variant is chosen. */
    private void showProduct(AllCategoryProductsList product) {
        // From here submit and the summaries can use the product.
        selectedProduct = product;
        Utils.setTitle(getActivity(), false, product.getName());
        txt_product_name.setText(product.getName());
        if (product.getImage() != null && !product.getImage().isEmpty()) {
            Utils.loadImageByGlideCategory(getActivity(), iv_img_product, product.getImage());
        }
        // The category name passed in is shown as the description.
        txt_product_desc.setText(mCategoryName);
        // The out-of-stock note shows when the stock count is zero or less.
        txt_out_stock.setVisibility(product.getInStock() != null && product.getInStock() <= 0 ? View.VISIBLE : View.GONE);
        // The product's own price stands as the unit price until a variant or tier callback
        // replaces it.
        str_price_value = String.valueOf(product.getPricePerUnit());
        txt_per_kg.setText(Utils.getPriceFormatter(product.getPricePerUnit()) + " / " + Utils.getQuantity(product.getWeight())
                + " " + (product.getUnit() != null ? product.getUnit().getName() : ""));

        List<ProductChild> children = product.getProductChildren();
        // Children are listed only when the product is configurable; type 2 shows tiers, any other
        // non-zero type shows variants.
        if (children != null && !children.isEmpty() && product.getIsConfigurable() != null && product.getIsConfigurable() != 0) {
            rv_child_quantity.setVisibility(View.VISIBLE);
            if (product.getIsConfigurable() == 2) {
                rv_child_quantity.setAdapter(new SubscriptionTierQuantityAdapter(getActivity(), children, product.getPricePerUnit(), false));
            } else {
                // The first child's id is passed to the variant adapter as the preselected one.
                rv_child_quantity.setAdapter(new SubscriptionQuantityAdapter(getActivity(), children, String.valueOf(children.get(0).getId()), false));
            }
        } else {
            rv_child_quantity.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }
}
