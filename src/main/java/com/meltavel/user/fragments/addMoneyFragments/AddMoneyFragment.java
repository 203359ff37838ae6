/*
 * Collects a wallet top-up amount and a payment choice, then opens the matching gateway screen
 * with that amount. onCreateView reads the master configuration saved as JSON and shows each
 * gateway's radio button only when the configuration enables it. When no configuration is saved,
 * all three stay hidden. onClick serves two views: the coupon link opens CouponFragment, and the
 * add button checks the amount and then the chosen button in a fixed order.
 */
package com.meltavel.user.fragments.addMoneyFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.meltavel.user.R;
import com.meltavel.user.adapters.AddMoneyAdapter;
import com.meltavel.user.fragments.OtherFragments.CouponFragment;
import com.meltavel.user.models.masteconfig.MasterConfigurationPojo;
import com.meltavel.user.models.masteconfig.Payment_method_detial;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;

/**
 * Wallet top-up: the amount, the gateways the master configuration enables (PayUMoney, RazorPay,
 * Stripe) and the saved-card rows of AddMoneyAdapter. "Add money" opens the chosen gateway's web
 * fragment; a wallet coupon is redeemed in CouponFragment.
 */
public class AddMoneyFragment extends Fragment implements View.OnClickListener {

    /**
     * Read in onClick. The radio buttons' visibility is set once, from the configuration.
     */
    private EditText Edtxt_amount;
    private RadioButton rb_payumoney, rb_razorpay, rb_stripe;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_money, container, false);
        Edtxt_amount = view.findViewById(R.id.Edtxt_amount);
        rb_payumoney = view.findViewById(R.id.rb_payumoney);
        rb_razorpay = view.findViewById(R.id.rb_razorpay);
        rb_stripe = view.findViewById(R.id.rb_stripe);
        RecyclerView rv_add_money = view.findViewById(R.id.rv_add_money);
        rv_add_money.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_add_money.setAdapter(new AddMoneyAdapter(getActivity()));
        view.findViewById(R.id.btn_add_money).setOnClickListener(this);
        view.findViewById(R.id.Tv_redeem_coupon).setOnClickListener(this);

        MasterConfigurationPojo configuration = null;
        // A default of "1" marks that no configuration is saved, and only other strings are
        // parsed.
        String json = String.valueOf(new Session(getActivity()).getPrefrences(Constants.MASTER_CONFIG, "1"));
        if (!json.equals("1")) {
            configuration = new Gson().fromJson(json, MasterConfigurationPojo.class);
        }
        boolean stripe = false;
        if (configuration != null && configuration.payment_method_detials != null) {
            // The stripe button shows when any listed payment method is named "stripe", in any
            // letter case. The |= keeps the flag true once a match is found.
            for (Payment_method_detial detail : configuration.payment_method_detials) {
                stripe |= "stripe".equalsIgnoreCase(detail.payment_method_name);
            }
        }
        // Boolean.TRUE.equals treats a null flag as off, so an absent payu or rozar field hides
        // its button.
        rb_payumoney.setVisibility(configuration != null && Boolean.TRUE.equals(configuration.payu) ? View.VISIBLE : View.GONE);
        rb_razorpay.setVisibility(configuration != null && Boolean.TRUE.equals(configuration.rozar) ? View.VISIBLE : View.GONE);
        rb_stripe.setVisibility(stripe ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The coupon link skips the amount check entirely.
        if (v.getId() == R.id.Tv_redeem_coupon) {
            Session.setFragmentTransaction(new CouponFragment(), "CouponFragment", getResources().getString(R.string.str_redeem_coupon), 1);
            return;
        }
        String amount = Edtxt_amount.getText().toString().trim();
        // Non-numeric text parses to 0 through parseAmount, so "abc", "0" and "-5" all raise the
        // enter-amount alert, while "10.5" passes.
        if (amount.isEmpty() || parseAmount(amount) <= 0) {
            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.str_enter_amount), getResources().getColor(R.color.red));
        } else if (rb_payumoney.isChecked()) {
            // The trimmed text, not the parsed number, is handed to the gateway screen, so "010"
            // stays "010".
            Session.setFragmentTransaction(new PayUMoneyWebViewFragment(amount), "PayUMoneyWebViewFragment", getResources().getString(R.string.str_add_money), 1);
        } else if (rb_razorpay.isChecked()) {
            Session.setFragmentTransaction(new RazorPay_WebViewFragment(amount), "RazorPay_WebViewFragment", getResources().getString(R.string.str_add_money), 1);
        } else if (rb_stripe.isChecked()) {
            Session.setFragmentTransaction(new StripeWebViewFragment(amount), "StripeWebViewFragment", getResources().getString(R.string.str_add_money), 1);
        } else {
            Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.str_select_payment_method), getResources().getColor(R.color.red));
        }
    }

    /**
     * Returns 0 for any text that Double.parseDouble rejects, and the caller treats 0 as not
     * positive.
     */
    private static double parseAmount(String amount) {
        try {
            return Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
