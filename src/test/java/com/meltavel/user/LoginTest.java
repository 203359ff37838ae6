/*
 * Robolectric tests of signing in and out against the stub server inherited from AppTest. The
 * @Before method picks store 11, and logIn fakes a signed-in customer by adding a server user and
 * writing CustomInfoList and isLogin, the same preferences the app reads. Screens are followed as
 * the app moves: nextIntent polls the activity's shadow for the Intent it started, and next checks
 * its class and builds that activity from it. Checks read the server's users, otps and addresses
 * tables, and the side menu's group titles, whose last entry differs between guests and customers.
 */
package com.meltavel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meltavel.user.activity.ChangePassword_Activity;
import com.meltavel.user.activity.EnterOtpActivity;
import com.meltavel.user.activity.EnterPhoneNumberActivity;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.activity.NewUserProfileActivity_Removed_location;
import com.meltavel.user.activity.Select_region_Activity;
import com.meltavel.user.activity.Splash_Activity_new;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.database.DatabaseHelper;
import com.meltavel.user.fragments.AllTransectionFragment.AllTransactionsMainFragment;
import com.meltavel.user.fragments.OtherFragments.CalenderFragment;
import com.meltavel.user.fragments.OtherFragments.MyOrders_Fragment;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.meltavel.user.preferences.SharedPreference_mul_subscription;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/** Log in with phone number and OTP as a new customer, change the password and log in with it, log out. */
public class LoginTest extends AppTest {

    /**
     * The Robolectric application, used for strings and for the app's preferences and database.
     */
    private Context context;
    /**
     * The app's shared preferences; writing here changes what the next built activity reads.
     */
    private Session session;

    @Before
    public void chooseStore() {
        context = RuntimeEnvironment.getApplication();
        session = new Session(context);
        // Store 11 is set before each test because activities read VENDOR_ID on start.
        session.setPrefrences(Constants.VENDOR_ID, 11);
    }

    @Test
    public void newCustomerLogsInWithTheIssuedCodeAndFillsTheProfile() {
        // isLogin is not set, so this activity shows the guest menu with its login entry.
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        openMenu(guest, context.getString(R.string.login));
        EnterPhoneNumberActivity phone = next(guest, EnterPhoneNumberActivity.class);

        // An empty number is refused with the login_enter_phone toast, and no screen is started.
        phone.findViewById(R.id.btn_next).performClick();
        assertEquals(context.getString(R.string.login_enter_phone), alertText());
        assertNull(shadowOf(phone).peekNextStartedActivity());

        type(phone, R.id.edt_phone_number, "9000000001");
        phone.findViewById(R.id.btn_next).performClick();
        EnterOtpActivity otp = next(phone, EnterOtpActivity.class);

        // The server answers "Invalid OTP." asynchronously, so the toast text is polled.
        type(otp, R.id.pin_first_edittext, "0000");
        otp.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> "Invalid OTP.".equals(alertText()));
        assertNull(shadowOf(otp).peekNextStartedActivity());

        // issuedCode reads the code the server stored for this number when it was requested.
        type(otp, R.id.pin_first_edittext, issuedCode("9000000001"));
        otp.findViewById(R.id.btn_submit).performClick();
        NewUserProfileActivity_Removed_location profile = next(otp, NewUserProfileActivity_Removed_location.class);

        profile.findViewById(R.id.edt_region).performClick();
        Select_region_Activity region = next(profile, Select_region_Activity.class);
        // The region list comes first; the area list loads for the chosen region.
        pickFirst(region, R.id.edt_region);
        pickFirst(region, R.id.edt_area_location);
        region.findViewById(R.id.btn_save).performClick();
        // Saving finishes the region screen and writes the chosen area's name back into the
        // profile.
        assertTrue(region.isFinishing());
        assertEquals("Old Mill Colony", ((TextView) profile.findViewById(R.id.edt_area_location)).getText().toString());

        type(profile, R.id.edt_full_name, "Asha Rao");
        type(profile, R.id.edt_address, "4 Mill Street");
        profile.findViewById(R.id.btn_update).performClick();
        MainActivity home = next(profile, MainActivity.class);

        assertTrue((boolean) session.getPrefrences("isLogin", false));
        assertEquals("Asha Rao", ((TextView) home.findViewById(R.id.txt_nav_user_name)).getText().toString());
        List<String> menu = menuTitles(home);
        assertEquals(context.getString(R.string.logout), menu.get(menu.size() - 1));
        JsonObject address = server.table("addresses").get(0).getAsJsonObject();
        // The saved address carries the id of the area picked, 101.
        assertEquals(101, address.get("areaId").getAsInt());
        assertEquals("Asha Rao", user("9000000001").get("name").getAsString());
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        logIn("9000000002");
        // Store 15 logs in with passwords; its configuration is kept as the start keeps it.
        JsonObject store = new JsonObject();
        store.addProperty(Constants.VENDOR_ID, "15");
        // Store 15's configuration is fetched synchronously and turned back into JSON text with
        // Gson, the form kept under MASTER_CONFIG.
        String config = new Gson().toJson(RestClient.getClient().create(ApiService.class).getMasterConfiguration(store).execute().body());
        session.setPrefrences(Constants.VENDOR_ID, 15);
        session.setPrefrences(Constants.MASTER_CONFIG, config);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The change-password entry sits inside the myAccount group.
        LaunchApp.openMenuEntry(main, context.getString(R.string.myAccount), context.getString(R.string.change_password_title));
        ChangePassword_Activity change = next(main, ChangePassword_Activity.class);
        type(change, R.id.edt_new_password, "s3cret");
        // A confirmation that differs from the new password is refused with the mismatch toast,
        // before any request.
        type(change, R.id.edt_confirm_password, "s3cert");
        change.findViewById(R.id.btn_change_password).performClick();
        assertEquals(context.getString(R.string.change_password_mismatch), alertText());
        type(change, R.id.edt_confirm_password, "s3cret");
        change.findViewById(R.id.btn_change_password).performClick();
        // The screen closes only after the server accepts, so it is polled.
        waitUntil(change::isFinishing);

        // Clearing wipes the login and also the store and configuration, so those two are written
        // back to act as a device that has started but is logged out.
        session.clearPrefrences();
        session.setPrefrences(Constants.VENDOR_ID, 15);
        session.setPrefrences(Constants.MASTER_CONFIG, config);
        EnterPhoneNumberActivity phone = Robolectric.buildActivity(EnterPhoneNumberActivity.class).setup().get();
        type(phone, R.id.edt_phone_number, "9000000002");
        // The password field is used because store 15's configuration asks for passwords.
        type(phone, R.id.edt_password, "s3cret");
        phone.findViewById(R.id.btn_next).performClick();
        next(phone, MainActivity.class);

        assertTrue((boolean) session.getPrefrences("isLogin", false));
        // The stored session carries the token the server holds for this customer.
        assertTrue(session.getPrefrences("CustomInfoList", "").toString().contains(user("9000000002").get("token").getAsString()));
    }

    @Test
    public void logoutEmptiesTheBasketKeepsTheLanguageAndBringsTheGuestMenuBack() {
        logIn("9000000003");
        // Set before logout to check that the language survives it.
        session.setPrefrences("language", "hi");
        // One product is put in both the SQLite basket and the favourites preference so logout can
        // be seen to empty both.
        AllCategoryProductsList milk = new Gson().fromJson("{\"id\":5,\"name\":\"Milk\",\"vendorId\":11,\"childProductId\":7,\"pricePerUnit\":30,\"productChildPrice\":30,\"quantity\":1}", AllCategoryProductsList.class);
        new DatabaseHelper(context).createProductTable(milk);
        new SharedPreference_mul_subscription().addFavorite(context, milk);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openMenu(main, context.getString(R.string.logout));
        Intent splash = nextIntent(main);

        assertEquals(Splash_Activity_new.class.getName(), splash.getComponent().getClassName());
        assertTrue(new DatabaseHelper(context).getAllProducts().isEmpty());
        assertTrue(new SharedPreference_mul_subscription().getFavorites(context).isEmpty());
        assertFalse((boolean) session.getPrefrences("isLogin", false));
        assertEquals("hi", session.getPrefrences("language", "").toString());
        // Logout also removes the token from the customer's server row.
        assertFalse(user("9000000003").has("token"));
        List<String> menu = menuTitles(Robolectric.buildActivity(MainActivity.class).setup().get());
        // After logout the last menu entry is login again.
        assertEquals(context.getString(R.string.login), menu.get(menu.size() - 1));
    }

    @Test
    public void expiredSessionLogsOutFromTheWalletOrdersAndCalendar() {
        // Each round opens one screen; AllTransactionsMainFragment takes an empty string.
        Fragment[] screens = {new AllTransactionsMainFragment(""), new MyOrders_Fragment(), new CalenderFragment()};
        // The OkHttpClient behind Retrofit gives access to its dispatcher, whose running-call
        // count shows when all requests have answered.
        OkHttpClient client = (OkHttpClient) RestClient.retrofit.callFactory();
        for (int i = 0; i < screens.length; i++) {
            // The last screen's other answers (the wallet asks twice) are in, and the screens they started forgotten.
            waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
            // Clearing the queue lets nextIntent see only this round's start.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            // "900000001" + i gives 9000000010, 9000000011 and 9000000012, a new customer each
            // round.
            logIn("900000001" + i);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Home's own requests answered, the server forgets the token: the screen's answer is messageCode 1053.
            waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
            // The token changes only after home's own requests answered, so only the screen's
            // request meets the changed token.
            user("900000001" + i).addProperty("token", "expired");
            main.onFragmentTransaction(screens[i], "screen", "screen", 0);

            // Each screen must go back to the splash, show session_expired and clear isLogin.
            assertEquals(Splash_Activity_new.class.getName(), nextIntent(main).getComponent().getClassName());
            assertEquals(context.getString(R.string.session_expired), ShadowToast.getTextOfLatestToast());
            assertFalse((boolean) session.getPrefrences("isLogin", false));
        }
    }

    /** A customer with a profile on the server, logged in on the device. */
    private void logIn(String mobile) {
        JsonObject user = new JsonObject();
        // nextId gives each customer its own id.
        user.addProperty("user_id", String.valueOf(server.nextId()));
        user.addProperty("token", "token-" + mobile);
        user.addProperty("mobile", mobile);
        user.addProperty("name", "Customer " + mobile);
        server.table("users").add(user);
        // CustomInfoList holds the same id and token as the server row, so the app's requests
        // match it.
        session.setPrefrences("CustomInfoList", "[{\"user_id\":\"" + user.get("user_id").getAsString() + "\",\"token\":\"token-" + mobile + "\"}]");
        session.setPrefrences("isLogin", true);
    }

    private static JsonObject user(String mobile) {
        // Linear scan of the users table; the first row whose mobile matches is returned, or null
        // if none does.
        for (JsonElement e : server.table("users")) {
            if (mobile.equals(e.getAsJsonObject().get("mobile").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String issuedCode(String mobile) {
        // Same scan over the otps table, returning the stored code as text.
        for (JsonElement e : server.table("otps")) {
            if (mobile.equals(e.getAsJsonObject().get("mobile").getAsString())) {
                return e.getAsJsonObject().get("otp").getAsString();
            }
        }
        return null;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the latest Alerts.showCustomAlert toast. */
    private static String alertText() {
        // Returns null when no toast exists or it has no custom view, so waitUntil can poll it
        // before the alert appears.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? null
                : ((TextView) toast.getView().findViewById(R.id.utils_tv_alert)).getText().toString();
    }

    private static Intent nextIntent(Activity from) {
        // Polls the activity's started-activity queue and then takes the Intent from it.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the activity the given one has started, which must be of the given type. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextIntent(from);
        // The started class is asserted before the activity is built, so a wrong screen fails
        // here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the field until its list is loaded and shown, then picks the first entry. */
    private static void pickFirst(Activity activity, int fieldId) {
        // The list loads asynchronously and a tap before it arrives shows no dialog, so the field
        // is tapped again until a dialog is showing.
        waitUntil(() -> {
            activity.findViewById(fieldId).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing();
        });
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row view for position 0 is made by the adapter, since the list may not be laid out,
        // and passed with position 0 and id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    private static ExpandableRecyclerViewAdapter<?, ?> menuAdapter(MainActivity main) {
        // The menu is a support-library RecyclerView, hence the fully qualified cast.
        return (ExpandableRecyclerViewAdapter<?, ?>) ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.rv_nav_menu)).getAdapter();
    }

    private static List<String> menuTitles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        for (ExpandableGroup<?> group : menuAdapter(main).getGroups()) {
            titles.add(group.getTitle());
        }
        return titles;
    }

    /** Taps a top entry of the side menu (no group is open, so its position is its index). */
    private static void openMenu(MainActivity main, String title) {
        // With no group expanded, a title's index in the groups is its adapter position;
        // onGroupClick on that entry runs its action.
        menuAdapter(main).onGroupClick(menuTitles(main).indexOf(title));
    }
}
