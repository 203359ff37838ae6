/*
 * Redeems a coupon code into the wallet. The redeem button calls redeem_Coupon, which rejects an
 * empty code, posts the code with the first stored customer and vendor id, and registers this
 * fragment to receive the "reedemcoupon" reply. setApiPostResponse then shows the server's
 * message, moves to the wallet transactions screen on success, or ends the session on 1053.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.meltavel.user.fragments.AllTransectionFragment.AllTransactionsMainFragment;
import com.meltavel.user.models.Others.CommonResponse;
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
 * Redeems a wallet coupon (reedemcoupon): the server credits the coupon's value to the wallet,
 * and the transactions screen follows.
 */
public class CouponFragment extends Fragment implements RetrofitPostDataListener {

    private EditText Edtxt_coupon_code;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        Edtxt_coupon_code = view.findViewById(R.id.Edtxt_coupon_code);
        view.findViewById(R.id.Btn_redeem).setOnClickListener(v -> redeem_Coupon());
        return view;
    }

    private void redeem_Coupon() {
        // Spaces are trimmed, so a code of only spaces counts as empty and never reaches the
        // server.
        String code = Edtxt_coupon_code.getText().toString().trim();
        if (code.isEmpty()) {
            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.str_enter_coupon), getResources().getColor(R.color.red));
            return;
        }
        Session session = new Session(getActivity());
        List<CustomerInfoResponse> customerList = new Gson().fromJson(session.getPrefrences("CustomInfoList", "").toString(),
                new CouponFragmentCustomerListToken(this).getType());
        JsonObject object = new JsonObject();
        object.addProperty("user_id", customerList.get(0).getId());
        object.addProperty("token", customerList.get(0).getToken());
        object.addProperty(Constants.VENDOR_ID, session.getPrefrences(Constants.VENDOR_ID, 0).toString());
        object.addProperty("coupon_code", code);
        // The connection is checked only after the request body is built. Offline, the no-internet
        // dialog appears and nothing is sent.
        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            // The fragment is registered before the call so that the reply tagged "reedemcoupon"
            // comes back to setApiPostResponse.
            Session.setRetrofit(this);
            RetrofitPostCallBack.callRetrofit(RestClient.getClient().create(ApiService.class).reedemcoupon(object), "reedemcoupon", getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String type) {
        // The dialog is dismissed first, so it closes even for replies that the guard below
        // ignores.
        AsyncProgressDialog.dismiss();
        // Nothing is shown for another tag, a missing response or body, or a detached fragment.
        if (!type.equals("reedemcoupon") || response == null || response.body() == null || getActivity() == null) {
            return null;
        }
        CommonResponse model = (CommonResponse) response.body();
        // Success here is judged by message code 200, not by the success code.
        if (model.getMessageCode() != null && model.getMessageCode() == 200) {
            Alerts.showCustomAlert(getActivity(), model.getMessageText(), getResources().getColor(R.color.green));
            // After a successful redemption, the wallet transactions screen replaces this one,
            // with the server's green message shown.
            Session.setFragmentTransaction(new AllTransactionsMainFragment(""), "AllTransactionsMainFragment", getResources().getString(R.string.wallet), 1);
        } else if (model.getSuccessCode() == 0 && model.getMessageCode() != null && model.getMessageCode() == 1053) {
            Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
            Utils.invalidUser(getActivity(), new Session(getActivity()));
        } else {
            // Any other reply, including a failed redemption, shows the server's text in red and
            // stays on this screen.
            Alerts.showCustomAlert(getActivity(), model.getMessageText(), getResources().getColor(R.color.red));
        }
        return null;
    }
}
