/*
 * Shows the basket read from the local database and works out the subtotal, the taxes to display
 * and the delivery charge. It collects the delivery address, date and time slot, then posts the
 * order to the server. Every server call goes through RetrofitPostCallBack, and each reply comes
 * back to setApiPostResponse tagged with a type string that picks the branch. Product rows are
 * shared state: slot lists and chosen schedule ids are written to them and saved with
 * db.updateProduct. A date must be chosen before slots can load, and a checkout is saved only
 * after the address, date, stock and per-product slot checks pass. On success, the saved payload
 * and total go to the payment screen.
 */
package com.meltavel.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.adapters.ShoppingBasketAdapter_New_clone;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.database.DatabaseHelper;
import com.meltavel.user.engine.CartRefresh_Listener;
import com.meltavel.user.engine.OnAddressChangeCartListener;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.Others.DeliveryChargesModel;
import com.meltavel.user.models.Others.UpdateCartModel;
import com.meltavel.user.models.checkDeliveryTime.Datum;
import com.meltavel.user.models.checkDeliveryTime.Datum_new;
import com.meltavel.user.models.checkDeliveryTime.OneTimeOrderDeliveryTimeResponse;
import com.meltavel.user.models.getAddressesModel.Addresses_Main_Model;
import com.meltavel.user.models.getAddressesModel.GetAddresses_Model;
import com.meltavel.user.models.newModels.Delivery_Schedules_model;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;
import retrofit2.Response;

/**
 * The one-time-order basket. It lists the products kept in DatabaseHelper, takes the delivery
 * address, date and time (or those of the next delivery), shows the subtotal, the tax it holds
 * and the delivery charge, saves the checkout with the server and hands the order to
 * SelectPaymentMethodActivity.
 */
public class ShoppingBasketActivity_New_clone extends AppCompatActivity implements RetrofitPostDataListener,
        CartRefresh_Listener, OnAddressChangeCartListener, ShoppingBasketAdapter_New_clone.OnItemClickListener,
        DatePickerDialog.OnDateSetListener {

    /** Delivery-charge note the basket rows show. */
    public static String deliveryMsg = "";

    TextView txtSelectedDate;
    TextView txtCartDeliveryTime;
    TextView txtSelectedAddress;
    TextView txtNoData;
    RecyclerView rvShoppingCategory;
    ImageView ivBack;
    Button btnPlaceOrder;
    TextView sTxtTotalItems;
    RelativeLayout llMain;
    TextView txtTime;
    TextView tvCurrency;
    LinearLayout llSpinner;
    LinearLayout llSelectDeliveryAddress;
    LinearLayout llSelectDeliveryDate;
    LinearLayout llSelectDeliveryTime;
    CardView card_view_delivery_time;
    TextView Tv_deliverycharge;

    CheckBox Checkbox_custom;
    CheckBox Checkbox_next_delivery;
    TextView Tv_total_taxes;

    Session mSession;
    DatabaseHelper db;
    List<AllCategoryProductsList> dbAllProducts = new ArrayList<>();
    List<CustomerInfoResponse> customerList;
    ShoppingBasketAdapter_New_clone mAdapter;
    ApiService mApiService;
    private JsonObject placeOrderObject;

    String nxt_address_name = "";
    String nxt_address_id = "";
    String nxt_delivery_date = "";
    int nxt_delivery_schedule_id;
    /**
     * 0 means no address is chosen yet; checkout refuses to go on while it is 0, and the default
     * address from the server is applied only while it is 0.
     */
    int mAddressId;
    /**
     * Holds the index argument of addressUpdate, which the address reply fills with the address's
     * area id; it is sent as area_id.
     */
    int mAreaId;
    /**
     * Holds the date as yyyy-MM-dd. It stays empty until a date is picked, and the empty string is
     * the "no date" check for time selection and checkout.
     */
    String dateToApi = "";
    /**
     * 0 means no single time slot is chosen; it is reset to 0 whenever the date changes.
     */
    int single_schedule_id;

    /**
     * price_without_charge is the subtotal sent as cart_total; total_price adds the delivery
     * charge and is passed to the payment screen. total_tax is only displayed and is not added to
     * either value.
     */
    double totalProductPrice;
    double price_without_charge;
    double total_tax;
    double delivery_charge;
    double total_price;
    /**
     * Both are parsed with Double.parseDouble on each total. With the defaults of "0", no charge
     * applies before the server replies, since a non-negative subtotal is never below 0.
     */
    String minimum_amount = "0";
    String str_delivery_charge = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_basket_new_clone);
        ButterKnife.bind(this);
        Checkbox_custom = findViewById(R.id.Checkbox_custom);
        Checkbox_next_delivery = findViewById(R.id.Checkbox_next_delivery);
        Tv_total_taxes = findViewById(R.id.Tv_total_taxes);

        mSession = new Session(this);
        db = new DatabaseHelper(this);
        mApiService = RestClient.getClient().create(ApiService.class);
        // customerList is decoded from the JSON saved in preferences; user_Object reads its first
        // entry.
        customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(),
                new ShoppingBasketActivity_New_cloneCustomerListToken(this).getType());

        // Resets the shared flags so that an earlier visit's date or next-order choice does not
        // carry over.
        Constants.from_Date_select = false;
        Constants.from_next_order_select = false;
        Checkbox_custom.setChecked(true);
        Checkbox_next_delivery.setOnClickListener(new ShoppingBasketActivity_New_cloneNextDeliveryClick(this));
        Checkbox_custom.setOnClickListener(new ShoppingBasketActivity_New_cloneCustomDeliveryClick(this));
        findViewById(R.id.txt_clear_cart).setOnClickListener(new ShoppingBasketActivity_New_cloneClearCartClick(this));
        // The tax row and the single time-slot card appear only when their build constants are on.
        findViewById(R.id.ll_total_taxes).setVisibility(Constants.TMC_Taxes ? View.VISIBLE : View.GONE);
        card_view_delivery_time.setVisibility(Constants.SINGLE_SCHEDULE ? View.VISIBLE : View.GONE);

        mAdapter = new ShoppingBasketAdapter_New_clone(this, this);
        rvShoppingCategory.setLayoutManager(new LinearLayoutManager(this));
        rvShoppingCategory.setAdapter(mAdapter);

        // Registers this activity with Session so that row quantity changes and address picks call
        // back here; onResume registers again after other screens run.
        Session.setCart_Values_refresh(this);
        Session.setOnAddressChangeCartListener(this);

        load_Cart();
        // Addresses are requested only when the basket has items.
        if (dbAllProducts.size() > 0) {
            get_User_Addresses();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Session.setRetrofit(this);
        Session.setCart_Values_refresh(this);
        Session.setOnAddressChangeCartListener(this);
    }

    /** Reads the basket from the local database and shows it, or the empty state. */
    private void load_Cart() {
        // The basket is reloaded from the database on each call, so deleted rows disappear and
        // quantities reflect saved changes.
        dbAllProducts = db.getAllProducts();
        mAdapter.addAll(dbAllProducts);
        if (dbAllProducts.size() == 0) {
            mAdapter.notifyDataSetChanged();
            llMain.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
            return;
        }
        llMain.setVisibility(View.VISIBLE);
        txtNoData.setVisibility(View.GONE);
        // Totals are computed first with the current thresholds; the charge request then
        // recomputes them when its reply arrives.
        calculate_Total();
        if (Constants.FEATURE_DELIVERY_CHARGES) {
            get_Delivery_Charges();
        }
    }

    /** Subtotal (quantity times price of each row), the tax it holds, then the total. */
    void calculate_Total() {
        totalProductPrice = 0.0d;
        total_tax = 0.0d;
        for (int i = 0; i < dbAllProducts.size(); i++) {
            AllCategoryProductsList product = dbAllProducts.get(i);
            // Each row adds quantity times child price; for example, quantity 3 at 2.50 adds 7.50.
            totalProductPrice += product.getQuantity() * product.getProductChildPrice();
            if (Constants.TMC_Taxes && product.getIs_taxable() == 1) {
                // Tax is worked out by Utils on the row amount and rate, only for rows marked
                // taxable and only when taxes are enabled.
                total_tax += Utils.get_TAx_calculation(product.getQuantity() * product.getProductChildPrice(), product.getTax_rate());
            }
        }
        price_without_charge = totalProductPrice;
        if (Constants.TMC_Taxes) {
            Tv_total_taxes.setText(Utils.getPriceFormatter(total_tax));
        }
        if (Constants.FEATURE_DELIVERY_CHARGES) {
            Method_for_Total_Price_with_charge(price_without_charge);
        } else {
            Method_for_Total_Without_charge(price_without_charge);
        }
    }

    /** The delivery charge applies while the subtotal is under the minimum amount. */
    void Method_for_Total_Price_with_charge(double price) {
        double minimum = Double.parseDouble(minimum_amount);
        // A charge applies only below the minimum. For example, with a minimum of 500 and a charge
        // of 40, a subtotal of 320 gives a total of 360, while a subtotal of exactly 500 is not
        // below the minimum and gives a charge of 0 and a total of 500.
        if (price < minimum) {
            delivery_charge = Double.parseDouble(str_delivery_charge);
            // Stored in the static deliveryMsg so that the basket rows can show the note; it is
            // cleared when no charge applies.
            deliveryMsg = getResources().getString(R.string.str_charge_message) + " " + Utils.getPriceFormatter(delivery_charge) + " "
                    + getResources().getString(R.string.str_charge_message1) + " " + Utils.getPriceFormatter(minimum);
        } else {
            delivery_charge = 0.0d;
            deliveryMsg = "";
        }
        Tv_deliverycharge.setText(Utils.getPriceFormatter(delivery_charge));
        total_price = price + delivery_charge;
        sTxtTotalItems.setText(Utils.getPriceFormatter(total_price));
    }

    /**
     * Used when delivery charges are switched off: the total is the subtotal, and the shared note
     * is cleared as well.
     */
    void Method_for_Total_Without_charge(double price) {
        delivery_charge = 0.0d;
        deliveryMsg = "";
        Tv_deliverycharge.setText(Utils.getPriceFormatter(delivery_charge));
        total_price = price;
        sTxtTotalItems.setText(Utils.getPriceFormatter(total_price));
    }

    /**
     * Dispatches taps by view id; ids that are not listed do nothing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.btn_place_order) {
            Call_Save_Checkout();
        } else if (id == R.id.ll_select_delivery_address) {
            Intent intent = new Intent(this, ChangeAddressActivity.class);
            // The address screen reports the chosen address back through the addressUpdate
            // listener registered with Session, not through an activity result.
            intent.putExtra("ScreenName", "cart");
            startActivity(intent);
        } else if (id == R.id.ll_select_delivery_date) {
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // Sets today as the earliest date, so past dates cannot be picked.
            datePickerDialog.setMinDate(calendar);
            datePickerDialog.show(getSupportFragmentManager(), "DatePickerDialog");
        } else if (id == R.id.ll_select_delivery_time || id == R.id.ll_spinner) {
            // Time slots depend on the date, so they are not requested until a date exists.
            if (dateToApi.isEmpty()) {
                Alerts.showCustomAlert(this, getResources().getString(R.string.txt_select_delivery_date_new), getResources().getColor(R.color.red));
            } else {
                get_Delivery_Time();
            }
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month starts at 0, so 1 is added; for example, monthOfYear 4 becomes "05"
        // for the API and in the displayed day/month/year text.
        dateToApi = String.format(Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
        txtSelectedDate.setVisibility(View.VISIBLE);
        txtSelectedDate.setText(String.format(Locale.US, "%02d/%02d/%04d", dayOfMonth, monthOfYear + 1, year));
        Constants.from_Date_select = true;
        // A new date makes earlier slot choices invalid. The single slot and every product's
        // schedule are reset to 0 and saved, so checkout requires a new choice.
        single_schedule_id = 0;
        txtCartDeliveryTime.setText("");
        for (AllCategoryProductsList product : dbAllProducts) {
            product.setSelected_delivery_schedule(0);
            db.updateProduct(product);
        }
        get_Delivery_Schedules();
    }

    /** The address picked in ChangeAddressActivity. */
    @Override
    public void addressUpdate(String value, int index, int addressId) {
        mAddressId = addressId;
        // The index argument is stored as the area id, which the address reply supplies.
        mAreaId = index;
        txtSelectedAddress.setVisibility(View.VISIBLE);
        txtSelectedAddress.setText(value);
    }

    /** A quantity changed or a row went: totals are taken again once the row has saved it. */
    @Override
    public void cart_refresh_method(double total_fare_cost, String currncy) {
        // Recomputes on the main looper after the caller returns; it is skipped when the basket is
        // empty, since load_Cart already shows the empty state.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (dbAllProducts.size() > 0) {
                calculate_Total();
            }
        });
    }

    /** Delete confirmed in a row. */
    @Override
    public void onItemClick(AllCategoryProductsList categoryProductsList, int pos) {
        // Deleting and then reloading keeps the list, the totals and the empty view in step with
        // the database.
        db.deleteProduct(categoryProductsList, false);
        load_Cart();
    }

    void call_dialog_for_clear_cart() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_double_button);
        ((TextView) dialog.findViewById(R.id.textMessage)).setText(getResources().getString(R.string.str_clear_cart));
        dialog.findViewById(R.id.tv_yes).setOnClickListener(v -> {
            dialog.dismiss();
            // Clears every stored product; the reload then switches to the empty view.
            db.deleteAll();
            load_Cart();
        });
        dialog.findViewById(R.id.tv_no).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private JsonObject user_Object() {
        JsonObject object = new JsonObject();
        // Expects customerList to hold at least one customer; user_id, token and vendor id go into
        // every request body built here.
        object.addProperty("user_id", customerList.get(0).getId());
        object.addProperty("token", customerList.get(0).getToken());
        object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        return object;
    }

    private void get_User_Addresses() {
        if (Connectivity.isConnected(this)) {
            // Each request is sent only when connected, and Session.setRetrofit(this) is called
            // before it; this one fails silently when offline.
            Session.setRetrofit(this);
            RetrofitPostCallBack.callRetrofit(mApiService.getUserAddresses(user_Object()), "getUserAddresses", this);
        }
    }

    private void get_Delivery_Charges() {
        if (Connectivity.isConnected(this)) {
            Session.setRetrofit(this);
            // A GET-style URL with the vendor id and type=1 in the query string, built on
            // BASE_URL.
            String url = Constants.BASE_URL + "deliveryCharges?" + Constants.VENDOR_ID + "=" + mSession.getPrefrences(Constants.VENDOR_ID, 0) + "&type=1";
            RetrofitPostCallBack.callRetrofit(mApiService.getChargesOnDelivery(url), "getChargesOnDelivery", this);
        }
    }

    /** Time slots of each basket product on the chosen date. */
    void get_Delivery_Schedules() {
        JsonObject object = user_Object();
        object.addProperty("delivery_date", dateToApi);
        object.addProperty("address_id", mAddressId);
        // Sends each product's id pair so that the reply can be matched back to rows in
        // setApiPostResponse.
        JsonArray products = new JsonArray();
        for (AllCategoryProductsList product : dbAllProducts) {
            JsonObject item = new JsonObject();
            item.addProperty("product_id", product.getId());
            item.addProperty("child_product_id", product.getChildProductId());
            products.add(item);
        }
        object.add("products", products);
        if (Connectivity.isConnected(this)) {
            AsyncProgressDialog.show(this);
            Session.setRetrofit(this);
            RetrofitPostCallBack.callRetrofit(mApiService.getDeliverySchedules(object), "getDeliverySchedules", this);
        } else {
            AsyncProgressDialog.noInternetDialog(this);
        }
    }

    /** One time slot for the whole basket (single-schedule stores). */
    private void get_Delivery_Time() {
        JsonObject object = user_Object();
        object.addProperty("delivery_date", dateToApi);
        if (Connectivity.isConnected(this)) {
            AsyncProgressDialog.show(this);
            Session.setRetrofit(this);
            RetrofitPostCallBack.callRetrofit(mApiService.checkDeliveryTime(object), "checkDeliveryTime", this);
        } else {
            AsyncProgressDialog.noInternetDialog(this);
        }
    }

    private void show_Time_Dialog(final List<Datum> slots) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_select_timing);
        ((TextView) dialog.findViewById(R.id.tv_selectedDate)).setText(getString(R.string.txt_select_delivery_time));
        // The "no schedule" text appears only when the slot list is empty.
        dialog.findViewById(R.id.Tv_no_schedule_in_dialog).setVisibility(slots.size() == 0 ? View.VISIBLE : View.GONE);
        RadioGroup radioGroup = dialog.findViewById(R.id.radio_group);
        for (int i = 0; i < slots.size(); i++) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_custom_radiobutton, null);
            String schedule = Constants.Hr_24_Format ? Utils.return_24_Hr_Format_AMPM_time(slots.get(i).getStartTime(), slots.get(i).getEndTime())
                    : slots.get(i).getStartTime() + " to " + slots.get(i).getEndTime();
            radioButton.setText(slots.get(i).getName() + " (" + schedule + ")");
            // Each radio button's id is set to its list index, so the checked id picks the slot
            // directly from slots.
            radioButton.setId(i);
            radioButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            radioGroup.addView(radioButton);
        }
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The chosen slot is written to every product and saved, which meets the per-product
            // slot check at checkout.
            single_schedule_id = slots.get(checkedId).getId();
            txtCartDeliveryTime.setText(((RadioButton) group.findViewById(checkedId)).getText());
            for (AllCategoryProductsList product : dbAllProducts) {
                product.setSelected_delivery_schedule(single_schedule_id);
                db.updateProduct(product);
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.iv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** Checks what the order needs, then saves the checkout with the server. */
    private void Call_Save_Checkout() {
        // An empty basket makes the place-order tap do nothing.
        if (dbAllProducts.size() == 0) {
            return;
        }
        String message = null;
        // Checked in order (address, date, then single slot); only the first missing item is
        // reported.
        if (mAddressId == 0) {
            message = getResources().getString(R.string.str_select_address);
        } else if (dateToApi.isEmpty()) {
            message = getResources().getString(R.string.txt_select_delivery_date_new);
        } else if (Constants.SINGLE_SCHEDULE && single_schedule_id == 0) {
            message = getResources().getString(R.string.txt_select_delivery_time);
        }
        // Stops at the first problem. For each product, stock is checked before slots; for
        // example, quantity 4 with 3 in stock gives the out-of-stock message.
        for (int i = 0; message == null && i < dbAllProducts.size(); i++) {
            AllCategoryProductsList product = dbAllProducts.get(i);
            if (product.getQuantity() > product.getInStock()) {
                message = getResources().getString(R.string.txt_out);
            } else if (product.getSlots() == null || product.getSlots().size() == 0 || product.getSelected_delivery_schedule() == 0) {
                message = getResources().getString(R.string.txt_select_delivery_time);
            }
        }
        if (message != null) {
            Alerts.showCustomAlert(this, message, getResources().getColor(R.color.red));
            return;
        }

        JsonObject object = user_Object();
        object.addProperty("address_id", mAddressId);
        object.addProperty("area_id", mAreaId);
        object.addProperty("delivery_date", dateToApi);
        // cart_total is the formatted subtotal without the delivery charge; the charge goes
        // separately as a number.
        object.addProperty("cart_total", Utils.getPriceFormatter(price_without_charge));
        object.addProperty("delivery_price", delivery_charge);
        object.addProperty("notes", "");
        JsonArray order = new JsonArray();
        for (AllCategoryProductsList product : dbAllProducts) {
            JsonObject item = new JsonObject();
            item.addProperty("product_id", product.getId());
            item.addProperty("child_product_id", product.getChildProductId());
            item.addProperty("quantity", product.getQuantity());
            item.addProperty("price", product.getProductChildPrice());
            item.addProperty("delivery_schedule_id", product.getSelected_delivery_schedule());
            order.add(item);
        }
        object.add("order", order);
        if (Connectivity.isConnected(this)) {
            AsyncProgressDialog.show(this);
            Session.setRetrofit(this);
            // The payload is kept so that a successful reply can forward it to the payment screen.
            placeOrderObject = object;
            RetrofitPostCallBack.callRetrofit(mApiService.savePlaceOrder(object), "savePlaceOrder", this);
        } else {
            AsyncProgressDialog.noInternetDialog(this);
        }
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String type) {
        // The progress dialog is dismissed for every reply type, including ones that never showed
        // it; an empty body is then ignored.
        AsyncProgressDialog.dismiss();
        if (response == null || response.body() == null) {
            return null;
        }
        if (type.equalsIgnoreCase("getUserAddresses")) {
            Addresses_Main_Model model = (Addresses_Main_Model) response.body();
            // The default address is applied only while none is chosen; if several are marked
            // default, the last one wins. The session-expired check runs only when the data is
            // null or an address is already chosen.
            if (model.getData() != null && mAddressId == 0) {
                for (GetAddresses_Model address : model.getData()) {
                    if (address.getIsDefault() != null && address.getIsDefault() == 1) {
                        addressUpdate(address.getAddress(), address.getAreaId(), address.getId());
                    }
                }
            } else if (model.getSuccessCode() == 0 && model.getMessageCode() == 1053) {
                Toast.makeText(this, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(this, mSession);
            }
        } else if (type.equalsIgnoreCase("getChargesOnDelivery")) {
            DeliveryChargesModel model = (DeliveryChargesModel) response.body();
            // Charge settings are taken only from a 200 reply with data, and the totals are
            // recomputed at once.
            if (model.getMessageCode() != null && model.getMessageCode() == 200 && model.getData() != null) {
                minimum_amount = model.getData().getMinAmount();
                str_delivery_charge = model.getData().getDeliveryCharge();
                calculate_Total();
            }
        } else if (type.equalsIgnoreCase("getDeliverySchedules")) {
            Delivery_Schedules_model model = (Delivery_Schedules_model) response.body();
            // Every product's slot list is replaced by the slots whose product and child ids both
            // match; a product with no match gets an empty list.
            for (AllCategoryProductsList product : dbAllProducts) {
                List<Datum> slots = new ArrayList<>();
                if (model.getData() != null) {
                    for (Datum_new slot : model.getData()) {
                        if (slot.getProduct_id() == product.getId() && slot.getChild_product_id() == product.getChildProductId()) {
                            slots.add(slot);
                        }
                    }
                }
                product.setSlots(slots);
                // In single-schedule mode, each product takes the current single slot, which is 0
                // right after a date change.
                if (Constants.SINGLE_SCHEDULE) {
                    product.setSelected_delivery_schedule(single_schedule_id);
                }
                db.updateProduct(product);
            }
            mAdapter.notifyDataSetChanged();
        } else if (type.equalsIgnoreCase("checkDeliveryTime")) {
            OneTimeOrderDeliveryTimeResponse model = (OneTimeOrderDeliveryTimeResponse) response.body();
            // When the data is null, an empty list is used, so the dialog shows its no-schedule
            // message instead of failing.
            show_Time_Dialog(model.getData() != null ? model.getData() : new ArrayList<Datum>());
        } else if (type.equalsIgnoreCase("savePlaceOrder")) {
            UpdateCartModel model = (UpdateCartModel) response.body();
            // On 200, the payment screen gets the total (including the delivery charge) as a
            // string and the saved order payload.
            if (model.getMessageCode() != null && model.getMessageCode() == 200) {
                startActivity(new Intent(this, SelectPaymentMethodActivity.class)
                        .putExtra("total_price", String.valueOf(total_price))
                        .putExtra("placeOrderObject", placeOrderObject.toString())
                        .putExtra("screen", "cart"));
            } else if (model.getSuccessCode() == 0 && model.getMessageCode() == 1053) {
                Toast.makeText(this, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(this, mSession);
            } else {
                // Any other reply shows the server's own message text.
                Alerts.showCustomAlert(this, model.getMessageText(), getResources().getColor(R.color.red));
            }
        }
        return null;
    }
}
