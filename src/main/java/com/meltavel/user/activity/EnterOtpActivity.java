/*
 * onCreate starts the resend count-down. From then on one click handler dispatches to resendOtp or
 * verifyOtp, each posting a JSON body with the phone number from the "mobile" extra and the stored
 * vendor id. Both calls show a progress dialog and dismiss it first in either callback, and a
 * network failure shows the no-internet dialog. A successful resend clears the code field and
 * starts a fresh count-down. A successful check stores the returned customer list under
 * "CustomInfoList", which other screens read back, and closes this screen.
 */
package com.meltavel.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.models.newModels.AWS_Response;
import com.meltavel.user.models.responseVerificationOtp.VarificationResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;

import java.util.Locale;

import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second log-in screen: the code sent to the phone (extra "mobile"). The server checks it
 * (verificationOtp); the customer it answers with is kept in the session. A new customer (message
 * code 201) goes on to NewUserProfileActivity_Removed_location, a known one is logged in and goes
 * home. A new code can be asked for once the count-down has run out.
 */
public class EnterOtpActivity extends AppCompatActivity {

    /** Message code of a verificationOtp answer for a customer the server has just created. */
    static final int NEW_USER = 201;
    /**
     * Thirty seconds; the "00:%02d" label only fits waits under a minute.
     */
    private static final long RESEND_WAIT_MS = 30000;

    EditText pinFirstEdittext;
    TextView txtResendOtp;
    Button btnSubmit;
    ScrollView scrollView;
    TextView txtCountTime;
    LinearLayout llTimer;
    ImageView img_header;

    private Session mSession;
    private ApiService mApiService;
    private String mMobile;
    /**
     * Set in onCreate before anything can cancel it, and replaced on each successful resend.
     */
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_otp);
        ButterKnife.bind(this);
        mSession = new Session(this);
        mApiService = RestClient.getClient().create(ApiService.class);
        mMobile = getIntent().getStringExtra("mobile");
        startTimer();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so they no longer update the views of a destroyed screen.
        mTimer.cancel();
        super.onDestroy();
    }

    /** Hides the resend link until the wait is over, counting the seconds down. */
    private void startTimer() {
        llTimer.setVisibility(View.VISIBLE);
        // The resend link is hidden while counting, so a new code can be asked for only after
        // onFinish shows it again; a fresh timer therefore never overlaps a running one.
        txtResendOtp.setVisibility(View.GONE);
        mTimer = new CountDownTimer(RESEND_WAIT_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds by integer division: for example, 29999 ms left shows 00:29.
                // Locale.US keeps the digits ASCII.
                txtCountTime.setText(String.format(Locale.US, "00:%02d", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                llTimer.setVisibility(View.GONE);
                txtResendOtp.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /** Submit checks the code; the resend link asks for a new one. */
    public void onClick(View view) {
        // Connectivity is checked before either action, so nothing is sent offline.
        if (!Connectivity.isConnected(this)) {
            AsyncProgressDialog.noInternetDialog(this);
        } else if (view.getId() == R.id.txt_resend_otp) {
            // The resend branch comes before the empty-code check, so asking for a new code needs
            // nothing typed.
            resendOtp();
        } else if (pinFirstEdittext.getText().toString().trim().isEmpty()) {
            Alerts.showCustomAlert(this, getResources().getString(R.string.otp_enter), getResources().getColor(R.color.red));
        } else {
            verifyOtp(pinFirstEdittext.getText().toString().trim());
        }
    }

    private void resendOtp() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", mMobile);
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        AsyncProgressDialog.show(this);
        mApiService.getAWS_OTP_SEND(jsonObject).enqueue(new Callback<AWS_Response>() {
            @Override
            public void onResponse(Call<AWS_Response> call, Response<AWS_Response> response) {
                AsyncProgressDialog.dismiss();
                AWS_Response body = response.body();
                // A failed answer with a body shows its message; a null body only closes the
                // dialog.
                if (body != null && body.getSuccessCode() != null && body.getSuccessCode() == 1) {
                    Toast.makeText(EnterOtpActivity.this, body.getMessageText(), Toast.LENGTH_SHORT).show();
                    pinFirstEdittext.setText("");
                    // Restarting the count-down hides the link again for another thirty seconds.
                    startTimer();
                } else if (body != null) {
                    Alerts.showCustomAlert(EnterOtpActivity.this, body.getMessageText(), getResources().getColor(R.color.red));
                }
            }

            @Override
            public void onFailure(Call<AWS_Response> call, Throwable t) {
                AsyncProgressDialog.dismiss();
                AsyncProgressDialog.noInternetDialog(EnterOtpActivity.this);
            }
        });
    }

    private void verifyOtp(String otp) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", mMobile);
        jsonObject.addProperty("otp", otp);
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        // The device token saved under "RefreshedToken" is sent with the check.
        jsonObject.addProperty("device_token", mSession.getPrefrences("RefreshedToken", "").toString());
        AsyncProgressDialog.show(this);
        mApiService.getVarifcationData(jsonObject).enqueue(new Callback<VarificationResponse>() {
            @Override
            public void onResponse(Call<VarificationResponse> call, Response<VarificationResponse> response) {
                AsyncProgressDialog.dismiss();
                VarificationResponse body = response.body();
                if (body != null && body.getSuccessCode() != null && body.getSuccessCode() == 1) {
                    // Stored for both new and known customers; ContainerHistoryActivity and
                    // Edit_ItemsActivity read the first entry's id and token from this key.
                    mSession.setPrefrences("CustomInfoList", new Gson().toJson(body.getCustomerInfo()));
                    if (body.getMessageCode() != null && body.getMessageCode() == NEW_USER) {
                        // Logged in only once the profile is saved.
                        startActivity(new Intent(EnterOtpActivity.this, NewUserProfileActivity_Removed_location.class));
                    } else {
                        // Only a known customer is marked logged in here. Clearing the task drops
                        // the phone and code screens from the back stack.
                        mSession.setPrefrences("isLogin", true);
                        Intent intent = new Intent(EnterOtpActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    // Runs for both outcomes, so back from the profile screen does not return to
                    // the code screen.
                    finish();
                } else if (body != null) {
                    Alerts.showCustomAlert(EnterOtpActivity.this, body.getMessageText(), getResources().getColor(R.color.red));
                }
            }

            @Override
            public void onFailure(Call<VarificationResponse> call, Throwable t) {
                // Any transport failure is reported as having no internet, whatever its cause.
                AsyncProgressDialog.dismiss();
                AsyncProgressDialog.noInternetDialog(EnterOtpActivity.this);
            }
        });
    }
}
