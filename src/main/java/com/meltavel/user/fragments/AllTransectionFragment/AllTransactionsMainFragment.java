/*
 * Shows the user's wallet balance and their wallet movements under three tabs. onCreateView finds
 * the views, decodes the stored customer list from Session and builds the ApiService, and only
 * then fetches the balance and opens the all tab, because every request body comes from
 * userObject, which reads customerList and mSession. The all tab fills rvAllTransactions in this
 * fragment with sticky monthly sections. The credit and debit tabs hide that list and swap a child
 * fragment into flTransactions. Both of this fragment's callbacks treat success code 0 with
 * message code 1053 as an expired session and hand off to Utils.invalidUser.
 */
package com.meltavel.user.fragments.AllTransectionFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltavel.user.R;
import com.meltavel.user.adapters.TransectionHeaderAdapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.fragments.addMoneyFragments.AddMoneyFragment;
import com.meltavel.user.models.allTransectionResponse.AllTransectionFinalResponse;
import com.meltavel.user.models.currentBalanceResponse.CurrentBalResponse;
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
 * Wallet (side menu, and where a payment ends): the balance with add money, and the movements in
 * three tabs: all of them in monthly sections with the month's invoice (TransectionHeaderAdapter,
 * a tap opens TransectionDetailsFragment), credits (CreditTransectionFragment) and debits
 * (DebitTransectionFragment).
 */
public class AllTransactionsMainFragment extends Fragment {

    private TextView txtWalletBalance;
    private TextView txtNoTransection;
    private TextView txtTabAll;
    private TextView txtTabCredit;
    private TextView txtTabDebit;
    private RecyclerView rvAllTransactions;
    private FrameLayout flTransactions;

    private Session mSession;
    /**
     * Decoded from the JSON stored under "CustomInfoList"; only its first entry is read, for the
     * user id and token.
     */
    private List<CustomerInfoResponse> customerList;
    private ApiService mApiService;
    /** Screen the wallet was opened from, handed on to the details screen. */
    private String mScreen;

    /**
     * The screen value is passed unchanged to each TransectionHeaderAdapter built for the all tab.
     */
    public AllTransactionsMainFragment(String screen) {
        this.mScreen = screen;
    }

    /**
     * The framework uses this no-argument form when it recreates the fragment, so a recreated
     * instance has an empty mScreen rather than the one it was opened with.
     */
    public AllTransactionsMainFragment() {
        this.mScreen = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_all_transactions_main, container, false);
        txtWalletBalance = rootView.findViewById(R.id.txt_wallet_balance);
        txtNoTransection = rootView.findViewById(R.id.no_transection);
        txtTabAll = rootView.findViewById(R.id.txt_tab_all);
        txtTabCredit = rootView.findViewById(R.id.txt_tab_credit);
        txtTabDebit = rootView.findViewById(R.id.txt_tab_debit);
        rvAllTransactions = rootView.findViewById(R.id.rv_all_transactions);
        flTransactions = rootView.findViewById(R.id.fl_transactions);

        mSession = new Session(getActivity());
        // With nothing stored, the default "" decodes to null, and the first request's userObject
        // then catches the failure and sends a body without user fields.
        customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(),
                new TypeToken<List<CustomerInfoResponse>>() {
                }.getType());
        mApiService = RestClient.getClient().create(ApiService.class);
        // Set once here and kept across tab switches; the sections and their headers come from the
        // adapter set in getAllTransactions.
        rvAllTransactions.setLayoutManager(new StickyHeaderLayoutManager());

        rootView.findViewById(R.id.txt_add_money).setOnClickListener(v ->
                Session.setFragmentTransaction(new AddMoneyFragment(), "AddMoneyFragment", "", 1));
        // Every tap reloads its tab. The all tab re-requests the list, and the others get a new
        // child fragment that sends its own request.
        txtTabAll.setOnClickListener(v -> showTab(txtTabAll, null));
        txtTabCredit.setOnClickListener(v -> showTab(txtTabCredit, new CreditTransectionFragment()));
        txtTabDebit.setOnClickListener(v -> showTab(txtTabDebit, new DebitTransectionFragment()));

        // The balance and list requests are enqueued together and neither waits on the other, so
        // either may answer first.
        getBalance();
        showTab(txtTabAll, null);
        return rootView;
    }

    /** Marks the tab; the all tab is this screen's own list, the others are child fragments. */
    private void showTab(TextView tab, Fragment fragment) {
        // Compares by reference, so tab must be one of these three views; the chosen one gets
        // colorPrimary and the other two dark_grey.
        for (TextView t : new TextView[]{txtTabAll, txtTabCredit, txtTabDebit}) {
            t.setTextColor(getResources().getColor(t == tab ? R.color.colorPrimary : R.color.dark_grey));
        }
        // A null fragment stands for the all tab, whose list lives in this fragment.
        if (fragment == null) {
            flTransactions.setVisibility(View.GONE);
            rvAllTransactions.setVisibility(View.VISIBLE);
            getAllTransactions();
        } else {
            rvAllTransactions.setVisibility(View.GONE);
            txtNoTransection.setVisibility(View.GONE);
            flTransactions.setVisibility(View.VISIBLE);
            // replace drops whichever child tab was showing, and commit schedules the swap rather
            // than running it at once.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_transactions, fragment).commit();
        }
    }

    /**
     * Builds the base request body from the first customer's id and token plus the stored vendor
     * id, which defaults to 0 and is sent as a string. If a step throws, for example on a null or
     * empty customerList, the properties added so far stay and the object is still returned.
     */
    private JsonObject userObject() {
        JsonObject object = new JsonObject();
        try {
            object.addProperty("user_id", customerList.get(0).getId());
            object.addProperty("token", customerList.get(0).getToken());
            object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    private void getBalance() {
        mApiService.getCurrentBal(userObject()).enqueue(new Callback<CurrentBalResponse>() {
            @Override
            public void onResponse(Call<CurrentBalResponse> call, Response<CurrentBalResponse> response) {
                try {
                    // A null body makes the next line throw; the catch below swallows it, and the
                    // balance text stays as laid out.
                    CurrentBalResponse body = response.body();
                    if (body.getSuccessCode() == 0 && body.getMessageCode() == 1053) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                        Utils.invalidUser(getActivity(), mSession);
                    } else {
                        // Any body other than the expired-session pair is read as a balance, even
                        // when it reports a different error.
                        txtWalletBalance.setText(Utils.getPriceFormatter(body.getCustomerBalance()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CurrentBalResponse> call, Throwable t) {
                // getActivity is null once the fragment is detached; the alert is skipped then
                // because it needs a context.
                if (getActivity() != null) {
                    Alerts.showCustomAlert(getActivity(), t.toString(), getResources().getColor(R.color.red));
                }
            }
        });
    }

    /** Every movement, newest first, cut into months. */
    private void getAllTransactions() {
        JsonObject object = userObject();
        // The credit and debit tabs send "credit" and "debit" to the same endpoint.
        object.addProperty("type", "all");
        mApiService.getAllTransectionResponse(object).enqueue(new Callback<AllTransectionFinalResponse>() {
            @Override
            public void onResponse(Call<AllTransectionFinalResponse> call, Response<AllTransectionFinalResponse> response) {
                try {
                    AllTransectionFinalResponse body = response.body();
                    // A non-empty list is checked first, so the expired-session codes are only
                    // looked at when no transactions came back.
                    if (body.getTransactions() != null && body.getTransactions().size() > 0) {
                        // A fresh adapter is built on every load, carrying the all-transactions
                        // title and mScreen.
                        TransectionHeaderAdapter adapter = new TransectionHeaderAdapter(getActivity(), getResources().getString(R.string.txt_all_trans), mScreen);
                        rvAllTransactions.setAdapter(adapter);
                        adapter.setPeople(body.getTransactions());
                        txtNoTransection.setVisibility(View.GONE);
                    } else if (body.getSuccessCode() == 0 && body.getMessageCode() == 1053) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                        Utils.invalidUser(getActivity(), mSession);
                    } else {
                        // An empty list, a null list or any other code shows the no-transactions
                        // note.
                        txtNoTransection.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AllTransectionFinalResponse> call, Throwable t) {
                if (getActivity() != null) {
                    Alerts.showCustomAlert(getActivity(), t.toString(), getResources().getColor(R.color.red));
                }
            }
        });
    }
}
