/*
 * Tests the account screens end to end under Robolectric against the server tables and waitUntil
 * that AppTest provides. Each test first seeds a user with logIn, which adds the server row and
 * writes the session preferences the screens read. It then builds real activities or places
 * fragments, clicks their views and polls with waitUntil until the screens or the server rows
 * reach the expected state. Activities a screen starts are built by hand from the intent
 * Robolectric recorded, and confirmation dialogs are answered with confirm.
 */
package com.meltavel.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.meltavel.user.activity.Add_New_BankAccountActivity;
import com.meltavel.user.activity.Bank_ListingActivity;
import com.meltavel.user.activity.ChangeAddressActivity;
import com.meltavel.user.activity.ContainerHistoryActivity;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.activity.Update_Address_Activity;

import com.meltavel.user.fragments.OtherFragments.Containment_Fragment;
import com.meltavel.user.fragments.OtherFragments.ProfileFragment;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Addresses, profile, bank accounts, containers. */
public class AccountTest extends AppTest {

    /** A customer the server knows, logged in at store 11 (region Riverside, area Old Mill Colony). */
    private JsonObject logIn(String id, String mobile) {
        // The server row and the stored CustomInfoList carry the same id and the same token, "t"
        // plus the id, so the stored login matches this row.
        JsonObject user = new JsonObject();
        user.addProperty("user_id", id);
        user.addProperty("token", "t" + id);
        user.addProperty("mobile", mobile);
        user.addProperty("name", "Asha Rao");
        user.addProperty("region_id", 1);
        user.addProperty("area_id", 101);
        server.table("users").add(user);
        // These preferences are written on the application context, so every activity built
        // afterwards reads them: logged in, store 11, and a one-user list holding id, token and
        // name.
        Session session = new Session(RuntimeEnvironment.getApplication());
        session.setPrefrences("isLogin", true);
        session.setPrefrences(Constants.VENDOR_ID, 11);
        session.setPrefrences("CustomInfoList", "[{\"user_id\":\"" + id + "\",\"token\":\"t" + id + "\",\"name\":\"Asha Rao\"}]");
        return user;
    }

    /**
     * Session.setFragmentTransaction places the fragment in the current activity, and the helper
     * polls until the fragment has a view so callers can look up views right away.
     */
    private View show(Fragment fragment) {
        Session.setFragmentTransaction(fragment, "test", "test", 1);
        waitUntil(() -> fragment.getView() != null);
        return fragment.getView();
    }

    /**
     * The cast fails if the id names a view that is not a TextView. An EditText passes because it
     * extends TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Presses the positive button of the latest AlertDialog Robolectric recorded, which answers
     * the confirmation that the previous click opened.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Update_Address_Activity from the intent the list started, filled in and saved. */
    private void saveAddress(Intent intent, String address) {
        // The form is built from the intent the list started, so any extras the list passed, such
        // as the address being edited, reach the form.
        Update_Address_Activity form = Robolectric.buildActivity(Update_Address_Activity.class, intent).setup().get();
        Session session = new Session(form);
        // Region 1 and area 101 match the ids given to the user row in logIn.
        session.setPrefrences("regionn_id", 1);
        session.setPrefrences("area_id", 101);
        session.setPrefrences("region_name", "Riverside");
        // Hands the area name to Session's location listener, the same way a pick on the location
        // list would.
        Session.getLocationClick_Listener("Old Mill Colony");
        ((EditText) form.findViewById(R.id.edt_address)).setText(address);
        ((EditText) form.findViewById(R.id.edt_city)).setText("Northfield");
        // Saving sends the address and finishes the form, and waiting on isFinishing stops the
        // next step from starting before that is done.
        form.findViewById(R.id.btn_save).performClick();
        waitUntil(form::isFinishing);
    }

    /**
     * Counts the rows of the server's addresses table whose user_id equals the given id and skips
     * rows that belong to other users.
     */
    private int addressCount(String userId) {
        int count = 0;
        for (int i = 0; i < server.table("addresses").size(); i++) {
            if (userId.equals(server.table("addresses").get(i).getAsJsonObject().get("user_id").getAsString())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void addressIsAddedEditedDisabledAndDeleted() {
        logIn("601", "9000000020");
        ActivityController<ChangeAddressActivity> controller = Robolectric.buildActivity(ChangeAddressActivity.class).setup();
        ChangeAddressActivity list = controller.get();
        // A new user has no addresses, so the list shows its empty message first.
        waitUntil(() -> list.findViewById(R.id.tv_no_add).getVisibility() == View.VISIBLE);

        list.findViewById(R.id.txt_add_new_address).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so after the second
        // click the second intent is the one that is read.
        saveAddress(shadowOf(list).getNextStartedActivity(), "12 Canal Road");
        list.findViewById(R.id.txt_add_new_address).performClick();
        saveAddress(shadowOf(list).getNextStartedActivity(), "4 Mill Lane");
        assertEquals(2, addressCount("601"));

        // Pausing and resuming makes the list load again from the server, and it now has two rows.
        controller.pause().resume();
        RecyclerView rv = list.findViewById(R.id.rv_change_address);
        waitUntil(() -> rv.getAdapter() != null && rv.getChildCount() == 2);
        // The device keeps the list it was shown, and reads it back as addresses.
        assertEquals("12 Canal Road", new Session(list).getAddress(list).get(0).getAddress());

        // Edit the second (not default) address.
        rv.getChildAt(1).findViewById(R.id.Tv_Update_Address).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        Update_Address_Activity form = Robolectric.buildActivity(Update_Address_Activity.class, edit).setup().get();
        // The edit intent gives the form the existing address, so its text, region name and area
        // name are already filled in.
        assertEquals("4 Mill Lane", text(form.getWindow().getDecorView(), R.id.edt_address));
        assertEquals("Riverside", text(form.getWindow().getDecorView(), R.id.edt_region));
        assertEquals("Old Mill Colony", text(form.getWindow().getDecorView(), R.id.edt_area_location));
        ((EditText) form.findViewById(R.id.edt_address)).setText("6 Mill Lane");
        form.findViewById(R.id.btn_save).performClick();
        waitUntil(form::isFinishing);
        // The edited row is the last one in the table, the second address added. Later waits read
        // fields of this same object, so they see the server's changes to it.
        JsonObject second = server.table("addresses").get(server.table("addresses").size() - 1).getAsJsonObject();
        assertEquals("6 Mill Lane", second.get("address").getAsString());

        // Disable it, then delete it.
        controller.pause().resume();
        waitUntil(() -> rv.getChildCount() == 2 && text(rv.getChildAt(1), R.id.txt_name).startsWith("6 Mill Lane"));
        // Flipping the switch asks for confirmation first, and after OK the server sets the row's
        // address_status to "0".
        rv.getChildAt(1).findViewById(R.id.switch_address).performClick();
        confirm();
        waitUntil(() -> "0".equals(second.get("address_status").getAsString()));

        rv.getChildAt(1).findViewById(R.id.Tv_delete_Address).performClick();
        confirm();
        // The wait needs both the server table and the adapter to be down to one address.
        waitUntil(() -> addressCount("601") == 1 && rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void editedNameShowsInTheDrawerHeader() {
        // A default address is seeded for the user before MainActivity starts, so the profile has
        // an address to show.
        JsonObject user = logIn("602", "9000000021");
        JsonObject address = new JsonObject();
        address.addProperty("id", 6021);
        address.addProperty("user_id", "602");
        address.addProperty("title", "Home");
        address.addProperty("address", "12 Canal Road");
        address.addProperty("areaId", 101);
        address.addProperty("isDefault", 1);
        address.addProperty("address_status", "1");
        server.table("addresses").add(address);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer header shows the name stored in CustomInfoList by logIn.
        assertEquals("Asha Rao", text(main.getWindow().getDecorView(), R.id.txt_nav_user_name));

        View profile = show(new ProfileFragment());
        waitUntil(() -> text(profile, R.id.txt_profile_address).equals("12 Canal Road"));
        // The area and region names are joined as "area, region".
        assertEquals("Old Mill Colony, Riverside", text(profile, R.id.txt_profile_area));
        profile.findViewById(R.id.btn_edit_profile).performClick();
        // The edit button opens the fragment tagged EditProfileFragment, and the wait needs both
        // the fragment and its view to exist.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("EditProfileFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("EditProfileFragment").getView() != null);
        View edit = main.getSupportFragmentManager().findFragmentByTag("EditProfileFragment").getView();
        waitUntil(() -> text(edit, R.id.edt_area_location).equals("Old Mill Colony"));

        ((EditText) edit.findViewById(R.id.edt_full_name)).setText("Asha Menon");
        edit.findViewById(R.id.btn_update).performClick();
        waitUntil(() -> text(main.getWindow().getDecorView(), R.id.txt_nav_user_name).equals("Asha Menon"));
        // user is the server row logIn added, so the new name the server stored can be read from
        // it here.
        assertEquals("Asha Menon", user.get("name").getAsString());
    }

    @Test
    public void bankAccountIsVerifiedAddedAndListed() {
        logIn("603", "9000000022");
        ActivityController<Bank_ListingActivity> controller = Robolectric.buildActivity(Bank_ListingActivity.class).setup();
        Bank_ListingActivity listing = controller.get();
        // With no accounts on file the listing shows its empty view.
        waitUntil(() -> listing.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);

        listing.findViewById(R.id.txt_add_bank_account).performClick();
        Activity add = Robolectric.buildActivity(Add_New_BankAccountActivity.class, shadowOf(listing).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.edt_account_holder_name)).setText("Asha Rao");
        ((EditText) add.findViewById(R.id.edt_account_number)).setText("12345678");
        ((EditText) add.findViewById(R.id.edt_sort_code)).setText("40-11-22");
        // Verify must succeed before submit can be used: it fills in the bank name and shows the
        // submit button.
        add.findViewById(R.id.btn_verify).performClick();
        waitUntil(() -> add.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);
        // The bank name shown is the one the verify call returned for sort code 40-11-22.
        assertEquals("Westshire Savings Bank", text(add.getWindow().getDecorView(), R.id.txt_bank_name));
        add.findViewById(R.id.btn_submit).performClick();
        waitUntil(add::isFinishing);

        // Resuming reloads the listing, which now has the one saved account.
        controller.pause().resume();
        RecyclerView rv = listing.findViewById(R.id.rv_bank_list);
        waitUntil(() -> rv.getChildCount() == 1);
        assertEquals("12345678", text(rv.getChildAt(0), R.id.txt_account_number));
        // Loading the listing with an account on file leaves Bank_Detail_status at 1.
        assertEquals(1, Constants.Bank_Detail_status);
    }

    @Test
    public void containerBalanceAndHistory() {
        logIn("604", "9000000023");
        // MainActivity is started first so that show has an activity to place the fragment in.
        Robolectric.buildActivity(MainActivity.class).setup();
        View summary = show(new Containment_Fragment());
        RecyclerView rv = summary.findViewById(R.id.rv_container);
        // The summary has two container types, with 0 and 1 remaining.
        waitUntil(() -> rv.getChildCount() == 2);
        assertEquals("Curd pot 500 g", text(rv.getChildAt(0), R.id.Tv_get_name));
        assertEquals("0", text(rv.getChildAt(0), R.id.Tv_get_Remaining));
        assertEquals("1", text(rv.getChildAt(1), R.id.Tv_get_Remaining));

        ContainerHistoryActivity history = Robolectric.buildActivity(ContainerHistoryActivity.class).setup().get();
        RecyclerView days = history.findViewById(R.id.recycler_view_container);
        // Three dates, each a header and one entry.
        waitUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 6 && days.getChildCount() > 1);
        // Each date appears as a header row with its entry below it, so child 0 is a date and
        // child 1 is a container name.
        assertEquals("2024-05-03", text(days.getChildAt(0), R.id.tv_date));
        assertEquals("Glass bottle 1 L", text(days.getChildAt(1), R.id.tv_name));
    }
}
