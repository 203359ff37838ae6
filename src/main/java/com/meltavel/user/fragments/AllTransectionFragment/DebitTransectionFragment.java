/*
 * Lists the money that left the user's wallet. onCreateView binds the layout and builds a request
 * body from the first stored customer, the vendor id and type "debit". It enqueues the request
 * before returning the view. The callback then fills the list, shows the empty note or takes the
 * expired-session path. AllTransactionsMainFragment creates a new instance on each tap of its
 * debit tab, so the data is fetched again every time.
 */
package com.meltavel.user.fragments.AllTransectionFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltavel.user.R;
import com.meltavel.user.adapters.DebitTransectionAdapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.models.allTransectionResponse.AllTransectionFinalResponse;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Debit tab of the wallet: the money that went out (DebitTransectionAdapter), or a note when
 * there is none.
 */
public class DebitTransectionFragment extends Fragment {

    RecyclerView rvTransactionsDebit;
    TextView noTransection;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_debit_transection, container, false);
        // The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        rvTransactionsDebit.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The callback uses this same Session when it hands an expired session to
        // Utils.invalidUser.
        Session session = new Session(getActivity());
        List<CustomerInfoResponse> customerList = new Gson().fromJson(session.getPrefrences("CustomInfoList", "").toString(),
                new TypeToken<List<CustomerInfoResponse>>() {
                }.getType());
        JsonObject object = new JsonObject();
        // A missing or empty stored customer list throws at get(0). The exception is caught, and
        // the request is still sent without the user fields that follow.
        try {
            object.addProperty("user_id", customerList.get(0).getId());
            object.addProperty("token", customerList.get(0).getToken());
            object.addProperty(Constants.VENDOR_ID, session.getPrefrences(Constants.VENDOR_ID, 0).toString());
            object.addProperty("type", "debit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        RestClient.getClient().create(ApiService.class).getAllTransectionResponse(object).enqueue(new Callback<AllTransectionFinalResponse>() {
            @Override
            public void onResponse(Call<AllTransectionFinalResponse> call, Response<AllTransectionFinalResponse> response) {
                try {
                    AllTransectionFinalResponse body = response.body();
                    // A null body, such as on an HTTP error, counts as no transactions.
                    if (body == null) {
                        noTransection.setVisibility(View.VISIBLE);
                    } else if (body.getTransactions() != null && body.getTransactions().size() > 0) {
                        // The adapter gets the response's list as is; an empty list never reaches
                        // it because of the size check.
                        rvTransactionsDebit.setAdapter(new DebitTransectionAdapter(getActivity(), body.getTransactions()));
                        noTransection.setVisibility(View.GONE);
                    } else if (body.getSuccessCode() == 0 && body.getMessageCode() == 1053) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                        Utils.invalidUser(getActivity(), session);
                    } else {
                        noTransection.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AllTransectionFinalResponse> call, Throwable t) {
                // getActivity is null after detach, and the alert is skipped then.
                if (getActivity() != null) {
                    Alerts.showCustomAlert(getActivity(), t.toString(), getResources().getColor(R.color.red));
                }
            }
        });
        return rootView;
    }

    /** A tap on the list itself; the rows carry no action. */
    public void onViewClicked() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released with the view; the next onCreateView binds again.
        unbinder.unbind();
    }
}
