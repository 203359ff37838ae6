/*
 * Collects a new customer's name, e-mail and first address, then saves them in two chained
 * requests. onCreate loads the stored customer list from the session and registers this activity
 * with Session, so that picker screens can report back to locationClick_Listener, getLocInfo and
 * enableLocationClick. Those callbacks fill the region, area and coordinate state that saveProfile
 * and addAddress read later. saveProfile validates the form, sends the profile, and only on its
 * acceptance calls addAddress. The progress dialog stays open across both requests.
 */
package com.meltavel.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltavel.user.R;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.engine.LocationClick_Listener;
import com.meltavel.user.engine.LocationInfoListener;
import com.meltavel.user.models.addAddressFinalResponse.AddAddressFinalResponse;
import com.meltavel.user.models.responseUpdateProfile.UpdataProfileResponse;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.List;

import butterknife.ButterKnife;
import de.hdodenhof.circleimageview.CircleImageView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile of a customer the OTP check has just created: name, e-mail and the first delivery
 * address (region and area from Select_region_Activity, the point from PinLocation_Activity,
 * address lines, building, family size, Home/Work/Other). Save sends the profile (updateProfile2),
 * then the address (addAddress), and only then logs the customer in and goes home.
 */
public class NewUserProfileActivity_Removed_location extends AppCompatActivity implements View.OnClickListener, LocationClick_Listener, LocationInfoListener {

    CircleImageView imgUserProfile;
    ImageView btnChooseImage;
    RelativeLayout rlMain;
    EditText edtFullName;
    EditText edtEmailAddress;
    ImageView ivCurrLoc;
    LinearLayout Ll_get_current_loc;
    EditText edtRegion;
    EditText edtAreaLocation;
    EditText edtAddress;
    Button btnUpdate;
    /**
     * State, city, street, landmark and area code are not validated, so empty fields are sent to
     * addAddress as empty strings.
     */
    EditText edtState;
    EditText edtCity;
    EditText edt_street;
    EditText editLandMark;
    EditText edtAreaCode;
    TextView txtHome;
    TextView txtWork;
    TextView txtOthers;
    EditText etNickname;
    TextInputLayout tlOtherOption;
    /**
     * Shows the picked point as "lat, lng"; in this class only getLocInfo writes it.
     */
    EditText edt_lat_long;
    TextView tvMapButton;
    TextView error_message_location;
    LinearLayout Ll_building;
    LinearLayout Ll_family_details;
    LinearLayout Linear_Zipcode;
    EditText edt_building;
    /**
     * The adult and child counts go to the profile request as trimmed text, not numbers, so an
     * empty field sends an empty string.
     */
    EditText edit_no_of_adults;
    EditText edit_no_of_childrens;

    private Session mSession;
    private ApiService mApiService;
    /**
     * The customer record stored by the OTP step. Element 0 supplies the id and token for every
     * request and receives the new name and e-mail after success. When this is null or empty,
     * saveProfile stops with the session-expired alert.
     */
    private List<CustomerInfoResponse> customerList;
    /** The chosen address type: txtHome, txtWork or txtOthers. */
    private TextView mAddressType;
    /**
     * Set only in locationClick_Listener from the session, so both stay 0 until a region is
     * picked.
     */
    private int mRegionId;
    private int mAreaId;
    /**
     * Coordinates as text, written only by getLocInfo; if no point is picked, addAddress sends
     * empty strings for lat and lng.
     */
    private String mLat = "";
    private String mLng = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_profile);
        ButterKnife.bind(this);
        mSession = new Session(this);
        mApiService = RestClient.getClient().create(ApiService.class);
        // The list is stored in the session as JSON. An empty stored string makes Gson return
        // null, which saveProfile later reports as an expired session.
        customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), new TypeToken<List<CustomerInfoResponse>>() {
        }.getType());

        // Registers this activity as the static receiver through which Session hands back the
        // picker screens' results.
        Session.setLocationClick_Listener(this);
        Session.setLocInfoListener(this);

        edtRegion.setOnClickListener(this);
        edtAreaLocation.setOnClickListener(this);
        Ll_get_current_loc.setOnClickListener(this);
        tvMapButton.setOnClickListener(this);
        txtHome.setOnClickListener(this);
        txtWork.setOnClickListener(this);
        txtOthers.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        // Home is preselected, so mAddressType is never null when addAddress reads it.
        selectAddressType(txtHome);
    }

    @Override
    public void onClick(View view) {
        // Both fields open the same picker, because region and area are chosen there together.
        if (view == edtRegion || view == edtAreaLocation) {
            startActivity(new Intent(this, Select_region_Activity.class));
        } else if (view == Ll_get_current_loc || view == tvMapButton) {
            // Off until PinLocation_Activity answers, so a second tap opens no second screen.
            Ll_get_current_loc.setEnabled(false);
            tvMapButton.setEnabled(false);
            startActivity(new Intent(this, PinLocation_Activity.class));
        } else if (view == txtHome || view == txtWork || view == txtOthers) {
            selectAddressType((TextView) view);
        } else if (view == btnUpdate) {
            saveProfile();
        }
    }

    /** Marks the chosen type; Others asks for the address's own name. */
    private void selectAddressType(TextView type) {
        mAddressType = type;
        for (TextView each : new TextView[]{txtHome, txtWork, txtOthers}) {
            // The selected option gets the primary background and white text; the other two get a
            // transparent background and black text.
            each.setBackgroundColor(getResources().getColor(each == type ? R.color.colorPrimary : R.color.transparent));
            each.setTextColor(getResources().getColor(each == type ? R.color.white : R.color.black));
        }
        // Hiding the name field for Home or Work keeps its text, but addAddress then ignores it.
        tlOtherOption.setVisibility(type == txtOthers ? View.VISIBLE : View.GONE);
    }

    /** Select_region_Activity saved a region and area (names and ids in the session). */
    @Override
    public void locationClick_Listener(String areaName) {
        edtAreaLocation.setText(areaName);
        edtRegion.setText(mSession.getPrefrences("region_name", "").toString());
        // The ids are read with a default of 0 and cast to int, so the session must hold them as
        // integers.
        mRegionId = (int) mSession.getPrefrences("regionn_id", 0);
        mAreaId = (int) mSession.getPrefrences("area_id", 0);
    }

    /** PinLocation_Activity picked a point. */
    @Override
    public void getLocInfo(double lat, double lng, String info) {
        // Example: latitude 12.97 and longitude 77.59 show as "12.97, 77.59".
        mLat = String.valueOf(lat);
        mLng = String.valueOf(lng);
        edt_lat_long.setText(mLat + ", " + mLng);
        // An address the user has already typed is kept; the place's text fills the field only
        // when it is blank.
        if (edtAddress.getText().toString().trim().isEmpty()) {
            edtAddress.setText(info);
        }
        // Turns the map buttons back on, which onClick turned off when it opened the picker.
        enableLocationClick();
    }

    /** PinLocation_Activity closed. */
    @Override
    public void enableLocationClick() {
        Ll_get_current_loc.setEnabled(true);
        tvMapButton.setEnabled(true);
    }

    private void saveProfile() {
        // Checks run in order and only the first missing field is reported. Building, counts and
        // the extra address lines are optional.
        String message = null;
        if (edtFullName.getText().toString().trim().isEmpty()) {
            message = getResources().getString(R.string.profile_enter_name);
        } else if (edtRegion.getText().toString().isEmpty()) {
            message = getResources().getString(R.string.select_Region);
        } else if (edtAreaLocation.getText().toString().isEmpty()) {
            message = getResources().getString(R.string.select_Area_Location);
        } else if (edtAddress.getText().toString().trim().isEmpty()) {
            message = getResources().getString(R.string.profile_enter_address);
        } else if (mAddressType == txtOthers && etNickname.getText().toString().trim().isEmpty()) {
            message = getResources().getString(R.string.field_empty);
        }
        if (message != null) {
            Alerts.showCustomAlert(this, message, getResources().getColor(R.color.red));
            return;
        }
        // This check runs after field validation, so a user with no stored record still sees field
        // errors first.
        if (customerList == null || customerList.isEmpty()) {
            Alerts.showCustomAlert(this, getResources().getString(R.string.txt_session_expired), getResources().getColor(R.color.red));
            return;
        }
        if (!Connectivity.isConnected(this)) {
            AsyncProgressDialog.noInternetDialog(this);
            return;
        }

        // userJson must run after the customerList check above, because it reads element 0.
        JsonObject jsonObject = userJson();
        jsonObject.addProperty("name", edtFullName.getText().toString().trim());
        jsonObject.addProperty("email", edtEmailAddress.getText().toString().trim());
        jsonObject.addProperty("region_id", mRegionId);
        jsonObject.addProperty("area_id", mAreaId);
        jsonObject.addProperty("building", edt_building.getText().toString().trim());
        jsonObject.addProperty("no_of_adults", edit_no_of_adults.getText().toString().trim());
        jsonObject.addProperty("no_of_childrens", edit_no_of_childrens.getText().toString().trim());
        // The dialog opened here stays up through both requests. Every end path dismisses it: a
        // refusal or failure here, or either outcome of the address request.
        AsyncProgressDialog.show(this);
        mApiService.getUpdateData(jsonObject).enqueue(new Callback<UpdataProfileResponse>() {
            @Override
            public void onResponse(Call<UpdataProfileResponse> call, Response<UpdataProfileResponse> response) {
                UpdataProfileResponse body = response.body();
                // The success code is null-checked before comparing, so a missing code counts as a
                // refusal rather than failing on unboxing.
                if (body != null && body.getSuccessCode() != null && body.getSuccessCode() == 1) {
                    // The address is sent only after the profile is accepted. If the address is
                    // then refused, a later Save repeats both requests.
                    addAddress();
                } else {
                    AsyncProgressDialog.dismiss();
                    refused(body == null ? null : body.getMessageCode(), body == null ? null : body.getMessageText());
                }
            }

            @Override
            public void onFailure(Call<UpdataProfileResponse> call, Throwable t) {
                AsyncProgressDialog.dismiss();
                // Any transport or parsing failure shows the no-internet dialog, whatever its
                // cause.
                AsyncProgressDialog.noInternetDialog(NewUserProfileActivity_Removed_location.this);
            }
        });
    }

    private void addAddress() {
        JsonObject jsonObject = userJson();
        // The title is the custom name for Others; otherwise it is the visible label of the Home
        // or Work view.
        jsonObject.addProperty("title", mAddressType == txtOthers ? etNickname.getText().toString().trim() : mAddressType.getText().toString());
        jsonObject.addProperty("address", edtAddress.getText().toString().trim());
        jsonObject.addProperty("building", edt_building.getText().toString().trim());
        jsonObject.addProperty("street", edt_street.getText().toString().trim());
        jsonObject.addProperty("landmark", editLandMark.getText().toString().trim());
        jsonObject.addProperty("city", edtCity.getText().toString().trim());
        jsonObject.addProperty("state", edtState.getText().toString().trim());
        jsonObject.addProperty("zipcode", edtAreaCode.getText().toString().trim());
        jsonObject.addProperty("region_id", mRegionId);
        jsonObject.addProperty("area_id", mAreaId);
        jsonObject.addProperty("lat", mLat);
        jsonObject.addProperty("lng", mLng);
        mApiService.addAddress(jsonObject).enqueue(new Callback<AddAddressFinalResponse>() {
            @Override
            public void onResponse(Call<AddAddressFinalResponse> call, Response<AddAddressFinalResponse> response) {
                AsyncProgressDialog.dismiss();
                AddAddressFinalResponse body = response.body();
                if (body != null && body.getSuccessCode() != null && body.getSuccessCode() == 1) {
                    // Login is marked only after both requests succeed; leaving earlier leaves
                    // isLogin untouched by this screen.
                    mSession.setPrefrences("isLogin", true);
                    // The drawer header reads the name from the stored customer, which the OTP answer left without one.
                    customerList.get(0).setName(edtFullName.getText().toString().trim());
                    customerList.get(0).setEmail(edtEmailAddress.getText().toString().trim());
                    // The updated list is written back as JSON under the same key that onCreate
                    // reads.
                    mSession.setPrefrences("CustomInfoList", new Gson().toJson(customerList));
                    Intent intent = new Intent(NewUserProfileActivity_Removed_location.this, MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes this and earlier screens, so Back
                    // from MainActivity does not return to the form.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    refused(body == null ? null : body.getMessageCode(), body == null ? null : body.getMessageText());
                }
            }

            @Override
            public void onFailure(Call<AddAddressFinalResponse> call, Throwable t) {
                AsyncProgressDialog.dismiss();
                AsyncProgressDialog.noInternetDialog(NewUserProfileActivity_Removed_location.this);
            }
        });
    }

    /** The customer's id, token and store, which every request carries. */
    private JsonObject userJson() {
        JsonObject jsonObject = new JsonObject();
        // Requires a non-null, non-empty customerList; saveProfile checks this before the first
        // call.
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        // The vendor id is sent as text through toString, defaulting to "0" when the session has
        // none.
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        return jsonObject;
    }

    /** A refused request: an expired session logs out, anything else shows the server's message. */
    private void refused(Integer messageCode, String messageText) {
        // Message code 1053 leads to the session-expired toast and Utils.invalidUser. Other
        // refusals show messageText, and a null body or null text shows nothing.
        if (messageCode != null && messageCode == 1053) {
            Toast.makeText(this, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
            Utils.invalidUser(this, mSession);
        } else if (messageText != null) {
            Alerts.showCustomAlert(this, messageText, getResources().getColor(R.color.red));
        }
    }
}
