/*
 * Lists the customer's returnable containers. onCreateView builds the request from the first
 * stored customer and the vendor id, registers this fragment with Session, and starts
 * getContainer_Manage through RetrofitPostCallBack under that tag. setApiPostResponse receives the
 * reply, fills Container_Adapter, and toggles tvNoData for an empty list, an error, or a 1053
 * session reply.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.adapters.Container_Adapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.Others.Container_Manage_Model_Main;
import com.meltavel.user.models.Others.Container_item_model;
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
 * The side menu's container management: for each returnable container, how many the customer
 * still holds (containerSummary), in Container_Adapter.
 */
public class Containment_Fragment extends Fragment implements RetrofitPostDataListener {

    RecyclerView rvContainer;
    TextView tvNoData;

    private Session mSession;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_containment, container, false);
        rvContainer = rootView.findViewById(R.id.rv_container);
        tvNoData = rootView.findViewById(R.id.tv_no_data);
        rvContainer.setLayoutManager(new LinearLayoutManager(getActivity()));

        mSession = new Session(getActivity());
        // Element 0 of the stored customer list is read unconditionally, so this screen expects a
        // logged-in customer.
        List<CustomerInfoResponse> customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), new Containment_FragmentCustomerListToken(this).getType());
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        // Without a connection, only the no-internet dialog is shown; no request is made and the
        // list stays empty.
        if (Connectivity.isConnected(getActivity())) {
            // The fragment is registered before the call so that the reply tagged
            // "getContainer_Manage" is delivered to setApiPostResponse.
            Session.setRetrofit(this);
            AsyncProgressDialog.show(getActivity());
            RetrofitPostCallBack.callRetrofit(RestClient.getClient().create(ApiService.class).getContainer_Manage(jsonObject), "getContainer_Manage", getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
        return rootView;
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String type) {
        // The progress dialog is dismissed for every reply, before any check, so it never stays up
        // after a response.
        AsyncProgressDialog.dismiss();
        // Replies with another tag or a null body, or ones that arrive after the fragment is
        // detached, change nothing.
        if (type.equalsIgnoreCase("getContainer_Manage") && response.body() != null && isAdded()) {
            Container_Manage_Model_Main model = (Container_Manage_Model_Main) response.body();
            if (model.getSuccessCode() == 1) {
                // Null data is treated as an empty list, so the adapter always gets a list and the
                // no-data text shows.
                List<Container_item_model> list = model.getData() != null ? model.getData() : new ArrayList<>();
                rvContainer.setAdapter(new Container_Adapter(getActivity(), list));
                tvNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            } else if (model.getMessageCode() != null && model.getMessageCode() == 1053) {
                Utils.invalidUser(getActivity(), mSession);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
        // The generic return value is unused by this screen and is always null.
        return null;
    }
}
