/*
 * Turns a typed place or the device's own position into coordinates and passes them on. Text typed
 * in autoComplete drives the adapter's filter, and its results come back through the
 * ShowGooglePlacedList callbacks, which this screen registers in the Session on every resume.
 * showPlacesList and noResultsFound switch between the list and the no-place message, and
 * getSelectedPlaceDetails forwards a picked place. The current-location button goes through
 * checkPermissions, then requestPermissions or fetchCurrentLocation. Both routes end in
 * openNearbyStores, which also closes this screen.
 */
package com.meltavel.user.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.meltavel.user.utils.Session;

/**
 * First step of choosing a store: the user searches a place (GooglePlacesAdapter) or takes the
 * current location, and Select_Nearby_Store_Activity lists the stores near it.
 */
public class Store_Location_Activity extends AppCompatActivity implements ShowGooglePlacedList {

    /**
     * Request code that lets onRequestPermissionsResult recognise the answer to
     * requestPermissions.
     */
    private static final int REQUEST_LOCATION = 101;

    TextView txtSearchPlace;
    TextView txtCurrentLocation;
    /**
     * Search panel, made visible by the search-place click handler.
     */
    LinearLayout Linear_lay_place_search;
    EditText autoComplete;
    RecyclerView rvPlaces;
    TextView txtNoPlace;
    GooglePlacesAdapter googlePlacesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_location);
        txtSearchPlace = findViewById(R.id.txt_search_place);
        txtCurrentLocation = findViewById(R.id.txt_current_location);
        Linear_lay_place_search = findViewById(R.id.Linear_lay_place_search);
        autoComplete = findViewById(R.id.autoComplete);
        rvPlaces = findViewById(R.id.rv_places);
        txtNoPlace = findViewById(R.id.txt_no_place);

        // The text watcher below drives this adapter's filter, and rvPlaces displays it.
        googlePlacesAdapter = new GooglePlacesAdapter(this, 1);
        rvPlaces.setLayoutManager(new LinearLayoutManager(this));
        rvPlaces.setAdapter(googlePlacesAdapter);

        txtSearchPlace.setOnClickListener(new Store_Location_ActivitySearchPlaceClick(this));
        txtCurrentLocation.setOnClickListener(new Store_Location_ActivityCurrentLocationClick(this));
        autoComplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-blank text is sent to the filter, trimmed, so "  tea  " searches "tea".
                // Blank or whitespace-only input hides both the list and the no-place message, so
                // a cleared field shows neither.
                if (s.toString().trim().length() > 0) {
                    googlePlacesAdapter.getFilter().filter(s.toString().trim());
                } else {
                    rvPlaces.setVisibility(View.GONE);
                    txtNoPlace.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The places callbacks go to the screen in front.
        Session.setmShowGooglePlacedList(this);
    }

    /**
     * Only ACCESS_FINE_LOCATION counts as granted here, although requestPermissions asks for fine
     * and coarse together.
     */
    boolean checkPermissions() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
    }

    /**
     * The last known position of the GPS or network provider, its coordinates the store list's
     * place line; without one the txt_no_lat toast shows.
     */
    void fetchCurrentLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // GPS is tried first, and the network provider only when GPS has no cached fix. Both calls
        // return a stored position and do not wait for a new fix.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            Toast.makeText(this, getString(R.string.txt_no_lat), Toast.LENGTH_SHORT).show();
        } else {
            // The label is the raw coordinates, e.g. latitude 12.97 and longitude 77.59 give
            // "12.97, 77.59".
            openNearbyStores(location.getLatitude(), location.getLongitude(), location.getLatitude() + ", " + location.getLongitude());
        }
    }

    /** The location permission answered: once granted, the location is fetched without a second tap. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults[0] answers the first permission asked for, fine location. A denial or an
        // empty result, as from a cancelled dialog, does nothing, and the user must tap again.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fetchCurrentLocation();
        }
    }

    /**
     * Sends "lat" and "lng" as doubles and "address" as the display label. Finishing here means
     * Back from the store list does not return to this screen.
     */
    private void openNearbyStores(double lat, double lng, String address) {
        Intent intent = new Intent(this, Select_Nearby_Store_Activity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("address", address);
        startActivity(intent);
        finish();
    }

    /** Called on the filter's worker thread. */
    @Override
    public void showPlacesList() {
        runOnUiThread(() -> {
            rvPlaces.setVisibility(View.VISIBLE);
            txtNoPlace.setVisibility(View.GONE);
        });
    }

    @Override
    public void noResultsFound() {
        rvPlaces.setVisibility(View.GONE);
        txtNoPlace.setVisibility(View.VISIBLE);
    }

    /** Called on the adapter's lookup thread; a place without coordinates shows txt_no_lat. */
    @Override
    public void getSelectedPlaceDetails(AutoCompleteDetail autoCompleteDetail) {
        runOnUiThread(() -> {
            // Both coordinates must be present. A place missing either one shows the toast and
            // stays on this screen.
            if (autoCompleteDetail.getmLat() == null || autoCompleteDetail.getmLng() == null) {
                Toast.makeText(this, getString(R.string.txt_no_lat), Toast.LENGTH_SHORT).show();
            } else {
                openNearbyStores(autoCompleteDetail.getmLat(), autoCompleteDetail.getmLng(), autoCompleteDetail.getmAddress());
            }
        });
    }
}
