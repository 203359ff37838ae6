/*
 * Shows the items of one upcoming delivery so the user can change them. onCreateView reads the
 * stored customer, fills the "change until" header from edit_time, registers this fragment with
 * Session as the refresh callback, and loads the lines. getChangeOrderData posts user, vendor,
 * address, schedule and Constants.selected_calander_date. On success it seeds the static
 * stxtSubTotal and hands the lines, the running total and the delivery charge to
 * ChangeProductAdapter_New. The adapter later calls call_method_refresh_API, which repeats the
 * same load.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltavel.user.R;
import com.meltavel.user.adapters.ChangeProductAdapter_New;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.engine.CallMethod_Interface;
import com.meltavel.user.models.changeOrderResponse.ChangeOrder_Main_Model;
import com.meltavel.user.models.changeOrderResponse.Product_Change_Order;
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
 * Change order: the lines of one upcoming delivery (subscription and one-time items), opened from
 * the next-delivery card of the home screen. ChangeProductAdapter_New changes the quantities and
 * MainActivity's save button (sTvSave) sends them; a line deleted there reloads the list through
 * Session's CallMethod_Interface.
 */
public class ChangeOrderFragment extends Fragment implements CallMethod_Interface {

    /** Item sub-total of the delivery; ChangeProductAdapter_New rewrites it on every +/- step. */
    public static TextView stxtSubTotal;

    RecyclerView rc_change_order;
    RecyclerView change_order_list_two;
    TextView txtChangeOrder;

    private Unbinder unbinder;
    private Session mSession;
    /**
     * Parsed once per view from the "CustomInfoList" preference. Only element 0 is read, so a
     * logged-in customer is assumed.
     */
    private List<CustomerInfoResponse> customerList;
    private String address_id;
    private String edit_time;
    private String delivery_schedule_id;

    /**
     * The delivery's address, the time until which it may be changed ("yyyy-MM-dd HH:mm:ss") and
     * its delivery schedule; the date itself is in Constants.selected_calander_date.
     */
    public ChangeOrderFragment(String address_id, String edit_time, String delivery_schedule_id) {
        this.address_id = address_id;
        this.edit_time = edit_time;
        this.delivery_schedule_id = delivery_schedule_id;
    }

    /**
     * With this constructor the three ids stay null. The header text is then skipped and the
     * request carries null ids.
     */
    public ChangeOrderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_change_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The static field is reassigned on every view creation, so the adapter always writes into
        // the view that is currently shown.
        stxtSubTotal = rootView.findViewById(R.id.txt_sub_total);

        mSession = new Session(getActivity());
        customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(),
                new TypeToken<List<CustomerInfoResponse>>() {
                }.getType());

        rc_change_order.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The second list is always hidden on this screen; all lines go into rc_change_order.
        change_order_list_two.setVisibility(View.GONE);

        // edit_time is split at its space into a date part and a time part. Constants.Hr_24_Format
        // chooses 24-hour or 12-hour display of the time.
        if (edit_time != null && edit_time.contains(" ")) {
            String[] dateTime = edit_time.split(" ");
            String time = Constants.Hr_24_Format ? Utils.return_24_Hr_Format_with24hrtime(dateTime[1])
                    : Utils.return_12_Hr_Format_with24hrtime(dateTime[1]);
            txtChangeOrder.setText(getResources().getString(R.string.change_order_text) + " "
                    + Utils.return_date_format_UI(dateTime[0]) + " (" + time + ")");
        }

        // Registered before the first load, so a line deleted in the adapter can reach
        // call_method_refresh_API below.
        Session.setCallMethod_interface(this);
        getChangeOrderData();
        return rootView;
    }

    /**
     * Loads the lines of the delivery. The sub-total starts as the sum of the lines plus the
     * delivery charge, which the adapter takes off again.
     */
    private void getChangeOrderData() {
        JsonObject jsonObject = new JsonObject();
        // If reading the stored customer fails, the exception is printed and the request is still
        // sent with the fields added before the failure.
        try {
            jsonObject.addProperty("user_id", customerList.get(0).getId());
            jsonObject.addProperty("token", customerList.get(0).getToken());
            jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
            jsonObject.addProperty("address_id", address_id);
            jsonObject.addProperty("delivery_schedule_id", delivery_schedule_id);
            jsonObject.addProperty("delivery_date", Constants.selected_calander_date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog is shown before enqueue, and both callbacks dismiss it first.
        Alerts.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
        ApiService apiService = RestClient.getClient().create(ApiService.class);
        apiService.getChangeOrderData(jsonObject).enqueue(new Callback<ChangeOrder_Main_Model>() {
            @Override
            public void onResponse(Call<ChangeOrder_Main_Model> call, Response<ChangeOrder_Main_Model> response) {
                Alerts.dismissLoadingDialog();
                try {
                    ChangeOrder_Main_Model body = response.body();
                    // A success code of 1 with no data falls through to the last branch and shows
                    // the server's message.
                    if (body.getSuccessCode() == 1 && body.getData() != null) {
                        List<Product_Change_Order> lines = body.getData();
                        // Worked example: a charge of 10 with lines of 2 × 25 and 1 × 30 gives a
                        // total of 90. The sub-total shown is 80, and the adapter receives 90 and
                        // 10.
                        double total = body.getDelivery_charge();
                        for (Product_Change_Order line : lines) {
                            total = total + line.getPricePerUnit() * line.getQuantity();
                        }
                        stxtSubTotal.setText(Utils.getPriceFormatter(total - body.getDelivery_charge()));
                        // delivery_schedule_id must be a numeric string, because Integer.valueOf
                        // parses it here.
                        rc_change_order.setAdapter(new ChangeProductAdapter_New(getActivity(), lines,
                                Integer.valueOf(delivery_schedule_id), total, body.getDelivery_charge()));
                    } else if (body.getSuccessCode() == 0 && body.getMessageCode() == 1053) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                        Utils.invalidUser(getActivity(), mSession);
                    } else {
                        Alerts.showCustomAlert(getActivity(), body.getMessageText(), getResources().getColor(R.color.red));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ChangeOrder_Main_Model> call, Throwable t) {
                Alerts.dismissLoadingDialog();
                // Only the failure path checks that the fragment is still attached before using
                // its resources.
                if (getActivity() != null) {
                    Alerts.showCustomAlert(getActivity(), t.toString(), getResources().getColor(R.color.red));
                }
            }
        });
    }

    /** A line was deleted in the adapter: the remaining lines and the sub-total are loaded again. */
    @Override
    public void call_method_refresh_API() {
        getChangeOrderData();
    }

    @Override
    public void call_method_refresh_API(String lat, int mTouchedPositionX, int mTouchedPositionY) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released with the view because the fragment can outlive it, for example on
        // the back stack.
        unbinder.unbind();
    }
}
