/*
 * Fetches and shows the customer's subscriptions of a single status, the string given to the
 * constructor. onResume calls loadSubscriptions, which posts customer, store and status through
 * RetrofitPostCallBack and asks the parent ActivePauseSubsFragment to show its loading state.
 * setApiPostResponse keeps the reply's full list in mSubscriptions and calls showList. The filter
 * set through setFilter is applied by showList over mSubscriptions, so changing it needs no new
 * request, and getProductNames builds the filter choices from the same list.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.adapters.ActiveSubsAdapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.responseActiveSubscriptions.ActiveSubscriptionsResponse;
import com.meltavel.user.models.responseActiveSubscriptions.SubscriptionsList;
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
 * One page of ActivePauseSubsFragment: the subscriptions with one status ("active", "pause" or
 * "cancel", the screen types of ActiveSubsAdapter) as cards, loaded each time the page is shown,
 * optionally narrowed to one product by the filter.
 */
public class PauseFragment extends Fragment implements RetrofitPostDataListener {

    /**
     * The status sent to the server, handed to ActiveSubsAdapter, and part of the reply's type
     * tag.
     */
    private final String mType;
    private RecyclerView rv_subscriptions;
    private TextView tv_no_subscriptions;
    private Session mSession;
    private List<CustomerInfoResponse> customerList;
    /**
     * Every subscription in the last good reply, before filtering; showList builds the visible
     * list from it.
     */
    private final List<SubscriptionsList> mSubscriptions = new ArrayList<>();
    private String mFilter;

    public PauseFragment(String type) {
        mType = type;
    }

    /** Fragment re-creation uses this constructor; it shows the active subscriptions. */
    public PauseFragment() {
        this("active");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pause, container, false);
        rv_subscriptions = rootView.findViewById(R.id.rv_subscriptions);
        tv_no_subscriptions = rootView.findViewById(R.id.tv_no_subscriptions);
        rv_subscriptions.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSession = new Session(getActivity());
        // Parsed once per view; loadSubscriptions uses the first entry's id and token.
        customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(),
                new PauseFragmentCustomerInfoListType(this).getType());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreateView refreshes the page each time it returns to the
        // foreground.
        loadSubscriptions();
    }

    void loadSubscriptions() {
        // Offline, nothing is requested and the list on screen stays as it was.
        if (!Connectivity.isConnected(getActivity())) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty("status", mType);
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        showLoading(true);
        Session.setRetrofit(this);
        // The tag "subscriptions_" plus mType lets setApiPostResponse ignore replies tagged for a
        // sibling page with another status.
        RetrofitPostCallBack.callRetrofit(RestClient.getClient().create(ApiService.class).getActivePauseSubscriptionList(jsonObject),
                "subscriptions_" + mType, getActivity());
    }

    private void showLoading(boolean loading) {
        // Outside ActivePauseSubsFragment there is no loading indicator to switch, and the call
        // does nothing.
        if (getParentFragment() instanceof ActivePauseSubsFragment) {
            ((ActivePauseSubsFragment) getParentFragment()).showLoading(loading);
        }
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String type) {
        // A reply with another tag, a missing response or a detached fragment only clears the
        // loading state and the progress dialog; the list is left as it was.
        if (!("subscriptions_" + mType).equals(type) || response == null || getActivity() == null) {
            showLoading(false);
            AsyncProgressDialog.dismiss();
            return null;
        }
        showLoading(false);
        ActiveSubscriptionsResponse subscriptionsResponse = (ActiveSubscriptionsResponse) response.body();
        if (subscriptionsResponse == null) {
            return null;
        }
        // Cleared before filling, so a reply that is neither a success nor the session-expired
        // code shows an empty list with the no-subscriptions text.
        mSubscriptions.clear();
        if (subscriptionsResponse.getSuccessCode() != null && subscriptionsResponse.getSuccessCode() == 1
                && subscriptionsResponse.getSubscriptionsList() != null) {
            mSubscriptions.addAll(subscriptionsResponse.getSubscriptionsList());
        } else if (subscriptionsResponse.getMessageCode() != null && subscriptionsResponse.getMessageCode() == 1053) {
            Toast.makeText(getActivity(), getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
            Utils.invalidUser(getActivity(), mSession);
            return null;
        }
        showList();
        return null;
    }

    private void showList() {
        List<SubscriptionsList> shown = new ArrayList<>();
        for (SubscriptionsList subscription : mSubscriptions) {
            // A null filter keeps every subscription; otherwise the product name must match
            // exactly. Example: filter Milk over Milk, Curd, Milk shows the two Milk cards.
            if (mFilter == null || mFilter.equals(subscription.getProductName())) {
                shown.add(subscription);
            }
        }
        rv_subscriptions.setAdapter(new ActiveSubsAdapter(getActivity(), shown, mType));
        tv_no_subscriptions.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The product names on this page, each once, for the filter dialog. */
    List<String> getProductNames() {
        List<String> names = new ArrayList<>();
        for (SubscriptionsList subscription : mSubscriptions) {
            // Keeps first-seen order: Milk, Curd, Milk gives Milk, Curd.
            if (!names.contains(subscription.getProductName())) {
                names.add(subscription.getProductName());
            }
        }
        return names;
    }

    String getFilter() {
        return mFilter;
    }

    /** Shows only the named product's subscriptions; null shows all. */
    void setFilter(String productName) {
        mFilter = productName;
        // Before onCreateView there is no view yet, so the filter is only stored and showList
        // applies it after the next reply.
        if (rv_subscriptions != null) {
            showList();
        }
    }
}
