/*
 * Drives MainActivity's order screens under Robolectric against the shared HTTP server, after
 * seeding each case by posting JSON straight to its customerApiv3 endpoints. logIn runs before
 * every test: it registers a new customer through the OTP endpoints, adds an address and writes
 * the customer into Session with store 11, so the activity opens logged in. Helpers then create a
 * subscription, an order or a wallet payment for that customer, sometimes editing server rows in
 * place. Each test builds the activity, clicks through the views, waits for asynchronous loads
 * with waitUntil, and checks both the text shown and the server rows.
 */
package com.meltavel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.database.DatabaseHelper;
import com.meltavel.user.fragments.AllTransectionFragment.AllTransactionsMainFragment;
import com.meltavel.user.fragments.AllTransectionFragment.TransectionDetailsFragment;
import com.meltavel.user.fragments.OtherFragments.CalenderFragment;
import com.meltavel.user.fragments.OtherFragments.ChangeOrderFragment;
import com.meltavel.user.fragments.OtherFragments.HomeFragment;
import com.meltavel.user.fragments.OtherFragments.MyOrdersDetailFragments;
import com.meltavel.user.fragments.OtherFragments.MyOrders_Fragment;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;

/** Changing the next delivery, the delivery calendar, the order history and the wallet's movements. */
public class OrdersTest extends AppTest {

    /** Toned Milk, 48 a litre, delivered in store 11's early slot. */
    private static final int TONED_MILK = 2;
    /**
     * Computed once when the class loads, as two days after that day. Subscriptions and orders
     * start on it, and the calendar test finds it by its ISO text as a day cell's tag.
     */
    private static final LocalDate FIRST_DAY = LocalDate.now().plusDays(2);

    /**
     * The first customerInfo object of the OTP answer. who() copies its user_id and token into
     * every request body, so logIn must run before any helper.
     */
    private JsonObject customer;
    private String addressId;

    /** A new customer of store 11, logged in by OTP, with an address. */
    @Before
    public void logIn() {
        // Replaces the shared static Retrofit with one whose callbacks are posted to a Handler on
        // the main Looper. The app's response handlers then run on the main thread as Robolectric
        // idles that looper.
        RestClient.retrofit = RestClient.getClient().newBuilder().callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        // A new number per run, so each test meets a customer with no earlier orders. It is "8"
        // followed by nanoTime modulo 10^9, unpadded: nanoTime 123456789012345 gives 789012345 and
        // the mobile 8789012345.
        String mobile = "8" + (System.nanoTime() % 1000000000L);
        // The OTP answer carries the code itself, which is sent straight back to verify.
        JsonObject otp = post("customerOptVerification", "{\"mobile\":\"" + mobile + "\"}");
        customer = post("verificationOtp", "{\"mobile\":\"" + mobile + "\",\"otp\":\"" + otp.get("otp").getAsString() + "\"}")
                .getAsJsonArray("customerInfo").get(0).getAsJsonObject();
        JsonObject address = who();
        address.addProperty("area_id", "101");
        address.addProperty("title", "Home");
        address.addProperty("address", "7 Canal Road");
        address.addProperty("city", "Northfield");
        address.addProperty("state", "Westshire");
        // The new address id is read from the first entry of updatedInfo in the answer.
        JsonArray added = post("addAddress", address.toString()).getAsJsonArray("updatedInfo");
        addressId = added.get(0).getAsJsonObject().get("id").getAsString();

        // The activity reads this state at start: the login flag, the customer as the text of a
        // one-element JSON array, and store 11. The two Constants switches are static and outlive
        // a test, so both are cleared here.
        Session session = new Session(RuntimeEnvironment.getApplication());
        session.setPrefrences("isLogin", true);
        session.setPrefrences("CustomInfoList", "[" + customer + "]");
        session.setPrefrences(Constants.VENDOR_ID, 11);
        Constants.TMC_new_home_design_and_subcat_kisan = false;
        Constants.TMC_new_home_design_two_bahawa = false;
    }

    /**
     * Builds a new object on each call, so callers can add fields without affecting one another.
     * vendor_id goes as the string "11", while Session holds the number 11.
     */
    private JsonObject who() {
        JsonObject o = new JsonObject();
        o.add("user_id", customer.get("user_id"));
        o.add("token", customer.get("token"));
        o.addProperty("vendor_id", "11");
        return o;
    }

    /**
     * setDoOutput(true) makes HttpURLConnection send a POST. Any failure becomes an AssertionError
     * that fails the test, including an error status (where getInputStream throws) and a reply
     * that is not a JSON object.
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

    /** One litre of Toned Milk every day for a week from FIRST_DAY, paid on delivery. */
    private JsonObject subscribe() {
        // custom_days, days 1 to 7 at quantity 1 each, is sent as JSON text inside a string field,
        // not as a nested array.
        JsonArray days = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            JsonObject d = new JsonObject();
            d.addProperty("day", day);
            d.addProperty("quantity", 1);
            days.add(d);
        }
        JsonObject body = who();
        body.addProperty("product_id", TONED_MILK);
        body.addProperty("subscription_type_id", "1");
        body.addProperty("custom_days", days.toString());
        body.addProperty("delivery_schdule_ids", 1);
        body.addProperty("address_id", addressId);
        body.addProperty("start_date", FIRST_DAY.toString());
        body.addProperty("duration_id", 1);
        body.addProperty("payment_type", "cod");
        // Finds the new id in the server's subscriptions table and returns that row object itself.
        // The tests later poll it, expecting it to show the app's changes.
        int id = post("addSubscription", body.toString()).get("subscription_id").getAsInt();
        for (JsonElement e : server.table("subscriptions")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("not subscribed");
    }

    /** A one-time order of two litres of Toned Milk (and of each other product given) for FIRST_DAY, as the basket places it. */
    private int placeOrder(String paymentType, int... others) {
        // Each extra product is a deep copy of the Toned Milk line with only product_id changed.
        // So placeOrder("cod", 3) sends two lines, products 2 and 3, each 2 at 48 in slot 1.
        JsonObject line = new JsonObject();
        line.addProperty("product_id", TONED_MILK);
        line.addProperty("child_product_id", 0);
        line.addProperty("quantity", 2);
        line.addProperty("price", 48);
        line.addProperty("delivery_schedule_id", 1);
        JsonArray order = new JsonArray();
        order.add(line);
        for (int other : others) {
            JsonObject more = line.deepCopy();
            more.addProperty("product_id", other);
            order.add(more);
        }
        JsonObject body = who();
        body.addProperty("address_id", addressId);
        body.addProperty("delivery_date", FIRST_DAY.toString());
        body.add("order", order);
        body.addProperty("payment_type", paymentType);
        JsonObject answer = post("placeOrderV2", body.toString());
        // A successCode other than 1 fails with the whole answer as the message.
        assertEquals(answer.toString(), 1, answer.get("successCode").getAsInt());
        return answer.get("order_id").getAsInt();
    }

    /** Dates the customer's rows of the table a month back, as if made last month, whose invoice is offered. */
    private void lastMonth(String table) {
        // Only this customer's rows change. The first ten characters of created are replaced by
        // the yyyy-MM-dd date a month before today, and the rest is kept; a value shorter than ten
        // characters throws.
        for (JsonElement e : server.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("user_id").getAsString().equals(customer.get("user_id").getAsString())) {
                row.addProperty("created", LocalDate.now().minusMonths(1) + row.get("created").getAsString().substring(10));
            }
        }
    }

    /** The page the invoice link opened in the browser. */
    private static String invoicePage() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next launch;
        // if none was started the test fails. The page is then fetched from the intent's URL
        // directly.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        try {
            return new String(new URL(view.getDataString()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int firstDeliveryQuantity(JsonObject sub) {
        return sub.getAsJsonArray("deliveries").get(0).getAsJsonObject().get("quantity").getAsInt();
    }

    /**
     * Also waits for the fragment's view, since callers read getView() straight away.
     */
    private static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        waitUntil(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.container))
                && activity.getSupportFragmentManager().findFragmentById(R.id.container).getView() != null);
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    /**
     * The adapter may fill after the screen shows. So this first waits for more than position
     * items, then scrolls that position into a bound holder.
     */
    private static View row(RecyclerView list, int position) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void nextDeliveryQuantityChangedShowsOnHome() {
        // A daily one-litre subscription from FIRST_DAY becomes home's first next delivery, 1 × 48
        // = 48.00.
        JsonObject sub = subscribe();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView deliveries = activity.findViewById(R.id.recycler_view_next_deliveries);
        assertEquals("48.00", text(row(deliveries, 0), R.id.txt_nxt_del_amt));

        // Change order lists the delivery's lines. One increment takes Toned Milk from 1 to 2, so
        // the subtotal on the fragment's static view reads 2 × 48 = 96.00.
        row(deliveries, 0).findViewById(R.id.tv_change_order).performClick();
        RecyclerView lines = shown(activity, ChangeOrderFragment.class).getView().findViewById(R.id.change_order_list);
        row(lines, 0).findViewById(R.id.iv_increment).performClick();
        assertEquals("2", text(row(lines, 0), R.id.txt_quantity));
        assertEquals("96.00", ChangeOrderFragment.stxtSubTotal.getText().toString());
        MainActivity.sTvSave.performClick();

        // Saved, the app goes back home after a second, where the delivery shows the new total.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment
                && firstDeliveryQuantity(sub) == 2);
        // Home is looked up again because the fragment shown after saving is a new one. Its
        // deliveries load after the view, so the amount is awaited.
        RecyclerView home = shown(activity, HomeFragment.class).getView().findViewById(R.id.recycler_view_next_deliveries);
        waitUntil(() -> "96.00".equals(text(row(home, 0), R.id.txt_nxt_del_amt)));
    }

    @Test
    public void calendarMarksSubscribedDayListsItAndEditsIt() {
        JsonObject sub = subscribe();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onFragmentTransaction(new CalenderFragment(), "Calender", "Calender", 0);
        View calendar = shown(activity, CalenderFragment.class).getView();
        // FIRST_DAY is two days ahead, so it is on this month's page or one click away on the
        // next. Comparing month numbers alone also catches the turn of a year.
        if (FIRST_DAY.getMonthValue() != LocalDate.now().getMonthValue()) {
            calendar.findViewById(R.id.iv_next_month).performClick();
        }
        GridLayout grid = calendar.findViewById(R.id.grid_calender);
        // Day cells are tagged with their ISO date, and a subscribed day gets a background once
        // the deliveries load.
        waitUntil(() -> grid.findViewWithTag(FIRST_DAY.toString()) != null
                && grid.findViewWithTag(FIRST_DAY.toString()).getBackground() != null);
        View dayBefore = grid.findViewWithTag(FIRST_DAY.minusDays(1).toString());
        // The day before has no mark. It may have no cell at all when it lies in the previous
        // month.
        assertTrue(dayBefore == null || dayBefore.getBackground() == null);

        grid.findViewWithTag(FIRST_DAY.toString()).performClick();
        RecyclerView items = calendar.findViewById(R.id.rv_calender_events);
        View item = row(items, 0);
        assertEquals("Toned Milk (1 litre)", text(item, R.id.tv_productName));
        item.findViewById(R.id.Iv_edit_order).performClick();
        item.findViewById(R.id.img_add_quantity).performClick();
        assertEquals("2", text(item, R.id.tv_quantity_edit));
        item.findViewById(R.id.Btn_update_order).performClick();

        // Both the server row and the relisted item, whose text begins with a space, must reach 2.
        waitUntil(() -> firstDeliveryQuantity(sub) == 2 && text(row(items, 0), R.id.tv_quantity).equals(" 2"));
    }

    @Test
    public void placedOrderShowsInHistoryOpensReordersAndIsCancelled() {
        // Buffalo Milk is taken out of the order through Change order before it is reordered.
        int orderId = placeOrder("cod", 3);
        // pro_qty 0 for product 3 on this order leaves only the Toned Milk line, 2 × 48 = 96.00.
        // That is the total the invoice must show.
        JsonObject removal = who();
        removal.addProperty("updateorder", "[{\"is_modified\":\"1\",\"type\":\"order\",\"id\":\"" + orderId + "\",\"pro_id\":\"3\",\"pro_qty\":0}]");
        assertEquals(1, post("updateOrder", removal.toString()).get("successCode").getAsInt());
        lastMonth("orders");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onFragmentTransaction(new MyOrders_Fragment(), "MyOrders", "MyOrders", 0);
        RecyclerView orders = shown(activity, MyOrders_Fragment.class).getView().findViewById(R.id.rv_transactions_credit);
        // Position 1 holds the order card and position 0 the row with the invoice link.
        View order = row(orders, 1);
        assertEquals("# " + orderId, text(order, R.id.tv_productName));
        assertEquals(activity.getString(R.string.txt_processing), text(order, R.id.txt_status));
        row(orders, 0).findViewById(R.id.txt_invoice).performClick();
        String invoice = invoicePage();
        assertTrue(invoice, invoice.contains("Order # " + orderId) && invoice.contains("Total: 96.00"));

        // Reorder fills the local basket database from the order's remaining line. Cancel then
        // asks in an AlertDialog, whose positive button confirms.
        order.performClick();
        View detail = shown(activity, MyOrdersDetailFragments.class).getView();
        assertEquals("# " + orderId, text(detail, R.id.txt_order_id));
        assertEquals("Toned Milk (1 litre)", text(row(detail.findViewById(R.id.rv_my_orders_detail), 0), R.id.txt_product_name));
        detail.findViewById(R.id.tv_reorder).performClick();
        List<AllCategoryProductsList> basket = new DatabaseHelper(activity).getAllProducts();
        assertEquals(1, basket.size());
        assertEquals(TONED_MILK, basket.get(0).getId());
        assertEquals(2, basket.get(0).getQuantity(), 0);
        // The basket row shows the pack and name as a row added by Get once: "Toned Milk / Qty: 1 litre".
        assertEquals(1, basket.get(0).getPackageQuantity(), 0);
        assertEquals("", basket.get(0).getCategoryName());
        detail.findViewById(R.id.txt_order_cancel).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        RecyclerView after = shown(activity, MyOrders_Fragment.class).getView().findViewById(R.id.rv_transactions_credit);
        waitUntil(() -> activity.getString(R.string.txt_cancel).equals(text(row(after, 1), R.id.txt_status)));
    }

    @Test
    public void walletDebitShowsInTransactionsWithItsDetails() {
        // 500 added through a gateway, which only a test can mark paid.
        JsonObject payment = who();
        // A transaction id unique to this run picks out the payment row to mark paid.
        // verifyTransaction then credits the 500.
        payment.addProperty("transaction_id", "T" + System.nanoTime());
        payment.addProperty("amount", 500);
        payment.addProperty("payment_method", "payu");
        post("addtransaction", payment.toString());
        for (JsonElement e : server.table("payments")) {
            if (e.getAsJsonObject().get("transaction_id").getAsString().equals(payment.get("transaction_id").getAsString())) {
                e.getAsJsonObject().addProperty("status", "paid");
            }
        }
        post("verifyTransaction", who().toString());
        placeOrder("wallet");
        lastMonth("transactions");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onFragmentTransaction(new AllTransactionsMainFragment(""), "Wallet", "Wallet", 0);
        View wallet = shown(activity, AllTransactionsMainFragment.class).getView();
        // 96 for the milk and 20 delivery charge under the store's 200 minimum.
        waitUntil(() -> "384.00".equals(text(wallet, R.id.txt_wallet_balance)));
        // The balance awaited above is 500 − 116 = 384.00. Position 1 holds the debit card, shown
        // with a minus sign and three spaces, and position 0 the invoice link.
        View debit = row(wallet.findViewById(R.id.rv_all_transactions), 1);
        assertEquals("-   116.00", text(debit, R.id.tv_price));
        row(wallet.findViewById(R.id.rv_all_transactions), 0).findViewById(R.id.Linear_invoice).performClick();
        String invoice = invoicePage();
        assertTrue(invoice, invoice.contains("Order payment") && invoice.contains("Credits: 500.00") && invoice.contains("Debits: 116.00"));

        // Tapping the debit opens its detail, which lists the products paid for once the order's
        // lines load.
        debit.findViewById(R.id.cv_address).performClick();
        View detail = shown(activity, TransectionDetailsFragment.class).getView();
        assertEquals("Order payment", text(detail, R.id.txt_details_type));
        LinearLayout paidFor = detail.findViewById(R.id.Ll_onetimeorder_data);
        waitUntil(() -> paidFor.getChildCount() == 1);
        assertEquals("Toned Milk", text(paidFor.getChildAt(0), R.id.txt_product_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_order_details).getVisibility());
    }
}
