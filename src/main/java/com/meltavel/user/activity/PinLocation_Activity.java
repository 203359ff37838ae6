/*
 * Lets the user pick a point, either from place suggestions or from the device's last known
 * position. The point is kept in mLat and mLng, with its text in edtxt_location_selected. The
 * place callbacks, registered with Session in onCreate, and fetchCurrentLocation both write that
 * same state. Done refuses to continue until a point exists. Back first closes the search panel,
 * and only then tells the opener and leaves.
 */
package com.meltavel.user.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.googleApi.AutoCompleteDetail;
import com.meltavel.user.googleApi.GooglePlacesAdapter;
import com.meltavel.user.googleApi.ShowGooglePlacedList;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Session;

import butterknife.ButterKnife;

/**
 * Pins a delivery point: a place found with the Places search (GooglePlacesAdapter) or the
 * device's current location. Done hands it (latitude, longitude, address) to the screen that
 * opened this one through Session.setLocInfo; going back tells it through
 * Session.setLocationClickEnabled.
 */
public class PinLocation_Activity extends AppCompatActivity implements ShowGooglePlacedList {

    ImageView imgBack;
    TextView txtHeaderTitle;
    Button btnDone;
    TextView txtLoc;
    TextView edtxt_location_selected;
    LinearLayout Ll_get_current_loc;
    AutoCompleteTextView autoComplete;
    TextView tvCancel;
    ImageView ivSearchCross;
    RelativeLayout rlSearch;
    RecyclerView rvView;
    TextView tvOfflineText;
    LinearLayout llNoResults;
    LinearLayout Linear_lay_place_search;
    TextView tvSearch_button;

    private GooglePlacesAdapter mPlacesAdapter;
    /**
     * Null until a place or the current location is picked; Done checks both.
     */
    private Double mLat;
    private Double mLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_location);
        ButterKnife.bind(this);
        txtHeaderTitle.setText(R.string.select_location);
        // Registers this screen as the receiver of place results, which arrive in showPlacesList,
        // noResultsFound and getSelectedPlaceDetails.
        Session.setmShowGooglePlacedList(this);

        mPlacesAdapter = new GooglePlacesAdapter(this, 1);
        rvView.setLayoutManager(new LinearLayoutManager(this));
        rvView.setAdapter(mPlacesAdapter);

        tvSearch_button.setOnClickListener(new PinLocation_ActivitySearchClickListener(this));
        Ll_get_current_loc.setOnClickListener(v -> fetchCurrentLocation());
        autoComplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit hides the no-results panel first. Offline shows the offline text
                // instead of querying, and an empty text leaves both the list and the offline text
                // as they were.
                llNoResults.setVisibility(View.GONE);
                if (!Connectivity.isConnected(PinLocation_Activity.this)) {
                    tvOfflineText.setVisibility(View.VISIBLE);
                } else if (s.length() > 0) {
                    tvOfflineText.setVisibility(View.GONE);
                    mPlacesAdapter.getFilter().filter(s.toString());
                }
            }
        });
    }

    /**
     * Dispatches by view id; any other id does nothing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            onBackPressed();
        } else if (id == R.id.btn_done) {
            // mLat and mLng are always set together, so a null means nothing has been picked yet.
            if (mLat == null || mLng == null) {
                Alerts.showCustomAlert(this, getResources().getString(R.string.select_location), getResources().getColor(R.color.red));
            } else {
                // The shown text, not a fresh lookup, goes back as the address; for a
                // current-location pick it is the "lat, lng" text.
                Session.setLocInfo(mLat, mLng, edtxt_location_selected.getText().toString());
                finish();
            }
        } else if (id == R.id.iv_search_cross) {
            // Clearing the text fires afterTextChanged with length 0, which only hides the
            // no-results panel.
            autoComplete.setText("");
        } else if (id == R.id.tv_cancel) {
            Linear_lay_place_search.setVisibility(View.GONE);
            Session.hideKeyboard(this);
        }
    }

    @Override
    public void onBackPressed() {
        // While the search panel is open, Back only closes it. The opener is told, and its map
        // buttons re-enabled, only on the Back that leaves.
        if (Linear_lay_place_search.getVisibility() == View.VISIBLE) {
            Linear_lay_place_search.setVisibility(View.GONE);
        } else {
            Session.setLocationClickEnabled();
            super.onBackPressed();
        }
    }

    /** The device's last known position, once the location permission is granted. */
    void fetchCurrentLocation() {
        // Without permission it only asks. onRequestPermissionsResult calls this method again if
        // the first permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // GPS is tried first, then the network provider; either may have no cached fix.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            // With no fix, any earlier pick stays unchanged.
            Toast.makeText(this, getString(R.string.txt_no_lat), Toast.LENGTH_SHORT).show();
            return;
        }
        mLat = location.getLatitude();
        mLng = location.getLongitude();
        // Example: 12.97 and 77.59 show as "12.97, 77.59", and that text becomes the address sent
        // on Done.
        edtxt_location_selected.setText(mLat + ", " + mLng);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, fine location, is checked, and the request code is not compared.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fetchCurrentLocation();
        }
    }

    /** Called on the search's worker thread when suggestions arrive. */
    @Override
    public void showPlacesList() {
        // Views may change only on the main thread, so the update is posted there.
        runOnUiThread(() -> {
            llNoResults.setVisibility(View.GONE);
            rvView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void noResultsFound() {
        // Unlike the other callbacks, this changes a view directly, so it must be called on the
        // main thread.
        llNoResults.setVisibility(View.VISIBLE);
    }

    /** Called on the adapter's own thread with the tapped place. */
    @Override
    public void getSelectedPlaceDetails(AutoCompleteDetail autoCompleteDetail) {
        runOnUiThread(() -> {
            // A place without coordinates still closes the search but keeps the previous pick.
            if (autoCompleteDetail.getmLat() != null && autoCompleteDetail.getmLng() != null) {
                mLat = autoCompleteDetail.getmLat();
                mLng = autoCompleteDetail.getmLng();
                edtxt_location_selected.setText(autoCompleteDetail.getmAddress());
            }
            Linear_lay_place_search.setVisibility(View.GONE);
            Session.hideKeyboard(this);
        });
    }
}
