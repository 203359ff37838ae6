package com.meltavel.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.masteconfig.MasterConfigurationPojo;
import com.meltavel.user.models.masteconfig.Payment_method_detial;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;

import retrofit2.Response;

/**
 * The launcher. After a short pause (Splash_Activity_newStartNextScreen) it sends a user without a store to
 * Store_Location_Activity; otherwise moveNext loads the chosen store's master configuration into
 * the Session and Constants and opens MainActivity.
 */
public class Splash_Activity_new extends AppCompatActivity implements RetrofitPostDataListener {

    private static final int SPLASH_TIME = 2000;

    Session mSession;
    ApiService mApiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mSession = new Session(this);
        new Handler(Looper.getMainLooper()).postDelayed(new Splash_Activity_newStartNextScreen(this), SPLASH_TIME);
    }

    /**
     * Asks for the chosen store's master configuration; the answer arrives in setApiPostResponse.
     */
    void moveNext() {
        mApiService = RestClient.getClient().create(ApiService.class);
        Session.setRetrofit(this);
        JsonObject object = new JsonObject();
        object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        RetrofitPostCallBack.callRetrofit(mApiService.getMasterConfiguration(object), "masterConfiguration", this);
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String type) {
        if (type.equalsIgnoreCase("masterConfiguration")) {
            MasterConfigurationPojo mConfiguration = (MasterConfigurationPojo) response.body();
            if (mConfiguration != null && mConfiguration.successCode != null && mConfiguration.successCode == 1) {
                saveConfiguration(mConfiguration);
            }
            // The app is entered afresh: a MainActivity left from before (e.g. before a branch
            // switch) is cleared.
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else if (type.equalsIgnoreCase("TimeOut")) {
            AsyncProgressDialog.noInternetDialog(this);
        }
        return null;
    }

    /**
     * Keeps the configuration as JSON under MASTER_CONFIG (read again by the screens), the static
     * pages and the prepaid flag in the Session, and the switches in Constants. The numbered TMC
     * flags stand for the named switches as listed here; TMC6 is read by the screens themselves.
     * A switch's value, where it has one, is val1 of the payment_method_detials entry named after
     * its flag.
     */
    private void saveConfiguration(MasterConfigurationPojo config) {
        mSession.setPrefrences(Constants.MASTER_CONFIG, new Gson().toJson(config));
        mSession.setPrefrences("is_prepaid", Boolean.TRUE.equals(config.is_prepaid));
        if (config.settings != null) {
            Constants.Vendor_settings_hide_ord_sub_cancel_btn = config.settings.hide_ord_sub_cancel_btn;
            Constants.Vendor_settings_Container_alternate_name = config.settings.container_alternate_name;
            if (config.settings.static_pages != null) {
                mSession.saveStaticPage(this, config.settings.static_pages);
            }
        }
        Constants.TMC_Taxes = Boolean.TRUE.equals(config.TMC1);
        Constants.FEATURE_DELIVERY_CHARGES = Boolean.TRUE.equals(config.TMC2);
        Constants.discounts_on_deliveries = Boolean.TRUE.equals(config.TMC3);
        Constants.container_management = Boolean.TRUE.equals(config.TMC4);
        Constants.TMC_branch_switch_code = Boolean.TRUE.equals(config.tMC5);
        Constants.TMC_change_wallet_to_account = Boolean.TRUE.equals(config.TMC7);
        Constants.TMC_falhari_quantity_modification = Boolean.TRUE.equals(config.TMC8);
        Constants.TMC_FastPay_Integration = Boolean.TRUE.equals(config.TMC9);
        Constants.TMC_multiple_subscription_to_cart = Boolean.TRUE.equals(config.TMC10);
        Constants.TMC_new_home_design_and_subcat_kisan = Boolean.TRUE.equals(config.TMC11);
        Constants.TMC_new_home_design_two_bahawa = Boolean.TRUE.equals(config.TMC12);
        Constants.TMC_new_order_flow_functionality = Boolean.TRUE.equals(config.TMC13);
        Constants.TMC_PayNow_Integration = Boolean.TRUE.equals(config.TMC14);
        Constants.TMC_prepaid_functionality = Boolean.TRUE.equals(config.TMC15);
        Constants.TMC_show_WhatsApp_SideMenu = Boolean.TRUE.equals(config.TMC16);
        Constants.TMC_Tawk_Implementation = Boolean.TRUE.equals(config.TMC17);
        Constants.TMC_Apartment_Integration = Boolean.TRUE.equals(config.TMC18);
        Constants.COD_text_change_for_WowDelivery = Boolean.TRUE.equals(config.TMC19);
        Constants.Resume_subscription_Directly = Boolean.TRUE.equals(config.TMC20);
        Constants.SINGLE_SCHEDULE = Boolean.TRUE.equals(config.TMC21);
        Constants.Hr_24_Format = Boolean.TRUE.equals(config.TMC22);
        Constants.Calander_available_days_restricted = Boolean.TRUE.equals(config.TMC23);
        if (config.payment_method_detials != null) {
            for (Payment_method_detial detail : config.payment_method_detials) {
                if ("TMC23".equals(detail.payment_method_name) && detail.val1 != null) {
                    Constants.Calander_available_days_value = Integer.parseInt(detail.val1);
                }
            }
        }
    }
}
