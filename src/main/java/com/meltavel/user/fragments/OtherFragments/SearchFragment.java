/*
 * Searches products as the user types. The text watcher sends each trimmed change to
 * searchProducts, which posts the keyword with either the stored customer's id and token or a
 * guest marker. Each request is tagged "searchProduct" plus its keyword. setApiPostResponse drops
 * any answer whose tag no longer matches the field, so a late answer for earlier text cannot
 * overwrite newer results. customerList is loaded once in onCreateView, only when logged in, and
 * its being null is what makes a request a guest request.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltavel.user.R;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.adapters.SearchListAdapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.meltavel.user.models.productCategoriesListFinalResponse.ProductCategoriesFinalResponse;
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
 * Product search over the whole store: each change of the text asks categoryProduct for the
 * products whose name holds it and lists them (SearchListAdapter: get once, subscribe, detail);
 * no match shows the empty-state text. A banner opens it with its search text already typed.
 */
public class SearchFragment extends Fragment implements RetrofitPostDataListener {

    /**
     * Given by the constructor. When it is non-empty it is typed into the field once the view is
     * built.
     */
    private final String mSearchText;
    private EditText etSearch;
    private RecyclerView rvSearch;
    private TextView txtNoProduct;
    private SearchListAdapter searchListAdapter;
    private Session mSession;
    private ApiService mApiService;
    /**
     * Stays null for a guest. searchProducts tests it to choose between account fields and guest
     * fields.
     */
    private List<CustomerInfoResponse> customerList;

    public SearchFragment(String searchText) {
        mSearchText = searchText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        etSearch = rootView.findViewById(R.id.et_search);
        rvSearch = rootView.findViewById(R.id.rv_search);
        txtNoProduct = rootView.findViewById(R.id.txt_no_product);

        mSession = new Session(getActivity());
        mApiService = RestClient.getClient().create(ApiService.class);
        if ((boolean) mSession.getPrefrences("isLogin", false)) {
            customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(),
                    new TypeToken<List<CustomerInfoResponse>>() {
                    }.getType());
        }
        // Hides the activity's shared search icon and sets the FROM_SEARCH flag, both of which are
        // static state that lives outside this fragment.
        MainActivity.sIvSearch.setVisibility(View.GONE);
        Constants.FROM_SEARCH = true;

        rvSearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created once and later refilled through updateList rather than replaced.
        searchListAdapter = new SearchListAdapter(getActivity(), 0);
        rvSearch.setAdapter(searchListAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText below, so each keystroke issues its
                // own request.
                searchProducts(s.toString().trim());
            }
        });
        // This is set after the watcher is attached, so the preset text starts a search at once.
        if (mSearchText != null && !mSearchText.isEmpty()) {
            etSearch.setText(mSearchText);
        }
        return rootView;
    }

    private void searchProducts(String keyword) {
        // An empty or blank keyword sends nothing. It clears the list and hides the empty-state
        // text, since no search has come back empty.
        if (keyword.isEmpty()) {
            searchListAdapter.updateList(new ArrayList<>());
            txtNoProduct.setVisibility(View.GONE);
            return;
        }
        JsonObject obj = new JsonObject();
        if (customerList != null) {
            obj.addProperty("user_id", customerList.get(0).getId());
            obj.addProperty("token", customerList.get(0).getToken());
        } else {
            // Guests send user_type "guest" in place of an id and token.
            obj.addProperty("user_type", "guest");
        }
        obj.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        obj.addProperty("keyword", keyword);
        if (Connectivity.isConnected(getActivity())) {
            // Re-registers this fragment for each request so that its answer reaches
            // setApiPostResponse. Searches show no progress dialog, so their answers have nothing
            // to dismiss.
            Session.setRetrofit(this);
            // The answer comes back under the text it was asked for, so only the answer for the text now in the field shows.
            RetrofitPostCallBack.callRetrofit(mApiService.getCategoryProductsList(obj), "searchProduct" + keyword, getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String apiIdentify) {
        // Example: typing "ri" and then "ric" sends the tags "searchProductri" and
        // "searchProductric". If the "ri" answer arrives last, it fails this test against the
        // field's "ric" and is ignored. Answers that arrive after the view is gone, or without a
        // body, are dropped too.
        if (!apiIdentify.equals("searchProduct" + etSearch.getText().toString().trim()) || getView() == null || response.body() == null) {
            return null;
        }
        ProductCategoriesFinalResponse products = (ProductCategoriesFinalResponse) response.body();
        // A failure with message code 1053 shows the session-expired text and passes to
        // Utils.invalidUser without touching the list.
        if (products.getSuccessCode() == 0 && products.getMessageCode() == 1053) {
            Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
            Utils.invalidUser(getActivity(), mSession);
            return null;
        }
        // A missing product list counts as empty, which clears the rows and shows the empty-state
        // text.
        List<AllCategoryProductsList> list = products.getAllCategoryProductsList() != null
                ? products.getAllCategoryProductsList() : new ArrayList<>();
        searchListAdapter.updateList(list);
        txtNoProduct.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        return null;
    }
}
