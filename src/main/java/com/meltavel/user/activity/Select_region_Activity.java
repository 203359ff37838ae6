/*
 * Lets the user pick a region and then one of that region's areas from server-loaded lists, each
 * shown in a dialog. The region list loads once when the screen opens. Each region choice clears
 * the chosen area and starts a new area request for that region. Region and area ids are kept in
 * fields until the save button's listener, which gets this activity, reads them. Each area reply
 * is checked against the current region so that a late reply cannot fill the list of a different
 * region.
 */
package com.meltavel.user.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.adapters.RegionAreaListAdapter;
import com.meltavel.user.adapters.RegionListAdapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.models.responseAllResgionState.AllRegionAreaResponse;
import com.meltavel.user.models.responseAllResgionState.AreaListResponse;
import com.meltavel.user.models.responseRegionData.RegionDataListResponse;
import com.meltavel.user.models.responseRegionData.RegionDataResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks a delivery region (getAllRegions) and one of its areas (getAllRegionsArea) from lists.
 * Save (RegionSaveClickListener) stores both in the session and tells the screen that opened this
 * one through Session.getLocationClick_Listener.
 */
public class Select_region_Activity extends AppCompatActivity {

    EditText edtRegion;
    EditText edtAreaLocation;
    Session mSession;
    /**
     * Null until a region is picked from the dialog; getAreas replies are matched against this
     * value.
     */
    Integer mRegionId;
    /**
     * Null until an area is picked, and set back to null whenever a new region is chosen.
     */
    Integer mAreaID;
    /**
     * Null until getRegions gets a reply with success code 1; while null or empty, tapping the
     * region field shows an alert instead of the dialog.
     */
    List<RegionDataListResponse> mRegionList;
    /**
     * Null while no region is chosen or its areas are still loading, because each region choice
     * clears it first.
     */
    List<AreaListResponse> mAreaLists;

    private ApiService mApiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_region);
        edtRegion = findViewById(R.id.edt_region);
        edtAreaLocation = findViewById(R.id.edt_area_location);
        mSession = new Session(this);
        mApiService = RestClient.getClient().create(ApiService.class);

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_save).setOnClickListener(new RegionSaveClickListener(this));
        // Both fields open their dialog only when a non-empty list is loaded, so the dialog
        // adapters never receive null.
        edtRegion.setOnClickListener(v -> {
            if (mRegionList != null && mRegionList.size() > 0) {
                showRegionDialog();
            } else {
                Alerts.showCustomAlert(this, getResources().getString(R.string.no_location_found_this_region), getResources().getColor(R.color.red));
            }
        });
        edtAreaLocation.setOnClickListener(v -> {
            if (mAreaLists != null && mAreaLists.size() > 0) {
                showRegionAreaDialog();
            } else {
                Alerts.showCustomAlert(this, getResources().getString(R.string.no_location_found_this_region), getResources().getColor(R.color.red));
            }
        });
        // Runs once per activity creation; after a failure the list stays null and there is no
        // retry.
        getRegions();
    }

    private void getRegions() {
        JsonObject jsonObject = new JsonObject();
        // The vendor id comes from preferences with a default of 0 and is sent as a string.
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        mApiService.getAllRegion(jsonObject).enqueue(new Callback<RegionDataResponse>() {
            @Override
            public void onResponse(Call<RegionDataResponse> call, Response<RegionDataResponse> response) {
                // Only success code 1 replaces the list; any other reply or an empty body leaves
                // it unchanged and shows nothing.
                if (response.body() != null && response.body().getSuccessCode() != null && response.body().getSuccessCode() == 1) {
                    mRegionList = response.body().getRegionList();
                }
            }

            @Override
            public void onFailure(Call<RegionDataResponse> call, Throwable t) {
                Alerts.showCustomAlert(Select_region_Activity.this, t.toString(), getResources().getColor(R.color.red));
            }
        });
    }

    private void getAreas(Integer regionId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        jsonObject.addProperty("region_id", regionId);
        mApiService.getAllRegionsArea(jsonObject).enqueue(new Callback<AllRegionAreaResponse>() {
            @Override
            public void onResponse(Call<AllRegionAreaResponse> call, Response<AllRegionAreaResponse> response) {
                // Drops replies for a region that is no longer selected. For example, if the user
                // picks region 3 and then region 5, a late reply for 3 has regionId 3, which does
                // not equal mRegionId 5, so it is ignored and cannot overwrite the list for 5.
                if (!regionId.equals(mRegionId)) {
                    return;
                }
                if (response.body() != null && response.body().getSuccessCode() != null && response.body().getSuccessCode() == 1) {
                    mAreaLists = response.body().getAreaList();
                }
            }

            @Override
            public void onFailure(Call<AllRegionAreaResponse> call, Throwable t) {
                // Failures are reported only for the current region, so a failed stale request
                // stays silent.
                if (regionId.equals(mRegionId)) {
                    Alerts.showCustomAlert(Select_region_Activity.this, t.toString(), getResources().getColor(R.color.red));
                }
            }
        });
    }

    /** A new region clears the area and loads the region's areas. */
    void showRegionDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.select_Region)
                .setAdapter(new RegionListAdapter(this, mRegionList), (dialog, which) -> {
                    edtRegion.setText(mRegionList.get(which).getRegioName());
                    // mRegionId must be set before getAreas is called, because the reply guard
                    // compares against it.
                    mRegionId = mRegionList.get(which).getId();
                    // Clears the old area so that an area belonging to the previous region is
                    // never kept with the new one.
                    edtAreaLocation.setText("");
                    mAreaID = null;
                    mAreaLists = null;
                    getAreas(mRegionId);
                })
                .show();
    }

    void showRegionAreaDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.select_Area_Location)
                .setAdapter(new RegionAreaListAdapter(this, mAreaLists), (dialog, which) -> {
                    edtAreaLocation.setText(mAreaLists.get(which).getAreaName());
                    // Only the id and the shown name are taken from the area; the list itself
                    // stays as it is.
                    mAreaID = mAreaLists.get(which).getId();
                })
                .show();
    }
}
