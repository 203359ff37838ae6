package com.meltavel.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.activity.Select_Nearby_Store_Activity;
import com.meltavel.user.activity.Splash_Activity_new;
import com.meltavel.user.activity.Store_Location_Activity;
import com.meltavel.user.sideMenu.NavMenuModel;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (README's start command runs it): against the in-process stub server it builds
 * Splash_Activity_new and follows each activity it starts, searching the first store's first area
 * and taking the first place and the first store offered, until MainActivity's home shows; it
 * prints each screen's class and visible texts. Not named *Test, so the test run skips it.
 */
public class LaunchApp extends AppTest {

    @Test
    public void launch() {
        String place = server.data.getAsJsonArray("stores").get(0).getAsJsonObject()
                .getAsJsonArray("areas").get(0).getAsJsonObject().get("name").getAsString();
        Activity screen = Robolectric.buildActivity(Splash_Activity_new.class).setup().get();
        while (!(screen instanceof MainActivity)) {
            View choice = null;
            if (screen instanceof Store_Location_Activity) {
                searchPlace((Store_Location_Activity) screen, place);
                choice = firstRow(screen, R.id.rv_places);
            } else if (screen instanceof Select_Nearby_Store_Activity) {
                choice = firstRow(screen, R.id.rv_nearby_stores);
            }
            print(screen);
            if (choice != null) {
                choice.performClick();
            }
            if (screen instanceof Select_Nearby_Store_Activity) {
                screen.findViewById(R.id.btn_select_store).performClick();
            }
            screen = nextScreen();
        }
        MainActivity main = (MainActivity) screen;
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) != null
                && main.getSupportFragmentManager().findFragmentById(R.id.container).getView() != null);
        // The home screen's own requests answer meanwhile.
        long loaded = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > loaded);
        System.out.println("-- home: " + main.getSupportFragmentManager().findFragmentById(R.id.container).getClass().getName());
        print(main);
    }

    /** Waits for the activity the current one starts and builds it. */
    @SuppressWarnings("unchecked")
    static Activity nextScreen() {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the place search and types the text. */
    static void searchPlace(Store_Location_Activity screen, String text) {
        screen.findViewById(R.id.txt_search_place).performClick();
        ((EditText) screen.findViewById(R.id.autoComplete)).setText(text);
    }

    /** Waits for the list's first row. */
    static View firstRow(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        waitUntil(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    /** Opens a group of MainActivity's side menu (all groups closed) and taps one of its entries. */
    static void openMenuEntry(MainActivity main, String group, String entry) {
        android.support.v7.widget.RecyclerView menu = main.findViewById(R.id.rv_nav_menu);
        ExpandableRecyclerViewAdapter<?, ?> adapter = (ExpandableRecyclerViewAdapter<?, ?>) menu.getAdapter();
        int g = 0;
        while (!adapter.getGroups().get(g).getTitle().equals(group)) {
            g++;
        }
        ExpandableGroup<?> opened = adapter.getGroups().get(g);
        adapter.onGroupClick(g);
        int c = 0;
        while (!((NavMenuModel.SubMenuModel) opened.getItems().get(c)).getTitle().equals(entry)) {
            c++;
        }
        menu.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 800, 4000);
        menu.findViewHolderForAdapterPosition(g + 1 + c).itemView.performClick();
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
