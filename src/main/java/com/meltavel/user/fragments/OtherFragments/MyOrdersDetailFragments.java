/*
 * Shows one order passed in through the constructor. When the view is created it formats the
 * timestamps, address, payment label and totals, then wires three actions. Cancel asks first and,
 * on success, swaps in a new MyOrders_Fragment through Session. Reorder rebuilds basket rows in
 * DatabaseHelper from the order's JSON order_data matched against its items. Pay-now hands a
 * prepared request and the order total to SelectPaymentMethodActivity. The customer list saved in
 * the session supplies user_id and token for the requests.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.user.R;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.activity.SelectPaymentMethodActivity;
import com.meltavel.user.adapters.MyOrderDetailsAdapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.database.DatabaseHelper;
import com.meltavel.user.models.Others.CommonResponse;
import com.meltavel.user.models.getOrderHistoryResponse.Order;
import com.meltavel.user.models.getOrderHistoryResponse.OrderItem;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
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
 * One one-time order from the history: its items (MyOrderDetailsAdapter), address, delivery date
 * and slot, payment mode and total. While the order is neither cancelled nor delivered it can be
 * cancelled (MyOrdersDetailFragmentsCancelClickListener) and, with pay-now on, paid from the
 * wallet; reorder puts its items back in the basket.
 */
public class MyOrdersDetailFragments extends Fragment {

    /**
     * Bound by ButterKnife in onCreateView.
     */
    TextView txtOrderId;
    TextView txtDate;
    TextView txt_address_detail;
    RecyclerView rvMyOrdersDetail;
    CardView cvAddress;
    TextView txtOrderCancel;
    LinearLayout llCancelOrder;
    RelativeLayout rlPlaceHolder;
    TextView txtTotalAmt;
    TextView txtTitle;
    TextView txt_delivery_schedule;
    LinearLayout ll_schedule;
    TextView Tv_delivery_charge;
    TextView tv_reorder;
    TextView tv_payment_mode;
    TextView txt_paynow;
    CardView card_view_deliverycharge;
    TextView txt_delivery_date;

    private Unbinder unbinder;
    private Session mSession;
    private List<CustomerInfoResponse> customerList;
    /**
     * Set only by the one-argument constructor. onCreateView dereferences it without a null check.
     */
    private Order order;

    public MyOrdersDetailFragments(Order order) {
        this.order = order;
    }

    public MyOrdersDetailFragments() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_orders_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        mSession = new Session(getActivity());
        // The logged-in user is expected at index 0; cancel and pay-now read get(0).
        customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(),
                new MyOrdersDetailFragmentsCustomerInfoListType(this).getType());

        txtOrderId.setText("# " + order.getId());
        // created must hold a date and a time separated by 'T'. The part before is shown as the
        // date, the part after as the time, in 24- or 12-hour form per Constants.Hr_24_Format.
        // Without a 'T', created[1] throws.
        String[] created = order.getCreated().split("T");
        String time = Constants.Hr_24_Format ? Utils.return_24_Hr_Format_with24hrtime(created[1])
                : Utils.return_12_Hr_Format_with24hrtime(created[1]);
        txtDate.setText(Utils.return_date_format_UI(created[0]) + ", " + time);
        txt_delivery_date.setText(getResources().getString(R.string.delivery_date) + " "
                + Utils.return_date_format_UI(order.getDelivery_date()));

        if (order.getDelivery_schedule() != null && !order.getDelivery_schedule().isEmpty()) {
            ll_schedule.setVisibility(View.VISIBLE);
            txt_delivery_schedule.setText(order.getDelivery_schedule());
        } else {
            ll_schedule.setVisibility(View.GONE);
        }

        // A title such as "Home" gives "Home :- address, city, state". A null or empty title adds
        // no prefix.
        String title = order.getTitle() != null && order.getTitle().length() > 0 ? order.getTitle() + " :- " : "";
        txt_address_detail.setText(title + order.getAddress().trim() + ", " + order.getCity().trim() + ", " + order.getState().trim());

        // Same labels as the history rows: fastpay first, then cash on delivery, else the mode as sent.
        if (order.getPay_from_fastpay() != null && order.getPay_from_fastpay().equalsIgnoreCase("1")) {
            tv_payment_mode.setText(getResources().getString(R.string.fastpay));
        } else if (order.getPayment_mode().equalsIgnoreCase("cod")) {
            tv_payment_mode.setText(getResources().getString(Constants.COD_text_change_for_WowDelivery ? R.string.txt_cod_alternate : R.string.cod));
        } else {
            tv_payment_mode.setText(order.getPayment_mode());
        }

        // The card appears only for a positive charge, but the total below always adds it: items
        // 120 plus charge 20 show 140.
        if (order.getDelivery_price() > 0) {
            card_view_deliverycharge.setVisibility(View.VISIBLE);
            Tv_delivery_charge.setText(Utils.getPriceFormatter(order.getDelivery_price()));
        } else {
            card_view_deliverycharge.setVisibility(View.GONE);
        }
        txtTotalAmt.setText(Utils.getPriceFormatter(order.getTotalPrice() + order.getDelivery_price()));

        setStatus();

        if (order.getOrderItems() != null && order.getOrderItems().size() > 0) {
            rlPlaceHolder.setVisibility(View.GONE);
            rvMyOrdersDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvMyOrdersDetail.setAdapter(new MyOrderDetailsAdapter(getActivity(), order.getOrderItems()));
        } else {
            rlPlaceHolder.setVisibility(View.VISIBLE);
        }

        txtOrderCancel.setOnClickListener(new MyOrdersDetailFragmentsCancelClickListener(this));
        tv_reorder.setOnClickListener(v -> reorder());
        txt_paynow.setOnClickListener(v -> payNow());
        return rootView;
    }

    /**
     * Status title in the history's colours. Cancel is offered until the order is cancelled or
     * delivered, unless the vendor hides it; pay-now as on the history rows.
     */
    private void setStatus() {
        String status = order.getOrderStatus();
        // Any status other than cancelled or delivered counts as open, including unknown ones.
        // Unknown statuses also leave the title as laid out.
        boolean open = !status.equalsIgnoreCase("cancelled") && !status.equalsIgnoreCase("delivered");
        if (status.equalsIgnoreCase("processing")) {
            txtTitle.setText(getResources().getString(R.string.txt_processing));
            txtTitle.setTextColor(getResources().getColor(R.color.yellow));
        } else if (status.equalsIgnoreCase("cancelled")) {
            txtTitle.setText(getResources().getString(R.string.txt_cancel));
            txtTitle.setTextColor(getResources().getColor(R.color.red));
        } else if (status.equalsIgnoreCase("confirmed")) {
            txtTitle.setText(getResources().getString(R.string.txt_confirmed));
            txtTitle.setTextColor(getResources().getColor(R.color.blue));
        } else if (status.equalsIgnoreCase("delivered")) {
            txtTitle.setText(getResources().getString(R.string.txt_delivered));
            txtTitle.setTextColor(getResources().getColor(R.color.green));
        }
        // The vendor setting hides cancel only when it is exactly "1".
        llCancelOrder.setVisibility(open && !Constants.Vendor_settings_hide_ord_sub_cancel_btn.equals("1") ? View.VISIBLE : View.GONE);
        // Pay-now needs both the pay-now and prepaid flags, and is never offered for an order
        // already paid by Wallet, ignoring case.
        txt_paynow.setVisibility(open && Constants.TMC_PayNow_Integration && Constants.TMC_prepaid_functionality
                && !order.getPayment_mode().equalsIgnoreCase("Wallet") ? View.VISIBLE : View.GONE);
    }

    /** Asks before cancelling; yes sends cancelOrderById. */
    void openDialogForOrderCancel() {
        // No just closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.orders_cancel_order_message)
                .setPositiveButton(R.string.txt_yes, (dialog, which) -> cancelOrder())
                .setNegativeButton(R.string.txt_no, null)
                .show();
    }

    /** Cancels the order; on success the history is shown again, with this order cancelled. */
    private void cancelOrder() {
        JsonObject jsonObject = new JsonObject();
        // If building a field fails, for example on an empty customer list, the error is printed
        // and the request still goes out with the fields added so far.
        try {
            jsonObject.addProperty("user_id", customerList.get(0).getId());
            jsonObject.addProperty("token", customerList.get(0).getToken());
            jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
            jsonObject.addProperty("order_id", order.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The loading dialog goes up before the call is enqueued. Both callbacks dismiss it first.
        Alerts.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
        ApiService apiService = RestClient.getClient().create(ApiService.class);
        apiService.cancelOrderById(jsonObject).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Alerts.dismissLoadingDialog();
                // A missing body throws inside the try and is only printed, so the user sees
                // nothing beyond the dialog closing.
                try {
                    CommonResponse body = response.body();
                    if (body.getSuccessCode() == 1) {
                        Alerts.showCustomAlert(getActivity(), body.getMessageText(), getResources().getColor(R.color.colorPrimary));
                        Session.setFragmentTransaction(new MyOrders_Fragment(), "MyOrders_Fragment", "", 0);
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
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                Alerts.dismissLoadingDialog();
                // getActivity() can be null if the fragment was detached while the request ran.
                if (getActivity() != null) {
                    Alerts.showCustomAlert(getActivity(), t.toString(), getResources().getColor(R.color.red));
                }
            }
        });
    }

    /**
     * Puts the order's lines back in the one-time basket: product, pack, quantity and time slot
     * from the order as placed, name, unit price and stock from its item of the same product and
     * pack; a line taken out through Change order has no item and is left out.
     */
    private void reorder() {
        DatabaseHelper db = new DatabaseHelper(getActivity());
        // order_data must parse as a JSON array of objects with product_id, child_product_id,
        // quantity and delivery_schedule_id. A missing key makes get() return null, and the call
        // on it throws.
        JsonArray lines = JsonParser.parseString(order.getOrder_data()).getAsJsonArray();
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            OrderItem item = null;
            // The loop does not stop at a match, so if several items share a product and pack, the
            // last one wins.
            for (OrderItem placed : order.getOrderItems()) {
                if (placed.getProduct_id() == line.get("product_id").getAsInt() && placed.getChild_product_id() == line.get("child_product_id").getAsInt()) {
                    item = placed;
                }
            }
            if (item == null) {
                continue;
            }
            AllCategoryProductsList product = new AllCategoryProductsList();
            product.setId(line.get("product_id").getAsInt());
            product.setChildProductId(line.get("child_product_id").getAsInt());
            product.setQuantity(line.get("quantity").getAsDouble());
            product.setSelected_delivery_schedule(line.get("delivery_schedule_id").getAsInt());
            product.setName(item.getProductName());
            product.setChildProductQty(line.get("quantity").getAsDouble());
            // package must be numeric text. Otherwise parseDouble throws NumberFormatException and
            // ends the whole reorder.
            product.setPackageQuantity(Double.parseDouble(item.getPackage()));
            // A category name is set only for a pack, that is, a child product id above 0, and
            // then it is the product name.
            product.setCategoryName(item.getChild_product_id() > 0 ? item.getProductName() : "");
            product.setChildProductUnitName(item.getUnit());
            product.setPricePerUnit(item.getPricePerUnit());
            product.setProductChildPrice(item.getPricePerUnit());
            product.setInStock(item.getInStock());
            // The vendor id preference is cast to Integer, so it must be stored as an int.
            product.setVendorId((Integer) mSession.getPrefrences(Constants.VENDOR_ID, 0));
            db.createProductTable(product);
        }
        // The badge shows the count of every basket row afterwards, not only the reordered ones.
        MainActivity.sTxtBasketCount.setText(String.valueOf(db.getAllProducts().size()));
        Session.get_reorder_refresh();
        Alerts.showCustomAlert(getActivity(), getResources().getString(R.string.orders_reordered), getResources().getColor(R.color.colorPrimary));
    }

    /** Pays a cash order from the wallet, as the history's pay-now button does. */
    private void payNow() {
        JsonObject obj = new JsonObject();
        try {
            obj.addProperty("address_id", order.getAddress_id());
            obj.addProperty("delivery_date", order.getDelivery_date());
            // cart_total is the formatted price text and prepaid_amount the same amount as a
            // number. Neither includes the delivery charge, which is sent separately.
            obj.addProperty("cart_total", Utils.getPriceFormatter(order.getTotalPrice()));
            obj.addProperty("delivery_price", order.getDelivery_price());
            obj.addProperty("notes", "");
            obj.addProperty("order", order.getOrder_data());
            obj.addProperty("user_id", customerList.get(0).getId());
            obj.addProperty("token", customerList.get(0).getToken());
            obj.addProperty("prepaid_amount", order.getTotalPrice());
            obj.addProperty("order_id", order.getId());
            obj.addProperty("action_type", "convert_cod_to_wallet");
            // duration_id is added only when the session marks the user as prepaid.
            if ((boolean) mSession.getPrefrences("is_prepaid", false)) {
                obj.addProperty("duration_id", 1);
            }
            obj.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The payment screen receives items plus delivery as Double text: 150.0 plus 30.0 gives
        // "180.0".
        Double total = order.getTotalPrice() + order.getDelivery_price();
        // The request body is passed as JSON text under placeOrderObject.
        startActivity(new Intent(getActivity(), SelectPaymentMethodActivity.class).putExtra("total_price", total.toString())
                .putExtra("placeOrderObject", obj.toString()).putExtra("screen", "pay_now"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings.
        unbinder.unbind();
    }
}
