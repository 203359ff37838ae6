/*
 * Builds a track-order request by hand and shows the answer in two text views. onCreate reads
 * coordinates only when "from" is "address", and otherwise both stay empty strings. getTrackOrder
 * then takes the user id and token from the first stored customer in the CustomInfoList preference
 * and appends the vendor id and the coordinates as query parameters. On success, the Retrofit
 * callback fills the address and location views. A session-expiry code logs the user out, and in
 * any other case the server's or the transport's message appears in the address view.
 */
package com.meltavel.user.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltavel.user.R;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.models.trackOrederApiResponse.UserProfileTrackOrderResponse;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a location of the user's: opened from an address ("from" = "address") with the saved or
 * last-delivered coordinates ("lat", "lng"), or without them for the last delivery. The
 * track-order request names the place (address) at those coordinates, or gives the last
 * delivery's place and coordinates.
 */
public class TrackOrderActivity extends AppCompatActivity {

    private TextView txtTrackAddress;
    private TextView txtTrackLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_order);
        txtTrackAddress = findViewById(R.id.txt_track_address);
        txtTrackLocation = findViewById(R.id.txt_track_location);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());

        // With these empty defaults, a request that is not from an address sends lat= and lng=
        // with no values.
        String lat = "";
        String lng = "";
        if ("address".equals(getIntent().getStringExtra("from"))) {
            lat = getIntent().getStringExtra("lat");
            lng = getIntent().getStringExtra("lng");
            // Shown at once from the extras, e.g. "12.97, 77.59". A successful response overwrites
            // it with the server's coordinates.
            txtTrackLocation.setText(lat + ", " + lng);
        }
        getTrackOrder(lat, lng);
    }

    private void getTrackOrder(String lat, String lng) {
        Session session = new Session(this);
        // Only the first customer's id and token are used, so the stored list needs at least one
        // entry.
        List<CustomerInfoResponse> customerList = new Gson().fromJson(session.getPrefrences("CustomInfoList", "").toString(),
                new TypeToken<List<CustomerInfoResponse>>() {
                }.getType());
        // E.g. vendor 7, lat 12.97 and lng 77.59 give trackOrder?user_id=…&token=…&<VENDOR_ID
        // key>=7&lat=12.97&lng=77.59. The vendor id is 0 when unset.
        String url = Constants.BASE_URL + "trackOrder?user_id=" + customerList.get(0).getId()
                + "&token=" + customerList.get(0).getToken()
                + "&" + Constants.VENDOR_ID + "=" + session.getPrefrences(Constants.VENDOR_ID, 0)
                + "&lat=" + lat + "&lng=" + lng;
        RestClient.getClient().create(ApiService.class).getTrackOrder(url).enqueue(new Callback<UserProfileTrackOrderResponse>() {
            @Override
            public void onResponse(Call<UserProfileTrackOrderResponse> call, Response<UserProfileTrackOrderResponse> response) {
                try {
                    UserProfileTrackOrderResponse body = response.body();
                    // A response without a body shows the HTTP status code and reason in the
                    // address view, e.g. "500 Internal Server Error".
                    if (body == null) {
                        txtTrackAddress.setText(response.code() + " " + response.message());
                        return;
                    }
                    if (body.getSuccessCode() == 1) {
                        txtTrackAddress.setText(body.getAddress());
                        txtTrackLocation.setText(body.getLat() + ", " + body.getLng());
                    } else if (body.getSuccessCode() == 0 && body.getMessageCode() == 1053) {
                        Toast.makeText(TrackOrderActivity.this, getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                        Utils.invalidUser(TrackOrderActivity.this, session);
                    } else {
                        txtTrackAddress.setText(body.getMessageText());
                    }
                } catch (Exception e) {
                    // Any exception while handling the response is only logged, and the views keep
                    // their earlier text.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UserProfileTrackOrderResponse> call, Throwable t) {
                // A network failure shows the throwable's localized message, or its toString when
                // it has no message.
                txtTrackAddress.setText(t.getLocalizedMessage() != null ? t.getLocalizedMessage() : t.toString());
            }
        });
    }
}
