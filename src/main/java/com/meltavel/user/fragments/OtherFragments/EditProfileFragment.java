/*
 * Loads the signed-in customer's profile into a form, lets the user change it and saves it. On
 * creation it requests the profile. setApiPostResponse then fills the form, requests the region
 * list and, when the profile already has a region, that region's areas, so the pickers have data.
 * The chosen region, area, address name and map point are kept in fields that the click helpers
 * and PinLocation_Activity's callbacks update. Saving checks the form, posts it, fetches the
 * profile again and stores it in the session before leaving the screen.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltavel.user.R;
import com.meltavel.user.activity.PinLocation_Activity;
import com.meltavel.user.adapters.RegionAreaListAdapter;
import com.meltavel.user.adapters.RegionListAdapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.LocationInfoListener;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.getProfileReaponse.ProfileFinalResponse;
import com.meltavel.user.models.responseAllResgionState.AllRegionAreaResponse;
import com.meltavel.user.models.responseAllResgionState.AreaListResponse;
import com.meltavel.user.models.responseRegionData.RegionDataListResponse;
import com.meltavel.user.models.responseRegionData.RegionDataResponse;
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
import butterknife.Unbinder;
import de.hdodenhof.circleimageview.CircleImageView;
import retrofit2.Response;

/**
 * Edits the profile (getProfile, then updateProfile2): name, e-mail, region and area (picked from
 * getAllRegions / getAllRegionsArea lists, EditProfileFragmentRegionClick and
 * EditProfileFragmentAreaClick), address lines, the address's name (Home,
 * Work or another) and its point (the device's location, EditProfileFragmentCurrentLocationClick,
 * or PinLocation_Activity). A saved
 * profile is stored in the session again, so the side menu's header shows the new name.
 */
public class EditProfileFragment extends Fragment implements RetrofitPostDataListener, LocationInfoListener {

    CircleImageView imgUserProfile;
    ImageView btnChooseImage;
    ImageView ivCurrloc;
    TextView tvMapButton;
    LinearLayout Ll_get_current_loc;
    EditText edtFullName;
    EditText edtEmailAddress;
    EditText edtRegion;
    EditText edtAreaLocation;
    EditText edtAddress;
    Button btnUpdate;
    ImageView txtChange;
    EditText edtState;
    EditText edtCity;
    EditText edtAreaCode;
    EditText editLandMark;
    TextView txtHome;
    TextView txtWork;
    TextView txtOthers;
    EditText etNickname;
    TextInputLayout tlOtherOption;

    /**
     * Both lists are null until the getAllRegion and getAllRegionsArea answers arrive. They are
     * package-private because the region and area click helpers read them before opening a picker.
     */
    List<RegionDataListResponse> mRegionList;
    List<AreaListResponse> mAreaLists;

    private Unbinder unbinder;
    private Session mSession;
    private ApiService mApiService;
    /**
     * Parsed from the session entry CustomInfoList. userObject reads the id and token of the first
     * entry, so every request here needs at least one stored customer.
     */
    private List<CustomerInfoResponse> customerList;
    /** The chosen address name: txtHome, txtWork or txtOthers. */
    private TextView mAddressType;
    /**
     * 0 means no region is chosen. showProfile turns a null id into 0, and the getAllRegion answer
     * loads areas only for a non-zero id.
     */
    private int mRegionId;
    /**
     * 0 means no area is chosen; picking a new region resets it to 0.
     */
    private int mAreaId;
    /**
     * Kept as strings and empty until a point comes from the profile, the device or the map. They
     * are sent exactly as held, including when empty.
     */
    private String mLat = "";
    private String mLng = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mSession = new Session(getActivity());
        mApiService = RestClient.getClient().create(ApiService.class);
        // The anonymous TypeToken subclass keeps the generic List<CustomerInfoResponse> type, so
        // Gson can rebuild the list that a saved profile writes back under the same key.
        customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), new TypeToken<List<CustomerInfoResponse>>() {
        }.getType());
        // Registers this fragment so that PinLocation_Activity's chosen point and its closing
        // reach getLocInfo and enableLocationClick.
        Session.setLocInfoListener(this);

        Ll_get_current_loc.setOnClickListener(new EditProfileFragmentCurrentLocationClick(this));
        edtAreaLocation.setOnClickListener(new EditProfileFragmentAreaClick(this));
        edtRegion.setOnClickListener(new EditProfileFragmentRegionClick(this));
        tvMapButton.setOnClickListener(v -> {
            // Off until PinLocation_Activity answers, so a second tap opens no second screen.
            tvMapButton.setEnabled(false);
            startActivity(new Intent(getActivity(), PinLocation_Activity.class));
        });
        txtHome.setOnClickListener(v -> selectAddressType(txtHome));
        txtWork.setOnClickListener(v -> selectAddressType(txtWork));
        txtOthers.setOnClickListener(v -> selectAddressType(txtOthers));
        btnUpdate.setOnClickListener(v -> updateProfile());
        // Home is the default until the loaded profile's title says otherwise.
        selectAddressType(txtHome);

        // Starts the request chain handled in setApiPostResponse: getProfile, then getAllRegion,
        // then getAllRegionsArea.
        callApi(mApiService.getProfileData(userObject()), "getProfile");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Request body shared by every call: the stored customer's id and token, plus the vendor id.
     * The vendor id is read from the session with 0 as the default and sent in string form.
     */
    private JsonObject userObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        return jsonObject;
    }

    /**
     * Sends a request only when the device is online; otherwise a no-internet dialog shows and
     * nothing is sent. The fragment registers itself as the response listener before each call.
     * The progress dialog stays up until setApiPostResponse dismisses it, and type is the label
     * that method branches on.
     */
    private <T> void callApi(retrofit2.Call<T> call, String type) {
        if (Connectivity.isConnected(getActivity())) {
            Session.setRetrofit(this);
            AsyncProgressDialog.show(getActivity());
            RetrofitPostCallBack.callRetrofit(call, type, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    /**
     * The answer arrives labelled getAllRegionsArea and replaces mAreaLists.
     */
    private void getAreas(int regionId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        jsonObject.addProperty("region_id", regionId);
        callApi(mApiService.getAllRegionsArea(jsonObject), "getAllRegionsArea");
    }

    /** Marks the chosen name; Others asks for the address's own name. */
    private void selectAddressType(TextView type) {
        mAddressType = type;
        // Exactly one of the three is highlighted: the chosen one gets the primary background and
        // white text, the others a transparent background and black text.
        for (TextView each : new TextView[]{txtHome, txtWork, txtOthers}) {
            each.setBackgroundColor(getResources().getColor(each == type ? R.color.colorPrimary : R.color.transparent));
            each.setTextColor(getResources().getColor(each == type ? R.color.white : R.color.black));
        }
        // The name field appears only for Others, and updateProfile requires it in that case.
        tlOtherOption.setVisibility(type == txtOthers ? View.VISIBLE : View.GONE);
    }

    /** The device's last known location; none throws, and EditProfileFragmentCurrentLocationClick tells the user. */
    void fetchCurrentLocation() {
        // Without fine-location permission it requests fine and coarse location and returns.
        // onRequestPermissionsResult repeats the tap once permission is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
        }
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider's last fix is tried first; the network provider is used only when GPS
        // has none.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        mLat = String.valueOf(location.getLatitude());
        mLng = String.valueOf(location.getLongitude());
        // Shows the coordinates, for example "12.5, 77.25", as confirmation.
        Alerts.showCustomAlert(getActivity(), mLat + ", " + mLng, getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, which belongs to ACCESS_FINE_LOCATION, the first
        // permission requested. performClick runs the current-location handler again, so the fetch
        // happens without a second tap.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Ll_get_current_loc.performClick();
        }
    }

    /** A new region clears the area and loads the region's areas. */
    void showRegionDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.select_Region)
                .setAdapter(new RegionListAdapter(getActivity(), mRegionList), (dialog, which) -> {
                    // which indexes mRegionList in the same order the adapter lists it.
                    edtRegion.setText(mRegionList.get(which).getRegioName());
                    mRegionId = mRegionList.get(which).getId();
                    edtAreaLocation.setText("");
                    mAreaId = 0;
                    // The old area cannot belong to the new region. Nulling the list makes the
                    // area picker show its no-location alert until the new region's areas arrive.
                    mAreaLists = null;
                    getAreas(mRegionId);
                })
                .show();
    }

    void showRegionAreaDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.select_Area_Location)
                .setAdapter(new RegionAreaListAdapter(getActivity(), mAreaLists), (dialog, which) -> {
                    edtAreaLocation.setText(mAreaLists.get(which).getAreaName());
                    mAreaId = mAreaLists.get(which).getId();
                })
                .show();
    }

    /** PinLocation_Activity picked a point. */
    @Override
    public void getLocInfo(double lat, double lng, String info) {
        mLat = String.valueOf(lat);
        mLng = String.valueOf(lng);
        // An address the user already typed is kept; the map's text fills the field only when it
        // is empty or blank.
        if (edtAddress.getText().toString().trim().isEmpty()) {
            edtAddress.setText(info);
        }
        // Turns back on the map button that the tap disabled.
        enableLocationClick();
    }

    /** PinLocation_Activity closed. */
    @Override
    public void enableLocationClick() {
        tvMapButton.setEnabled(true);
    }

    private void showProfile(CustomerInfoResponse info) {
        edtFullName.setText(info.getName());
        edtEmailAddress.setText(info.getEmail());
        edtRegion.setText(info.getRegionName());
        edtAreaLocation.setText(info.getAreaName());
        edtAddress.setText(info.getAddress());
        edtCity.setText(info.getCity());
        edtState.setText(info.getState());
        edtAreaCode.setText(info.getZipcode());
        editLandMark.setText(info.getLandmark());
        // Null ids from the server become 0 and null coordinates become empty strings, so later
        // checks and the update body never see null.
        mRegionId = info.getRegionId() == null ? 0 : info.getRegionId();
        mAreaId = info.getAreaId() == null ? 0 : info.getAreaId();
        mLat = info.getLat() == null ? "" : info.getLat();
        mLng = info.getLng() == null ? "" : info.getLng();
        String title = info.getTitle() == null ? "" : info.getTitle();
        // The title is compared with the Home and Work labels as shown. Empty or Home's text
        // selects Home, and Work's text selects Work. Any other title, such as one typed earlier
        // under Others, selects Others and goes into etNickname.
        if (title.isEmpty() || title.equals(txtHome.getText().toString())) {
            selectAddressType(txtHome);
        } else if (title.equals(txtWork.getText().toString())) {
            selectAddressType(txtWork);
        } else {
            selectAddressType(txtOthers);
            etNickname.setText(title);
        }
    }

    private void updateProfile() {
        String message = null;
        // Checks run in this order and only the first failure is shown: name, region, area,
        // address, then the Others name. E-mail, city, state, zip code and landmark may be left
        // empty.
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
            Alerts.showCustomAlert(getActivity(), message, getResources().getColor(R.color.red));
            return;
        }
        // Starts from userObject so the id, token and vendor id travel with the update.
        JsonObject jsonObject = userObject();
        jsonObject.addProperty("name", edtFullName.getText().toString().trim());
        jsonObject.addProperty("email", edtEmailAddress.getText().toString().trim());
        jsonObject.addProperty("region_id", mRegionId);
        jsonObject.addProperty("area_id", mAreaId);
        // Home and Work send their label text, which showProfile later matches to reselect the
        // same button.
        jsonObject.addProperty("title", mAddressType == txtOthers ? etNickname.getText().toString().trim() : mAddressType.getText().toString());
        jsonObject.addProperty("address", edtAddress.getText().toString().trim());
        jsonObject.addProperty("city", edtCity.getText().toString().trim());
        jsonObject.addProperty("state", edtState.getText().toString().trim());
        jsonObject.addProperty("zipcode", edtAreaCode.getText().toString().trim());
        jsonObject.addProperty("landmark", editLandMark.getText().toString().trim());
        jsonObject.addProperty("lat", mLat);
        jsonObject.addProperty("lng", mLng);
        // The answer, handled under getUpdateData, triggers a fresh fetch of the profile on
        // success.
        callApi(mApiService.getUpdateData(jsonObject), "getUpdateData");
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String type) {
        // The dialog closes for every answer, including those ignored below.
        AsyncProgressDialog.dismiss();
        // A null response or body, or a fragment no longer attached, ends here. That way
        // getResources and getActivity are not used after the fragment is gone.
        if (response == null || response.body() == null || !isAdded()) {
            return null;
        }
        // getProfile fills the form; getSavedProfile is the fetch made after a successful save.
        if (type.equalsIgnoreCase("getProfile") || type.equalsIgnoreCase("getSavedProfile")) {
            ProfileFinalResponse profile = (ProfileFinalResponse) response.body();
            if (profile.getSuccessCode() == 1 && profile.getCustomerInfo() != null && !profile.getCustomerInfo().isEmpty()) {
                if (type.equalsIgnoreCase("getSavedProfile")) {
                    // The saved profile replaces the stored one; the header reads its name from there.
                    mSession.setPrefrences("CustomInfoList", new Gson().toJson(profile.getCustomerInfo()));
                    Session.setsUpdateNavigationHeaderData();
                    getActivity().onBackPressed();
                } else {
                    showProfile(profile.getCustomerInfo().get(0));
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
                    // Regions are requested only after the profile has loaded, so mRegionId is
                    // already set when their answer decides whether to load areas.
                    callApi(mApiService.getAllRegion(jsonObject), "getAllRegion");
                }
            } else if (profile.getMessageCode() != null && profile.getMessageCode() == 1053) {
                Utils.invalidUser(getActivity(), mSession);
            }
        } else if (type.equalsIgnoreCase("getAllRegion")) {
            RegionDataResponse model = (RegionDataResponse) response.body();
            if (model.getSuccessCode() == 1) {
                mRegionList = model.getRegionList();
                // With no stored region there are no areas to load, so the area picker stays empty
                // until a region is picked.
                if (mRegionId != 0) {
                    getAreas(mRegionId);
                }
            }
        } else if (type.equalsIgnoreCase("getAllRegionsArea")) {
            AllRegionAreaResponse model = (AllRegionAreaResponse) response.body();
            if (model.getSuccessCode() == 1) {
                mAreaLists = model.getAreaList();
            }
        } else if (type.equalsIgnoreCase("getUpdateData")) {
            UpdataProfileResponse model = (UpdataProfileResponse) response.body();
            if (model.getSuccessCode() == 1) {
                Alerts.showCustomAlert(getActivity(), model.getMessageText(), getResources().getColor(R.color.colorPrimary));
                // On success the profile is read again rather than storing the form, so the
                // session holds what the server saved.
                callApi(mApiService.getProfileData(userObject()), "getSavedProfile");
            } else if (model.getMessageCode() != null && model.getMessageCode() == 1053) {
                Utils.invalidUser(getActivity(), mSession);
            } else {
                Alerts.showCustomAlert(getActivity(), model.getMessageText(), getResources().getColor(R.color.red));
            }
        }
        // Every branch reports through the UI, so nothing is returned to the caller.
        return null;
    }
}
