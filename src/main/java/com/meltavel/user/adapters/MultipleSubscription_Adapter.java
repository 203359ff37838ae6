/*
 * Binds subscription cart items to rows where the user picks a subscription type, a quantity, a
 * start date and a delivery duration. It keeps each item's price, end date and per-weekday
 * quantity JSON in step with those picks. Row handlers record the touched row in
 * position_clicked_delivery. onDateSet and getSelectedEndDate later read that field, so a row must
 * be clicked before its dialog answers. getSelectedEndDate prices the pick through setSummary,
 * then rebuilds the weekday JSON via getJson_Object_days_quantity and GET_DAYS_QUANTITY. Every
 * change edits the shared list in place and rebinds, and binding pushes the list-wide total to
 * Session.
 */
package com.meltavel.user.adapters;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.meltavel.user.R;
import com.meltavel.user.engine.EndDateSelectionListener;
import com.meltavel.user.models.EndDateModel.EndDateData;
import com.meltavel.user.models.masteconfig.MasterConfigurationPojo;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.meltavel.user.preferences.SharedPreference_mul_subscription;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the picker's date listener (onDateSet) and the EndDateSelectionListener handed to
 * the DurationAdapter in showDeliveriesDialog. One adapter instance therefore receives every row's
 * date and duration answers and routes them by position_clicked_delivery.
 */
public class MultipleSubscription_Adapter extends RecyclerView.Adapter<MultipleSubscription_Adapter.MyViewHolder> implements DatePickerDialog.OnDateSetListener, EndDateSelectionListener {
    /**
     * The same list object passed to the constructor. Handlers set fields on its items and delete
     * from it, and reture_all_data hands this very list back.
     */
    List<AllCategoryProductsList> allCategoryProductsLists;
    FragmentActivity activity;
    /**
     * Built anew by each showDeliveriesDialog call and dismissed in getSelectedEndDate, which
     * therefore relies on the dialog having been shown first.
     */
    Dialog duration_dialog;
    /**
     * Each weekday count starts at 1 and is only read in DATE_PICK_NEW, where a nonzero count lets
     * that weekday pass its check in the selectable-day loop.
     */
    private int count_Monday = 1, count_Tuesday = 1, count_Wednesday = 1, count_Thursday = 1, count_Friday = 1, count_Saturday = 1, count_Sunday = 1;
    /**
     * Parts of the last date picked in onDateSet, with the month 1-based. setSummary falls back to
     * them only when the stored start date does not parse.
     */
    private int mDay_start, mYear_start, mMonth_start;
    SharedPreference_mul_subscription sharedPreference_mul_subscription = new SharedPreference_mul_subscription();
    /**
     * subscription_type is 1 after the alternate radio and 0 after daily or infinite; it is shared
     * by all rows and read by DATE_PICK_NEW. position_clicked_delivery is the adapter position of
     * the row whose dialog is open.
     */
    int subscription_type, position_clicked_delivery;
    /**
     * Kept between openings and re-initialised to today. The cancel listener sets it to null so
     * the next opening builds a new instance.
     */
    DatePickerDialog datePickerDialog;
    /**
     * Holds seven per-day objects after GET_DAYS_QUANTITY runs; its string form is stored as the
     * item's custom days.
     */
    private JSONArray jsonArray_Days;
    /**
     * One object per weekday, rebuilt from the item's quantity by getJson_Object_days_quantity and
     * read by GET_DAYS_QUANTITY.
     */
    private JSONObject json_obj_mon, json_obj_tues, json_obj_wed, json_obj_thrus, json_obj_fri, json_obj_sat, json_obj_sun;
    /**
     * Read in DATE_PICK_NEW to fetch the stored master configuration JSON.
     */
    private Session mSession;

    public MultipleSubscription_Adapter(FragmentActivity activity, List<AllCategoryProductsList> allCategoryProductsLists) {
        this.allCategoryProductsLists = allCategoryProductsLists;
        this.activity = activity;
        mSession = new Session(activity);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_multiple_subscription, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // position indexes the shared list, so the row reflects whatever the handlers last wrote
        // to the item.
        final AllCategoryProductsList allCategoryProductsList = allCategoryProductsLists.get(position);
        if (allCategoryProductsList.getImage() != null && !allCategoryProductsList.getImage().isEmpty()) {
            Utils.loadImageByGlideCategory(activity, holder.iv_product_img, allCategoryProductsList.getImage());
        }

        holder.txt_product_qty.setText(Utils.getQuantity(allCategoryProductsList.getQuantity()));
        // Shows the child price as the per-delivery price; setSummary sends the same value to
        // Utils as the unit price.
        double subcription_price = allCategoryProductsList.getProductChildPrice();
        holder.txt_product_price.setText(Utils.getPriceFormatter(subcription_price));
        holder.txt_product_name.setText(allCategoryProductsList.getName());

        // Names matching the day/days string resources show a delivery count. Other names show the
        // duration and its name.
        if (allCategoryProductsList.getEndDateData() != null) {
            if (allCategoryProductsList.getEndDateData().getName().equalsIgnoreCase(activity.getResources().getString(R.string.day))) {
                holder.Tv_txt_selected_deliveries.setText(allCategoryProductsList.getEndDateData().getDuration() + " " + activity.getResources().getString(R.string.delivery));
            } else if (allCategoryProductsList.getEndDateData().getName().equalsIgnoreCase(activity.getResources().getString(R.string.days))) {
                holder.Tv_txt_selected_deliveries.setText(allCategoryProductsList.getEndDateData().getDuration() + " " + activity.getResources().getString(R.string.deliveries));
            } else {
                // For any other name the raw duration and name are joined, e.g. duration 2 with
                // name "Week" shows "2 Week".
                holder.Tv_txt_selected_deliveries.setText(allCategoryProductsList.getEndDateData().getDuration() + " " + allCategoryProductsList.getEndDateData().getName());
            }
        } else {
            // With no duration chosen there is no total to show, so the total row is hidden and
            // the deliveries label cleared.
            holder.Linear_total_amount.setVisibility(View.GONE);
            holder.Tv_txt_selected_deliveries.setText("");

        }

        // This runs after the end-date block, so a total of "0" clears the deliveries label that
        // block just set. The reset handlers all write "0".
        if (allCategoryProductsList.getTotal_sub_price() != null) {
            if (allCategoryProductsList.getTotal_sub_price().equalsIgnoreCase("0")) {
                holder.Linear_total_amount.setVisibility(View.GONE);
                holder.Tv_txt_selected_deliveries.setText("");
            } else {
                // The stored total is a string and must parse as a double to be formatted here.
                holder.txt_total_amount.setText(Utils.getPriceFormatter(Double.parseDouble(allCategoryProductsList.getTotal_sub_price())));
                holder.Linear_total_amount.setVisibility(View.VISIBLE);

            }

            // Sums every item's total, not just this row's, and skips null totals. For example,
            // totals "150", "0" and null give 150.0. This repeats on each bind of a row whose
            // total is non-null.
            double final_total_sub = 0;
            for (int i = 0; i < allCategoryProductsLists.size(); i++) {
                if (allCategoryProductsLists.get(i).getTotal_sub_price() != null) {
                    final_total_sub = final_total_sub + Double.parseDouble(allCategoryProductsLists.get(i).getTotal_sub_price());
                }
            }
            // Pushes the list-wide sum through the static Session method with the flag "true".
            Session.getCart_Values_refresh(final_total_sub, "true");

        } else {
            holder.Linear_total_amount.setVisibility(View.GONE);
            holder.Tv_txt_selected_deliveries.setText("");
        }

        // Shows the start date as onDateSet stored it, normally in yyyy-MM-dd form.
        if (allCategoryProductsList.getSelected_date_of_sub() != null) {
            holder.Tv_selected_date.setText(allCategoryProductsList.getSelected_date_of_sub());
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list, which shrinks when the delete dialog removes an
        // item.
        return allCategoryProductsLists.size();
    }

    /**
     * Holds one row's views and wires all its listeners once, at creation. Each listener looks up
     * its item with getAbsoluteAdapterPosition at click time, so it acts on whatever item the
     * recycled view currently shows.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout Linear_select_type_alternate, Linear_select_type_daily, Linear_select_type_infinite, Linear_Layout_select_startdate, Linearlay_select_deliveries;
        ImageView iv_product_img, iv_delete, img_add_quantity, img_minus_quantity;
        TextView txt_total_amount, txt_product_name, Tv_txt_selected_deliveries, txt_product_price, txt_product_qty, Tv_selected_date;
        RadioButton rb_alternative, rb_infinite, rb_daily;
        LinearLayout Linear_total_amount;
        // Time of the last accepted start date click, used to ignore rapid repeat taps
        long mLastClickTime = 0;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_product_img = itemView.findViewById(R.id.iv_product_img);
            txt_total_amount = itemView.findViewById(R.id.txt_total_amount);
            txt_product_name = itemView.findViewById(R.id.txt_product_name);
            txt_product_price = itemView.findViewById(R.id.txt_product_price);
            txt_product_qty = itemView.findViewById(R.id.txt_product_qty);
            img_add_quantity = itemView.findViewById(R.id.img_add_quantity);
            img_minus_quantity = itemView.findViewById(R.id.img_minus_quantity);
            Tv_selected_date = itemView.findViewById(R.id.Tv_selected_date);
            Tv_txt_selected_deliveries = itemView.findViewById(R.id.Tv_txt_selected_deliveries);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            Linear_select_type_alternate = itemView.findViewById(R.id.Linear_select_type_alternate);
            Linear_select_type_daily = itemView.findViewById(R.id.Linear_select_type_daily);
            Linear_select_type_infinite = itemView.findViewById(R.id.Linear_select_type_infinite);
            Linear_Layout_select_startdate = itemView.findViewById(R.id.Linear_Layout_select_startdate);
            Linearlay_select_deliveries = itemView.findViewById(R.id.Linearlay_select_deliveries);
            Linear_total_amount = itemView.findViewById(R.id.Linear_total_amount);
            rb_daily = itemView.findViewById(R.id.rb_daily);
            rb_alternative = itemView.findViewById(R.id.rb_alternative);
            rb_infinite = itemView.findViewById(R.id.rb_infinite);

            // Passes the position at tap time to the confirmation dialog, which removes the item
            // only if the user confirms.
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAbsoluteAdapterPosition();
                    openDeleteDialog(position);

                }
            });

            // Daily stores type id "1" and sets subscription_type to 0. It also shows the
            // deliveries selector so a duration can be chosen; the item's existing total and end
            // date are left as they are.
            rb_daily.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Linearlay_select_deliveries.setVisibility(View.VISIBLE);

                    rb_alternative.setChecked(false);
                    rb_daily.setChecked(true);
                    rb_infinite.setChecked(false);
                    subscription_type = 0;
                    allCategoryProductsLists.get(getAbsoluteAdapterPosition()).setSubscription_type_id("1");
                }
            });
            // Alternate is the only choice that stores type id "2", which makes setSummary price
            // through Utils.Alternate_logic. It also sets subscription_type to 1 for the date
            // picker.
            rb_alternative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Linearlay_select_deliveries.setVisibility(View.VISIBLE);

                    rb_alternative.setChecked(true);
                    rb_daily.setChecked(false);
                    rb_infinite.setChecked(false);
                    subscription_type = 1;
                    allCategoryProductsLists.get(getAbsoluteAdapterPosition()).setSubscription_type_id("2");

                }
            });
            // Infinite hides the deliveries selector and stores type id "1". It zeroes duration,
            // duration id and total and sets the end date to "0000-00-00", so the row shows no
            // total until another type and duration are picked.
            rb_infinite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Linearlay_select_deliveries.setVisibility(View.GONE);
                    subscription_type = 0;

                    rb_alternative.setChecked(false);
                    rb_daily.setChecked(false);
                    rb_infinite.setChecked(true);
                    allCategoryProductsLists.get(getAbsoluteAdapterPosition()).setSubscription_type_id("1");
                    allCategoryProductsLists.get(getAbsoluteAdapterPosition()).setTotal_duration(0);
                    allCategoryProductsLists.get(getAbsoluteAdapterPosition()).setDuration_id(0);
                    allCategoryProductsLists.get(getAbsoluteAdapterPosition()).setTotal_sub_price("0");
                    allCategoryProductsLists.get(getAbsoluteAdapterPosition()).setSubscr_end_date("0000-00-00");
                    // Order matters here. The per-day objects must be built from the current
                    // quantity first, and the array must be replaced before filling, because
                    // GET_DAYS_QUANTITY appends; reusing the old array would give fourteen entries
                    // instead of seven.
                    getJson_Object_days_quantity(getAbsoluteAdapterPosition());
                    jsonArray_Days = new JSONArray();
                    GET_DAYS_QUANTITY();
                    allCategoryProductsLists.get(getAbsoluteAdapterPosition()).setCustom_days(String.valueOf(jsonArray_Days));

                    // Rebinding every row, not just this one, makes onBindViewHolder recompute the
                    // list-wide total for the session.
                    notifyDataSetChanged();

                }
            });

            // Reads the current count from the label, not the model. With inStock 3, a shown 2
            // becomes 3, while a shown 3 raises the out-of-stock alert and stays 3; inStock 0
            // raises the alert on every tap.
            img_add_quantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    position_clicked_delivery = getAbsoluteAdapterPosition();
                    int finalValue = Integer.parseInt(txt_product_qty.getText().toString());
                    if (allCategoryProductsLists.get(getAbsoluteAdapterPosition()).getInStock() >= 1) {
                        if (allCategoryProductsLists.get(getAbsoluteAdapterPosition()).getInStock() <= finalValue) {
                            Alerts.showCustomAlert(activity, activity.getResources().getString(R.string.txt_out), activity.getResources().getColor(R.color.red));
                        } else {
                            txt_product_qty.setText(String.valueOf(++finalValue));
                        }

                    } else {
                        Alerts.showCustomAlert(activity, activity.getResources().getString(R.string.txt_out), activity.getResources().getColor(R.color.red));
                    }
                    // finalValue holds the new count only when the increment happened, so after an
                    // alert the model keeps the old count.
                    allCategoryProductsLists.get(getAbsoluteAdapterPosition()).setQuantity(finalValue);
                    // Any quantity change invalidates the priced duration, so the total and end
                    // date are reset and the total row hides until a duration is picked again. The
                    // per-day JSON is then rebuilt with the new quantity.
                    allCategoryProductsLists.get(getAbsoluteAdapterPosition()).setTotal_sub_price("0");
                    allCategoryProductsLists.get(getAbsoluteAdapterPosition()).setSubscr_end_date("0000-00-00");
                    getJson_Object_days_quantity(getAbsoluteAdapterPosition());
                    jsonArray_Days = new JSONArray();
                    GET_DAYS_QUANTITY();
                    allCategoryProductsLists.get(getAbsoluteAdapterPosition()).setCustom_days(String.valueOf(jsonArray_Days));

                    if (Integer.parseInt(txt_product_qty.getText().toString()) > 1) {
                        img_minus_quantity.setVisibility(View.VISIBLE);
                    } else {
                        img_minus_quantity.setVisibility(View.VISIBLE);
                    }
                    notifyDataSetChanged();

                }
            });

            // Decreases the count but never below 1, so a shown 1 stays 1. When the item is out of
            // stock the alert shows and the count is left alone.
            img_minus_quantity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    position_clicked_delivery = getAbsoluteAdapterPosition();
                    int finalValue = Integer.parseInt(txt_product_qty.getText().toString());
                    if (allCategoryProductsLists.get(getAbsoluteAdapterPosition()).getInStock() >= 1) {
                        if (finalValue > 1) {
                            txt_product_qty.setText(String.valueOf(--finalValue));
                        }

                    } else {
                        Alerts.showCustomAlert(activity, activity.getResources().getString(R.string.txt_out), activity.getResources().getColor(R.color.red));
                    }
                    if (Integer.parseInt(txt_product_qty.getText().toString()) == 1) {
                        img_minus_quantity.setVisibility(View.VISIBLE);
                    } else {
                        img_minus_quantity.setVisibility(View.VISIBLE);

                    }
                    // Writes the possibly unchanged count back, then resets total and end date and
                    // rebuilds the per-day JSON exactly as the increase handler does.
                    allCategoryProductsLists.get(getAbsoluteAdapterPosition()).setQuantity(finalValue);
                    allCategoryProductsLists.get(getAbsoluteAdapterPosition()).setTotal_sub_price("0");
                    allCategoryProductsLists.get(getAbsoluteAdapterPosition()).setSubscr_end_date("0000-00-00");
                    getJson_Object_days_quantity(getAbsoluteAdapterPosition());
                    jsonArray_Days = new JSONArray();
                    GET_DAYS_QUANTITY();
                    allCategoryProductsLists.get(getAbsoluteAdapterPosition()).setCustom_days(String.valueOf(jsonArray_Days));
                    notifyDataSetChanged();

                }
            });

            // A duration is priced from the start date, so the selector refuses to open until the
            // item has a non-empty start date.
            Linearlay_select_deliveries.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (allCategoryProductsLists.get(getAbsoluteAdapterPosition()).getSelected_date_of_sub() == null || allCategoryProductsLists.get(getAbsoluteAdapterPosition()).getSelected_date_of_sub().isEmpty()) {
                        Alerts.showCustomAlert(activity, activity.getResources().getString(R.string.txt_error_start_date_validation), activity.getResources().getColor(R.color.red));
                    } else {
                        showDeliveriesDialog(getAbsoluteAdapterPosition());
                        // Set right after show() but before any choice can reach
                        // getSelectedEndDate, which reads it to find the item.
                        position_clicked_delivery=getAbsoluteAdapterPosition();}
                }

            });

            // Start date needs a chosen subscription type, since DATE_PICK_NEW uses
            // subscription_type to decide which days to offer.
            Linear_Layout_select_startdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(rb_daily.isChecked() || rb_alternative.isChecked() || rb_infinite.isChecked())) {
                        Alerts.showCustomAlert(activity, activity.getResources().getString(R.string.subscription_type), activity.getResources().getColor(R.color.red));
                    } else {
                        Log.e("jsonArray_Days", "" + jsonArray_Days);
                        // Recorded before the debounce check, so even an ignored tap repoints
                        // position_clicked_delivery to this row.
                        position_clicked_delivery = getAbsoluteAdapterPosition();
                        // Taps within 2000 ms of the last accepted one are dropped; e.g. a second
                        // tap 1500 ms later does nothing. The time is kept per view holder, so
                        // taps on different rows are not debounced against each other.
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        try {
                            DATE_PICK_NEW(Linear_Layout_select_startdate);

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                }
            });

        }
    }


    /**
     * Asks for confirmation before deleting the item at position from both the stored subscription
     * preferences and the list. Any failure while building the dialog is only logged.
     */
    private void openDeleteDialog(final int position) {
        try {
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.dialog_double_button);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCancelable(true);
            // Back press cancels the dialog but a touch outside does not.
            dialog.setCanceledOnTouchOutside(false);
            final TextView tvMessage = (TextView) dialog.findViewById(R.id.textMessage);

            tvMessage.setText(activity.getResources().getString(R.string.delete_product_from_cart));
            final TextView tvYes = (TextView) dialog.findViewById(R.id.tv_yes);
            final TextView tv_no = (TextView) dialog.findViewById(R.id.tv_no);
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The preference entry is removed first, while position still points at the
                    // item being deleted.
                    sharedPreference_mul_subscription.removeFavorite(activity, allCategoryProductsLists.get(position));
                    allCategoryProductsLists.remove(position);
                    // Re-sums the remaining totals right away, because with an empty list no row
                    // is bound to push the new sum; deleting the only item sends 0.0.
                    double final_total_sub = 0;
                    for (int i = 0; i < allCategoryProductsLists.size(); i++) {
                        if (allCategoryProductsLists.get(i).getTotal_sub_price() != null) {
                            final_total_sub = final_total_sub + Double.parseDouble(allCategoryProductsLists.get(i).getTotal_sub_price());
                        }
                    }
                    Session.getCart_Values_refresh(final_total_sub, "true");


                    notifyDataSetChanged();

                }
            });
            tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Receives the picked date for the row in position_clicked_delivery. The picker's month is
     * 0-based, hence the +1.
     */
    @Override
    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        monthOfYear = monthOfYear + 1;
        // Builds d/M/yyyy without padding, then reparses it so the stored form is yyyy-MM-dd with
        // padded month and day; day 5 of month 3 ends in "-03-05".
        String datefinal = "" + dayOfMonth + "/" + monthOfYear + "/" + year;
        try {
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            SimpleDateFormat df_final = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = df.parse(datefinal);
            if (date != null) {
                datefinal = df_final.format(date);
                System.out.println("SUBMIT FINAL DATE" + df_final.format(date));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        Utils.return_date_format_UI(datefinal);

        // A new start date voids any chosen duration, so end date data, total and end date are
        // cleared along with storing the date.
        allCategoryProductsLists.get(position_clicked_delivery).setSelected_date_of_sub(datefinal);
        allCategoryProductsLists.get(position_clicked_delivery).setEndDateData(null);
        allCategoryProductsLists.get(position_clicked_delivery).setTotal_sub_price("0");
        allCategoryProductsLists.get(position_clicked_delivery).setSubscr_end_date("0000-00-00");
        notifyDataSetChanged();
        // mMonth_start is already 1-based here, which is why setSummary subtracts 1 from it.
        mDay_start = dayOfMonth;
        mYear_start = year;
        mMonth_start = monthOfYear;

    }


    /**
     * Returns the adapter's own list, so the caller sees every in-place edit made by the handlers:
     * quantity, custom days, totals and end dates.
     */
    public List<AllCategoryProductsList> reture_all_data() {
        return allCategoryProductsLists;
    }


    /**
     * Opens the start date picker for the row in position_clicked_delivery. It sets a minimum date
     * from the stored master configuration, marks selectable days up to a bound, and shows the
     * picker through the activity's fragment manager.
     */
    private void DATE_PICK_NEW(LinearLayout linear_Layout_select_startdate) {
        DatePickerDialog.OnDateSetListener listener = this;
        try {
            Calendar calendar = Calendar.getInstance();

            // One picker is reused across openings; initialize resets it to this listener and
            // today's date.
            if (datePickerDialog == null)
                datePickerDialog = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            else
                datePickerDialog.initialize(listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            int curr_year = calendar.get(Calendar.YEAR);
            Calendar c_post = Calendar.getInstance();

            try {
                Gson gson = new Gson();
                // The default "1" means no configuration is stored, in which case this block sets
                // no minimum date.
                String json = String.valueOf(mSession.getPrefrences(com.meltavel.user.utils.Constants.MASTER_CONFIG, "1"));

                if (!json.equals("1")) {
                    MasterConfigurationPojo mConfiguration = !(gson instanceof Gson) ? gson.fromJson(json, MasterConfigurationPojo.class) : GsonInstrumentation.fromJson(gson, json, MasterConfigurationPojo.class);

                    // The configured offset applies only when the TMC6 flag is set. Otherwise, or
                    // with no detail list, the minimum is c_post, which still holds now.
                    if (mConfiguration.TMC6) {
                        if (mConfiguration.payment_method_detials != null) {
                            for (int i = 0; i < mConfiguration.payment_method_detials.size(); i++) {
                                switch (mConfiguration.payment_method_detials.get(i).payment_method_name) {
                                    case "TMC6":
                                        String tmc6_val = mConfiguration.payment_method_detials.get(i).val6 + "";
                                        Log.e("PRINT_VAL6", tmc6_val + "");
                                        c_post.setTime(new Date());
                                        // Adding to DAY_OF_WEEK advances the date by that many
                                        // days; e.g. val6 of 2 makes the earliest choice two days
                                        // from now. c_post keeps this shifted value for the loop
                                        // below.
                                        c_post.add(Calendar.DAY_OF_WEEK, Integer.parseInt(tmc6_val));
                                        Log.e("CALANDER", "" + c_post.getTime());
                                        datePickerDialog.setMinDate(c_post);
                                        break;
                                }
                            }
                        }
                        else{
                            datePickerDialog.setMinDate(c_post);
                        }
                    }
                    else{
                        datePickerDialog.setMinDate(c_post);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                datePickerDialog.setMinDate(c_post);
            }

            // c_pre only ends the selectable-day loop. It is today plus
            // Calander_available_days_value days when restricted, otherwise the same day two years
            // from now.
            Calendar c_pre = Calendar.getInstance();
            if (com.meltavel.user.utils.Constants.Calander_available_days_restricted) {
                c_pre.add(Calendar.DATE, com.meltavel.user.utils.Constants.Calander_available_days_value);
            } else {
                c_pre.set(Calendar.YEAR, curr_year + 2);
            }

            // For the alternate type the loop is skipped and only the minimum date is applied.
            if (subscription_type == 1) {
                datePickerDialog.setMinDate(c_post);

            } else {
                // Walks c_post one day at a time up to c_pre. Calendar numbers weekdays from
                // Sunday as 1 to Saturday as 7, so day 2 is Monday; a weekday with a nonzero count
                // passes its check.
                while (c_post.before(c_pre)) {
                    int day = c_post.get(Calendar.DAY_OF_WEEK);
                    if (count_Monday != 0) {
                        if (day == 2) {
                            datePickerDialog.setSelectableDays(new Calendar[]{c_post});
                        }
                    }
                    if (count_Tuesday != 0) {
                        if (day == 3) {
                            datePickerDialog.setSelectableDays(new Calendar[]{c_post});
                        }
                    }
                    if (count_Wednesday != 0) {
                        if (day == 4)
                            datePickerDialog.setSelectableDays(new Calendar[]{c_post});
                    }
                    if (count_Thursday != 0) {
                        if (day == 5)
                            datePickerDialog.setSelectableDays(new Calendar[]{c_post});
                    }
                    if (count_Friday != 0) {
                        if (day == 6)
                            datePickerDialog.setSelectableDays(new Calendar[]{c_post});
                    }
                    if (count_Saturday != 0) {
                        if (day == 7)
                            datePickerDialog.setSelectableDays(new Calendar[]{c_post});
                    }
                    if (count_Sunday != 0) {
                        if (day == 1)
                            datePickerDialog.setSelectableDays(new Calendar[]{c_post});
                    }
                    c_post.add(Calendar.DATE, 1);

                }

            }

            // On cancel the picker is dropped, so the next opening builds a fresh one, and the
            // start date row is made clickable again.
            datePickerDialog.setOnCancelListener(dialog -> {
                Log.d("DatePickerDialog", "Dialog was cancelled");
                datePickerDialog = null;
                linear_Layout_select_startdate.setClickable(true);

            });
            activity.getSupportFragmentManager();
            datePickerDialog.show(activity.getSupportFragmentManager(), "Datepickerdialog");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Receives the duration picked in the dialog for the row in position_clicked_delivery. It
     * stores the duration and its id, prices it through setSummary, rebuilds the per-day JSON and
     * closes the dialog that showDeliveriesDialog opened.
     */
    @Override
    public void getSelectedEndDate(EndDateData subscriptions_type_weekly_delivery) {
      allCategoryProductsLists.get(position_clicked_delivery).setEndDateData(subscriptions_type_weekly_delivery);
      allCategoryProductsLists.get(position_clicked_delivery).setDuration_id(subscriptions_type_weekly_delivery.getId());
      // setSummary reads the start date and type id of the same item, so both must already be set.
      setSummary(subscriptions_type_weekly_delivery);
      getJson_Object_days_quantity(position_clicked_delivery);
      jsonArray_Days = new JSONArray();
        GET_DAYS_QUANTITY();
        allCategoryProductsLists.get(position_clicked_delivery).setCustom_days(String.valueOf(jsonArray_Days));
        notifyDataSetChanged();
        duration_dialog.dismiss();

    }

    /**
     * Shows a list of the durations in Constants.endDateDataList, with this adapter as the
     * listener for the pick.
     */
    private void showDeliveriesDialog(int position) {
        try {
            duration_dialog = new Dialog(activity);
            duration_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            duration_dialog.setContentView(R.layout.dialog_end_date_selection);
            duration_dialog.setCanceledOnTouchOutside(false);
            duration_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = duration_dialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The later call wins, so outside touches do close this dialog despite the earlier
            // false.
            duration_dialog.setCancelable(true);
            duration_dialog.setCanceledOnTouchOutside(true);

            RecyclerView mList = duration_dialog.findViewById(R.id.rv_week);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
            mList.setLayoutManager(layoutManager);
            mList.setItemAnimator(new DefaultItemAnimator());

            // Passing this routes the selection back to getSelectedEndDate.
            DurationAdapter DurationAdapter = new DurationAdapter(activity, Constants.endDateDataList, this);
            mList.setAdapter(DurationAdapter);


            duration_dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Turns a duration into a day count, gets the end date and total from Utils for the item in
     * position_clicked_delivery, and stores both. Names are matched against fixed English words
     * here, unlike the bind code, which compares with string resources.
     */
    private void setSummary(EndDateData model_endDateData) {
        int day = 0;
        int month = 0;
        int year = 0;
        int total_days_duration = 0;
        Calendar c = Calendar.getInstance();
        // Day counts per unit are 1 for Day or Days, 7 for Week, 30 for Month and 364 for Year;
        // e.g. 3 Week gives 21 and 2 Month gives 60. Any other name leaves 0.
        if (model_endDateData.getName().equalsIgnoreCase("Day") || model_endDateData.getName().equalsIgnoreCase("Days")) {
            c.add(Calendar.DATE, +model_endDateData.getDuration());
            total_days_duration = model_endDateData.getDuration();
        } else if (model_endDateData.getName().equalsIgnoreCase("Week")) {
            c.add(Calendar.WEEK_OF_MONTH, +model_endDateData.getDuration());
            total_days_duration = model_endDateData.getDuration() * 7;
        } else if (model_endDateData != null&&model_endDateData.getName().equalsIgnoreCase("Month")) {
            c.add(Calendar.MONTH, +model_endDateData.getDuration());
            total_days_duration = model_endDateData.getDuration() * 30;
        }
        else if (model_endDateData != null&&model_endDateData.getName().equalsIgnoreCase("Year")) {
            c.add(Calendar.YEAR, +model_endDateData.getDuration());
            total_days_duration = model_endDateData.getDuration() * 364;
        }
        // The fallback start date from onDateSet, with the month made 0-based to match
        // Calendar.MONTH.
        day = mDay_start;
        month = mMonth_start - 1;
        year = mYear_start;
        try {
            // The stored yyyy-MM-dd start date wins when it parses. Calendar.MONTH is 0-based, so
            // both sources hand Utils the month in the same form.
            Date start_date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(allCategoryProductsLists.get(position_clicked_delivery).getSelected_date_of_sub());
            if (start_date != null) {
                Calendar c_start = Calendar.getInstance();
                c_start.setTime(start_date);
                day = c_start.get(Calendar.DAY_OF_MONTH);
                month = c_start.get(Calendar.MONTH);
                year = c_start.get(Calendar.YEAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        allCategoryProductsLists.get(position_clicked_delivery).setTotal_duration(total_days_duration);

        // Type id "2" is priced by Utils.Alternate_logic and every other id by
        // Utils.Calculate_End_DATE. The id must be non-null here, and only the type radio handlers
        // set it in this adapter.
        if (allCategoryProductsLists.get(position_clicked_delivery).getSubscription_type_id().equalsIgnoreCase("2")) {

            // The quantity is truncated to an int, so 2.0 becomes 2.
            String Total_and_date = Utils.Alternate_logic(String.valueOf(allCategoryProductsLists.get(position_clicked_delivery).getProductChildPrice()), day, month, year, total_days_duration, new Double(allCategoryProductsLists.get(position_clicked_delivery).getQuantity()).intValue(),model_endDateData);
            // Utils returns the end date and total separated by whitespace. The first token is
            // stored as the end date and the second as the total; fewer than two tokens would
            // throw NoSuchElementException.
            StringTokenizer edttt = new StringTokenizer(Total_and_date);
            String final_date = edttt.nextToken();
            String tt = edttt.nextToken();
            Log.e("Total_and_date", final_date + "tttttt" + tt);
            allCategoryProductsLists.get(position_clicked_delivery).setTotal_sub_price(tt);
            allCategoryProductsLists.get(position_clicked_delivery).setSubscr_end_date(final_date);

        } else {
            String Total_and_date = Utils.Calculate_End_DATE(String.valueOf(allCategoryProductsLists.get(position_clicked_delivery).getProductChildPrice()), day, month, year, total_days_duration, new Double(allCategoryProductsLists.get(position_clicked_delivery).getQuantity()).intValue(),model_endDateData);
            StringTokenizer edttt = new StringTokenizer(Total_and_date);
            String final_date = edttt.nextToken();
            String tt = edttt.nextToken();
            Log.e("Total_and_date", final_date + "tttttt" + tt);
            allCategoryProductsLists.get(position_clicked_delivery).setTotal_sub_price(tt);
            allCategoryProductsLists.get(position_clicked_delivery).setSubscr_end_date(final_date);

        }

      // Rebinds the rows so the new total shows and the session sum is refreshed.
      notifyDataSetChanged();

    }

    /**
     * Builds one JSON object per weekday field, with day values "1" to "7", each holding
     * delivery_price "0" and the item's quantity as an int. Quantity 2 gives
     * {"day":"1","delivery_price":"0","quantity":2}.
     */
    private void getJson_Object_days_quantity(int position) {
        try {
            int quantity = new Double(allCategoryProductsLists.get(position).getQuantity()).intValue();
            json_obj_mon = new JSONObject();
            json_obj_tues = new JSONObject();
            json_obj_wed = new JSONObject();
            json_obj_thrus = new JSONObject();
            json_obj_fri = new JSONObject();
            json_obj_sat = new JSONObject();
            json_obj_sun = new JSONObject();

            json_obj_mon.put("day", "1");
            json_obj_mon.put("delivery_price", "0");
            json_obj_mon.put("quantity", quantity);
            json_obj_tues.put("day", "2");
            json_obj_tues.put("delivery_price", "0");
            json_obj_tues.put("quantity", quantity);
            json_obj_wed.put("day", "3");
            json_obj_wed.put("delivery_price", "0");
            json_obj_wed.put("quantity", quantity);
            json_obj_thrus.put("day", "4");
            json_obj_thrus.put("delivery_price", "0");
            json_obj_thrus.put("quantity", quantity);
            json_obj_fri.put("day", "5");
            json_obj_fri.put("delivery_price", "0");
            json_obj_fri.put("quantity", quantity);
            json_obj_sat.put("day", "6");
            json_obj_sat.put("delivery_price", "0");
            json_obj_sat.put("quantity", quantity);
            json_obj_sun.put("day", "7");
            json_obj_sun.put("delivery_price", "0");
            json_obj_sun.put("quantity", quantity);


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Appends the seven day objects to jsonArray_Days in the order of their day values, 1 to 7.
     * The caller must first replace jsonArray_Days with an empty array and fill the objects
     * through getJson_Object_days_quantity.
     */
    private void GET_DAYS_QUANTITY() {
        int[] nos1 = {1, 2, 3, 4, 5, 6, 7};
        for (int i = 0; i < 7; i++) {
            int num = nos1[i];
            Log.e("DAY_COUNT", "" + num);
            switch (num) {
                case 1:
                    jsonArray_Days.put(json_obj_mon);
                    break;
                case 2:
                    jsonArray_Days.put(json_obj_tues);
                    break;
                case 3:
                    jsonArray_Days.put(json_obj_wed);
                    break;
                case 4:
                    jsonArray_Days.put(json_obj_thrus);
                    break;
                case 5:
                    jsonArray_Days.put(json_obj_fri);
                    break;
                case 6:
                    jsonArray_Days.put(json_obj_sat);
                    break;
                case 7:
                    jsonArray_Days.put(json_obj_sun);
                    break;
            }
        }
    }


}
