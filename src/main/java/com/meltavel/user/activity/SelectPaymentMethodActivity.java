/*
 * onCreate reads the caller's extras and the stored master configuration, shows the rows that
 * configuration enables, and asks the server for the wallet balance. Tapping a row stores its
 * method in payment_type through select_Method. confirm_Payment then warns, sends a gateway method
 * to a web page screen for the payable amount, or posts the order. Every server answer comes back
 * through setApiPostResponse, told apart by the tag string each request passes. So balance, coupon
 * and order results all share payment_type, coupon_code, mDiscount and mWalletBalance, and the
 * payable amount (total minus coupon discount) drives both the low-balance note and the wallet
 * check.
 */
package com.meltavel.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.user.R;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.database.DatabaseHelper;
import com.meltavel.user.engine.On_Wallet_Get_Listener;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.fragments.AllTransectionFragment.AllTransactionsMainFragment;
import com.meltavel.user.fragments.OtherFragments.ActivePauseSubsFragment;
import com.meltavel.user.models.CouponModel.CouponResponse;
import com.meltavel.user.models.Others.CommonResponse;
import com.meltavel.user.models.currentBalanceResponse.CurrentBalResponse;
import com.meltavel.user.models.masteconfig.MasterConfigurationPojo;
import com.meltavel.user.models.masteconfig.Payment_method_detial;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.List;

import butterknife.ButterKnife;
import retrofit2.Response;

/**
 * The payment hub. It shows a row per payment method the master configuration enables, the
 * wallet balance (with a low-balance note and an inline add-money box that opens a gateway
 * screen), a coupon row for basket orders, and on confirm posts what its caller built
 * ("placeOrderObject") to the call its "screen" extra names: placeOrderV2 for the basket
 * ("cart") and for paying a COD order from the wallet ("pay_now"), updateusersubscriptions for an
 * edited subscription ("activepausesubs", "confirm"), addSubscription for a new one
 * ("subscription").
 */
public class SelectPaymentMethodActivity extends AppCompatActivity implements RetrofitPostDataListener, On_Wallet_Get_Listener {

    RadioButton rb_wallet;
    RadioButton rb_fastpay;
    RadioButton rb_cod;
    LinearLayout llCod;
    LinearLayout llWallet;
    Button btn_confirm_sub;
    LinearLayout Linear_lay_main;
    FrameLayout Frame_layout_no_payment;
    Button btnAddMoney;
    TextView txtTotalWalletBalance;
    TextView txtLowBal;
    TextView tvAddMoney;
    TextView tvAllTransactions;
    EditText edtAmount;
    LinearLayout llPatym;
    LinearLayout ll_stripe;
    LinearLayout llCoupon;
    TextView tvMessage;
    RadioButton rb_payu;
    RadioButton rb_paypal;
    RadioButton rb_paytm;
    RadioButton rb_stripe;
    RadioButton rb_direct_pay;
    RadioButton rb_MCB_directpay;
    RadioButton rb_aamarpay_directpay;
    RadioButton rb_authorize_net;
    RadioButton rb_mcb_gateway;
    RadioButton rb_aamarpay_gateway;
    RadioButton rb_razorpay_gateway;
    LinearLayout ll_payu;
    LinearLayout llPaypal;
    LinearLayout ll_authorize_net;
    LinearLayout ll_mcb_gateway;
    LinearLayout ll_aamarpay_gateway;
    LinearLayout ll_razorpay_gateway;

    Session mSession;
    ApiService mApiService;
    List<CustomerInfoResponse> customerList;
    MasterConfigurationPojo mConfiguration;

    /**
     * All three come from the caller's extras. total_price must parse as a number, since onCreate
     * parses it at once. placeOrderObject must be JSON object text, because post_Order and the
     * coupon dialog parse it. screen chooses which rows show and which server call post_Order
     * makes.
     */
    String total_price, placeOrderObject, screen;
    /** The chosen method: cod, wallet, payu, rozar, paytm, paypal, stripe, authorize_net, mcb_gateway, aamarpay_gateway, mcb_directpay, aamarpay_directpay, directpay, fastpay. */
    String payment_type = "";
    String coupon_code = "";
    /**
     * mTotal is the parsed total_price. mDiscount is the amount the last accepted coupon answer
     * gave, reset to 0 when a coupon is refused. mWalletBalance is the last balance the server
     * returned. Both of the last two stay 0 until their answers arrive.
     */
    double mTotal, mDiscount, mWalletBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_payment_method);
        ButterKnife.bind(this);
        mSession = new Session(this);
        mApiService = RestClient.getClient().create(ApiService.class);
        // The logged-in user's record list is kept as JSON under "CustomInfoList"; user_Object
        // later reads its first entry for the id and token every request carries.
        customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(),
                new SelectPaymentMethodActivityTypeToken(this).getType());

        total_price = getIntent().getStringExtra("total_price");
        placeOrderObject = getIntent().getStringExtra("placeOrderObject");
        screen = getIntent().getStringExtra("screen");
        mTotal = Double.parseDouble(total_price);

        // "1" is the default returned when no configuration is stored, so it marks that case;
        // mConfiguration then stays null and show_Payment_Methods shows the no-payment frame
        // instead of the method list.
        String json = String.valueOf(mSession.getPrefrences(Constants.MASTER_CONFIG, "1"));
        if (!json.equals("1")) {
            mConfiguration = new Gson().fromJson(json, MasterConfigurationPojo.class);
        }
        show_Payment_Methods();

        RadioButton[] radios = {rb_wallet, rb_fastpay, rb_cod, rb_payu, rb_paypal, rb_paytm, rb_stripe, rb_direct_pay,
                rb_MCB_directpay, rb_aamarpay_directpay, rb_authorize_net, rb_mcb_gateway, rb_aamarpay_gateway, rb_razorpay_gateway};
        // Each of the fourteen method radios gets its own checked-change listener.
        for (RadioButton radio : radios) {
            radio.setOnCheckedChangeListener(new SelectPaymentMethodActivityCheckedListener(this));
        }
        // This screen is made the wallet listener so that getWalletRequest runs here; the first
        // balance request follows at once.
        Session.setOn_wallet_get_listener(this);
        get_Wallet_Balance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both registrations are made again each time the screen returns to the front, so server
        // answers and the wallet callback reach this instance even if another screen registered
        // itself while this one was covered.
        Session.setRetrofit(this);
        Session.setOn_wallet_get_listener(this);
    }

    /**
     * A missing flag in the configuration counts as off: null gives false, just as Boolean.FALSE
     * does.
     */
    private boolean is_On(Boolean flag) {
        return flag != null && flag;
    }

    /** A method without a flag of its own is enabled by a payment_method_detials entry of its name. */
    private boolean has_Method(String name) {
        // With no configuration or no detail list, no name matches. The comparison ignores case,
        // so an entry named "Stripe" also enables the stripe row.
        if (mConfiguration == null || mConfiguration.payment_method_detials == null) {
            return false;
        }
        for (Payment_method_detial detail : mConfiguration.payment_method_detials) {
            if (name.equalsIgnoreCase(detail.payment_method_name)) {
                return true;
            }
        }
        return false;
    }

    private void show_Payment_Methods() {
        if (mConfiguration == null) {
            Linear_lay_main.setVisibility(View.GONE);
            Frame_layout_no_payment.setVisibility(View.VISIBLE);
            return;
        }
        // Paying an existing order from the wallet (screen "pay_now") hides cash on delivery, the
        // three direct-pay rows and fastpay, leaving the wallet and the gateways.
        boolean pay_now = "pay_now".equalsIgnoreCase(screen);
        show_Row(llCod, is_On(mConfiguration.cod) && !pay_now);
        ((TextView) findViewById(R.id.txt_cod)).setText(Constants.COD_text_change_for_WowDelivery ? R.string.txt_cod_alternate : R.string.cod);
        // Once any configuration is stored, the wallet row is shown whatever that configuration
        // says.
        show_Row(llWallet, true);
        show_Row(llPatym, is_On(mConfiguration.paytm));
        show_Row(llPaypal, is_On(mConfiguration.paypal));
        show_Row(ll_payu, is_On(mConfiguration.payu));
        show_Row(ll_razorpay_gateway, is_On(mConfiguration.rozar));
        show_Row(ll_stripe, has_Method("stripe"));
        show_Row(ll_authorize_net, has_Method("authorize_net"));
        show_Row(ll_mcb_gateway, has_Method("mcb_gateway"));
        show_Row(ll_aamarpay_gateway, has_Method("aamarpay_gateway"));
        show_Row(findViewById(R.id.ll_MCB_directpay), has_Method("mcb_directpay") && !pay_now);
        show_Row(findViewById(R.id.ll_aamarpay_directpay), has_Method("aamarpay_directpay") && !pay_now);
        show_Row(findViewById(R.id.ll_directPay), Constants.TMC_PayNow_Integration && !pay_now);
        show_Row(findViewById(R.id.ll_fastPay), Constants.TMC_FastPay_Integration && !pay_now);
        // Only the basket screen offers a coupon, which fits the coupon dialog reading cart_total
        // from the basket's order object.
        show_Row(llCoupon, "cart".equalsIgnoreCase(screen));
        Linear_lay_main.setVisibility(View.VISIBLE);
        Frame_layout_no_payment.setVisibility(View.GONE);
    }

    private void show_Row(View row, boolean show) {
        row.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks only the given radio and unchecks the other thirteen, so tapping a row replaces any
     * earlier choice; payment_type, set first, is the value confirm_Payment reads.
     */
    private void select_Method(String type, RadioButton selected) {
        payment_type = type;
        RadioButton[] radios = {rb_wallet, rb_fastpay, rb_cod, rb_payu, rb_paypal, rb_paytm, rb_stripe, rb_direct_pay,
                rb_MCB_directpay, rb_aamarpay_directpay, rb_authorize_net, rb_mcb_gateway, rb_aamarpay_gateway, rb_razorpay_gateway};
        for (RadioButton radio : radios) {
            radio.setChecked(radio == selected);
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back_button) {
            onBackPressed();
        } else if (id == R.id.ll_cod) {
            select_Method("cod", rb_cod);
        } else if (id == R.id.ll_wallet) {
            select_Method("wallet", rb_wallet);
        } else if (id == R.id.ll_patym) {
            select_Method("paytm", rb_paytm);
        } else if (id == R.id.ll_paypal) {
            select_Method("paypal", rb_paypal);
        } else if (id == R.id.ll_payu) {
            select_Method("payu", rb_payu);
        } else if (id == R.id.ll_razorpay_gateway) {
            select_Method("rozar", rb_razorpay_gateway);
        } else if (id == R.id.ll_stripe) {
            select_Method("stripe", rb_stripe);
        } else if (id == R.id.ll_authorize_net) {
            select_Method("authorize_net", rb_authorize_net);
        } else if (id == R.id.ll_mcb_gateway) {
            select_Method("mcb_gateway", rb_mcb_gateway);
        } else if (id == R.id.ll_aamarpay_gateway) {
            select_Method("aamarpay_gateway", rb_aamarpay_gateway);
        } else if (id == R.id.ll_MCB_directpay) {
            select_Method("mcb_directpay", rb_MCB_directpay);
        } else if (id == R.id.ll_aamarpay_directpay) {
            select_Method("aamarpay_directpay", rb_aamarpay_directpay);
        } else if (id == R.id.ll_directPay) {
            select_Method("directpay", rb_direct_pay);
        } else if (id == R.id.ll_fastPay) {
            select_Method("fastpay", rb_fastpay);
        } else if (id == R.id.ll_coupon) {
            open_Coupon_Dialog();
        } else if (id == R.id.tv_allTransactions) {
            finish();
            Session.setFragmentTransaction(new AllTransactionsMainFragment(""), "AllTransactionsMainFragment", getResources().getString(R.string.wallet), 1);
        } else if (id == R.id.btn_add_money) {
            // A blank or unparseable amount counts as 0, so "abc", "0" and "-5" all give the
            // enter-amount alert. "250" opens a gateway screen with the text "250" as entered.
            String amount = edtAmount.getText().toString().trim();
            double value;
            try {
                value = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                value = 0;
            }
            if (amount.isEmpty() || value <= 0) {
                Alerts.showCustomAlert(this, getResources().getString(R.string.str_enter_amount), getResources().getColor(R.color.red));
            } else {
                open_Gateway(amount);
            }
        } else if (id == R.id.btn_confirm) {
            confirm_Payment();
        }
    }

    /**
     * These eight methods are paid on a web page. cod, wallet, fastpay and the three direct-pay
     * types are not; confirm_Payment lets them reach post_Order once their own checks pass.
     */
    private boolean is_Gateway(String type) {
        return type.equals("payu") || type.equals("rozar") || type.equals("paytm") || type.equals("paypal") || type.equals("stripe")
                || type.equals("authorize_net") || type.equals("mcb_gateway") || type.equals("aamarpay_gateway");
    }

    /** Adds money to the wallet through the chosen gateway, or the first one enabled. */
    private void open_Gateway(String amount) {
        // When the chosen method is not a gateway, the first visible row is used, in the order
        // payu, rozar, mcb_gateway, authorize_net, and payu if none is visible. For example, with
        // payment_type "wallet", the payu row hidden and the razorpay row shown, the gateway is
        // "rozar".
        String gateway = is_Gateway(payment_type) ? payment_type
                : ll_payu.getVisibility() == View.VISIBLE ? "payu"
                : ll_razorpay_gateway.getVisibility() == View.VISIBLE ? "rozar"
                : ll_mcb_gateway.getVisibility() == View.VISIBLE ? "mcb_gateway"
                : ll_authorize_net.getVisibility() == View.VISIBLE ? "authorize_net" : "payu";
        // Only rozar, mcb_gateway and authorize_net have screens of their own. payu, paytm,
        // paypal, stripe and aamarpay_gateway all open PayuWebViewActivity, which gets the gateway
        // name in the "payment_method" extra.
        Class<?> screenClass = gateway.equals("rozar") ? Razorpay_gateway_WebViewActivity.class
                : gateway.equals("mcb_gateway") ? MCB_gateway_WebViewActivity.class
                : gateway.equals("authorize_net") ? Authorizenet_WebViewActivity.class : PayuWebViewActivity.class;
        startActivity(new Intent(this, screenClass).putExtra("amount", amount).putExtra("payment_method", gateway));
    }

    /**
     * The amount still to pay: with a total of 500 and a coupon discount of 50 this is 450. The
     * wallet check, the gateway amount and the low-balance note all use it.
     */
    private double payable() {
        return mTotal - mDiscount;
    }

    private void confirm_Payment() {
        // The checks run in this order and the first that applies wins: no method while something
        // is owed, too little in the wallet, a gateway, fastpay without bank details, and
        // otherwise the order is posted. When the payable amount is 0 or less, an empty
        // payment_type passes straight through to post_Order.
        if (payable() > 0 && payment_type.isEmpty()) {
            Alerts.showCustomAlert(this, getResources().getString(R.string.str_select_payment_method), getResources().getColor(R.color.red));
        } else if (payment_type.equals("wallet") && mWalletBalance < payable()) {
            txtLowBal.setVisibility(View.VISIBLE);
            Alerts.showCustomAlert(this, getResources().getString(R.string.str_low_balance), getResources().getColor(R.color.red));
        } else if (is_Gateway(payment_type)) {
            // A gateway choice does not post the order here; it opens the gateway screen for the
            // formatted payable amount, the same way adding money does.
            open_Gateway(Utils.getPriceFormatter(payable()));
        } else if (payment_type.equals("fastpay") && Constants.Bank_Detail_status != 1) {
            Utils.show_bank_Alert_Popup(this);
        } else {
            post_Order();
        }
    }

    private void post_Order() {
        // The caller's text is parsed again on each post, so the payment and coupon fields go into
        // a fresh object and placeOrderObject itself is unchanged.
        JsonObject object = JsonParser.parseString(placeOrderObject).getAsJsonObject();
        object.addProperty("payment_type", payment_type);
        // coupon_code holds the code typed in the dialog unless its check was refused, which
        // clears it.
        if (!coupon_code.isEmpty()) {
            object.addProperty("coupon_code", coupon_code);
            object.addProperty("coupon_discount", mDiscount);
        }
        // The connectivity check comes before the progress dialog is shown, so with no connection
        // only the no-internet dialog appears and nothing is left spinning.
        if (!Connectivity.isConnected(this)) {
            AsyncProgressDialog.noInternetDialog(this);
            return;
        }
        AsyncProgressDialog.show(this);
        Session.setRetrofit(this);
        // Any screen other than the two subscription-edit values and "subscription", including
        // "cart" and "pay_now", goes to placeOrder. Each call's tag is the name setApiPostResponse
        // later tests.
        if ("activepausesubs".equalsIgnoreCase(screen) || "confirm".equalsIgnoreCase(screen)) {
            RetrofitPostCallBack.callRetrofit(mApiService.updateSbuscription(object), "updateSbuscription", this);
        } else if ("subscription".equalsIgnoreCase(screen)) {
            RetrofitPostCallBack.callRetrofit(mApiService.addSubscription(object), "addSubscription", this);
        } else {
            RetrofitPostCallBack.callRetrofit(mApiService.placeOrder(object), "placeOrder", this);
        }
    }

    /**
     * Every balance, wallet-credit and coupon request starts from this object. It carries the
     * first stored customer's id and token, and the vendor id preference as text, which is "0"
     * when none is stored.
     */
    private JsonObject user_Object() {
        JsonObject object = new JsonObject();
        object.addProperty("user_id", customerList.get(0).getId());
        object.addProperty("token", customerList.get(0).getToken());
        object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        return object;
    }

    /**
     * Without a connection the shown balance simply stays as it was, and no dialog appears.
     */
    private void get_Wallet_Balance() {
        if (Connectivity.isConnected(this)) {
            Session.setRetrofit(this);
            RetrofitPostCallBack.callRetrofit(mApiService.getCurrentBal(user_Object()), "getCurrentBal", this);
        }
    }

    /** A gateway page ended at its success address: the server credits what was paid, then the balance is read again. */
    @Override
    public void getWalletRequest(boolean isConfig) {
        if (Connectivity.isConnected(this)) {
            Session.setRetrofit(this);
            RetrofitPostCallBack.callRetrofit(mApiService.sendPaypalCredential(user_Object()), "sendPaypalCredential", this);
        }
    }

    /**
     * The dialog stays open when the code is empty. Otherwise it closes and the code is stored in
     * coupon_code before the server answers, so only a refusal in setApiPostResponse clears it
     * again.
     */
    private void open_Coupon_Dialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_apply_coupon);
        final EditText Edtxt_coupon_code = dialog.findViewById(R.id.Edtxt_coupon_code);
        dialog.findViewById(R.id.Tv_apply_coupon).setOnClickListener(v -> {
            String code = Edtxt_coupon_code.getText().toString().trim();
            if (code.isEmpty()) {
                Alerts.showCustomAlert(this, getResources().getString(R.string.str_enter_coupon), getResources().getColor(R.color.red));
                return;
            }
            dialog.dismiss();
            JsonObject object = user_Object();
            object.addProperty("coupon_code", code);
            // The discount is worked out on the basket's subtotal (cart_total, without delivery), as the order is charged.
            object.add("amount", JsonParser.parseString(placeOrderObject).getAsJsonObject().get("cart_total"));
            coupon_code = code;
            AsyncProgressDialog.show(this);
            Session.setRetrofit(this);
            RetrofitPostCallBack.callRetrofit(mApiService.checkCoupon(object), "checkCoupon", this);
        });
        dialog.findViewById(R.id.Iv_cancel_dialog).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * With a balance of 300 and 450 to pay, the note reads the low-balance text plus 150 and the
     * add-money box is prefilled with 150. At a balance of 450 or more the note is hidden and the
     * box is left as it is.
     */
    private void show_Balance() {
        txtTotalWalletBalance.setText(Utils.getPriceFormatter(mWalletBalance));
        if (mWalletBalance < payable()) {
            txtLowBal.setVisibility(View.VISIBLE);
            txtLowBal.setText(getResources().getString(R.string.str_low_balance) + " " + Utils.getPriceFormatter(payable() - mWalletBalance));
            edtAmount.setText(Utils.getPriceFormatter(payable() - mWalletBalance));
        } else {
            txtLowBal.setVisibility(View.GONE);
        }
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String type) {
        // The progress dialog is dismissed for every answer before any check, so an empty answer
        // does not leave it showing.
        AsyncProgressDialog.dismiss();
        if (response == null || response.body() == null) {
            return null;
        }
        // Every answer here is a CommonResponse; an expired session logs out, whatever the call.
        CommonResponse answer = (CommonResponse) response.body();
        if (answer.getSuccessCode() == 0 && answer.getMessageCode() == 1053) {
            Toast.makeText(this, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
            Utils.invalidUser(this, mSession);
            return null;
        }
        // The tag the request passed to callRetrofit picks the branch. A balance answer with a
        // message code other than 200 leaves the shown balance untouched.
        if (type.equalsIgnoreCase("getCurrentBal")) {
            CurrentBalResponse model = (CurrentBalResponse) response.body();
            if (model.getMessageCode() != null && model.getMessageCode() == 200) {
                mWalletBalance = model.getCustomerBalance();
                show_Balance();
            }
        } else if (type.equalsIgnoreCase("sendPaypalCredential")) {
            // Once the wallet credit call returns, the balance is fetched again whatever the
            // answer said, so the new total and the low-balance note come through the
            // getCurrentBal branch.
            get_Wallet_Balance();
        } else if (type.equalsIgnoreCase("checkCoupon")) {
            CouponResponse model = (CouponResponse) response.body();
            if (model.getMessageCode() != null && model.getMessageCode() == 200) {
                mDiscount = model.getAmount();
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(getResources().getString(R.string.str_coupon_applied) + " " + coupon_code + " (-" + Utils.getPriceFormatter(mDiscount) + ")");
            } else {
                coupon_code = "";
                mDiscount = 0;
                tvMessage.setVisibility(View.GONE);
                Alerts.showCustomAlert(this, model.getMessageText(), getResources().getColor(R.color.red));
            }
            // The balance view is redrawn in both cases, because the payable amount changed or was
            // reset, and that changes the low-balance note and the prefilled amount.
            show_Balance();
        } else if (type.equalsIgnoreCase("placeOrder") || type.equalsIgnoreCase("addSubscription") || type.equalsIgnoreCase("updateSbuscription")) {
            CommonResponse model = (CommonResponse) response.body();
            // A refused order keeps the screen open with the server's message, so the user can
            // pick another method and confirm again.
            if (model.getMessageCode() == null || model.getMessageCode() != 200) {
                Alerts.showCustomAlert(this, model.getMessageText(), getResources().getColor(R.color.red));
                return null;
            }
            Toast.makeText(this, model.getMessageText(), Toast.LENGTH_LONG).show();
            if (type.equalsIgnoreCase("placeOrder")) {
                // Only a basket order empties the local basket database and returns to
                // MainActivity, clearing the screens above it; a pay_now order just closes this
                // screen.
                if ("cart".equalsIgnoreCase(screen)) {
                    new DatabaseHelper(this).deleteAll();
                    startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
                finish();
            } else if (type.equalsIgnoreCase("addSubscription")) {
                startActivity(new Intent(this, ConfirmSubsActivity.class));
                finish();
            } else {
                finish();
                Session.setFragmentTransaction(new ActivePauseSubsFragment(0), "ActivePauseSubsFragment", "", 0);
            }
        }
        return null;
    }
}
