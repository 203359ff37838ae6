/*
 * Shows each product of a scheduled delivery as a card with a quantity stepper, line price and
 * payment label, and lets the user change or delete items before saving. Stepper clicks record the
 * latest edit per item in the shared `jsonArray`, keyed on product_id, id and type, and adjust the
 * running subtotal `mTotalSum`, which leaves out the delivery charge and is written to
 * `ChangeOrderFragment.stxtSubTotal`. Tapping the shared `MainActivity.sTvSave` copies the
 * recorded edits into `nextDeliveryList`, and `createOrderObject`, `updateOrder` and `changeOrder`
 * then send the whole list in one request. A delete goes through a confirmation dialog and
 * `Update_Order_Api`, which calls a separate endpoint and removes the row on success. Both
 * requests take the user id and token from the first customer record parsed from the session in
 * the constructor.
 */
package com.meltavel.user.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltavel.user.R;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.fragments.OtherFragments.ChangeOrderFragment;
import com.meltavel.user.fragments.OtherFragments.HomeFragment;
import com.meltavel.user.models.Others.Update_OrderResponse;
import com.meltavel.user.models.changeOrderResponse.Product_Change_Order;
import com.meltavel.user.models.responseUpdateOrder.UpdateOrderResponse;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;
import com.meltavel.user.utils.ValidateClass;

import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Recycler adapter for the change-order screen, holding both the displayed items and the
 * not-yet-saved quantity edits for them.
 */
public class ChangeProductAdapter_New extends RecyclerView.Adapter<ChangeProductAdapter_New.MyViewHolder> {

    /**
     * The caller's own list; the adapter changes it in place (modified flag, old price, saved
     * quantities, removal after a delete), so the caller sees those changes.
     */
    public List<Product_Change_Order> nextDeliveryList;
    public Activity context;
    /**
     * Running subtotal of the item lines, without the delivery charge; each stepper click adds the
     * difference between the new and old line totals.
     */
    private double mTotalSum;
    /**
     * Scratch value shared by all rows; every click reads it again from the row's quantity text
     * before using it, so no value carries over from another row.
     */
    private double manualQuantity;
    private double delivery_charge;
    private Activity mActivity;
    private Alerts mAlerts;
    private Session mSession;
    /**
     * Customer records parsed from the session; only index 0 is read, for user_id and token.
     */
    private List<CustomerInfoResponse> customerList;
    /**
     * Pending edits, at most one object per product_id, id and type, each holding quantity, price
     * and is_modified; the Save tap and `findPendingEdit` both read it.
     */
    JSONArray jsonArray = new JSONArray();
    /**
     * Adapter positions whose cards are hidden when bound.
     */
    ArrayList<Integer> integerArrayList = new ArrayList<>();
    /**
     * Delivery schedule id, sent as delivery_schedule_id when the whole order is saved.
     */
    Integer ds_id;
    private Type type;
    private Gson gson;
    /**
     * The incoming total includes the delivery charge, and the charge is taken out of it, e.g. 120
     * with a charge of 20 leaves a subtotal of 100, so stepper changes only ever move the item
     * part.
     */
    public ChangeProductAdapter_New(Activity context, List<Product_Change_Order> nextDeliveryList, Integer ds_id, double mTotalSum, double delivery_charge) {
        this.mTotalSum = mTotalSum - delivery_charge;
        this.delivery_charge = delivery_charge;
        mActivity = context;
        this.ds_id = ds_id;
        this.nextDeliveryList = nextDeliveryList;
        this.context = context;
        mAlerts = new Alerts();
        mSession = new Session(context);
        gson = new Gson();
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        // Reads the stored customer list as JSON; Gson returns null for an empty stored string,
        // and the later `customerList.get(0)` calls then throw inside their try blocks.
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflates one card per product; `MyViewHolder` binds its views.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_change_view_order, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int listPosition) {

        // Hides the card for any position listed in `integerArrayList`; positions that are not
        // listed keep whatever visibility the recycled view already had.
        if (integerArrayList != null && integerArrayList.size() > 0) {
            for (int i = 0; i < integerArrayList.size(); i++) {
                if (integerArrayList.get(i) == listPosition) {
                    holder.cardView.setVisibility(View.GONE);
                }
            }
        }
        // Both branches show the stepper; the click handlers below decide which order types may
        // really change.
        if (nextDeliveryList.get(listPosition).getType().equalsIgnoreCase("subscription")) {
            holder.ivIncrement.setVisibility(View.VISIBLE);
            holder.ivDecrement.setVisibility(View.VISIBLE);
        } else {
            holder.ivIncrement.setVisibility(View.VISIBLE);
            holder.ivDecrement.setVisibility(View.VISIBLE);
        }

        holder.tvProductName.setText(nextDeliveryList.get(listPosition).getName());

        // Marks the item unmodified on every bind; only the Save tap sets it to "1", from a
        // recorded edit.
        nextDeliveryList.get(listPosition).setIs_modified("0");

        // Chooses the payment label: fastpay when that flag is "1", otherwise wallet when
        // payment_status is 1, otherwise the COD text, using the alternate wording when the
        // Constants switch is on.
        if (nextDeliveryList.get(listPosition).getPay_from_fastpay() != null && nextDeliveryList.get(listPosition).getPay_from_fastpay().equalsIgnoreCase("1")) {
            holder.tv_pay_via.setText(mActivity.getResources().getString(R.string.fastpay));

        } else {
            if (nextDeliveryList.get(listPosition).getPayment_status() == 1) {
                holder.tv_pay_via.setText(mActivity.getResources().getString(R.string.wallet));
            } else {
                if (Constants.COD_text_change_for_WowDelivery) {
                    holder.tv_pay_via.setText(mActivity.getResources().getString(R.string.txt_cod_alternate));
                } else {
                    holder.tv_pay_via.setText(mActivity.getResources().getString(R.string.cod));
                }
            }
        }

        // A recycled or rebound row shows the unsaved edit rather than the original values, e.g.
        // an item ordered as 2 with an edit of quantity 4 and price 80 shows 4 and 80.
        Product_Change_Order boundItem = nextDeliveryList.get(listPosition);
        JSONObject pendingEdit = findPendingEdit(boundItem);
        double shownQuantity = pendingEdit != null ? pendingEdit.optDouble("quantity", boundItem.getQuantity()) : boundItem.getQuantity();
        // With an edit that lacks a price, the total falls back to unit price times the edited
        // quantity; without an edit it is unit price times the original quantity.
        double shownTotal = pendingEdit != null ? pendingEdit.optDouble("price", boundItem.getPricePerUnit() * shownQuantity) : boundItem.getPricePerUnit() * boundItem.getQuantity();
        holder.txtQuantity.setText(Utils.getQuantity(shownQuantity));
        holder.tvPrice.setText(MessageFormat.format("{0}/{1}", Utils.getPriceFormatter(nextDeliveryList.get(listPosition).getPricePerUnit()), nextDeliveryList.get(listPosition).getUnit().toString()));
        holder.tvProductPrice.setText(Utils.getPriceFormatter(shownTotal));

        // Stores the original line total (unit price times original quantity), which
        // `createOrderObject` sends as old_price, whatever the user has changed since.
        nextDeliveryList.get(listPosition).setOld_price(nextDeliveryList.get(listPosition).getPricePerUnit() * nextDeliveryList.get(listPosition).getQuantity());
        // Sets the baseline that the next click's price difference is measured against.
        holder.mTotalAmount = shownTotal;
        // Expects the quantity text to parse as a double; otherwise `parseDouble` throws out of
        // `onBindViewHolder`.
        manualQuantity = Double.parseDouble(holder.txtQuantity.getText().toString());

        // Increment: only subscription and one_time_order items can grow, and only while stock
        // covers the new quantity; other types get a toast.
        holder.ivIncrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (nextDeliveryList.get(listPosition).getType().equalsIgnoreCase("subscription")) {
                        manualQuantity = Double.parseDouble(holder.txtQuantity.getText().toString());
                        // Only allow the increase while stock remains
                        if (nextDeliveryList.get(listPosition).getInStock() >= manualQuantity + 1) {

                            // Example: quantity 2 and stock 5 pass the check (5 >= 3) and the
                            // quantity becomes 3; with stock 2 the out-of-stock alert is shown
                            // instead.
                            manualQuantity = manualQuantity + 1.0;

                            String price;

                            if(nextDeliveryList.get(listPosition).getPricePerUnit() == 0){
                                price = String.valueOf(ValidateClass.incrementPrice(nextDeliveryList.get(listPosition).getPricePerUnit(), Double.parseDouble(String.valueOf(manualQuantity))));
                            }else{
                                price = String.valueOf(ValidateClass.incrementPrice(nextDeliveryList.get(listPosition).getPricePerUnit(), Double.parseDouble(String.valueOf(manualQuantity))));
                            }

                            // Moves the subtotal by the line's change, e.g. a line going from 40
                            // to 60 adds 20, taking a subtotal of 100 to 120.
                            double price_change = Double.valueOf(price) - holder.mTotalAmount;
                            mTotalSum = mTotalSum + price_change;
                            // Writes to a static view of the change-order fragment, so that
                            // fragment must have set `stxtSubTotal` before any stepper click.
                            ChangeOrderFragment.stxtSubTotal.setText(Utils.getPriceFormatter(mTotalSum));
                            holder.tvProductPrice.setText(Utils.getPriceFormatter(Double.parseDouble(price)));
                            holder.mTotalAmount = Double.parseDouble(price);
                            // The quantity is shown as a whole number, so 3.0 is shown as "3".
                            int quantity = (int) manualQuantity;
                            holder.txtQuantity.setText(String.valueOf(quantity));
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("product_id", nextDeliveryList.get(listPosition).getProId().toString());
                                jsonObject.put("quantity", manualQuantity);
                                jsonObject.put("price", price);
                                // is_modified goes back to "0" when the user returns to the
                                // original quantity, e.g. 2 to 3 and back to 2.
                                if (nextDeliveryList.get(listPosition).getQuantity() == manualQuantity) {
                                    jsonObject.put("is_modified", "0");
                                } else {
                                    jsonObject.put("is_modified", "1");
                                }
                                if (nextDeliveryList.get(listPosition).getType().equalsIgnoreCase("subscription")) {
                                    jsonObject.put("id", nextDeliveryList.get(listPosition).getOrderId());
                                    jsonObject.put("type", "subscription");
                                } else {
                                    jsonObject.put("id", nextDeliveryList.get(listPosition).getOrderId());
                                    jsonObject.put("type", "customorder");
                                }

                                // Drops the earlier edit for the same product, order id and type,
                                // so the array holds only the newest one; `getString("id")` turns
                                // the numeric order id into text for the comparison.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    if (jsonObject.getString("product_id").equalsIgnoreCase(jsonArray.getJSONObject(i).getString("product_id"))
                                            && jsonObject.getString("id").equalsIgnoreCase(jsonArray.getJSONObject(i).getString("id"))
                                            && jsonObject.getString("type").equalsIgnoreCase(jsonArray.getJSONObject(i).getString("type"))) {

                                        jsonArray.remove(i);
                                    }
                                }
                                jsonArray.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Logs the whole set of pending edits after each change.
                            Log.e("Order_increment", "sub >>> " + jsonArray);
                        } else {
                            // Shown when stock cannot cover one more unit; nothing is changed or
                            // recorded.
                            Alerts.showCustomAlert(mActivity, mActivity.getResources().getString(R.string.txt_out),
                                    mActivity.getResources().getColor(R.color.red));

                        }

                    } else {
                        // Same flow as the subscription branch, but the recorded edit is tagged
                        // one_time_order.
                        if (nextDeliveryList.get(listPosition).getType().equalsIgnoreCase("one_time_order")) {

                            manualQuantity = Double.parseDouble(holder.txtQuantity.getText().toString());
                            // Only allow the increase while stock remains
                            if (nextDeliveryList.get(listPosition).getInStock() >= manualQuantity + 1) {

                                manualQuantity = manualQuantity + 1.0;

                                String price;

                                if(nextDeliveryList.get(listPosition).getPricePerUnit() == 0){
                                    price = String.valueOf(ValidateClass.incrementPrice(nextDeliveryList.get(listPosition).getPricePerUnit(), Double.parseDouble(String.valueOf(manualQuantity))));
                                }else{
                                    price = String.valueOf(ValidateClass.incrementPrice(nextDeliveryList.get(listPosition).getPricePerUnit(), Double.parseDouble(String.valueOf(manualQuantity))));
                                }

                                double price_change = Double.valueOf(price) - holder.mTotalAmount;
                                mTotalSum = mTotalSum + price_change;
                                ChangeOrderFragment.stxtSubTotal.setText(Utils.getPriceFormatter(mTotalSum));
                                holder.tvProductPrice.setText(Utils.getPriceFormatter(Double.parseDouble(price)));
                                holder.mTotalAmount = Double.parseDouble(price);
                                int quantity = (int) manualQuantity;
                                holder.txtQuantity.setText(String.valueOf(quantity));
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("product_id", nextDeliveryList.get(listPosition).getProId().toString());
                                    jsonObject.put("quantity", manualQuantity);
                                    jsonObject.put("price", price);
                                    if (nextDeliveryList.get(listPosition).getQuantity() == manualQuantity) {
                                        jsonObject.put("is_modified", "0");
                                    } else {
                                        jsonObject.put("is_modified", "1");
                                    }
                                    jsonObject.put("id", nextDeliveryList.get(listPosition).getOrderId());
                                    jsonObject.put("type", "one_time_order");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        if (jsonObject.getString("product_id").equalsIgnoreCase(jsonArray.getJSONObject(i).getString("product_id"))
                                                && jsonObject.getString("id").equalsIgnoreCase(jsonArray.getJSONObject(i).getString("id"))
                                                && jsonObject.getString("type").equalsIgnoreCase(jsonArray.getJSONObject(i).getString("type"))) {

                                            jsonArray.remove(i);
                                        }
                                    }

                                    jsonArray.put(jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Log.e("Order_increment", "onetime >>> " + jsonArray);
                            } else {
                                Alerts.showCustomAlert(mActivity, mActivity.getResources().getString(R.string.txt_out),
                                        mActivity.getResources().getColor(R.color.red));
                            }

                        } else {
                            // Any type other than subscription or one_time_order cannot be edited
                            // here.
                            Toast.makeText(context, context.getResources().getString(R.string.txt_cannot_edit_subs), Toast.LENGTH_SHORT).show();

                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });

        // Resets the shared scratch value to this item's original quantity once both listeners are
        // built; clicks read the quantity text again anyway.
        manualQuantity = nextDeliveryList.get(listPosition).getQuantity();

        // Decrement: never goes below 1; a click at quantity 1 or less returns before any change
        // is made or recorded.
        holder.ivDecrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (nextDeliveryList.get(listPosition).getType().equalsIgnoreCase("subscription")) {
                        manualQuantity = Double.parseDouble(holder.txtQuantity.getText().toString());
                        if (manualQuantity <= 1.0000) {
                            return;
                        }
                        // Example: quantity 3 becomes 2, and the line price is worked out again
                        // for 2 by `incrementPrice`.
                        manualQuantity = manualQuantity - 1.0;
                        int quantity = (int) manualQuantity;
                        holder.txtQuantity.setText(String.valueOf(quantity));
                        String price = String.valueOf(ValidateClass.incrementPrice(nextDeliveryList.get(listPosition).getPricePerUnit(), Double.parseDouble(String.valueOf(manualQuantity))));
                        // The difference is taken old minus new and then subtracted, e.g. a line
                        // going from 60 to 40 gives 20, taking a subtotal of 100 to 80.
                        double price_change = Double.valueOf(holder.mTotalAmount) - Double.valueOf(price);
                        mTotalSum = mTotalSum - price_change;
                        ChangeOrderFragment.stxtSubTotal.setText(Utils.getPriceFormatter(mTotalSum));
                        holder.tvProductPrice.setText(Utils.getPriceFormatter(Double.parseDouble(price)));
                        holder.mTotalAmount = Double.parseDouble(price);


                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("product_id", nextDeliveryList.get(listPosition).getProId().toString());
                            jsonObject.put("quantity", manualQuantity);
                            jsonObject.put("price", price);
                            // "0" again when the decrement brings the quantity back to the
                            // originally ordered amount.
                            if (nextDeliveryList.get(listPosition).getQuantity() == manualQuantity) {
                                jsonObject.put("is_modified", "0");
                            } else {
                                jsonObject.put("is_modified", "1");
                            }
                            jsonObject.put("id", nextDeliveryList.get(listPosition).getOrderId());
                            jsonObject.put("type", "subscription");


                            // Replaces any earlier edit for this product, order id and type before
                            // adding the new one, as in the increment branch.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                if (jsonObject.getString("product_id").equalsIgnoreCase(jsonArray.getJSONObject(i).getString("product_id"))
                                        && jsonObject.getString("id").equalsIgnoreCase(jsonArray.getJSONObject(i).getString("id"))
                                        && jsonObject.getString("type").equalsIgnoreCase(jsonArray.getJSONObject(i).getString("type"))) {

                                    jsonArray.remove(i);
                                }
                            }

                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.e("Order_decrement", "sub >>> " + jsonArray);
                    } else {
                        // One-time orders follow the same rule of a minimum of 1 and the same
                        // subtotal update as subscriptions.
                        if (nextDeliveryList.get(listPosition).getType().equalsIgnoreCase("one_time_order")) {

                            manualQuantity = Double.parseDouble(holder.txtQuantity.getText().toString());
                            if (manualQuantity <= 1.0000) {
                                return;
                            }
                            manualQuantity = manualQuantity - 1.0;
                            int quantity = (int) manualQuantity;
                            holder.txtQuantity.setText(String.valueOf(quantity));
                            String price = String.valueOf(ValidateClass.incrementPrice(nextDeliveryList.get(listPosition).getPricePerUnit(), Double.parseDouble(String.valueOf(manualQuantity))));
                            double price_change = Double.valueOf(holder.mTotalAmount) - Double.valueOf(price);
                            mTotalSum = mTotalSum - price_change;
                            ChangeOrderFragment.stxtSubTotal.setText(Utils.getPriceFormatter(mTotalSum));
                            holder.tvProductPrice.setText(Utils.getPriceFormatter(Double.parseDouble(price)));
                            holder.mTotalAmount = Double.parseDouble(price);


                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("product_id", nextDeliveryList.get(listPosition).getProId().toString());
                                jsonObject.put("quantity", manualQuantity);
                                jsonObject.put("price", price);
                                if (nextDeliveryList.get(listPosition).getQuantity() == manualQuantity) {
                                    jsonObject.put("is_modified", "0");
                                } else {
                                    jsonObject.put("is_modified", "1");
                                }
                                jsonObject.put("id", nextDeliveryList.get(listPosition).getOrderId());
                                jsonObject.put("type", "one_time_order");


                                for (int i = 0; i < jsonArray.length(); i++) {
                                    if (jsonObject.getString("product_id").equalsIgnoreCase(jsonArray.getJSONObject(i).getString("product_id"))
                                            && jsonObject.getString("id").equalsIgnoreCase(jsonArray.getJSONObject(i).getString("id"))
                                            && jsonObject.getString("type").equalsIgnoreCase(jsonArray.getJSONObject(i).getString("type"))) {

                                        jsonArray.remove(i);
                                    }
                                }

                                jsonArray.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.e("Order_decrement", "onetime >>> " + jsonArray);
                        } else {
                            // Other order types are refused with the same message as on increment.
                            Toast.makeText(context, context.getResources().getString(R.string.txt_cannot_edit_subs), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Delete: works out the values for the confirmation dialog and sends no request until the
        // user confirms.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the quantity on screen, which may already include an unsaved edit.
                String quantity = holder.txtQuantity.getText().toString().trim();
                double pricePerUnit = nextDeliveryList.get(listPosition).getPricePerUnit();
                // Example: ordered quantity 2 at unit price 10 with 3 on screen gives old_price
                // "20.0" and price "30.0".
                String old_price = String.valueOf(nextDeliveryList.get(listPosition).getQuantity() * pricePerUnit);
                String price = String.valueOf(Double.parseDouble(quantity) * pricePerUnit);

                String type;

                // Every type other than subscription is deleted as "order_delete".
                if (nextDeliveryList.get(listPosition).getType().equalsIgnoreCase("subscription")) {
                    type = "subscription_delete";
                } else {
                    type = "order_delete";
                }

                openDialogFor_Delete_Item(old_price, quantity, type, price, nextDeliveryList.get(listPosition), listPosition);


            }
        });
        // Every bind puts a listener on the one shared Save view, replacing the last one; the body
        // uses only adapter fields, so any of these listeners does the same work.
        MainActivity.sTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // With no pending edits the list is sent as loaded; otherwise each edit is
                    // first copied into the matching item.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            for (int j = 0; j < nextDeliveryList.size(); j++) {

                                // Matches an edit to its item on product id, order id and type,
                                // the same key used when the edit was recorded.
                                if (jsonArray.getJSONObject(i).getString("product_id").equalsIgnoreCase(nextDeliveryList.get(j).getProId().toString())
                                        && jsonArray.getJSONObject(i).getString("id").equalsIgnoreCase(nextDeliveryList.get(j).getOrderId().toString())
                                        && jsonArray.getJSONObject(i).getString("type").equalsIgnoreCase(nextDeliveryList.get(j).getType().toString())) {

                                    // Price and quantity were stored as a String and a double;
                                    // `getString` turns both into text and they are parsed back to
                                    // doubles here.
                                    nextDeliveryList.get(j).setPrice(Double.parseDouble(jsonArray.getJSONObject(i).getString("price")));
                                    nextDeliveryList.get(j).setQuantity(Double.parseDouble(jsonArray.getJSONObject(i).getString("quantity")));
                                    if (jsonArray.getJSONObject(i).getString("is_modified").equalsIgnoreCase("1")) {
                                        nextDeliveryList.get(j).setIs_modified(jsonArray.getJSONObject(i).getString("is_modified"));
                                    } else {
                                        nextDeliveryList.get(j).setIs_modified("0");
                                    }
                                    nextDeliveryList.get(j).setOrderId(jsonArray.getJSONObject(i).getInt("id"));
                                    nextDeliveryList.get(j).setType(jsonArray.getJSONObject(i).getString("type"));
                                }

                            }

                        }

                        // Sends every item in the list, edited or not.
                        createOrderObject();


                    } else {
                        createOrderObject();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Builds one entry per item with its type, order id, current and old totals, payment status,
     * modified flag, product id and quantity, and passes the array to `updateOrder`.
     */
    private void createOrderObject() {
        JSONArray jsonArray_1 = new JSONArray();
        try {
            for (int i = 0; i < nextDeliveryList.size(); i++) {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", nextDeliveryList.get(i).getType());
                jsonObject.put("id", nextDeliveryList.get(i).getOrderId());
                // Sends `getPrice`, which the Save tap sets only for items that have an edit.
                jsonObject.put("total_price", nextDeliveryList.get(i).getPrice());
                jsonObject.put("old_price", nextDeliveryList.get(i).getOld_price());
                jsonObject.put("payment_status", nextDeliveryList.get(i).getPayment_status());
                jsonObject.put("is_modified", nextDeliveryList.get(i).getIs_modified());
                jsonObject.put("pro_id", nextDeliveryList.get(i).getProId());
                jsonObject.put("pro_qty", nextDeliveryList.get(i).getQuantity());
                jsonArray_1.put(jsonObject);
            }
            // Runs only if every entry was built; a `JSONException` skips the request.
            updateOrder(jsonArray_1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Confirmation dialog for deleting one row; only Yes sends the request.
     */
    private void openDialogFor_Delete_Item(final String old_price, final String quantity, final String type, final String price, final Product_Change_Order data, final int position) {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete_item);
        dialog.show();
        // Taps outside the dialog do not close it, so the user has to choose one of the buttons.
        dialog.setCanceledOnTouchOutside(false);

        Button btnYes = (Button) dialog.findViewById(R.id.btn_yes);
        Button btnNo = (Button) dialog.findViewById(R.id.btn_cancel);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Closes the dialog first, then calls the delete endpoint with the values worked
                // out in the delete click.
                Update_Order_Api(old_price, quantity, type, price, data, position);
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Sends a single-item delete to the current-day order endpoint, using the type passed in
     * ("subscription_delete" or "order_delete").
     */
    private void Update_Order_Api(String old_price,String quantity,String type,String price,Product_Change_Order data,int position){

        final SimpleDateFormat pickupDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        System.out.println("date" + pickupDate.format(date));
        final String currentData = pickupDate.format(date);
        JsonObject jsonObject = new JsonObject();
        try {
            // If the customer list is null or empty this throws, the catch logs it, and the
            // request is still sent with only the properties added so far.
            jsonObject.addProperty("user_id", customerList.get(0).getId());
            jsonObject.addProperty("token", customerList.get(0).getToken());
            jsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
            jsonObject.addProperty("old_order_price", old_price);
            jsonObject.addProperty("type", type);
            jsonObject.addProperty("payment_status", data.getPayment_status());
            jsonObject.addProperty("id", data.getOrderId());
            jsonObject.addProperty("qty", quantity);
            jsonObject.addProperty("proId", data.getProId());
            jsonObject.addProperty("childProId", data.getProChildId());
            // The date sent comes from the shared `Constants.selected_calander_date`.
            jsonObject.addProperty("selectedDate", Constants.selected_calander_date);
            jsonObject.addProperty("price", price);
            jsonObject.addProperty("check","app");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiService apiService = RestClient.getClient().create(ApiService.class);
        Call<Update_OrderResponse> call = apiService.updateCurrentDayOrder(jsonObject);
        call.enqueue(new Callback<Update_OrderResponse>() {
            @Override
            public void onResponse(Call<Update_OrderResponse> call, Response<Update_OrderResponse> response) {
                Alerts.dismissLoadingDialog();
                try {
                    Update_OrderResponse responses = response.body();
                    // On success, deleting the only item leaves nothing to change, so the app goes
                    // to the home screen; otherwise the row is removed and the list rebound.
                    if (responses.getMessageCode() == 200) {
                        if (nextDeliveryList != null && nextDeliveryList.size() == 1) {
                            // Goes to the home screen through `Session`.
                            Session.setFragmentTransaction(new HomeFragment(), "Home", "homeFragment", 0);
                        } else {
                            if (type.equalsIgnoreCase("subscription_delete") ||type.equalsIgnoreCase("order_delete")) {
                                // Removes by the position captured when the row was bound;
                                // `notifyDataSetChanged` rebinds every row, so each listener is
                                // built again with its new position.
                                nextDeliveryList.remove(position);
                                notifyDataSetChanged();
                                // Called once the row is gone and the list has been rebound.
                                Session.getCallMethod_interface();
                            }
                        }
                        Toast.makeText(mActivity, responses.getMessageText(), Toast.LENGTH_SHORT).show();
                    } else if (responses.getMessageCode() == 10025) {
                        Toast.makeText(mActivity, responses.getMessageText(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // A null body, as with an HTTP error, ends up here through the
                    // `NullPointerException`.
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<Update_OrderResponse> call, Throwable t) {
                Alerts.dismissLoadingDialog();
                try {
                    // Shows the throwable's message as a toast.
                    Toast.makeText(mActivity, t.getMessage(), Toast.LENGTH_SHORT).show();
                    String errorMessage = t.getMessage();
                    if (errorMessage.contains("Unable to resolve host")) {

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return nextDeliveryList.size();
    }

    /**
     * Finds the pending edit for an item by product id, order id and type, ignoring case; the opt
     * getters return empty strings for missing keys instead of throwing, and null means the item
     * has no edit.
     */
    private JSONObject findPendingEdit(Product_Change_Order item) {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject edit = jsonArray.optJSONObject(i);
            if (edit != null && edit.optString("product_id").equalsIgnoreCase(String.valueOf(item.getProId()))
                    && edit.optString("id").equalsIgnoreCase(String.valueOf(item.getOrderId()))
                    && edit.optString("type").equalsIgnoreCase(item.getType())) {
                return edit;
            }
        }
        return null;
    }
    /**
     * Wraps the full order array as a JSON string under "updateorder", adds the session
     * credentials, schedule id and delivery charge, and always sets payment_mode "WALLET" and type
     * "updateOrderv2".
     */
    private void updateOrder(JSONArray jsonArray) {
        JsonObject gsonObject = new JsonObject();
        try {
            gsonObject.addProperty("user_id", customerList.get(0).getId());
            gsonObject.addProperty("token", customerList.get(0).getToken());
            gsonObject.addProperty("updateorder", jsonArray.toString());
            gsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
            gsonObject.addProperty("delivery_schedule_id", ds_id);
            gsonObject.addProperty("delivery_charge", delivery_charge);
            gsonObject.addProperty("payment_mode", "WALLET");
            gsonObject.addProperty("type", "updateOrderv2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request is sent even if adding the credentials failed above.
        changeOrder(gsonObject);
    }
    private void changeOrder(JsonObject jsonObject) {

        // The loading dialog opened here is closed on both success and failure.
        Alerts.showLoadingDialog(mActivity, "");
        ApiService apiService = RestClient.getClient().create(ApiService.class);
        Call<UpdateOrderResponse> call = apiService.updateOrder(jsonObject);
        call.enqueue(new Callback<UpdateOrderResponse>() {
            @Override
            public void onResponse(Call<UpdateOrderResponse> call, Response<UpdateOrderResponse> response) {
                Alerts.dismissLoadingDialog();
                if (response != null)
                    try {
                        if (response.isSuccessful()) {
                            UpdateOrderResponse responses = response.body();
                            // successCode 1 shows the server message and, 1000 ms later, goes to
                            // the home screen, which gives the alert time to be seen.
                            if (responses.getSuccessCode() == 1) {

                                Alerts.showCustomAlert(mActivity, responses.getMessageText(), mActivity.getResources().getColor(R.color.colorPrimary));
                                // The handler is created on the thread that runs the callback,
                                // which Retrofit on Android sets to the main thread.
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Session.setFragmentTransaction(new HomeFragment(), "Home", "", 0);
                                    }
                                }, 1000);

                            } else if (responses.getMessageCode() == 209) {

                            } else if (responses.getSuccessCode() == 0 && responses.getMessageCode() == 10025) {

                                // For code 10025 with successCode 0, puts the amount and message
                                // in a Bundle and logs the amount; the user sees the message as a
                                // red alert.
                                Bundle bundle = new Bundle();
                                bundle.putString("amount", String.valueOf(responses.getAmount()));
                                bundle.putString("message", String.valueOf(responses.getMessageText()));
                                Log.e("AMOUNT_CHANGEORDER", "" + responses.getAmount());
                                Alerts.showCustomAlert(mActivity, responses.getMessageText(), mActivity.getResources().getColor(R.color.red));

                            } else {
                                Alerts.showCustomAlert(mActivity, responses.getMessageText(), mActivity.getResources().getColor(R.color.red));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

            }

            @Override
            public void onFailure(Call<UpdateOrderResponse> call, Throwable t) {
                Alerts.dismissLoadingDialog();
                // Shows the throwable's text as a red alert.
                Alerts.showCustomAlert(mActivity, t.toString(), mActivity.getResources().getColor(R.color.red));
            }
        });

    }
    private void showDeleteOrderPopup(String type, final int position) {


    }

    /**
     * Holds one card's views plus the line total currently shown for it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.txt_product_header)
        TextView txtProductHeader;
        @BindView(R.id.txt_total_price)
        TextView sTxtTotalPrice;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.txt_quantity)
        TextView txtQuantity;
        @BindView(R.id.iv_decrement)
        ImageView ivDecrement;
        @BindView(R.id.iv_increment)
        ImageView ivIncrement;
        @BindView(R.id.ll_updateQty)
        LinearLayout llUpdate;
        @BindView(R.id.txt_subsType)
        TextView tvSubsType;
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.ll_suscription)
        LinearLayout llsubs;
        @BindView(R.id.tv_price)
        TextView tvPrice;
         TextView tv_pay_via;
        @BindView(R.id.txt_item_price)
        TextView txtItemPrice;
        @BindView(R.id.tv_productPrice)
        TextView tvProductPrice;
        @BindView(R.id.ll_custom_order)
        LinearLayout llcustom;

        /**
         * Line total currently shown on this card; each stepper click measures its price change
         * from this value and then replaces it.
         */
        double mTotalAmount;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Looked up by id before `ButterKnife.bind`, which fills only the annotated fields.
            tv_pay_via = itemView.findViewById(R.id.tv_pay_via);
            ButterKnife.bind(this, itemView);

        }

    }
}
