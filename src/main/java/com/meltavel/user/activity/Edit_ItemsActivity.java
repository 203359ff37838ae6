/*
 * onCreate reads the cart item's order JSON once into mJson and takes the current quantity from
 * it. The quantity dialog only changes mQuantity and the label. updateCart then writes that number
 * back into mJson's custom_days and sends the whole JSON with the cart id, so nothing reaches the
 * server until the basket button is pressed. The update call goes straight through Retrofit's
 * enqueue, and its answer decides between returning to MainActivity, logging the user out, or
 * showing the server's message.
 */
package com.meltavel.user.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltavel.user.R;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.databinding.ActivityEditItemsBinding;
import com.meltavel.user.models.Others.UpdateCartInfo;
import com.meltavel.user.models.getCartResponse.InfiniteSubscription;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits an open-ended subscription of the server-side cart. InfiniteAdapter opens it with the
 * cart item ("subscription_data"), its name, price and delivery type. It shows the product, the
 * delivery type, the start date and the quantity per delivery; the quantity row picks a new
 * quantity for every delivery day, and the basket button saves it to the cart (updateCartInfo),
 * then returns to the main screen.
 */
public class Edit_ItemsActivity extends AppCompatActivity {

    private ActivityEditItemsBinding mBinding;
    private InfiniteSubscription mSubscription;
    /** The item's order details (InfiniteSubscription.getJson()); custom_days holds the quantities. */
    private JSONObject mJson;
    /** Quantity per delivery day. */
    private int mQuantity;
    private Session mSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit__items);
        mSession = new Session(this);
        // The "subscription_data" extra must be present; the name, price and delivery-type labels
        // come from plain string extras rather than from this object.
        mSubscription = (InfiniteSubscription) getIntent().getSerializableExtra("subscription_data");

        mBinding.TvProductName.setText(getIntent().getStringExtra("product_name"));
        mBinding.TvProductPrice.setText(getIntent().getStringExtra("product_price"));
        mBinding.TvSelectedDeliveryType.setText(getIntent().getStringExtra("selec_type"));
        if (mSubscription.getImage() != null && !mSubscription.getImage().isEmpty()) {
            Utils.loadImageByGlide_product(this, mBinding.IvImageProduct, mSubscription.getImage());
        }
        try {
            // If the order JSON, its start_date or its custom_days cannot be read, the error is
            // only printed and the quantity stays 0.
            mJson = new JSONObject(mSubscription.getJson());
            mBinding.TvSelectedDeliveryDate.setText(Utils.return_date_format_UI(mJson.getString("start_date")));
            JSONArray days = mJson.getJSONArray("custom_days");
            // Takes the first non-zero day quantity: for example, custom_days quantities 0, 2, 2,
            // 0 give 2, and if every day is 0 the label shows 0.
            for (int i = 0; i < days.length() && mQuantity == 0; i++) {
                mQuantity = days.getJSONObject(i).getInt("quantity");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mBinding.TvQuantity.setText(String.valueOf(mQuantity));

        mBinding.rlAddQuantity.setOnClickListener(v -> showQuantityDialog());
        mBinding.rlAddToBasket.setOnClickListener(v -> updateCart());
    }

    /** Picks the quantity per delivery day, 1 to 20. */
    private void showQuantityDialog() {
        final NumberPicker picker = new NumberPicker(this);
        picker.setMinValue(1);
        picker.setMaxValue(20);
        // The picker starts at the current quantity, raised to 1 when it is 0, since 0 lies below
        // the picker's minimum.
        picker.setValue(Math.max(1, mQuantity));
        new AlertDialog.Builder(this)
                .setTitle(R.string.txt_select_quantity)
                .setView(picker)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Only the field and the label change here; the cart is untouched until
                    // updateCart runs.
                    mQuantity = picker.getValue();
                    mBinding.TvQuantity.setText(String.valueOf(mQuantity));
                })
                .setNegativeButton(R.string.txt_cancel, null)
                .show();
    }

    /** Every delivery day that has a quantity gets the chosen one; the item is saved to the cart. */
    private void updateCart() {
        List<CustomerInfoResponse> customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(),
                new TypeToken<List<CustomerInfoResponse>>() {
                }.getType());
        try {
            JSONArray days = mJson.getJSONArray("custom_days");
            for (int i = 0; i < days.length(); i++) {
                // Days at 0 are skipped so the delivery pattern keeps its shape: with quantities
                // 0, 2, 0, 3 and a chosen 5, custom_days becomes 0, 5, 0, 5.
                if (days.getJSONObject(i).getInt("quantity") > 0) {
                    days.getJSONObject(i).put("quantity", mQuantity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error stops here, before any request is sent.
            return;
        }
        JsonObject object = new JsonObject();
        object.addProperty("user_id", customerList.get(0).getId());
        object.addProperty("token", customerList.get(0).getToken());
        object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        object.addProperty("cart_id", mSubscription.getId());
        // The whole edited order goes as a string in "json". mJson keeps the new quantities even
        // if the call then fails, so a second press sends them again.
        object.addProperty("json", mJson.toString());
        RestClient.getClient().create(ApiService.class).getUpdateCartInfo(object).enqueue(new Callback<UpdateCartInfo>() {
            @Override
            public void onResponse(Call<UpdateCartInfo> call, Response<UpdateCartInfo> response) {
                UpdateCartInfo body = response.body();
                // An answer without a body is ignored, with no alert.
                if (body == null) {
                    return;
                }
                if (body.getSuccessCode() != null && body.getSuccessCode() == 1) {
                    Alerts.showCustomAlert(Edit_ItemsActivity.this, getString(R.string.txt_cart_updated_successfully), getResources().getColor(R.color.colorPrimary));
                    // Clearing the task restarts MainActivity as the only screen, so back does not
                    // return to this edit.
                    startActivity(new Intent(Edit_ItemsActivity.this, MainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                } else if (body.getMessageCode() != null && body.getMessageCode() == 1053) {
                    // Code 1053 goes to Utils.invalidUser, as on the other screens.
                    Utils.invalidUser(Edit_ItemsActivity.this, mSession);
                } else {
                    Alerts.showCustomAlert(Edit_ItemsActivity.this, body.getMessageText(), getResources().getColor(R.color.red));
                }
            }

            @Override
            public void onFailure(Call<UpdateCartInfo> call, Throwable t) {
                // A failed call shows the throwable's message, or its toString when it has none.
                Alerts.showCustomAlert(Edit_ItemsActivity.this, t.getMessage() != null ? t.getMessage() : t.toString(), getResources().getColor(R.color.red));
            }
        });
    }
}
