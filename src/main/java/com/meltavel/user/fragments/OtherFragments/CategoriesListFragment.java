/*
 * Lists the products of one category or subcategory and narrows them on the device. The
 * constructor used picks the mode: category and subcategory-screen lists load in one request,
 * while the home-screen subcategory list loads page by page through PaginationAdapter and a scroll
 * listener. Each request is sent through RetrofitPostCallBack under an identifier string, and
 * setApiPostResponse branches on that same string to fill the adapters. Session is given this
 * fragment as its response, filter and refresh listener before any request goes out. The header
 * search, sort dialogs and strip taps all work on mProductList, so it must stay the list the
 * current adapter was built from.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltavel.user.R;
import com.meltavel.user.activity.ProductFilterActivity;
import com.meltavel.user.adapters.CategoriesListAdapter;
import com.meltavel.user.adapters.ProductView_Folder.PaginationAdapter;
import com.meltavel.user.adapters.SubCategoryAdapter;
import com.meltavel.user.adapters.Subcat_combined_Adapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.CallMethod_Interface;
import com.meltavel.user.engine.FilterListener;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.Category_SubCat_Combine.AllCategory_Subcat_Model;
import com.meltavel.user.models.Category_SubCat_Combine.Category_SubCat_Combine_Main_Response;
import com.meltavel.user.models.Category_SubCat_Combine.New_ProductData_Model.ProductListing_Main_Model;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.meltavel.user.models.productCategoriesListFinalResponse.Brand;
import com.meltavel.user.models.productCategoriesListFinalResponse.ProductCategoriesFinalResponse;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.models.superCategoryResponse.SubCat;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

/**
 * The product list of a category or subcategory. A category (with its subcategories as a strip)
 * and a subcategory picked on the subcategory screen come whole from categoryProduct, with the sort
 * dialog, the brand filter (ProductFilterActivity) and the header search; a subcategory picked on
 * the home screen's combined list comes page by page from subCategoryProduct, with its sibling
 * subcategories as a strip that switches the list in place.
 */
public class CategoriesListFragment extends Fragment implements RetrofitPostDataListener, FilterListener, CallMethod_Interface, TextWatcher {

    /** The brand chosen in ProductFilterActivity ("" for all) and its row there (-1 for none). */
    public static String filterBrandId = "";
    /**
     * Both fields are static, so one value is shared by every instance and outlives this fragment;
     * onCreateView resets both, so each newly built list starts with no brand chosen.
     */
    public static int lastSelectedPosition = -1;

    RelativeLayout Relative_layout_main_header;
    LinearLayout llSearch;

    // Paging state of the subCategoryProduct list, read by CategoriesListFragmentPagingScroll and CategoriesListFragmentLoadNextPage.
    boolean isLastPage = false;
    boolean isLoading = false;
    /**
     * The page last requested, starting at 1; TOTAL_PAGES is replaced by each page's response and
     * stays 1 when the response gives no count.
     */
    int page_count = 1;
    int TOTAL_PAGES = 1;

    private List<SubCat> mSubCatList;
    private int mCategoryId;
    private String mCategoryName;
    private int mSubCategoryId;
    private String mSubCategoryName;
    private boolean mIsSubCategory;
    /** True for the paged list opened from the home screen's combined category list. */
    private boolean mIsPaged;

    /**
     * The sort code sent with getProduct_ListApi: "" for none, or "1", "3" or "4" as set by the
     * sort dialogs or filterData.
     */
    private String mSortType = "";
    /** The loaded products; for the paged list, PaginationAdapter's own list. */
    private List<AllCategoryProductsList> mProductList = new ArrayList<>();
    private List<Brand> mBrands = new ArrayList<>();

    private RecyclerView rvProducts;
    private RecyclerView rvSubCat;
    private TextView txtNoProduct;
    private TextView txtHeaderTitle;
    private ImageView ivFilter;
    private EditText etSearch;
    private CategoriesListAdapter categoriesListAdapter;
    private PaginationAdapter paginationAdapter;
    private Session mSession;
    private ApiService mApiService;
    /**
     * Stays null for a guest, and userObject then sends the guest mark instead of a user id and
     * token.
     */
    private List<CustomerInfoResponse> customerList;

    /** A category whose subcategory screen is skipped: all its products, its subcategories as a strip. */
    public CategoriesListFragment(List<SubCat> subCatList, int categoryId, String categoryName) {
        // mIsSubCategory and mIsPaged stay false, so the header shows mCategoryName and the
        // request carries no subcategory_id.
        mSubCatList = subCatList;
        mCategoryId = categoryId;
        mCategoryName = categoryName;
    }

    /** A subcategory from the home screen's combined list, paged. */
    public CategoriesListFragment(String subCategoryName, int categoryId, int subCategoryId) {
        mSubCategoryName = subCategoryName;
        mCategoryId = categoryId;
        mSubCategoryId = subCategoryId;
        mIsSubCategory = true;
        // Only this constructor sets mIsPaged, so it is the only way into the paged branch of
        // onCreateView.
        mIsPaged = true;
    }

    /** A subcategory from the subcategory screen. */
    public CategoriesListFragment(String subCategoryName, int categoryId, int subCategoryId, boolean isSubCategory) {
        mSubCategoryName = subCategoryName;
        mCategoryId = categoryId;
        mSubCategoryId = subCategoryId;
        // mIsPaged stays false, so this list loads whole through getProduct_ListApi.
        mIsSubCategory = isSubCategory;
    }

    /** Used when the fragment is recreated; the fields come back from the saved state in onCreate. */
    public CategoriesListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null on first creation; when the fragment is recreated, the keys read here must match
        // those written in onSaveInstanceState or the fields come back as defaults.
        if (savedInstanceState != null) {
            // The list is kept in the Bundle as JSON, and the anonymous TypeToken subclass keeps
            // the element type so Gson can rebuild List<SubCat>.
            mSubCatList = new Gson().fromJson(savedInstanceState.getString("subCatList"), new TypeToken<List<SubCat>>() {}.getType());
            mCategoryId = savedInstanceState.getInt("categoryId");
            mCategoryName = savedInstanceState.getString("categoryName");
            mSubCategoryId = savedInstanceState.getInt("subCategoryId");
            mSubCategoryName = savedInstanceState.getString("subCategoryName");
            mIsSubCategory = savedInstanceState.getBoolean("isSubCategory");
            mIsPaged = savedInstanceState.getBoolean("isPaged");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same seven fields that onCreate reads back, under the same keys.
        outState.putString("subCatList", new Gson().toJson(mSubCatList));
        outState.putInt("categoryId", mCategoryId);
        outState.putString("categoryName", mCategoryName);
        outState.putInt("subCategoryId", mSubCategoryId);
        outState.putString("subCategoryName", mSubCategoryName);
        outState.putBoolean("isSubCategory", mIsSubCategory);
        outState.putBoolean("isPaged", mIsPaged);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_categories_list, container, false);
        Relative_layout_main_header = rootView.findViewById(R.id.Relative_layout_main_header);
        llSearch = rootView.findViewById(R.id.ll_search);
        rvProducts = rootView.findViewById(R.id.rv_products);
        rvSubCat = rootView.findViewById(R.id.rv_subcat);
        txtNoProduct = rootView.findViewById(R.id.txt_no_product);
        txtHeaderTitle = rootView.findViewById(R.id.txt_header_title);
        ivFilter = rootView.findViewById(R.id.iv_filter);
        etSearch = rootView.findViewById(R.id.et_search);

        mSession = new Session(getActivity());
        mApiService = RestClient.getClient().create(ApiService.class);
        // The stored customer list is parsed only for a logged-in user; otherwise customerList
        // stays null.
        if ((boolean) mSession.getPrefrences("isLogin", false)) {
            customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(),
                    new CategoriesListFragmentCustomerListToken(this).getType());
        }
        // Registers this fragment with Session for the three roles it implements: receiving
        // request responses, ProductFilterActivity's choice, and refresh calls.
        Session.setRetrofit(this);
        Session.setOnFliterListener(this);
        Session.setCallMethod_interface(this);
        filterBrandId = "";
        lastSelectedPosition = -1;

        // Subcategory modes title the header with the subcategory's name; category mode uses the
        // category's name.
        String title = mIsSubCategory ? mSubCategoryName : mCategoryName;
        txtHeaderTitle.setText(title);
        Utils.setTitle(getActivity(), false, title);

        rootView.findViewById(R.id.iv_header_search).setOnClickListener(new CategoriesListFragmentOpenSearchClick(this));
        rootView.findViewById(R.id.iv_close_search).setOnClickListener(new CategoriesListFragmentCloseSearchClick(this));
        etSearch.addTextChangedListener(this);

        rvSubCat.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvProducts.setLayoutManager(linearLayoutManager);

        // The paged mode hides the brand filter. mProductList is made the adapter's own list, so
        // searching and sorting act on the rows the adapter holds. The adapter is set before the
        // strip and first-page requests, because their responses write into it.
        if (mIsPaged) {
            rootView.findViewById(R.id.iv_sort).setOnClickListener(new CategoriesListFragmentPagedSortClick(this));
            ivFilter.setVisibility(View.GONE);
            paginationAdapter = new PaginationAdapter(getActivity(), mCategoryId, mSubCategoryName);
            mProductList = paginationAdapter.getMovies();
            rvProducts.setAdapter(paginationAdapter);
            rvProducts.addOnScrollListener(new CategoriesListFragmentPagingScroll(this, linearLayoutManager));
            getSubCategoryStrip();
            getProduct_ListApi_New();
        } else {
            // The whole-list mode opens ProductFilterActivity with the brands of the last
            // response, as JSON, and the current sort code; the choice returns through filterData.
            rootView.findViewById(R.id.iv_sort).setOnClickListener(new CategoriesListFragmentSortClick(this));
            ivFilter.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), ProductFilterActivity.class);
                intent.putExtra("brands", new Gson().toJson(mBrands));
                intent.putExtra("sort", mSortType);
                startActivity(intent);
            });
            categoriesListAdapter = new CategoriesListAdapter(getActivity(), 0);
            rvProducts.setAdapter(categoriesListAdapter);
            // The subcategory strip appears only in category mode, and only when there are
            // subcategories to show.
            if (!mIsSubCategory && mSubCatList != null && !mSubCatList.isEmpty()) {
                rvSubCat.setAdapter(new SubCategoryAdapter(getActivity(), mSubCatList, mCategoryId));
                rvSubCat.setVisibility(View.VISIBLE);
            }
            getProduct_ListApi();
        }
        return rootView;
    }

    /** The request fields of every call here: the user, or the guest mark, and the store. */
    private JsonObject userObject() {
        // Every request body starts here. A logged-in user is identified by the first entry of
        // customerList. The vendor id comes from preferences, read with a default of 0 and sent as
        // a string.
        JsonObject obj = new JsonObject();
        if (customerList != null) {
            obj.addProperty("user_id", customerList.get(0).getId());
            obj.addProperty("token", customerList.get(0).getToken());
        } else {
            obj.addProperty("user_type", "guest");
        }
        obj.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        return obj;
    }

    /** The whole list of the category or subcategory, sorted and narrowed to a brand as chosen. */
    private void getProduct_ListApi() {
        JsonObject obj = userObject();
        obj.addProperty("category_id", mCategoryId);
        if (mIsSubCategory) {
            obj.addProperty("subcategory_id", mSubCategoryId);
        }
        obj.addProperty("sort", mSortType);
        // An empty filterBrandId asks for every brand.
        obj.addProperty("brand_id", filterBrandId);
        // Offline, the no-internet dialog is shown and no request is sent.
        if (Connectivity.isConnected(getActivity())) {
            Session.setRetrofit(this);
            // Only this request shows the progress dialog, and setApiPostResponse dismisses it
            // only for the "categoryProduct" reply.
            AsyncProgressDialog.show(getActivity());
            RetrofitPostCallBack.callRetrofit(mApiService.getCategoryProductsList(obj), "categoryProduct", getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    /** One page (page_count) of the subcategory's products. */
    void getProduct_ListApi_New() {
        JsonObject obj = userObject();
        obj.addProperty("category_id", mCategoryId);
        obj.addProperty("subcategory_id", mSubCategoryId);
        obj.addProperty("page", page_count);
        if (Connectivity.isConnected(getActivity())) {
            Session.setRetrofit(this);
            // No progress dialog here: later pages show the adapter's loading footer instead.
            RetrofitPostCallBack.callRetrofit(mApiService.getProductsList_New(obj), "subCategoryProduct", getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    /** The parent category's subcategories, for the strip above the paged list. */
    private void getSubCategoryStrip() {
        JsonObject obj = userObject();
        obj.addProperty("category_id", mCategoryId);
        // Sent without a connectivity check; the strip stays hidden unless a matching category
        // arrives.
        RetrofitPostCallBack.callRetrofit(mApiService.getCategory_Subcat(obj), "getCategory_Subcat", getActivity());
    }

    /** The header's sort dialog for the whole list: sorts the loaded products here. */
    void callDialogSort() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_sort);
        RadioGroup radioGroup = dialog.findViewById(R.id.rg_sort);
        // Picking an option sorts the loaded products in place, records the code so the next
        // reload and the filter screen carry it, then reapplies the search text so the adapter
        // shows the new order. Price high to low sorts ascending and then reverses, so equal
        // prices also come out in reversed order.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_sort_alphabetic) {
                mSortType = "1";
                Collections.sort(mProductList, new CategoriesListFragmentNameOrder(this));
            } else if (checkedId == R.id.rb_sort_low_high) {
                mSortType = "3";
                Collections.sort(mProductList, new CategoriesListFragmentPriceOrder(this));
            } else if (checkedId == R.id.rb_sort_high_low) {
                mSortType = "4";
                Collections.sort(mProductList, new CategoriesListFragmentPriceOrder(this));
                Collections.reverse(mProductList);
            }
            searchInList(etSearch.getText().toString());
            dialog.dismiss();
        });
        dialog.show();
    }

    /** The header's sort dialog for the paged list: PaginationAdapter sorts its rows. */
    void callDialogSort_new_Lay() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_sort);
        RadioGroup radioGroup = dialog.findViewById(R.id.rg_sort);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_sort_alphabetic) {
                mSortType = "1";
            } else if (checkedId == R.id.rb_sort_low_high) {
                mSortType = "3";
            } else if (checkedId == R.id.rb_sort_high_low) {
                mSortType = "4";
            }
            // The chosen code is handed to PaginationAdapter, which reorders its rows;
            // mProductList is not sorted here.
            paginationAdapter.Filter(mSortType);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Shows the loaded products whose name holds the text, ignoring case; "" shows them all. The
     * paged list's loading row has no name, so it is never among the found ones.
     */
    private void searchInList(String text) {
        // Matching is a case-insensitive substring test, so "tea" finds "Green Tea", and ""
        // matches every named product. Products with a null name are left out.
        List<AllCategoryProductsList> found = new ArrayList<>();
        for (AllCategoryProductsList product : mProductList) {
            if (product.getName() != null && product.getName().toLowerCase().contains(text.toLowerCase())) {
                found.add(product);
            }
        }
        if (mIsPaged) {
            // In the paged list, empty text restores the adapter's full list, loading footer
            // included; otherwise only the matches are shown.
            paginationAdapter.setMovies(text.isEmpty() ? mProductList : found);
            paginationAdapter.notifyDataSetChanged();
        } else {
            categoriesListAdapter.updateList(found);
        }
        // The no-product message is shown whenever nothing matched, including when the loaded list
        // is empty.
        txtNoProduct.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** The header search: the list narrows as the text changes. */
    @Override
    public void afterTextChanged(Editable s) {
        // Called after each edit, so every keystroke searches the loaded list again; no request is
        // sent.
        searchInList(s.toString());
    }

    /** ProductFilterActivity's answer: the sort ("1" A-Z, "3" price up, "4" price down) and the brand. */
    @Override
    public void filterData(String type, String value) {
        // ProductFilterActivity is opened only from the whole-list mode, so this always reloads
        // through getProduct_ListApi, sending the new sort and brand to the server.
        mSortType = type;
        filterBrandId = value;
        getProduct_ListApi();
    }

    /** Reloads the list as it stands. */
    @Override
    public void call_method_refresh_API() {
        // The paged list restarts from page 1 of the current subcategory; the whole list is
        // fetched again.
        if (mIsPaged) {
            call_method_refresh_API(mSubCategoryName, mCategoryId, mSubCategoryId);
        } else {
            getProduct_ListApi();
        }
    }

    /**
     * A subcategory tapped in the strip: its products replace the list. Subcat_combined_Adapter
     * sends the subcategory's name, its parent category's id, then its own id.
     */
    @Override
    public void call_method_refresh_API(String subCategoryName, int categoryId, int subCategoryId) {
        // Switching subcategory resets all paging state and builds a fresh PaginationAdapter. The
        // old rows and any loading footer go with the old adapter, and mProductList is pointed at
        // the new adapter's list before page 1 is requested.
        mSubCategoryName = subCategoryName;
        mSubCategoryId = subCategoryId;
        mCategoryId = categoryId;
        txtHeaderTitle.setText(subCategoryName);
        Utils.setTitle(getActivity(), false, subCategoryName);
        page_count = 1;
        TOTAL_PAGES = 1;
        isLastPage = false;
        isLoading = false;
        paginationAdapter = new PaginationAdapter(getActivity(), mCategoryId, mSubCategoryName);
        mProductList = paginationAdapter.getMovies();
        rvProducts.setAdapter(paginationAdapter);
        getProduct_ListApi_New();
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String apiIdentify) {
        // The dismiss comes before the null checks, so the progress dialog closes even when the
        // fragment has left the screen or the body is missing.
        if (apiIdentify.equalsIgnoreCase("categoryProduct")) {
            AsyncProgressDialog.dismiss();
        }
        // A response arriving after the fragment is detached or its view destroyed is dropped,
        // because the code below touches views.
        if (getActivity() == null || getView() == null || response == null || response.body() == null) {
            return null;
        }
        if (apiIdentify.equalsIgnoreCase("categoryProduct")) {
            ProductCategoriesFinalResponse products = (ProductCategoriesFinalResponse) response.body();
            // A success code of 0 with message code 1053 is handled as an invalid session, and the
            // list is left untouched.
            if (products.getSuccessCode() == 0 && products.getMessageCode() == 1053) {
                Utils.invalidUser(getActivity(), mSession);
                return null;
            }
            // A missing product list becomes an empty one. A new adapter is built on each reply,
            // so a reload replaces the rows rather than appending to them.
            mProductList = products.getAllCategoryProductsList() != null ? products.getAllCategoryProductsList() : new ArrayList<>();
            if (products.getBrands() != null) {
                mBrands = products.getBrands();
            }
            categoriesListAdapter = new CategoriesListAdapter(getActivity(), 0);
            categoriesListAdapter.addAll(mProductList, mCategoryId, mIsSubCategory ? mSubCategoryName : mCategoryName);
            rvProducts.setAdapter(categoriesListAdapter);
            // Reapplies the text still in the search box, so a reload after sorting or filtering
            // stays narrowed.
            searchInList(etSearch.getText().toString());
        } else if (apiIdentify.equalsIgnoreCase("subCategoryProduct")) {
            ProductListing_Main_Model page = (ProductListing_Main_Model) response.body();
            if (page.getSuccessCode() == 0 && page.getMessageCode() == 1053) {
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);
                return null;
            }
            List<AllCategoryProductsList> list = page.getAllCategoryProductsList() != null ? page.getAllCategoryProductsList() : new ArrayList<>();
            TOTAL_PAGES = page.getTotalPages() != null ? page.getTotalPages() : 1;
            // A search may have left the adapter showing only the matches; this puts its full list
            // back before rows are added.
            paginationAdapter.setMovies(mProductList);
            // The footer is removed only for page 2 and later, where the previous page's reply
            // added one.
            if (page_count > 1 && !paginationAdapter.isEmpty()) {
                paginationAdapter.removeLoadingFooter();
            }
            isLoading = false;
            paginationAdapter.addAll(list);
            // Example with TOTAL_PAGES 3: pages 1 and 2 end with a loading footer; when page_count
            // reaches 3 no footer is added and isLastPage turns true. A reply that gives no page
            // count leaves TOTAL_PAGES at 1, so the first page is also the last.
            if (page_count < TOTAL_PAGES) {
                paginationAdapter.addLoadingFooter();
            } else {
                isLastPage = true;
            }
            // Reapplies the search text so newly added rows are narrowed the same way.
            searchInList(etSearch.getText().toString());
        } else if (apiIdentify.equalsIgnoreCase("getCategory_Subcat")) {
            Category_SubCat_Combine_Main_Response categories = (Category_SubCat_Combine_Main_Response) response.body();
            if (categories.getData() != null) {
                // Only the entry whose id equals mCategoryId fills the strip; its adapter is built
                // with the mode value 1.
                for (AllCategory_Subcat_Model category : categories.getData()) {
                    if (category.getId() == mCategoryId && category.getSubCat() != null) {
                        rvSubCat.setAdapter(new Subcat_combined_Adapter(getActivity(), category.getSubCat(), 1));
                        rvSubCat.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Each branch only updates the views, so the method returns null in every case.
        return null;
    }
}
