/*
 * Runs the first-launch store choice under Robolectric: from Splash_Activity_new through
 * Store_Location_Activity to Select_Nearby_Store_Activity, by place search and by current
 * location, plus a search with no match. Stores come from server.data, and each following screen
 * is taken from LaunchApp.nextScreen.
 */
package com.meltavel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.activity.Select_Nearby_Store_Activity;
import com.meltavel.user.activity.Splash_Activity_new;
import com.meltavel.user.activity.Store_Location_Activity;

import com.meltavel.user.fragments.OtherFragments.HomeFragment;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The first run chooses a store from a place search and arrives at home with it. */
public class StartTest extends AppTest {

    @Test
    public void firstRunChoosesNearestStoreOfSearchedPlace() {
        // An area of the second store lies nearer to it than to the first store, which also
        // delivers there; the list offers the nearest first.
        JsonObject store = server.data.getAsJsonArray("stores").get(1).getAsJsonObject();
        // The first area of the second store is searched by name.
        String area = store.getAsJsonArray("areas").get(0).getAsJsonObject().get("name").getAsString();

        Robolectric.buildActivity(Splash_Activity_new.class).setup();
        Store_Location_Activity location = (Store_Location_Activity) LaunchApp.nextScreen();
        // Searches by the first five letters in lower case, so the area name must have at least
        // five characters.
        LaunchApp.searchPlace(location, area.substring(0, 5).toLowerCase());
        LaunchApp.firstRow(location, R.id.rv_places).performClick();
        Select_Nearby_Store_Activity stores = (Select_Nearby_Store_Activity) LaunchApp.nextScreen();
        // The first row, the nearest store, is chosen and confirmed.
        LaunchApp.firstRow(stores, R.id.rv_nearby_stores).performClick();
        stores.findViewById(R.id.btn_select_store).performClick();

        // After the choice the app passes through the splash again before home.
        assertTrue(LaunchApp.nextScreen() instanceof Splash_Activity_new);
        MainActivity main = (MainActivity) LaunchApp.nextScreen();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        // The chosen store's id ends up as the vendor in Session.
        assertEquals(store.get("id").getAsInt(), new Session(main).getPrefrences(Constants.VENDOR_ID, 0));
    }

    @Test
    public void currentLocationOnceAllowedListsTheStoresNearIt() {
        // The last known GPS position is set to the second store's own coordinates.
        JsonObject store = server.data.getAsJsonArray("stores").get(1).getAsJsonObject();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(store.get("lat").getAsDouble());
        here.setLongitude(store.get("lng").getAsDouble());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        Robolectric.buildActivity(Splash_Activity_new.class).setup();
        Store_Location_Activity location = (Store_Location_Activity) LaunchApp.nextScreen();
        location.findViewById(R.id.txt_current_location).performClick();
        // The system asks (its dialog is the started activity); refused, nothing opens; allowed, the stores near
        // the location show.
        ShadowActivity.PermissionsRequest asked = shadowOf(location).getLastRequestedPermission();
        // Clears the permission dialog's started activity, so the check below sees only what the
        // app starts.
        shadowOf(app).getNextStartedActivity();
        // Both requested permissions refused: the app starts nothing.
        location.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(app).peekNextStartedActivity());
        // Granting first in the shadow makes the app's own permission check agree with the granted
        // result.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        location.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        Select_Nearby_Store_Activity stores = (Select_Nearby_Store_Activity) LaunchApp.nextScreen();
        assertEquals("13.005, 77.62", ((TextView) stores.findViewById(R.id.txt_selected_location)).getText().toString());
        // The store at the position heads the nearby list.
        assertEquals(store.get("name").getAsString(), ((TextView) LaunchApp.firstRow(stores, R.id.rv_nearby_stores).findViewById(R.id.Tv_branch_name)).getText().toString());
    }

    @Test
    public void placeSearchWithoutMatchShowsNoResult() {
        // Built directly, without the splash.
        Store_Location_Activity location = Robolectric.buildActivity(Store_Location_Activity.class).setup().get();
        LaunchApp.searchPlace(location, "Nowhere");
        waitUntil(() -> location.findViewById(R.id.txt_no_place).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, location.findViewById(R.id.rv_places).getVisibility());
    }
}
