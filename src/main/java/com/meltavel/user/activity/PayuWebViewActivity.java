/*
 * Runs a wallet top-up. onCreate builds a request from the stored customer, the two extras and a
 * random transaction id, then posts it. setApiPostResponse, the listener callback, either loads
 * the gateway page for that same id or handles the refusal. The transaction id is the only link
 * between the recorded transaction and the loaded page, so it is created before the request and
 * reused in the URL. The web client is installed before any page loads, so it sees every
 * navigation.
 */
package com.meltavel.user.activity;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.getSubsStausResponse.SubscriptionStatusResponse;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.List;

import butterknife.ButterKnife;
import retrofit2.Response;

/**
 * Adds money to the wallet through a payment gateway's web page. It records the pending
 * transaction with the server (addtransaction), then opens the gateway page in wvPayu; the page
 * ends at the success or failure address, which PayuWebViewActivityWebClient watches. Extras:
 * "amount" and "payment_method" (the gateway).
 */
public class PayuWebViewActivity extends AppCompatActivity implements RetrofitPostDataListener {

    /** Where the gateway page returns after a payment, and after a failed one. */
    static final String SUCCESS_URL = "https://app.shop.example/customer-api/success";
    /**
     * Both return addresses are URI-encoded before being added as query parameters, so their own
     * colons and slashes survive.
     */
    static final String FAILURE_URL = "https://app.shop.example/customer-api/failure";

    WebView wvPayu;

    List<CustomerInfoResponse> customerList;
    /**
     * Generated once in onCreate, so recreating the activity records a new transaction under a new
     * id.
     */
    String transaction_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payu_webview);
        ButterKnife.bind(this);
        findViewById(R.id.iv_back_button).setOnClickListener(new PayuWebViewActivityBackClickListener(this));
        Session session = new Session(this);
        customerList = new Gson().fromJson(session.getPrefrences("CustomInfoList", "").toString(),
                new PayuWebViewActivityWalletTypeToken(this).getType());
        wvPayu.getSettings().setJavaScriptEnabled(true);
        wvPayu.setWebViewClient(new PayuWebViewActivityWebClient(this));

        transaction_id = Utils.random();
        JsonObject object = new JsonObject();
        object.addProperty("user_id", customerList.get(0).getId());
        object.addProperty("token", customerList.get(0).getToken());
        object.addProperty(Constants.VENDOR_ID, session.getPrefrences(Constants.VENDOR_ID, 0).toString());
        object.addProperty("amount", getIntent().getStringExtra("amount"));
        object.addProperty("payment_method", getIntent().getStringExtra("payment_method"));
        object.addProperty("transaction_id", transaction_id);
        AsyncProgressDialog.show(this);
        // Registers this activity with Session before the call. The answer comes back in
        // setApiPostResponse tagged "getAddTransection".
        Session.setRetrofit(this);
        RetrofitPostCallBack.callRetrofit(RestClient.getClient().create(ApiService.class).getAddTransection(object), "getAddTransection", this);
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String type) {
        AsyncProgressDialog.dismiss();
        // Any other tag, a missing response or a missing body is ignored once the dialog is
        // closed; the method always returns null.
        if (!type.equals("getAddTransection") || response == null || response.body() == null) {
            return null;
        }
        SubscriptionStatusResponse model = (SubscriptionStatusResponse) response.body();
        // Only message code 200 loads the page. The URL is BASE_URL plus paymentGateway, the
        // transaction id, and both encoded return addresses as surl and furl.
        if (model.getMessageCode() != null && model.getMessageCode() == 200) {
            wvPayu.loadUrl(Constants.BASE_URL + "paymentGateway?transaction_id=" + transaction_id
                    + "&surl=" + Uri.encode(SUCCESS_URL) + "&furl=" + Uri.encode(FAILURE_URL));
        } else if (model.getSuccessCode() == 0 && model.getMessageCode() != null && model.getMessageCode() == 1053) {
            Toast.makeText(this, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
            Utils.invalidUser(this, new Session(this));
        } else {
            // Any other answer shows the server text and closes the screen without opening the
            // payment page.
            Alerts.showCustomAlert(this, model.getMessageText(), getResources().getColor(R.color.red));
            finish();
        }
        return null;
    }
}
