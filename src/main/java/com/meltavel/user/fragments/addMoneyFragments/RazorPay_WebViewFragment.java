/*
 * Records a pending wallet top-up with the server and, once the server accepts it, opens the
 * payment gateway page for that transaction in a WebView. onCreateView builds the request from the
 * first stored customer, a fresh transaction id and the amount given to the constructor, then
 * sends it. setApiPostResponse takes the reply and does one of three things: it loads the gateway
 * page, hands an expired session to Utils.invalidUser, or shows the server's message. The
 * transaction id is kept in a field, so the page URL names the same transaction that was recorded.
 */
package com.meltavel.user.fragments.addMoneyFragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.List;

import retrofit2.Response;

/**
 * Adds money to the wallet through the RazorPay web page: records the pending transaction
 * (addtransaction), then opens the gateway page; RazorPay_WebViewFragmentClient moves on when the
 * page reaches the success or failure address.
 */
public class RazorPay_WebViewFragment extends Fragment implements RetrofitPostDataListener {

    /**
     * The gateway view set up in onCreateView; setApiPostResponse loads the payment page into it
     * after the transaction is accepted.
     */
    WebView getWebView;
    private final String amount;
    /**
     * Set once per onCreateView and read again when the reply arrives.
     */
    private String transaction_id;

    public RazorPay_WebViewFragment(String amount) {
        this.amount = amount;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gateway_webview, container, false);
        getWebView = view.findViewById(R.id.wv_gateway);
        getWebView.getSettings().setJavaScriptEnabled(true);
        // The client is attached before any page loads, so it sees every address the gateway page
        // moves to.
        getWebView.setWebViewClient(new RazorPay_WebViewFragmentClient(this));

        Session session = new Session(getActivity());
        // Reads the stored customer list, with the token object supplying its generic type for
        // Gson. At least one entry is expected, because the first entry's id and token
        // authenticate the call.
        List<CustomerInfoResponse> customerList = new Gson().fromJson(session.getPrefrences("CustomInfoList", "").toString(),
                new RazorPay_WebViewFragmentCustomerInfoToken(this).getType());
        // This same id goes into the gateway URL in setApiPostResponse, so both requests name one
        // transaction.
        transaction_id = Utils.random();
        JsonObject object = new JsonObject();
        object.addProperty("user_id", customerList.get(0).getId());
        object.addProperty("token", customerList.get(0).getToken());
        // When no vendor is stored the default 0 is used, so "0" is sent.
        object.addProperty(Constants.VENDOR_ID, session.getPrefrences(Constants.VENDOR_ID, 0).toString());
        object.addProperty("amount", amount);
        object.addProperty("payment_method", "rozar");
        object.addProperty("transaction_id", transaction_id);
        // Registers this fragment with Session as the reply listener before the call is started.
        Session.setRetrofit(this);
        RetrofitPostCallBack.callRetrofit(RestClient.getClient().create(ApiService.class).getAddTransection(object), "getAddTransection", getActivity());
        return view;
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String type) {
        // Ignores replies to other calls, empty replies, and a fragment no longer attached,
        // because the branches below need its activity and resources.
        if (!type.equals("getAddTransection") || response == null || response.body() == null || getActivity() == null) {
            return null;
        }
        SubscriptionStatusResponse model = (SubscriptionStatusResponse) response.body();
        if (model.getMessageCode() != null && model.getMessageCode() == 200) {
            // The success and failure addresses are encoded, so any ? or & inside them stays part
            // of the surl and furl values instead of splitting the query.
            getWebView.loadUrl(Constants.BASE_URL + "paymentGateway?transaction_id=" + transaction_id
                    + "&surl=" + Uri.encode(PayUMoneyWebViewFragment.SUCCESS_URL) + "&furl=" + Uri.encode(PayUMoneyWebViewFragment.FAILURE_URL));
        } else if (model.getSuccessCode() == 0 && model.getMessageCode() != null && model.getMessageCode() == 1053) {
            // Reached only when successCode is 0 and messageCode is 1053: the user sees the
            // session-expired notice and is passed to Utils.invalidUser.
            Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
            Utils.invalidUser(getActivity(), new Session(getActivity()));
        } else {
            // Any other reply, including one with no messageCode, shows the server's text in red.
            Alerts.showCustomAlert(getActivity(), model.getMessageText(), getResources().getColor(R.color.red));
        }
        // The result is null in every branch.
        return null;
    }
}
