/*
 * Robolectric tests that drive MainActivity and its screens against the stub server and the
 * waitUntil polling inherited from AppTest. Each test first seeds a known customer with
 * loggedInMain, then opens screens through Session's fragment transaction, the side menu or an
 * activity's started Intent. Most of the app's work answers asynchronously, so each step polls
 * with waitUntil until a view, a started activity or a server table changes. Results are checked
 * in the views and in what the app sent, read back from the server's tables such as "feedback" and
 * "server_cart", and in Room's notification table.
 */
package com.meltavel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.meltavel.user.Roomdatabase.AppDatabase;
import com.meltavel.user.Roomdatabase.Notification;
import com.meltavel.user.activity.Edit_ItemsActivity;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.activity.SlideShowActivity;
import com.meltavel.user.adapters.InfiniteAdapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.fcmClasses.FirebaseMessagingService;
import com.meltavel.user.fragments.OtherFragments.AboutUsFragment;
import com.meltavel.user.fragments.OtherFragments.AppInfoFragment;
import com.meltavel.user.fragments.OtherFragments.ChangeLanguageFragment;
import com.meltavel.user.fragments.OtherFragments.Feedback_Fragment;
import com.meltavel.user.fragments.OtherFragments.GalleryFragment;
import com.meltavel.user.models.getCartResponse.GetCartResponse;
import com.meltavel.user.models.getCartResponse.InfiniteSubscription;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Notifications, feedback, information pages and language, cart item edit and gallery. */
public class InfoTest extends AppTest {

    /** Retrofit answers on the main thread as it does on Android (on the JVM it answers on OkHttp's threads). */
    /** MainActivity for a customer the server knows, at store 11. */
    private MainActivity loggedInMain() {
        // The row goes into the server's "users" table with the same user_id and token that
        // CustomInfoList holds below, so the app's requests match a known customer.
        JsonObject user = new JsonObject();
        user.addProperty("user_id", "501");
        user.addProperty("token", "t501");
        user.addProperty("name", "Info Tester");
        server.table("users").add(user);
        Session session = new Session(RuntimeEnvironment.getApplication());
        // Preferences are written before the activity is built, because setup() runs onCreate,
        // which reads them.
        session.setPrefrences("isLogin", true);
        session.setPrefrences(Constants.VENDOR_ID, 11);
        session.setPrefrences("CustomInfoList", "[{\"user_id\":\"501\",\"token\":\"t501\",\"name\":\"Info Tester\"}]");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Shows the fragment as the app does and waits for its view. */
    private View show(MainActivity main, Fragment fragment) {
        // The fragment is added through Session's static transaction, and its view exists only
        // later, so the view is polled for rather than read straight away.
        Session.setFragmentTransaction(fragment, "test", "test", 1);
        waitUntil(() -> fragment.getView() != null);
        return fragment.getView();
    }

    @Test
    public void receivedMessageIsListedAndRaisesTheBadge() {
        MainActivity main = loggedInMain();
        Bundle payload = new Bundle();
        // gcm.n.e marks the bundle as a notification message for RemoteMessage, and gcm.n.body
        // carries the text the list row must show later.
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.body", "Your milk is on the way");
        // The service is taken through create() and given the message directly, as on delivery.
        Robolectric.buildService(FirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(payload));
        // Idling the main looper runs the UI work the service posted, such as the badge update,
        // before it is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) main.findViewById(R.id.txt_notification_count)).getText().toString());

        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The posted notification's PendingIntent is unwrapped through its shadow to get the
        // Intent a tap would start; get(0) takes the first posted notification.
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // This extra is what sends the newly built MainActivity to NotificationsFragment.
        assertEquals("notification", tap.getStringExtra("notification"));
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        // The fragment is added asynchronously, so both its presence under the tag and its view
        // are awaited.
        waitUntil(() -> opened.getSupportFragmentManager().findFragmentByTag("NotificationsFragment") != null
                && opened.getSupportFragmentManager().findFragmentByTag("NotificationsFragment").getView() != null);
        RecyclerView list = opened.getSupportFragmentManager().findFragmentByTag("NotificationsFragment").getView().findViewById(R.id.rv_notifications);
        assertEquals(1, list.getAdapter().getItemCount());
        // Rows exist only after a layout pass, so the first child is awaited before its text is
        // read.
        waitUntil(() -> list.getChildCount() > 0);
        assertEquals("Your milk is on the way", ((TextView) list.getChildAt(0).findViewById(R.id.tv_notification)).getText().toString());
        // Opening the list hides the badge rather than showing "0".
        assertEquals(View.GONE, opened.findViewById(R.id.txt_notification_count).getVisibility());

        // Logged out, the device forgets them, so the next customer does not see them.
        Utils.invalidUser(opened, new Session(opened));
        // invalidUser is the logout path, and it leaves Room's notification table empty.
        assertTrue(AppDatabase.getAppDatabase(opened).notificationDao().getAll().isEmpty());

        // A message whose random id an earlier message has keeps its own row.
        Notification[] earlier = new Notification[10000];
        for (int id = 0; id < earlier.length; id++) {
            earlier[id] = new Notification();
            earlier[id].setId(id);
        }
        AppDatabase.getAppDatabase(opened).notificationDao().insertAll_Val(earlier);
        Robolectric.buildService(FirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(payload));
        assertEquals(10001, AppDatabase.getAppDatabase(opened).notificationDao().getAll().size());
    }

    @Test
    public void feedbackIsSentWithItsIssueTypeAndAnEmptyMessageIsRefused() {
        MainActivity main = loggedInMain();
        View view = show(main, new Feedback_Fragment());
        // Tapping rl_services selects the issue type sent below as feedback_type "service".
        view.findViewById(R.id.rl_services).performClick();
        // With et_feedback still empty, the submit is refused with a custom toast, whose text is
        // read from its utils_tv_alert view.
        view.findViewById(R.id.btn_submit).performClick();
        assertEquals(main.getString(R.string.info_enter_feedback),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.utils_tv_alert)).getText().toString());

        ((EditText) view.findViewById(R.id.et_feedback)).setText("The milk came late today");
        view.findViewById(R.id.btn_submit).performClick();
        // The submission reaches the server asynchronously; exactly one row is expected.
        waitUntil(() -> server.table("feedback").size() == 1);
        JsonObject feedback = server.table("feedback").get(0).getAsJsonObject();
        assertEquals("service", feedback.get("feedback_type").getAsString());
        assertEquals("The milk came late today", feedback.get("message").getAsString());
    }

    @Test
    public void policyPageAppVersionAndLanguageChange() {
        MainActivity main = loggedInMain();
        // The page key selects which text is loaded; the WebView gets it through
        // loadDataWithBaseURL, whose last call the shadow records.
        WebView page = show(main, new AboutUsFragment("privacy-policy")).findViewById(R.id.wv_about_us);
        waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("only to deliver your orders"));

        TextView version = show(main, new AppInfoFragment()).findViewById(R.id.tv_app_version);
        // The version text is the "Version " prefix plus BuildConfig.VERSION_NAME.
        assertEquals("Version " + BuildConfig.VERSION_NAME, version.getText().toString());

        // The default locale and a copy of the current configuration are kept so the finally block
        // can return the JVM to English for later tests.
        Locale before = Locale.getDefault();
        Resources resources = main.getApplicationContext().getResources();
        Configuration english = new Configuration(resources.getConfiguration());
        try {
            View language = show(main, new ChangeLanguageFragment());
            ((RadioGroup) language.findViewById(R.id.rg_language)).check(R.id.rb_hindi);
            language.findViewById(R.id.btn_change_language).performClick();
            assertEquals("hi", new Session(main).getPrefrences("language", "").toString());
            Intent restart = shadowOf(main).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
            // The restarted activity's menu titles come from Hindi resources.
            assertTrue(menuTitles(Robolectric.buildActivity(MainActivity.class, restart).setup().get()).contains("भाषा बदलें"));

            // A fresh start, the process back in English, applies the saved language again.
            Locale.setDefault(before);
            resources.updateConfiguration(english, resources.getDisplayMetrics());
            assertEquals("Change language", main.getString(R.string.change_language));
            // Re-running Application.onCreate stands for a new process start; it is expected to
            // read "language" and switch back to Hindi.
            RuntimeEnvironment.getApplication().onCreate();
            assertTrue(menuTitles(Robolectric.buildActivity(MainActivity.class).setup().get()).contains("भाषा बदलें"));
        } finally {
            // Restoring here runs even when an assertion fails; otherwise other tests would see
            // Hindi strings.
            Locale.setDefault(before);
            resources.updateConfiguration(english, resources.getDisplayMetrics());
        }
    }

    /** The side menu's top entries as MainActivity shows them. */
    private static List<String> menuTitles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        // The side menu is a support-library RecyclerView, hence the fully qualified cast; its
        // adapter's groups are the top entries.
        for (ExpandableGroup<?> group : ((ExpandableRecyclerViewAdapter<?, ?>) ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.rv_nav_menu)).getAdapter()).getGroups()) {
            titles.add(group.getTitle());
        }
        return titles;
    }

    @Test
    public void cartItemQuantityIsEditedAndTheGalleryOpensASlideShow() throws Exception {
        MainActivity main = loggedInMain();
        // The item is an infiniteSubscription at store 11 for 500 ml at price 30, delivered on
        // custom days 1 and 3 with quantity 1 each.
        JsonObject item = new JsonObject();
        item.addProperty("user_id", "501");
        item.addProperty("token", "t501");
        item.addProperty("vendor_id", "11");
        item.addProperty("type", "infiniteSubscription");
        item.addProperty("productQuantity", 500);
        item.addProperty("productUnit", "ml");
        item.addProperty("json", "{\"selec_type\":\"Custom\",\"start_date\":\"2030-01-07\",\"product_price\":\"30\","
                + "\"product_name\":\"Toned milk\",\"custom_days\":[{\"day\":\"1\",\"quantity\":1},{\"day\":\"3\",\"quantity\":1}]}");
        // Retrofit's execute() sends it synchronously on the test thread, without any UI, and
        // returns the cart.
        GetCartResponse cart = RestClient.getClient().create(ApiService.class).addtoCart(item).execute().body();
        List<InfiniteSubscription> items = cart.getCart().get(0).getItems().getInfiniteSubscription();

        // A RecyclerView not attached to a window creates no rows on its own; the explicit measure
        // and layout at 1000 by 2000 makes row 0 exist for the click.
        RecyclerView rv = new RecyclerView(main);
        rv.setLayoutManager(new LinearLayoutManager(main));
        rv.setAdapter(new InfiniteAdapter(main, items, null));
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        rv.getChildAt(0).findViewById(R.id.iv_update).performClick();
        // The edit screen is built from the Intent the adapter's click started from main.
        Edit_ItemsActivity edit = Robolectric.buildActivity(Edit_ItemsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("1", ((TextView) edit.findViewById(R.id.Tv_quantity)).getText().toString());

        edit.findViewById(R.id.rl_add_quantity).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) shadowOf(dialog).getView()).setValue(3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's callback update Tv_quantity before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", ((TextView) edit.findViewById(R.id.Tv_quantity)).getText().toString());
        edit.findViewById(R.id.rl_add_to_basket).performClick();
        // Adding to the basket saves to the server first, so the return to MainActivity is
        // awaited.
        waitUntil(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        JsonObject row = server.table("server_cart").get(0).getAsJsonObject();
        // The saved json now holds quantity 3 for day "3".
        assertTrue(row.get("json").getAsString().contains("{\"day\":\"3\",\"quantity\":3}"));
        // With price 30, the expected 180 corresponds to 6 units a week.
        assertEquals(180, row.get("weekly_total").getAsDouble(), 0);

        // The gallery entry sits inside the Help_and_support group, which openMenuEntry expands
        // before tapping it.
        LaunchApp.openMenuEntry(main, main.getString(R.string.Help_and_support), main.getString(R.string.gallery));
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof GalleryFragment
                && main.getSupportFragmentManager().findFragmentById(R.id.container).getView() != null);
        RecyclerView gallery = main.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.rv_gallery);
        // Exactly three rows are awaited, the number of images the server returns.
        waitUntil(() -> gallery.getChildCount() == 3);
        // Tapping the second row starts SlideShowActivity with that image's address as the
        // "images" extra.
        gallery.getChildAt(1).performClick();
        Intent slide = shadowOf(main).getNextStartedActivity();
        assertEquals(SlideShowActivity.class.getName(), slide.getComponent().getClassName());
        assertEquals("https://img.meltavel.example/gallery/morning-round.jpg", slide.getSerializableExtra("images"));
        // Building the slide show from that Intent checks it starts with it.
        Robolectric.buildActivity(SlideShowActivity.class, slide).setup();
    }
}
