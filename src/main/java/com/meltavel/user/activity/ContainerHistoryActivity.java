/*
 * onCreate builds one request from the stored customer and vendor id and sends it through
 * RetrofitPostCallBack tagged "getContainerHistory". The answer comes back in setApiPostResponse
 * through the RetrofitPostDataListener interface, which then fills the sticky-header list, logs
 * the user out on message code 1053, or shows the no-data text. A progress dialog spans the call:
 * it is opened before sending and dismissed first thing in the callback.
 */
package com.meltavel.user.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltavel.user.R;
import com.meltavel.user.adapters.ContainerHistoryAdapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.databinding.ActivityContainerHistoryBinding;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.contianerHistory.ContainerHistoryResponse;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

import java.util.List;

import retrofit2.Response;

/**
 * The side menu's container history (containerHistory): one sticky-header section per date, with
 * the containers given, taken back and still held that day (ContainerHistoryAdapter). Its views
 * come from ActivityContainerHistoryBinding.
 */
public class ContainerHistoryActivity extends AppCompatActivity implements RetrofitPostDataListener {

    private ActivityContainerHistoryBinding binding;
    private ContainerHistoryAdapter mAdapter;
    private Session mSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_container_history);
        binding.imgBack.setOnClickListener(v -> onBackPressed());
        // The title becomes the store's alternate container name plus the word for history only
        // when that name is set and non-empty; otherwise the layout's own title stays.
        if (Constants.Vendor_settings_Container_alternate_name != null && !Constants.Vendor_settings_Container_alternate_name.isEmpty()) {
            binding.txtHeaderTitle.setText(Constants.Vendor_settings_Container_alternate_name + " " + getString(R.string.history));
        }
        // The sticky-header manager is needed for the sectioned ContainerHistoryAdapter, which is
        // set once the answer arrives.
        binding.recyclerViewContainer.setLayoutManager(new StickyHeaderLayoutManager());

        mSession = new Session(this);
        // Assumes a logged-in customer stored under "CustomInfoList" as a JSON list with at least
        // one entry; the first entry's id and token sign the request.
        List<CustomerInfoResponse> customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), new TypeToken<List<CustomerInfoResponse>>() {
        }.getType());
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        if (Connectivity.isConnected(this)) {
            Session.setRetrofit(this);
            AsyncProgressDialog.show(this);
            RetrofitPostCallBack.callRetrofit(RestClient.getClient().create(ApiService.class).getContainerHistory(jsonObject), "getContainerHistory", this);
        } else {
            // Offline, no request is sent and the list stays without an adapter.
            AsyncProgressDialog.noInternetDialog(this);
        }
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String type) {
        AsyncProgressDialog.dismiss();
        // The tag must match the one passed to callRetrofit above; a null body leaves the screen
        // unchanged apart from the dismissed dialog.
        if (type.equalsIgnoreCase("getContainerHistory") && response.body() != null) {
            ContainerHistoryResponse model = (ContainerHistoryResponse) response.body();
            if (model.getSuccessCode() == 1 && model.getContainer() != null && !model.getContainer().isEmpty()) {
                mAdapter = new ContainerHistoryAdapter(this, model.getContainer());
                binding.recyclerViewContainer.setAdapter(mAdapter);
                mAdapter.setContainer(model.getContainer());
                binding.TvNodata.setVisibility(View.GONE);
            } else if (model.getMessageCode() != null && model.getMessageCode() == 1053) {
                Utils.invalidUser(this, mSession);
            } else {
                binding.TvNodata.setVisibility(View.VISIBLE);
            }
        }
        return null;
    }
}
