/*
 * Runs the main screen: it builds the toolbar, the side menu and the fragment container, and
 * registers itself with the static Session hooks so fragments, adapters and the push service can
 * call back into it. Every fragment change goes through onFragmentTransaction. mBackTitles keeps
 * one saved toolbar title per back stack entry, and the back stack listener restores these titles
 * as entries are popped. A fragment can put one replacement screen in place of the normal back
 * step through setFragmentOnBackpress. Any later transaction drops that request. onResume
 * refreshes the basket count, the notification badge, the side menu and the subscription cart
 * icon, so changes made in other activities show on return. Logout posts to the server and then
 * clears the user through Utils.invalidUser, whatever the server answers.
 */
package com.meltavel.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.Roomdatabase.AppDatabase;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.database.DatabaseHelper;
import com.meltavel.user.engine.Multiple_Subscription_Refresh_Interface;
import com.meltavel.user.engine.OnBackPressHandler;
import com.meltavel.user.engine.OnFragmentChangeListener;
import com.meltavel.user.engine.OnInvalidUserListener;
import com.meltavel.user.engine.OnNavDrawerListener;
import com.meltavel.user.engine.OnNotificationListener;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.engine.UpdateNavigationHeader;
import com.meltavel.user.fragments.OtherFragments.HomeFragment;
import com.meltavel.user.fragments.OtherFragments.NotificationsFragment;
import com.meltavel.user.fragments.OtherFragments.SearchFragment;
import com.meltavel.user.models.masteconfig.MasterConfigurationPojo;
import com.meltavel.user.models.masteconfig.Payment_method_detial;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.preferences.SharedPreference_mul_subscription;
import com.meltavel.user.sideMenu.ExpandableListDataPump;
import com.meltavel.user.sideMenu.NavMenuModel;
import com.meltavel.user.sideMenu.SubTitleViewHolder;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The main screen: a toolbar (basket count, search, notifications badge, save), the side menu
 * from ExpandableListDataPump (guest or logged-in), and the container every fragment is shown in
 * through Session.setFragmentTransaction (mode 1 adds to the back stack, mode 0 clears it).
 * Toolbar views are static so adapters and fragments can switch them.
 */
public class MainActivity extends AppCompatActivity implements OnFragmentChangeListener, OnBackPressHandler,
        OnNotificationListener, OnInvalidUserListener, UpdateNavigationHeader, OnNavDrawerListener, RetrofitPostDataListener,
        Multiple_Subscription_Refresh_Interface {

    /**
     * These are reassigned on every onCreate, so they always point at the views of the most
     * recently created MainActivity.
     */
    public static FrameLayout sFlBasket;
    public static TextView sTxtBasketCount;
    public static ImageView sIvSearch;
    public static ImageView sIvNotification;
    public static TextView sTvSave;

    DrawerLayout drawerLayout;
    Toolbar toolbar;
    TextView txtNotificationCount;
    FrameLayout flSubscriptionCart;
    TextView txtSubscriptionCartCount;
    TextView txtNavUserName;
    RecyclerView rvNavMenu;
    /**
     * This list is in the same order as the adapter's groups. A group's index in the adapter is
     * therefore its index here, which both onBindGroupViewHolder and onGroupClick rely on.
     */
    ArrayList<NavMenuModel> menuList;
    Session mSession;
    ApiService mApiService;

    /** The toolbar title under each back stack entry, shown again when the entry is popped. */
    private final ArrayList<CharSequence> mBackTitles = new ArrayList<>();
    /** What a fragment asked to show on back (setFragmentOnBackpress), until the next transaction. */
    private Fragment mBackFragment;
    /**
     * These three fields, with mBackFragment, are the arguments onBackPressed later passes to
     * onFragmentTransaction.
     */
    private String mBackTitle;
    private String mBackType;
    private int mBackMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each start shows the home screen (below), so the screens Android would re-create are not brought back: many
        // take their content in their constructor.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar);
        sFlBasket = findViewById(R.id.fl_basket);
        sTxtBasketCount = findViewById(R.id.txt_basket_count);
        sIvSearch = findViewById(R.id.iv_search);
        sIvNotification = findViewById(R.id.iv_notification);
        sTvSave = findViewById(R.id.tv_save);
        txtNotificationCount = findViewById(R.id.txt_notification_count);
        flSubscriptionCart = findViewById(R.id.fl_subscription_cart);
        txtSubscriptionCartCount = findViewById(R.id.txt_subscription_cart_count);
        txtNavUserName = findViewById(R.id.txt_nav_user_name);
        rvNavMenu = findViewById(R.id.rv_nav_menu);

        // The toggle ties the toolbar's navigation icon to the drawer. syncState draws the icon
        // for the drawer's current open or closed state.
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.start_drawer_open, R.string.start_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        rvNavMenu.setLayoutManager(new LinearLayoutManager(this));

        mSession = new Session(this);
        mApiService = RestClient.getClient().create(ApiService.class);
        // The setters are static, so any code holding Session can reach this activity through
        // these hooks once onCreate has run.
        Session.setOnFragmentChangeListener(this);
        Session.setBackPressHandler(this);
        Session.setNotificationCount(this);
        Session.setOnInvalidUserListener(this);
        Session.setUpdateNavigation(this);
        Session.onNavDrawerListener(this);
        Session.set_multiple_subscription_refresh_interface(this);

        // Mode 1 puts the search screen on the back stack, so back returns to the screen below it.
        sIvSearch.setOnClickListener(v -> onFragmentTransaction(new SearchFragment(""), "SearchFragment", getString(R.string.txt_sea), 1));
        sIvNotification.setOnClickListener(v -> {
            // The stored count is zeroed first, so the notificationCount call just after it hides
            // the badge before the list opens.
            mSession.setPrefrences("NotificationCount", 0);
            notificationCount();
            onFragmentTransaction(new NotificationsFragment(), "NotificationsFragment", getString(R.string.start_notifications), 1);
        });
        sFlBasket.setOnClickListener(v -> startActivity(new Intent(this, ShoppingBasketActivity_New_clone.class)));
        // With the subscription cart on, "Subscribe" fills it, and this icon opens it.
        flSubscriptionCart.setOnClickListener(v -> startActivity(new Intent(this, Multiple_Subsciption_Activity.class)));
        // Going back shows the screen's title again, and at the root screen the usual icons.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // This listener trims saved titles down to the back stack size and shows the last
            // removed one. Example: Home has the app name as title. Search (mode 1) saves the app
            // name, and Notifications (mode 1) saves "Search". One back gives count 1, so "Search"
            // is removed and shown. A second back gives count 0, so the app name is shown and the
            // icons come back.
            int count = getSupportFragmentManager().getBackStackEntryCount();
            while (mBackTitles.size() > count) {
                setTitle(mBackTitles.remove(mBackTitles.size() - 1));
            }
            if (count == 0) {
                showToolbarIcons();
            }
        });

        // Mode 0 makes home the root, with an empty back stack and the toolbar icons showing.
        onFragmentTransaction(new HomeFragment(), "HomeFragment", getString(R.string.app_name), 0);
        // A tapped push notification opens the notifications over the home screen.
        if (getIntent().getStringExtra("notification") != null) {
            // performClick runs the same path as a tap: it zeroes the count, refreshes the badge
            // and pushes the notifications fragment.
            sIvNotification.performClick();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The basket count is the number of rows DatabaseHelper holds, so a product added or
        // removed in another activity shows here on return.
        sTxtBasketCount.setText(String.valueOf(new DatabaseHelper(this).getAllProducts().size()));
        notificationCount();
        setNavDrawerData();
        refresh_multiple_subscription();
    }

    @Override
    public void refresh_multiple_subscription() {
        // The icon shows only while the subscription cart flag in Constants is on. The count is
        // the number of products saved in SharedPreference_mul_subscription.
        flSubscriptionCart.setVisibility(Constants.TMC_multiple_subscription_to_cart ? View.VISIBLE : View.GONE);
        txtSubscriptionCartCount.setText(String.valueOf(new SharedPreference_mul_subscription().getFavorites(this).size()));
    }

    private void showToolbarIcons() {
        sFlBasket.setVisibility(View.VISIBLE);
        sIvSearch.setVisibility(View.VISIBLE);
        sIvNotification.setVisibility(View.VISIBLE);
        // The save label is hidden and the other three icons are shown. This is the toolbar of the
        // root screen.
        sTvSave.setVisibility(View.GONE);
    }

    /** title is the fragment's tag, type the header shown in the toolbar (kept when empty). */
    @Override
    public void onFragmentTransaction(Fragment fragment, String title, String type, int mode) {
        // Mode 0 empties the back stack and the saved titles. Mode 1 pushes the current title
        // before the new header is set. Any other mode replaces the fragment without touching the
        // stack.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (mode == 0) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            mBackTitles.clear();
            showToolbarIcons();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(R.id.container, fragment, title);
        if (mode == 1) {
            transaction.addToBackStack(title);
            // The title is read before setTitle(type) runs below, so the saved title is the one
            // that was showing before this screen.
            mBackTitles.add(getTitle());
        }
        // commitAllowingStateLoss does not throw when the activity state is already saved, so
        // callbacks that arrive late can still switch screens.
        transaction.commitAllowingStateLoss();
        // Every transaction cancels the pending back request, so a fragment must call
        // setFragmentOnBackpress again after it is shown.
        mBackFragment = null;
        if (type != null && !type.isEmpty()) {
            setTitle(type);
        }
    }

    @Override
    public void setFragmentOnBackpress(Fragment fragment, String title, String type, int mode) {
        // Only the latest request is kept. onBackPressed uses it once, because its own call to
        // onFragmentTransaction clears mBackFragment.
        mBackFragment = fragment;
        mBackTitle = title;
        mBackType = type;
        mBackMode = mode;
    }

    /**
     * Closes the menu; else shows what the current fragment asked for in its place; else goes
     * back in the stack; else returns home; and leaves the app from home.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (mBackFragment != null) {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                // The top entry is popped immediately, before the replacement is committed. Its
                // saved title is therefore restored first, and the replacement's header (when not
                // empty) then overrides it.
                fragmentManager.popBackStackImmediate();
            }
            onFragmentTransaction(mBackFragment, mBackTitle, mBackType, mBackMode);
        } else if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else if (!(fragmentManager.findFragmentById(R.id.container) instanceof HomeFragment)) {
            onFragmentTransaction(new HomeFragment(), "HomeFragment", getString(R.string.app_name), 0);
        } else {
            super.onBackPressed();
        }
    }

    /** The push service counts unread messages under NotificationCount; the badge shows them. */
    @Override
    public void notificationCount() {
        // runOnUiThread lets a caller on any thread update the badge. The stored count comes back
        // as an Object and is cast to int, and the badge shows only for counts above 0.
        runOnUiThread(() -> {
            int count = (int) mSession.getPrefrences("NotificationCount", 0);
            txtNotificationCount.setText(String.valueOf(count));
            txtNotificationCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        });
    }

    /** Utils.invalidUser has cleared the Session; the basket, subscription cart and stored notifications go too. */
    @Override
    public void invalidUser() {
        // The local basket rows, the saved subscription cart products and the stored notifications
        // are deleted.
        new DatabaseHelper(this).deleteAll();
        new SharedPreference_mul_subscription().clear_All_Saved_Products_Prefrences(this);
        AppDatabase.getAppDatabase(this).notificationDao().deleteAll();
    }

    @Override
    public void updateHeaderProfileDatae() {
        if ((boolean) mSession.getPrefrences("isLogin", false)) {
            // CustomInfoList holds a JSON array of customers. The token class supplies the List
            // element type to Gson, and the header shows the first customer's name.
            List<CustomerInfoResponse> customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), new MainActivityCustomerListToken(this).getType());
            txtNavUserName.setText(customerList.get(0).getName());
        } else {
            txtNavUserName.setText(R.string.app_name);
        }
    }

    /** Builds the side menu for a guest or a logged-in user, and its header. */
    @Override
    public void setNavDrawerData() {
        ExpandableListDataPump dataPump = new ExpandableListDataPump(this);
        // The menu is rebuilt on every onResume, so logging in or out elsewhere switches between
        // the two menus.
        menuList = (boolean) mSession.getPrefrences("isLogin", false) ? dataPump.getMenu_With_Login() : dataPump.getMenu_WithOut();
        List<ExpandableGroup> groups = new ArrayList<>();
        for (NavMenuModel item : menuList) {
            // An entry without sub entries gets an empty list here. onGroupClick still tells such
            // entries apart by the model's null sub menu list.
            groups.add(new ExpandableGroup(item.getTitle(), item.getSubMenuList() != null ? item.getSubMenuList() : new ArrayList<>()));
        }
        rvNavMenu.setAdapter(new NavMenuAdapter(groups));
        updateHeaderProfileDatae();
    }

    /**
     * Share, Logout, Switch branch and WhatsApp carry stand-in fragments, so they are told apart
     * by title; other entries open their activity or fragment.
     */
    void openMenuItem(String title, Fragment fragment, Class<?> activityClass) {
        drawerLayout.closeDrawer(GravityCompat.START);
        // The titles are compared with string resources before the generic cases. An entry with
        // these titles is handled here even if it also carries an activity class.
        if (title.equals(getString(R.string.share))) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // The shared text is the app name followed by this app's store page, which is built
            // from getPackageName.
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(share, getString(R.string.share)));
        } else if (title.equals(getString(R.string.logout))) {
            logout();
        } else if (title.equals(getString(R.string.switch_branch))) {
            startActivity(new Intent(this, Store_Location_Activity.class));
        } else if (title.equals(getString(R.string.whatsapp))) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + whatsAppNumber())));
        } else if (activityClass != null) {
            startActivity(new Intent(this, activityClass));
        } else {
            // Menu fragments open with mode 0: they become the root screen, and their title is
            // used as both the tag and the header.
            onFragmentTransaction(fragment, title, title, 0);
        }
    }

    /** val1 of the configuration's TMC16 entry, the flag that shows the WhatsApp entry. */
    private String whatsAppNumber() {
        // MASTER_CONFIG holds the configuration JSON. The first TMC16 entry with a non-null val1
        // supplies the number. Without a configuration or such an entry, the link gets an empty
        // number.
        MasterConfigurationPojo config = new Gson().fromJson(mSession.getPrefrences(Constants.MASTER_CONFIG, "").toString(), MasterConfigurationPojo.class);
        if (config != null && config.payment_method_detials != null) {
            for (Payment_method_detial detail : config.payment_method_detials) {
                if ("TMC16".equals(detail.payment_method_name) && detail.val1 != null) {
                    return detail.val1;
                }
            }
        }
        return "";
    }

    private void logout() {
        // The logout request carries the first stored customer's id and token.
        List<CustomerInfoResponse> customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), new MainActivityCustomerListToken(this).getType());
        JsonObject object = new JsonObject();
        object.addProperty("user_id", customerList.get(0).getId());
        object.addProperty("token", customerList.get(0).getToken());
        // Session.setRetrofit makes this activity the listener before the request, so the "logout"
        // answer reaches setApiPostResponse below.
        Session.setRetrofit(this);
        AsyncProgressDialog.show(this);
        RetrofitPostCallBack.callRetrofit(mApiService.getLogutResponse(object), "logout", this);
    }

    /** Whatever the server answers, the user is logged out here as an invalid user would be. */
    @Override
    public <T> T setApiPostResponse(Response<T> response, String type) {
        // A TimeOut answer is handled like a logout reply: the dialog closes and the user is
        // cleared either way.
        if (type.equalsIgnoreCase("logout") || type.equalsIgnoreCase("TimeOut")) {
            AsyncProgressDialog.dismiss();
            Utils.invalidUser(this, mSession);
        }
        return null;
    }

    /** The side menu: a row per entry, the sub entries of a group below it (SubTitleViewHolder). */
    class NavMenuAdapter extends ExpandableRecyclerViewAdapter<NavMenuAdapter.TitleViewHolder, SubTitleViewHolder> {

        NavMenuAdapter(List<ExpandableGroup> groups) {
            super(groups);
        }

        @Override
        public TitleViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nav_menu, parent, false));
        }

        @Override
        public SubTitleViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
            return new SubTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nav_sub_menu, parent, false));
        }

        @Override
        public void onBindChildViewHolder(SubTitleViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
            // Each child item is cast to NavMenuModel.SubMenuModel, which is the type
            // setNavDrawerData put in the groups.
            NavMenuModel.SubMenuModel item = (NavMenuModel.SubMenuModel) group.getItems().get(childIndex);
            holder.setSubTitletName(item.getTitle());
            holder.itemView.setOnClickListener(v -> openMenuItem(item.getTitle(), item.getFragment(), item.getActivityClass()));
        }

        @Override
        public void onBindGroupViewHolder(TitleViewHolder holder, int flatPosition, ExpandableGroup group) {
            // The group's index in getGroups matches its index in menuList, because both were
            // built in the same loop.
            NavMenuModel item = menuList.get(getGroups().indexOf(group));
            holder.txtMenuTitle.setText(item.getTitle());
            holder.ivMenuIcon.setImageResource(item.getIcon());
        }

        /** A group opens or closes; an entry without sub entries opens what it holds. */
        @Override
        public boolean onGroupClick(int flatPos) {
            // The library's flat position counts open sub entries too. getUnflattenedPosition maps
            // it back to the group index.
            NavMenuModel item = menuList.get(expandableList.getUnflattenedPosition(flatPos).groupPos);
            if (item.getSubMenuList() == null) {
                openMenuItem(item.getTitle(), item.getFragment(), item.getActivityClass());
                // Returning false after opening the item skips super, so a group without sub
                // entries is never toggled open.
                return false;
            }
            // For groups with sub entries, super opens or closes the group.
            return super.onGroupClick(flatPos);
        }

        class TitleViewHolder extends GroupViewHolder {
            ImageView ivMenuIcon;
            TextView txtMenuTitle;

            TitleViewHolder(View itemView) {
                super(itemView);
                ivMenuIcon = itemView.findViewById(R.id.iv_menu_icon);
                txtMenuTitle = itemView.findViewById(R.id.txt_menu_title);
            }
        }
    }
}
