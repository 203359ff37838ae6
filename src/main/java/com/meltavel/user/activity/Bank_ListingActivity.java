/*
 * Shows the customer's FastPay bank accounts and records whether one exists. onCreate wires the
 * views and parses the stored customer list once. onResume reloads the list on every visit, which
 * includes the return from Add_New_BankAccountActivity. setApiPostResponse fills
 * BankDetail_ListAdapter and sets Constants.Bank_Detail_status from the server's answer.
 */
package com.meltavel.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.adapters.BankDetail_ListAdapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.BankDetails_Model.BankDetail_MainResponse_Model;
import com.meltavel.user.models.BankDetails_Model.BankList_Model;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The customer's bank accounts for FastPay direct debit (viewBankAccounts) in
 * BankDetail_ListAdapter; whether one exists is kept in Constants.Bank_Detail_status for the
 * payment and subscription screens. Add opens Add_New_BankAccountActivity.
 */
public class Bank_ListingActivity extends AppCompatActivity implements RetrofitPostDataListener {

    RecyclerView rvBankList;
    TextView tvNoData;

    private Session mSession;
    private ApiService mApiService;
    /**
     * Parsed once in onCreate and reused by every reload. The first entry supplies the user id and
     * token.
     */
    private List<CustomerInfoResponse> customerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_listing);
        rvBankList = findViewById(R.id.rv_bank_list);
        tvNoData = findViewById(R.id.tv_no_data);
        rvBankList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.txt_add_bank_account).setOnClickListener(v -> startActivity(new Intent(this, Add_New_BankAccountActivity.class)));

        mSession = new Session(this);
        mApiService = RestClient.getClient().create(ApiService.class);
        customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), new Bank_ListingActivityCustomerListToken(this).getType());
    }

    /** Loads the list each time, so an account added in Add_New_BankAccountActivity shows. */
    @Override
    protected void onResume() {
        super.onResume();
        get_Bank_List();
    }

    /**
     * Builds the request body from the first customer entry and the vendor id, which defaults to
     * 0. The request is sent only when connected; otherwise the no-internet dialog is shown.
     */
    private void get_Bank_List() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(this)) {
            Session.setRetrofit(this);
            AsyncProgressDialog.show(this);
            RetrofitPostCallBack.callRetrofit(mApiService.getBank_List(jsonObject), "getBank_List", this);
        } else {
            AsyncProgressDialog.noInternetDialog(this);
        }
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String type) {
        // The dialog is dismissed first, even when the body is null and no branch runs.
        AsyncProgressDialog.dismiss();
        if (type.equalsIgnoreCase("getBank_List") && response.body() != null) {
            BankDetail_MainResponse_Model model = (BankDetail_MainResponse_Model) response.body();
            if (model.getSuccessCode() == 1) {
                // The server's flag overwrites the shared status on every successful load, so it
                // also clears a value set earlier by Add_New_BankAccountActivity.
                Constants.Bank_Detail_status = model.getIsAccountExist();
                // A null list is treated as empty. For example, a success with no data gives an
                // empty adapter and shows tvNoData.
                List<BankList_Model> list = model.getDate() != null ? model.getDate() : new ArrayList<>();
                // A new adapter is built on each load instead of updating the old one.
                rvBankList.setAdapter(new BankDetail_ListAdapter(this, list));
                tvNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            } else if (model.getMessageCode() != null && model.getMessageCode() == 1053) {
                Utils.invalidUser(this, mSession);
            } else {
                // Any other failure shows the empty message but leaves the last adapter and
                // Bank_Detail_status unchanged.
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
        return null;
    }
}
