/*
 * Changes the logged-in customer's password. changePassword checks the two fields and the stored
 * customer record before sending changePassword with the user id, token and vendor id. The answer
 * is handled in an inline Retrofit callback rather than through RetrofitPostCallBack. Success
 * closes the screen, code 1053 goes to Utils.invalidUser, and other failures show the server's
 * message.
 */
package com.meltavel.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.models.forgotpassword.ForgotPassword_Main_Response;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.List;

import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets a new password for the logged-in customer (changePassword); the customer logs in with it
 * afterwards where the store logs in with passwords.
 */
public class ChangePassword_Activity extends AppCompatActivity {

    private EditText edtNewPassword;
    private EditText edtConfirmPassword;
    private Session mSession;
    /**
     * Parsed once in onCreate from the "CustomInfoList" preference. Gson returns null for empty
     * input, which changePassword checks before sending.
     */
    private List<CustomerInfoResponse> customerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        edtNewPassword = findViewById(R.id.edt_new_password);
        edtConfirmPassword = findViewById(R.id.edt_confirm_password);
        mSession = new Session(this);
        customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), new ChangePassword_ActivityCustomerListToken(this).getType());
        findViewById(R.id.btn_change_password).setOnClickListener(v -> changePassword());
    }

    /** The back icon. */
    public void onClick(View view) {
        onBackPressed();
    }

    /**
     * The checks run in order: empty password, mismatch, no stored customer, no connection. For
     * example, "abc" and "abd" stop at the mismatch. The password is not trimmed, so " abc" and
     * "abc" count as different.
     */
    private void changePassword() {
        String password = edtNewPassword.getText().toString();
        if (password.isEmpty()) {
            Alerts.showCustomAlert(this, getResources().getString(R.string.login_enter_password), getResources().getColor(R.color.red));
        } else if (!password.equals(edtConfirmPassword.getText().toString())) {
            Alerts.showCustomAlert(this, getResources().getString(R.string.change_password_mismatch), getResources().getColor(R.color.red));
        } else if (customerList == null || customerList.isEmpty()) {
            Alerts.showCustomAlert(this, getResources().getString(R.string.txt_session_expired), getResources().getColor(R.color.red));
        } else if (!Connectivity.isConnected(this)) {
            AsyncProgressDialog.noInternetDialog(this);
        } else {
            // The user id and token come from the first customer entry. The vendor id defaults to
            // 0 and is sent as a string.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("user_id", customerList.get(0).getId());
            jsonObject.addProperty("token", customerList.get(0).getToken());
            jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
            jsonObject.addProperty("password", password);
            AsyncProgressDialog.show(this);
            // The call is made inline with its own callback. Each outcome dismisses the progress
            // dialog shown just above.
            RestClient.getClient().create(ApiService.class).changePassword(jsonObject).enqueue(new Callback<ForgotPassword_Main_Response>() {
                @Override
                public void onResponse(Call<ForgotPassword_Main_Response> call, Response<ForgotPassword_Main_Response> response) {
                    AsyncProgressDialog.dismiss();
                    ForgotPassword_Main_Response body = response.body();
                    // A null body ends the handling silently once the dialog is gone.
                    if (body == null) {
                        return;
                    }
                    // The success code is boxed, so it is checked for null before being compared
                    // with 1.
                    if (body.getSuccessCode() != null && body.getSuccessCode() == 1) {
                        Toast.makeText(ChangePassword_Activity.this, body.getMessageText(), Toast.LENGTH_SHORT).show();
                        finish();
                    } else if (body.getMessageCode() != null && body.getMessageCode() == 1053) {
                        // Code 1053 shows a session_expired toast and then hands over to
                        // Utils.invalidUser.
                        Toast.makeText(ChangePassword_Activity.this, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                        Utils.invalidUser(ChangePassword_Activity.this, mSession);
                    } else {
                        Alerts.showCustomAlert(ChangePassword_Activity.this, body.getMessageText(), getResources().getColor(R.color.red));
                    }
                }

                @Override
                public void onFailure(Call<ForgotPassword_Main_Response> call, Throwable t) {
                    // Any failure, whatever its cause, is reported with the no-internet dialog.
                    AsyncProgressDialog.dismiss();
                    AsyncProgressDialog.noInternetDialog(ChangePassword_Activity.this);
                }
            });
        }
    }
}
