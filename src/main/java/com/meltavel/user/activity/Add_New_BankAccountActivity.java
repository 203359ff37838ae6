/*
 * Verifies and then saves a new bank account for FastPay direct debit. Verify, Submit and Skip
 * each build the same request from the three text fields and the stored customer record, and send
 * it through callApi with a type tag. setApiPostResponse uses that tag to pick the branch for the
 * answer. A passed check shows the bank and branch and reveals Submit; a failed check hides them
 * and offers Skip, which submits with skip "1". A successful submit sets
 * Constants.Bank_Detail_status to 1 and closes the screen.
 */
package com.meltavel.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.BankDetails_Model.AddBankDetail_Model;
import com.meltavel.user.models.BankDetails_Model.BankDetail_Verify_Model;
import com.meltavel.user.models.BankDetails_Model.UpdatedInfo;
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
 * Adds a bank account for FastPay direct debit: the holder's name, account number and sort code
 * are first verified (verifyBankDetailsApi, which names the bank and branch), then submitted
 * (addBankAccount). When the check fails the user may still submit them unverified (Skip,
 * Add_New_BankAccountActivitySkipClick).
 */
public class Add_New_BankAccountActivity extends AppCompatActivity implements RetrofitPostDataListener {

    /**
     * Bound by id in onCreate, so each of these is null until setContentView and the findViewById
     * calls have run.
     */
    EditText edtAccountHolderName;
    EditText edtAccountNumber;
    EditText edtSortCode;
    Button btnVerify;
    LinearLayout llBankDetails;
    TextView txtBankName;
    TextView txtBranchName;
    Button btnSubmit;
    TextView tvSkip;

    private Session mSession;
    private ApiService mApiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_bank_account);
        edtAccountHolderName = findViewById(R.id.edt_account_holder_name);
        edtAccountNumber = findViewById(R.id.edt_account_number);
        edtSortCode = findViewById(R.id.edt_sort_code);
        btnVerify = findViewById(R.id.btn_verify);
        llBankDetails = findViewById(R.id.ll_bank_details);
        txtBankName = findViewById(R.id.txt_bank_name);
        txtBranchName = findViewById(R.id.txt_branch_name);
        btnSubmit = findViewById(R.id.btn_submit);
        tvSkip = findViewById(R.id.tv_skip);

        // Both are created once here and used for every request the screen sends.
        mSession = new Session(this);
        mApiService = RestClient.getClient().create(ApiService.class);

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        btnVerify.setOnClickListener(v -> Call_Verify_Data());
        // The Submit button always sends skip "0"; only the Skip link sends "1", through
        // Add_New_BankAccountActivitySkipClick.
        btnSubmit.setOnClickListener(v -> Call_Submit_Data("0"));
        tvSkip.setOnClickListener(new Add_New_BankAccountActivitySkipClick(this));
    }

    /** The three fields, or null after telling the user which one is empty. */
    private JsonObject bankObject(List<CustomerInfoResponse> customerList) {
        // The fields are checked in order, and only the first empty one is reported. For example,
        // a blank holder name and a blank account number give only account_enter_holder_name. A
        // field of spaces counts as empty because it is trimmed first.
        String message = null;
        if (edtAccountHolderName.getText().toString().trim().isEmpty()) {
            message = getString(R.string.account_enter_holder_name);
        } else if (edtAccountNumber.getText().toString().trim().isEmpty()) {
            message = getString(R.string.account_enter_account_number);
        } else if (edtSortCode.getText().toString().trim().isEmpty()) {
            message = getString(R.string.account_enter_sort_code);
        }
        if (message != null) {
            Alerts.showCustomAlert(this, message, getResources().getColor(R.color.red));
            return null;
        }
        JsonObject jsonObject = new JsonObject();
        // The user id and token come from the first entry of the stored customer list. The vendor
        // id is read from preferences with 0 as the default and is sent as a string.
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        jsonObject.addProperty("account_holder_name", edtAccountHolderName.getText().toString().trim());
        jsonObject.addProperty("account_number", edtAccountNumber.getText().toString().trim());
        jsonObject.addProperty("sort_code", edtSortCode.getText().toString().trim());
        return jsonObject;
    }

    private void Call_Verify_Data() {
        // The stored customer list is parsed again from the "CustomInfoList" preference on every
        // tap, so it always reflects the current session.
        List<CustomerInfoResponse> customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), new Add_New_BankAccountActivityVerifyCustomerListToken(this).getType());
        JsonObject jsonObject = bankObject(customerList);
        if (jsonObject != null) {
            callApi(mApiService.get_verifyBankDetailsApi(jsonObject), "get_verifyBankDetailsApi");
        }
    }

    /** skip "1" submits details that failed the check, as they were entered. */
    private void Call_Submit_Data(String skip) {
        List<CustomerInfoResponse> customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), new Add_New_BankAccountActivitySubmitCustomerListToken(this).getType());
        JsonObject jsonObject = bankObject(customerList);
        if (jsonObject != null) {
            // The skip flag is added only after validation has passed, so the verify and submit
            // bodies differ only by this property.
            jsonObject.addProperty("skip", skip);
            callApi(mApiService.get_Submit_Bank_Detail(jsonObject), "get_Submit_Bank_Detail");
        }
    }

    void Call_Submit_Data_with_Skip() {
        Call_Submit_Data("1");
    }

    /**
     * The type string is passed through to RetrofitPostCallBack and comes back in
     * setApiPostResponse to select the branch. With no connection, only the no-internet dialog is
     * shown and no request is made.
     */
    private <T> void callApi(retrofit2.Call<T> call, String type) {
        if (Connectivity.isConnected(this)) {
            Session.setRetrofit(this);
            AsyncProgressDialog.show(this);
            RetrofitPostCallBack.callRetrofit(call, type, this);
        } else {
            AsyncProgressDialog.noInternetDialog(this);
        }
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String type) {
        // The progress dialog is dismissed before any branch runs, including a null body, which
        // falls through every branch.
        AsyncProgressDialog.dismiss();
        if (type.equalsIgnoreCase("get_verifyBankDetailsApi") && response.body() != null) {
            BankDetail_Verify_Model model = (BankDetail_Verify_Model) response.body();
            UpdatedInfo info = model.getUpdatedInfo();
            // A check counts as passed only when the success code is 1 and bank details are
            // returned. Otherwise the code goes on to the 1053 case or the error branch.
            if (model.getSuccessCode() == 1 && info != null) {
                txtBankName.setText(info.getBank());
                txtBranchName.setText(info.getBranch());
                llBankDetails.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.VISIBLE);
                tvSkip.setVisibility(View.GONE);
            } else if (model.getMessageCode() != null && model.getMessageCode() == 1053) {
                Utils.invalidUser(this, mSession);
            } else {
                // A failed check hides the bank details and Submit and shows Skip, so the user can
                // still send the details unverified.
                Alerts.showCustomAlert(this, model.getMessageText(), getResources().getColor(R.color.red));
                llBankDetails.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
                tvSkip.setVisibility(View.VISIBLE);
            }
        } else if (type.equalsIgnoreCase("get_Submit_Bank_Detail") && response.body() != null) {
            AddBankDetail_Model model = (AddBankDetail_Model) response.body();
            if (model.getSuccessCode() == 1) {
                // The status is set before finish, so the payment and subscription screens see an
                // account at once. Bank_ListingActivity also reloads its list in onResume.
                Constants.Bank_Detail_status = 1;
                Alerts.showCustomAlert(this, model.getMessageText(), getResources().getColor(R.color.colorPrimary));
                finish();
            } else if (model.getMessageCode() != null && model.getMessageCode() == 1053) {
                Utils.invalidUser(this, mSession);
            } else {
                Alerts.showCustomAlert(this, model.getMessageText(), getResources().getColor(R.color.red));
            }
        }
        // Returns null in every case.
        return null;
    }
}
