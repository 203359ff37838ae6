/*
 * Drives the subscription screens under Robolectric for one fixed customer, 901, whose user and
 * two addresses are seeded into the server's tables rather than going through login. logIn deletes
 * that customer's earlier subscriptions, so counts and onlyRow start from none, and writes the
 * login and store 11 into Session. Tests create subscriptions either by posting to customerApiv3
 * or through the app's forms. The pickDate, pickFirstTime, pickFirstDuration and payCashOnDelivery
 * helpers click the form's dialogs in the order the form needs. Results are checked on the server
 * rows via row or onlyRow.
 */
package com.meltavel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.user.activity.ChangeAddressActivity;
import com.meltavel.user.activity.ConfirmSubsActivity;
import com.meltavel.user.activity.Download_Invoice_Activity;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.activity.Multiple_Subsciption_Activity;
import com.meltavel.user.activity.SelectPaymentMethodActivity;
import com.meltavel.user.activity.Splash_Activity_new;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.fragments.OtherFragments.ActivePauseSubsDetFragment;
import com.meltavel.user.fragments.OtherFragments.ActivePauseSubsFragment;
import com.meltavel.user.fragments.OtherFragments.AddToSubscriptionFragment_Edit;
import com.meltavel.user.fragments.OtherFragments.AddToSubscriptionFragment_New;
import com.meltavel.user.fragments.OtherFragments.CategoriesListFragment;
import com.meltavel.user.fragments.OtherFragments.SearchFragment;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;

/** Subscribing, the subscription cart, the subscription list and review, editing, pause/resume/cancel, invoice. */
public class SubscriptionTest extends AppTest {

    /**
     * The customer's fixed identity, sent in WHO and kept in Session.
     */
    private static final String USER_ID = "901";
    private static final String TOKEN = "tok-901";
    /**
     * ADDRESS_ID is the default address; OFFICE_ID is the second, the target of the address
     * change.
     */
    private static final int ADDRESS_ID = 9901;
    private static final int OFFICE_ID = 9902;

    @Before
    public void logIn() {
        JsonArray subscriptions = server.table("subscriptions");
        // Walks backwards so a removal does not shift indexes still to be visited.
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (USER_ID.equals(subscriptions.get(i).getAsJsonObject().get("user_id").getAsString())) {
                subscriptions.remove(i);
            }
        }
        // The seeded rows stay in the server's tables between tests. So the user and both
        // addresses are added only when no users row has this id.
        boolean known = false;
        for (JsonElement e : server.table("users")) {
            known |= USER_ID.equals(e.getAsJsonObject().get("user_id").getAsString());
        }
        if (!known) {
            server.table("users").add(JsonParser.parseString("{\"user_id\":\"" + USER_ID + "\",\"token\":\"" + TOKEN
                    + "\",\"mobile\":\"9000000901\",\"name\":\"Meera\",\"area_id\":\"101\"}"));
            server.table("addresses").add(JsonParser.parseString("{\"id\":" + ADDRESS_ID + ",\"user_id\":\"" + USER_ID
                    + "\",\"title\":\"Home\",\"address\":\"4 Canal Road\",\"city\":\"Northfield\",\"state\":\"Westshire\","
                    + "\"areaId\":101,\"isDefault\":1,\"address_status\":\"1\"}"));
            server.table("addresses").add(JsonParser.parseString("{\"id\":" + OFFICE_ID + ",\"user_id\":\"" + USER_ID
                    + "\",\"title\":\"Work\",\"address\":\"9 Mill Lane\",\"city\":\"Northfield\",\"state\":\"Westshire\","
                    + "\"areaId\":101,\"isDefault\":0,\"address_status\":\"1\"}"));
        }
        Session session = new Session(RuntimeEnvironment.getApplication());
        session.setPrefrences("isLogin", true);
        // Session holds just user_id and token for the customer, the same pair WHO sends.
        session.setPrefrences("CustomInfoList", "[{\"user_id\":\"" + USER_ID + "\",\"token\":\"" + TOKEN + "\"}]");
        session.setPrefrences(Constants.VENDOR_ID, 11);
    }

    /** The switches some tests turn on stay on for the classes run after them otherwise. */
    @After
    public void switchesOff() {
        Constants.TMC_multiple_subscription_to_cart = false;
        Constants.Resume_subscription_Directly = false;
    }

    /** The app from its start (store 11's configuration loaded) to the home screen. */
    private static MainActivity start() {
        // The splash runs first, so the next screen is expected to be MainActivity.
        Robolectric.buildActivity(Splash_Activity_new.class).setup();
        return (MainActivity) LaunchApp.nextScreen();
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Waits only for the fragment's class, not its view. Callers that read views wait for
        // their content themselves.
        waitUntil(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.container)));
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls so the position gets a bound holder. Callers make sure the list already has that
        // many items.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(RecyclerView list) {
        // Zero while the list has no adapter, so waitUntil can poll it before loading.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String alert() {
        // Text of the latest toast's custom view; fails if no toast was shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.utils_tv_alert)).getText().toString();
    }

    /** Chooses a day in the shown date picker and confirms it, as its OK button does. */
    private static void pickDate(FragmentActivity activity, LocalDate day) {
        // The picker is a fragment found by its tag. Its month is zero-based, hence the minus one.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("Datepickerdialog") != null);
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        picker.onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // Hands the day to the screen's listener the way the OK button would.
        picker.notifyOnDateListener();
        picker.dismiss();
    }

    /** Taps the view (again while nothing shows: the slots load after the date) until the time dialog lists them; picks the first. */
    private static void pickFirstTime(View timeRow) {
        waitUntil(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            RadioGroup slots = latest == null ? null : latest.findViewById(R.id.radiogroup);
            // Finished once a showing dialog has a radio group with at least one slot.
            if (slots != null && latest.isShowing() && slots.getChildCount() > 0) {
                return true;
            }
            // Clicks only while no dialog is showing, so an open dialog still loading is left to
            // fill rather than opened again.
            if (latest == null || !latest.isShowing()) {
                timeRow.performClick();
            }
            return false;
        });
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.radiogroup)).getChildAt(0).performClick();
    }

    /** Taps the view (again while nothing shows: the durations load after the date) until the duration dialog shows; picks its first (7 deliveries). */
    private static void pickFirstDuration(View durationRow) {
        waitUntil(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && latest.findViewById(R.id.rv_week) != null) {
                return true;
            }
            // Unlike the time loop, this clicks on every failed check, also while some other
            // dialog is showing.
            durationRow.performClick();
            return false;
        });
        // Once the duration dialog shows, the first row of its week list is chosen.
        RecyclerView durations = ShadowDialog.getLatestDialog().findViewById(R.id.rv_week);
        row(durations, 0).findViewById(R.id.Rel_main_layout).performClick();
    }

    /** Pays by cash on delivery on the payment screen the current one opened. */
    private static void payCashOnDelivery() {
        // The payment screen is the one the form just started.
        SelectPaymentMethodActivity payment = (SelectPaymentMethodActivity) LaunchApp.nextScreen();
        payment.findViewById(R.id.ll_cod).performClick();
        // Its buttons ignore a click that follows another before the main thread has run.
        shadowOf(Looper.getMainLooper()).idle();
        payment.findViewById(R.id.btn_confirm).performClick();
    }

    /**
     * Same POST helper as in the order tests. Any failure, an HTTP error status included, fails
     * the test.
     */
    private static JsonObject post(String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "customerApiv3/" + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The identity fields as a JSON fragment without braces, spliced into the hand-written bodies.
     */
    private static final String WHO = "\"user_id\":\"" + USER_ID + "\",\"token\":\"" + TOKEN + "\",\"vendor_id\":\"11\"";

    /** A daily subscription placed on the server: quantity every day, 7 deliveries from the start day. */
    private static int subscribe(int productId, LocalDate start, int quantity) {
        // custom_days is JSON text inside a JSON string, so its quotes are escaped. For quantity 2
        // the first entry goes out as {\"day\":\"1\",\"quantity\":2}, with the day as a string.
        // The closing bracket is appended where the body is built.
        StringBuilder days = new StringBuilder("[");
        for (int day = 1; day <= 7; day++) {
            days.append(day > 1 ? "," : "").append("{\\\"day\\\":\\\"").append(day).append("\\\",\\\"quantity\\\":").append(quantity).append("}");
        }
        JsonObject answer = post("addSubscription", "{" + WHO + ",\"product_id\":" + productId + ",\"subscription_type_id\":\"1\","
                + "\"custom_days\":\"" + days + "]\",\"delivery_schdule_ids\":1,\"address_id\":" + ADDRESS_ID
                + ",\"start_date\":\"" + start + "\",\"duration_id\":1,\"payment_type\":\"cod\"}");
        // Only the id comes back; tests look the server row up with row(id).
        return answer.get("subscription_id").getAsInt();
    }

    /**
     * Searches all users' rows and returns the row object itself, which tests poll for saved
     * changes. It fails if no row matches.
     */
    private static JsonObject row(int id) {
        for (JsonElement e : server.table("subscriptions")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no subscription " + id);
    }

    /**
     * Fails as soon as a second row of this customer turns up, and returns null when there is
     * none.
     */
    private static JsonObject onlyRow() {
        JsonObject found = null;
        for (JsonElement e : server.table("subscriptions")) {
            if (USER_ID.equals(e.getAsJsonObject().get("user_id").getAsString())) {
                assertTrue("one subscription", found == null);
                found = e.getAsJsonObject();
            }
        }
        return found;
    }

    /** The subscription list turned to the page, once the page shows that many cards. */
    private static RecyclerView listPage(MainActivity activity, int page, int cards) {
        // Presses the forward or backward arrow while the pager is before or after the wanted
        // page. It then waits for that page's list to be resumed with exactly cards items, so
        // callers see the list after its reload.
        ActivePauseSubsFragment list = shown(activity, ActivePauseSubsFragment.class);
        ViewPager pager = list.getView().findViewById(R.id.pager);
        while (pager.getCurrentItem() < page) {
            list.getView().findViewById(R.id.Iv_forward_click).performClick();
        }
        while (pager.getCurrentItem() > page) {
            list.getView().findViewById(R.id.Iv_backward_click).performClick();
        }
        waitUntil(() -> pageList(list, page) != null && count(pageList(list, page)) == cards);
        return pageList(list, page);
    }

    private static RecyclerView pageList(ActivePauseSubsFragment list, int page) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>". A
        // page not yet resumed counts as not shown.
        Fragment shown = list.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
        return shown == null || !shown.isResumed() ? null : shown.getView().findViewById(R.id.rv_subscriptions);
    }

    /** Waits until the screen replaces the shown fragment. */
    private static void replaced(MainActivity activity, Fragment old) {
        // Compares by identity, so a new instance of the same class counts as a replacement.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != old);
    }

    private static void openList(int page) {
        // Opens the list through the static Session.setFragmentTransaction, passing the page to
        // the fragment.
        Session.setFragmentTransaction(new ActivePauseSubsFragment(page), "ActivePauseFragment", "", 1);
    }

    @Test
    public void subscribeDailyFromADate() {
        MainActivity activity = start();
        waitUntil(() -> Constants.User_active_status);
        MainActivity.sIvSearch.performClick();
        SearchFragment search = shown(activity, SearchFragment.class);
        RecyclerView results = search.getView().findViewById(R.id.rv_search);
        ((EditText) search.getView().findViewById(R.id.et_search)).setText("toned");
        // "toned" must narrow the search to one product; its Subscribe opens the new-subscription
        // form.
        waitUntil(() -> count(results) == 1);
        row(results, 0).findViewById(R.id.txt_subscribe).performClick();

        AddToSubscriptionFragment_New form = shown(activity, AddToSubscriptionFragment_New.class);
        View v = form.getView();
        // The product name and the customer's address fill in after the form shows.
        waitUntil(() -> text(v, R.id.txt_product_name).equals("Toned Milk") && !text(v, R.id.txt_customer_address).isEmpty());
        // One alternate-add tap makes the quantity 2.
        v.findViewById(R.id.img_add_quantity_Alternate).performClick();
        v.findViewById(R.id.btn_Next_Step).performClick();
        // Next with no start date is refused with the start-date alert.
        assertEquals(activity.getString(R.string.validation_start_date), alert());

        // Starts two days ahead, then takes the first slot and the first duration.
        LocalDate start = LocalDate.now().plusDays(2);
        v.findViewById(R.id.rl_date_picker).performClick();
        pickDate(activity, start);
        pickFirstTime(v.findViewById(R.id.rl_time_picker));
        pickFirstDuration(v.findViewById(R.id.rl_end_date));
        // 7 daily deliveries of 2 at 48.
        assertEquals("672.00", text(v, R.id.txt_total_amount));
        v.findViewById(R.id.btn_Next_Step).performClick();
        payCashOnDelivery();

        // After cash on delivery, the server holds a single active subscription for the customer:
        // seven deliveries from the chosen day.
        ConfirmSubsActivity confirmed = (ConfirmSubsActivity) LaunchApp.nextScreen();
        JsonObject sub = onlyRow();
        assertEquals("active", sub.get("status").getAsString());
        assertEquals(start.toString(), sub.getAsJsonArray("deliveries").get(0).getAsJsonObject().get("date").getAsString());
        assertEquals(7, sub.getAsJsonArray("deliveries").size());
        // Review opens the list's first page with one card.
        confirmed.findViewById(R.id.btn_review_subscription).performClick();
        RecyclerView active = listPage(activity, 0, 1);
        assertEquals("Toned Milk", text(row(active, 0), R.id.tv_productName));
    }

    @Test
    public void twoProductsThroughTheSubscriptionCart() {
        MainActivity activity = start();
        waitUntil(() -> Constants.User_active_status);
        // Static switch; switchesOff turns it off after the test.
        Constants.TMC_multiple_subscription_to_cart = true;
        RecyclerView categories = activity.findViewById(R.id.recyclerview_product_categories);
        // Three categories on home, three products in the first. Subscribing products 1 and 2 puts
        // them in the subscription cart, so its count reads 2.
        waitUntil(() -> count(categories) == 3);
        row(categories, 0).performClick();
        CategoriesListFragment products = shown(activity, CategoriesListFragment.class);
        RecyclerView list = products.getView().findViewById(R.id.rv_products);
        waitUntil(() -> count(list) == 3);
        row(list, 1).findViewById(R.id.txt_subscribe).performClick();
        row(list, 2).findViewById(R.id.txt_subscribe).performClick();

        TextView cartCount = activity.findViewById(R.id.txt_subscription_cart_count);
        assertEquals("2", cartCount.getText().toString());
        activity.findViewById(R.id.fl_subscription_cart).performClick();
        Multiple_Subsciption_Activity cart = (Multiple_Subsciption_Activity) LaunchApp.nextScreen();
        RecyclerView rows = cart.findViewById(R.id.rv_shopping_subscriptions);
        // The cart is ready once both rows, the selected address and the static end-date list are
        // in.
        waitUntil(() -> count(rows) == 2 && !text(cart.getWindow().getDecorView(), R.id.txt_selected_address).isEmpty() && Constants.endDateDataList != null);
        // The first row starts two days ahead as daily, the second three days ahead as alternate
        // days.
        LocalDate[] starts = {LocalDate.now().plusDays(2), LocalDate.now().plusDays(3)};
        for (int i = 0; i < 2; i++) {
            View item = row(rows, i);
            item.findViewById(i == 0 ? R.id.rb_daily : R.id.rb_alternative).performClick();
            // Advances the main looper three seconds so work posted by the frequency choice has
            // run. The row is then fetched again, as its holder may have been rebound.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            row(rows, i).findViewById(R.id.Linear_Layout_select_startdate).performClick();
            pickDate(cart, starts[i]);
            pickFirstDuration(row(rows, i).findViewById(R.id.Linearlay_select_deliveries));
        }
        // One delivery slot covers the whole cart.
        pickFirstTime(cart.findViewById(R.id.Linear_delivery_time));
        cart.findViewById(R.id.btn_place_order).performClick();

        assertTrue(LaunchApp.nextScreen() instanceof ConfirmSubsActivity);
        int placed = 0;
        for (JsonElement e : server.table("subscriptions")) {
            JsonObject sub = e.getAsJsonObject();
            if (USER_ID.equals(sub.get("user_id").getAsString())) {
                placed++;
                // Product 2 was the first row, so it carries the first start day; any other
                // product carries the second.
                LocalDate start = sub.get("product_id").getAsInt() == 2 ? starts[0] : starts[1];
                assertEquals(start.toString(), sub.get("start_date").getAsString());
                // Toned Milk every day, Buffalo Milk every second day, 7 deliveries each.
                LocalDate last = sub.get("product_id").getAsInt() == 2 ? start.plusDays(6) : start.plusDays(12);
                // The last delivery is six gaps after the start: 6 days when daily, 2 × 6 = 12
                // days every second day.
                assertEquals(last.toString(), sub.get("end_date").getAsString());
            }
        }
        // Exactly one server row per cart row.
        assertEquals(2, placed);
    }

    @Test
    public void tabsListActiveAndPausedAndReviewShowsSchedule() {
        // Toned Milk at 2 stays active. Product 3 is paused through the API with no range, sent as
        // "0" dates.
        subscribe(2, LocalDate.now().plusDays(1), 2);
        int paused = subscribe(3, LocalDate.now().plusDays(1), 1);
        post("changeSubscriptionStatus", "{" + WHO + ",\"subscription_id\":" + paused + ",\"status\":\"paused\",\"pause_start_date\":\"0\",\"pause_end_date\":\"0\"}");
        MainActivity activity = start();
        openList(5);
        // Page 0 lists the active one; page 1 lists the paused one with the paused status text.
        RecyclerView active = listPage(activity, 0, 1);
        assertEquals("Toned Milk", text(row(active, 0), R.id.tv_productName));
        RecyclerView pausedList = listPage(activity, 1, 1);
        assertEquals("Buffalo Milk", text(row(pausedList, 0), R.id.tv_productName));
        assertEquals(activity.getString(R.string.txt_paused), text(row(pausedList, 0), R.id.tv_status));

        row(listPage(activity, 0, 1), 0).findViewById(R.id.cv_root).performClick();
        AddToSubscriptionFragment_Edit review = shown(activity, AddToSubscriptionFragment_Edit.class);
        // The edit screen shows the first slot's hours and quantity 2 on Monday.
        assertTrue(text(review.getView(), R.id.txt_schedule).contains("06:00 AM To 08:00 AM"));
        assertEquals("2", text(review.getView(), R.id.tv_quantity_count_Mon));

        // Weavers Lane is served every day and keeps no day list: a subscription delivered there opens the review screen.
        server.table("addresses").add(JsonParser.parseString("{\"id\":9903,\"user_id\":\"" + USER_ID + "\",\"title\":\"Work\","
                + "\"address\":\"2 Loom Street\",\"city\":\"Northfield\",\"state\":\"Westshire\",\"areaId\":103,\"isDefault\":0,\"address_status\":\"1\"}"));
        // Product 1 is subscribed, then the row's address is rewritten on the server to 9903. The
        // list now has two active cards, this one second.
        int everyDay = subscribe(1, LocalDate.now().plusDays(1), 1);
        row(everyDay).addProperty("address_id", 9903);
        openList(0);
        row(listPage(activity, 0, 2), 1).findViewById(R.id.cv_root).performClick();
        View v = shown(activity, ActivePauseSubsDetFragment.class).getView();
        // The detail screen labels the address with its title in capitals.
        waitUntil(() -> text(v, R.id.txt_customer_address).startsWith("WORK"));
        // Its buttons ignore a click that follows another before the main thread has run.
        for (int id : new int[]{R.id.iv_edit_subs, R.id.img_add_quantity, R.id.btn_confirm}) {
            v.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Edit, add and confirm raise the server quantity from 1 to 2.
        waitUntil(() -> row(everyDay).get("quantity").getAsInt() == 2);

        row(listPage(activity, 0, 2), 1).findViewById(R.id.cv_root).performClick();
        View again = shown(activity, ActivePauseSubsDetFragment.class).getView();
        // Pause, confirmed with yes, moves the card to the paused page, which then holds two.
        again.findViewById(R.id.btn_pause).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        listPage(activity, 1, 2);
        assertEquals("paused", row(everyDay).get("status").getAsString());
    }

    @Test
    public void changeQuantityAndDays() {
        // Toned Milk, 2 a day from tomorrow.
        int id = subscribe(2, LocalDate.now().plusDays(1), 2);
        MainActivity activity = start();
        openList(0);
        row(listPage(activity, 0, 1), 0).findViewById(R.id.cv_root).performClick();
        AddToSubscriptionFragment_Edit edit = shown(activity, AddToSubscriptionFragment_Edit.class);
        View v = edit.getView();
        // The Monday row shows once the subscription's days load; only then is edit pressed.
        waitUntil(() -> v.findViewById(R.id.Linear_lay_Mon).getVisibility() == View.VISIBLE);
        v.findViewById(R.id.iv_edit_subs).performClick();
        // Deliver to the other address, chosen from the address list, once the screen's own answers are in: the list takes the
        // answers from then on.
        OkHttpClient client = (OkHttpClient) RestClient.retrofit.callFactory();
        waitUntil(() -> !text(v, R.id.tv_end_date).isEmpty() && client.dispatcher().runningCallsCount() == 0);
        v.findViewById(R.id.ll_delivery_address).performClick();
        // The address list is built from the intent the screen started. Its row 1 is the second
        // seeded address, which then shows on the form.
        ChangeAddressActivity addresses = Robolectric.buildActivity(ChangeAddressActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        row(addresses.findViewById(R.id.rv_change_address), 1).findViewById(R.id.ll_item).performClick();
        assertTrue(text(v, R.id.txt_customer_address).startsWith("9 Mill Lane"));
        // Monday 2 + 1 = 3; Sunday 2 − 2 = 0.
        v.findViewById(R.id.img_add_quantity_Mon).performClick();
        v.findViewById(R.id.img_minus_quantity_Sun).performClick();
        v.findViewById(R.id.img_minus_quantity_Sun).performClick();
        v.findViewById(R.id.btn_Next_Step).performClick();

        LocalDate start = LocalDate.now().plusDays(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        v.findViewById(R.id.rl_date_picker).performClick();
        pickDate(activity, start);
        pickFirstTime(v.findViewById(R.id.rl_time_picker));
        pickFirstDuration(v.findViewById(R.id.rl_end_date));
        v.findViewById(R.id.btn_Next_Step).performClick();
        payCashOnDelivery();

        // Waits for the saved days: day 1 at 3. Then day 7 at 0, the new start and OFFICE_ID are
        // checked.
        waitUntil(() -> row(id).getAsJsonArray("days").get(0).getAsJsonObject().get("quantity").getAsInt() == 3);
        JsonObject sub = row(id);
        assertEquals(0, sub.getAsJsonArray("days").get(6).getAsJsonObject().get("quantity").getAsInt());
        assertEquals(start.toString(), sub.get("start_date").getAsString());
        assertEquals(OFFICE_ID, sub.get("address_id").getAsInt());
        // Every delivery follows the saved days: none on Sunday, 3 on Monday, 2 on the others.
        for (JsonElement delivery : sub.getAsJsonArray("deliveries")) {
            LocalDate day = LocalDate.parse(delivery.getAsJsonObject().get("date").getAsString());
            assertTrue("no Sunday delivery", day.getDayOfWeek() != DayOfWeek.SUNDAY);
            assertEquals(day.getDayOfWeek() == DayOfWeek.MONDAY ? 3 : 2, delivery.getAsJsonObject().get("quantity").getAsInt());
        }
    }

    @Test
    public void pauseForARangeResumeAndCancel() {
        int id = subscribe(2, LocalDate.now().plusDays(1), 2);
        MainActivity activity = start();
        // Static switch, on for this test only, as switchesOff clears it.
        Constants.Resume_subscription_Directly = true;
        openList(0);
        row(listPage(activity, 0, 1), 0).findViewById(R.id.cv_root).performClick();
        AddToSubscriptionFragment_Edit edit = shown(activity, AddToSubscriptionFragment_Edit.class);
        // Pause asks for confirmation and then opens a range dialog, whose Tv_download_invoice
        // view submits.
        edit.getView().findViewById(R.id.btn_pause).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        Dialog pause = ShadowDialog.getLatestDialog();
        // Pause from two to five days ahead.
        LocalDate from = LocalDate.now().plusDays(2);
        LocalDate to = LocalDate.now().plusDays(5);
        pause.findViewById(R.id.Edtxt_startdate).performClick();
        pickDate(activity, from);
        pause.findViewById(R.id.Edtxt_enddate).performClick();
        pickDate(activity, to);
        pause.findViewById(R.id.Tv_download_invoice).performClick();

        RecyclerView paused = listPage(activity, 1, 1);
        // The server keeps the range as given.
        assertEquals(from.toString(), row(id).get("pause_start").getAsString());
        assertEquals(to.toString(), row(id).get("pause_end").getAsString());

        // Resume from the card, the day after the pause began.
        Fragment pausedScreen = shown(activity, ActivePauseSubsFragment.class);
        // The screen shown before resuming is kept, so replaced can wait for the list to be
        // rebuilt.
        row(paused, 0).findViewById(R.id.Btn_resume).performClick();
        Dialog resume = ShadowDialog.getLatestDialog();
        resume.findViewById(R.id.Edtxt_startdate).performClick();
        pickDate(activity, from.plusDays(1));
        resume.findViewById(R.id.Tv_download_invoice).performClick();
        replaced(activity, pausedScreen);
        RecyclerView active = listPage(activity, 0, 1);
        assertTrue(text(row(active, 0), R.id.Tv_info_paused).length() > 0);
        // Resuming from + 1 moves the pause end to that day, and the active card shows a pause
        // note.
        assertEquals(from.plusDays(1).toString(), row(id).get("pause_end").getAsString());

        row(active, 0).findViewById(R.id.cv_root).performClick();
        edit = shown(activity, AddToSubscriptionFragment_Edit.class);
        View editView = edit.getView();
        // The reasons arrive with the screen's other lists, the drivers' notes last.
        waitUntil(() -> ((Spinner) editView.findViewById(R.id.spinner_reason_note_for_driver)).getAdapter() != null);
        // ButterKnife takes the next click once the main thread has run on past the last one.
        shadowOf(Looper.getMainLooper()).idle();
        editView.findViewById(R.id.btn_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        ((Spinner) cancel.findViewById(R.id.spinner_cancel_reason)).setSelection(2);
        // The reason at position 2 is saved as its text, checked below.
        cancel.findViewById(R.id.Tv_submit_cancelsub).performClick();

        // The cancelled page, index 2, then holds the card with the cancelled status.
        RecyclerView cancelled = listPage(activity, 2, 1);
        assertEquals(activity.getString(R.string.txt_Cancel), text(row(cancelled, 0), R.id.tv_status));
        assertEquals("Not happy with the product", row(id).get("cancel_reason").getAsString());
    }

    @Test
    public void invoiceOpensTheChosenRange() {
        // One litre starting today, so today's delivery falls in the range.
        int id = subscribe(2, LocalDate.now(), 1);
        MainActivity activity = start();
        openList(0);
        row(listPage(activity, 0, 1), 0).findViewById(R.id.Iv_invoice_download).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog takes the date as day/month/year without zero padding. The same day is used
        // as start and end.
        String day = LocalDate.now().getDayOfMonth() + "/" + LocalDate.now().getMonthValue() + "/" + LocalDate.now().getYear();
        ((TextView) dialog.findViewById(R.id.Edtxt_startdate)).setText(day);
        ((TextView) dialog.findViewById(R.id.Edtxt_enddate)).setText(day);
        dialog.findViewById(R.id.Tv_download_invoice).performClick();

        // The dialog starts Download_Invoice_Activity, built here from that intent to read the URL
        // its WebView loads.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Download_Invoice_Activity invoice = Robolectric.buildActivity(Download_Invoice_Activity.class, intent).setup().get();
        String url = shadowOf((WebView) invoice.findViewById(R.id.wv_invoice)).getLastLoadedUrl();
        // The query carries the range as start-end, the subscription id, the type and the user.
        String query = "date_range=" + day + "-" + day + "&sub_id=" + id + "&type=subscription&user_id=" + USER_ID;
        assertTrue(url, url.contains("/Transactions/invoiceSubscription?" + query));
        // The address the invoice screen opens is the stub's page of the range's deliveries: today's one.
        try {
            String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
            // One delivery of 1 × 48.
            assertTrue(page, page.contains("Total: 48.00"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
