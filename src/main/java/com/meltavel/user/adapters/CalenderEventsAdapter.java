/*
 * Binds calendar order items into cards that show product, quantity, schedule time, coloured
 * status, price, delivery charge and address, and lets the user edit or delete an upcoming item.
 * The plus and minus buttons in each holder change only the displayed quantity and price. The
 * update and delete buttons turn those values into old and new prices and hand them to
 * Update_Order_Api, and the delete path passes through a confirmation dialog first. The request
 * carries the customer id and token read once from the session in the constructor. On success, a
 * delete removes the row, and every success raises Constants.bol_calender_data_modify and calls
 * Session.getCallMethod_interface().
 */
package com.meltavel.user.adapters;

import android.app.Activity;
import android.app.Dialog;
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltavel.user.R;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.models.Others.Update_OrderResponse;
import com.meltavel.user.models.calanderApiResponse.Calander_Item;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter reads from and removes from mEventList directly, so it works on the caller's list
 * object, and positions in that list match adapter positions.
 */
public class CalenderEventsAdapter extends RecyclerView.Adapter<CalenderEventsAdapter.MyViewHolder> {

    private Activity mActivity;
    private Session mSession;
    private ApiService mApiService;
    private Type type;
    private Gson gson;
    /**
     * Customer records decoded from the session; only the first entry is read, for the user id and
     * token sent with each update.
     */
    private List<CustomerInfoResponse> customerList;
    private List<Calander_Item> mEventList;

    public CalenderEventsAdapter(Activity activity, List<Calander_Item> calendardata) {
        this.mApiService = RestClient.getClient().create(ApiService.class);
        this.mSession = new Session(activity);
        gson = new Gson();
        // Gson needs a TypeToken to keep the generic element type; without it the JSON array would
        // decode to plain maps instead of CustomerInfoResponse objects.
        type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        // Parsed once at construction, so a customer list saved to the session later is not seen
        // by this adapter instance.
        customerList = gson.fromJson(mSession.getPrefrences("CustomInfoList", "").toString(), type);
        mEventList = calendardata;
        mActivity = activity;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_event_calender, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Calander_Item data = mEventList.get(position);

        holder.tv_productName.setText(data.getName());
        try {
            // A null or empty image URL falls back to the app icon. An OutOfMemoryError while
            // loading is caught and printed so binding continues.
            if (data.getImage() != null && !data.getImage().isEmpty()) {
                Utils.loadImageByGlideCategory(mActivity.getApplicationContext(), holder.Iv_product_image, data.getImage());
            } else {
                holder.Iv_product_image.setImageResource(R.drawable.cremeway_app_icon);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // Both the read-only quantity and the editable quantity start from the stored value. The
        // leading space is why the plus, minus, update and delete handlers trim before parsing.
        holder.tv_quantity.setText(" " + Utils.getQuantity(data.getQuantity()));
        holder.tv_quantity_edit.setText(" " + Utils.getQuantity(data.getQuantity()));
        holder.ll_addOns.setVisibility(View.GONE);

        String time = data.getScheduleName();
        // Index 1 needs at least one '-' in the schedule name: a value such as "7:00-9:00" splits
        // into "7:00" and "9:00".
        String[] FIRST_LAST = time.split("-");
        String FIRST = FIRST_LAST[0];
        String LAST = FIRST_LAST[1];
        Log.e("FIRST_LAST", "TIME " + FIRST + " LAST >>" + LAST);
        String New_time = "";
        // When the 24-hour flag is on, both ends go to Utils for conversion; otherwise the raw
        // schedule name is shown unchanged.
        if (Constants.Hr_24_Format == true) {
            New_time = Utils.return_24_Hr_Format_AMPM_time(FIRST, LAST);
        } else {
            New_time = data.getScheduleName();
        }
        holder.tv_time.setText(New_time);

        holder.tv_status.setText(data.getStatus());
        // Status drives colour and the edit icon, with case ignored. Only an "upcoming" item whose
        // edit_time is "yes" shows the icon. Delivered is green, and cancelled or any other
        // non-null status is red. A null status uses the accent colour.
        if (data.getStatus() != null && data.getStatus().equalsIgnoreCase("upcoming")) {

            if (data.getEdit_time().equalsIgnoreCase("yes")) {
                holder.Iv_edit_order.setVisibility(View.VISIBLE);
            } else {
                holder.Iv_edit_order.setVisibility(View.GONE);
            }
            holder.tv_status.setTextColor(mActivity.getResources().getColor(R.color.colorYellow));
        } else if (data.getStatus() != null && data.getStatus().equalsIgnoreCase("Delivered")) {
            holder.Iv_edit_order.setVisibility(View.GONE);
            holder.tv_status.setTextColor(mActivity.getResources().getColor(R.color.green));
        } else if (data.getStatus() != null && data.getStatus().equalsIgnoreCase("cancelled")) {
            holder.Iv_edit_order.setVisibility(View.GONE);
            holder.tv_status.setTextColor(mActivity.getResources().getColor(R.color.red));
        } else {
            holder.Iv_edit_order.setVisibility(View.GONE);
            if (data.getStatus() == null) {
                holder.tv_status.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
            } else {
                holder.tv_status.setTextColor(mActivity.getResources().getColor(R.color.red));
            }
        }

        // Line price is unit amount times quantity, for example 25.0 × 2 gives 50.0 before
        // formatting; a zero amount leaves the price blank.
        if (data.getAmount() != 0) {
            double amount = data.getAmount() * data.getQuantity();
            holder.tv_price.setText(" : " + Utils.getPriceFormatter(amount));
        } else {
            holder.tv_price.setText("");
        }

        double delivery_price = data.getDeliveryPrice();
        if (delivery_price == 0 || delivery_price == 0.0) {
            holder.LL_delivery_charge.setVisibility(View.GONE);
        } else {
            holder.LL_delivery_charge.setVisibility(View.VISIBLE);
            holder.tv_delivery_charges.setText(" " + Utils.getPriceFormatter(delivery_price));
        }

        // The edit panel is tagged with its bound position and hidden on every bind, so a recycled
        // holder does not show a panel opened for another row. The edit and delete handlers
        // compare this tag with the current position.
        holder.ll_edit_item_view.setTag(position);
        holder.ll_edit_item_view.setVisibility(View.GONE);


        if (data.getImage() != null && !data.getImage().isEmpty()) {
            Utils.loadImageByGlideCategory(mActivity, holder.imgProduct, data.getImage());
        }
        if (mEventList.get(position).getAddress() != null)
            holder.tvAddress.setText(mEventList.get(position).getAddress());
        else
            holder.tvAddress.setText("");
    }

    @Override
    public int getItemCount() {
        return mEventList.size();
    }

    /**
     * Asks for confirmation before a delete; touches outside do not dismiss it. Yes hides the edit
     * panel if it still belongs to pos, closes the dialog and sends the delete with the values
     * computed at click time. Cancel only closes the dialog.
     */
    private void openDialogFor_Delete_Item(String old_price, String quantity, String type,
                                           String retry, Calander_Item data, int pos, LinearLayout ll_edit_item_view) {

        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete_item);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        Button yes = (Button) dialog.findViewById(R.id.btn_yes);
        Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag is an Integer set in onBindViewHolder, so equals(pos) autoboxes pos and
                // compares values.
                if (ll_edit_item_view.getTag().equals(pos)) {
                    ll_edit_item_view.setVisibility(View.GONE);
                }
                dialog.dismiss();
                Update_Order_Api(old_price, quantity, type, retry, data, pos);
            }

        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }

        });
    }


    /*
     * API CALL FOR UPDATE ORDER
     * */
    private void Update_Order_Api(String old_price, String quantity, String type,
                                  String retry, Calander_Item data, int pos) {

        // The loading dialog is dismissed in onResponse and in onFailure.
        Alerts.showLoadingDialog(mActivity, mActivity.getResources().getString(R.string.loading));

        // The body holds the user id and token from the first stored customer, the vendor id from
        // the session, the old and new prices, quantity, type, order and product ids, and the
        // calendar date currently held in Constants. For subscription_delete or order_delete, a
        // 200 response removes the row at pos; for other types, pos is not read.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date todayDate = new Date();
        System.out.println("date" + dateFormat.format(todayDate));
        String thisDate = dateFormat.format(todayDate);
        JsonObject object = new JsonObject();
        // An exception while filling the body, such as an empty customer list, is printed, and the
        // request is still sent with the fields added so far.
        try {
            object.addProperty("user_id", customerList.get(0).getId());
            object.addProperty("token", customerList.get(0).getToken());
            // The vendor id is read with 0 as its default and sent in string form.
            object.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
            object.addProperty("old_order_price", old_price);
            object.addProperty("type", type);
            object.addProperty("payment_status", data.getPayment_status());
            object.addProperty("id", data.getOrderId());
            object.addProperty("qty", quantity);
            object.addProperty("proId", data.getProductId());
            object.addProperty("childProId", data.getPro_child_id());
            object.addProperty("selectedDate", Constants.selected_calander_date);
            object.addProperty("price", retry);
            object.addProperty("check", "app");
        } catch (Exception e) {
            e.printStackTrace();
        }


        mApiService.updateCurrentDayOrder(object).enqueue(new Callback<Update_OrderResponse>() {
            @Override
            public void onResponse(Call<Update_OrderResponse> call, Response<Update_OrderResponse> response) {
                Alerts.dismissLoadingDialog();
                try {
                    Update_OrderResponse body = response.body();

                    // A 200 code means success. A 10025 code only shows the server's message, and
                    // any other code shows nothing. A null body throws inside the try and is
                    // printed.
                    if (body.getMessageCode() == 200) {
                        if (type.equalsIgnoreCase("subscription_delete") ||
                                type.equalsIgnoreCase("order_delete")) {
                            // Removal uses the position captured when delete was clicked.
                            // notifyDataSetChanged rebinds every row, so the position tags on the
                            // edit panels are refreshed.
                            mEventList.remove(pos);
                            notifyDataSetChanged();
                        }
                        // On any success the shared modify flag is raised and the Session callback
                        // runs, after the list has already been changed.
                        Constants.bol_calender_data_modify = true;
                        Toast.makeText(mActivity, body.getMessageText(), Toast.LENGTH_SHORT).show();
                        Session.getCallMethod_interface();
                    } else if (body.getMessageCode() == 10025) {
                        Toast.makeText(mActivity, body.getMessageText(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Update_OrderResponse> call, Throwable t) {
                Alerts.dismissLoadingDialog();
                try {
                    // The throwable's message is shown as the toast text.
                    Toast.makeText(mActivity, t.getMessage(), Toast.LENGTH_SHORT).show();
                    if (t.getMessage().contains("Unable to resolve host")) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Looks up all views once and wires the row's click handlers. Each handler reads the row's
     * data through getAbsoluteAdapterPosition at click time, not a value captured at bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgProduct, Iv_edit_order, Iv_product_image, img_add_quantity, img_minus_quantity;
        TextView tvAddress, tv_productName, tv_quantity, tv_delivery_charges;
        TextView txt_add_ons, tv_status, tv_price, tv_time, tv_quantity_edit;
        CardView cv_event;
        LinearLayout ll_addOns, ll_edit_item_view, LL_delivery_charge;
        Button Btn_update_order, Btn_delete;

        public MyViewHolder(View view) {
            super(view);

            tv_quantity_edit = view.findViewById(R.id.tv_quantity_edit);
            tv_delivery_charges = view.findViewById(R.id.tv_delivery_charges);
            imgProduct = view.findViewById(R.id.img_product);
            Iv_product_image = view.findViewById(R.id.Iv_product_image);
            tvAddress = view.findViewById(R.id.tv_address);
            tv_productName = view.findViewById(R.id.tv_productName);
            tv_quantity = view.findViewById(R.id.tv_quantity);
            txt_add_ons = view.findViewById(R.id.tv_addOns);
            tv_status = view.findViewById(R.id.tv_status);
            tv_price = view.findViewById(R.id.tv_price);
            cv_event = view.findViewById(R.id.cv_event);
            tv_time = view.findViewById(R.id.tv_time);
            ll_addOns = view.findViewById(R.id.ll_addOns);
            ll_edit_item_view = view.findViewById(R.id.ll_edit_item_view);
            LL_delivery_charge = view.findViewById(R.id.LL_delivery_charge);
            img_add_quantity = view.findViewById(R.id.img_add_quantity);
            img_minus_quantity = view.findViewById(R.id.img_minus_quantity);
            Btn_update_order = view.findViewById(R.id.Btn_update_order);
            Btn_delete = view.findViewById(R.id.Btn_delete);
            Iv_edit_order = view.findViewById(R.id.Iv_edit_order);

            /* DECREASE THE PRODUCT QUANTITY */
            img_minus_quantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Minus never goes below 1; at 1 the click does nothing. The price shown is
                    // recomputed from the unit amount, for example 25.0 with quantity 3 dropping
                    // to 2 shows 50.0. Nothing is sent until Update is pressed.
                    int current_qty = Integer.parseInt(tv_quantity_edit.getText().toString().trim());
                    if (current_qty > 1) {
                        current_qty--;
                        tv_quantity_edit.setText(String.valueOf(current_qty));
                        double amount = mEventList.get(getAbsoluteAdapterPosition()).getAmount();
                        tv_price.setText(" : "
                                + Utils.getPriceFormatter(amount * current_qty));
                    }
                }
            });
            /*
             * SHOW THE EDIT VIEW
             * */
            Iv_edit_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The panel opens only when its tag, set at bind, still matches this holder's
                    // current position.
                    if (ll_edit_item_view.getTag().equals(getAbsoluteAdapterPosition())) {
                        ll_edit_item_view.setVisibility(View.VISIBLE);
                    }
                }
            });
            /* INCREASE THE PRODUCT QUANTITY */
            img_add_quantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int current_qty = Integer.parseInt(tv_quantity_edit.getText().toString().trim());
                    // Plus has no upper bound; it only needs the current value to be at least 1,
                    // and it updates the price the same way as minus.
                    if (current_qty >= 1) {
                        current_qty++;
                        tv_quantity_edit.setText(String.valueOf(current_qty));
                        double amount = mEventList.get(getAbsoluteAdapterPosition()).getAmount();
                        tv_price.setText(" : "
                                + Utils.getPriceFormatter(amount * current_qty));
                    }
                }
            });
            /*
             * UPDATE ORDER API CALL
             * */
            Btn_update_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: unit amount 25.0, stored quantity 2 and edited quantity 3 give
                    // old_price "50.0" and new_price "75.0". The type is "subscription" for
                    // subscription items and "order" otherwise. The position argument of 0 is not
                    // read for these types, because rows are removed only for delete types.
                    String quantity = tv_quantity_edit.getText().toString().trim();
                    double amount = mEventList.get(getAbsoluteAdapterPosition()).getAmount();
                    String old_price = String.valueOf(mEventList.get(getAbsoluteAdapterPosition()).getQuantity() * amount);

                    String new_price = String.valueOf(Double.parseDouble(quantity) * amount);

                    String type = mEventList.get(getAbsoluteAdapterPosition()).getOrderType().equalsIgnoreCase("subscription") ? "subscription" : "order";
                    Update_Order_Api(old_price, quantity, type, new_price, mEventList.get(getAbsoluteAdapterPosition()), 0);
                }
            });
            /*
             * DELETE ORDER API CALL
             * */
            Btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same price computation as Update, but the type becomes subscription_delete
                    // or order_delete. The real position is passed, so a successful delete removes
                    // this row.
                    String quantity = tv_quantity_edit.getText().toString().trim();
                    double amount = mEventList.get(getAbsoluteAdapterPosition()).getAmount();
                    String old_price = String.valueOf(mEventList.get(getAbsoluteAdapterPosition()).getQuantity() * amount);
                    String new_price = String.valueOf(Double.parseDouble(quantity) * amount);
                    String type = mEventList.get(getAbsoluteAdapterPosition()).getOrderType().equalsIgnoreCase("subscription") ? "subscription_delete" : "order_delete";
                    openDialogFor_Delete_Item(old_price, quantity, type, new_price,
                            mEventList.get(getAbsoluteAdapterPosition()),
                            getAbsoluteAdapterPosition(), ll_edit_item_view);
                }
            });
        }
    }

}
