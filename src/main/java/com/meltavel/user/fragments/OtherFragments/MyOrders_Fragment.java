/*
 * Shows the signed-in customer's one-time orders, fetched a page at a time. onCreateView reads the
 * saved customer, attaches MyOrders_Adapter to a sticky-header list with a scroll listener, then
 * asks for page 1. getOrders posts the customer, store and currentPage, and its callback passes
 * each page's orders to the adapter and sets isLastPage from the page's size. isLastPage and
 * hasOrders carry state between requests and their callbacks, and a session-expired reply passes
 * the session to Utils.invalidUser.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.adapters.MyOrders_Adapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.models.getOrderHistoryResponse.Order;
import com.meltavel.user.models.getOrderHistoryResponse.OrderHistoryFinalResponse;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.List;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One-time order history (side menu): the orders in monthly sections (MyOrders_Adapter), a page at
 * a time as the list is scrolled (MyOrdersFragmentPagingListener). A tap opens the order in
 * MyOrdersDetailFragments.
 */
public class MyOrders_Fragment extends Fragment implements MyOrders_Adapter.OnItemClickListener {

    /** Orders the server sends per page. */
    private static final int PAGE_SIZE = 10;

    TextView noTransection;
    RecyclerView rvTransactionsCredit;

    /** Page last asked for, from 1. */
    int currentPage = 1;
    /**
     * False while the last page asked for came back full, so the paging listener asks for the next
     * one; true while a page is on its way and once a short page showed the history's end.
     */
    boolean isLastPage;

    private Unbinder unbinder;
    private Session mSession;
    private List<CustomerInfoResponse> customerList;
    private MyOrders_Adapter myOrdersAdapter;
    private boolean hasOrders;

    public MyOrders_Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_orders, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        mSession = new Session(getActivity());
        // The customer saved as JSON under CustomInfoList; getOrders uses its first entry for
        // user_id and token.
        customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(),
                new MyOrdersFragmentCustomerInfoListType(this).getType());

        StickyHeaderLayoutManager layoutSticky = new StickyHeaderLayoutManager();
        rvTransactionsCredit.setLayoutManager(layoutSticky);
        myOrdersAdapter = new MyOrders_Adapter(getActivity(), this);
        rvTransactionsCredit.setAdapter(myOrdersAdapter);
        rvTransactionsCredit.addOnScrollListener(new MyOrdersFragmentPagingListener(this, layoutSticky));

        // The fragment instance outlives its view, so a view rebuilt on return from an order's
        // detail starts again from page 1 with a new, empty adapter instead of resuming from the
        // last page reached.
        currentPage = 1;
        getOrders();
        return rootView;
    }

    /** Asks for page currentPage and adds its orders to the list as new sections. */
    void getOrders() {
        JsonObject jsonObject = new JsonObject();
        // A failure while building the request is only logged, and the call below still goes out
        // with whatever fields were added.
        try {
            jsonObject.addProperty("user_id", customerList.get(0).getId());
            jsonObject.addProperty("token", customerList.get(0).getToken());
            jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
            jsonObject.addProperty("page", currentPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isLastPage = true;

        Alerts.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
        ApiService apiService = RestClient.getClient().create(ApiService.class);
        apiService.getOrders(jsonObject).enqueue(new Callback<OrderHistoryFinalResponse>() {
            @Override
            public void onResponse(Call<OrderHistoryFinalResponse> call, Response<OrderHistoryFinalResponse> response) {
                Alerts.dismissLoadingDialog();
                try {
                    // A null body throws here and lands in the catch below, which leaves
                    // isLastPage true, so no further page is asked for.
                    OrderHistoryFinalResponse body = response.body();
                    List<Order> orders = body.getOrders();
                    if (body.getSuccessCode() == 1 && orders != null && orders.size() > 0) {
                        hasOrders = true;
                        // A full page may have a successor and a short one ends the history: 10
                        // orders give false and keep paging open, while 7 give true. A successful
                        // but empty page keeps the true set before the call.
                        isLastPage = orders.size() < PAGE_SIZE;
                        myOrdersAdapter.setPeople(orders);
                    } else if (body.getSuccessCode() == 0 && body.getMessageCode() == 1053) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                        Utils.invalidUser(getActivity(), mSession);
                    }
                    // hasOrders is never cleared, so once any page brought orders, a later empty
                    // or failed page does not bring back the no-orders text.
                    noTransection.setVisibility(hasOrders ? View.GONE : View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<OrderHistoryFinalResponse> call, Throwable t) {
                Alerts.dismissLoadingDialog();
                // The call can fail after the fragment has left its activity, and then there is
                // nothing to show the alert in.
                if (getActivity() != null) {
                    Alerts.showCustomAlert(getActivity(), t.toString(), getResources().getColor(R.color.red));
                }
            }
        });
    }

    @Override
    public void onItemClick(int position, Order person) {
        // The tapped Order object itself is handed to the detail screen.
        Session.setFragmentTransaction(new MyOrdersDetailFragments(person), "MyOrdersDetailFragments", "", 1);
    }

    @Override
    public void onCancelListener(int position) {
    }

    @Override
    public void onBottomReached(int position) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView; a new one is made for each new
        // view.
        unbinder.unbind();
    }
}
