package com.meltavel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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

/** J1: the first run chooses a store from a place search and arrives at home with it. */
public class StartTest extends AppTest {

    @Test
    public void firstRunChoosesNearestStoreOfSearchedPlace() {
        // An area of the second store lies nearer to it than to the first store, which also
        // delivers there; the list offers the nearest first.
        JsonObject store = server.data.getAsJsonArray("stores").get(1).getAsJsonObject();
        String area = store.getAsJsonArray("areas").get(0).getAsJsonObject().get("name").getAsString();

        Robolectric.buildActivity(Splash_Activity_new.class).setup();
        Store_Location_Activity location = (Store_Location_Activity) LaunchApp.nextScreen();
        LaunchApp.searchPlace(location, area.substring(0, 5).toLowerCase());
        LaunchApp.firstRow(location, R.id.rv_places).performClick();
        Select_Nearby_Store_Activity stores = (Select_Nearby_Store_Activity) LaunchApp.nextScreen();
        LaunchApp.firstRow(stores, R.id.rv_nearby_stores).performClick();
        stores.findViewById(R.id.btn_select_store).performClick();

        assertTrue(LaunchApp.nextScreen() instanceof Splash_Activity_new);
        MainActivity main = (MainActivity) LaunchApp.nextScreen();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        assertEquals(store.get("id").getAsInt(), new Session(main).getPrefrences(Constants.VENDOR_ID, 0));
    }

    @Test
    public void placeSearchWithoutMatchShowsNoResult() {
        Store_Location_Activity location = Robolectric.buildActivity(Store_Location_Activity.class).setup().get();
        LaunchApp.searchPlace(location, "Nowhere");
        waitUntil(() -> location.findViewById(R.id.txt_no_place).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, location.findViewById(R.id.rv_places).getVisibility());
    }
}
