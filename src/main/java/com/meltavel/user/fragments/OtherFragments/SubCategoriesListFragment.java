/*
 * Lists the subcategories of one category in a three-column grid. newInstance stores the category
 * id and name in the arguments bundle, and onCreateView reads them back, sets the title and calls
 * getSubCategories. That request posts the category id with either the stored customer's id and
 * token or a guest marker. setApiPostResponse acts only on the "getSubCategories" tag: a non-empty
 * list gets a new SubCategoryAdapter, a 1053 failure goes to Utils.invalidUser, and anything else
 * shows the empty-state text.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltavel.user.R;
import com.meltavel.user.adapters.SubCategoryAdapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.models.subCategoriesModel.SubCategoriesResponse;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.List;

import retrofit2.Response;

/**
 * The subcategories of one category, as a grid (SubCategoryAdapter); a subcategory opens its
 * product list.
 */
public class SubCategoriesListFragment extends Fragment implements RetrofitPostDataListener {

    /**
     * These keys are shared by newInstance and onCreateView, and both must use the same ones for
     * the values to be read back.
     */
    private static final String ARG_CATEGORY_ID = "category_id";
    private static final String ARG_CATEGORY_NAME = "category_name";

    private int mCategoryId;
    private String mCategoryName;
    private RecyclerView rvSubCategories;
    private TextView txtNoSubCategory;
    private Session mSession;

    /**
     * Passing values through the arguments bundle rather than the constructor lets the framework
     * recreate the fragment with them.
     */
    public static Fragment newInstance(int categoryId, String categoryName) {
        SubCategoriesListFragment fragment = new SubCategoriesListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CATEGORY_ID, categoryId);
        args.putString(ARG_CATEGORY_NAME, categoryName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sub_categories_list, container, false);
        // Requires the bundle set by newInstance. A fragment built any other way has no arguments
        // to read here.
        mCategoryId = getArguments().getInt(ARG_CATEGORY_ID);
        mCategoryName = getArguments().getString(ARG_CATEGORY_NAME);
        rvSubCategories = rootView.findViewById(R.id.rv_sub_categories);
        txtNoSubCategory = rootView.findViewById(R.id.txt_no_subcategory);
        rvSubCategories.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mSession = new Session(getActivity());
        // Shows the category name as the screen title before the request starts.
        Utils.setTitle(getActivity(), false, mCategoryName);
        getSubCategories();
        return rootView;
    }

    private void getSubCategories() {
        JsonObject obj = new JsonObject();
        // The login flag decides the identity fields. A logged-in user sends the id and token from
        // the first stored customer record, and a guest sends user_type "guest".
        if ((boolean) mSession.getPrefrences("isLogin", false)) {
            List<CustomerInfoResponse> customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(),
                    new TypeToken<List<CustomerInfoResponse>>() {
                    }.getType());
            obj.addProperty("user_id", customerList.get(0).getId());
            obj.addProperty("token", customerList.get(0).getToken());
        } else {
            obj.addProperty("user_type", "guest");
        }
        // The vendor id and category id go into every request, guest or not.
        obj.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        obj.addProperty("category_id", mCategoryId);
        if (Connectivity.isConnected(getActivity())) {
            // Registers this fragment for the answer and shows the progress dialog, which
            // setApiPostResponse dismisses when the tagged answer arrives.
            Session.setRetrofit(this);
            AsyncProgressDialog.show(getActivity());
            RetrofitPostCallBack.callRetrofit(RestClient.getClient().create(ApiService.class).getSubCategories(obj), "getSubCategories", getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String apiIdentify) {
        if (apiIdentify.equalsIgnoreCase("getSubCategories")) {
            // Dismissed before the checks below, so the dialog closes even when the activity is
            // gone or the body is missing.
            AsyncProgressDialog.dismiss();
            if (getActivity() == null || response.body() == null) {
                return null;
            }
            SubCategoriesResponse subCategories = (SubCategoriesResponse) response.body();
            // Example: success code 1 with an empty list falls through to the last branch and
            // shows the empty-state text. So does any failure whose message code is not 1053.
            if (subCategories.getSuccessCode() == 1 && subCategories.getSubCategories() != null
                    && !subCategories.getSubCategories().isEmpty()) {
                txtNoSubCategory.setVisibility(View.GONE);
                // A fresh adapter is set for each answer, and it also receives the category id.
                rvSubCategories.setAdapter(new SubCategoryAdapter(getActivity(), subCategories.getSubCategories(), mCategoryId));
            } else if (subCategories.getSuccessCode() == 0 && subCategories.getMessageCode() == 1053) {
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);
            } else {
                txtNoSubCategory.setVisibility(View.VISIBLE);
            }
        }
        return null;
    }
}
