/*
 * Runs the basket, checkout, add-money and wallet-coupon screens against the class's stub server,
 * then checks the results in the server's tables and in the local product database. Before each
 * test, logIn creates a new customer through the OTP endpoints, gives it a store-11 address and
 * writes the session keys and static switches that the screens read. The post helper calls the
 * server directly, without going through the app, both for this setup and for reading the wallet
 * balance. The click helper drains the main looper before and after each click, so posted UI work
 * and Retrofit callbacks have run before anything is asserted.
 */
package com.meltavel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.activity.SelectPaymentMethodActivity;
import com.meltavel.user.activity.ShoppingBasketActivity_New_clone;
import com.meltavel.user.database.DatabaseHelper;
import com.meltavel.user.fragments.AllTransectionFragment.AllTransactionsMainFragment;
import com.meltavel.user.fragments.addMoneyFragments.AddMoneyFragment;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The basket and checkout, and adding money and the wallet coupon, from MainActivity with a logged-in customer. */
public class BasketTest extends AppTest {

    /**
     * The Robolectric application, used for the session, the local database and string lookups.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The customer record as verificationOtp returned it; balance() posts it unchanged, so it must
     * not gain the address fields.
     */
    private JsonObject customer;

    /** A new customer logged in by OTP on store 11, with a default address, as the app's start leaves the session. */
    @Before
    public void logIn() throws Exception {
        // The remainder is at most nine digits, so the number has ten digits at most and changes
        // from run to run; each test is a new customer on a server that lives for the whole class.
        // For example, nanoTime 123456789012345 gives 789012345, so the mobile is 9789012345.
        String mobile = "9" + (System.nanoTime() % 1000000000L);
        // The stub returns the OTP in its answer, and the next call sends it straight back.
        JsonObject otp = post("customerOptVerification", "{\"mobile\":\"" + mobile + "\"}");
        JsonObject verified = post("verificationOtp", "{\"mobile\":\"" + mobile + "\",\"otp\":\"" + otp.get("otp").getAsString() + "\"}");
        customer = verified.getAsJsonArray("customerInfo").get(0).getAsJsonObject();
        // This is a copy because the vendor, area and address fields below must stay out of the
        // customer object that goes into the session and into balance().
        JsonObject address = customer.deepCopy();
        address.addProperty("vendor_id", "11");
        address.addProperty("area_id", "101");
        address.addProperty("title", "Home");
        address.addProperty("address", "7 Canal Road");
        post("addAddress", address.toString());

        Session session = new Session(context);
        session.setPrefrences("isLogin", true);
        // The session stores the customer list as a JSON array string holding this one record.
        session.setPrefrences("CustomInfoList", "[" + customer + "]");
        session.setPrefrences(Constants.VENDOR_ID, 11);
        session.setPrefrences(Constants.MASTER_CONFIG, post("masterConfiguration", "{\"vendor_id\":\"11\"}").toString());
        // The store's TMC1 and TMC2, as the splash screen sets them from the master configuration.
        Constants.TMC_Taxes = true;
        // These are static fields, so the values stay set for later tests in the same JVM until
        // something assigns them again.
        Constants.FEATURE_DELIVERY_CHARGES = true;
        Constants.SINGLE_SCHEDULE = false;
    }

    /**
     * Covers the basket totals, the date choice, placing the order, the wallet refused at zero
     * balance, the coupon, and finally a cash order checked on the server.
     */
    @Test
    public void basketTotalsThenCodOrder_walletPastBalanceRefused() {
        DatabaseHelper db = new DatabaseHelper(context);
        // Two units at 35 with 5% tax inside the price; the next row is one unit at 55 with 12%.
        db.createProductTable(basketRow(5, "Greek Yogurt", 35, 5, 2));
        db.createProductTable(basketRow(6, "Salted Butter", 55, 12, 1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric only records the started intent; getNextStartedActivity takes it, and the
        // basket activity is built from it by hand.
        MainActivity.sFlBasket.performClick();
        ShoppingBasketActivity_New_clone basket = Robolectric.buildActivity(ShoppingBasketActivity_New_clone.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // 2 x 35 + 55 = 125 is under the store's 200 minimum, so its delivery charge of 20 is added; the prices hold
        // 70 * 5/105 + 55 * 12/112 = 9.23 of tax.
        waitUntil(() -> text(basket, R.id.Tv_deliverycharge).equals("20.00") && text(basket, R.id.txt_selected_address).equals("7 Canal Road"));
        assertEquals("9.23", text(basket, R.id.Tv_total_taxes));
        // 145.00 is the items' 125 plus the 20 delivery charge; the tax already inside the prices
        // is not added again.
        assertEquals("145.00", text(basket, R.id.txt_total_items));

        LocalDate day = LocalDate.now().plusDays(2);
        // Month is zero-based, as in DatePickerDialog's listener, so one is subtracted; the date
        // is two days ahead and no picker view is passed.
        basket.onDateSet(null, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // The chosen schedule reaches the basket rows asynchronously, so the order is placed only
        // once every row has a nonzero schedule.
        waitUntil(() -> db.getAllProducts().stream().allMatch(p -> p.getSelected_delivery_schedule() != 0));
        basket.findViewById(R.id.btn_place_order).performClick();
        // peek leaves the intent in place, so the get on the next line still finds it.
        waitUntil(() -> shadowOf(basket).peekNextStartedActivity() != null);
        Intent toPayment = shadowOf(basket).getNextStartedActivity();
        assertEquals("cart", toPayment.getStringExtra("screen"));
        // With TMC19 on, as the splash screen sets it for 15 Harbour, the cash row reads as that store's order history.
        Constants.COD_text_change_for_WowDelivery = true;
        SelectPaymentMethodActivity payment = Robolectric.buildActivity(SelectPaymentMethodActivity.class, toPayment).setup().get();
        // The flag is only on while the screen is created, where its label is picked, and goes off
        // at once so nothing after this sees it.
        Constants.COD_text_change_for_WowDelivery = false;
        assertEquals(context.getString(R.string.txt_cod_alternate), text(payment, R.id.txt_cod));
        // A new customer's wallet starts at 0.00.
        waitUntil(() -> text(payment, R.id.txt_total_wallet_balance).equals("0.00"));

        click(payment, R.id.ll_wallet);
        click(payment, R.id.btn_confirm);
        // A confirm at zero balance shows the low-balance notice and creates no order on the
        // server.
        assertEquals(View.VISIBLE, payment.findViewById(R.id.txt_low_bal).getVisibility());
        assertEquals(0, server.table("orders").size());

        // SAVE10 takes 10% of the items' 125, not of the 145 with delivery: the screen and the order agree on 12.50.
        click(payment, R.id.ll_coupon);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.Edtxt_coupon_code)).setText("SAVE10");
        // The latest dialog is the coupon dialog opened by the click on ll_coupon.
        ShadowDialog.getLatestDialog().findViewById(R.id.Tv_apply_coupon).performClick();
        waitUntil(() -> text(payment, R.id.tv_message).endsWith("(-12.50)"));

        click(payment, R.id.ll_cod);
        click(payment, R.id.btn_confirm);
        waitUntil(payment::isFinishing);
        // The refused wallet attempt created no order, so the cash order is the first row.
        JsonObject order = server.table("orders").get(0).getAsJsonObject();
        assertEquals("cod", order.get("payment_mode").getAsString());
        assertEquals("unpaid", order.get("payment_status").getAsString());
        assertEquals(12.5, order.get("coupon_discount").getAsDouble(), 0.001);
        // 125 of items less the 12.50 discount gives 112.50; the delivery charge is kept
        // separately below.
        assertEquals(112.5, order.get("cart_total").getAsDouble(), 0.001);
        assertEquals(20.0, order.get("delivery_price").getAsDouble(), 0.001);
        // The local basket is emptied once the order is placed.
        assertEquals(0, db.getAllProducts().size());
    }

    /**
     * An add-money payment that the gateway leaves failed, then a rejected coupon, then a wallet
     * coupon that credits 50.
     */
    @Test
    public void gatewayEndsUnpaid_walletCouponRedeemed_unknownRefused() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Puts the wallet screen into the running MainActivity, where the add-money button is
        // reachable.
        Session.setFragmentTransaction(new AllTransactionsMainFragment(""), "AllTransactionsMainFragment", "Wallet", 1);
        click(main, R.id.txt_add_money);
        click(main, R.id.rb_payumoney);
        // A lone decimal point is no amount: the screen asks for one.
        ((EditText) main.findViewById(R.id.Edtxt_amount)).setText(".");
        // With "." as the amount, the screen shows the enter-amount toast instead of starting a
        // payment.
        click(main, R.id.btn_add_money);
        assertEquals(context.getString(R.string.str_enter_amount),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.utils_tv_alert)).getText().toString());
        ((EditText) main.findViewById(R.id.Edtxt_amount)).setText("100");
        click(main, R.id.btn_add_money);

        // The gateway page is opened once the pending payment is recorded; the WebView is the host's, so the test
        // reads the page and hands its end address to the screen's client.
        waitUntil(() -> main.findViewById(R.id.wv_gateway) != null
                && shadowOf((WebView) main.findViewById(R.id.wv_gateway)).getLastLoadedUrl() != null);
        WebView web = main.findViewById(R.id.wv_gateway);
        // The WebView client sees the gateway's end address as if the page had loaded there.
        shadowOf(web).getWebViewClient().onPageFinished(web, pageEnd(shadowOf(web).getLastLoadedUrl()));
        // This drains the fragment change that the client posted back to add money.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AddMoneyFragment);
        // The one payment record stays failed, and the balance is not changed.
        assertEquals("failed", server.table("payments").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals(0.0, balance(), 0.001);

        click(main, R.id.Tv_redeem_coupon);
        ((EditText) main.findViewById(R.id.Edtxt_coupon_code)).setText("BOGUS");
        click(main, R.id.Btn_redeem);
        // The earlier toast is still the latest until the redeem answer arrives, so the wait
        // compares the toast's text rather than checking that a toast exists.
        waitUntil(() -> ShadowToast.getLatestToast() != null
                && ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.utils_tv_alert)).getText().toString().equals("Invalid coupon code"));
        assertEquals(0.0, balance(), 0.001);

        ((EditText) main.findViewById(R.id.Edtxt_coupon_code)).setText("WALLET50");
        click(main, R.id.Btn_redeem);
        // A successful redeem switches the screen to the transactions fragment; the balance is
        // then read from the server.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AllTransactionsMainFragment);
        assertEquals(50.0, balance(), 0.001);
    }

    /** A product as "get once" keeps it in the basket. */
    private static AllCategoryProductsList basketRow(int id, String name, double price, double taxRate, double quantity) {
        AllCategoryProductsList row = new AllCategoryProductsList();
        row.setId(id);
        row.setName(name);
        row.setVendorId(11);
        row.setCategoryId(2);
        row.setCategoryName("");
        row.setInStock(10);
        // Both price fields get the same value, so the totals above hold whichever field the
        // basket reads; the tax rate is a percentage included in that price.
        row.setPricePerUnit(price);
        row.setProductChildPrice(price);
        row.setPackageQuantity(1);
        row.setChildProductUnitName("pack");
        row.setIs_taxable(1);
        row.setTax_rate(taxRate);
        row.setQuantity(quantity);
        return row;
    }

    /**
     * The view must be a TextView; any other view fails the cast.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(android.app.Activity activity, int id) {
        // Draining first lets pending transactions and layout create the view; the assert then
        // names a view that is really absent, and draining afterwards runs the work the click
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private double balance() throws Exception {
        // The customer record identifies the customer to getbalance; the answer's customerBalance
        // is the wallet amount.
        return post("getbalance", customer.toString()).get("customerBalance").getAsDouble();
    }

    /** Where the gateway page ends: the address it sends the browser on to. */
    private static String pageEnd(String pageUrl) throws Exception {
        // The page is fetched directly from the stub server, outside the WebView.
        HttpURLConnection connection = (HttpURLConnection) new URL(pageUrl).openConnection();
        String page = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // If the answer is a JSON-encoded string, it is unquoted first, so that the markup can be
        // searched.
        if (page.startsWith("\"")) {
            page = JsonParser.parseString(page).getAsString();
        }
        Matcher m = Pattern.compile("url=([^\"]+)\"").matcher(page);
        // On failure, the assertion message is the whole page.
        assertTrue(page, m.find());
        return m.group(1);
    }

    private static JsonObject post(String path, String body) throws Exception {
        // BASE_URL is the one AppTest points at the stub before each test; the body is sent raw
        // with no content type set.
        HttpURLConnection connection = (HttpURLConnection) new URL(Constants.BASE_URL + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // For a status of 400 or more, HttpURLConnection's getInputStream throws, so a failing
        // endpoint stops the setup with an IOException.
        return JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
