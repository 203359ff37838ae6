/*
 * Runs the catalog screens against the class's stub server as one fixed customer of store 11: the
 * home screen, category to subcategory to products with sorting and a brand filter, search, and a
 * product's units going into the basket. The last test instead chooses a store from the start
 * through the LaunchApp screens. Before each test, logIn adds the user to the server's users table
 * unless it is already there, and sets the session and the static switches; switchesOff clears
 * what a store chosen at the start may leave on. The helpers wait rather than assume: shown polls
 * the container until the expected fragment is there, row scrolls and waits for the holder to be
 * laid out, and count treats a list with no adapter as empty.
 */
package com.meltavel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.activity.ProductFilterActivity;
import com.meltavel.user.activity.Select_Nearby_Store_Activity;
import com.meltavel.user.activity.Splash_Activity_new;
import com.meltavel.user.activity.Store_Location_Activity;

import com.meltavel.user.database.DatabaseHelper;
import com.meltavel.user.fragments.OtherFragments.CategoriesListFragment;
import com.meltavel.user.fragments.OtherFragments.Product_Detail_Fragment;
import com.meltavel.user.fragments.OtherFragments.HomeFragment;
import com.meltavel.user.fragments.OtherFragments.SearchFragment;
import com.meltavel.user.fragments.OtherFragments.SubCategoriesListFragment;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.apiservices.RestClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** The home screen, browsing a category, search and a product's detail, as a logged-in customer of store 11. */
public class CatalogTest extends AppTest {

    /**
     * This id and token must match the server's users row and the session's customer record.
     */
    private static final String USER_ID = "701";
    private static final String TOKEN = "tok-701";

    @Before
    public void logIn() {
        // The server outlives each test, so logIn runs once per test but adds the user only once;
        // any matching row sets known.
        boolean known = false;
        for (JsonElement e : server.table("users")) {
            known |= USER_ID.equals(e.getAsJsonObject().get("user_id").getAsString());
        }
        if (!known) {
            JsonObject user = new JsonObject();
            user.addProperty("user_id", USER_ID);
            user.addProperty("token", TOKEN);
            user.addProperty("mobile", "9000000701");
            user.addProperty("name", "Asha");
            server.table("users").add(user);
        }
        Session session = new Session(RuntimeEnvironment.getApplication());
        session.setPrefrences("isLogin", true);
        // The session's customer record holds only user_id and token.
        session.setPrefrences("CustomInfoList", "[{\"user_id\":\"" + USER_ID + "\",\"token\":\"" + TOKEN + "\"}]");
        session.setPrefrences(Constants.VENDOR_ID, 11);
        // The store's own configuration is not loaded here: the plain home design and list rows.
        Constants.TMC_new_home_design_and_subcat_kisan = false;
        Constants.TMC_new_home_design_two_bahawa = false;
        Constants.TMC_new_order_flow_functionality = false;
        Constants.TMC_multiple_subscription_to_cart = false;
        // Reset each time so that the wait in productUnitGetOnceRaisesBasketCount sees this run's
        // start set it again.
        Constants.User_active_status = false;
    }

    /** A test choosing another store from the start leaves its switches on for the classes run after this one otherwise. */
    @After
    public void switchesOff() {
        Constants.TMC_new_home_design_and_subcat_kisan = false;
        // The falhari switch is never set in logIn, so this is the one place it is cleared.
        Constants.TMC_falhari_quantity_modification = false;
    }

    private static MainActivity start() {
        // setup takes the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        // The fragment changes asynchronously; the cast is safe once isInstance has held.
        waitUntil(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.container)));
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    private static int count(RecyclerView list) {
        // A list whose adapter is not set yet counts as empty, so waits can poll it from the
        // start.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Row position of the list, scrolled to and laid out. */
    private static View row(RecyclerView list, int position) {
        // Layout happens on the main looper, which waitUntil drives, so the holder appears only
        // after the wait.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Adds a subscription delivering tomorrow, checks banners, categories and the next-delivery
     * card, then removes it.
     */
    @Test
    public void homeShowsBannersCategoriesAndNextDelivery() {
        JsonObject sub = new JsonObject();
        sub.addProperty("user_id", USER_ID);
        sub.addProperty("vendor_id", "11");
        sub.addProperty("product_id", 2);
        sub.addProperty("child_product_id", 0);
        sub.addProperty("status", "active");
        sub.addProperty("delivery_schedule_id", 1);
        JsonObject delivery = new JsonObject();
        // LocalDate prints as yyyy-mm-dd.
        delivery.addProperty("date", LocalDate.now().plusDays(1).toString());
        delivery.addProperty("quantity", 2);
        JsonArray deliveries = new JsonArray();
        deliveries.add(delivery);
        sub.add("deliveries", deliveries);
        server.table("subscriptions").add(sub);

        MainActivity activity = start();
        ViewPager banners = activity.findViewById(R.id.view_pager_banner);
        RecyclerView categories = activity.findViewById(R.id.recyclerview_product_categories);
        RecyclerView deliveriesList = activity.findViewById(R.id.recycler_view_next_deliveries);
        waitUntil(() -> banners.getAdapter() != null && count(categories) > 0 && count(deliveriesList) > 0);

        assertEquals(3, banners.getAdapter().getCount());
        assertEquals("Milk", text(categories, 0, R.id.textView));
        assertEquals(3, count(categories));
        // Two Toned Milk at 48 in tomorrow's early slot, whose milkman is on the card.
        assertEquals("96.00", text(deliveriesList, 0, R.id.txt_nxt_del_amt));
        waitUntil(() -> activity.findViewById(R.id.ll_milkmanDetail).getVisibility() == View.VISIBLE);
        assertEquals("Ravi Kumar", ((TextView) activity.findViewById(R.id.txt_driver_name)).getText().toString());
        // Removed so later tests in this class start without a subscription.
        server.table("subscriptions").remove(sub);
    }

    @Test
    public void categorySubcategorySortAndBrandFilter() {
        MainActivity activity = start();
        RecyclerView categories = activity.findViewById(R.id.recyclerview_product_categories);
        // Three categories; the click opens the second one.
        waitUntil(() -> count(categories) == 3);
        row(categories, 1).performClick();

        SubCategoriesListFragment subCategories = shown(activity, SubCategoriesListFragment.class);
        RecyclerView subList = subCategories.getView().findViewById(R.id.rv_sub_categories);
        waitUntil(() -> count(subList) == 2);
        assertEquals("Curd", text(subList, 0, R.id.textView));
        // The click goes to the row's image view, not to the row itself.
        row(subList, 0).findViewById(R.id.imageView).performClick();

        CategoriesListFragment products = shown(activity, CategoriesListFragment.class);
        RecyclerView list = products.getView().findViewById(R.id.rv_products);
        waitUntil(() -> count(list) == 2);

        products.getView().findViewById(R.id.iv_sort).performClick();
        // With high-to-low sorting, Greek Yogurt comes before Fresh Curd.
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_sort_high_low).performClick();
        waitUntil(() -> text(list, 0, R.id.txt_product_name).equals("Greek Yogurt"));
        assertEquals("Fresh Curd", text(list, 1, R.id.txt_product_name));

        products.getView().findViewById(R.id.iv_filter).performClick();
        // The filter screen's intent is built into an activity by hand, as with the basket.
        Intent filter = shadowOf(activity).getNextStartedActivity();
        ProductFilterActivity filterActivity = Robolectric.buildActivity(ProductFilterActivity.class, filter).setup().get();
        RecyclerView brands = filterActivity.findViewById(R.id.rv_refine_price);
        assertEquals(2, count(brands));
        // The brands' order is not assumed; only the row whose name matches is ticked.
        for (int i = 0; i < 2; i++) {
            if (text(brands, i, R.id.txt_name).equals("Meltavel")) {
                row(brands, i).findViewById(R.id.constraints_lay).performClick();
            }
        }
        filterActivity.findViewById(R.id.txt_apply).performClick();

        // Applying the brand leaves one product in the list.
        waitUntil(() -> count(list) == 1);
        assertEquals("Fresh Curd", text(list, 0, R.id.txt_product_name));
    }

    @Test
    public void searchByPartOfNameAndEmptyState() {
        MainActivity activity = start();
        MainActivity.sIvSearch.performClick();
        SearchFragment search = shown(activity, SearchFragment.class);
        RecyclerView results = search.getView().findViewById(R.id.rv_search);
        TextView none = search.getView().findViewById(R.id.txt_no_product);

        ((EditText) search.getView().findViewById(R.id.et_search)).setText("MILK");
        // "MILK" matches three names ending in "Milk", so the match ignores case.
        waitUntil(() -> count(results) == 3);
        for (int i = 0; i < 3; i++) {
            assertTrue(text(results, i, R.id.txt_product_name).endsWith("Milk"));
        }
        assertEquals(View.GONE, none.getVisibility());

        ((EditText) search.getView().findViewById(R.id.et_search)).setText("xyz");
        waitUntil(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(0, count(results));

        // Typed fast, the answer for "MILK" comes after the one for "cow", the text now in the field: it is not shown.
        Queue<Runnable> answers = new ConcurrentLinkedQueue<>();
        // Answers are held in a queue instead of running on the main looper, so the test chooses
        // their order; AppTest builds a new client before the next test.
        RestClient.retrofit = RestClient.retrofit.newBuilder().callbackExecutor(answers::add).build();
        MainActivity.sIvSearch.performClick();
        // Search is opened again and the wait runs until it is a new fragment, so its requests go
        // through the queued client.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != search);
        SearchFragment again = shown(activity, SearchFragment.class);
        ((EditText) again.getView().findViewById(R.id.et_search)).setText("MILK");
        // Each text change sends one request, so one answer is queued per word typed.
        waitUntil(() -> answers.size() == 1);
        ((EditText) again.getView().findViewById(R.id.et_search)).setText("cow");
        waitUntil(() -> answers.size() == 2);
        Runnable forMilk = answers.poll();
        // The answer for "cow" runs first and the one for "MILK" last; only cow's single result
        // stays.
        answers.poll().run();
        forMilk.run();
        assertEquals(1, count(again.getView().findViewById(R.id.rv_search)));

        // Android re-creates the screen, e.g. when the phone is turned: the app comes back at home.
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The new activity sets the static search icon again; unwrapping its context gives that
        // activity, which must show home.
        shown((MainActivity) ((ContextWrapper) MainActivity.sIvSearch.getContext()).getBaseContext(), HomeFragment.class);
    }

    @Test
    public void productUnitGetOnceRaisesBasketCount() {
        MainActivity activity = start();
        // Waits until the start has set the user active, since logIn cleared it.
        waitUntil(() -> Constants.User_active_status);
        assertEquals("0", MainActivity.sTxtBasketCount.getText().toString());
        MainActivity.sIvSearch.performClick();
        SearchFragment search = shown(activity, SearchFragment.class);
        RecyclerView results = search.getView().findViewById(R.id.rv_search);
        ((EditText) search.getView().findViewById(R.id.et_search)).setText("cow");
        // "cow" finds one product, whose row opens the detail screen.
        waitUntil(() -> count(results) == 1);
        row(results, 0).findViewById(R.id.Linear_Main_Lay).performClick();

        Product_Detail_Fragment detail = shown(activity, Product_Detail_Fragment.class);
        RadioGroup units = detail.getView().findViewById(R.id.rg_units);
        TextView total = detail.getView().findViewById(R.id.txt_total_price);
        assertEquals(2, units.getChildCount());
        // The first unit's price shows first, as a customer would see it before choosing another.
        waitUntil(() -> !total.getText().toString().isEmpty());
        // The second of two units; its price shows as 54.00.
        units.getChildAt(1).performClick();
        waitUntil(() -> total.getText().toString().equals("54.00"));

        detail.getView().findViewById(R.id.txt_getOnce).performClick();
        assertEquals("1", MainActivity.sTxtBasketCount.getText().toString());
        // The basket row stores the chosen unit's child product id.
        assertEquals(102, new DatabaseHelper(activity).getAllProducts().get(0).getChildProductId());
    }

    @Test
    public void subcategoryHomeOfAStoreChosenAtTheStartPagesItsProducts() {
        JsonObject store = null;
        for (JsonElement e : server.data.getAsJsonArray("stores")) {
            // Keeps the last store whose config has TMC11.
            store = e.getAsJsonObject().getAsJsonObject("config").has("TMC11") ? e.getAsJsonObject() : store;
        }
        // Vendor 0 makes the splash go to choosing a location instead of the home screen.
        new Session(RuntimeEnvironment.getApplication()).setPrefrences(Constants.VENDOR_ID, 0);
        Robolectric.buildActivity(Splash_Activity_new.class).setup();
        Store_Location_Activity location = (Store_Location_Activity) LaunchApp.nextScreen();
        // Searches for the first area of that store.
        LaunchApp.searchPlace(location, store.getAsJsonArray("areas").get(0).getAsJsonObject().get("name").getAsString());
        LaunchApp.firstRow(location, R.id.rv_places).performClick();
        Select_Nearby_Store_Activity stores = (Select_Nearby_Store_Activity) LaunchApp.nextScreen();
        LaunchApp.firstRow(stores, R.id.rv_nearby_stores).performClick();
        stores.findViewById(R.id.btn_select_store).performClick();
        // Selecting the store goes through the splash again before reaching MainActivity.
        assertTrue(LaunchApp.nextScreen() instanceof Splash_Activity_new);
        MainActivity activity = (MainActivity) LaunchApp.nextScreen();

        RecyclerView categories = activity.findViewById(R.id.recyclerview_product_categories);
        waitUntil(() -> count(categories) > 0);
        assertEquals("Groceries", text(categories, 0, R.id.Tv_header_category));
        // Clicks the first subcategory inside the first category's header row.
        row(row(categories, 0).findViewById(R.id.recycler_view_subcat), 0).performClick();
        RecyclerView list = shown(activity, CategoriesListFragment.class).getView().findViewById(R.id.rv_products);
        // Four products a page: the fifth takes the place of the loading row with the second page, once the list's end shows.
        waitUntil(() -> count(list) == 5 && row(list, 4).findViewById(R.id.txt_product_name) != null);
        assertEquals("Rock Salt", text(list, 4, R.id.txt_product_name));
        // The first page keeps its order, with Basmati Rice first.
        assertEquals("Basmati Rice", text(list, 0, R.id.txt_product_name));
    }
}
