/*
 * Collects an address form and sends it as a JSON body through RetrofitPostCallBack. The response
 * comes back in setApiPostResponse, which tells the two calls apart by the type string passed to
 * callRetrofit. Other screens report back through static listeners that onCreate registers on
 * Session: the region picker's choice arrives in locationClick_Listener, which reads the ids from
 * session preferences, and the map's point arrives in getLocInfo. saveAddress validates the form
 * and chooses Update_Address or addAddress by whether mAddress is set; a success answer closes the
 * screen.
 */
package com.meltavel.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltavel.user.R;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.LocationClick_Listener;
import com.meltavel.user.engine.LocationInfoListener;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.Others.CommonResponse;
import com.meltavel.user.models.addAddressFinalResponse.AddAddressFinalResponse;
import com.meltavel.user.models.getAddressesModel.GetAddresses_Model;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.List;

import retrofit2.Response;

/**
 * Adds a delivery address (addAddress), or with extra check_values true edits the one at extra
 * position of the list ChangeAddressActivity saved in the session (updateAddress): its name
 * (Home, Work or another), region and area (Select_region_Activity), address lines and map point
 * (PinLocation_Activity).
 */
public class Update_Address_Activity extends AppCompatActivity implements View.OnClickListener, LocationClick_Listener, LocationInfoListener, RetrofitPostDataListener {

    TextView Tv_header_title;
    EditText edtRegion;
    EditText edtAreaLocation;
    EditText edtAddress;
    EditText edtCity;
    EditText edtState;
    EditText edt_lat_long;
    TextView tvMapButton;
    TextView txtHome;
    TextView txtWork;
    TextView txtOthers;
    TextInputLayout tlOtherOption;
    EditText etNickname;
    Button btnSave;

    private Session mSession;
    private ApiService mApiService;
    /**
     * Parsed from the JSON saved under "CustomInfoList"; its first entry supplies user_id and
     * token, and a null or empty list makes saveAddress show the session-expired alert.
     */
    private List<CustomerInfoResponse> customerList;
    /** The address being edited, or null when adding. */
    private GetAddresses_Model mAddress;
    /** The chosen address name: txtHome, txtWork or txtOthers. */
    private TextView mAddressType;
    /**
     * 0 means no region, and then region_id is left out of the request body.
     */
    private int mRegionId;
    /**
     * 0 means no area has been chosen, and saveAddress refuses to send in that case.
     */
    private int mAreaId;
    /**
     * Stay empty strings until a point is loaded or picked, and are sent as they are, so a save
     * without a point posts empty lat and lng.
     */
    private String mLat = "";
    private String mLng = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_address);
        Tv_header_title = findViewById(R.id.Tv_header_title);
        edtRegion = findViewById(R.id.edt_region);
        edtAreaLocation = findViewById(R.id.edt_area_location);
        edtAddress = findViewById(R.id.edt_address);
        edtCity = findViewById(R.id.edt_city);
        edtState = findViewById(R.id.edt_state);
        edt_lat_long = findViewById(R.id.edt_lat_long);
        tvMapButton = findViewById(R.id.tvMapButton);
        txtHome = findViewById(R.id.txt_home);
        txtWork = findViewById(R.id.txt_work);
        txtOthers = findViewById(R.id.txt_others);
        tlOtherOption = findViewById(R.id.tl_other_option);
        etNickname = findViewById(R.id.et_nickname);
        btnSave = findViewById(R.id.btn_save);

        mSession = new Session(this);
        mApiService = RestClient.getClient().create(ApiService.class);
        // An empty stored string parses to null rather than an empty list, which saveAddress
        // treats as an expired session.
        customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), new TypeToken<List<CustomerInfoResponse>>() {
        }.getType());
        // The region picker and the map screen reach this instance only through these static
        // registrations, not through activity results.
        Session.setLocationClick_Listener(this);
        Session.setLocInfoListener(this);

        findViewById(R.id.iv_back).setOnClickListener(this);
        edtRegion.setOnClickListener(this);
        edtAreaLocation.setOnClickListener(this);
        tvMapButton.setOnClickListener(this);
        txtHome.setOnClickListener(this);
        txtWork.setOnClickListener(this);
        txtOthers.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        // Home is the default; showAddress may switch to another choice when editing.
        selectAddressType(txtHome);
        if (getIntent().getBooleanExtra("check_values", false)) {
            // The position defaults to 0 and indexes the list saved in the session; a position
            // outside that list throws from List.get.
            mAddress = mSession.getAddressInfo(this).get(getIntent().getIntExtra("position", 0));
            Tv_header_title.setText(R.string.account_edit_address);
            showAddress();
        } else {
            Tv_header_title.setText(R.string.account_add_address);
        }
    }

    /** Fills the form with the address being edited. */
    private void showAddress() {
        edtAddress.setText(mAddress.getAddress());
        edtCity.setText(mAddress.getCity());
        edtState.setText(mAddress.getState());
        // A null id becomes 0, so an edited address with no stored area must have one picked again
        // before it can be saved.
        mAreaId = mAddress.getAreaId() == null ? 0 : mAddress.getAreaId();
        mRegionId = mAddress.getRegionId() == null ? 0 : mAddress.getRegionId();
        edtRegion.setText(mAddress.getRegionName());
        edtAreaLocation.setText(mAddress.getAreaName());
        // Both values are needed; with either one missing, mLat and mLng stay empty and the point
        // field stays blank.
        if (mAddress.getLat() != null && mAddress.getLng() != null) {
            mLat = mAddress.getLat();
            mLng = mAddress.getLng();
            edt_lat_long.setText(mLat + ", " + mLng);
        }
        // The title is matched against the buttons' visible text; for example "Home" selects
        // txtHome when that button reads "Home", while "Gym" or an empty title selects Others with
        // that text as the nickname.
        String title = mAddress.getTitle() == null ? "" : mAddress.getTitle();
        if (title.equals(txtHome.getText().toString())) {
            selectAddressType(txtHome);
        } else if (title.equals(txtWork.getText().toString())) {
            selectAddressType(txtWork);
        } else {
            selectAddressType(txtOthers);
            etNickname.setText(title);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (view == edtRegion || view == edtAreaLocation) {
            // Both fields open the same picker, and its result arrives later in
            // locationClick_Listener.
            startActivity(new Intent(this, Select_region_Activity.class));
        } else if (view == tvMapButton) {
            // Off until PinLocation_Activity answers, so a second tap opens no second screen.
            tvMapButton.setEnabled(false);
            startActivity(new Intent(this, PinLocation_Activity.class));
        } else if (view == txtHome || view == txtWork || view == txtOthers) {
            selectAddressType((TextView) view);
        } else if (view == btnSave) {
            saveAddress();
        }
    }

    /** Marks the chosen name; Others asks for the address's own name. */
    private void selectAddressType(TextView type) {
        mAddressType = type;
        // The chosen option gets the primary background with white text, and the other two get a
        // transparent background with black text.
        for (TextView each : new TextView[]{txtHome, txtWork, txtOthers}) {
            each.setBackgroundColor(getResources().getColor(each == type ? R.color.colorPrimary : R.color.transparent));
            each.setTextColor(getResources().getColor(each == type ? R.color.white : R.color.black));
        }
        // A hidden nickname keeps its text, but saveAddress sends it only while Others is
        // selected.
        tlOtherOption.setVisibility(type == txtOthers ? View.VISIBLE : View.GONE);
    }

    /** Select_region_Activity saved a region and area (names and ids in the session). */
    @Override
    public void locationClick_Listener(String areaName) {
        edtAreaLocation.setText(areaName);
        edtRegion.setText(mSession.getPrefrences("region_name", "").toString());
        // The casts unbox the stored values, and the defaults of 0 mean nothing was stored. The
        // "regionn_id" key is read as it is spelled here.
        mRegionId = (int) mSession.getPrefrences("regionn_id", 0);
        mAreaId = (int) mSession.getPrefrences("area_id", 0);
    }

    /** PinLocation_Activity picked a point. */
    @Override
    public void getLocInfo(double lat, double lng, String info) {
        mLat = String.valueOf(lat);
        mLng = String.valueOf(lng);
        edt_lat_long.setText(mLat + ", " + mLng);
        // An address the user has already typed is kept; only an empty field takes the text from
        // the map.
        if (edtAddress.getText().toString().trim().isEmpty()) {
            edtAddress.setText(info);
        }
        // A picked point also ends the map screen's turn, so the map button is enabled again.
        enableLocationClick();
    }

    /** PinLocation_Activity closed. */
    @Override
    public void enableLocationClick() {
        tvMapButton.setEnabled(true);
    }

    /**
     * Checks the area, the address and the nickname in that order and shows only the first
     * failure. It then checks the session and the connection before building and sending the
     * request.
     */
    private void saveAddress() {
        String message = null;
        // With no area and an empty address, only the area message appears, because the first
        // match wins.
        if (mAreaId == 0) {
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
        if (customerList == null || customerList.isEmpty()) {
            Alerts.showCustomAlert(this, getResources().getString(R.string.txt_session_expired), getResources().getColor(R.color.red));
            return;
        }
        if (!Connectivity.isConnected(this)) {
            AsyncProgressDialog.noInternetDialog(this);
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        // Others sends the trimmed nickname; Home and Work send the button's own text.
        jsonObject.addProperty("title", mAddressType == txtOthers ? etNickname.getText().toString().trim() : mAddressType.getText().toString());
        jsonObject.addProperty("address", edtAddress.getText().toString().trim());
        jsonObject.addProperty("city", edtCity.getText().toString().trim());
        jsonObject.addProperty("state", edtState.getText().toString().trim());
        // area_id is always sent, because validation already ruled out 0, while region_id is sent
        // only when it is known.
        if (mRegionId != 0) {
            jsonObject.addProperty("region_id", mRegionId);
        }
        jsonObject.addProperty("area_id", mAreaId);
        jsonObject.addProperty("lat", mLat);
        jsonObject.addProperty("lng", mLng);

        // The listener is registered before the call so the answer reaches this screen; the
        // progress dialog shown here is dismissed in setApiPostResponse.
        Session.setRetrofit(this);
        AsyncProgressDialog.show(this);
        if (mAddress != null) {
            // Only an edit carries address_id, which selects the update endpoint rather than the
            // add endpoint.
            jsonObject.addProperty("address_id", mAddress.getId());
            RetrofitPostCallBack.callRetrofit(mApiService.Update_Address(jsonObject), "Update_Address", this);
        } else {
            RetrofitPostCallBack.callRetrofit(mApiService.addAddress(jsonObject), "addAddress", this);
        }
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String type) {
        AsyncProgressDialog.dismiss();
        Integer successCode = null;
        Integer messageCode = null;
        String messageText = null;
        if (type.equalsIgnoreCase("Update_Address") && response.body() != null) {
            CommonResponse model = (CommonResponse) response.body();
            successCode = model.getSuccessCode();
            messageCode = model.getMessageCode();
            messageText = model.getMessageText();
        } else if (type.equalsIgnoreCase("addAddress") && response.body() != null) {
            AddAddressFinalResponse model = (AddAddressFinalResponse) response.body();
            successCode = model.getSuccessCode();
            messageCode = model.getMessageCode();
            messageText = model.getMessageText();
        } else {
            return null;
        }
        // A success code of 1 shows the server's text and closes the screen; message code 1053
        // goes to Utils.invalidUser; any other answer shows the server's text in red.
        if (successCode != null && successCode == 1) {
            Alerts.showCustomAlert(this, messageText, getResources().getColor(R.color.colorPrimary));
            finish();
        } else if (messageCode != null && messageCode == 1053) {
            Utils.invalidUser(this, mSession);
        } else {
            Alerts.showCustomAlert(this, messageText, getResources().getColor(R.color.red));
        }
        return null;
    }
}
