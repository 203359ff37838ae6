/*
 * Shows a category's products as RecyclerView rows or grid cells. Each cell has an image, a name,
 * a price, an optional struck-through MRP with the saving, an out-of-stock label, a child-variant
 * picker, a quantity stepper, a one-time "get once" button and a subscribe button. Items arrive
 * through addAll, add or updateList. onBindViewHolder chooses a child variant and copies its
 * price, stock and tax fields into the holder. addItemToCart and add_Subscription_ToCart later
 * read those holder fields to build the record they write to the DatabaseHelper cart or the
 * SharedPreference_mul_subscription list. openChildProductsDialog rewrites the same holder fields
 * when the user picks another variant. Static Constants flags choose the layout and the text
 * format.
 */
package com.meltavel.user.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.database.DatabaseHelper;
import com.meltavel.user.fragments.OtherFragments.AddToSubscriptionFragment_New;
import com.meltavel.user.fragments.OtherFragments.Product_Detail_Fragment;
import com.meltavel.user.models.comboproduct.ComboProduct_Item;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.meltavel.user.models.productCategoriesListFinalResponse.ProductChild;
import com.meltavel.user.preferences.SharedPreference_mul_subscription;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import static com.meltavel.user.utils.Constants.TMC_falhari_quantity_modification;
import static com.meltavel.user.utils.Constants.TMC_multiple_subscription_to_cart;
import static com.meltavel.user.utils.Constants.TMC_new_home_design_and_subcat_kisan;
import static com.meltavel.user.utils.Constants.TMC_new_order_flow_functionality;
import static com.meltavel.user.utils.Constants.User_active_status;

/**
 * Each row is tied to one AllCategoryProductsList item. Its selection state lives on MyViewHolder,
 * not on the item. Because RecyclerView recycles holders, bind has to reset that state for every
 * position.
 */
public class CategoriesListAdapter extends RecyclerView.Adapter<CategoriesListAdapter.MyViewHolder> {

    /**
     * Set to the holder whose Subscribe or Get Once button was tapped last. Every such tap
     * overwrites it.
     */
    MyViewHolder myViewHolder;
    /**
     * Local cart store. It is read through getAllProducts, which is called again in every loop
     * test and body below. Writes go through updateProduct and createProductTable in
     * addItemToCart.
     */
    private final DatabaseHelper db;
    /**
     * Set to true when the Done button of any child dialog is pressed. This adapter never sets it
     * back to false.
     */
    public boolean isChildProductSelected = false;
    public static boolean isChildIdAdded;
    /**
     * Category id and name stored by addAll. The card click handler and the subscribe click
     * handler pass them to the detail fragment and the subscription fragment.
     */
    private int mCategoryId;
    private String mCategoryName;
    private Double quantity;
    private Double manualQuantity;
    /**
     * One counter shared by every holder. Each stepper click first re-reads it from that row's
     * quantity text, so a value left by another row is overwritten before use.
     */
    private int increment_value = 1;
    /**
     * Backing list for positions. updateList replaces the reference with the caller's list, and
     * add then appends to that same list object.
     */
    private List<AllCategoryProductsList> allCategoryProductsLists;
    /**
     * The activity, used for resources, toasts, dialogs, Glide image loading and building new
     * Session instances.
     */
    private Activity mContext;
    /**
     * Store for subscription entries. getFavorites supplies the list that the subscription state
     * checks and add_Subscription_ToCart match against. addFavorite writes new or updated entries.
     */
    SharedPreference_mul_subscription sharedPreference_mul_subscription;
    /**
     * A value of 1 selects the grid layouts in onCreateViewHolder. Any other value selects the
     * list layouts.
     */
    int layout_grid;
    /**
     * The last list handed to addAll. It is only stored; rows are read from
     * allCategoryProductsLists.
     */
    List<AllCategoryProductsList> moveResults;
    /**
     * Session used by the click handlers to read the "isLogin" preference at tap time.
     */
    Session msession;

    /**
     * Creates the cart helper, the subscription store and the session once for each adapter. The
     * list starts empty, so getItemCount returns 0 until add, addAll or updateList supplies items.
     */
    public CategoriesListAdapter(Activity context, int layout_grid) {
        this.mContext = context;
        this.layout_grid = layout_grid;
        allCategoryProductsLists = new ArrayList<>();
        db = new DatabaseHelper(context);
        sharedPreference_mul_subscription = new SharedPreference_mul_subscription();
        msession = new Session((Activity) context);
    }

    /**
     * Removes items from the front one at a time, so a list of n items sends n notifyItemRemoved
     * calls, each at position 0. Each pass shrinks the list by one, so the loop stops at an empty
     * list. If updateList set the list to null, getItemCount returns 0 and the loop does not run.
     */
    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * indexOf uses equals, so only the first matching element is removed. An item that is not in
     * the list is ignored without any notification.
     */
    public void remove(AllCategoryProductsList r) {
        int position = allCategoryProductsLists.indexOf(r);
        if (position > -1) {
            allCategoryProductsLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * No bounds check: a position outside 0..size-1 throws IndexOutOfBoundsException from
     * List.get.
     */
    public AllCategoryProductsList getItem(int position) {
        return allCategoryProductsLists.get(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (layout_grid == 1) {
            if (TMC_new_order_flow_functionality) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_list_grid, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_list_grid, parent, false);
            }
        } else if (TMC_new_home_design_and_subcat_kisan) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_list_new, parent, false);
        } else if (TMC_new_order_flow_functionality) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_list, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_list, parent, false);
        }
        // The holder constructor looks up every view id and attaches the stepper listeners once
        // per inflated view, not once per bind.
        return new MyViewHolder(itemView);
    }

    /**
     * Swaps in the caller's list without copying it and rebinds every visible row. Later add calls
     * therefore mutate the caller's list.
     */
    public void updateList(List<AllCategoryProductsList> list) {
        allCategoryProductsLists = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // An item with a null or empty image URL shows the bundled app icon instead of a Glide
            // load.
            if (allCategoryProductsLists.get(position).getImage() != null &&
                    !allCategoryProductsLists.get(position).getImage().isEmpty()) {
                Utils.loadImageByGlide_product(mContext, holder.ivProductImage, allCategoryProductsLists.get(position).getImage());
            } else {
                holder.ivProductImage.setImageResource(R.drawable.cremeway_app_icon);
            }

            holder.txtProductName.setText(allCategoryProductsLists.get(position).getName());
            // Taps on the image and on the name both run the card's click handler, so all three
            // open the same detail screen.
            holder.ivProductImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.card_view_o.callOnClick();
                }
            });

            holder.txtProductName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.card_view_o.callOnClick();
                }
            });


            holder.card_view_o.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The item is read by getAdapterPosition at tap time, not by the position
                    // captured at bind, so inserts or removals since binding still hit the right
                    // item. holder.childProductId is sent as text, which is "0" for products
                    // without a selected child.
                    AllCategoryProductsList obj = allCategoryProductsLists.get(holder.getAdapterPosition());
                    if (obj.getProductChildren() == null || obj.getProductChildren().isEmpty()) {
                        // Global flag set just before the detail fragment transaction, so the
                        // fragment can tell it was opened from this listing.
                        Constants.FROM_LISTING_CLICK = true;
                        Session.setFragmentTransaction(new Product_Detail_Fragment(obj, mCategoryId, mCategoryName, false, String.valueOf(holder.childProductId), false), "Addtofragment", "Milk", 1);
                    } else {
                        Constants.FROM_LISTING_CLICK = true;
                        Session.setFragmentTransaction(new Product_Detail_Fragment(obj, mCategoryId, mCategoryName, false, String.valueOf(holder.childProductId), false), "Addtofragment", "Milk", 1);
                    }
                }
            });

            holder.txtSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Login is read from preferences on every tap, so a login made after the row
                    // was bound takes effect without a rebind.
                    boolean isLogin = (boolean) msession.
                            getPrefrences("isLogin", false);
                    if (isLogin) {

                        if (User_active_status) {

                            // With multiple subscriptions on, the entry is added only while the
                            // button still shows the subscribe label. show_subscription_AddedView
                            // changes that label once the entry exists, so repeated taps do not
                            // add again. The refresh interface is called after the add attempt.
                            if (TMC_multiple_subscription_to_cart) {

                                myViewHolder = holder;
                                if (holder.txtSubscribe.getText().toString().equalsIgnoreCase(mContext.getResources().getString(R.string.txt_subscribe))) {
                                    add_Subscription_ToCart(holder, holder.getAdapterPosition());
                                    Session.get_multiple_subscription_refresh_interface();
                                }
                            } else {
                                myViewHolder = holder;
                                // Without multiple subscriptions, the subscription fragment opens
                                // with the parent product id, not the selected child id.
                                AllCategoryProductsList obj = allCategoryProductsLists.get(holder.getAdapterPosition());
                                if (obj.getProductChildren() == null || obj.getProductChildren().isEmpty()) {
                                    Session.setFragmentTransaction(new AddToSubscriptionFragment_New(String.valueOf(obj.getId()),
                                            mCategoryId, mCategoryName), "Addtofragment", "Milk", 1);
                                } else {
                                    Session.setFragmentTransaction(new AddToSubscriptionFragment_New(String.valueOf(obj.getId()),
                                            mCategoryId, mCategoryName), "Addtofragment", "Milk", 1);
                                }
                            }
                        } else {
                            // Logged-in users whose User_active_status is false get the
                            // under-approval alert instead of any add.
                            Alerts.showCustomAlert(mContext, mContext.getResources().getString(R.string.txt_under_approve),
                                    mContext.getResources().getColor(R.color.red));
                        }
                    } else {
                        Utils.show_login_Popup(mContext);
                    }

                }
            });

            holder.txtGetOnce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isLogin = (boolean) msession.
                            getPrefrences("isLogin", false);
                    if (isLogin) {

                        if (User_active_status) {
                            myViewHolder = holder;
                            // Adds only while the button shows the get-once label. After a
                            // successful add, showAddedView switches it to the added label, so
                            // further taps do nothing until a rebind shows the row as not in the
                            // cart.
                            if (holder.txtGetOnce.getText().toString().equalsIgnoreCase(mContext.getResources().getString(R.string.txt_getOnce))) {
                                addItemToCart(holder, holder.getAdapterPosition());
                            }
                        } else {
                            Alerts.showCustomAlert(mContext, mContext.getResources().getString(R.string.txt_under_approve),
                                    mContext.getResources().getColor(R.color.red));
                        }
                    } else {
                        Utils.show_login_Popup(mContext);
                    }
                }
            });


            // A product with getIsConfigurable() == 2 is shown as a single-price item, whether or
            // not it has children. The variant picker is hidden, the parent price is used, and
            // showAddedView later shows only view-details for it.
            if (allCategoryProductsLists.get(position).getIsConfigurable() == 2) {
                // Holders are recycled, so childProductId is set back to 0 here. Otherwise a child
                // id from an earlier row would drive the cart and subscription matching below.
                holder.childProductId = 0;
                holder.ivSpinner.setVisibility(View.GONE);
                // Clearing the background and padding makes the variant container read as plain
                // text when there is no picker.
                holder.llSpinner.setBackgroundResource(0);
                holder.llSpinner.setPadding(0, 0, 0, 0);
                holder.mTotalAmount = allCategoryProductsLists.get(position).getPricePerUnit();
                holder.txtProductPricePerUnit.setText(Utils.getPriceFormatter(allCategoryProductsLists.get(position).getPricePerUnit()));
                // Any stock value at or below zero, negative included, shows the out-of-stock
                // label.
                if (allCategoryProductsLists.get(position).getInStock() <= 0) {
                    holder.txtOutStock.setVisibility(View.VISIBLE);
                } else {
                    holder.txtOutStock.setVisibility(View.GONE);
                }

                // With the kisan flag on, the struck MRP and the saving go into two separate
                // views. Without it, the saving is appended inside txtOriginalPrice in an
                // accent-coloured font tag. Example: MRP 60 and price 50 give a struck "60" plus a
                // saving of getPriceFormatter(10) followed by the "off" string.
                if (TMC_new_home_design_and_subcat_kisan) {
                    // getMrp_single is compared with null before the numeric comparison. A saving
                    // is shown only when MRP is strictly greater than the price, so MRP equal to
                    // the price hides both views.
                    if (allCategoryProductsLists.get(position).getMrp_single() != null &&
                            allCategoryProductsLists.get(position).
                                    getMrp_single() > allCategoryProductsLists.get(position).getPricePerUnit()) {
                        holder.txtOriginalPrice.setText(Html.fromHtml("<strike>" +
                                Utils.getPriceFormatter(allCategoryProductsLists.get(position).getMrp_single()) +
                                "  </strike>" + "    " + "<font color='" +
                                mContext.getResources().getColor(R.color.colorAccent) + "'>" + "</font>"));
                        // Concatenating onto "" makes the whole expression a String before it is
                        // passed to setText.
                        holder.Tv_discount_percentage.setText("" +
                                Utils.getPriceFormatter(allCategoryProductsLists.get(position).getMrp_single() -
                                        allCategoryProductsLists.get(position).getPricePerUnit()) +
                                " " +
                                mContext.getResources().getString(R.string.txt_off));
                        holder.Tv_discount_percentage.setVisibility(View.VISIBLE);
                        holder.txtOriginalPrice.setVisibility(View.VISIBLE);
                    } else {
                        holder.Tv_discount_percentage.setVisibility(View.GONE);
                        holder.txtOriginalPrice.setVisibility(View.GONE);
                    }
                } else {
                    if (allCategoryProductsLists.get(position).getMrp_single() != null &&
                            allCategoryProductsLists.get(position).
                                    getMrp_single() > allCategoryProductsLists.get(position).getPricePerUnit()) {
                        holder.txtOriginalPrice.setText(Html.fromHtml("<strike>" +
                                Utils.getPriceFormatter(allCategoryProductsLists.get(position).getMrp_single()) +
                                "  </strike>" + "    " + "<font color='" +
                                mContext.getResources().getColor(R.color.colorAccent) + "'> "
                                + Utils.getPriceFormatter(allCategoryProductsLists.get(position).getMrp_single() -
                                allCategoryProductsLists.get(position).getPricePerUnit()) + " " +
                                mContext.getResources().getString(R.string.txt_off) + "</font>"));
                        holder.txtOriginalPrice.setVisibility(View.VISIBLE);
                    } else {
                        holder.txtOriginalPrice.setVisibility(View.GONE);
                    }
                }
                // The quantity line is built from the item's weight, formatted by
                // Utils.getQuantity, and its unit name, prefixed by the localized "qty" label.
                holder.txtProductChildQtyAndUnit.setText(mContext.getResources().getString(R.string.txt_qty) + ": " +
                        Utils.getQuantity(allCategoryProductsLists.get(position).getWeight()) +
                        " " + allCategoryProductsLists.get(position).getUnit().getName());
            } else {
                // This runs for products that are not type 2 and have a non-empty child list. It
                // scans the children for the first one in stock and copies that child's values
                // into the holder.
                if (allCategoryProductsLists.get(position).getProductChildren() != null &&
                        allCategoryProductsLists.get(position).getProductChildren().size() > 0) {
                    // Pick the first child in stock; while none is found, show the first child
                    for (int i = 0; i <
                            allCategoryProductsLists.get(position).getProductChildren().size(); i++) {
                        // An out-of-stock child fills the holder from child 0, not child i. Every
                        // such pass writes the same values, so when no child is in stock the row
                        // shows the first child. selectedChild is set to 0 on this path.
                        if (allCategoryProductsLists.get(position).getProductChildren().get(i).getInStock() <= 0) {
                            holder.selectedChild = 0;

                            holder.child_tax_rate =
                                    allCategoryProductsLists.get(position).getProductChildren().get(0).getTax_rate();
                            holder.child_tax_name =
                                    allCategoryProductsLists.get(position).getProductChildren().get(0).getTax_name();
                            holder.price_without_tax_child =
                                    allCategoryProductsLists.get(position).getProductChildren().get(0).getPrice_without_tax();
                            holder.child_tax_id =
                                    allCategoryProductsLists.get(position).getProductChildren().get(0).getTax_id();

                            holder.childPricePerUnit =
                                    allCategoryProductsLists.get(position).getProductChildren().get(0).getPrice();
                            holder.childProductId =
                                    allCategoryProductsLists.get(position).getProductChildren().get(0).getId();
                            holder.childProductQty = allCategoryProductsLists.get(position).getProductChildren().get(0).getQuantity();
                            holder.qtyInStock =
                                    allCategoryProductsLists.get(position).getProductChildren().get(0).getInStock();
                            holder.childUnitName =
                                    allCategoryProductsLists.get(position).getProductChildren().get(0).getUnit().getName();
                            holder.childName = allCategoryProductsLists.get(position).getProductChildren().get(0).getName();
                            holder.mTotalAmount = allCategoryProductsLists.get(position).getProductChildren().get(0).getPrice();
                            holder.txtProductPricePerUnit.setText(Utils.getPriceFormatter(allCategoryProductsLists.get(position).getProductChildren().get(0).getPrice()));
                            if (TMC_falhari_quantity_modification) {
                                holder.txtProductChildQtyAndUnit.setText(allCategoryProductsLists.get(position).getProductChildren().get(0).getName());
                            } else {
                                holder.txtProductChildQtyAndUnit.setText(Utils.getQuantity(allCategoryProductsLists.get(position).getProductChildren().get(0).getQuantity()) +
                                        " " + allCategoryProductsLists.get(position).getProductChildren().get(0).getUnit().getName());
                            }
                            if (TMC_new_home_design_and_subcat_kisan) {
                                if (allCategoryProductsLists.get(position).getProductChildren().get(0).getMrp_child() > 0.00 &&
                                        allCategoryProductsLists.get(position).getProductChildren().get(0).getMrp_child() >
                                                allCategoryProductsLists.get(position).getProductChildren().get(0).getPrice()) {
                                    holder.txtOriginalPrice.setText(Html.fromHtml("<strike>" +
                                            Utils.getPriceFormatter(allCategoryProductsLists.get(position).getProductChildren().get(0).getMrp_child()) +
                                            "  </strike>" + "    " + "<font color='" +
                                            mContext.getResources().getColor(R.color.colorAccent) + "'>" +
                                            "</font>"));
                                    holder.Tv_discount_percentage.setText("" +
                                            Utils.getPriceFormatter(allCategoryProductsLists.get(position).getProductChildren().get(0).getMrp_child() -
                                                    allCategoryProductsLists.get(position).getProductChildren().get(0).getPrice()) +
                                            " " +
                                            mContext.getResources().getString(R.string.txt_off));
                                    holder.Tv_discount_percentage.setVisibility(View.VISIBLE);
                                    holder.txtOriginalPrice.setVisibility(View.VISIBLE);
                                } else {
                                    holder.Tv_discount_percentage.setVisibility(View.GONE);
                                    holder.txtOriginalPrice.setVisibility(View.GONE);
                                }
                            } else {
                                if (allCategoryProductsLists.get(position).getProductChildren().get(0).getMrp_child() > 0.00 &&
                                        allCategoryProductsLists.get(position).getProductChildren().get(0).getMrp_child() >
                                                allCategoryProductsLists.get(position).getProductChildren().get(0).getPrice()) {
                                    holder.txtOriginalPrice.setText(Html.fromHtml("<strike>" +
                                            Utils.getPriceFormatter(allCategoryProductsLists.get(position).getProductChildren().get(0).getMrp_child()) +
                                            "  </strike>" + "    " + "<font color='" +
                                            mContext.getResources().getColor(R.color.colorAccent) + "'> "
                                            + Utils.getPriceFormatter(allCategoryProductsLists.get(position).getProductChildren().get(0).getMrp_child() -
                                            allCategoryProductsLists.get(position).getProductChildren().get(0).getPrice()) + " " + mContext.getResources().getString(R.string.txt_off) + "</font>"));
                                    holder.txtOriginalPrice.setVisibility(View.VISIBLE);
                                } else {
                                    holder.txtOriginalPrice.setVisibility(View.GONE);
                                }
                            }

                            if (allCategoryProductsLists.get(position).getProductChildren().get(0).getInStock() <= 0) {
                                holder.txtOutStock.setVisibility(View.VISIBLE);
                            } else {
                                holder.txtOutStock.setVisibility(View.GONE);
                            }
                        } else {

                            // selectedChild holds the index into getProductChildren. The stepper
                            // listeners use it to check stock, and openChildProductsDialog uses it
                            // as the current radio choice.
                            holder.selectedChild = i;
                            // The tax id, name, rate and price without tax are kept on the holder
                            // because addItemToCart and add_Subscription_ToCart copy them into the
                            // saved record for configurable products.
                            holder.child_tax_rate = allCategoryProductsLists.get(position).getProductChildren().get(i).getTax_rate();
                            holder.child_tax_name =
                                    allCategoryProductsLists.get(position).getProductChildren().get(i).getTax_name();
                            holder.price_without_tax_child =
                                    allCategoryProductsLists.get(position).getProductChildren().get(i).getPrice_without_tax();
                            holder.child_tax_id =
                                    allCategoryProductsLists.get(position).getProductChildren().get(i).getTax_id();

                            holder.childPricePerUnit =
                                    allCategoryProductsLists.get(position).getProductChildren().get(i).getPrice();
                            // childProductId is the key that cart and subscription entries are
                            // matched on, together with the parent id, for configurable products.
                            holder.childProductId =
                                    allCategoryProductsLists.get(position).getProductChildren().get(i).getId();
                            holder.childProductQty =
                                    allCategoryProductsLists.get(position).getProductChildren().get(i).getQuantity();
                            holder.qtyInStock = allCategoryProductsLists.get(position).getProductChildren().get(i).getInStock();
                            holder.childUnitName =
                                    allCategoryProductsLists.get(position).getProductChildren().get(i).getUnit().getName();
                            holder.childName = allCategoryProductsLists.get(position).getProductChildren().get(i).getName();
                            holder.mTotalAmount = allCategoryProductsLists.get(position).getProductChildren().get(i).getPrice();
                            holder.txtProductPricePerUnit.setText(Utils.getPriceFormatter(allCategoryProductsLists.get(position).getProductChildren().get(i).getPrice()));
                            // With the falhari flag on, the variant line shows the child's name.
                            // Otherwise it shows the child's quantity and unit name, e.g.
                            // Utils.getQuantity(500) followed by the unit name.
                            if (TMC_falhari_quantity_modification) {
                                holder.txtProductChildQtyAndUnit.setText(allCategoryProductsLists.get(position).getProductChildren().get(i).getName());
                            } else {
                                holder.txtProductChildQtyAndUnit.setText(Utils.getQuantity(allCategoryProductsLists.get(position).getProductChildren().get(i).getQuantity()) +
                                        " " + allCategoryProductsLists.get(position).getProductChildren().get(i).getUnit().getName());
                            }
                            if (TMC_new_home_design_and_subcat_kisan) {
                                // getMrp_child is compared with 0.00 as well as with the price, so
                                // a child whose MRP is zero or not above its price shows no
                                // saving.
                                if (allCategoryProductsLists.get(position).getProductChildren().get(i).getMrp_child() > 0.00 &&
                                        allCategoryProductsLists.get(position).getProductChildren().get(i).getMrp_child() >
                                                allCategoryProductsLists.get(position).getProductChildren().get(i).getPrice()) {
                                    holder.txtOriginalPrice.setText(Html.fromHtml("<strike>" +
                                            Utils.getPriceFormatter(allCategoryProductsLists.get(position).getProductChildren().get(i).getMrp_child()) +
                                            "  </strike>" + "    " + "<font color='" +
                                            mContext.getResources().getColor(R.color.colorAccent) + "'>" + "</font>"));
                                    holder.Tv_discount_percentage.setText(Utils.getPriceFormatter(allCategoryProductsLists.get(position).getProductChildren().get(i).getMrp_child()
                                            - allCategoryProductsLists.get(position).getProductChildren().get(i).getPrice()) + " "
                                            + mContext.getResources().getString(R.string.txt_off));
                                    holder.Tv_discount_percentage.setVisibility(View.VISIBLE);
                                    holder.txtOriginalPrice.setVisibility(View.VISIBLE);
                                } else {
                                    holder.Tv_discount_percentage.setVisibility(View.GONE);
                                    holder.txtOriginalPrice.setVisibility(View.GONE);
                                }
                            } else {
                                if (allCategoryProductsLists.get(position).getProductChildren().get(i).getMrp_child() > 0.00 &&
                                        allCategoryProductsLists.get(position).getProductChildren().get(i).getMrp_child() > allCategoryProductsLists.get(position).getProductChildren().get(i).getPrice()) {
                                    holder.txtOriginalPrice.setText(Html.fromHtml("<strike>" +
                                            Utils.getPriceFormatter(allCategoryProductsLists.get(position).getProductChildren().get(i).getMrp_child()) + "  </strike>    " +
                                            "<font color='" + mContext.getResources().getColor(R.color.colorAccent) + "'> " +
                                            Utils.getPriceFormatter(allCategoryProductsLists.get(position).getProductChildren().get(i).getMrp_child()
                                                    - allCategoryProductsLists.get(position).getProductChildren().get(i).getPrice()) + " " + mContext.getResources().getString(R.string.txt_off) + "</font>"));
                                    holder.txtOriginalPrice.setVisibility(View.VISIBLE);
                                } else {
                                    holder.txtOriginalPrice.setVisibility(View.GONE);
                                }
                            }

                            // This is reached only for a child that passed the in-stock check
                            // above, so the out-of-stock label is hidden on this path.
                            if (allCategoryProductsLists.get(position).getProductChildren().get(i).getInStock() <= 0) {
                                holder.txtOutStock.setVisibility(View.VISIBLE);
                            } else {
                                holder.txtOutStock.setVisibility(View.GONE);
                            }
                            // Stops at the first in-stock child so later children do not overwrite
                            // the holder. Example: children [out, in, in] leave selectedChild = 1
                            // with the second child's values.
                            break;
                        }
                    }
                    // Rows with children show the dropdown arrow and a bordered container that
                    // opens the variant dialog.
                    holder.ivSpinner.setVisibility(View.VISIBLE);
                    holder.llSpinner.setBackgroundResource(R.drawable.border_grey_bg);
                    holder.llSpinner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The children list is re-read through getAdapterPosition when tapped,
                            // so the dialog lists the children of the item currently at this
                            // holder's position.
                            openChildProductsDialog(holder, allCategoryProductsLists.get(holder.getAdapterPosition()).
                                    getProductChildren());
                        }
                    });
                } else {
                    // Same rendering as the type 2 branch: products without children use the
                    // parent's price, stock, weight and unit, with childProductId set to 0.
                    holder.childProductId = 0;
                    holder.ivSpinner.setVisibility(View.GONE);
                    holder.llSpinner.setBackgroundResource(0);
                    holder.llSpinner.setPadding(0, 0, 0, 0);
                    holder.mTotalAmount = allCategoryProductsLists.get(position).getPricePerUnit();
                    holder.txtProductPricePerUnit.setText(Utils.getPriceFormatter(allCategoryProductsLists.get(position).getPricePerUnit()));
                    if (allCategoryProductsLists.get(position).getInStock() <= 0) {
                        holder.txtOutStock.setVisibility(View.VISIBLE);
                    } else {
                        holder.txtOutStock.setVisibility(View.GONE);
                    }

                    if (TMC_new_home_design_and_subcat_kisan) {
                        if (allCategoryProductsLists.get(position).getMrp_single() != null &&
                                allCategoryProductsLists.get(position).
                                        getMrp_single() > allCategoryProductsLists.get(position).getPricePerUnit()) {
                            holder.txtOriginalPrice.setText(Html.fromHtml("<strike>" +
                                    Utils.getPriceFormatter(allCategoryProductsLists.get(position).getMrp_single()) +
                                    "  </strike>" + "    " + "<font color='" +
                                    mContext.getResources().getColor(R.color.colorAccent) + "'>" + "</font>"));
                            holder.Tv_discount_percentage.setText(""
                                    + Utils.getPriceFormatter(allCategoryProductsLists.get(position).getMrp_single()
                                    - allCategoryProductsLists.get(position).getPricePerUnit()) + " "
                                    + mContext.getResources().getString(R.string.txt_off));
                            holder.Tv_discount_percentage.setVisibility(View.VISIBLE);
                            holder.txtOriginalPrice.setVisibility(View.VISIBLE);
                        } else {
                            holder.Tv_discount_percentage.setVisibility(View.GONE);
                            holder.txtOriginalPrice.setVisibility(View.GONE);
                        }
                    } else {
                        if (allCategoryProductsLists.get(position).getMrp_single() != null &&
                                allCategoryProductsLists.get(position).getMrp_single()
                                        > allCategoryProductsLists.get(position).getPricePerUnit()) {
                            holder.txtOriginalPrice.setText(Html.fromHtml("<strike>" +
                                    Utils.getPriceFormatter(allCategoryProductsLists.get(position).getMrp_single()) +
                                    "  </strike>" + "    "
                                    + "<font color='" +
                                    mContext.getResources().getColor(R.color.colorAccent) + "'> " +
                                    Utils.getPriceFormatter(allCategoryProductsLists.get(position).getMrp_single() -
                                            allCategoryProductsLists.get(position).getPricePerUnit()) + " " +
                                    mContext.getResources().getString(R.string.txt_off) + "</font>"));
                            holder.txtOriginalPrice.setVisibility(View.VISIBLE);
                        } else {
                            holder.txtOriginalPrice.setVisibility(View.GONE);
                        }
                    }

                    holder.txtProductChildQtyAndUnit.setText(mContext.getResources().getString(R.string.txt_qty) + ": " +
                            Utils.getQuantity(allCategoryProductsLists.get(position).getWeight()) +
                            " " + allCategoryProductsLists.get(position).getUnit().getName());
                }
            }

            // Cart state for the row. An item with getIsConfigurable() == 0 matches a cart entry
            // on id alone; every other value matches on id and childProductId. Example: cart entry
            // (id 7, child 12, qty 3) and row id 7 with child 12 selected give quantity text "3"
            // and the added look. Selecting child 13 instead shows the row as not added.
            if (!db.getAllProducts().isEmpty()) {

                boolean isAdded = false;
                for (int i = 0; i < db.getAllProducts().size(); i++) {
                    if (allCategoryProductsLists.get(position).getIsConfigurable() == 0) {
                        if (db.getAllProducts().get(i).getId() ==
                                allCategoryProductsLists.get(position).getId()) {
                            // The cast to int drops any fraction, so a stored quantity of 2.5 is
                            // shown as "2".
                            int qty = (int) db.getAllProducts().get(i).getQuantity();
                            holder.txtProductQty.setText(String.valueOf(qty));
                            isAdded = true;
                            break;
                        }
                    } else {
                        if (db.getAllProducts().get(i).getId() ==
                                allCategoryProductsLists.get(position).getId() &&
                                db.getAllProducts().get(i).getChildProductId() ==
                                        holder.childProductId) {
                            int qty = (int) db.getAllProducts().get(i).getQuantity();
                            holder.txtProductQty.setText(String.valueOf(qty));
                            isAdded = true;

                            break;
                        }
                    }
                }
                // showAddedView also sets which buttons and quantity controls are visible, so it
                // runs on every bind, whichever way the row matched.
                if (isAdded) {
                    showAddedView(holder, true);
                } else {
                    showAddedView(holder, false);
                }
            } else {
                showAddedView(holder, false);
            }


            // Subscription state uses the same matching rule as the cart, and it is evaluated only
            // with the multi-subscription flag on; an empty saved list shows the row as not subscribed.
            if (TMC_multiple_subscription_to_cart) {
                // check for subscription
                if (!sharedPreference_mul_subscription.getFavorites(mContext).isEmpty()) {
                    // Only the flag is used after the loop; the quantity read inside it does not
                    // reach the view.
                    boolean isAdded_subscription = false;

                    for (int i = 0; i < sharedPreference_mul_subscription.getFavorites(mContext).size(); i++) {
                        if (allCategoryProductsLists.get(position).getIsConfigurable() == 0) {
                            if (sharedPreference_mul_subscription.getFavorites(mContext).get(i).getId() ==
                                    allCategoryProductsLists.get(position).getId()) {
                                int qty = (int)
                                        sharedPreference_mul_subscription.getFavorites(mContext).get(i).getQuantity();
                                isAdded_subscription = true;
                                break;
                            }
                        } else {
                            if (sharedPreference_mul_subscription.getFavorites(mContext).get(i).getId() ==
                                    allCategoryProductsLists.get(position).getId() &&
                                    sharedPreference_mul_subscription.getFavorites(mContext).get(i).
                                            getChildProductId() == holder.childProductId) {
                                int qty = (int)
                                        sharedPreference_mul_subscription.getFavorites(mContext).get(i).getQuantity();
                                isAdded_subscription = true;

                                break;
                            }
                        }
                    }
                    if (isAdded_subscription) {
                        show_subscription_AddedView(holder, true);
                    } else {
                        show_subscription_AddedView(holder, false);
                    }
                } else {
                    show_subscription_AddedView(holder, false);
                }
            }

            // Only the row bound at the last index hides its divider. Other rows show it.
            if (position == allCategoryProductsLists.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception from the bind steps, such as a null unit or a missing view, ends up
            // here and is only logged under ITEM_LIST_ERROR.
            Log.e("ITEM_LIST_ERROR", "" + e);
        }
    }

    /**
     * Adds or updates this row in the subscription store, following the same match rule as bind.
     * The loop leaves i at the matching index, and the update branch reads the stored quantity at
     * that index. With no match, pID stays 0 and the else branch runs, so an out-of-range i is
     * never read.
     */
    private void add_Subscription_ToCart(MyViewHolder holder, int position) {
        int pID = 0;
        int i;
        for (i = 0; i < sharedPreference_mul_subscription.getFavorites(mContext).size(); i++) {
            if (allCategoryProductsLists.get(position).getIsConfigurable() == 0) {
                if (sharedPreference_mul_subscription.getFavorites(mContext).get(i).getId() ==
                        allCategoryProductsLists.get(position).getId()) {
                    // For an item with getIsConfigurable() == 0, pID takes the parent id.
                    pID = sharedPreference_mul_subscription.getFavorites(mContext).get(i).getId();
                    break;
                }
            } else {
                if (sharedPreference_mul_subscription.getFavorites(mContext).get(i).getId() ==
                        allCategoryProductsLists.get(position).getId() &&
                        sharedPreference_mul_subscription.getFavorites(mContext).get(i).getChildProductId() ==
                                holder.childProductId) {
                    // For any other item, pID takes the matched entry's child id, which equals
                    // holder.childProductId by the match condition.
                    pID = sharedPreference_mul_subscription.getFavorites(mContext).get(i).getChildProductId();
                    break;
                }
            }
        }

        // An update needs pID to be non-zero and equal to the selected child id. A configurable
        // row with a saved entry for the same child satisfies both, so its quantity is raised
        // instead of a second entry being added.
        if (pID != 0 && pID == holder.childProductId) {

            // The update record holds only the id, unit price, summed quantity and child id.
            // Example: stored quantity 2 with row text "3" gives (double)(int)(2 + 3.0) = 5.0.
            AllCategoryProductsList obj = new AllCategoryProductsList();
            obj.setId(allCategoryProductsLists.get(position).getId());
            obj.setPricePerUnit(holder.childPricePerUnit);
            obj.setQuantity((double) (int) (sharedPreference_mul_subscription.getFavorites(mContext).get(i).getQuantity() +
                    Double.parseDouble(holder.txtProductQty.getText().toString())));
            // Types 0 and 2 are saved with child id 0, so later matches for them compare against
            // 0.
            if (allCategoryProductsLists.get(position).getIsConfigurable() == 0 ||
                    allCategoryProductsLists.get(position).getIsConfigurable() == 2) {
                obj.setChildProductId(0);
            } else {
                obj.setChildProductId(holder.childProductId);
            }
            sharedPreference_mul_subscription.addFavorite(mContext, obj);
            show_subscription_AddedView(holder, true);
            Toast.makeText(mContext, mContext.getString(R.string.txt_cart_updated_successfully), Toast.LENGTH_SHORT).show();
        } else {
            // A new entry copies the catalogue fields either from the parent (types 0 and 2) or
            // from the holder's selected child, plus the fields shared by both.
            AllCategoryProductsList obj = new AllCategoryProductsList();
            obj.setId(allCategoryProductsLists.get(position).getId());
            obj.setName(allCategoryProductsLists.get(position).getName());
            ArrayList<ComboProduct_Item> modelList = new ArrayList<>();

            if (allCategoryProductsLists.get(position).getIsConfigurable() == 0 ||
                    allCategoryProductsLists.get(position).getIsConfigurable() == 2) {
                obj.setInStock(allCategoryProductsLists.get(position).getInStock());
                obj.setPackageQuantity(allCategoryProductsLists.get(position).getWeight());
                // Parent-level entries get an empty category name. For a child entry the same
                // field carries the child's name, as set in the else branch.
                obj.setCategoryName("");
                obj.setChildProductId(0);
                obj.setProdutTotalPrice(allCategoryProductsLists.get(position).getPricePerUnit());
                obj.setPricePerUnit(allCategoryProductsLists.get(position).getPricePerUnit());
                obj.setChildProductUnitName(allCategoryProductsLists.get(position).getUnit().getName());
                obj.setProductChildPrice(allCategoryProductsLists.get(position).getPricePerUnit());
                obj.setTax_id(allCategoryProductsLists.get(position).getTax_id());
                obj.setPrice_without_tax(allCategoryProductsLists.get(position).getPrice_without_tax());
                obj.setTax_name(allCategoryProductsLists.get(position).getTax_name());
                obj.setTax_rate(allCategoryProductsLists.get(position).getTax_rate());
            } else {
                // These values come from the holder, so they describe whichever child bind or the
                // dialog's Done button last chose for this row.
                obj.setInStock(holder.qtyInStock);
                obj.setChildProductId(holder.childProductId);
                obj.setPackageQuantity(holder.childProductQty);
                obj.setCategoryName(holder.childName);
                obj.setProdutTotalPrice(holder.childPricePerUnit);
                obj.setPricePerUnit(holder.childPricePerUnit);
                obj.setChildProductUnitName(holder.childUnitName);
                obj.setProductChildPrice(holder.childPricePerUnit);
                obj.setTax_id(holder.child_tax_id);
                obj.setPrice_without_tax(holder.price_without_tax_child);
                obj.setTax_name(holder.child_tax_name);
                obj.setTax_rate(holder.child_tax_rate);
            }
            obj.setIs_taxable(allCategoryProductsLists.get(position).getIs_taxable());
            obj.setCategoryId(allCategoryProductsLists.get(position).getCategoryId());
            obj.setSlots(allCategoryProductsLists.get(position).getSlots());
            obj.setComboProductItemList(modelList);
            obj.setImage(allCategoryProductsLists.get(position).getImage());
            // The vendor id is read from a fresh Session, with 0 when the preference is absent.
            Session session = new Session((Activity) mContext);
            obj.setVendorId((int)
                    session.getPrefrences(Constants.VENDOR_ID, 0));
            // Both the quantity and the child quantity come from the stepper text, which the
            // stepper keeps as an integer string of at least 1.
            obj.setQuantity(Double.valueOf(holder.txtProductQty.getText().toString()));
            obj.setChildProductQty(Double.parseDouble(holder.txtProductQty.getText().toString()));
            // A new entry is saved only when the copied stock is at least 1. Example: a child with
            // stock 0 shows the out-of-stock alert and nothing is written.
            if (obj.getInStock() >= 1) {
                Toast.makeText(mContext, mContext.getString(R.string.txt_cart_added_successfully), Toast.LENGTH_SHORT).show();
                sharedPreference_mul_subscription.addFavorite(mContext, obj);

                show_subscription_AddedView(holder, true);
            } else {
                Alerts.showCustomAlert(mContext, mContext.getResources().getString(R.string.txt_out),
                        mContext.getResources().getColor(R.color.red));
            }
        }
    }

    /**
     * Adds the row to the local cart or raises the quantity of its existing entry, using the same
     * matching and field copying as add_Subscription_ToCart but writing through DatabaseHelper.
     * The basket badge is refreshed at the end.
     */
    private void addItemToCart(MyViewHolder holder, int position) {
        int pID = 0;
        int i;
        for (i = 0; i < db.getAllProducts().size(); i++) {
            if (allCategoryProductsLists.get(position).getIsConfigurable() == 0) {
                if (db.getAllProducts().get(i).getId() ==
                        allCategoryProductsLists.get(position).getId()) {
                    pID = db.getAllProducts().get(i).getId();
                    break;
                }
            } else {
                if (db.getAllProducts().get(i).getId() ==
                        allCategoryProductsLists.get(position).getId() &&
                        db.getAllProducts().get(i).getChildProductId() ==
                                holder.childProductId) {
                    pID = db.getAllProducts().get(i).getChildProductId();
                    break;
                }
            }
        }

        // The update branch is taken for a configurable row whose selected child already has a
        // cart entry. i still indexes that entry.
        if (pID != 0 && pID == holder.childProductId) {

            AllCategoryProductsList obj = new AllCategoryProductsList();
            obj.setId(allCategoryProductsLists.get(position).getId());
            obj.setPricePerUnit(holder.childPricePerUnit);
            // The new quantity is the stored quantity plus the row's stepper value, truncated to a
            // whole number. For example 3 + 2 gives 5.0.
            obj.setQuantity((double) (int) (db.getAllProducts().get(i).getQuantity() +
                    Double.parseDouble(holder.txtProductQty.getText().toString())));
            if (allCategoryProductsLists.get(position).getIsConfigurable() == 0 ||
                    allCategoryProductsLists.get(position).getIsConfigurable() == 2) {
                obj.setChildProductId(0);
            } else {
                obj.setChildProductId(holder.childProductId);
            }
            // updateProduct receives a record with only id, price, quantity and child id set.
            db.updateProduct(obj);
            showAddedView(holder, true);
            Toast.makeText(mContext, mContext.getString(R.string.txt_cart_updated_successfully), Toast.LENGTH_SHORT).show();
        } else {
            // The cart record built here has the same fields as the subscription record in
            // add_Subscription_ToCart, so both stores hold matching shapes.
            AllCategoryProductsList obj = new AllCategoryProductsList();
            obj.setId(allCategoryProductsLists.get(position).getId());
            obj.setName(allCategoryProductsLists.get(position).getName());
            ArrayList<ComboProduct_Item> modelList = new ArrayList<>();

            if (allCategoryProductsLists.get(position).getIsConfigurable() == 0 ||
                    allCategoryProductsLists.get(position).getIsConfigurable() == 2) {
                obj.setInStock(allCategoryProductsLists.get(position).getInStock());
                obj.setPackageQuantity(allCategoryProductsLists.get(position).getWeight());
                obj.setCategoryName("");
                obj.setChildProductId(0);
                obj.setProdutTotalPrice(allCategoryProductsLists.get(position).getPricePerUnit());
                obj.setPricePerUnit(allCategoryProductsLists.get(position).getPricePerUnit());
                obj.setChildProductUnitName(allCategoryProductsLists.get(position).getUnit().getName());
                obj.setProductChildPrice(allCategoryProductsLists.get(position).getPricePerUnit());
                obj.setTax_id(allCategoryProductsLists.get(position).getTax_id());
                obj.setPrice_without_tax(allCategoryProductsLists.get(position).getPrice_without_tax());
                obj.setTax_name(allCategoryProductsLists.get(position).getTax_name());
                obj.setTax_rate(allCategoryProductsLists.get(position).getTax_rate());
            } else {
                obj.setInStock(holder.qtyInStock);
                obj.setChildProductId(holder.childProductId);
                obj.setPackageQuantity(holder.childProductQty);
                obj.setCategoryName(holder.childName);
                obj.setProdutTotalPrice(holder.childPricePerUnit);
                obj.setPricePerUnit(holder.childPricePerUnit);
                obj.setChildProductUnitName(holder.childUnitName);
                obj.setProductChildPrice(holder.childPricePerUnit);
                obj.setTax_id(holder.child_tax_id);
                obj.setPrice_without_tax(holder.price_without_tax_child);
                obj.setTax_name(holder.child_tax_name);
                obj.setTax_rate(holder.child_tax_rate);
            }
            obj.setIs_taxable(allCategoryProductsLists.get(position).getIs_taxable());
            obj.setCategoryId(allCategoryProductsLists.get(position).getCategoryId());
            obj.setSlots(allCategoryProductsLists.get(position).getSlots());
            obj.setComboProductItemList(modelList);
            obj.setImage(allCategoryProductsLists.get(position).getImage());
            Session session = new Session((Activity) mContext);
            obj.setVendorId((int)
                    session.getPrefrences(Constants.VENDOR_ID, 0));
            obj.setQuantity(Double.valueOf(holder.txtProductQty.getText().toString()));
            obj.setChildProductQty(Double.parseDouble(holder.txtProductQty.getText().toString()));
            if (obj.getInStock() >= 1) {
                Toast.makeText(mContext, mContext.getString(R.string.txt_cart_added_successfully), Toast.LENGTH_SHORT).show();
                // createProductTable is called only after the stock check passes, so an
                // out-of-stock variant never reaches the cart.
                db.createProductTable(obj);
                showAddedView(holder, true);
            } else {
                Alerts.showCustomAlert(mContext, mContext.getResources().getString(R.string.txt_out),
                        mContext.getResources().getColor(R.color.red));
            }
        }
        // The badge on MainActivity's static sTxtBasketCount shows the number of cart entries, not
        // the summed quantities. It is only changed while the cart is non-empty.
        if (db.getAllProducts().size() > 0) {
            MainActivity.sTxtBasketCount.setText(String.valueOf(db.getAllProducts().size()));

        }
    }

    /**
     * Builds one radio button per child, with button ids 0..n-1 so an id doubles as the index into
     * productChildren. The button whose child id equals holder.childProductId starts checked and
     * sets selectedChild. Choosing a button changes only selectedChild and the out-of-stock label;
     * Done copies the chosen child into the holder and refreshes the row.
     */
    private void openChildProductsDialog(final MyViewHolder holder, final List<ProductChild> productChildren) {
        try {
            final Dialog dialog = new Dialog(mContext);
            dialog.setContentView(R.layout.dialog_child_product);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Dims the screen behind the dialog to 70% and makes the window background
            // transparent, so the layout's own shape shows.
            lp.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            // A touch outside the dialog dismisses it without running the Done logic.
            dialog.setCanceledOnTouchOutside(true);
            ImageView Iv_Cancel = dialog.findViewById(R.id.Iv_cancel_dialog);
            RadioGroup radioGroup = dialog.findViewById(R.id.radio_group);
            Button btnDone = dialog.findViewById(R.id.txt_done);
            // One RadioButton per child, added to the group in list order, so the group's child
            // index equals the child's list index.
            RadioButton rbn[] = new RadioButton[productChildren.size()];
            for (int i = 0; i < productChildren.size(); i++) {
                rbn[i] = new RadioButton(mContext);
                // The view id is the loop index. onCheckedChanged matches the checked id against
                // child views to recover that index.
                rbn[i].setId(i);
                rbn[i].setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                // Out-of-stock children stay selectable but carry a small red out-of-stock note
                // through an HTML font tag.
                if (productChildren.get(i).getInStock() <= 0) {
                    if (TMC_falhari_quantity_modification) {
                        rbn[i].setText(Html.fromHtml(productChildren.get(i).getName() + " " + "(" +
                                Utils.getPriceFormatter(productChildren.get(i).getPrice()) +
                                ")" + "  " + "<font color='#ff0000'><small>" +
                                mContext.getString(R.string.txt_out) + "</small></font>"));
                    } else {
                        rbn[i].setText(Html.fromHtml(productChildren.get(i).getName() + " " +
                                Utils.getQuantity(productChildren.get(i).getQuantity()) + " " +
                                productChildren.get(i).getUnit().getName() + " " + "(" +
                                Utils.getPriceFormatter(productChildren.get(i).getPrice()) +
                                ")" + "  " + "<font color='#ff0000'><small>" +
                                mContext.getString(R.string.txt_out) + "</small></font>"));
                    }
                } else {
                    // With the falhari flag on, the label is the name and price only. Otherwise it
                    // also shows the formatted quantity and the unit name.
                    if (TMC_falhari_quantity_modification) {
                        rbn[i].setText(productChildren.get(i).getName() +
                                " " + "(" + Utils.getPriceFormatter(productChildren.get(i).getPrice()) + ")");
                    } else {
                        rbn[i].setText(Html.fromHtml(productChildren.get(i).getName() + " " +
                                Utils.getQuantity(productChildren.get(i).getQuantity()) + " " +
                                productChildren.get(i).getUnit().getName() + " " + "(" +
                                Utils.getPriceFormatter(productChildren.get(i).getPrice()) + ")"));
                    }
                }
                // The preselected button is checked before the change listener is attached, so
                // this does not run onCheckedChanged.
                if (holder.childProductId == productChildren.get(i).getId()) {
                    rbn[i].setChecked(true);
                    holder.selectedChild = i;
                }
                rbn[i].setPadding(10, 10, 10, 10);
                radioGroup.addView(rbn[i]);
            }
            // Copies every field of productChildren[selectedChild] into the holder, the same
            // fields bind sets, so the add methods see the newly chosen child. It then redraws the
            // labels, the MRP and the saving, the quantity, and both button states.
            btnDone.setOnClickListener(view -> {
                isChildProductSelected = true;
                holder.childUnitName = productChildren.get(holder.selectedChild).getUnit().getName();
                holder.childName = productChildren.get(holder.selectedChild).getName();
                holder.childPricePerUnit = productChildren.get(holder.selectedChild).getPrice();
                holder.qtyInStock = productChildren.get(holder.selectedChild).getInStock();
                holder.childProductId = productChildren.get(holder.selectedChild).getId();
                holder.childProductQty = productChildren.get(holder.selectedChild).getQuantity();
                holder.price_without_tax_child = productChildren.get(holder.selectedChild).getPrice_without_tax();
                holder.child_tax_rate = productChildren.get(holder.selectedChild).getTax_rate();
                holder.child_tax_name = productChildren.get(holder.selectedChild).getTax_name();
                holder.child_tax_id = productChildren.get(holder.selectedChild).getTax_id();
                if (TMC_falhari_quantity_modification) {
                    holder.txtProductChildQtyAndUnit.setText(holder.childName);
                } else {
                    holder.txtProductChildQtyAndUnit.setText(Utils.getQuantity(holder.childProductQty) + " " + holder.childUnitName);
                }
                holder.txtProductPricePerUnit.setText(Utils.getPriceFormatter(holder.childPricePerUnit));

                if (TMC_new_home_design_and_subcat_kisan) {
                    if (productChildren.get(holder.selectedChild).getMrp_child() > 0.00 &&
                            productChildren.get(holder.selectedChild).getMrp_child() > productChildren.get(holder.selectedChild).getPrice()) {
                        holder.txtOriginalPrice.setText(Html.fromHtml("<strike>" +
                                Utils.getPriceFormatter(productChildren.get(holder.selectedChild).getMrp_child()) +
                                " " + "</strike>" + "  " + "<font color='" +
                                mContext.getResources().getColor(R.color.colorAccent) + "'>" + "</font>"));
                        holder.Tv_discount_percentage.setText(Utils.getPriceFormatter(productChildren.get(holder.selectedChild).getMrp_child()
                                - productChildren.get(holder.selectedChild).getPrice()) + " "
                                + mContext.getResources().getString(R.string.txt_off));
                        holder.Tv_discount_percentage.setVisibility(View.VISIBLE);
                        holder.txtOriginalPrice.setVisibility(View.VISIBLE);

                    } else {
                        holder.Tv_discount_percentage.setVisibility(View.GONE);
                        holder.txtOriginalPrice.setVisibility(View.GONE);
                    }
                } else {
                    if (productChildren.get(holder.selectedChild).getMrp_child() > 0.00 &&
                            productChildren.get(holder.selectedChild).getMrp_child() > productChildren.get(holder.selectedChild).getPrice()) {
                        holder.txtOriginalPrice.setText(Html.fromHtml("<strike>" +
                                Utils.getPriceFormatter(productChildren.get(holder.selectedChild).getMrp_child()) +
                                " " + "</strike>" + "  " + "<font color='" +
                                mContext.getResources().getColor(R.color.colorAccent) + "'>" +
                                Utils.getPriceFormatter(productChildren.get(holder.selectedChild).getMrp_child() -
                                        productChildren.get(holder.selectedChild).getPrice()) + " " +
                                mContext.getResources().getString(R.string.txt_off) + "</font>"));
                        holder.txtOriginalPrice.setVisibility(View.VISIBLE);
                    } else {
                        holder.txtOriginalPrice.setVisibility(View.GONE);
                    }
                }
                // The cart lookup here matches on child id alone. For each entry that does not
                // match, the text is set to "1"; a matching entry sets its quantity and stops.
                // Example: cart [(child 5, q 2), (child 12, q 3)] with child 12 selected gives "1"
                // and then "3". With no match the text ends as "1", and an empty cart leaves it
                // unchanged.
                if (db.getAllProducts() != null && db.getAllProducts().size() > 0) {
                    for (int i = 0; i < db.getAllProducts().size(); i++) {
                        if (db.getAllProducts().get(i).getChildProductId() ==
                                holder.childProductId) {
                            int qty = (int) db.getAllProducts().get(i).getQuantity();
                            holder.txtProductQty.setText(String.valueOf(qty));
                            break;
                        }
                        holder.txtProductQty.setText(String.valueOf(1));
                    }
                }
                // Added state is decided by checkIfExists, which matches on both parent id and
                // child id.
                if (checkIfExists(holder)) {
                    showAddedView(holder, true);
                } else {
                    showAddedView(holder, false);
                }
                // The subscription state is refreshed only when the multiple-subscription flag is
                // on, mirroring the check in onBindViewHolder.
                if (TMC_multiple_subscription_to_cart) {
                    if (checkIfExists_subscription(holder)) {
                        show_subscription_AddedView(holder, true);
                    } else {
                        show_subscription_AddedView(holder, false);
                    }
                }
                dialog.dismiss();
            });

            Iv_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Runs on every selection. The index of the checked view becomes selectedChild, and
            // the row's out-of-stock label follows that child at once, before Done is pressed. The
            // other buttons are unchecked explicitly.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    int count = radioGroup.getChildCount();
                    for (int j = 0; j < count; j++) {
                        View view = radioGroup.getChildAt(j);
                        if (view.getId() == i) {
                            holder.selectedChild = j;
                            if (productChildren.get(j).getInStock() <= 0) {
                                holder.txtOutStock.setVisibility(View.VISIBLE);
                            } else {
                                holder.txtOutStock.setVisibility(View.GONE);
                            }
                        } else {
                            RadioButton radioButton = (RadioButton) view;
                            radioButton.setChecked(false);
                        }
                    }
                }
            });
            // Any exception while building the dialog, such as a child with a null unit, is
            // printed and no dialog is shown.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The subscribed look greys the button and makes it unclickable. Bind attaches the click
     * listener before calling this, and setOnClickListener turns clickable back on, so this call
     * has to come after the listener is set for the false to stick.
     */
    private void show_subscription_AddedView(MyViewHolder holder, boolean isAdded) {
        if (isAdded) {
            holder.txtSubscribe.setClickable(false);
            holder.txtSubscribe.setFocusable(true);
            holder.txtSubscribe.setTextColor(mContext.getResources().getColor(R.color.popup_txt));
            holder.txtSubscribe.setText(mContext.getResources().getString(R.string.txt_subscribed));
            holder.txtSubscribe.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_grey_background));
        } else {
            holder.txtSubscribe.setFocusable(true);
            holder.txtSubscribe.setClickable(true);
            holder.txtSubscribe.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.txtSubscribe.setText(mContext.getResources().getString(R.string.txt_subscribe));
            holder.txtSubscribe.setBackground(mContext.getResources().getDrawable(R.drawable.square_green_cremeway));
        }
    }

    /**
     * Sets the get-once button's label and colours and the stepper arrows from isAdded. It then
     * sets which controls are visible from the item at getAdapterPosition: type 2 shows only
     * view-details. For other types, getIsSubscribable() 2 shows both buttons, 1 only subscribe,
     * and 0 only get once.
     */
    private void showAddedView(MyViewHolder holder, boolean isAdded) {
        if (isAdded) {
            holder.txtGetOnce.setTextColor(mContext.getResources().getColor(R.color.popup_txt));
            holder.txtGetOnce.setText(mContext.getResources().getString(R.string.txt_added));
            holder.txtGetOnce.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_grey_background));
            // Once the row is in the cart, the plus and minus arrows are hidden, so the quantity
            // can no longer be changed from this row.
            holder.ivMinusQty.setVisibility(View.INVISIBLE);
            holder.ivPlusQty.setVisibility(View.INVISIBLE);
        } else {
            holder.txtGetOnce.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.txtGetOnce.setText(mContext.getResources().getString(R.string.txt_getOnce));
            holder.txtGetOnce.setBackground(mContext.getResources().getDrawable(R.drawable.border_grey_bg));
            holder.ivMinusQty.setVisibility(View.VISIBLE);
            holder.ivPlusQty.setVisibility(View.VISIBLE);
        }

        // Type 2 items show only the view-details text. The quantity row, get-once and subscribe
        // are all hidden.
        if (allCategoryProductsLists.get(holder.getAdapterPosition()).getIsConfigurable() == 2) {
            holder.llQuantity.setVisibility(View.GONE);
            holder.txtGetOnce.setVisibility(View.GONE);
            holder.txtSubscribe.setVisibility(View.GONE);
            holder.txt_viewDetails.setVisibility(View.VISIBLE);
        } else {
            holder.txt_viewDetails.setVisibility(View.GONE);
            // An isSubscribable value other than 0, 1 or 2 matches none of these blocks, so the
            // row keeps whatever visibility its previous binding left.
            if (allCategoryProductsLists.get(holder.getAdapterPosition()).getIsSubscribable() == 2) {
                // all ways visible
                holder.txtGetOnce.setVisibility(View.VISIBLE);
                holder.txtSubscribe.setVisibility(View.VISIBLE);
                // llQuantity is changed only when the new order flow is off. With that flag on,
                // its visibility stays as the layout or an earlier bind set it.
                if (!Constants.TMC_new_order_flow_functionality) {
                    holder.llQuantity.setVisibility(View.VISIBLE);

                }
            }

            if (allCategoryProductsLists.get(holder.getAdapterPosition()).getIsSubscribable() == 1) {
                // subscription only
                holder.txtGetOnce.setVisibility(View.GONE);
                holder.txtSubscribe.setVisibility(View.VISIBLE);
                if (!Constants.TMC_new_order_flow_functionality) {
                    holder.llQuantity.setVisibility(View.GONE);
                }

            }

            if (allCategoryProductsLists.get(holder.getAdapterPosition()).getIsSubscribable() == 0) {

                // Order
                holder.txtGetOnce.setVisibility(View.VISIBLE);
                holder.txtSubscribe.setVisibility(View.GONE);
                if (!Constants.TMC_new_order_flow_functionality) {
                    holder.llQuantity.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Always matches on both parent id and child id, for every configurable type. A simple product
     * matches an entry with child id 0.
     */
    private boolean checkIfExists(MyViewHolder holder) {
        boolean isExist = false;
        for (int i = 0; i < db.getAllProducts().size(); i++) {
            if (db.getAllProducts().get(i).getId() ==
                    allCategoryProductsLists.get(holder.getAdapterPosition()).getId() &&
                    db.getAllProducts().get(i).getChildProductId() ==
                            holder.childProductId) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * Same rule as checkIfExists, applied to the subscription list from getFavorites.
     */
    private boolean checkIfExists_subscription(MyViewHolder holder) {
        boolean isExist = false;
        for (int i = 0; i < sharedPreference_mul_subscription.getFavorites(mContext).size(); i++) {
            if (sharedPreference_mul_subscription.getFavorites(mContext).get(i).getId() ==
                    allCategoryProductsLists.get(holder.getAdapterPosition()).getId() &&
                    sharedPreference_mul_subscription.getFavorites(mContext).get(i).getChildProductId() ==
                            holder.childProductId) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * Stores the category id and name for the click handlers, then appends each item through add,
     * so each one gets its own insert notification instead of a full refresh.
     */
    public void addAll(List<AllCategoryProductsList> moveResults, int mCategoryId, String mCategoryName) {
        this.mCategoryId = mCategoryId;
        this.mCategoryName = mCategoryName;
        this.moveResults = moveResults;
        for (AllCategoryProductsList result : moveResults) {
            add(result);
        }
    }

    public void add(AllCategoryProductsList r) {
        allCategoryProductsLists.add(r);
        // The insert position is the new last index. Adding to an empty list notifies position 0.
        notifyItemInserted(allCategoryProductsLists.size() - 1);
    }

    @Override
    public int getItemCount() {
        // A null list, which can come from updateList, counts as zero rows.
        return allCategoryProductsLists != null ? allCategoryProductsLists.size() : 0;
    }

    /**
     * Caches the row's views and holds the row's selection state: the chosen child's id, index,
     * price, stock, unit and tax fields. Bind and the child dialog write these; the add methods
     * and steppers read them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtProductName;
        private ImageView ivProductImage;
        private TextView txtSubscribe;
        private TextView txtGetOnce;
        private ImageView ivMinusQty;
        private ImageView ivPlusQty;
        private ImageView ivSpinner;
        private TextView txtProductPricePerUnit;
        private TextView txtProductChildQtyAndUnit;
        private TextView txtOriginalPrice;
        private TextView txtProductQty;
        private TextView txtAdd;
        private TextView txtOutStock;
        private LinearLayout llSpinner;
        private CardView card_view_o;
        private LinearLayout llQuantity;
        private LinearLayout llGetOnce;
        private View divider;
        private LinearLayout ll_main_pro;
        private TextView tvAdd;
        private TextView txt_viewDetails;
        private TextView Tv_discount_percentage;
        private String childName;
        /**
         * qtyInStock and the other child fields below are kept as copies of the chosen child's
         * values. They are set by bind or Done, and read when a cart or subscription record is
         * built.
         */
        private int qtyInStock;
        private double childProductQty;
        private String childUnitName;
        /**
         * 0 means no child is selected. Bind sets 0 for type 2 products and for products without
         * children.
         */
        private int childProductId;
        private double childPricePerUnit;

        /**
         * Price of the current selection, set by bind from either the parent or the chosen child.
         */
        double mTotalAmount;
        private int Is_taxable;
        /**
         * Index into the bound item's getProductChildren. It is set by bind, by the dialog's
         * preselection and by its radio listener, and the steppers read it to find the child whose
         * stock limits the quantity.
         */
        int selectedChild;
        private int child_tax_id;
        private String child_tax_name;
        private double child_tax_rate;
        private double price_without_tax_child;

        /**
         * findViewById returns null for ids missing from the inflated layout. Calls on such views
         * then throw, and in onBindViewHolder the outer catch absorbs them.
         */
        public MyViewHolder(View view) {
            super(view);
            Tv_discount_percentage = view.findViewById(R.id.Tv_discount_percentage);
            ivMinusQty = view.findViewById(R.id.img_minus_quantity);
            ivPlusQty = view.findViewById(R.id.img_add_quantity);
            ivSpinner = view.findViewById(R.id.iv_spinner);
            txtAdd = view.findViewById(R.id.txt_add);
            txtOutStock = view.findViewById(R.id.txt_out_stock);
            txt_viewDetails = view.findViewById(R.id.txt_viewDetails);
            txtSubscribe = view.findViewById(R.id.txt_subscribe);
            txtGetOnce = view.findViewById(R.id.txt_getOnce);
            ivProductImage = view.findViewById(R.id.iv_product_img);
            txtProductName = view.findViewById(R.id.txt_product_name);
            txtOriginalPrice = view.findViewById(R.id.txt_originalPrice);
            txtProductPricePerUnit = view.findViewById(R.id.txt_product_price);
            txtProductQty = view.findViewById(R.id.txt_product_qty);
            llSpinner = view.findViewById(R.id.ll_spinner);
            card_view_o = view.findViewById(R.id.card_view_o);
            llQuantity = view.findViewById(R.id.ll_quantity);
            llGetOnce = view.findViewById(R.id.ll_getOnce);
            txtProductChildQtyAndUnit = view.findViewById(R.id.txt_product_child_qty_and_unit);
            divider = view.findViewById(R.id.divider);
            // Lowers the quantity by one, but not below 1, and only while the product or the
            // selected child has stock of at least 1. Otherwise it shows the out-of-stock alert.
            // Example: text "3" with stock 5 gives "2"; text "1" stays "1".
            ivMinusQty.setOnClickListener(view1 -> {
                // The text must be an integer string, or parseInt throws. Bind and this stepper
                // only ever write whole numbers into it.
                increment_value = Integer.parseInt(txtProductQty.getText().toString());
                if (allCategoryProductsLists.get(getAdapterPosition()).getProductChildren() == null ||
                        allCategoryProductsLists.get(getAdapterPosition()).getProductChildren().isEmpty()) {
                    if (allCategoryProductsLists.get(getAdapterPosition()).getInStock() >= 1) {
                        if (increment_value > 1) {
                            increment_value--;
                            txtProductQty.setText(String.valueOf(increment_value));
                        }
                    } else {
                        Alerts.showCustomAlert(mContext, mContext.getResources().getString(R.string.txt_out),
                                mContext.getResources().getColor(R.color.red));
                    }
                } else {
                    // For products with children, stock is read from the child at selectedChild,
                    // not from the parent.
                    if (allCategoryProductsLists.get(getAdapterPosition()).getProductChildren().get(selectedChild).getInStock() >= 1) {
                        if (increment_value > 1) {
                            increment_value--;
                            txtProductQty.setText(String.valueOf(increment_value));
                        }
                    } else {
                        Alerts.showCustomAlert(mContext, mContext.getResources().getString(R.string.txt_out),
                                mContext.getResources().getColor(R.color.red));
                    }
                }
                if (Integer.parseInt(txtProductQty.getText().toString()) == 1) {
                    ivMinusQty.setVisibility(View.VISIBLE);
                } else {
                    ivMinusQty.setVisibility(View.VISIBLE);
                }
            });

            // Raises the quantity by one only while it is below the available stock. Example:
            // stock 5 with text "4" gives "5"; text "5" shows the out-of-stock alert; stock 0
            // shows the alert straight away.
            ivPlusQty.setOnClickListener(view12 -> {
                increment_value = Integer.parseInt(txtProductQty.getText().toString());
                if (allCategoryProductsLists.get(getAdapterPosition()).getProductChildren() == null ||
                        allCategoryProductsLists.get(getAdapterPosition()).getProductChildren().isEmpty()) {
                    if (allCategoryProductsLists.get(getAdapterPosition()).getInStock() >= 1) {
                        if
                        (allCategoryProductsLists.get(getAdapterPosition()).getInStock() <= increment_value) {
                            Alerts.showCustomAlert(mContext, mContext.getResources().getString(R.string.txt_out),
                                    mContext.getResources().getColor(R.color.red));
                        } else {
                            increment_value++;
                            txtProductQty.setText(String.valueOf(increment_value));
                        }
                    } else {
                        Alerts.showCustomAlert(mContext, mContext.getResources().getString(R.string.txt_out),
                                mContext.getResources().getColor(R.color.red));
                    }
                } else {
                    // The limit for a product with children comes from
                    // getProductChildren().get(selectedChild), so the cap follows the variant
                    // chosen in bind or the dialog.
                    if (allCategoryProductsLists.get(getAdapterPosition()).getProductChildren().get(selectedChild).getInStock() >= 1) {
                        if (allCategoryProductsLists.get(getAdapterPosition()).getProductChildren().get(selectedChild)
                                .getInStock() <= increment_value) {
                            Alerts.showCustomAlert(mContext, mContext.getResources().getString(R.string.txt_out),
                                    mContext.getResources().getColor(R.color.red));
                        } else {
                            increment_value++;
                            txtProductQty.setText(String.valueOf(increment_value));
                        }
                    } else {
                        Alerts.showCustomAlert(mContext, mContext.getResources().getString(R.string.txt_out),
                                mContext.getResources().getColor(R.color.red));
                    }
                }
                if (Integer.parseInt(txtProductQty.getText().toString()) > 1) {
                    ivMinusQty.setVisibility(View.VISIBLE);
                } else {
                    ivMinusQty.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * Attaches a whole-row click that passes the given item and position to the listener. The
         * position is the value captured here, not re-read when the row is tapped.
         */
        public void bind(final AllCategoryProductsList item, final OnItemClickListener listener, final int position) {
            itemView.setOnClickListener(v -> listener.onItemClick(item, position));
        }
    }

    /**
     * Callback used by bind, receiving the tapped item and the position captured when bind was
     * called.
     */
    public interface OnItemClickListener {
        void onItemClick(AllCategoryProductsList item, int position);
    }
}
