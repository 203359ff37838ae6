/*
 * Shows the subscription cart and places all its products as one order. When the screen opens, it
 * loads the saved products and hands them to the click handler classes. Each request adds the
 * customer and vendor fields from userObject and goes through call. All answers come back to
 * setApiPostResponse, which picks the handling by the identifier string. The cart address and the
 * chosen delivery slot are shared state. updateAddress sets the address and clears the slot, so a
 * slot has to be picked again for each address, after get_Delivery_Schedules. The order is then
 * built from the adapter's rows. A successful order empties the saved cart and moves to
 * ConfirmSubsActivity.
 */
package com.meltavel.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.adapters.MultipleSubscription_Adapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.CartRefresh_Listener;
import com.meltavel.user.engine.OnUpdateAddressListener;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.EndDateModel.EndDateResponse;
import com.meltavel.user.models.checkDeliveryTime.Datum_new;
import com.meltavel.user.models.getAddressesModel.Addresses_Main_Model;
import com.meltavel.user.models.getAddressesModel.GetAddresses_Model;
import com.meltavel.user.models.newModels.Delivery_Schedules_model;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.preferences.SharedPreference_mul_subscription;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.AppController;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * The subscription cart (products saved by "Subscribe" while TMC_multiple_subscription_to_cart is
 * on, kept in SharedPreference_mul_subscription). Each row (MultipleSubscription_Adapter) gets its
 * frequency, quantity, start date and number of deliveries; the cart gets one address and one
 * delivery time, and all products are placed together (sendMultiOrderNotification).
 */
public class Multiple_Subsciption_Activity extends AppCompatActivity implements RetrofitPostDataListener,
        CartRefresh_Listener, OnUpdateAddressListener {

    /**
     * Every request below reads its products from this adapter's reture_all_data, so those
     * requests only make sense once the rows are showing.
     */
    MultipleSubscription_Adapter multipleSubscription_adapter;
    RecyclerView rv_shopping_subscriptions;
    RelativeLayout Relative_lay_items;
    RelativeLayout Relative_cart_empty;
    TextView txt_selected_address;
    TextView txt_cart_delivery_time;
    TextView txt_total_price;

    private Session mSession;
    private ApiService mApiService;
    private List<CustomerInfoResponse> customerList;
    private final SharedPreference_mul_subscription sharedPreference_mul_subscription = new SharedPreference_mul_subscription();
    /**
     * The value stays 0 until an address is set. While it is 0, the getUserAddresses answer
     * preselects one, and after that the answer leaves the choice alone.
     */
    private int mAddressId;
    private int mAreaId;
    /**
     * 0 means no slot is chosen. updateAddress resets it to 0, and the delivery time dialog sets
     * it.
     */
    private int mDeliveryScheduleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_subsciption);
        rv_shopping_subscriptions = findViewById(R.id.rv_shopping_subscriptions);
        Relative_lay_items = findViewById(R.id.Relative_lay_items);
        Relative_cart_empty = findViewById(R.id.Relative_cart_empty);
        txt_selected_address = findViewById(R.id.txt_selected_address);
        txt_cart_delivery_time = findViewById(R.id.txt_cart_delivery_time);
        txt_total_price = findViewById(R.id.txt_total_price);
        rv_shopping_subscriptions.setLayoutManager(new LinearLayoutManager(this));

        mSession = new Session(this);
        mApiService = RestClient.getClient().create(ApiService.class);
        // The customer list is parsed once here, and userObject reads its first entry for each
        // request.
        customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(),
                new Multiple_Subsciption_ActivityCustomerListToken(this).getType());
        Session.setRetrofit(this);
        Session.setCart_Values_refresh(this);
        Session.setListenerAddress(this);

        // The saved products are read once and shared by the clear cart, address, delivery time
        // and display handlers.
        List<AllCategoryProductsList> categoryProductsLists = sharedPreference_mul_subscription.getFavorites(this);
        findViewById(R.id.iv_back).setOnClickListener(new Multiple_Subsciption_ActivityBackClick(this));
        findViewById(R.id.txt_clear_cart).setOnClickListener(new Multiple_Subsciption_ActivityClearCartClick(this, categoryProductsLists));
        findViewById(R.id.Linear_select_address).setOnClickListener(new Multiple_Subsciption_ActivitySelectAddressClick(this, categoryProductsLists));
        findViewById(R.id.Linear_delivery_time).setOnClickListener(new Multiple_Subsciption_ActivityDeliveryTimeClick(this, categoryProductsLists));
        findViewById(R.id.btn_continue_shopping).setOnClickListener(new Multiple_Subsciption_ActivityContinueShoppingClick(this));
        findViewById(R.id.btn_place_order).setOnClickListener(new Multiple_Subsciption_ActivityPlaceOrderClick(this));

        // Drawing the rows is posted to the main looper, so it runs after onCreate has returned.
        // The progress dialog covers the time until then.
        AsyncProgressDialog.show(this);
        new Handler(Looper.getMainLooper()).post(new Multiple_Subsciption_ActivityShowCartItems(this, categoryProductsLists));
    }

    private JsonObject userObject() {
        JsonObject object = new JsonObject();
        object.addProperty("user_id", customerList.get(0).getId());
        object.addProperty("token", customerList.get(0).getToken());
        // The vendor id is read from the preferences (0 by default) and sent as a string.
        object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        return object;
    }

    private <T> void call(retrofit2.Call<T> call, String identifier) {
        // Session.setRetrofit is called again just before each request, as in onResume, so the
        // answer reaches this activity. Without a connection, no request is made: the progress
        // dialog closes and the no-internet dialog shows.
        if (Connectivity.isConnected(this)) {
            Session.setRetrofit(this);
            RetrofitPostCallBack.callRetrofit(call, identifier, this);
        } else {
            AsyncProgressDialog.dismiss();
            AsyncProgressDialog.noInternetDialog(this);
        }
    }

    /** The durations (numbers of deliveries) the rows offer, kept in Constants.endDateDataList. */
    void get_No_of_deliveries_Data() {
        call(mApiService.getEndDate(userObject()), "endDate");
    }

    void get_User_Addresses() {
        call(mApiService.getUserAddresses(userObject()), "getUserAddresses");
    }

    /** Time slots of the cart's products at the address, from the earliest start date. */
    void get_Delivery_Schedules() {
        JsonObject object = userObject();
        String firstDate = null;
        JsonArray products = new JsonArray();
        for (AllCategoryProductsList product : multipleSubscription_adapter.reture_all_data()) {
            JsonObject item = new JsonObject();
            item.addProperty("product_id", product.getId());
            item.addProperty("child_product_id", product.getChildProductId());
            products.add(item);
            // The start dates are compared as strings. The earliest date is the lexicographically
            // smallest one, and the schedules are asked for from that date. With no rows, the date
            // stays null.
            if (firstDate == null || product.getSelected_date_of_sub().compareTo(firstDate) < 0) {
                firstDate = product.getSelected_date_of_sub();
            }
        }
        object.addProperty("delivery_date", firstDate);
        // mAddressId is sent as it stands, so before an address is set the request carries 0.
        object.addProperty("address_id", mAddressId);
        object.add("products", products);
        call(mApiService.getDeliverySchedules(object), "getDeliverySchedules");
    }

    /** Places every product of the cart, each with its own frequency, quantity, dates and total. */
    void Call_Place_order_Api() {
        JsonObject object = userObject();
        object.addProperty("address_id", mAddressId);
        object.addProperty("area_id", mAreaId);
        object.addProperty("delivery_schdule_ids", mDeliveryScheduleId);
        JsonArray subscriptions = new JsonArray();
        for (AllCategoryProductsList product : multipleSubscription_adapter.reture_all_data()) {
            // The quantity is cast to int and truncated, so 2.0 becomes 2.
            int quantity = (int) product.getQuantity();
            JsonObject item = new JsonObject();
            item.addProperty("product_id", product.getId());
            // A child id of 0 means the product has no variant, so pro_child_id is left out.
            if (product.getChildProductId() != 0) {
                item.addProperty("pro_child_id", product.getChildProductId());
            }
            item.addProperty("subscription_type_id", product.getSubscription_type_id());
            item.addProperty("start_date", product.getSelected_date_of_sub());
            // Without a chosen number of deliveries the product is subscribed open-ended.
            item.addProperty("duration_id", product.getEndDateData() != null ? product.getEndDateData().getId() : 0);
            // The price is sent as "0" when the row has no subscription total.
            item.addProperty("total_price", product.getTotal_sub_price() != null ? product.getTotal_sub_price() : "0");
            JsonArray days = new JsonArray();
            // Every product gets seven custom day entries, days "1" to "7", each with the same
            // quantity and a delivery price of "0". Example: quantity 3 gives seven objects with
            // quantity 3. The array is then sent as one JSON string, not as a nested array.
            for (int day = 1; day <= 7; day++) {
                JsonObject dayObject = new JsonObject();
                dayObject.addProperty("day", String.valueOf(day));
                dayObject.addProperty("delivery_price", "0");
                dayObject.addProperty("quantity", quantity);
                days.add(dayObject);
            }
            item.addProperty("custom_days", days.toString());
            subscriptions.add(item);
        }
        object.add("subscriptions", subscriptions);
        AsyncProgressDialog.show(this);
        call(mApiService.getCall_API_Final_Submit(object), "placeOrder");
    }

    void call_dialog_for_clear_cart() {
        // The dialog is full screen and translucent, dimmed to 0.7 behind its content.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_double_button);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((TextView) dialog.findViewById(R.id.textMessage)).setText(getString(R.string.subs_clear_cart_question));
        dialog.findViewById(R.id.tv_yes).setOnClickListener(v -> {
            dialog.dismiss();
            // Confirming empties the saved products, notifies through Session, and switches to the
            // empty cart view. The server is not called.
            sharedPreference_mul_subscription.clear_All_Saved_Products_Prefrences(this);
            Session.get_multiple_subscription_refresh_interface();
            Relative_lay_items.setVisibility(View.GONE);
            Relative_cart_empty.setVisibility(View.VISIBLE);
        });
        dialog.findViewById(R.id.tv_no).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** One slot for the whole cart: only slots every product can be delivered in are offered. */
    private void showDeliveryTimeDialog(List<Datum_new> slots) {
        // A slot is kept when, for each product in the cart, the answer has an entry with that
        // product id and that slot id. Repeated slot ids are listed once. Example: products A and
        // B, with entries (A,s1), (B,s1) and (A,s2): s1 is offered once, and s2 is dropped because
        // B lacks it.
        List<Datum_new> common = new ArrayList<>();
        List<AllCategoryProductsList> products = multipleSubscription_adapter.reture_all_data();
        for (Datum_new slot : slots) {
            boolean everyProduct = true;
            for (AllCategoryProductsList product : products) {
                boolean found = false;
                for (Datum_new other : slots) {
                    found |= other.getProduct_id() == product.getId() && other.getId().equals(slot.getId());
                }
                everyProduct &= found;
            }
            boolean listed = false;
            for (Datum_new c : common) {
                listed |= c.getId().equals(slot.getId());
            }
            if (everyProduct && !listed) {
                common.add(slot);
            }
        }
        // If no slot fits every product, a red alert shows instead of the dialog, and the chosen
        // slot does not change.
        if (common.isEmpty()) {
            Alerts.showCustomAlert(this, getString(R.string.no_delivery_schedules), getResources().getColor(R.color.red));
            return;
        }
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.time_select_addnext_delivery);
        RadioGroup radioGroup = dialog.findViewById(R.id.radiogroup);
        for (final Datum_new slot : common) {
            // Constants.Hr_24_Format picks the Utils formatting. Otherwise the raw start and end
            // times are joined with " to ".
            String time = Constants.Hr_24_Format ? Utils.return_24_Hr_Format_AMPM_time(slot.getStartTime(), slot.getEndTime())
                    : slot.getStartTime() + " to " + slot.getEndTime();
            final String label = slot.getName() + " ( " + time + " )";
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText(label);
            // The slot already chosen for the cart opens checked.
            radioButton.setChecked(slot.getId() == mDeliveryScheduleId);
            // Tapping a slot chooses it, shows its label and closes the dialog. The yes and no
            // buttons only close it.
            radioButton.setOnClickListener(v -> {
                mDeliveryScheduleId = slot.getId();
                txt_cart_delivery_time.setText(label);
                dialog.dismiss();
            });
            radioGroup.addView(radioButton);
        }
        dialog.findViewById(R.id.tv_yes).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_no).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String type) {
        // An answer that is missing or has no body only closes the progress dialog.
        if (response == null || response.body() == null) {
            AsyncProgressDialog.dismiss();
            return null;
        }
        if (type.equals("endDate")) {
            EndDateResponse model = (EndDateResponse) response.body();
            if (model.getSuccessCode() != null && model.getSuccessCode() == 1) {
                // On success, the durations go into the static Constants.endDateDataList, where
                // the rows read their choices. The messageCode 1053 failure shows the
                // session-expired toast and clears the user.
                Constants.endDateDataList = model.getData();
            } else if (model.getSuccessCode() != null && model.getSuccessCode() == 0 && model.getMessageCode() == 1053) {
                Toast.makeText(this, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(this, mSession);
            }
        } else if (type.equals("getUserAddresses")) {
            Addresses_Main_Model model = (Addresses_Main_Model) response.body();
            // The default address is preselected; without one the first address is.
            if (model.getData() != null && !model.getData().isEmpty() && mAddressId == 0) {
                GetAddresses_Model address = model.getData().get(0);
                for (GetAddresses_Model item : model.getData()) {
                    if (item.getIsDefault() != null && item.getIsDefault() == 1) {
                        address = item;
                    }
                }
                // The preselected address goes through updateAddress, as a picked one does, so the
                // shared address id is set and the delivery slot is cleared.
                updateAddress(address.getAddress() + ", " + address.getCity() + ", " + address.getState(), address.getId(), 0,
                        address.getAreaId() != null ? address.getAreaId() : 0);
            } else if (model.getSuccessCode() == 0 && model.getMessageCode() == 1053) {
                Toast.makeText(this, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(this, mSession);
            }
        } else if (type.equals("getDeliverySchedules")) {
            AsyncProgressDialog.dismiss();
            Delivery_Schedules_model model = (Delivery_Schedules_model) response.body();
            // A missing data list counts as empty, so the dialog step shows the no-schedules
            // alert.
            showDeliveryTimeDialog(model.getData() != null ? model.getData() : new ArrayList<>());
        } else if (type.equals("placeOrder")) {
            AsyncProgressDialog.dismiss();
            // The reply has no model: Gson gives a map, with numbers as doubles.
            Map<?, ?> answer = (Map<?, ?>) response.body();
            Object successCode = answer.get("successCode");
            if (successCode instanceof Number && ((Number) successCode).intValue() == 1) {
                sharedPreference_mul_subscription.clear_All_Saved_Products_Prefrences(this);
                Session.get_multiple_subscription_refresh_interface();
                // On success the saved cart is cleared before ConfirmSubsActivity opens. finish
                // removes this screen, so back does not return to the placed cart.
                startActivity(new Intent(this, ConfirmSubsActivity.class));
                finish();
            } else if (answer.get("messageCode") instanceof Number && ((Number) answer.get("messageCode")).intValue() == 1053) {
                Toast.makeText(this, getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(this, mSession);
            } else {
                // Any other failure shows the server's messageText in a red alert, and the cart
                // stays as it is.
                Alerts.showCustomAlert(this, String.valueOf(answer.get("messageText")), getResources().getColor(R.color.red));
            }
        }
        return null;
    }

    /** Cart total from the rows (MultipleSubscription_Adapter). */
    @Override
    public void cart_refresh_method(double total_fare_cost, String currncy) {
        // Utils.getPriceFormatter formats the total that the rows send.
        txt_total_price.setText(Utils.getPriceFormatter(total_fare_cost));
    }

    /** The address picked in ChangeAddressActivity (or the default one). */
    @Override
    public void updateAddress(String address, int address_id, int position, int area_id) {
        txt_selected_address.setText(address);
        mAddressId = address_id;
        mAreaId = area_id;
        // The address id is also kept as a string in AppController.mAddressId, where code outside
        // this activity can read it.
        AppController.mAddressId = String.valueOf(address_id);
        // A new address invalidates the chosen slot, because slots are fetched per address. The
        // label and mDeliveryScheduleId are both cleared.
        txt_cart_delivery_time.setText("");
        mDeliveryScheduleId = 0;
        Session.setRetrofit(this);
    }

    @Override
    public void setApiListener() {
        // This registers the activity through Session.setRetrofit again, so the next answer
        // arrives here.
        Session.setRetrofit(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen (such as the address picker) may have set these hooks while this one was
        // hidden, so they are set again on each return.
        Session.setRetrofit(this);
        Session.setListenerAddress(this);
        Session.setCart_Values_refresh(this);
    }
}
