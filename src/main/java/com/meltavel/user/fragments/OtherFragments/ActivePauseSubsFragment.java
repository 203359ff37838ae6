/*
 * Hosts the subscription lists in a ViewPager of three PauseFragment pages and keeps the header in
 * step with the shown page. onCreateView creates the pages and wires the arrows, filter and retry.
 * It then selects the opening page and checks the connection, which starts the shown page's load.
 * showPage updates position_pager, the title, the filter label and the arrows, and page() finds
 * the instance the pager really uses. resume_sub_refresh_method sends the status change, and
 * setApiPostResponse handles its reply under the tag resume.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.Resume_sub_refresh_Listener;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.getSubsStausResponse.SubscriptionStatusResponse;
import com.meltavel.user.models.responseActiveSubscriptions.SubscriptionsList;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.List;

import retrofit2.Response;

/**
 * The user's subscriptions on three pages: active, paused and cancelled (each a PauseFragment).
 * The arrows (ActivePauseSubsFragmentForwardClick, ActivePauseSubsFragmentBackClick) move between
 * the pages, the filter button (ActivePauseSubsFragmentFilterClick) narrows the shown page to one
 * product, and a resume chosen on a card (ActiveSubsAdapter, through Session) is sent from here.
 * The int argument is the page to open: 0, 1 or 2; any other value (the menu passes 5) opens the
 * first.
 */
public class ActivePauseSubsFragment extends Fragment implements Resume_sub_refresh_Listener, RetrofitPostDataListener {

    TextView searchEditFrame;
    LinearLayout txtTapTry;
    LinearLayout mainLayout;
    LinearLayout llMainView;
    ImageView ivConnectionLost;
    TextView Tv_header_title;
    FloatingActionButton floatingActionButton_Filter;
    ImageView Iv_backward_click;
    ImageView Iv_forward_click;
    ShimmerFrameLayout parentShimmerLayout;

    /**
     * position_pager mirrors the pager's current item. showPage sets it, and checkConnection reads
     * it to pick the page to load.
     */
    ViewPager pager;
    int position_pager;

    /**
     * Read once in onCreateView and clamped there.
     */
    private final int mOpenPage;
    private Unbinder unbinder;
    private Session mSession;
    private List<CustomerInfoResponse> customerList;
    /** The three pages, in pager order: active, paused, cancelled. */
    private final PauseFragment[] pages = new PauseFragment[3];
    private String[] titles;

    public ActivePauseSubsFragment(int openPage) {
        mOpenPage = openPage;
    }

    /** Fragment re-creation uses this constructor; it opens the first page. */
    public ActivePauseSubsFragment() {
        this(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_active_pause_subs, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        pager = rootView.findViewById(R.id.pager);

        mSession = new Session(getActivity());
        // Read once here; resume_sub_refresh_method uses the first customer's id and token, so the
        // list must hold an entry.
        customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(),
                new ActivePauseSubsFragmentCustomerListToken(this).getType());
        // Registers this fragment with Session as the resume target, so a resume chosen on a card
        // reaches resume_sub_refresh_method.
        Session.set_resume_sub_refresh(this);
        Utils.setTitle(getActivity(), false, getString(R.string.subscription));
        // MainActivity's static sFlBasket and sIvSearch views are hidden while this screen shows.
        MainActivity.sFlBasket.setVisibility(View.GONE);
        MainActivity.sIvSearch.setVisibility(View.GONE);

        titles = new String[]{getString(R.string.txt_active), getString(R.string.txt_paused), getString(R.string.txt_Cancel)};
        // New instances are made on each onCreateView, but after re-creation the pager may keep
        // its earlier ones, hence page().
        pages[0] = new PauseFragment("active");
        pages[1] = new PauseFragment("pause");
        pages[2] = new PauseFragment("cancel");

        // Only the shown page is resumed, and a page loads its list when resumed, so one request
        // at a time answers the shared Retrofit listener.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only for a position it hasn't already added,
                // so this may not be the live instance.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        Iv_forward_click.setOnClickListener(new ActivePauseSubsFragmentForwardClick(this));
        Iv_backward_click.setOnClickListener(new ActivePauseSubsFragmentBackClick(this));
        floatingActionButton_Filter.setOnClickListener(new ActivePauseSubsFragmentFilterClick(this));
        txtTapTry.setOnClickListener(v -> checkConnection());

        // Clamps the page: for example, 5 from the menu becomes 0. Selecting page 0 while it is
        // already current fires no page change, so showPage is called directly.
        int page = mOpenPage >= 0 && mOpenPage <= 2 ? mOpenPage : 0;
        pager.setCurrentItem(page, false);
        showPage(page);
        // Loads only if the shown page is already resumed; otherwise that page's own resume starts
        // the load.
        checkConnection();
        return rootView;
    }

    /** The page the pager shows at position: the one made here, or after a return the one it kept. */
    private PauseFragment page(int position) {
        // FragmentPagerAdapter tags each fragment it adds with this switcher name plus the pager
        // id and position. The lookup therefore finds the restored instance, and before the first
        // add it falls back to pages[].
        Fragment kept = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        return kept instanceof PauseFragment ? (PauseFragment) kept : pages[position];
    }

    private void showPage(int position) {
        position_pager = position;
        Tv_header_title.setText(titles[position]);
        // A null filter means all products, shown with the localized all-products text.
        searchEditFrame.setText(page(position).getFilter() == null ? getString(R.string.subs_all_products) : page(position).getFilter());
        // The backward arrow hides on page 0 and the forward arrow on page 2; INVISIBLE keeps
        // their space.
        Iv_backward_click.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        Iv_forward_click.setVisibility(position == 2 ? View.INVISIBLE : View.VISIBLE);
    }

    /** Offline, only the connection-lost picture and the tap-to-retry row are shown. */
    private void checkConnection() {
        boolean connected = Connectivity.isConnected(getActivity());
        llMainView.setVisibility(connected ? View.VISIBLE : View.GONE);
        ivConnectionLost.setVisibility(connected ? View.GONE : View.VISIBLE);
        txtTapTry.setVisibility(connected ? View.GONE : View.VISIBLE);
        // Only a resumed page is asked to load here; the others load on their own resume.
        if (connected && page(position_pager).isResumed()) {
            page(position_pager).loadSubscriptions();
        }
    }

    /** Called by the pages while their list loads. */
    void showLoading(boolean loading) {
        // After onDestroyView's unbind the view is null and the call does nothing.
        if (parentShimmerLayout == null) {
            return;
        }
        if (loading) {
            parentShimmerLayout.setVisibility(View.VISIBLE);
            parentShimmerLayout.startShimmer();
        } else {
            parentShimmerLayout.stopShimmer();
            parentShimmerLayout.setVisibility(View.GONE);
        }
    }

    /** Lets the user show one product of the given page, or all of them. */
    void init_Filter_Dialog(int position) {
        final PauseFragment page = page(position);
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_subscription_filter);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        RadioGroup radioGroup = dialog.findViewById(R.id.rg_filter);
        List<String> names = page.getProductNames();
        // Row 0 is the all-products row and maps to a null filter; each other row maps to its
        // product name.
        names.add(0, getString(R.string.subs_all_products));
        for (int i = 0; i < names.size(); i++) {
            final String name = i == 0 ? null : names.get(i);
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setText(names.get(i));
            // The checked row is the one matching the page's current filter, with null matching
            // row 0.
            radioButton.setChecked(name == null ? page.getFilter() == null : name.equals(page.getFilter()));
            // Choosing a row sets that page's filter, refreshes the header label through showPage
            // and closes the dialog.
            radioButton.setOnClickListener(v -> {
                page.setFilter(name);
                showPage(position);
                dialog.dismiss();
            });
            radioGroup.addView(radioButton);
        }
        dialog.findViewById(R.id.Iv_cancel_dialog).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Resume chosen in ActiveSubsAdapter's dialog: the subscription becomes active again from the
     * chosen date (year-month-day, not zero padded).
     */
    @Override
    public void resume_sub_refresh_method(SubscriptionsList subscriptionsList, String loc) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", customerList.get(0).getId());
        jsonObject.addProperty("token", customerList.get(0).getToken());
        jsonObject.addProperty("subscription_id", subscriptionsList.getSubscriptionId());
        jsonObject.addProperty("product_id", subscriptionsList.getProductId());
        jsonObject.addProperty("status", "active");
        jsonObject.addProperty("resume_date", loc);
        // pay_from_fastpay is sent only when the subscription has it as "1"; otherwise the field
        // is left out.
        if (subscriptionsList.getPay_from_fastpay() != null && subscriptionsList.getPay_from_fastpay().equalsIgnoreCase("1")) {
            jsonObject.addProperty("pay_from_fastpay", "1");
        }
        jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        // Offline, no progress dialog has been shown, so only the no-internet dialog appears.
        if (Connectivity.isConnected(getActivity())) {
            AsyncProgressDialog.show(getActivity());
            Session.setRetrofit(this);
            RetrofitPostCallBack.callRetrofit(RestClient.getClient().create(ApiService.class).getSubsStatus(jsonObject), "resume", getActivity());
        } else {
            AsyncProgressDialog.noInternetDialog(getActivity());
        }
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String type) {
        // Replies under any other tag only close the progress dialog.
        if (!"resume".equals(type) || response == null || getActivity() == null) {
            AsyncProgressDialog.dismiss();
            return null;
        }
        AsyncProgressDialog.dismiss();
        SubscriptionStatusResponse status = (SubscriptionStatusResponse) response.body();
        if (status == null) {
            return null;
        }
        if (status.getSuccessCode() != null && status.getSuccessCode() == 1) {
            Alerts.showCustomAlert(getActivity(), getString(R.string.validate_active_sub), getResources().getColor(R.color.colorPrimary));
            // On success the screen is rebuilt on page 0, the active list.
            Session.setFragmentTransaction(new ActivePauseSubsFragment(0), "ActivePauseFragment", "ActivePauseFragment", 0);
        } else if (status.getMessageCode() != null && status.getMessageCode() == 1053) {
            Toast.makeText(getActivity(), getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
            Utils.invalidUser(getActivity(), mSession);
        } else {
            Alerts.showCustomAlert(getActivity(), status.getMessageText(), getResources().getColor(R.color.red));
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }
}
