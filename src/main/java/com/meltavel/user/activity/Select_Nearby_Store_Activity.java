/*
 * onCreate binds its views by id, clears the store-clicked flag and posts the chosen place's
 * latitude and longitude. That answer, and the answer to any later branch switch, arrive in
 * setApiPostResponse, which tells them apart by tag. A found list feeds Nearby_store_adapter, and
 * an empty one shows the no-store text. A successful switch saves the new vendor id and restarts
 * through Splash_Activity_new, while a "TimeOut" tag shows the no-internet dialog.
 */
package com.meltavel.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltavel.user.R;
import com.meltavel.user.adapters.Nearby_store_adapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.Select_Nearby_Store.Select_nearbystore_Main;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Response;

/**
 * Lists the stores near the place chosen on Store_Location_Activity (Nearby_store_adapter). The
 * confirm button (StoreSelectClickListener) restarts a guest through the splash screen with the
 * tapped store, or switches a logged-in user's branch on the server (Call_API_Switch_Branch).
 */
public class Select_Nearby_Store_Activity extends AppCompatActivity implements RetrofitPostDataListener {

    ImageView ivBack;
    TextView txtSelectedLocation;
    TextView txtChangeLocation;
    RecyclerView rvNearbyStores;
    TextView txtNoStore;
    Button btnSelectStore;
    Session mSession;
    ApiService mApiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_nearby_store);
        ivBack = findViewById(R.id.iv_back);
        txtSelectedLocation = findViewById(R.id.txt_selected_location);
        txtChangeLocation = findViewById(R.id.txt_change_location);
        rvNearbyStores = findViewById(R.id.rv_nearby_stores);
        txtNoStore = findViewById(R.id.txt_no_store);
        btnSelectStore = findViewById(R.id.btn_select_store);

        mSession = new Session(this);
        mApiService = RestClient.getClient().create(ApiService.class);
        // Nothing is chosen on this screen yet.
        Constants.bolean_to_check_store_clicked = false;

        // The place's text address arrives in the "address" extra, next to its "lat" and "lng".
        txtSelectedLocation.setText(getIntent().getStringExtra("address"));
        rvNearbyStores.setLayoutManager(new LinearLayoutManager(this));
        ivBack.setOnClickListener(new BackClickListener(this));
        txtChangeLocation.setOnClickListener(new StoreLocationClickListener(this));
        btnSelectStore.setOnClickListener(new StoreSelectClickListener(this));

        // Registering before the request makes this screen the receiver of its answer; the
        // progress dialog shown here is closed in setApiPostResponse, whatever the answer.
        Session.setRetrofit(this);
        AsyncProgressDialog.show(this);
        JsonObject object = new JsonObject();
        // Coordinates are sent as text: a missing extra becomes 0 and is sent as "0.0".
        object.addProperty("latitude", String.valueOf(getIntent().getDoubleExtra("lat", 0)));
        object.addProperty("longitude", String.valueOf(getIntent().getDoubleExtra("lng", 0)));
        // The nearby-store call uses the tag "getBranches", which is the name setApiPostResponse
        // looks for.
        RetrofitPostCallBack.callRetrofit(mApiService.getNearby_store(object), "getBranches", this);
    }

    /**
     * Moves the logged-in user to the store tapped in the list (Constants.switched_vendor_id).
     */
    void Call_API_Switch_Branch() {
        Session.setRetrofit(this);
        Type type = new TypeToken<List<CustomerInfoResponse>>() {}.getType();
        // The first entry of the stored customer list supplies the id and token. The target store
        // is read from Constants.switched_vendor_id when the call is made.
        List<CustomerInfoResponse> customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);
        JsonObject object = new JsonObject();
        object.addProperty("user_id", customerList.get(0).getId());
        object.addProperty("token", customerList.get(0).getToken());
        // The vendor id is sent as text under the same key that other requests use for the user's
        // store.
        object.addProperty(Constants.VENDOR_ID, String.valueOf(Constants.switched_vendor_id));
        RetrofitPostCallBack.callRetrofit(mApiService.get_switchBranch(object), "switchBranch", this);
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String type) {
        AsyncProgressDialog.dismiss();
        if (type.equalsIgnoreCase("getBranches")) {
            Select_nearbystore_Main nearbyStores = (Select_nearbystore_Main) response.body();
            // A null body, a null data list and an empty list all end with the list hidden and the
            // no-store text shown.
            if (nearbyStores != null && nearbyStores.getData() != null && nearbyStores.getData().size() > 0) {
                rvNearbyStores.setAdapter(new Nearby_store_adapter(this, nearbyStores.getData()));
                rvNearbyStores.setVisibility(View.VISIBLE);
                txtNoStore.setVisibility(View.GONE);
            } else {
                rvNearbyStores.setVisibility(View.GONE);
                txtNoStore.setVisibility(View.VISIBLE);
            }
        } else if (type.equalsIgnoreCase("switchBranch")) {
            Select_nearbystore_Main switched = (Select_nearbystore_Main) response.body();
            // Success code 1 saves the new store under the VENDOR_ID preference that other
            // requests send, closes this screen and restarts from the splash screen. Code 0 with
            // message 1053 is an expired session and logs out. Any other answer shows the server's
            // message, and a null body shows nothing.
            if (switched != null && switched.getSuccessCode() != null && switched.getSuccessCode() == 1) {
                mSession.setPrefrences(Constants.VENDOR_ID, Constants.switched_vendor_id);
                finish();
                startActivity(new Intent(this, Splash_Activity_new.class));
            } else if (switched != null && switched.getSuccessCode() != null && switched.getSuccessCode() == 0
                    && switched.getMessageCode() != null && switched.getMessageCode() == 1053) {
                Toast.makeText(this, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(this, mSession);
            } else if (switched != null) {
                Alerts.showCustomAlert(this, switched.getMessageText(), getResources().getColor(R.color.red));
            }
        } else if (type.equalsIgnoreCase("TimeOut")) {
            AsyncProgressDialog.noInternetDialog(this);
        }
        return null;
    }
}
