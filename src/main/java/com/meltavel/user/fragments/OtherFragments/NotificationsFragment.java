/*
 * Lists the notifications stored on the device and, for a signed-in customer, also posts the
 * customer and store to the server's notifications call. The list is read from the Room database
 * once, when the view is built. The reply to the server call is checked only for the
 * session-expired code, which passes the session to Utils.invalidUser, and a network failure
 * raises an alert.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.Roomdatabase.AppDatabase;
import com.meltavel.user.Roomdatabase.Notification;
import com.meltavel.user.adapters.NotificationsAdapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.models.notificationsResponse.NotificationsResponse;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Notifications (the toolbar's bell): the push messages kept in the Room store, newest first
 * (NotificationsAdapter), or a line saying there are none. For a logged-in user it also tells the
 * server the messages were seen (getnotifications); an expired session logs out.
 */
public class NotificationsFragment extends Fragment {

    private RecyclerView rvNotifications;
    private TextView txtNoNotifications;
    private Session mSession;

    public NotificationsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notifications, container, false);
        rvNotifications = rootView.findViewById(R.id.rv_notifications);
        txtNoNotifications = rootView.findViewById(R.id.txt_no_notifications);
        mSession = new Session(getActivity());

        // Read synchronously while the view is built; the adapter gets this list and is not
        // refreshed while the screen stays open.
        List<Notification> notifications = AppDatabase.getAppDatabase(getActivity()).notificationDao().getAll();
        rvNotifications.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvNotifications.setAdapter(new NotificationsAdapter(getActivity(), notifications));
        // An empty table shows the no-notifications line over a blank list.
        txtNoNotifications.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);

        // getNotifications reads the first entry of the saved customer list, so a guest, with
        // isLogin false, sees the stored list and no server call is made.
        if ((boolean) mSession.getPrefrences("isLogin", false)) {
            getNotifications();
        }
        return rootView;
    }

    private void getNotifications() {
        // Parses the customer saved as JSON under CustomInfoList; its first entry supplies user_id
        // and token.
        List<CustomerInfoResponse> customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(),
                new NotificationsFragmentCustomerInfoListType(this).getType());
        JsonObject object = new JsonObject();
        object.addProperty("user_id", customerList.get(0).getId());
        object.addProperty("token", customerList.get(0).getToken());
        object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        RestClient.getClient().create(ApiService.class).getNotifications(object).enqueue(new Callback<NotificationsResponse>() {
            @Override
            public void onResponse(Call<NotificationsResponse> call, Response<NotificationsResponse> response) {
                // The reply's content is not used here; only its message code is checked.
                NotificationsResponse body = response.body();
                // getMessageCode is checked for null before the comparison with 1053 unboxes it,
                // and getActivity is checked because the reply can arrive after the fragment has
                // left its activity.
                if (body != null && body.getMessageCode() != null && body.getMessageCode() == 1053 && getActivity() != null) {
                    Utils.invalidUser(getActivity(), mSession);
                }
            }

            @Override
            public void onFailure(Call<NotificationsResponse> call, Throwable t) {
                if (getActivity() != null) {
                    Alerts.showCustomAlert(getActivity(), t.toString(), getResources().getColor(R.color.red));
                }
            }
        });
    }
}
