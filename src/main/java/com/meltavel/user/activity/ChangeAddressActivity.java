/*
 * Lists the customer's delivery addresses and either manages them or picks one for another screen,
 * depending on the ScreenName extra. onResume reloads the list through get_User_Addresses.
 * setApiPostResponse replaces mAddressList, saves it to the session and rebuilds
 * ChangeAddressAdapter. The adapter calls back onItemClick, DeleteAddress and onDataRefresh with
 * positions that index mAddressList. This means the list and the adapter must always be replaced
 * together.
 */
package com.meltavel.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.adapters.ChangeAddressAdapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.Others.CommonResponse;
import com.meltavel.user.models.getAddressesModel.Addresses_Main_Model;
import com.meltavel.user.models.getAddressesModel.GetAddresses_Model;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.AppController;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import retrofit2.Response;

/**
 * The customer's delivery addresses (getUserAddresses) in ChangeAddressAdapter. Opened from the
 * side menu (no ScreenName extra: "Drawer") it manages them: add, edit (Update_Address_Activity),
 * enable/disable, set default, delete. Opened with ScreenName "cart" or "subscription" a tap picks
 * the address for that screen (Session.getAddressInCart / Session.getAddressUpdate) and closes.
 */
public class ChangeAddressActivity extends AppCompatActivity implements ChangeAddressAdapter.OnItemClickListener, RetrofitPostDataListener {

    RecyclerView rvChangeAddress;
    TextView tvNoAdd;
    TextView txtAddNewAddress;
    TextView Tv_header_title;

    private Session mSession;
    private ApiService mApiService;
    private List<CustomerInfoResponse> customerList;
    /**
     * Replaced on every load. The positions the adapter reports index this list, so it must match
     * the adapter currently shown.
     */
    private List<GetAddresses_Model> mAddressList = new ArrayList<>();
    private ChangeAddressAdapter mAdapter;
    /**
     * Holds the ScreenName extra, or "Drawer" when the extra is missing. Only "cart" selects the
     * cart path in onItemClick; any other value uses the subscription update.
     */
    private String intentscreen_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_address);
        ButterKnife.bind(this);
        mSession = new Session(this);
        mApiService = RestClient.getClient().create(ApiService.class);
        customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), new ChangeAddressActivityCustomerListToken(this).getType());

        intentscreen_value = getIntent().getStringExtra("ScreenName");
        if (intentscreen_value == null) {
            intentscreen_value = "Drawer";
        }
        // The header shows the management title only for "Drawer"; "cart" and "subscription" both
        // get the select title.
        Tv_header_title.setText(intentscreen_value.equals("Drawer") ? getString(R.string.txt_address_new1) : getString(R.string.txt_select_address));
        rvChangeAddress.setLayoutManager(new LinearLayoutManager(this));
    }

    /** Loads the list each time, so an address added or edited in Update_Address_Activity shows. */
    @Override
    protected void onResume() {
        super.onResume();
        get_User_Addresses();
    }

    /** Bound to iv_back and txt_add_new_address. */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (view.getId() == R.id.txt_add_new_address) {
            Intent intent = new Intent(this, Update_Address_Activity.class);
            // check_values false opens Update_Address_Activity for a new address rather than an
            // edit.
            intent.putExtra("check_values", false);
            startActivity(intent);
        }
    }

    /**
     * The shared base body for the list and delete requests: the first customer entry's id and
     * token, plus the vendor id, which defaults to 0.
     */
    private JsonObject userObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        return jsonObject;
    }

    void get_User_Addresses() {
        if (Connectivity.isConnected(this)) {
            // The adapter registers itself for its own calls, so this screen registers again.
            Session.setRetrofit(this);
            AsyncProgressDialog.show(this);
            RetrofitPostCallBack.callRetrofit(mApiService.getUserAddresses(userObject()), "getUserAddresses", this);
        } else {
            AsyncProgressDialog.noInternetDialog(this);
        }
    }

    /** A tap on an enabled address when picking: the address goes to the screen that asked. */
    @Override
    public void onItemClick(int adapterPosition) {
        GetAddresses_Model model = mAddressList.get(adapterPosition);
        // The address text joins the address, city and state with ", ". For example, the parts
        // "a", "b" and "c" give "a, b, c". A null area id is sent as 0.
        String address = model.getAddress() + ", " + model.getCity() + ", " + model.getState();
        int areaId = model.getAreaId() == null ? 0 : model.getAreaId();
        // The chosen id is stored in AppController as a string before the address is handed to the
        // cart or subscription screen.
        AppController.mAddressId = String.valueOf(model.getId());
        if (intentscreen_value.equalsIgnoreCase("cart")) {
            Session.getAddressInCart(address, areaId, model.getId());
        } else {
            Session.getAddressUpdate(address, model.getId(), adapterPosition, areaId);
        }
        finish();
    }

    /** The adapter's confirmed delete. */
    @Override
    public void DeleteAddress(int adapterPosition) {
        // The delete is sent without the connectivity check that get_User_Addresses makes. A
        // successful answer then triggers a reload.
        JsonObject jsonObject = userObject();
        jsonObject.addProperty("address_id", mAddressList.get(adapterPosition).getId());
        Session.setRetrofit(this);
        AsyncProgressDialog.show(this);
        RetrofitPostCallBack.callRetrofit(mApiService.getDeleteAddress(jsonObject), "getDeleteAddress", this);
    }

    @Override
    public void onDataRefresh() {
        // Reloads the whole list whenever the adapter asks, so positions stay in line with the
        // server's data.
        get_User_Addresses();
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String type) {
        AsyncProgressDialog.dismiss();
        if (type.equalsIgnoreCase("getUserAddresses")) {
            Addresses_Main_Model model = (Addresses_Main_Model) response.body();
            // A null body stops here, after the dialog has already been dismissed, and leaves the
            // current list as it is.
            if (model == null) {
                return null;
            }
            if (model.getSuccessCode() == 1) {
                // A null list from a successful answer is treated as empty, so tvNoAdd shows and
                // the adapter has no rows.
                mAddressList = model.getData() != null ? model.getData() : new ArrayList<>();
                // Update_Address_Activity finds the address to edit by its position in this list.
                mSession.saveAddressInfo(this, mAddressList);
                mAdapter = new ChangeAddressAdapter(mAddressList, this, this, intentscreen_value);
                rvChangeAddress.setAdapter(mAdapter);
                tvNoAdd.setVisibility(mAddressList.isEmpty() ? View.VISIBLE : View.GONE);
            } else if (model.getMessageCode() != null && model.getMessageCode() == 1053) {
                Utils.invalidUser(this, mSession);
            } else {
                // The list and the adapter are cleared together, so no stale position can reach
                // onItemClick or DeleteAddress.
                mAddressList = new ArrayList<>();
                rvChangeAddress.setAdapter(null);
                tvNoAdd.setVisibility(View.VISIBLE);
            }
        } else if (type.equalsIgnoreCase("getDeleteAddress")) {
            CommonResponse model = (CommonResponse) response.body();
            if (model != null) {
                // The server's message is always shown, in the primary colour on success and in
                // red otherwise.
                Alerts.showCustomAlert(this, model.getMessageText(), getResources().getColor(model.getSuccessCode() == 1 ? R.color.colorPrimary : R.color.red));
                if (model.getSuccessCode() == 1) {
                    // Reloads after a delete. This rebuilds the adapter and re-saves the address
                    // info, so the deleted row's positions disappear.
                    get_User_Addresses();
                } else if (model.getSuccessCode() == 0 && model.getMessageCode() == 1053) {
                    Toast.makeText(this, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                    Utils.invalidUser(this, mSession);
                }
            }
        }
        return null;
    }
}
