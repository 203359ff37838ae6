/*
 * Shows a list of saved delivery addresses in a RecyclerView and turns taps on each row into
 * selection, editing, deletion, map viewing, enable/disable and default-address changes.
 * onBindViewHolder draws each row from its GetAddresses_Model: the address text, the enabled
 * state, the default marker and the order and subscription counts. Listeners set up once per
 * ViewHolder change the shared list in place and then send the change to the server through
 * Call_Disable_address_API. The reply comes back through setApiPostResponse, which this adapter
 * receives by registering itself with Session.setRetrofit. Selection and deletion are handed back
 * to the hosting screen through OnItemClickListener, while editing and map viewing start other
 * activities directly.
 */
package com.meltavel.user.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.meltavel.user.R;
import com.meltavel.user.activity.TrackOrderActivity;
import com.meltavel.user.activity.Update_Address_Activity;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.Others.Address_Enable_Disable_Model;
import com.meltavel.user.models.getAddressesModel.GetAddresses_Model;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.AppController;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Response;

/**
 * RecyclerView adapter for the address rows, and also the RetrofitPostDataListener that receives
 * replies to the enable/disable and set-default requests it sends itself.
 */
public class ChangeAddressAdapter extends RecyclerView.Adapter <ChangeAddressAdapter.ViewHolder> implements RetrofitPostDataListener {
    //Data
    private final List<GetAddresses_Model> mList;
    /**
     * Session wrapper used to read the stored customer list and vendor id when a request body is
     * built.
     */
    private final Session mSession;

    Activity activity;
    /**
     * Callback into the hosting screen, used for row selection and for a delete that the user has
     * confirmed; onDataRefresh is not called anywhere in this adapter.
     */
    public OnItemClickListener mOnItemClickListener;
    /**
     * onoff_status is one field shared by every row and holds the last status string ("1" enabled,
     * "0" disabled) picked by a switch tap; intentscreen_value picks the screen mode, where
     * "Drawer" means manage-only rows and any other value means the rows select an address.
     */
    String onoff_status, intentscreen_value;

    /**
     * Contract the hosting screen implements so the adapter can report row selection and confirmed
     * deletion by adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(int adapterPosition);
        void DeleteAddress(int adapterPosition);
        void onDataRefresh();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later setIsDefault and
     * setAddress_status calls change the caller's models as well. intentscreen_value must not be
     * null, because it is logged here and later compared with equalsIgnoreCase.
     */
    public ChangeAddressAdapter(List<GetAddresses_Model> stringList, Activity mActivity,OnItemClickListener onItemClickListener, String intentscreen_value) {
        mList = stringList;
        activity = mActivity;
        this.mOnItemClickListener = onItemClickListener;
        this.intentscreen_value = intentscreen_value;
        Log.e("intentscreen_value", intentscreen_value);
        //session
        mSession = new Session(activity);
        // Registers this adapter as the receiver of Retrofit post replies.
        // Call_Disable_address_API registers it again before each request, so the reply reaches
        // this adapter even if another listener was registered in the meantime.
        Session.setRetrofit(this);
        // One ApiService is built per adapter and reused for every enable, disable and set-default
        // call.
        mApiService = RestClient.getClient().create(ApiService.class);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_change_address without attaching it to the parent, since the RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_address, parent, false);
        return new ViewHolder(view);
    }

    private int row_index;
    ApiService mApiService;
    /**
     * Holds the customer list last parsed from preferences; only its first entry is read, for user
     * id and token.
     */
    List<CustomerInfoResponse> customerList;
    /**
     * Rebinds every view state from the model on each call, because recycled holders still carry
     * the state of the row they showed before. The address text, the radio icon, the default
     * marker, the count badges and the enabled look are each set in turn.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GetAddresses_Model model = mList.get(position);

        // Joins the trimmed address, city and state with commas; for example "12 Main St ",
        // "Pune", "MH" becomes "12 Main St, Pune, MH".
        holder.offerName.setText(mList.get(position).getAddress().trim() + ", " + mList.get(position).getCity().trim() + ", " + mList.get(position).getState().trim());
        holder.txtAddressNickName.setText(mList.get(position).getTitle());

        // The radio icon is only updated when some address id is currently held in AppController
        // and the screen is not in Drawer mode; otherwise it keeps whatever image it had before.
        if (AppController.mAddressId != null && !AppController.mAddressId.isEmpty()) {
             if (intentscreen_value.equalsIgnoreCase("Drawer")){
                 Log.e("DO Nothing", "Do Nothing");
             }else if (Integer.parseInt(AppController.mAddressId) == mList.get(position).getId()) {
                holder.ivIcon.setImageResource(R.drawable.ic_radio_button_checked);
            } else {
                holder.ivIcon.setImageResource(R.drawable.ic_radio_button_empty);
            }
        }
        // A default address cannot be disabled or deleted, so its enable switch and delete action
        // are hidden and its "default" label is drawn bold black with the default switch on.
        if (model.getIsDefault() == 1){
            holder.switch_address.setVisibility(View.GONE);
            holder.Tv_delete_Address.setVisibility(View.GONE);
            holder.Tv_default_address.setVisibility(View.GONE);
            holder.tv_default.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tv_default.setTextColor(activity.getResources().getColor(R.color.black));
            holder.Switch_Default_address.setChecked(true);
        }else {
            // A non-default row shows the enable switch and a plain dark-grey default label, with
            // the default switch turned off.
            holder.switch_address.setVisibility(View.VISIBLE);
            holder.Tv_default_address.setVisibility(View.GONE);
            holder.tv_default.setTypeface(Typeface.DEFAULT);
            holder.tv_default.setTextColor(activity.getResources().getColor(R.color.dark_grey));
            if (model.getSub_order_info().getSubscription_count().equalsIgnoreCase("0") &&
                    model.getSub_order_info().getOrders_count().equalsIgnoreCase("0")){
                holder.Tv_delete_Address.setVisibility(View.VISIBLE);
            }else {
                holder.Tv_delete_Address.setVisibility(View.VISIBLE);
            }
            holder.Switch_Default_address.setChecked(false);
        }

        // The active-subscription badge is hidden for a count of "0" and shown with the count
        // otherwise; a null count leaves the badge as it was.
        if (model.getSub_order_info().getActive_subscription_count() != null) {
            if (model.getSub_order_info().getActive_subscription_count().equalsIgnoreCase("0")) {
                holder.Linear_subsciption_count.setVisibility(View.GONE);
            } else {
                holder.Linear_subsciption_count.setVisibility(View.VISIBLE);
                holder.Tv_subscription_count.setText(model.getSub_order_info().getActive_subscription_count());
            }
        }

        // The one-time-order badge follows the same rule: hidden for "0", shown with the number
        // otherwise, and unchanged when the count is null.
        if (model.getSub_order_info().getOrders_count() != null) {
            if (model.getSub_order_info().getOrders_count().equalsIgnoreCase("0")) {
                holder.Linear_Orders_count.setVisibility(View.GONE);
            } else {
                holder.Linear_Orders_count.setVisibility(View.VISIBLE);
                holder.Tv_onetime_order_count.setText(model.getSub_order_info().getOrders_count());
            }
        }

        // An address_status of "1" means enabled: the switch is on with the Enabled text, the row
        // is white and the default controls are visible. Any other value shows a grey row, the
        // Disabled text and hidden default controls, which are INVISIBLE rather than GONE so the
        // row layout keeps its size.
        if (model.getAddress_status().equalsIgnoreCase("1")){
            holder.switch_address.setChecked(true);
            holder.switch_address.setText(activity.getResources().getString(R.string.txt_Enabled));
            holder.llItem.setBackgroundColor(activity.getResources().getColor(R.color.white));
            holder.tv_default.setVisibility(View.VISIBLE);
            holder.Switch_Default_address.setVisibility(View.VISIBLE);
        }else {
            holder.switch_address.setChecked(false);
            holder.switch_address.setText(activity.getResources().getString(R.string.txt_Disabled));
            holder.tv_default.setVisibility(View.INVISIBLE);
            holder.Switch_Default_address.setVisibility(View.INVISIBLE);
            holder.llItem.setBackgroundColor(activity.getResources().getColor(R.color.color_grey));
        }
    }

    /**
     * Information-only alert with a single OK button whose listener does nothing. It is used when
     * an address cannot be deleted because orders or subscriptions still use it.
     */
    private void Dialog2(String message) {
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {

        };

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message).setPositiveButton(activity.getResources().getString(R.string.ok), dialogClickListener)
                .show();
    }

    /**
     * Yes/No confirmation for deletion. Only Yes reaches the host's DeleteAddress with the
     * position captured when the dialog was opened.
     */
    private void Dialog(final int adapterPosition, String message){
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    // Any exception thrown by the host's delete handler is caught and dropped, so
                    // the dialog click never crashes the screen.
                    try {
                        //Yes button clicked
                        mOnItemClickListener.DeleteAddress(adapterPosition);
                    } catch (Exception e) {

                    }
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    //No button clicked
                    break;
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(message).setPositiveButton(activity.getResources().getString(R.string.txt_yes), dialogClickListener)
                .setNegativeButton(activity.getResources().getString(R.string.txt_no), dialogClickListener).show();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row views once and attaches all row listeners. Each listener reads
     * getAdapterPosition() when it fires, so it always acts on the row currently shown by the
     * recycled holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final  ImageView ivIcon;
        CheckBox Iv_Tick_default;
        final RelativeLayout Relative_lay_perform;
        private final TextView offerName, Tv_delete_Address, Tv_default_address, txtAddressNickName, tv_default;
        TextView Tv_onetime_order_count, Tv_subscription_count;
        private final SwitchCompat Switch_Default_address, switch_address;
        private final LinearLayout llItem;
        LinearLayout Linear_subsciption_count, Linear_Orders_count, Linear_layout_counts;
        final TextView Tv_Update_Address;
        ImageView Iv_address_location;
        /**
         * Set by a real touch on the default switch, so the checked-change listener can tell a
         * user action apart from setChecked calls made during binding.
         */
        Boolean isTouched=false;

        @SuppressLint({"NonConstantResourceId", "ResourceAsColor"})
        public ViewHolder(View itemView) {
            super(itemView);
            offerName = itemView.findViewById(R.id.txt_name);
            llItem = itemView.findViewById(R.id.ll_item);
            Iv_address_location = itemView.findViewById(R.id.Iv_address_location);
            // When the apartment-integration flag is on, the map/location icon is hidden for every
            // row.
            if (Constants.TMC_Apartment_Integration){
                Iv_address_location.setVisibility(View.GONE);
            }else {
                Iv_address_location.setVisibility(View.VISIBLE);
            }

            Tv_subscription_count = itemView.findViewById(R.id.Tv_subscription_count);
            Tv_onetime_order_count = itemView.findViewById(R.id.Tv_onetime_order_count);
            Linear_subsciption_count = itemView.findViewById(R.id.Linear_subsciption_count);
            Linear_Orders_count = itemView.findViewById(R.id.Linear_Orders_count);
            Linear_layout_counts = itemView.findViewById(R.id.Linear_layout_counts);
            Tv_delete_Address = itemView.findViewById(R.id.Tv_delete_Address);
            Iv_Tick_default = itemView.findViewById(R.id.Iv_Tick_default);
            Tv_default_address = itemView.findViewById(R.id.Tv_default_address);
             Tv_Update_Address = itemView.findViewById(R.id.Tv_Update_Address);
            txtAddressNickName = itemView.findViewById(R.id.txt_nickname);
            Relative_lay_perform = itemView.findViewById(R.id.Relative_lay_perform);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            switch_address = itemView.findViewById(R.id.switch_address);
            Switch_Default_address = itemView.findViewById(R.id.Switch_Default_address);
            tv_default = itemView.findViewById(R.id.tv_default);


            // The radio icon starts hidden in every mode, so row selection normally goes through
            // the llItem click.
            ivIcon.setVisibility(View.GONE);
            // In Drawer mode the action area (update, delete, switches) and the count badges are
            // shown; in selection mode both are hidden. This works because intentscreen_value was
            // already set in the adapter constructor.
            if (intentscreen_value.equalsIgnoreCase("Drawer")){
                Relative_lay_perform.setVisibility(View.VISIBLE);
                Linear_layout_counts.setVisibility(View.VISIBLE);
            }else {
                Relative_lay_perform.setVisibility(View.GONE);
                Linear_layout_counts.setVisibility(View.GONE);
            }


            // Returns false so the touch still reaches the switch and toggles it normally; this
            // listener only records that the change came from the user.
            Switch_Default_address.setOnTouchListener((v, event) -> {
                isTouched=true;
                return false;
            });

            // Runs for both user and programmatic checked changes. Only a change that came from a
            // touch on a row with a usable area id makes the address the default.
            Switch_Default_address.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // An address with a null or zero area id cannot become the default; the else
                    // branch turns the switch back off and shows a red alert.
                    if (mList.get(getAdapterPosition()).getAreaId() != null && mList.get(getAdapterPosition()).getAreaId() != 0){
                        if (isTouched) {
                            isTouched = false;

                            // Turning the switch on selects this row as the default. Turning it
                            // off only restores the plain label style, so no request is sent to
                            // clear a default.
                            if (isChecked) {
                                Switch_Default_address.setChecked(true);
                                tv_default.setTypeface(Typeface.DEFAULT_BOLD);
                                tv_default.setTextColor(activity.getResources().getColor(R.color.black));
                                selectedPosition = getAdapterPosition();

                                // Keeps exactly one default in the list: for example, selecting
                                // row 2 of 4 gives isDefault values 0, 0, 1, 0.
                                for (int i=0; i<mList.size(); i++){
                                    if (i == selectedPosition){
                                        mList.get(i).setIsDefault(1);
                                    }else {
                                        mList.get(i).setIsDefault(0);
                                    }
                                }

                                // Sends a set-default request with status "0"; the "getdefault"
                                // marker adds type=set_default and routes the reply to the
                                // get_defaultaddress branch.
                                Call_Disable_address_API("0", mList.get(selectedPosition).getId(), "getdefault");
                                // Rebinding all rows redraws them from the changed isDefault
                                // values, which hides the enable switch and delete action on the
                                // new default row and shows them again on the old one.
                                notifyDataSetChanged();
                            } else {
                                tv_default.setTypeface(Typeface.DEFAULT);
                                tv_default.setTextColor(activity.getResources().getColor(R.color.dark_grey));
                                Switch_Default_address.setChecked(false);
                            }
                        }
                    }else {
                        // Clears the touch flag before the programmatic setChecked(false), so
                        // resetting the switch is not taken as a user action.
                        isTouched = false;
                        Switch_Default_address.setChecked(false);
                        Alerts.showCustomAlert(activity, activity.getResources().getString(R.string.txt_cant_be_default), activity.getResources().getColor(R.color.red));
                    }

            });

            // Same rule as the row tap: in selection mode an enabled address is reported to the
            // host, and a disabled one only shows an alert.
            ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (intentscreen_value.equalsIgnoreCase("Drawer")){
                        Log.e("DO Nothing", "Do Nothing");
                    }else {
                        if (switch_address.isChecked()){
                            mOnItemClickListener.onItemClick(getAdapterPosition());
                        }else {
                            Alerts.showCustomAlert(activity, activity.getResources().getString(R.string.txt_disabled_address), activity.getResources().getColor(R.color.red));
                        }
                    }
                }
            });

            // Tapping the row selects the address in selection mode, but only while its enable
            // switch is on; a disabled address gets a red alert instead, and in Drawer mode the
            // tap is only logged.
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (intentscreen_value.equalsIgnoreCase("Drawer")){
                        Log.e("DO Nothing", "Do Nothing");
                    }else {
                        if (switch_address.isChecked()) {
                            mOnItemClickListener.onItemClick(getAdapterPosition());
                        }else {
                            Alerts.showCustomAlert(activity, activity.getResources().getString(R.string.txt_disabled_address), activity.getResources().getColor(R.color.red));
                        }
                    }
                }
            });

            // Opens the map for this address, or first asks which location to show when a
            // last-delivered location exists.
            Iv_address_location.setOnClickListener(view -> {
                String last_order_location = mList.get(getAdapterPosition()).getLastDeliveredLat();
                // A null last-delivered latitude, or the literal string "0.0", counts as no
                // delivery yet, so the saved address coordinates go straight to
                // TrackOrderActivity.
                if (last_order_location == null || last_order_location.equals("0.0")) {
                    Intent intent = new Intent(activity, TrackOrderActivity.class);
                    intent.putExtra("from", "address");
                    intent.putExtra("lat", mList.get(getAdapterPosition()).getLat());
                    intent.putExtra("lng", mList.get(getAdapterPosition()).getLng());
                    activity.startActivity(intent);
                } else {
                    showPopup(mList.get(getAdapterPosition()));
                }
            });

            // Opens the edit screen with the row position and check_values=true; the address
            // itself is not passed, only its position.
            Tv_Update_Address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, Update_Address_Activity.class);
                    intent.putExtra("position", getAdapterPosition());
                    intent.putExtra("check_values", true);
                    activity.startActivity(intent);
                }
            });

            // Deletion only opens a confirmation when the address has no subscriptions and no
            // one-time orders; otherwise an info alert explains what still uses it.
            Tv_delete_Address.setOnClickListener(view -> {
                if (Constants.TMC_new_order_flow_functionality){
                    // With the new order flow, the address id stored in the "Store_address_id"
                    // preferences (0 when missing) marks the address tied to the current cart, and
                    // that address cannot be deleted.
                    int Store_address_id = activity.getSharedPreferences("Store_address_id", 0).getInt("address_id", 0);
                    if (Store_address_id == mList.get(getAdapterPosition()).getId()){
                        String message = activity.getString(R.string.already_added_item_in_cart_delete);
                        Alerts.showCustomAlert(activity, message, activity.getResources().getColor(R.color.red));
                    }else {
                        // Both counts must be exactly "0" before the Yes/No delete dialog is
                        // offered.
                        if (mList.get(getAdapterPosition()).getSub_order_info().getSubscription_count().equalsIgnoreCase("0") && mList.get(getAdapterPosition()).getSub_order_info().getOrders_count().equalsIgnoreCase("0")) {
                            String message = activity.getResources().getString(R.string.txt_delete_address);
                            Dialog(getAdapterPosition(), message);
                        }else {
                            String message ;
                            // Builds the refusal message from whichever counts are non-zero; for
                            // example, a subscription count of "0" and an orders count of "3"
                            // gives txt_delete_address1 + " 3 " + txt_message_sub2 + " " +
                            // txt_delete_address2 + ".".
                            if (mList.get(getAdapterPosition()).getSub_order_info().getSubscription_count().equalsIgnoreCase("0") && !mList.get(getAdapterPosition()).getSub_order_info().getOrders_count().equalsIgnoreCase("0")){
                                message = activity.getResources().getString(R.string.txt_delete_address1) + " "+
                                        mList.get(getAdapterPosition()).getSub_order_info().getOrders_count() + " " +  activity.getResources().getString(R.string.txt_message_sub2)
                                        + " " + activity.getResources().getString(R.string.txt_delete_address2) + ".";

                            }else if (!mList.get(getAdapterPosition()).getSub_order_info().getSubscription_count().equalsIgnoreCase("0") && mList.get(getAdapterPosition()).getSub_order_info().getOrders_count().equalsIgnoreCase("0")){
                                message = activity.getResources().getString(R.string.txt_delete_address1) + " "+
                                        mList.get(getAdapterPosition()).getSub_order_info().getSubscription_count() + " " + activity.getResources().getString(R.string.txt_message_sub32)
                                        + " " + activity.getResources().getString(R.string.txt_delete_address2) + ".";
                            }else {
                                message = activity.getResources().getString(R.string.txt_delete_address1) + " "+
                                        mList.get(getAdapterPosition()).getSub_order_info().getSubscription_count() + " " + activity.getResources().getString(R.string.txt_message_sub32)
                                        + " " + activity.getResources().getString(R.string.txt_message_sub4) + " "
                                        + mList.get(getAdapterPosition()).getSub_order_info().getOrders_count() + " " + activity.getResources().getString(R.string.txt_message_sub2) + " "
                                        + activity.getResources().getString(R.string.txt_delete_address2) + ".";
                            }

                            // The refusal is shown with an OK-only dialog, so nothing is deleted
                            // on this path.
                            Dialog2(message);
                        }
                    }

                }else {
                    // Without the new order flow the cart-address check is skipped, and the same
                    // count-based confirm-or-refuse logic runs directly.
                    if (mList.get(getAdapterPosition()).getSub_order_info().getSubscription_count().equalsIgnoreCase("0") && mList.get(getAdapterPosition()).getSub_order_info().getOrders_count().equalsIgnoreCase("0")) {
                        String message = activity.getResources().getString(R.string.txt_delete_address);
                        Dialog(getAdapterPosition(), message);
                    }else {
                        String message ;
                        if (mList.get(getAdapterPosition()).getSub_order_info().getSubscription_count().equalsIgnoreCase("0") && !mList.get(getAdapterPosition()).getSub_order_info().getOrders_count().equalsIgnoreCase("0")){
                            message = activity.getResources().getString(R.string.txt_delete_address1) + " "+
                                    mList.get(getAdapterPosition()).getSub_order_info().getOrders_count() + " " +  activity.getResources().getString(R.string.txt_message_sub2)
                                    + " " + activity.getResources().getString(R.string.txt_delete_address2) + ".";

                        }else if (!mList.get(getAdapterPosition()).getSub_order_info().getSubscription_count().equalsIgnoreCase("0") && mList.get(getAdapterPosition()).getSub_order_info().getOrders_count().equalsIgnoreCase("0")){
                            message = activity.getResources().getString(R.string.txt_delete_address1) + " "+
                                    mList.get(getAdapterPosition()).getSub_order_info().getSubscription_count() + " " + activity.getResources().getString(R.string.txt_message_sub32)
                                    + " " + activity.getResources().getString(R.string.txt_delete_address2) + ".";
                        }else {
                            message = activity.getResources().getString(R.string.txt_delete_address1) + " "+
                                    mList.get(getAdapterPosition()).getSub_order_info().getSubscription_count() + " " + activity.getResources().getString(R.string.txt_message_sub32)
                                    + " " + activity.getResources().getString(R.string.txt_message_sub4) + " "
                                    + mList.get(getAdapterPosition()).getSub_order_info().getOrders_count() + " " + activity.getResources().getString(R.string.txt_message_sub2) + " "
                                    + activity.getResources().getString(R.string.txt_delete_address2) + ".";
                        }

                        Dialog2(message);
                    }
                }

            });

            // A click handler is used instead of a checked-change listener, so only user taps act
            // here. The switch has already toggled by the time it runs, and it is set back at once
            // until the action is confirmed.
            switch_address.setOnClickListener(v -> {
                SwitchCompat compoundButton = (SwitchCompat) v;
                // Records the state the user asked for before the switch is put back to its
                // earlier state.
                final Boolean isChecked = compoundButton.isChecked();
                // Puts the switch back to its state before the tap, so a cancelled dialog leaves
                // it unchanged.
                if (compoundButton.isChecked()){
                    onoff_status = "0";
                    compoundButton.setChecked(false);
                }else {
                    onoff_status = "1";
                    compoundButton.setChecked(true);
                }

                // Enabling needs no confirmation: the switch, text and background change at once
                // and the request is sent with status "1".
                if (isChecked) {
                    compoundButton.setChecked(true);
                    compoundButton.setText(activity.getResources().getString(R.string.txt_Enabled));
                    onoff_status = "1";
                    llItem.setBackgroundColor(activity.getResources().getColor(R.color.white));
                    // The request goes out before the model status is updated, but the reply
                    // arrives later, so the success rebind in setApiPostResponse sees status "1"
                    // and shows the default controls again.
                    Call_Disable_address_API(onoff_status, mList.get(getAdapterPosition()).getId(), "");
                    mList.get(getAdapterPosition()).setAddress_status(onoff_status);
                } else {
                    // Disabling asks for confirmation, with a message that mentions any active
                    // subscriptions and one-time orders still using this address.
                    String message = "";
                    // A null active-subscription count is treated as "0" when the message is
                    // chosen.
                    String active_count = mList.get(getAdapterPosition()).getSub_order_info().getActive_subscription_count() == null ? "0" : mList.get(getAdapterPosition()).getSub_order_info().getActive_subscription_count();

                    // Picks one of four messages from the zero/non-zero pair; for example, active
                    // "2" and orders "0" gives txt_message_sub1 + " 2 " + txt_message_sub3 + ".".
                    if (active_count.equalsIgnoreCase("0") && mList.get(getAdapterPosition()).getSub_order_info().getOrders_count().equalsIgnoreCase("0")){
                        message = activity.getResources().getString(R.string.txt_disable_address);
                    }else if (active_count.equalsIgnoreCase("0") && !mList.get(getAdapterPosition()).getSub_order_info().getOrders_count().equalsIgnoreCase("0")){
                        message = activity.getResources().getString(R.string.txt_message_sub1) + " "+
                                mList.get(getAdapterPosition()).getSub_order_info().getOrders_count() + " " +  activity.getResources().getString(R.string.txt_message_sub2) + ".";
                    }else if (!active_count.equalsIgnoreCase("0") && mList.get(getAdapterPosition()).getSub_order_info().getOrders_count().equalsIgnoreCase("0")){
                        message = activity.getResources().getString(R.string.txt_message_sub1) + " "+
                                mList.get(getAdapterPosition()).getSub_order_info().getActive_subscription_count() + " " + activity.getResources().getString(R.string.txt_message_sub3) + ".";
                    }else {
                        message = activity.getResources().getString(R.string.txt_message_sub1) + " "+
                                mList.get(getAdapterPosition()).getSub_order_info().getActive_subscription_count() + " " + activity.getResources().getString(R.string.txt_message_sub3)
                                + " " + activity.getResources().getString(R.string.txt_message_sub4) + " "
                                + mList.get(getAdapterPosition()).getSub_order_info().getOrders_count()
                                + " " + activity.getResources().getString(R.string.txt_message_sub2) + ".";
                    }

                    if (!compoundButton.isChecked()){
                        message = activity.getResources().getString(R.string.txt_enable_address);
                    }

                    // On No the dialog closes with no action, and the switch stays on because it
                    // was already set back.
                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                    alert.setMessage(message);
                    // On Yes the disabled look is applied and the default controls are hidden; the
                    // isChecked branch inside repeats the enabled styling for completeness.
                    alert.setPositiveButton(activity.getResources().getString(R.string.txt_yes), (dialog,which) -> {
                        if (isChecked) {
                            compoundButton.setChecked(true);
                            compoundButton.setText(activity.getResources().getString(R.string.txt_Enabled));
                            onoff_status = "1";
                            llItem.setBackgroundColor(activity.getResources().getColor(R.color.white));

                            tv_default.setVisibility(View.VISIBLE);
                            Switch_Default_address.setVisibility(View.VISIBLE);
                        } else {
                            onoff_status = "0";
                            compoundButton.setText(activity.getResources().getString(R.string.txt_Disabled));
                            compoundButton.setChecked(false);

                            tv_default.setVisibility(View.INVISIBLE);
                            Switch_Default_address.setVisibility(View.INVISIBLE);
                            llItem.setBackgroundColor(activity.getResources().getColor(R.color.color_grey));
                        }

                        // The model is updated before the request is sent, so a later rebind shows
                        // the new status even if the reply has not arrived yet.
                        mList.get(getAdapterPosition()).setAddress_status(onoff_status);
                        Call_Disable_address_API(onoff_status, mList.get(getAdapterPosition()).getId(), "");
                    });
                    // A null listener on No just dismisses the dialog, so nothing is sent and the
                    // model keeps its old status.
                    alert.setNegativeButton(activity.getResources().getString(R.string.txt_no),null);
                    alert.show();
                }
            });
        }
    }

    /**
     * Checked-change listener for a checkbox at a fixed position that applies the same
     * single-default rule as the default switch and sends the same set-default request.
     */
    class CheckListener implements CompoundButton.OnCheckedChangeListener {
        private final CheckBox checkbox;
        int position;

        public CheckListener(CheckBox checkbox, int position) {
            this.checkbox = checkbox;
            this.position = position;
        } @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Checking makes this position the only default, sends the request and rebinds every
            // row; unchecking only clears the checkbox.
            if (isChecked){
                checkbox.setChecked(true);
                selectedPosition = position;

                for (int i=0; i<mList.size(); i++){
                    if (i == selectedPosition){
                        mList.get(i).setIsDefault(1);
                    }else {
                        mList.get(i).setIsDefault(0);
                    }
                }

                Call_Disable_address_API("0", mList.get(selectedPosition).getId(), "getdefault");
                notifyDataSetChanged();
            }else {
                checkbox.setChecked(false);
            }
            buttonView.setChecked(isChecked);
        }
    }

    /**
     * Adapter position of the address most recently made the default by the switch or by
     * CheckListener.
     */
    public int selectedPosition;
    @SuppressLint("LongLogTag")
    @Override
    public <T> T setApiPostResponse(Response<T> mResponse, String apiIdentify) {
        // Reply to an enable or disable request.
        if (apiIdentify.equalsIgnoreCase("get_disableEnable_address")){
            Address_Enable_Disable_Model mResponseModel = (Address_Enable_Disable_Model) mResponse.body();
            // Closes the progress dialog opened in Call_Disable_address_API before any alert is
            // shown.
            AsyncProgressDialog.dismiss();

            if (mResponseModel != null && mResponseModel.getSuccessCode() == 1) {
                Alerts.showCustomAlert(activity, mResponseModel.getMessageText(), activity.getResources().getColor(R.color.colorPrimary));
                // On success every row is rebound so its look matches the address_status already
                // stored in the model; on failure the server message is shown and no rows are
                // rebound.
                notifyDataSetChanged();

            } else if (mResponseModel != null){
                Alerts.showCustomAlert(activity, mResponseModel.getMessageText(), activity.getResources().getColor(R.color.colorPrimary));
            }

        }else if (apiIdentify.equalsIgnoreCase("get_defaultaddress")){
            // Reply to a set-default request. The list was already updated locally, so success
            // shows nothing and only a failure message is displayed.
            Address_Enable_Disable_Model mResponseModel = (Address_Enable_Disable_Model) mResponse.body();
            AsyncProgressDialog.dismiss();

            if (mResponseModel != null && mResponseModel.getSuccessCode() == 1) {
            } else if (mResponseModel != null){
                Alerts.showCustomAlert(activity, mResponseModel.getMessageText(), activity.getResources().getColor(R.color.colorPrimary));
            }

        }
        // No typed result is needed by the caller of this listener.
        return null;
    }

    /**
     * Sends one enable, disable or set-default request to the same get_disableEnable_address
     * endpoint. It needs a customer list saved in preferences and a network connection; without a
     * connection nothing is sent and no progress dialog is shown.
     */
    private void Call_Disable_address_API(String onoff_status, Integer id, String getdefault){
        // Registers again as the reply listener, so the reply comes to this adapter even if
        // another screen registered after it was created.
        Session.setRetrofit(this);

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerInfoResponse>>() {
        }.getType();
        // The customer list is stored as a JSON string under "CustomInfoList"; an empty string
        // there leads to the session-expired alert below.
        String json = mSession.getPrefrences("CustomInfoList", "").toString();
        // The instanceof test always holds for a non-null Gson, so the instrumented fromJson
        // wrapper does the parsing into List<CustomerInfoResponse>.
        customerList = gson instanceof Gson ?  GsonInstrumentation.fromJson(gson, json, type)  : gson.fromJson(json, type);

        // Only the first stored customer supplies user_id and token for the request body.
        if (customerList != null && customerList.get(0) != null) {
            JsonObject mJsonObject = new JsonObject();
            mJsonObject.addProperty("user_id", customerList.get(0).getId());
            mJsonObject.addProperty("token", customerList.get(0).getToken());
            // The vendor id is read from preferences with default 0 and sent as a string under the
            // Constants.VENDOR_ID key.
            mJsonObject.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID,0).toString());
            mJsonObject.addProperty("address_id", id);
            mJsonObject.addProperty("status", onoff_status);

            // The type=set_default field is what makes the same endpoint set a default address
            // rather than change its status.
            if (getdefault.equalsIgnoreCase("getdefault")){
                mJsonObject.addProperty("type", "set_default");
            }

            // The progress dialog is shown only when a request is actually sent, and
            // setApiPostResponse is where it is dismissed.
            if (Connectivity.isConnected(activity)) {
                AsyncProgressDialog.show(activity);
                // The reply identifier tells setApiPostResponse which branch to run:
                // "get_defaultaddress" for set-default, "get_disableEnable_address" for enable and
                // disable.
                if (getdefault.equalsIgnoreCase("getdefault")){
                    RetrofitPostCallBack.callRetrofit(mApiService.get_disableEnable_address(mJsonObject), "get_defaultaddress", activity);
                }else {
                    RetrofitPostCallBack.callRetrofit(mApiService.get_disableEnable_address(mJsonObject), "get_disableEnable_address", activity);
                }
            }
        }else {
            // Shown when no customer could be read from preferences; no request is sent.
            Alerts.showCustomAlert(activity, activity.getResources().getString(R.string.txt_session_expired), activity.getResources().getColor(R.color.red));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showPopup(GetAddresses_Model data) {
        try {
            final Dialog alertDialog = new Dialog(activity);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Back presses and outside taps are both blocked, so the dialog closes only through a
            // successful submit or the close icon.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setContentView(R.layout.popup_select_location);

            RadioButton checkBoxCurrentLocation = alertDialog.findViewById(R.id.checkbox_current_loc);
            RadioButton checkBoxLastLocation = alertDialog.findViewById(R.id.checkbox_Last_loc);
            Button btnSubmit = alertDialog.findViewById(R.id.Btn_submit);

            // Submit requires one of the two radio buttons; with neither checked it shows a toast
            // and the dialog stays open.
            btnSubmit.setOnClickListener(view -> {
                if (checkBoxCurrentLocation.isChecked()) {
                    // The saved address coordinates are used only when both latitude and longitude
                    // are non-null; otherwise a toast appears and the dialog stays open.
                    if (data.getLat() != null && data.getLng() != null) {
                        Intent intent = new Intent(activity, TrackOrderActivity.class);
                        intent.putExtra("from", "address");
                        intent.putExtra("lat", data.getLat());
                        intent.putExtra("lng", data.getLng());
                        activity.startActivity(intent);
                        alertDialog.dismiss();
                    }else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.txt_no_lat), Toast.LENGTH_SHORT).show();
                    }
                } else if (checkBoxLastLocation.isChecked()) {
                    // The last delivered coordinates must both be non-null before the map is
                    // opened with them.
                    if (data.getLastDeliveredLat() != null && data.getLastDeliveredLng()!= null) {
                        Intent intent = new Intent(activity, TrackOrderActivity.class);
                        intent.putExtra("from", "address");
                        intent.putExtra("lat", data.getLastDeliveredLat());
                        intent.putExtra("lng", data.getLastDeliveredLng());
                        activity.startActivity(intent);
                        alertDialog.dismiss();
                    }else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.txt_no_lat), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.select_location), Toast.LENGTH_SHORT).show();
                }
            });

            ImageView ivClose = alertDialog.findViewById(R.id.Iv_cross_button);
            // The close icon only dismisses the dialog and opens nothing.
            ivClose.setOnClickListener(view -> alertDialog.dismiss());

            alertDialog.show();
        } catch (Exception e) {
            // Any failure while building or showing the popup is printed and swallowed, so the
            // location tap never crashes the list.
            e.printStackTrace();
        }
    }

}
