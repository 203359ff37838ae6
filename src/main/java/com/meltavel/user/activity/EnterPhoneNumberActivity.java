/*
 * onCreate reads the stored master configuration once to choose between code log-in and password
 * log-in. One click handler serves both the next button and the forgot-password link. The code
 * path ends here by opening EnterOtpActivity with the number. The password path ends like a known
 * customer's code check: it stores the customer list, marks the session logged in and restarts
 * MainActivity as the only screen. The forgot-password path chains usernameValidate and then
 * forgot_Password, with one progress dialog spanning both, and every call posts a JSON body
 * carrying the stored vendor id.
 */
package com.meltavel.user.activity;

import android.content.Intent;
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
import com.meltavel.user.models.forgotpassword.ForgotPassword_Main_Response;
import com.meltavel.user.models.masteconfig.MasterConfigurationPojo;
import com.meltavel.user.models.newModels.AWS_Response;
import com.meltavel.user.models.responseVerificationOtp.VarificationResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First log-in screen (menu Login, or the log-in popup): the customer's phone number. The server
 * sends a code to it (customerOptVerification) and EnterOtpActivity checks the code. When the
 * store's settings log in with passwords (login_preference "password"), the number and a password
 * log in at once (login), and "Forgot password?" checks the user name (usernameValidate) and has a
 * reset link sent (genrateForgotLink).
 */
public class EnterPhoneNumberActivity extends AppCompatActivity implements View.OnClickListener {

    EditText edtPhoneNumber;
    EditText edtPassword;
    LinearLayout llPassword;
    TextView txtForgotPassword;
    Button btnNext;

    private Session mSession;
    private ApiService mApiService;
    /**
     * True only when the stored configuration has settings whose login_preference equals
     * "password", ignoring case; a missing or unparsed configuration means code log-in.
     */
    private boolean mPasswordLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_phone_number);
        edtPhoneNumber = findViewById(R.id.edt_phone_number);
        edtPassword = findViewById(R.id.edt_password);
        llPassword = findViewById(R.id.ll_password);
        txtForgotPassword = findViewById(R.id.txt_forgot_password);
        btnNext = findViewById(R.id.btn_next);

        mSession = new Session(this);
        mApiService = RestClient.getClient().create(ApiService.class);

        // Parsed once here, so a change to the stored configuration takes effect only when this
        // screen is created again.
        MasterConfigurationPojo config = new Gson().fromJson(mSession.getPrefrences(Constants.MASTER_CONFIG, "").toString(), MasterConfigurationPojo.class);
        mPasswordLogin = config != null && config.settings != null && "password".equalsIgnoreCase(config.settings.login_preference);
        // The password row is shown only in password mode; in code mode its field is never read.
        llPassword.setVisibility(mPasswordLogin ? View.VISIBLE : View.GONE);

        btnNext.setOnClickListener(this);
        txtForgotPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String phone = edtPhoneNumber.getText().toString().trim();
        // The number is checked first on every click, the forgot-password link included, since it
        // is also the user name.
        if (phone.isEmpty()) {
            Alerts.showCustomAlert(this, getResources().getString(R.string.login_enter_phone), getResources().getColor(R.color.red));
            return;
        }
        // Offline, no request starts, so the progress dialog is never opened.
        if (!Connectivity.isConnected(this)) {
            AsyncProgressDialog.noInternetDialog(this);
            return;
        }
        // The forgot-password link is dispatched before the mode checks, so it is handled the same
        // whichever mode is set.
        if (view.getId() == R.id.txt_forgot_password) {
            validateUsername(phone);
        } else if (!mPasswordLogin) {
            sendOtp(phone);
        } else if (edtPassword.getText().toString().isEmpty()) {
            Alerts.showCustomAlert(this, getResources().getString(R.string.login_enter_password), getResources().getColor(R.color.red));
        } else {
            login(phone, edtPassword.getText().toString());
        }
    }

    /** Has the server send a code to the phone, then opens the code screen for that number. */
    private void sendOtp(final String phone) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", phone);
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        AsyncProgressDialog.show(this);
        mApiService.getAWS_OTP_SEND(jsonObject).enqueue(new Callback<AWS_Response>() {
            @Override
            public void onResponse(Call<AWS_Response> call, Response<AWS_Response> response) {
                AsyncProgressDialog.dismiss();
                AWS_Response body = response.body();
                if (body != null && body.getSuccessCode() != null && body.getSuccessCode() == 1) {
                    // The number goes along as the "mobile" extra, which EnterOtpActivity reuses
                    // for resending and checking the code.
                    startActivity(new Intent(EnterPhoneNumberActivity.this, EnterOtpActivity.class).putExtra("mobile", phone));
                } else if (body != null) {
                    // A failed answer shows the server's message and stays on this screen; a null
                    // body shows nothing.
                    Alerts.showCustomAlert(EnterPhoneNumberActivity.this, body.getMessageText(), getResources().getColor(R.color.red));
                }
            }

            @Override
            public void onFailure(Call<AWS_Response> call, Throwable t) {
                AsyncProgressDialog.dismiss();
                AsyncProgressDialog.noInternetDialog(EnterPhoneNumberActivity.this);
            }
        });
    }

    /** Logs in with the number and password; the customer is then kept in the session. */
    private void login(String phone, String password) {
        JsonObject jsonObject = new JsonObject();
        // The phone number is sent as the "username" field.
        jsonObject.addProperty("username", phone);
        jsonObject.addProperty("password", password);
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        jsonObject.addProperty("device_token", mSession.getPrefrences("RefreshedToken", "").toString());
        AsyncProgressDialog.show(this);
        mApiService.getVarifcationData_Login(jsonObject).enqueue(new Callback<VarificationResponse>() {
            @Override
            public void onResponse(Call<VarificationResponse> call, Response<VarificationResponse> response) {
                AsyncProgressDialog.dismiss();
                VarificationResponse body = response.body();
                if (body != null && body.getSuccessCode() != null && body.getSuccessCode() == 1) {
                    // Unlike the code check, there is no new-customer branch here: any success
                    // stores the customer list and sets isLogin.
                    mSession.setPrefrences("CustomInfoList", new Gson().toJson(body.getCustomerInfo()));
                    mSession.setPrefrences("isLogin", true);
                    Intent intent = new Intent(EnterPhoneNumberActivity.this, MainActivity.class);
                    // Clearing the task leaves MainActivity as the only screen, so back cannot
                    // return to the log-in.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else if (body != null) {
                    Alerts.showCustomAlert(EnterPhoneNumberActivity.this, body.getMessageText(), getResources().getColor(R.color.red));
                }
            }

            @Override
            public void onFailure(Call<VarificationResponse> call, Throwable t) {
                AsyncProgressDialog.dismiss();
                AsyncProgressDialog.noInternetDialog(EnterPhoneNumberActivity.this);
            }
        });
    }

    /** Checks that the user name is known, then asks for the reset link. */
    private void validateUsername(final String phone) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("username", phone);
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        AsyncProgressDialog.show(this);
        mApiService.usernameValidate(jsonObject).enqueue(new Callback<ForgotPassword_Main_Response>() {
            @Override
            public void onResponse(Call<ForgotPassword_Main_Response> call, Response<ForgotPassword_Main_Response> response) {
                ForgotPassword_Main_Response body = response.body();
                if (body != null && body.getSuccessCode() != null && body.getSuccessCode() == 1) {
                    // The dialog stays open on success and sendForgotLink dismisses it when the
                    // second call ends. The same body, with the user name and vendor id, is sent
                    // again.
                    sendForgotLink(jsonObject);
                } else {
                    // Any other answer ends the chain here, so the dialog is dismissed now; a null
                    // body shows nothing further.
                    AsyncProgressDialog.dismiss();
                    if (body != null) {
                        Alerts.showCustomAlert(EnterPhoneNumberActivity.this, body.getMessageText(), getResources().getColor(R.color.red));
                    }
                }
            }

            @Override
            public void onFailure(Call<ForgotPassword_Main_Response> call, Throwable t) {
                AsyncProgressDialog.dismiss();
                AsyncProgressDialog.noInternetDialog(EnterPhoneNumberActivity.this);
            }
        });
    }

    /**
     * Expects the progress dialog still open from validateUsername and the body built there.
     */
    private void sendForgotLink(JsonObject jsonObject) {
        mApiService.forgot_Password(jsonObject).enqueue(new Callback<ForgotPassword_Main_Response>() {
            @Override
            public void onResponse(Call<ForgotPassword_Main_Response> call, Response<ForgotPassword_Main_Response> response) {
                AsyncProgressDialog.dismiss();
                ForgotPassword_Main_Response body = response.body();
                if (body != null) {
                    boolean sent = body.getSuccessCode() != null && body.getSuccessCode() == 1;
                    // The server's message is shown either way: in the primary colour when the
                    // link was sent (success code 1), and in red otherwise.
                    Alerts.showCustomAlert(EnterPhoneNumberActivity.this, body.getMessageText(), getResources().getColor(sent ? R.color.colorPrimary : R.color.red));
                }
            }

            @Override
            public void onFailure(Call<ForgotPassword_Main_Response> call, Throwable t) {
                AsyncProgressDialog.dismiss();
                // As in the other calls, any transport failure is shown as the no-internet dialog.
                AsyncProgressDialog.noInternetDialog(EnterPhoneNumberActivity.this);
            }
        });
    }
}
