/*
 * Adapter for a shopping-basket list. Each row shows one cart product with its quantity, line
 * total, optional tax line, stock warnings, combo items and a delivery time slot. Rows are bound
 * from an in-memory list filled by addAll or add. Plus and minus buttons change the quantity in
 * place, pass the unit price to Session with an "add" or "minus" mode, and save the product
 * through DatabaseHelper. Delivery slots come from each product's slot list: binding may preselect
 * the first slot, and a radio-button dialog lets the user pick another, which is stored on the
 * product and saved. Deletion only asks for confirmation and hands the item to the
 * OnItemClickListener, while remove and clear recompute the basket total and report it to Session.
 */
package com.meltavel.user.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.activity.ShoppingBasketActivity_New_clone;
import com.meltavel.user.database.DatabaseHelper;
import com.meltavel.user.models.checkDeliveryTime.Datum;
import com.meltavel.user.models.comboproduct.ComboProduct_Item;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;
import com.meltavel.user.utils.ValidateClass;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Rows keep a reference to the list element, so quantity and schedule changes made in click
 * handlers change the same objects that getItem and remove later read.
 */
public class ShoppingBasketAdapter_New_clone extends RecyclerView.Adapter<ShoppingBasketAdapter_New_clone.MyViewHolder> {

    /**
     * Scratch quantity shared by every row; each plus or minus tap reloads it from that row's
     * quantity text before using it, so no value carries between rows.
     */
    private Double mManualQuantity;
    private Context mContext;
    /**
     * Backing list; indexes in it are the adapter positions used by remove, getItem and the delete
     * dialog.
     */
    private List<AllCategoryProductsList> allCategoryProductsLists;
    /**
     * Receives the product and position confirmed in the delete dialog, and row taps wired through
     * bind.
     */
    private final OnItemClickListener listener;
    /**
     * Saves a product after a quantity or delivery-schedule change.
     */
    private final DatabaseHelper mDatabaseHelper;
    /**
     * Sum of quantity times unit price over the list, rebuilt from zero by remove before it is
     * passed to Session.
     */
    private double mTotalSum = 0.0;
    private String str_total_price;
    /**
     * Id of the schedule last preselected during binding or picked in the slot dialog, whichever
     * row it came from.
     */
    private int selectedScheduleId = 0;

    /**
     * Starts with an empty list; rows appear only after add or addAll.
     */
    public ShoppingBasketAdapter_New_clone(Context context, OnItemClickListener listener) {
        this.mContext = context;
        this.listener = listener;
        allCategoryProductsLists = new ArrayList<>();
        mDatabaseHelper = new DatabaseHelper(context);
    }

    /**
     * Removes from the front one element at a time through remove, so each step recomputes the
     * total and calls Session with "remove", and the last call reports 0.0. An empty list returns
     * at once without touching Session.
     */
    public void clear() {
        while (getItemCount() > 0) {
            AllCategoryProductsList item = getItem(0);
            remove(item, 0);
        }
    }

    /**
     * The row is chosen by position alone; negative positions are ignored, and a position at or
     * beyond the size makes ArrayList throw IndexOutOfBoundsException.
     */
    public void remove(AllCategoryProductsList categoryProductsList, int position) {
        if (position > -1) {
            allCategoryProductsLists.remove(position);
            // mTotalSum is reset here, so it holds the sum of the remaining line totals.
            mTotalSum = 0.0;
            // Example: if lines of 2 × 3.0 and 1 × 4.5 remain, the loop yields 6.0 + 4.5 = 10.5.
            for (int i = 0; i < allCategoryProductsLists.size(); i++) {
                double price = allCategoryProductsLists.get(i).getProductChildPrice();
                double qty = allCategoryProductsLists.get(i).getQuantity();
                mTotalSum += qty * price;
            }
            // Session receives the new total, not the removed amount, together with the "remove"
            // mode.
            Session.getCart_Values_refresh(mTotalSum, "remove");
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, allCategoryProductsLists.size());
            // The full refresh rebinds every row, so the click handlers of later rows capture
            // their shifted positions.
            notifyDataSetChanged();
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public AllCategoryProductsList getItem(int pos) {
        return allCategoryProductsLists.get(pos);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_basket_new_clone, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        mTotalSum=0.0;
        // Every view is set on each bind because recycled holders keep the visibility and text
        // left by a previous product.
        final AllCategoryProductsList product = allCategoryProductsLists.get(position);
        holder.txtProductQty.setText(Utils.getQuantity(product.getQuantity()));
        //check for out of stock and hide view and show if out of stock..
        if (product.getQuantity() > product.getInStock()) {
            // Warnings appear only when the quantity exceeds stock: with nothing in stock the
            // out-of-stock label shows, otherwise the remaining count. Example: quantity 3 with 2
            // in stock shows the stock message followed by ": 2"; quantity 3 with 0 in stock shows
            // the out-of-stock label.
            if (product.getInStock() <= 0) {
                holder.Tv_left_quantity.setVisibility(View.GONE);
                holder.txt_out_stock.setVisibility(View.VISIBLE);

            } else {
                holder.txt_out_stock.setVisibility(View.GONE);
                holder.Tv_left_quantity.setVisibility(View.VISIBLE);
                holder.Tv_left_quantity.setText(mContext.getResources().getString(R.string.txt_stock_message) + " : " + product.getInStock());
            }
        } else {
            holder.Tv_left_quantity.setVisibility(View.GONE);
            holder.txt_out_stock.setVisibility(View.GONE);
        }

        // The tax row appears only when taxes are enabled in Constants and is_taxable equals 1;
        // tax is computed on the whole line total and shown as the formatted tax followed by the
        // rate in brackets, such as "<tax> (5%)".
        if (Constants.TMC_Taxes) {

            if (product.getIs_taxable() == 1) {

                holder.Linear_Tax_layout.setVisibility(View.VISIBLE);
                /*quantities*/
                double quantities = (product.getQuantity() * product.getProductChildPrice());

                /*item_original_price*/
                double oroginal_price = product.getProductChildPrice();

                /*Tax_calculation*/
                double Tax_value = Utils.get_TAx_calculation(quantities, product.getTax_rate());


                holder.txt_tax_value.setText(Utils.getPriceFormatter(Tax_value) + " (" + Utils.getQuantity(product.getTax_rate()) + "%)");

            } else {
                holder.Linear_Tax_layout.setVisibility(View.GONE);
            }

        } else {
            holder.Linear_Tax_layout.setVisibility(View.GONE);
        }

        //check for child products..
        if (product.getChildProductId() > 0) {

            // A positive child product id adds the category name in small grey text after the
            // product name through Html.fromHtml; both branches show the package quantity and
            // unit.
            holder.txtProductName.setText(Html.fromHtml(product.getName() + "<font color='#848484'><small>(" + product.getCategoryName() + ")</small></font>"));
            holder.txtQty.setText(mContext.getResources().getString(R.string.txt_qty) + ": " + Utils.getQuantity(product.getPackageQuantity()) + " " + product.getChildProductUnitName());


        } else {

            holder.txtProductName.setText(product.getName());
            holder.txtQty.setText(mContext.getResources().getString(R.string.txt_qty) + ": " + Utils.getQuantity(product.getPackageQuantity()) + " " + product.getChildProductUnitName());

        }


        // The combo label, which opens Dialog_popup when tapped, shows only for a non-empty combo
        // item list.
        if (product.getComboProductItemList() != null && product.getComboProductItemList().size() > 0) {

            holder.Tv_added_combo_items.setVisibility(View.VISIBLE);

        } else {

            holder.Tv_added_combo_items.setVisibility(View.GONE);
        }

        // Line total is unit price times quantity, for example 2.5 × 4 = 10.0; it is shown and
        // kept in the holder as the starting value for the minus button.
        double price = product.getProductChildPrice();
        double qty = product.getQuantity();
        price *= qty;

        holder.txtProductPricePerUnit.setText(Utils.getPriceFormatter(price));
        holder.mTotalAmount = price;

        // An image loads only for a non-empty URL; otherwise the image view is not changed.
        if (product.getImage() != null && !product.getImage().isEmpty()) {
            Utils.loadImageByGlideCategory(mContext, holder.ivProductImage, product.getImage());
        }
        // Slot setup runs on every bind and may write the product back to the database.
        Compare_TODAY_DATE(product, position, holder);

        // The slot dialog opens only while the quantity is within stock; taps on over-stock rows
        // do nothing.
        holder.ll_time_slots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (product.getQuantity() > product.getInStock()) {
                } else {
                    openDialog_TimeSlots(position, product, holder);
                }
            }
        });

        // The position captured at bind time is what the delete dialog uses to look up the item.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeleteDialog(position);
            }
        });

        // Plus adds one unit only if stock covers the new quantity. Example: with stock 5 and a
        // shown quantity of 4, 5 ≥ 5 holds and it becomes 5; at 5 the test 5 ≥ 6 fails and the
        // out-of-stock alert shows.
        holder.ivPlusQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current quantity comes from the displayed text, not the product field, so
                // that text must stay numeric.
                mManualQuantity = Double.valueOf(holder.txtProductQty.getText().toString());
                if (product.getInStock() >= mManualQuantity + 1) {
                    mManualQuantity++;
                    int qty = (int) Math.round(mManualQuantity);
                    holder.txtProductQty.setText(String.valueOf(qty));

                    // The new line total comes from the unit price and new quantity; it is
                    // displayed, used for the tax row and stored in the holder.
                    double newPrice = ValidateClass.incrementPrice(product.getProductChildPrice(),mManualQuantity);
                    holder.txtProductPricePerUnit.setText(Utils.getPriceFormatter(newPrice));
                    
                   
                   /* here if taxes available */
                   if (Constants.TMC_Taxes) {

                        // Tax text is recomputed from the new line total in the same format used
                        // during binding.
                        if (product.getIs_taxable() == 1) {


                            /*Tax_calculation*/
                            double Tax_value = Utils.get_TAx_calculation(newPrice, product.getTax_rate());

                            /*After_TAX AMOUNT*/
                            double After_TAX_AMOUNT = (newPrice - Tax_value);
                            After_TAX_AMOUNT = Utils.round(After_TAX_AMOUNT, 2);

                            holder.txt_tax_value.setText(Utils.getPriceFormatter(Tax_value) + " (" + Utils.getQuantity(product.getTax_rate()) + "%)");

                        }

                    }
                    
                    // Session is given one unit price with the "add" mode, matching the
                    // single-unit step, before the new quantity is saved.
                    Session.getCart_Values_refresh(product.getProductChildPrice(), "add");
                    // The quantity is written to the product and then saved, so a later rebind
                    // shows the new value.
                    product.setQuantity(mManualQuantity);
                    mDatabaseHelper.updateProduct(product);
                    // Stock labels are refreshed with the same rules as in binding, but the
                    // remaining-count text is not rewritten.
                    if (product.getQuantity() > product.getInStock()) {
                        if (product.getInStock() <= 0) {
                            holder.Tv_left_quantity.setVisibility(View.GONE);
                            holder.txt_out_stock.setVisibility(View.VISIBLE);

                        } else {
                            holder.txt_out_stock.setVisibility(View.GONE);
                            holder.Tv_left_quantity.setVisibility(View.VISIBLE);

                        }

                    } else {
                        holder.Tv_left_quantity.setVisibility(View.GONE);
                        holder.txt_out_stock.setVisibility(View.GONE);
                    }
                    holder.mTotalAmount = newPrice;
                } else {
                    // Casting the context to Activity requires the adapter to be built with an
                    // Activity context.
                    Alerts.showCustomAlert((Activity) mContext, mContext.getResources().getString(R.string.txt_out), mContext.getResources().getColor(R.color.red));
                }
            }
        });

        // Minus acts only while the shown quantity is above 1, so a row never goes below one unit
        // here; removing the row goes through the delete button.
        holder.ivMinusQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mManualQuantity = Double.parseDouble( holder.txtProductQty.getText().toString());

                if (mManualQuantity > 1) {
                    if (product.getInStock() >= mManualQuantity - 1 || product.getInStock() < mManualQuantity) {
                        mManualQuantity -= 1;
                        int qty = (int) Math.round(mManualQuantity);
                        holder.txtProductQty.setText(String.valueOf(qty));

                        // This total is derived from the unit price and the holder's previous
                        // total rather than from the quantity, so holder.mTotalAmount must hold
                        // the current line total before each tap.
                        double newPrice = ValidateClass.decrementPrice(product.getProductChildPrice(),holder.mTotalAmount);
                        holder.txtProductPricePerUnit.setText(Utils.getPriceFormatter(newPrice));
                        
                        if (Constants.TMC_Taxes) {
                            if (product.getIs_taxable() == 1) {

                                /*Tax_calculation*/
                                double Tax_value = Utils.get_TAx_calculation(newPrice, product.getTax_rate());

                                /*After_TAX AMOUNT*/
                                double After_TAX_AMOUNT = (newPrice - Tax_value);
                                After_TAX_AMOUNT = Utils.round(After_TAX_AMOUNT, 2);

                                holder.txt_tax_value.setText(Utils.getPriceFormatter(Tax_value) + " (" + Utils.getQuantity(product.getTax_rate()) + "%)");

                            }
                        }
                        // Session is given one unit price with the "minus" mode.
                        Session.getCart_Values_refresh(product.getProductChildPrice(), "minus");
                        product.setQuantity(mManualQuantity);
                        mDatabaseHelper.updateProduct(product);
                        if (product.getQuantity() > product.getInStock()) {
                            if (product.getInStock() <= 0) {
                                holder.Tv_left_quantity.setVisibility(View.GONE);
                                holder.txt_out_stock.setVisibility(View.VISIBLE);

                            } else {
                                holder.txt_out_stock.setVisibility(View.GONE);
                                holder.Tv_left_quantity.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.Tv_left_quantity.setVisibility(View.GONE);
                            holder.txt_out_stock.setVisibility(View.GONE);
                        }
                        // Storing the new total in the holder chains successive minus taps.
                        holder.mTotalAmount = newPrice;
                    } else {
                        Alerts.showCustomAlert((Activity) mContext, mContext.getResources().getString(R.string.txt_out), mContext.getResources().getColor(R.color.red));
                    }
                }
            }
        });


        // The divider is hidden only under the last row; the cash-delivery block and charges text
        // are hidden on every row, though the charges text is still set from the activity's static
        // delivery message.
        if (position == getItemCount() - 1) {
            holder.divider.setVisibility(View.GONE);
            holder.llCashDelivery.setVisibility(View.GONE);
            holder.textcharges.setVisibility(View.GONE);
            holder.textcharges.setText(ShoppingBasketActivity_New_clone.deliveryMsg);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            holder.llCashDelivery.setVisibility(View.GONE);
            holder.textcharges.setVisibility(View.GONE);
            holder.textcharges.setText(ShoppingBasketActivity_New_clone.deliveryMsg);
        }

    }

    /**
     * Sets up the row's delivery-slot area from the product's slots and flags in Constants. Null
     * slots give a toast; an empty list shows an error whose wording depends on
     * Constants.from_next_order_select and clears the slot text. A non-empty list in
     * multi-schedule mode preselects the first slot, stores its id on the product and in
     * selectedScheduleId, and saves the product; in single-schedule mode the slot text is cleared
     * to the hint. Any exception is printed and the row keeps whatever was set before it.
     */
    private void Compare_TODAY_DATE(final AllCategoryProductsList product, final int position, final MyViewHolder holder) {
        try {



            if (Constants.from_Date_select) {
                holder.ll_time_slots.setVisibility(View.VISIBLE);
            } else {
                holder.ll_time_slots.setVisibility(View.GONE);
            }
            if (product.getSlots() != null) {
                List<Datum> sortedList = new ArrayList<>();
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                sortedList.addAll(product.getSlots());
          
                // get Time slots Now..
                if (sortedList.size() == 0) {

                    holder.Tv_error_message.setVisibility(View.VISIBLE);

                    if (Constants.from_next_order_select) {

                        holder.Tv_error_message.setText(mContext.getResources().getString(R.string.product_not_available_in_schedule));

                    } else {

                        holder.Tv_error_message.setText(mContext.getResources().getString(R.string.no_delivery_schedules));
                    }
                    holder.Tv_txt_selected_time_slot.setText("");
                    holder.Tv_txt_selected_time_slot.setHint(mContext.getResources().getString(R.string.txt_select_delivery_time));

                } else {

                    if (!Constants.SINGLE_SCHEDULE) {

                        if (sortedList.get(0) != null) {

                            /*The first available schedule is preselected*/
                            String StartTime = sortedList.get(0).getStartTime();

                            String EndTime = sortedList.get(0).getEndTime();

                            String schedule = "";
                            // The time range uses the 24-hour formatter in Utils when
                            // Constants.Hr_24_Format is set, otherwise the raw strings joined, so
                            // start "8am" and end "9am" give "8am to 9am"; the label then reads
                            // "Name ( schedule )".
                            if (Constants.Hr_24_Format) {
                                schedule = Utils.return_24_Hr_Format_AMPM_time(StartTime, EndTime);
                            } else {
                                schedule = sortedList.get(0).getStartTime() + " to " + sortedList.get(0).getEndTime();
                            }

                            holder.Tv_txt_selected_time_slot.setText(sortedList.get(0).getName() + " ( " + schedule + " )");
                            product.setSelected_delivery_schedule(sortedList.get(0).getId());
                            selectedScheduleId=sortedList.get(0).getId();
                            // Because this runs on every bind, each rebind in this mode sets the
                            // product's schedule back to the first slot and saves it again.
                            mDatabaseHelper.updateProduct(product);

                        } else {

                            holder.Tv_txt_selected_time_slot.setText("");
                            holder.Tv_txt_selected_time_slot.setHint(mContext.getResources().getString(R.string.txt_select_delivery_time));
                        }

                        holder.Tv_error_message.setVisibility(View.GONE);
                        holder.Tv_error_message.setText("");
                    } else {

                        holder.Tv_error_message.setVisibility(View.GONE);
                        holder.Tv_error_message.setText("");
                        holder.Tv_txt_selected_time_slot.setText("");
                        holder.Tv_txt_selected_time_slot.setHint(mContext.getResources().getString(R.string.txt_select_delivery_time));


                    }
                }
            } else {

                Toast.makeText(mContext, mContext.getString(R.string.no_delivery_schedules), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignored) {

            ignored.printStackTrace();
        }
    }

    /**
     * Copies the product's slots into a new list and hands it to showTimingDialog; a null list
     * shows a toast instead, and any exception is printed.
     */
    private void openDialog_TimeSlots(final int position, final AllCategoryProductsList product, final MyViewHolder holder) {
        try {
            // Logs the slot count, 0 when the list is null, and the row position.
            Log.e("GET_SCHEDULES", (product.getSlots() != null ? product.getSlots().size() : 0) + "POSITION>>>" + position);
            if (product.getSlots() != null) {
                List<Datum> sortedList = new ArrayList<>();
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                sortedList.addAll(product.getSlots());
                showTimingDialog(position, sortedList, holder, product);
            } else {

                Toast.makeText(mContext, mContext.getString(R.string.no_delivery_schedules), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignored) {

            ignored.printStackTrace();
        }
    }

    /**
     * Shows the slot-picker dialog. With slots, one radio button per slot is added, and its view
     * id is its index in newList; that id is how a checked button maps back to a schedule.
     * Choosing one updates the row text, stores the schedule id on the product, saves it and
     * closes the dialog after 200 ms. With no slots, the same layout shows its no-schedule message
     * and the row's slot text is cleared. Constants.no_schedule_available records which case ran.
     */
    private void showTimingDialog(final int position, final List<Datum> newList, final MyViewHolder holder, final AllCategoryProductsList allCategoryProductsList) {

        if (newList.size() > 0) {
            Constants.no_schedule_available = false;
            final Dialog dialog;

            dialog = new Dialog(mContext);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_select_timing);
            ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);
            RadioGroup radioGroup = dialog.findViewById(R.id.radio_group);
            TextView tv_selectedDate = dialog.findViewById(R.id.tv_selectedDate);
            TextView tv = dialog.findViewById(R.id.Tv_no_schedule_in_dialog);


            tv_selectedDate.setText(mContext.getString(R.string.txt_select_delivery_time));

            tv.setVisibility(View.GONE);
            RadioButton[] rb = new RadioButton[newList.size()];


            // generating a list of buttons based on size of allocated slots for your better understanding to display in the following format   ex-8am-9am, dynamically added
            for (int i = 0; i < newList.size(); i++) {
                // Each button is inflated without a parent, so layout params are set explicitly
                // before it is added to the group.
                RadioButton radioButton = (RadioButton) ((LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_custom_radiobutton, null);
                String StartTime = newList.get(i).getStartTime();

                String EndTime = newList.get(i).getEndTime();

                Log.e("FIRST_LAST", "TIME " + StartTime + " LAST >>" + EndTime);

                String schedule = "";
                if (Constants.Hr_24_Format) {
                    schedule = Utils.return_24_Hr_Format_AMPM_time(StartTime, EndTime);
                } else {
                    schedule = newList.get(i).getStartTime() + " to " + newList.get(i).getEndTime();
                }

                radioButton.setText(newList.get(i).getName() + " (" + schedule + ")");

                // The id equals the index i, so the third slot gets id 2 and is read back as
                // newList.get(2) when selected.
                radioButton.setId(i);


                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                radioButton.setLayoutParams(params);
                radioGroup.addView(radioButton);

            }


            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });


            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // This will get the radiobutton that has changed in its check state
                    int count = radioGroup.getChildCount();
                    // The loop finds the button whose id matches checkedId and unchecks every
                    // other button.
                    for (int i = 0; i < count; i++) {
                        View o = radioGroup.getChildAt(i);
                        if (o instanceof RadioButton) {
                            RadioButton dynamic_Radio = (RadioButton) o;

                            if (dynamic_Radio.getId() == checkedId) {
                                View radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                                int idx = radioGroup.indexOfChild(radioButton);

                                // The schedule id is read from newList using the button id, which
                                // is the list index set when the buttons were built.
                                final int pickedScheduleId = newList.get(dynamic_Radio.getId()).getId();
                                selectedScheduleId = pickedScheduleId;

                                final String text = dynamic_Radio.getText().toString();

                                // Handler() binds to the calling thread's looper, here the UI
                                // thread, and the 200 ms delay keeps the checked button visible
                                // before the dialog closes.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    public void run() {

                                        holder.Tv_txt_selected_time_slot.setVisibility(View.VISIBLE);
                                        holder.Tv_txt_selected_time_slot.setText(text);
                                        // The choice is stored on the product and saved before the
                                        // dialog is dismissed.
                                        allCategoryProductsList.setSelected_delivery_schedule(pickedScheduleId);
                                        mDatabaseHelper.updateProduct(allCategoryProductsList);
                                        dialog.dismiss();

                                    }
                                }, 200);

                            } else {
                                dynamic_Radio.setChecked(false);
                            }
                        }
                    }
                }


            });

            dialog.show();
            // The window size is set after show, so the dialog spans the full width while its
            // height wraps the content.
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        } else {
            // Empty-slot branch: the radio group stays empty and the no-schedule text is made
            // visible instead.
            Constants.no_schedule_available = true;
            final Dialog dialog;
            dialog = new Dialog(mContext);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_select_timing);
            ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
            RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radio_group);
            TextView tv_selectedDate = (TextView) dialog.findViewById(R.id.tv_selectedDate);
            TextView tv = (TextView) dialog.findViewById(R.id.Tv_no_schedule_in_dialog);


            tv_selectedDate.setText(mContext.getString(R.string.txt_select_delivery_time));


            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
            Window window = dialog.getWindow();
            tv.setVisibility(View.VISIBLE);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Clearing the row text leaves only the select-time hint visible.
            holder.Tv_txt_selected_time_slot.setText("");
            holder.Tv_txt_selected_time_slot.setHint(mContext.getResources().getString(R.string.txt_select_delivery_time));

        }

    }

    /**
     * Formats epoch milliseconds with the given pattern in English and the device's default time
     * zone; for example, the pattern "hh:mm a" gives text such as "08:30 AM".
     */
    public String convertDate(long timemillisecond, String myFormat) {
        Date date = new Date(timemillisecond);
        DateFormat df = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        df.setTimeZone(TimeZone.getDefault());
        return df.format(date);
    }


    /**
     * Confirmation dialog for deleting a row. Yes dismisses the dialog and passes the item at
     * listPosition, with that position, to the listener; this method removes nothing from the list
     * itself. No and the back key only dismiss it, and touches outside are ignored.
     */
    private void openDeleteDialog(final int listPosition) {
        try {
            final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.dialog_double_button);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Dims the content behind the dialog by 70 percent.
            params.dimAmount = .7f;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            TextView text = dialog.findViewById(R.id.textMessage);
            text.setText(mContext.getResources().getString(R.string.delete_product_from_cart));

            TextView mTextViewYes = dialog.findViewById(R.id.tv_yes);
            mTextViewYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The list is read at tap time using the position captured when the row was
                    // bound.
                    listener.onItemClick(allCategoryProductsLists.get(listPosition), listPosition);
                }
            });
            TextView mTextViewNo = dialog.findViewById(R.id.tv_no);
            mTextViewNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Replaces the contents. An empty input empties the list and refreshes the rows.
     */
    public void addAll(List<AllCategoryProductsList> moveResults) {
        // Each element goes through add, so it gets an insert notification followed by a full
        // refresh.
        allCategoryProductsLists.clear();
        notifyDataSetChanged();
        for (AllCategoryProductsList result : moveResults) {
            add(result);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends and notifies an insert at the new last index; a list of size 3 after adding reports
     * index 2.
     */
    public void add(AllCategoryProductsList categoryProductsList) {
        allCategoryProductsLists.add(categoryProductsList);
        notifyItemInserted(allCategoryProductsLists.size() - 1);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return allCategoryProductsLists != null ? allCategoryProductsLists.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick(AllCategoryProductsList categoryProductsList, int pos);
    }

    /**
     * Holds the row's views and the line total that the minus button builds on.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Line total currently shown for this row, set on bind and after each plus or minus tap.
         */
        double mTotalAmount;
        private ImageView ivProductImage;
        private TextView txtProductName, txt_out_stock, textcharges, txtTest, txtAdd, txtProductPricePerUnit;
        private TextView txtProductQty, txtQty, txtProductChildQtyAndUnit, Tv_txt_selected_time_slot, Tv_error_message, Tv_added_combo_items;
        private ImageView ivMinusQty, ivPlusQty, ivDelete, ivSpinner;
        private LinearLayout llCashDelivery, ll_time_slots;
        private View divider;
        private LinearLayout Linear_Tax_layout;
        private TextView txt_tax_value, Tv_left_quantity;


        public MyViewHolder(View itemView) {
            super(itemView);
            txt_out_stock = itemView.findViewById(R.id.txt_out_stock);
            textcharges = itemView.findViewById(R.id.txt_delivery_charges);
            llCashDelivery = itemView.findViewById(R.id.ll_cash_delivery);
            ll_time_slots = itemView.findViewById(R.id.ll_time_slots);
            /*TMS*/
            Linear_Tax_layout = itemView.findViewById(R.id.Linear_Tax_layout);
            txt_tax_value = itemView.findViewById(R.id.txt_tax_value);
            /*TMS*/
            ivDelete = itemView.findViewById(R.id.iv_delete);
            Tv_left_quantity = itemView.findViewById(R.id.Tv_left_quantity);
            Tv_added_combo_items = itemView.findViewById(R.id.Tv_added_items);
            ivMinusQty = itemView.findViewById(R.id.img_minus_quantity);
            ivPlusQty = itemView.findViewById(R.id.img_add_quantity);
            Tv_txt_selected_time_slot = itemView.findViewById(R.id.Tv_txt_selected_time_slot);
            Tv_error_message = itemView.findViewById(R.id.Tv_error_message);
            ivSpinner = itemView.findViewById(R.id.iv_spinner);
            txtAdd = itemView.findViewById(R.id.txt_add);
            ivProductImage = itemView.findViewById(R.id.iv_product_img);
            txtProductName = itemView.findViewById(R.id.txt_product_name);
            txtProductPricePerUnit = itemView.findViewById(R.id.txt_product_price);
            txtProductQty = itemView.findViewById(R.id.txt_product_qty);
            txtQty = itemView.findViewById(R.id.txt_qty);
            txtProductChildQtyAndUnit = itemView.findViewById(R.id.txt_product_child_qty_and_unit);
            divider = itemView.findViewById(R.id.divider);
            // getAdapterPosition is read at tap time, so the popup shows the combo items of the
            // product currently bound to this holder.
            Tv_added_combo_items.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Dialog_popup(allCategoryProductsLists.get(getAdapterPosition()));

                }
            });
        }

        /**
         * Makes the whole row clickable, forwarding the given item and index to the listener.
         */
        public void bind(final AllCategoryProductsList item, final OnItemClickListener listener, final int index) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item, index);
                }
            });
        }
    }


    /**
     * Shows a dimmed dialog listing a product's combo items, one inflated row per item with name,
     * unit price, quantity taken and total. Prices and quantities are strings parsed with
     * Double.parseDouble; a parse failure or a null list is caught and printed, and the dialog is
     * not shown because show comes after the loop.
     */
    private void Dialog_popup(AllCategoryProductsList product) {

        try {

            final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.dialog_cart_show_combo);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

            params.dimAmount = .7f;


            dialog.getWindow().setAttributes(params);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            ImageView cancel = dialog.findViewById(R.id.Iv_cancel_dialog);
            LinearLayout linearLayout = dialog.findViewById(R.id.Linear_lay_combo);

            List<ComboProduct_Item> combitems = product.getComboProductItemList();
            for (int i = 0; i < combitems.size(); i++) {

                View view = LayoutInflater.from(mContext).inflate(R.layout.item_show_combo_onetimeorder, null);
                TextView Tv_name_combo_product, Tv_productprice, Tv_quantity_taken, Tv_total;
                Tv_name_combo_product = view.findViewById(R.id.Tv_name_combo_product);
                Tv_productprice = view.findViewById(R.id.Tv_productprice);
                Tv_quantity_taken = view.findViewById(R.id.Tv_quantity_taken);
                Tv_total = view.findViewById(R.id.Tv_total);

                String name = combitems.get(i).getProductName();
                String price = combitems.get(i).getProductPrice();
                String availedquantity = combitems.get(i).getQuantity_availed();

                // Only the exact string "0" is shown as free for the unit price; "0.00" goes
                // through the formatter, although its total of 0 is still shown as free below.
                if (price.equalsIgnoreCase("0")) {

                    Tv_productprice.setText(": " + mContext.getResources().getString(R.string.str_free));
                    Tv_productprice.setTextColor(mContext.getResources().getColor(R.color.green));

                } else {
                    Tv_productprice.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    Tv_productprice.setText(": " + Utils.getPriceFormatter(Double.parseDouble(price)));
                }
                Tv_quantity_taken.setText(": " + availedquantity);
                Tv_quantity_taken.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));

                Tv_name_combo_product.setText(name);

                // Example: price "25.0" and quantity "2" give a total of 50.0; any total of 0 or
                // less is shown as free in green.
                double total = Double.parseDouble(price) * Double.parseDouble(availedquantity);

                if (total <= 0) {

                    Tv_total.setText(": " + mContext.getResources().getString(R.string.str_free));
                    Tv_total.setTextColor(mContext.getResources().getColor(R.color.green));

                } else {
                    Tv_total.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    Tv_total.setText(": " + Utils.getPriceFormatter(total));
                }

                linearLayout.addView(view);

            }

            // The cancel icon is the only control in the popup that dismisses it, apart from the
            // back key, since outside touches are ignored.
            cancel.setOnClickListener(view1 -> dialog.dismiss());
            dialog.show();

        } catch (Exception exc) {

            exc.printStackTrace();

        }

    }

}
