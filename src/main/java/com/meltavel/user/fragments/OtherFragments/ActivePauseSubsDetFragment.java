/*
 * Shows one subscription's details and lets the user change its quantity and frequency, pause it
 * or cancel it. onCreateView restores the subscription from saved state when needed, reads the
 * stored customer list and fills the screen from the subscription it was given, then asks the
 * server for the current copy. Every request goes through call(), which registers this fragment as
 * the Retrofit listener and tags the request. setApiPostResponse then dispatches on that tag:
 * subscriptionById, update or status. mQuantity and mSubscriptionType hold the edited values until
 * confirm sends them or cancel redraws from mSubscription.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.getSubsStausResponse.SubscriptionStatusResponse;
import com.meltavel.user.models.responseActiveSubscriptions.DeliverySchduleTimig;
import com.meltavel.user.models.responseActiveSubscriptions.SubscriptionsList;
import com.meltavel.user.models.responseUpdateOrder.UpdateOrderResponse;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.models.setData_Edit_Model.Model_Main_Edit_Control;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Review of one subscription that has no per-day quantities (ActiveSubsAdapter opens it for
 * those): product, quantity, every day or alternate days, start and end date, delivery time,
 * address and notes, refreshed from the server (getSubscriptionbyId). The edit icon unlocks the
 * quantity and the frequency, confirmed with the server (updateusersubscriptions); pause and cancel
 * change the status after a confirmation.
 */
public class ActivePauseSubsDetFragment extends Fragment implements RetrofitPostDataListener {

    /**
     * Views bound by ButterKnife.bind in onCreateView; they are not usable before it or after the
     * unbind in onDestroyView.
     */
    TextView tvPickDate;
    CardView cvCheese;
    TextView txtRepeatOn;
    /**
     * Per-day quantities don't apply on this screen, so onCreateView hides this list.
     */
    RecyclerView rvChildQuantity;
    TextView tvPickTime;
    ImageView ivTime;
    RelativeLayout rlTimePicker;
    EditText etNotes;
    RelativeLayout rlDatePicker;
    RelativeLayout rlEndDate;
    TextView tvEndDate;
    TextView tvAddress;
    TextView txtCustomerAddress;
    LinearLayout llDeliveryAddress;
    TextView txtSchedule;
    TextView txtQuantity;
    TextView spannableDeliveryTime;
    Button btnPause;
    Button btnCancelOrder;
    ImageView ivEditSubs;
    TextView txtProductName;
    TextView txtOutStock;
    TextView txtPerKg;
    ImageView imgAddQuantity;
    ImageView imgMinusQuantity;
    LinearLayout llSubscriptionManully;
    TextView txtEveryday;
    TextView txtAlternate;
    LinearLayout llSubscriptionType;
    Button btnConfirm;
    Button btnCancel;
    TextView txtAddress;
    LinearLayout llAddress;
    ImageView imgProduct;
    LinearLayout llPerUnit;

    /**
     * Starts as the list's copy and is replaced by the server's copy when subscriptionById
     * succeeds. onSaveInstanceState keeps it as JSON.
     */
    private SubscriptionsList mSubscription;
    /**
     * Compared without case to "active" and "cancel" to choose the buttons. Any other value hides
     * pause and edit, and shows cancel unless the vendor setting hides it.
     */
    private String mScreenType;
    private Unbinder unbinder;
    private Session mSession;
    /**
     * Parsed from the CustomInfoList preference. userObject reads its first entry, so it must hold
     * at least one customer.
     */
    private List<CustomerInfoResponse> customerList;
    private ApiService mApiService;
    /** Quantity per delivery and frequency (1 every day, 2 alternate days) while editing. */
    private int mQuantity;
    private int mSubscriptionType;
    /** The status asked for last, so the reply opens the matching page. */
    private String mStatusAsked;

    /**
     * No fragment arguments are used; the subscription lives in a field and survives re-creation
     * only through onSaveInstanceState.
     */
    public ActivePauseSubsDetFragment(SubscriptionsList subscription, String screenType) {
        mSubscription = subscription;
        mScreenType = screenType;
    }

    /** Fragment re-creation uses this constructor; the subscription is then unknown. */
    public ActivePauseSubsDetFragment() {
        this(null, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_active_pause_subs_det, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // After re-creation the no-argument constructor leaves mSubscription null, so it is
        // rebuilt from the saved JSON. The screen type defaults to empty.
        if (mSubscription == null && savedInstanceState != null) {
            mSubscription = new Gson().fromJson(savedInstanceState.getString("subscription"), SubscriptionsList.class);
            mScreenType = savedInstanceState.getString("screen_type", "");
        }
        mSession = new Session(getActivity());
        // The TypeToken subclass carries the generic list type, so Gson builds
        // CustomerInfoResponse objects rather than untyped maps.
        customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(),
                new ActivePauseSubsDetFragmentCustomerListToken(this).getType());
        mApiService = RestClient.getClient().create(ApiService.class);
        Utils.setTitle(getActivity(), false, Constants.SUBSCRIPTION_REVIEW);
        // Hands Session a new subscription list whose page value 5 lies outside 0 to 2, so that
        // list opens on its first page.
        Session.setFragmentOnBackpress(new ActivePauseSubsFragment(5), "ActivePause Fragment", "", 1);

        rvChildQuantity.setVisibility(View.GONE);
        // The first draw uses the passed subscription so the screen is filled before the request
        // returns. Editing then starts locked.
        showSubscription();
        setEditing(false);

        JsonObject jsonObject = userObject();
        // mSubscription must be non-null here. The fresh copy comes back under the tag
        // subscriptionById.
        jsonObject.addProperty("subscription_id", mSubscription.getSubscriptionId());
        call(mApiService.getData_Edit_Subsciption(jsonObject), "subscriptionById");
        return rootView;
    }

    private void showSubscription() {
        txtProductName.setText(mSubscription.getProductName());
        if (mSubscription.getImage() != null && !mSubscription.getImage().isEmpty()) {
            Utils.loadImageByGlideCategory(getActivity(), imgProduct, mSubscription.getImage());
        }
        // Formatted price, a slash, then the formatted weight and the unit name.
        txtPerKg.setText(Utils.getPriceFormatter(mSubscription.getPricePerUnit()) + " / " + Utils.getQuantity(mSubscription.getWeight())
                + " " + mSubscription.getUnitName());
        // The out-of-stock label shows only when the stock is known and at most 0; a null stock
        // hides it.
        txtOutStock.setVisibility(mSubscription.getInStock() != null && mSubscription.getInStock() <= 0 ? View.VISIBLE : View.GONE);
        // The int cast drops any fractional part, truncating toward zero.
        mQuantity = (int) mSubscription.getProductQuantity();
        // A missing type counts as every day (1).
        mSubscriptionType = mSubscription.getSubscriptionTypeId() != null ? mSubscription.getSubscriptionTypeId() : 1;
        txtQuantity.setText(String.valueOf(mQuantity));
        showFrequency();
        txtRepeatOn.setText(mSubscription.getRepeatOn());

        tvPickDate.setText(Utils.return_date_format_UI(startDate()));
        // Duration id 0 marks an open-ended subscription. Otherwise only the part before T of the
        // end timestamp is shown, and a null end date leaves the text unchanged.
        if (mSubscription.getDuration_id() == 0) {
            tvEndDate.setText(getString(R.string.Infinite_subscription));
        } else if (mSubscription.getEnddate() != null) {
            tvEndDate.setText(Utils.return_date_format_UI(mSubscription.getEnddate().split("T")[0]));
        }

        List<DeliverySchduleTimig> timings = mSubscription.getDeliverySchduleTimig();
        // Only the first delivery timing is shown, and updateSubscription sends back only its id.
        if (timings != null && !timings.isEmpty()) {
            DeliverySchduleTimig timing = timings.get(0);
            txtSchedule.setText(timing.getName());
            tvPickTime.setText(timing.getDeliveryTimingBetween());
            spannableDeliveryTime.setText(timing.getNext_delivery());
        }
        if (mSubscription.getAddresses() != null) {
            // The title is upper-cased, then the address, city and state follow, e.g. "HOME :- 12
            // Road, Town, State". The title must be non-null. Both address views get the same
            // text.
            String address = mSubscription.getAddresses().getTitle().toUpperCase() + " :- " + mSubscription.getAddresses().getAddress()
                    + ", " + mSubscription.getAddresses().getCity() + ", " + mSubscription.getAddresses().getState();
            txtCustomerAddress.setText(address);
            txtAddress.setText(address);
        }
        etNotes.setText(mSubscription.getNotes());

        // Only an active subscription can be paused; a cancelled one can't be changed here.
        btnPause.setVisibility(mScreenType.equalsIgnoreCase("active") ? View.VISIBLE : View.GONE);
        // The vendor setting Vendor_settings_hide_ord_sub_cancel_btn set to "1" hides cancel
        // whatever the screen type.
        btnCancelOrder.setVisibility(mScreenType.equalsIgnoreCase("cancel")
                || Constants.Vendor_settings_hide_ord_sub_cancel_btn.equalsIgnoreCase("1") ? View.GONE : View.VISIBLE);
        ivEditSubs.setVisibility(mScreenType.equalsIgnoreCase("active") ? View.VISIBLE : View.GONE);
    }

    /** The start date as year-month-day; the list gives start dates as day-month-year. */
    private String startDate() {
        // The part before T is split on dashes and reversed, so d-m-y becomes y-m-d. Anything that
        // doesn't split into three parts is returned unchanged, and a null start gives an empty
        // string.
        String start = mSubscription.getStartdate() != null ? mSubscription.getStartdate().split("T")[0] : "";
        String[] parts = start.split("-");
        return parts.length == 3 ? parts[2] + "-" + parts[1] + "-" + parts[0] : start;
    }

    private void showFrequency() {
        // Type 2 highlights Alternate; every other value, including 1, highlights Everyday.
        txtEveryday.setTextColor(getResources().getColor(mSubscriptionType == 2 ? R.color.dark_grey : R.color.colorPrimary));
        txtAlternate.setTextColor(getResources().getColor(mSubscriptionType == 2 ? R.color.colorPrimary : R.color.dark_grey));
    }

    /** Editing shows the quantity buttons and confirm/cancel in place of pause and cancel. */
    private void setEditing(boolean editing) {
        imgAddQuantity.setVisibility(editing ? View.VISIBLE : View.GONE);
        imgMinusQuantity.setVisibility(editing ? View.VISIBLE : View.GONE);
        btnConfirm.setVisibility(editing ? View.VISIBLE : View.GONE);
        btnCancel.setVisibility(editing ? View.VISIBLE : View.GONE);
        etNotes.setEnabled(editing);
        txtEveryday.setEnabled(editing);
        txtAlternate.setEnabled(editing);
        // Only entering editing hides these. Leaving it relies on showSubscription, called first
        // on cancel and in onCreateView, to set them again by screen type.
        if (editing) {
            btnPause.setVisibility(View.GONE);
            btnCancelOrder.setVisibility(View.GONE);
            ivEditSubs.setVisibility(View.GONE);
        }
    }

    /** Click handler of the bound views (see ActivePauseSubsDetFragment_ViewBinding). */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_edit_subs) {
            setEditing(true);
        } else if (id == R.id.img_add_quantity) {
            // There is no upper bound, and the value reaches the server only on confirm.
            mQuantity++;
            txtQuantity.setText(String.valueOf(mQuantity));
        } else if (id == R.id.img_minus_quantity) {
            // The quantity never drops below 1.
            if (mQuantity > 1) {
                mQuantity--;
            }
            txtQuantity.setText(String.valueOf(mQuantity));
        } else if (id == R.id.txt_everyday) {
            mSubscriptionType = 1;
            showFrequency();
        } else if (id == R.id.txt_alternate) {
            mSubscriptionType = 2;
            showFrequency();
        } else if (id == R.id.btn_confirm) {
            updateSubscription();
        } else if (id == R.id.btn_cancel) {
            // Redraws from mSubscription, which discards the edited quantity, frequency and notes,
            // since those live only in the fields and views.
            showSubscription();
            setEditing(false);
        } else if (id == R.id.btn_pause) {
            // The message uses the pause button's own label, and the status sent is paused.
            confirm(getString(R.string.txt_want) + " " + btnPause.getText() + " " + getString(R.string.txt_sub), "paused");
        } else if (id == R.id.btn_cancel_order) {
            confirm(getString(R.string.txt_want) + " " + getString(R.string.txt_Cancel) + " " + getString(R.string.txt_sub), "cancel");
        }
        // The dates, time, schedule, address and product image are shown only; they are changed
        // on the edit screen.
    }

    /**
     * The request starts only after Yes, and No just dismisses. The window behind is dimmed to
     * 0.7.
     */
    private void confirm(String message, final String status) {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_double_button);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((TextView) dialog.findViewById(R.id.textMessage)).setText(message);
        dialog.findViewById(R.id.tv_yes).setOnClickListener(v -> {
            dialog.dismiss();
            postStatus(status);
        });
        dialog.findViewById(R.id.tv_no).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** A pause from here has no dates (paused until resumed); a cancel gives the notes as reason. */
    private void postStatus(String status) {
        JsonObject jsonObject = userObject();
        jsonObject.addProperty("subscription_id", mSubscription.getSubscriptionId());
        jsonObject.addProperty("product_id", mSubscription.getProductId());
        jsonObject.addProperty("status", status);
        if (status.equals("paused")) {
            jsonObject.addProperty("pause_start_date", "0");
            jsonObject.addProperty("pause_end_date", "0");
        } else {
            // An empty notes field sends the localized "others" text as the reason.
            jsonObject.addProperty("reason", etNotes.getText().toString().isEmpty() ? getString(R.string.txt_others) : etNotes.getText().toString());
        }
        // Stored before the call so the reply can tell a pause from a cancel.
        mStatusAsked = status;
        AsyncProgressDialog.show(getActivity());
        call(mApiService.getSubsStatus(jsonObject), "status");
    }

    /** Sends the new quantity and frequency: the same quantity on every weekday. */
    private void updateSubscription() {
        // Seven entries, days 1 to 7, each with the same quantity and delivery price 0. For
        // example, quantity 3 gives seven entries of quantity 3.
        JSONArray days = new JSONArray();
        try {
            for (int day = 1; day <= 7; day++) {
                JSONObject object = new JSONObject();
                object.put("day", String.valueOf(day));
                object.put("delivery_price", "0");
                object.put("quantity", mQuantity);
                days.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObject jsonObject = userObject();
        jsonObject.addProperty("subscription_id", mSubscription.getSubscriptionId());
        jsonObject.addProperty("product_id", mSubscription.getProductId());
        jsonObject.addProperty("subscription_type_id", String.valueOf(mSubscriptionType));
        // The day list goes as a JSON string inside the Gson object, not as a nested array.
        jsonObject.addProperty("custom_days", days.toString());
        // The start date is sent unchanged apart from the y-m-d reordering.
        jsonObject.addProperty("start_date", startDate());
        jsonObject.addProperty("duration_id", mSubscription.getDuration_id());
        jsonObject.addProperty("notes", etNotes.getText().toString());
        // The address and delivery timing are sent only when present, reusing the subscription's
        // current ones.
        if (mSubscription.getAddresses() != null) {
            jsonObject.addProperty("address_id", mSubscription.getAddresses().getId());
        }
        if (mSubscription.getDeliverySchduleTimig() != null && !mSubscription.getDeliverySchduleTimig().isEmpty()) {
            jsonObject.addProperty("delivery_schdule_ids", mSubscription.getDeliverySchduleTimig().get(0).getDsId());
        }
        AsyncProgressDialog.show(getActivity());
        call(mApiService.updateSbuscription(jsonObject), "update");
    }

    /**
     * The base of every request: the first stored customer's id and token, plus the vendor id as
     * text.
     */
    private JsonObject userObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        return jsonObject;
    }

    private <T> void call(retrofit2.Call<T> call, String identifier) {
        // Offline, the progress dialog a caller may have shown is closed before the no-internet
        // dialog opens.
        if (Connectivity.isConnected(getActivity())) {
            // This fragment is registered right before sending, so the reply with this identifier
            // reaches setApiPostResponse here.
            Session.setRetrofit(this);
            RetrofitPostCallBack.callRetrofit(call, identifier, getActivity());
        } else {
            AsyncProgressDialog.dismiss();
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String type) {
        // The progress dialog closes for every reply, before any check.
        AsyncProgressDialog.dismiss();
        // A null response, a detached fragment or a missing body ends here without any message.
        if (response == null || getActivity() == null || response.body() == null) {
            return null;
        }
        if (type.equals("subscriptionById")) {
            // The tag decides the cast; each tag matches the call that was sent with it.
            Model_Main_Edit_Control model = (Model_Main_Edit_Control) response.body();
            if (model.getSuccessCode() != null && model.getSuccessCode() == 1 && model.getData() != null) {
                mSubscription = model.getData();
                // Redrawing also resets mQuantity and mSubscriptionType from the new copy.
                showSubscription();
            } else {
                sessionCheck(model.getMessageCode(), model.getMessageText());
            }
        } else if (type.equals("update")) {
            UpdateOrderResponse model = (UpdateOrderResponse) response.body();
            if (model.getSuccessCode() != null && model.getSuccessCode() == 1) {
                Alerts.showCustomAlert(getActivity(), model.getMessageText(), getResources().getColor(R.color.colorPrimary));
                // On success the list opens at page 0, the active page.
                Session.setFragmentTransaction(new ActivePauseSubsFragment(0), "ActivePauseFragment", "ActivePauseFragment", 0);
            } else {
                sessionCheck(model.getMessageCode(), model.getMessageText());
            }
        } else if (type.equals("status")) {
            SubscriptionStatusResponse model = (SubscriptionStatusResponse) response.body();
            if (model.getSuccessCode() != null && model.getSuccessCode() == 1) {
                // mStatusAsked picks both the message and the page: a pause opens page 1 (paused),
                // a cancel page 2 (cancelled).
                boolean paused = "paused".equals(mStatusAsked);
                Alerts.showCustomAlert(getActivity(), getString(paused ? R.string.validate_pause_sub : R.string.validate_cancel_sub),
                        getResources().getColor(R.color.colorPrimary));
                Session.setFragmentTransaction(new ActivePauseSubsFragment(paused ? 1 : 2), "ActivePauseFragment", "ActivePauseFragment", 0);
            } else {
                sessionCheck(model.getMessageCode(), model.getMessageText());
            }
        }
        return null;
    }

    /** Code 1053 means the session expired; any other failure shows the server's message. */
    private void sessionCheck(Integer messageCode, String messageText) {
        if (messageCode != null && messageCode == 1053) {
            Toast.makeText(getActivity(), getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
            Utils.invalidUser(getActivity(), mSession);
        } else {
            Alerts.showCustomAlert(getActivity(), messageText, getResources().getColor(R.color.red));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only when a subscription is known; the screen type is always saved.
        if (mSubscription != null) {
            outState.putString("subscription", new Gson().toJson(mSubscription));
        }
        outState.putString("screen_type", mScreenType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }
}
