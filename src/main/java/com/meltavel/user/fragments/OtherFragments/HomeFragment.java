/*
 * Builds the home screen from several independent requests sent through RetrofitPostCallBack, each
 * tagged with a string that setApiPostResponse switches on to update its own part of the layout.
 * The fragment registers itself in Session as the response, driver-detail and long-click listener,
 * so the callbacks and adapters it creates report back to it. loadHome decides which requests go
 * out, based on the login state and the design flag, and the retry row can run it again. A Handler
 * runnable advances the banner pager until onDestroyView cancels it and clears unbinder, after
 * which late replies are ignored.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.activity.Store_Location_Activity;
import com.meltavel.user.adapters.BannerAdapter;
import com.meltavel.user.adapters.Category_SubCat_Adapter;
import com.meltavel.user.adapters.NextDeliveryAdapter;
import com.meltavel.user.adapters.ProductCategories_Adapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.Call_driver_detail_Listner;
import com.meltavel.user.engine.LongClick_Listener;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.Category_SubCat_Combine.AllCategory_Subcat_Model;
import com.meltavel.user.models.Category_SubCat_Combine.Category_SubCat_Combine_Main_Response;
import com.meltavel.user.models.bannerResponse.BannerResponse;
import com.meltavel.user.models.bannerResponse.bannerFinalResponse;
import com.meltavel.user.models.getProfileReaponse.ProfileFinalResponse;
import com.meltavel.user.models.nextDeliverymodels.NextOrderInfo;
import com.meltavel.user.models.nextDeliverymodels.Next_Delivery_Main_Model;
import com.meltavel.user.models.responseMilkMandetailsRecommandItems.MilkManRecommFinalResponse;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.models.superCategoryResponse.SuperAllCategoryProductsList;
import com.meltavel.user.models.superCategoryResponse.SuperCategoryFinalResponse;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import retrofit2.Response;

/**
 * The home screen: the store's banners, its categories (a grid, or in the new design each category
 * with its subcategories, paged), the signed-in user's next deliveries, the milkman card and the
 * account-status message. Guests see the banners and the categories only.
 */
public class HomeFragment extends Fragment implements RetrofitPostDataListener, Call_driver_detail_Listner, LongClick_Listener {

    /** Id of the signed-in user, read by the invoice and transaction links. */
    public static String sUserId;

    /**
     * These views are filled by ButterKnife.bind in onCreateView and cannot be used after unbind.
     */
    LinearLayout llUserName;
    LinearLayout llLocation;
    LinearLayout llCall;
    TextView txtDriverName;
    LinearLayout llMilkmanDetail;
    LinearLayout llMainView;
    LinearLayout txtTapTry;
    ImageView ivConnectionLost;
    LinearLayout llTabView;
    TextView txtNoCategory;
    RecyclerView recycler_view_next_deliveries;
    RecyclerView recyclerview_product_categories;
    TextView txt_message_user_status;

    /** Page of the category and subcategory list last asked for; HomeFragmentLoadMoreListener advances it. */
    int current_page_cat_subcat = 1;

    /**
     * Also acts as the view-alive flag: onDestroyView sets it to null, and setApiPostResponse
     * drops replies while it is null.
     */
    private Unbinder unbinder;
    private ViewPager viewPagerBanner;
    private TextView txtLocation;
    private Session mSession;
    private ApiService mApiService;
    private List<CustomerInfoResponse> customerList;
    /**
     * Read once per onCreateView. It decides both which requests loadHome sends and which fields
     * userObject adds.
     */
    private boolean isLogin;
    /**
     * Set from the last successful getMilkManDetails reply. If it is null or empty, the call row
     * does nothing.
     */
    private String mDriverMobile;
    /**
     * category_subCat_adapter holds this same list object, so each page is appended in place.
     * loadHome swaps in a new list together with a new adapter.
     */
    private List<AllCategory_Subcat_Model> cat_subcat_list = new ArrayList<>();
    private Category_SubCat_Adapter category_subCat_adapter;

    /** Moves the banners on every three seconds while no finger is on them. */
    private final Handler mBannerHandler = new Handler();
    private boolean mBannerTouched;
    private final Runnable mBannerRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable reschedules itself only while the pager has at least one banner. With
            // none it stops, and the next getBanners reply starts it again.
            if (viewPagerBanner != null && viewPagerBanner.getAdapter() != null && viewPagerBanner.getAdapter().getCount() > 0) {
                if (!mBannerTouched) {
                    // Wraps to the first banner: with 4 banners and item 3 shown, (3 + 1) % 4 = 0.
                    viewPagerBanner.setCurrentItem((viewPagerBanner.getCurrentItem() + 1) % viewPagerBanner.getAdapter().getCount(), true);
                }
                // It is rescheduled even while a finger is down, so rotation resumes by itself
                // once longClick_Listener reports false.
                mBannerHandler.postDelayed(this, 3000L);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        viewPagerBanner = rootView.findViewById(R.id.view_pager_banner);
        txtLocation = rootView.findViewById(R.id.txt_location);

        mSession = new Session(getActivity());
        mApiService = RestClient.getClient().create(ApiService.class);
        // Static registrations: the response callback and the adapters reach this instance through
        // Session.
        Session.setRetrofit(this);
        Session.setCall_Driver_Detail(this);
        Session.setLongClick_Listener(this);

        // The cast assumes the session stores isLogin as a boolean.
        isLogin = (boolean) mSession.getPrefrences("isLogin", false);
        if (isLogin) {
            // CustomInfoList is a JSON array of CustomerInfoResponse. A logged-in session must
            // hold at least one entry, because get(0) throws on an empty list.
            customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(),
                    new HomeFragmentCustomerInfoListType(this).getType());
            sUserId = customerList.get(0).getId();
        }

        // The activity's static search and basket views are made visible each time this view is
        // created.
        MainActivity.sIvSearch.setVisibility(View.VISIBLE);
        MainActivity.sFlBasket.setVisibility(View.VISIBLE);

        if (!mSession.getPrefrences("area_name", "").toString().isEmpty()) {
            txtLocation.setText(mSession.getPrefrences("area_name", "").toString());
        }
        // With nested scrolling off, the lists leave scroll gestures to their parent instead of
        // scrolling separately.
        recycler_view_next_deliveries.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view_next_deliveries.setNestedScrollingEnabled(false);
        recyclerview_product_categories.setNestedScrollingEnabled(false);

        // The retry row reruns all of loadHome, including the connectivity check.
        txtTapTry.setOnClickListener(v -> loadHome());
        loadHome();
        return rootView;
    }

    /**
     * Asks for everything the screen shows. Offline, only the connection-lost picture and the
     * tap-to-retry row are shown.
     */
    private void loadHome() {
        if (!Connectivity.isConnected(getActivity())) {
            llMainView.setVisibility(View.GONE);
            ivConnectionLost.setVisibility(View.VISIBLE);
            txtTapTry.setVisibility(View.VISIBLE);
            return;
        }
        llMainView.setVisibility(View.VISIBLE);
        ivConnectionLost.setVisibility(View.GONE);
        txtTapTry.setVisibility(View.GONE);

        getBanners();
        // Each load starts the paged list again at page 1 with a fresh list and adapter, so a
        // retry does not append the same pages twice.
        if (Constants.TMC_new_home_design_and_subcat_kisan) {
            current_page_cat_subcat = 1;
            cat_subcat_list = new ArrayList<>();
            recyclerview_product_categories.setLayoutManager(new LinearLayoutManager(getActivity()));
            category_subCat_adapter = new Category_SubCat_Adapter(getActivity(), cat_subcat_list, recyclerview_product_categories);
            category_subCat_adapter.setOnLoadMoreListener(new HomeFragmentLoadMoreListener(this));
            recyclerview_product_categories.setAdapter(category_subCat_adapter);
            getCategory_SubCat_Api();
        } else {
            getCategories();
        }

        // The profile, delivery and milkman requests need a user_id and token, so guests get none
        // of them and those sections are hidden.
        if (isLogin) {
            llUserName.setVisibility(View.VISIBLE);
            getProfile();
            getNextDeliveries();
            getMilkManDetails("");
        } else {
            llUserName.setVisibility(View.GONE);
            llMilkmanDetail.setVisibility(View.GONE);
            recycler_view_next_deliveries.setVisibility(View.GONE);
            txt_message_user_status.setVisibility(View.GONE);
        }
    }

    /** The request fields every call of this screen sends: the user, or the guest mark, and the store. */
    private JsonObject userObject() {
        // A fresh object per call, so fields added later, such as page or delivery_schedule_id, do
        // not carry over into other requests.
        JsonObject obj = new JsonObject();
        if (isLogin) {
            obj.addProperty("user_id", customerList.get(0).getId());
            obj.addProperty("token", customerList.get(0).getToken());
        } else {
            obj.addProperty("user_type", "guest");
        }
        // With no saved vendor id, the default 0 is sent as the string "0".
        obj.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        return obj;
    }

    private void getBanners() {
        String url = Constants.BASE_URL + "getBanners?" + Constants.VENDOR_ID + "=" + mSession.getPrefrences(Constants.VENDOR_ID, 0);
        // The tag strings passed here must match the ones setApiPostResponse compares against,
        // ignoring case.
        RetrofitPostCallBack.callRetrofit(mApiService.getBanners(url), "getBanners", getActivity());
    }

    private void getCategories() {
        RetrofitPostCallBack.callRetrofit(mApiService.getCategoryProducts(userObject()), "getCategories", getActivity());
    }

    /** Asks for one page (current_page_cat_subcat) of the categories with their subcategories. */
    void getCategory_SubCat_Api() {
        JsonObject obj = userObject();
        // The page number comes from loadHome, which resets it to 1, or from
        // HomeFragmentLoadMoreListener for later pages.
        obj.addProperty("page", current_page_cat_subcat);
        RetrofitPostCallBack.callRetrofit(mApiService.getCategory_Subcat(obj), "getCategory_Subcat", getActivity());
    }

    private void getProfile() {
        RetrofitPostCallBack.callRetrofit(mApiService.getProfileData(userObject()), "getProfile", getActivity());
    }

    private void getNextDeliveries() {
        RetrofitPostCallBack.callRetrofit(mApiService.getBalanceAndDeliveryInfov2(userObject()), "getNextDelivery", getActivity());
    }

    /** The milkman of the user's next delivery, or of the given delivery schedule when one is given. */
    private void getMilkManDetails(String deliveryScheduleId) {
        JsonObject obj = userObject();
        // loadHome passes an empty string here. driver_detail_Listner passes its argument.
        obj.addProperty("delivery_schedule_id", deliveryScheduleId);
        RetrofitPostCallBack.callRetrofit(mApiService.getMilkManDetails(obj), "getMilkManDetails", getActivity());
    }

    /** Bound by HomeFragment_ViewBinding to ll_location (change the store) and ll_call (call the milkman). */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_location) {
            startActivity(new Intent(getActivity(), Store_Location_Activity.class));
        } else if (view.getId() == R.id.ll_call) {
            // If no number has been received, or it is empty, the tap does nothing.
            if (mDriverMobile != null && !mDriverMobile.isEmpty()) {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mDriverMobile)));
            }
        }
    }

    /** NextDeliveryAdapter's driver-detail tap: shows the milkman of that delivery schedule. */
    @Override
    public void driver_detail_Listner(String mobile) {
        // Registers this fragment again as the response listener, so the getMilkManDetails reply
        // is delivered to setApiPostResponse here.
        Session.setRetrofit(this);
        // The mobile argument is sent as delivery_schedule_id.
        getMilkManDetails(mobile);
    }

    /** BannerAdapter reports a finger down (true) and up (false); the banners stand still meanwhile. */
    @Override
    public void longClick_Listener(boolean longclick) {
        mBannerTouched = longclick;
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String apiIdentify) {
        // Drops replies that arrive after onDestroyView, when detached, or with no body. Each
        // branch below casts the body to the type returned by the request with that tag.
        if (getActivity() == null || unbinder == null || response == null || response.body() == null) {
            return null;
        }
        if (apiIdentify.equalsIgnoreCase("getBanners")) {
            bannerFinalResponse banners = (bannerFinalResponse) response.body();
            // A null banner list is treated as empty, which hides the pager.
            List<BannerResponse> list = banners.getBanners() != null ? banners.getBanners() : new ArrayList<>();
            viewPagerBanner.setAdapter(new BannerAdapter(getActivity(), list));
            viewPagerBanner.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            // Cancels any pending run before posting, so repeated loads keep a single three-second
            // cycle instead of stacking runnables.
            mBannerHandler.removeCallbacks(mBannerRunnable);
            mBannerHandler.postDelayed(mBannerRunnable, 3000L);
        } else if (apiIdentify.equalsIgnoreCase("getCategories")) {
            SuperCategoryFinalResponse categories = (SuperCategoryFinalResponse) response.body();
            List<SuperAllCategoryProductsList> list = categories.getAllCategoryProductsList();
            // Needs success code 1 and a non-empty list. Otherwise only the no-category text is
            // shown, and any grid already set stays.
            if (categories.getSuccessCode() == 1 && list != null && !list.isEmpty()) {
                txtNoCategory.setVisibility(View.GONE);
                // The grid layout manager is set here, when the data arrives, not in onCreateView.
                recyclerview_product_categories.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                recyclerview_product_categories.setAdapter(new ProductCategories_Adapter(getActivity(), list));
            } else {
                txtNoCategory.setVisibility(View.VISIBLE);
            }
        } else if (apiIdentify.equalsIgnoreCase("getCategory_Subcat")) {
            Category_SubCat_Combine_Main_Response page = (Category_SubCat_Combine_Main_Response) response.body();
            // An empty page leaves the adapter loading, so no further page is asked for.
            if (page.getData() != null && !page.getData().isEmpty()) {
                cat_subcat_list.addAll(page.getData());
                category_subCat_adapter.notifyDataSetChanged();
                category_subCat_adapter.setLoaded();
            }
            // Checked against the whole accumulated list, so an empty later page keeps earlier
            // pages on screen without the message.
            txtNoCategory.setVisibility(cat_subcat_list.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (apiIdentify.equalsIgnoreCase("getProfile")) {
            ProfileFinalResponse profile = (ProfileFinalResponse) response.body();
            // Success code 0 with message code 1053 is the reply MyOrdersDetailFragments also
            // treats as an expired session.
            if (profile.getSuccessCode() == 0 && profile.getMessageCode() == 1053) {
                Utils.invalidUser(getActivity(), mSession);
            } else if (profile.getCustomerInfo() != null && !profile.getCustomerInfo().isEmpty()) {
                // Refreshes the static id from the server's copy of the customer.
                sUserId = profile.getCustomerInfo().get(0).getId();
            }
        } else if (apiIdentify.equalsIgnoreCase("getNextDelivery")) {
            Next_Delivery_Main_Model model = (Next_Delivery_Main_Model) response.body();
            // A reply without success code 1 leaves the delivery list and the status message
            // unchanged.
            if (model.getSuccessCode() == 1) {
                // Stored in the shared static Constants flag. A null userstatus, or any value
                // other than 1, counts as inactive.
                Constants.User_active_status = model.getUserstatus() != null && model.getUserstatus() == 1;
                if (Constants.User_active_status) {
                    txt_message_user_status.setVisibility(View.GONE);
                } else {
                    txt_message_user_status.setText(getString(R.string.txt_under_approve));
                    txt_message_user_status.setVisibility(View.VISIBLE);
                }
                List<NextOrderInfo> deliveries = model.getNextOrderInfo();
                if (deliveries != null && !deliveries.isEmpty()) {
                    // The first delivery is kept for the basket's "same as next delivery" choice.
                    mSession.saveNext_Delivery(deliveries.get(0));
                    recycler_view_next_deliveries.setAdapter(new NextDeliveryAdapter(getActivity(), deliveries));
                    recycler_view_next_deliveries.setVisibility(View.VISIBLE);
                } else {
                    recycler_view_next_deliveries.setVisibility(View.GONE);
                }
            }
        } else if (apiIdentify.equalsIgnoreCase("getMilkManDetails")) {
            MilkManRecommFinalResponse milkman = (MilkManRecommFinalResponse) response.body();
            // Needs success code 1 and driver info. Otherwise the milkman card is hidden, and
            // mDriverMobile keeps any earlier number.
            if (milkman.getSuccessCode() == 1 && milkman.getDriverInfo() != null) {
                // Saves the whole driver record in the session under driverInfo.
                mSession.setPrefrencesDriverInfoModel("driverInfo", milkman.getDriverInfo());
                mDriverMobile = milkman.getDriverInfo().getMobile();
                txtDriverName.setText(milkman.getDriverInfo().getName());
                llMilkmanDetail.setVisibility(View.VISIBLE);
            } else {
                llMilkmanDetail.setVisibility(View.GONE);
            }
        }
        // The generic return value is not used; every path returns null.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the banner loop before the views go away, so the runnable does not keep posting
        // against a destroyed pager.
        mBannerHandler.removeCallbacks(mBannerRunnable);
        unbinder.unbind();
        // A null unbinder tells setApiPostResponse that the view is gone.
        unbinder = null;
    }
}
