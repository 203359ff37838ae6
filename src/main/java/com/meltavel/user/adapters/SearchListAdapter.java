/*
 * Shows product search results in a RecyclerView. Each row can open a product detail screen, open
 * a subscription screen, or add the product once to a cart kept in a local DatabaseHelper table.
 * onBindViewHolder fills a row from the product at its position and, for products with children,
 * stores the chosen variant's id, price, quantity, unit, name and stock on the MyViewHolder. The
 * row's click handlers, the variant dialog and addItemToCart read those holder fields later.
 * Binding and the dialog check the cart table to pick the "added" or "get once" look through
 * showAddedView. addAll also records the category id and name that the fragments receive.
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

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.database.DatabaseHelper;
import com.meltavel.user.fragments.OtherFragments.AddToSubscriptionFragment_New;
import com.meltavel.user.fragments.OtherFragments.Product_Detail_Fragment;
import com.meltavel.user.models.comboproduct.ComboProduct_Item;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.meltavel.user.models.productCategoriesListFinalResponse.ProductChild;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.MyViewHolder> {

    /**
     * Set to true when the Done button in the variant dialog is pressed. Nothing in this adapter
     * sets it back to false.
     */
    public boolean isChildProductSelected = false;
    public static boolean isChildIdAdded;
    /**
     * Cart storage. Binding, addItemToCart, the dialog and checkIfExists all read it through
     * getAllProducts, and addItemToCart writes to it through updateProduct or createProductTable.
     */
    private final DatabaseHelper db;
    MyViewHolder myViewHolder;
    /**
     * Read under the "isLogin" key by both action buttons, and rebuilt in addItemToCart to read
     * the vendor id.
     */
    Session msession;
    /**
     * Backing list. It starts as an empty ArrayList, but updateList swaps in the caller's list
     * object, so add and remove then change that caller-owned list.
     */
    private List<AllCategoryProductsList> allCategoryProductsLists;
    private Activity mContext;
    /**
     * Set only by addAll. Until addAll runs, this holds 0 and mCategoryName holds null, and those
     * are the values passed to the detail and subscription fragments.
     */
    private int mCategoryId;
    private String mCategoryName;
    /**
     * One counter shared by every row. Each plus or minus click first reloads it from that row's
     * quantity text, so no value carries over from one row to another.
     */
    private int increment_value = 1;
    private Double quantity;
    private Double manualQuantity;
    List<AllCategoryProductsList> moveResults;
    int layout_grid;

    /**
     * Creates an empty adapter. The activity is also used for resources, toasts, alerts and
     * dialogs, so it must outlive the adapter.
     */
    public SearchListAdapter(Activity mContext, int layout_grid) {
        this.mContext = mContext;
        allCategoryProductsLists = new ArrayList<>();
        db = new DatabaseHelper(mContext);
        this.msession = new Session(mContext);
        this.layout_grid = layout_grid;
    }

    /**
     * Always removes the item at index 0, so each step sends its own notifyItemRemoved(0). With
     * three items, that is three removals at position 0.
     */
    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * Finds the item with indexOf, which compares with equals. An absent item gives -1 and nothing
     * changes. With duplicates, only the first match is removed.
     */
    public void remove(AllCategoryProductsList r) {
        int position = allCategoryProductsLists.indexOf(r);
        if (position > -1) {
            allCategoryProductsLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * No bounds check, so an index outside 0 to size-1 throws from List.get.
     */
    public AllCategoryProductsList getItem(int position) {
        return allCategoryProductsLists.get(position);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses the same row layout. attachToRoot is false because the RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_list_new, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Keeps the given list object rather than copying it, and redraws every row because no
     * per-item diff is computed. A null list makes getItemCount return 0.
     */
    public void updateList(List<AllCategoryProductsList> allSellerList) {
        this.allCategoryProductsLists = allSellerList;
        notifyDataSetChanged();
    }

    /**
     * Binds one search result. The whole body sits in a try, so any exception, such as a child
     * without a unit, is only logged. In that case the row is left blank rather than showing what
     * the recycled view showed before.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // A recycled view may have been hidden by the catch block during an earlier bind, so
            // it is made visible again first.
            holder.itemView.setVisibility(View.VISIBLE);
            // A null or empty image string falls back to the app icon drawable instead of calling
            // Glide.
            if (allCategoryProductsLists.get(position).getImage() != null && !allCategoryProductsLists.get(position).getImage().isEmpty()) {
                Utils.loadImageByGlide_product(mContext, holder.ivProductImage, allCategoryProductsLists.get(position).getImage());
            } else {
                holder.ivProductImage.setImageResource(R.drawable.cremeway_app_icon);
            }
            holder.txtProductName.setText(allCategoryProductsLists.get(position).getName());

            // A tap on the image or the name is forwarded to the main layout's listener, so all
            // three open the same detail screen.
            holder.ivProductImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.Linear_Main_Lay.callOnClick();
                }
            });

            holder.txtProductName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.Linear_Main_Lay.callOnClick();

                }
            });


            //View Product details
            holder.Linear_Main_Lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at click time, not the bound position, because the row
                    // may have moved since it was bound.
                    AllCategoryProductsList allCategoryProductsList = allCategoryProductsLists.get(holder.getAdapterPosition());
                    // Both branches build the same fragment. The child id passed is whatever
                    // holder.childProductId holds when the tap happens, and the variant dialog can
                    // change it after binding.
                    if (allCategoryProductsList.getProductChildren() != null && !allCategoryProductsList.getProductChildren().isEmpty()) {
                        Constants.FROM_LISTING_CLICK=true;
                        Session.setFragmentTransaction(new Product_Detail_Fragment(allCategoryProductsList, mCategoryId, mCategoryName, false, holder.childProductId + "", false), "Addtofragment", "Milk", 1);
                    } else {
                        Constants.FROM_LISTING_CLICK=true;
                        Session.setFragmentTransaction(new Product_Detail_Fragment(allCategoryProductsList, mCategoryId, mCategoryName, false,  holder.childProductId + "", false), "Addtofragment", "Milk", 1);

                    }

                }
            });

            //add_to_subscription screen

            holder.txtSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks login first and the active-status flag second. A guest gets the login
                    // popup. A logged-in user who is not active gets the under-approval alert in
                    // red.
                    if ((boolean)msession.getPrefrences("isLogin",false)) {
                        if (Constants.User_active_status) {
                            myViewHolder = holder;
                            AllCategoryProductsList allCategoryProductsList = allCategoryProductsLists.get(holder.getAdapterPosition());
                            if (allCategoryProductsList.getProductChildren() != null && !allCategoryProductsList.getProductChildren().isEmpty()) {
                                // Only the parent product id is passed, as a string, along with
                                // the category id and name recorded by addAll. The row's selected
                                // variant is not passed here.
                                Session.setFragmentTransaction( new AddToSubscriptionFragment_New(allCategoryProductsList.getId()+"" ,mCategoryId,mCategoryName), "Addtofragment", "Milk", 1);
                            } else {
                                Session.setFragmentTransaction(new AddToSubscriptionFragment_New(allCategoryProductsList.getId()+"" ,mCategoryId,mCategoryName), "Addtofragment", "Milk", 1);

                            }

                        } else {
                            Alerts.showCustomAlert(mContext, mContext.getResources().getString(R.string.txt_under_approve), mContext.getResources().getColor(R.color.red));
                        }
                    } else {
                        Utils.show_login_Popup(mContext);
                    }

                }
            });


            //add product in cart
            holder.txtGetOnce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((boolean)msession.getPrefrences("isLogin",false)) {
                        if (Constants.User_active_status) {
                            myViewHolder = holder;
                            // Acts only while the button shows the txt_getOnce text. Once
                            // showAddedView(holder, true) changes the text to txt_added, taps do
                            // nothing until the row is rebound or a variant not yet in the cart is
                            // chosen.
                            if (holder.txtGetOnce.getText().toString().equalsIgnoreCase(mContext.getResources().getString(R.string.txt_getOnce))) {
                                addItemToCart(holder, holder.getAdapterPosition());

                            }
                        } else {
                            Alerts.showCustomAlert(mContext, mContext.getResources().getString(R.string.txt_under_approve), mContext.getResources().getColor(R.color.red));
                        }
                    } else {
                        Utils.show_login_Popup(mContext);
                    }

                }
            });

            // Rows with isConfigurable 2 are priced from the parent product. The spinner arrow is
            // hidden and the spinner's background and padding are cleared, so a recycled row that
            // showed a variant picker does not keep its frame.
            if (allCategoryProductsLists.get(position).getIsConfigurable() == 2) {
                holder.ivSpinner.setVisibility(View.GONE);
                holder.llSpinner.setBackgroundResource(0);
                holder.llSpinner.setPadding(0, 0, 0, 0);
                holder.mTotalAmount = allCategoryProductsLists.get(position).getPricePerUnit();
                holder.txtProductPricePerUnit.setText(Utils.getPriceFormatter(allCategoryProductsLists.get(position).getPricePerUnit().doubleValue()));
                if (allCategoryProductsLists.get(position).getInStock() <= 0) {
                    holder.txtOutStock.setVisibility(View.VISIBLE);
                } else {
                    holder.txtOutStock.setVisibility(View.GONE);
                }
                // The struck-through MRP and the saving appear only when getMrp_single is non-null
                // and greater than the price. The font tag has no content, so it adds no visible
                // text.
                if (allCategoryProductsLists.get(position).getMrp_single() != null && allCategoryProductsLists.get(position).getMrp_single() > allCategoryProductsLists.get(position).getPricePerUnit()) {
                    holder.txtOriginalPrice.setText(Html.fromHtml("<strike>" + Utils.getPriceFormatter(allCategoryProductsLists.get(position).
                            getMrp_single().doubleValue()) + "  </strike>   " + " <font color='" + mContext.getResources().getColor(R.color.colorAccent) + "'></font>"));
                    // Shows the saving as an amount, not a ratio. For example, an MRP of 60 and a
                    // price of 50 give the formatted 10 followed by txt_off.
                    holder.Tv_discount_percentage.setText(Utils.getPriceFormatter(allCategoryProductsLists.get(position).getMrp_single() -
                            (allCategoryProductsLists.get(position).getPricePerUnit().doubleValue())) + " " + mContext.getResources().getString(R.string.txt_off));

                    holder.Tv_discount_percentage.setVisibility(View.VISIBLE);
                    holder.txtOriginalPrice.setVisibility(View.VISIBLE);

                } else {
                    holder.Tv_discount_percentage.setVisibility(View.GONE);
                    holder.txtOriginalPrice.setVisibility(View.GONE);
                }

            } else {

                // Trace for children with stock [0, 5, 3]: at i=0 the else branch fills the holder
                // from child 0. At i=1 the child is in stock, so its values overwrite those and
                // the loop breaks. If every child has stock 0, the else branch runs each time and
                // child 0 remains.
                if (allCategoryProductsLists.get(position).getProductChildren() != null && allCategoryProductsLists.get(position).getProductChildren().size() > 0) {
                    // pick the first child in stock, falling back to the first child
                    for (int i = 0; i < allCategoryProductsLists.get(position).getProductChildren().size(); i++) {
                        if (allCategoryProductsLists.get(position).getProductChildren().get(i).getInStock() > 0) {
                            // These holder fields become the row's current variant. addItemToCart,
                            // the detail click, the cart lookup below and the plus/minus stock
                            // checks all read them.
                            holder.selectedChild = i;
                            holder.childPricePerUnit = allCategoryProductsLists.get(position).getProductChildren().get(i).getPrice();
                            holder.childProductId = allCategoryProductsLists.get(position).getProductChildren().get(i).getId();
                            holder.childProductQty = allCategoryProductsLists.get(position).getProductChildren().get(i).getQuantity();
                            holder.qtyInStock = allCategoryProductsLists.get(position).getProductChildren().get(i).getInStock();

                            holder.childUnitName = allCategoryProductsLists.get(position).getProductChildren().get(i).getUnit().getName();
                            holder.childName = allCategoryProductsLists.get(position).getProductChildren().get(i).getName();
                            holder.mTotalAmount = allCategoryProductsLists.get(position).getProductChildren().get(i).getPrice();
                            holder.txtProductPricePerUnit.setText(Utils.getPriceFormatter(allCategoryProductsLists.get(position).getProductChildren().get(i).getPrice().doubleValue()));
                            holder.txtProductChildQtyAndUnit.setText(Utils.getQuantity(allCategoryProductsLists.get(position).getProductChildren().get(i).getQuantity()) + " " + allCategoryProductsLists.get(position).getProductChildren().get(i).getUnit().getName());

                            if (allCategoryProductsLists.get(position).getProductChildren().get(i).getMrp_child() > 0 && allCategoryProductsLists.get(position).getProductChildren().get(i).getMrp_child() > allCategoryProductsLists.get(position).getProductChildren().get(i).getPrice()) {
                                holder.txtOriginalPrice.setText(Html.fromHtml("<strike>" + Utils.getPriceFormatter(allCategoryProductsLists.get(position).getProductChildren().get(i).getMrp_child().doubleValue()) + "  </strike>   " + " <font color='" + mContext.getResources().getColor(R.color.colorAccent) + "'></font>"));
                                holder.Tv_discount_percentage.setText(Utils.getPriceFormatter(allCategoryProductsLists.get(position).getProductChildren().get(i).getMrp_child().
                                        doubleValue() - allCategoryProductsLists.get(position).getProductChildren().get(i).getPrice().doubleValue()) + " "
                                        + mContext.getResources().getString(R.string.txt_off));
                                holder.Tv_discount_percentage.setVisibility(View.VISIBLE);
                                holder.txtOriginalPrice.setVisibility(View.VISIBLE);

                            } else {
                                holder.Tv_discount_percentage.setVisibility(View.GONE);
                                holder.txtOriginalPrice.setVisibility(View.GONE);
                            }

                            if (allCategoryProductsLists.get(position).getProductChildren().get(i).getInStock() <= 0) {
                                holder.txtOutStock.setVisibility(View.VISIBLE);
                            } else {
                                holder.txtOutStock.setVisibility(View.GONE);
                            }
                            break;
                        } else {
                            holder.selectedChild = 0;
                            holder.childPricePerUnit = allCategoryProductsLists.get(position).getProductChildren().get(0).getPrice();
                            holder.childProductId = allCategoryProductsLists.get(position).getProductChildren().get(0).getId();
                            holder.childProductQty = allCategoryProductsLists.get(position).getProductChildren().get(0).getQuantity();
                            holder.qtyInStock = allCategoryProductsLists.get(position).getProductChildren().get(0).getInStock();
                            holder.childUnitName = allCategoryProductsLists.get(position).getProductChildren().get(0).getUnit().getName();
                            holder.childName = allCategoryProductsLists.get(position).getProductChildren().get(0).getName();
                            holder.mTotalAmount = allCategoryProductsLists.get(position).getProductChildren().get(0).getPrice();
                            holder.txtProductPricePerUnit.setText(Utils.getPriceFormatter(allCategoryProductsLists.get(position).getProductChildren().get(0).getPrice().doubleValue()));
                            holder.txtProductChildQtyAndUnit.setText(Utils.getQuantity(allCategoryProductsLists.get(position).getProductChildren().get(0).getQuantity())
                                    + " " + allCategoryProductsLists.get(position).getProductChildren().get(0).getUnit().getName());

                            if (allCategoryProductsLists.get(position).getProductChildren().get(0).getMrp_child() > 0 && allCategoryProductsLists.get(position).getProductChildren().get(0).getMrp_child() > allCategoryProductsLists.get(position).getProductChildren().get(0).getPrice()) {
                                holder.txtOriginalPrice.setText(Html.fromHtml("<strike>" + Utils.getPriceFormatter(allCategoryProductsLists.get(position).getProductChildren().get(0).getMrp_child().doubleValue()) + "  </strike>   " + " <font color='" + mContext.getResources().getColor(R.color.colorAccent) + "'></font>"));
                                holder.Tv_discount_percentage.setText(Utils.getPriceFormatter(allCategoryProductsLists.get(position).getProductChildren().get(0).getMrp_child().
                                        doubleValue() - allCategoryProductsLists.get(position).getProductChildren().get(0).getPrice().doubleValue()) + " "
                                        + mContext.getResources().getString(R.string.txt_off));
                                holder.Tv_discount_percentage.setVisibility(View.VISIBLE);
                                holder.txtOriginalPrice.setVisibility(View.VISIBLE);
                            } else {
                                holder.Tv_discount_percentage.setVisibility(View.GONE);
                                holder.txtOriginalPrice.setVisibility(View.GONE);
                            }

                            if (allCategoryProductsLists.get(position).getProductChildren().get(0).getInStock() <= 0) {
                                holder.txtOutStock.setVisibility(View.VISIBLE);
                            } else {
                                holder.txtOutStock.setVisibility(View.GONE);
                            }

                        }
                    }
                    // The spinner frame and arrow are shown only for products with children. The
                    // click looks up the children of the product at the click-time position, not
                    // the bound one.
                    holder.ivSpinner.setVisibility(View.VISIBLE);
                    holder.llSpinner.setBackgroundResource(R.drawable.border_grey_bg);
                    holder.llSpinner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openChildProductsDialog(holder, allCategoryProductsLists.get(holder.getAdapterPosition()).getProductChildren());
                        }
                    });
                } else {
                    // A product without children is priced and stock-checked from its own fields,
                    // the same way as the isConfigurable 2 branch.
                    holder.ivSpinner.setVisibility(View.GONE);
                    holder.llSpinner.setBackgroundResource(0);
                    holder.llSpinner.setPadding(0, 0, 0, 0);
                    holder.mTotalAmount = allCategoryProductsLists.get(position).getPricePerUnit();
                    holder.txtProductPricePerUnit.setText(Utils.getPriceFormatter(allCategoryProductsLists.get(position).getPricePerUnit().doubleValue()));
                    if (allCategoryProductsLists.get(position).getInStock() <= 0) {
                        holder.txtOutStock.setVisibility(View.VISIBLE);
                    } else {
                        holder.txtOutStock.setVisibility(View.GONE);
                    }
                    if (allCategoryProductsLists.get(position).getMrp_single() != null && allCategoryProductsLists.get(position).getMrp_single() > allCategoryProductsLists.get(position).getPricePerUnit()) {
                        holder.txtOriginalPrice.setText(Html.fromHtml("<strike>" + Utils.getPriceFormatter(allCategoryProductsLists.get(position).getMrp_single().doubleValue()) + "  </strike>   " + " <font color='" + mContext.getResources().getColor(R.color.colorAccent) + "'></font>"));
                        holder.Tv_discount_percentage.setText(Utils.getPriceFormatter(allCategoryProductsLists.get(position).getMrp_single() - (allCategoryProductsLists.get(position).getPricePerUnit().doubleValue())) + " " + mContext.getResources().getString(R.string.txt_off));
                        holder.Tv_discount_percentage.setVisibility(View.VISIBLE);
                        holder.txtOriginalPrice.setVisibility(View.VISIBLE);
                    } else {
                        holder.Tv_discount_percentage.setVisibility(View.GONE);
                        holder.txtOriginalPrice.setVisibility(View.GONE);
                    }

                    // Html.fromHtml returns a Spanned, and joining it with a String makes a plain
                    // String, so any styling is lost. The text is the txt_qty label, a colon, the
                    // weight formatted by Utils.getQuantity, and the unit name.
                    holder.txtProductChildQtyAndUnit.setText(Html.fromHtml(mContext.getResources().getString(R.string.txt_qty) + "<font color='" + mContext.getResources().getColor(R.color.colorAccent) + "'></font>") + ": " +
                            Utils.getQuantity(allCategoryProductsLists.get(position).getWeight()) + " " + allCategoryProductsLists.get(position).getUnit().getName());

                }
            }

            // Products with isConfigurable 0 match a cart row by product id alone. Every other
            // value needs both the product id and holder.childProductId to match. A match shows
            // the stored quantity cut to an int, so 2.0 becomes "2".
            if (!db.getAllProducts().isEmpty()) {
                boolean isProductExistInDb = false;
                for (int i = 0; i < db.getAllProducts().size(); i++) {
                    if (allCategoryProductsLists.get(position).getIsConfigurable() == 0) {
                        if (db.getAllProducts().get(i).getId() == allCategoryProductsLists.get(position).getId()) {
                            int cartCount = (int) db.getAllProducts().get(i).getQuantity();
                            holder.txtProductQty.setText(String.valueOf(cartCount));
                            isProductExistInDb = true;
                            break;
                        }
                    } else {
                        if (db.getAllProducts().get(i).getId() == allCategoryProductsLists.get(position).getId() && db.getAllProducts().get(i).getChildProductId() == holder.childProductId) {
                            int cartCount = (int) db.getAllProducts().get(i).getQuantity();
                            holder.txtProductQty.setText(String.valueOf(cartCount));
                            isProductExistInDb = true;
                            break;
                        }
                    }
                }

                // The match result decides between the grey "added" style and the "get once"
                // style, and also sets which buttons show.
                if (isProductExistInDb) {

                    showAddedView(holder, true);
                } else {
                    showAddedView(holder, false);
                }
            } else {
                showAddedView(holder, false);
            }

            // Hides the divider under the last row only. Every other row shows it again, because
            // recycled views may have hidden it.
            if (position == allCategoryProductsLists.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Hides the row instead of showing half-bound data, and logs the exception under the
            // ITEM_LIST_ERROR tag.
            holder.itemView.setVisibility(View.INVISIBLE);
            Log.e("ITEM_LIST_ERROR", e + "");
        }
    }


    /**
     * Looks for this row in the cart first. With isConfigurable 0, a match on product id records
     * that id in foundId. Otherwise, both the product id and holder.childProductId must match, and
     * the child id is recorded. With no match, foundId stays 0.
     */
    private void addItemToCart(MyViewHolder holder, int position) {
        int index = 0;
        int foundId = 0;
        for (int i = 0; i < db.getAllProducts().size(); i++) {
            if (allCategoryProductsLists.get(position).getIsConfigurable() == 0) {
                if (db.getAllProducts().get(i).getId() == allCategoryProductsLists.get(position).getId()) {
                    foundId = db.getAllProducts().get(i).getId();
                    index = i;
                    break;
                }
            } else {
                if (db.getAllProducts().get(i).getId() == allCategoryProductsLists.get(position).getId() && db.getAllProducts().get(i).getChildProductId() == holder.childProductId) {
                    foundId = db.getAllProducts().get(i).getChildProductId();
                    index = i;
                    break;
                }
            }
        }
        // Takes the update path only when a match was found and foundId equals
        // holder.childProductId. For example, cart product 7 with child 12 and holder child 12
        // gives foundId 12, so the existing entry is updated.
        if (foundId != 0 && foundId == holder.childProductId) {
            AllCategoryProductsList tempItem = new AllCategoryProductsList();
            tempItem.setId(allCategoryProductsLists.get(position).getId());
            tempItem.setPricePerUnit(holder.childPricePerUnit);
            // The new cart quantity is the stored quantity plus the number on the row, cut to a
            // whole number. For example, 2 + 3 = 5, and 2.5 + 1 = 3.5, stored as 3.
            double tempQty = db.getAllProducts().get(index).getQuantity();
            tempQty = (tempQty + Double.parseDouble(holder.txtProductQty.getText().toString()));
            tempItem.setQuantity((double) (int) tempQty);
            // The update item carries only the id, unit price, quantity and child id. The child id
            // is forced to 0 for isConfigurable 0 or 2, so it matches how new entries are stored
            // below.
            if (allCategoryProductsLists.get(position).getIsConfigurable() == 0 || allCategoryProductsLists.get(position).getIsConfigurable() == 2) {
                tempItem.setChildProductId(0);
            } else {
                tempItem.setChildProductId(holder.childProductId);
            }
            db.updateProduct(tempItem);
            showAddedView(holder, true);
            Toast.makeText(mContext, mContext.getString(R.string.txt_cart_updated_successfully), Toast.LENGTH_SHORT).show();
        } else {
            AllCategoryProductsList tempItem = new AllCategoryProductsList();
            tempItem.setId(allCategoryProductsLists.get(position).getId());
            tempItem.setName(allCategoryProductsLists.get(position).getName());


            // Every new cart entry gets an empty combo item list.
            ArrayList<ComboProduct_Item> comboProduct_itemList = new ArrayList<>();

            // For isConfigurable 0 or 2, the stock, weight, price and unit come from the parent
            // product, with child id 0 and an empty category name. Other values take them from the
            // holder's selected variant, and the variant's name is stored through setCategoryName.
            if (allCategoryProductsLists.get(position).getIsConfigurable() == 0 || allCategoryProductsLists.get(position).getIsConfigurable() == 2) {
                tempItem.setInStock(allCategoryProductsLists.get(position).getInStock());
                tempItem.setPackageQuantity(allCategoryProductsLists.get(position).getWeight());
                tempItem.setCategoryName("");
                tempItem.setChildProductId(0);
                tempItem.setProdutTotalPrice(allCategoryProductsLists.get(position).getPricePerUnit());
                tempItem.setPricePerUnit(allCategoryProductsLists.get(position).getPricePerUnit());
                tempItem.setChildProductUnitName(allCategoryProductsLists.get(position).getUnit().getName());
                tempItem.setProductChildPrice(allCategoryProductsLists.get(position).getPricePerUnit());
            } else {
                tempItem.setInStock(holder.qtyInStock);
                tempItem.setChildProductId(holder.childProductId);
                tempItem.setPackageQuantity(holder.childProductQty);
                tempItem.setCategoryName(holder.childName);
                tempItem.setProdutTotalPrice(holder.childPricePerUnit);
                tempItem.setPricePerUnit(holder.childPricePerUnit);
                tempItem.setChildProductUnitName(holder.childUnitName);
                tempItem.setProductChildPrice(holder.childPricePerUnit);
            }

            tempItem.setCategoryId(allCategoryProductsLists.get(position).getCategoryId());
            tempItem.setSlots(allCategoryProductsLists.get(position).getSlots());
            tempItem.setComboProductItemList(comboProduct_itemList);
            tempItem.setImage(allCategoryProductsLists.get(position).getImage());
            // Reads the vendor id from the session under Constants.VENDOR_ID, passing 0 as the
            // fallback argument, and casts the result to Integer.
            tempItem.setVendorId((Integer) new Session(mContext).getPrefrences(Constants.VENDOR_ID, 0));
            // The amount comes from the row's quantity text. That text is set only by this
            // adapter, to whole numbers from 1 upward or to a stored cart count.
            tempItem.setQuantity(Double.valueOf(holder.txtProductQty.getText().toString()));
            tempItem.setChildProductQty(Double.parseDouble(holder.txtProductQty.getText().toString()));

            // Inserts only when stock is at least 1. Otherwise it shows the red out-of-stock alert
            // and stores nothing. The toast is shown before the insert call.
            if (tempItem.getInStock() >= 1) {
                Toast.makeText(mContext, mContext.getString(R.string.txt_cart_added_successfully), Toast.LENGTH_SHORT).show();
                db.createProductTable(tempItem);
                showAddedView(holder, true);
            } else {
                Alerts.showCustomAlert(mContext, mContext.getResources().getString(R.string.txt_out), mContext.getResources().getColor(R.color.red));
            }

        }

        // The basket badge on MainActivity shows the number of cart rows, not the total quantity.
        // The badge is not touched when the cart is empty.
        if (db.getAllProducts().size() > 0) {
            MainActivity.sTxtBasketCount.setText(String.valueOf(db.getAllProducts().size()));
        }

    }


    /**
     * Builds a dialog with one radio button per child, dimmed at 0.7 behind it. Each button's id
     * is its list index, from 0 to n-1, so the index can be found from a checked id.
     */
    private void openChildProductsDialog(MyViewHolder holder, List<ProductChild> productChildren) {
        try {
            Dialog dialog = new Dialog(mContext);
            dialog.setContentView(R.layout.dialog_child_product);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            ImageView Iv_cancel_dialog = (ImageView) dialog.findViewById(R.id.Iv_cancel_dialog);
            RadioGroup radio_group = (RadioGroup) dialog.findViewById(R.id.radio_group);
            Button btnDone = (Button) dialog.findViewById(R.id.txt_done);
            RadioButton[] rb = new RadioButton[productChildren.size()];
            for (int i = 0; i < productChildren.size(); i++) {
                rb[i] = new RadioButton(mContext);
                rb[i].setId(i);
                rb[i].setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                // Out-of-stock children get a small red txt_out suffix but can still be selected.
                if (productChildren.get(i).getInStock() <= 0) {
                    rb[i].setText(Html.fromHtml(productChildren.get(i).getName() + " " +
                            Utils.getQuantity(productChildren.get(i).getQuantity()) + " " + productChildren.get(i).getUnit().getName() +
                            " (" + Utils.getPriceFormatter(productChildren.get(i).getPrice().doubleValue()) + ")  <font color='#ff0000'><small>" + mContext.getString(R.string.txt_out) + "</small></font>"));
                } else {
                    rb[i].setText(Html.fromHtml(productChildren.get(i).getName() + " " +
                            Utils.getQuantity(productChildren.get(i).getQuantity()) + " " + productChildren.get(i).getUnit().getName() +
                            " (" + Utils.getPriceFormatter(productChildren.get(i).getPrice().doubleValue()) + ")"));
                }
                // Pre-checks the child whose id equals the row's current variant and points
                // selectedChild at it, so Done with no change keeps the same variant.
                if (holder.childProductId == productChildren.get(i).getId()) {
                    rb[i].setChecked(true);
                    holder.selectedChild = i;
                }
                rb[i].setPadding(10, 10, 10, 10);
                radio_group.addView(rb[i]);
            }
            // Copies the selected child's unit, name, price, stock, id and quantity into the
            // holder. Later cart, detail and plus/minus actions then use that variant. The price
            // and MRP texts are redrawn with the same rules used in binding.
            btnDone.setOnClickListener(view -> {
                isChildProductSelected = true;
                holder.childUnitName = productChildren.get(holder.selectedChild).getUnit().getName();
                holder.childName = productChildren.get(holder.selectedChild).getName();
                holder.childPricePerUnit = productChildren.get(holder.selectedChild).getPrice();
                holder.qtyInStock = productChildren.get(holder.selectedChild).getInStock();
                holder.childProductId = productChildren.get(holder.selectedChild).getId();
                holder.childProductQty = productChildren.get(holder.selectedChild).getQuantity();
                holder.txtProductChildQtyAndUnit.setText(Utils.getQuantity(holder.childProductQty) + " " + holder.childUnitName);
                holder.txtProductPricePerUnit.setText(Utils.getPriceFormatter(holder.childPricePerUnit));

                if (productChildren.get(holder.selectedChild).getMrp_child() > 0 && productChildren.get(holder.selectedChild).getMrp_child() > productChildren.get(holder.selectedChild).getPrice()) {
                    holder.txtOriginalPrice.setText(Html.fromHtml("<strike>" + Utils.getPriceFormatter(productChildren.get(holder.selectedChild).getMrp_child().doubleValue()) + " </strike>  " +
                            "<font color='" + mContext.getResources().getColor(R.color.colorAccent) + "'></font>"));
                    holder.Tv_discount_percentage.setText(Utils.getPriceFormatter(productChildren.get(holder.selectedChild).getMrp_child().
                            doubleValue() - productChildren.get(holder.selectedChild).getPrice().doubleValue()) + " "
                            + mContext.getResources().getString(R.string.txt_off));
                    holder.Tv_discount_percentage.setVisibility(View.VISIBLE);
                    holder.txtOriginalPrice.setVisibility(View.VISIBLE);

                } else {
                    holder.Tv_discount_percentage.setVisibility(View.GONE);
                    holder.txtOriginalPrice.setVisibility(View.GONE);
                }

                // Matches cart rows by child id alone. Each non-matching row before a match sets
                // the text to "1", and a match sets the stored count and stops. For example, with
                // cart child ids [4, 9] and selected child 9, i=0 writes "1" and i=1 writes child
                // 9's count. An empty cart leaves the text unchanged.
                if (db.getAllProducts() != null && db.getAllProducts().size() > 0) {
                    for (int i = 0; i < db.getAllProducts().size(); i++) {
                        if (db.getAllProducts().get(i).getChildProductId() == holder.childProductId) {
                            int cartCount = (int) db.getAllProducts().get(i).getQuantity();
                            holder.txtProductQty.setText(String.valueOf(cartCount));
                            break;
                        } else {
                            holder.txtProductQty.setText(String.valueOf(1));
                        }
                    }
                }

                // Unlike the loop above, this check needs both the product id and the child id to
                // match before it shows the "added" style.
                boolean isExist = checkIfExists(holder);
                if (isExist) {
                    showAddedView(holder, true);
                } else {
                    showAddedView(holder, false);
                }
                dialog.dismiss();
            });

            Iv_cancel_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Runs on each check, before Done. It stores the checked button's index in
            // selectedChild, updates the row's out-of-stock label right away, and unchecks every
            // other button in the group.
            radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    int childCount = group.getChildCount();
                    for (int x = 0; x < childCount; x++) {
                        RadioButton btn = (RadioButton) group.getChildAt(x);
                        if (btn.getId() == checkedId) {
                            holder.selectedChild = x;
                            if (productChildren.get(x).getInStock() <= 0) {
                                holder.txtOutStock.setVisibility(View.VISIBLE);
                            } else {
                                holder.txtOutStock.setVisibility(View.GONE);
                            }
                        } else {
                            btn.setChecked(false);
                        }
                    }
                }
            });

            dialog.show();
        } catch (Exception e) {
            // Any exception while building the dialog is only printed, and the dialog is not
            // shown.
            e.printStackTrace();
        }

    }


    /**
     * Prefers the adapter position. When that is NO_POSITION, for example while a data-set change
     * is pending, it falls back to the layout position to read the product's flags.
     */
    private void showAddedView(MyViewHolder holder, boolean isAdded) {
        int pos = holder.getAdapterPosition() != RecyclerView.NO_POSITION ? holder.getAdapterPosition() : holder.getLayoutPosition();

        // The "added" style hides plus and minus with INVISIBLE rather than GONE, so the row
        // layout keeps their space.
        if (isAdded) {
            holder.txtGetOnce.setTextColor(mContext.getResources().getColor(R.color.popup_txt));
            holder.txtGetOnce.setText(mContext.getResources().getString(R.string.txt_added));
            holder.txtGetOnce.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_grey_background));
            holder.ivMinusQty.setVisibility(View.INVISIBLE);
            holder.ivPlusQty.setVisibility(View.INVISIBLE);
        } else {
            holder.txtGetOnce.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.txtGetOnce.setText(mContext.getResources().getString(R.string.txt_getOnce));
            holder.txtGetOnce.setBackground(mContext.getResources().getDrawable(R.drawable.border_grey_bg));
            holder.ivMinusQty.setVisibility(View.VISIBLE);
            holder.ivPlusQty.setVisibility(View.VISIBLE);
        }

        // Rows with isConfigurable 2 show only the view-details text. Quantity, get-once and
        // subscribe are all hidden, whatever the cart state.
        if (allCategoryProductsLists.get(pos).getIsConfigurable() == 2) {
            holder.llQuantity.setVisibility(View.GONE);
            holder.txtGetOnce.setVisibility(View.GONE);
            holder.txtSubscribe.setVisibility(View.GONE);
            holder.txt_viewDetails.setVisibility(View.VISIBLE);
        } else {
            holder.txt_viewDetails.setVisibility(View.GONE);

            // isSubscribable 2 shows both buttons, 1 shows subscribe only, and 0 shows get-once
            // only. llQuantity is changed only while Constants.TMC_new_order_flow_functionality is
            // false. When it is true, llQuantity keeps whatever visibility it last had.
            if (allCategoryProductsLists.get(pos).getIsSubscribable() == 2) {
                holder.txtGetOnce.setVisibility(View.VISIBLE);
                holder.txtSubscribe.setVisibility(View.VISIBLE);
                if(!Constants.TMC_new_order_flow_functionality) {
                    holder.llQuantity.setVisibility(View.VISIBLE);
                }

            }

            if (allCategoryProductsLists.get(pos).getIsSubscribable() == 1) {
                holder.txtGetOnce.setVisibility(View.GONE);
                holder.txtSubscribe.setVisibility(View.VISIBLE);
                if(!Constants.TMC_new_order_flow_functionality) {
                    holder.llQuantity.setVisibility(View.GONE);
                }

            }

            if (allCategoryProductsLists.get(pos).getIsSubscribable() == 0) {
                holder.txtGetOnce.setVisibility(View.VISIBLE);
                holder.txtSubscribe.setVisibility(View.GONE);
                if(!Constants.TMC_new_order_flow_functionality) {
                    holder.llQuantity.setVisibility(View.VISIBLE);
                }

            }
        }

    }


    /**
     * Returns true when any cart row has both the product id at the holder's current adapter
     * position and the holder's child id.
     */
    private boolean checkIfExists(MyViewHolder holder) {
        boolean isExist = false;
        for (int i = 0; i < db.getAllProducts().size(); i++) {
            if ((db.getAllProducts().get(i).getId() == allCategoryProductsLists.get(holder.getAdapterPosition()).getId() &&
                    db.getAllProducts().get(i).getChildProductId() == holder.childProductId)) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }


    /**
     * Records the category id and name for later detail and subscription clicks, then appends each
     * item through add. Each item sends its own insert notification.
     */
    public void addAll(List<AllCategoryProductsList> soundList, int categoryId, String categoryName) {
        mCategoryId = categoryId;
        mCategoryName = categoryName;
        moveResults = soundList;
        for (AllCategoryProductsList result : soundList) {
            add(result);
        }
    }

    /**
     * Appends at the end and notifies that last index. For example, adding to a 4-item list
     * notifies position 4.
     */
    public void add(AllCategoryProductsList r) {
        allCategoryProductsLists.add(r);
        notifyItemInserted(allCategoryProductsLists.size() - 1);
    }

    @Override
    public int getItemCount() {
        // Guards against null because updateList can install a null list.
        return allCategoryProductsLists != null ? allCategoryProductsLists.size() : 0;
    }

    /**
     * Holds one row's view references and the variant state that binding and the dialog write and
     * the click handlers read.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        double mTotalAmount;
        /**
         * Index into the product's children list. The dialog sets it, and the plus/minus handlers
         * use it to pick which child's stock limits the quantity.
         */
        int selectedChild;
        private int qtyInStock;
        private TextView txt_viewDetails;
        private TextView txtSubscribe;
        private TextView tvAdd;
        private ImageView ivProductImage;
        private TextView txtProductName;
        private TextView txtOriginalPrice;
        private TextView txtProductPricePerUnit;

        private TextView txtOutStock;

        private TextView txtProductQty;
        private LinearLayout llSpinner;
        private LinearLayout Linear_Main_Lay;
        private ImageView ivSpinner;
        private LinearLayout llQuantity;
        private View divider;

        private LinearLayout ll_main_pro;
        private TextView txtAdd;
        private TextView txtGetOnce;
        private LinearLayout llGetOnce;
        private TextView txtProductChildQtyAndUnit;
        private TextView Tv_discount_percentage;

        /**
         * These five fields, with qtyInStock, describe the row's current variant. Binding and the
         * dialog's Done button write them, and addItemToCart reads them.
         */
        private double childPricePerUnit;
        private String childUnitName;
        private String childName;
        private double childProductQty;
        private int childProductId;
        private ImageView ivMinusQty;
        private ImageView ivPlusQty;



        public MyViewHolder(View itemView) {
            super(itemView);

                Tv_discount_percentage = (TextView) itemView.findViewById(R.id.Tv_discount_percentage);
                ivMinusQty = (ImageView) itemView.findViewById(R.id.img_minus_quantity);
                ivPlusQty = (ImageView) itemView.findViewById(R.id.img_add_quantity);
                ivSpinner = (ImageView) itemView.findViewById(R.id.iv_spinner);
                txtAdd = (TextView) itemView.findViewById(R.id.txt_add);
                txtOutStock = (TextView) itemView.findViewById(R.id.txt_out_stock);
                txt_viewDetails = (TextView) itemView.findViewById(R.id.txt_viewDetails);
                txtSubscribe = (TextView) itemView.findViewById(R.id.txt_subscribe);
                txtGetOnce = (TextView) itemView.findViewById(R.id.txt_getOnce);
                ivProductImage = (ImageView) itemView.findViewById(R.id.iv_product_img);
                txtProductName = (TextView) itemView.findViewById(R.id.txt_product_name);
                txtOriginalPrice = (TextView) itemView.findViewById(R.id.txt_originalPrice);
                txtProductPricePerUnit = (TextView) itemView.findViewById(R.id.txt_product_price);
                txtProductQty = (TextView) itemView.findViewById(R.id.txt_product_qty);
                llSpinner = (LinearLayout) itemView.findViewById(R.id.ll_spinner);
                Linear_Main_Lay = (LinearLayout) itemView.findViewById(R.id.Linear_Main_Lay);
                llQuantity = (LinearLayout) itemView.findViewById(R.id.ll_quantity);
                llGetOnce = (LinearLayout) itemView.findViewById(R.id.ll_getOnce);
                txtProductChildQtyAndUnit = (TextView) itemView.findViewById(R.id.txt_product_child_qty_and_unit);
                divider = itemView.findViewById(R.id.divider);

                // Reads the current quantity text and lowers it by one, but never below 1, while
                // the selected child (or the product itself when it has no children) has stock of
                // at least 1. For example, 3 becomes 2 and 1 stays 1. With no stock, only the
                // out-of-stock alert is shown.
                ivMinusQty.setOnClickListener(view -> {
                    increment_value = Integer.parseInt(txtProductQty.getText().toString());
                    if (allCategoryProductsLists.get(getAdapterPosition()).getProductChildren() != null && !(allCategoryProductsLists.get(getAdapterPosition()).getProductChildren().isEmpty())) {
                        if (allCategoryProductsLists.get(getAdapterPosition()).getProductChildren().get(selectedChild).getInStock() >= 1) {
                            if (increment_value > 1) {
                                increment_value--;
                                txtProductQty.setText(String.valueOf(increment_value));
                            }

                        } else {
                            Alerts.showCustomAlert(mContext, mContext.getResources().getString(R.string.txt_out), mContext.getResources().getColor(R.color.red));
                        }
                    } else {
                        if (allCategoryProductsLists.get(getAdapterPosition()).getInStock() >= 1) {
                            if (increment_value > 1) {
                                increment_value--;
                                txtProductQty.setText(String.valueOf(increment_value));
                            }
                        } else {
                            Alerts.showCustomAlert(mContext, mContext.getResources().getString(R.string.txt_out), mContext.getResources().getColor(R.color.red));
                        }
                    }
                    if (Integer.parseInt(txtProductQty.getText().toString()) == 1) {
                        ivMinusQty.setVisibility(View.VISIBLE);
                    } else {
                        ivMinusQty.setVisibility(View.VISIBLE);
                    }
                });

                // Raises the quantity by one only while stock is greater than the current value.
                // With stock 5, a text of 4 becomes 5, and a text of 5 shows the out-of-stock
                // alert instead. Zero stock always shows the alert.
                ivPlusQty.setOnClickListener(view -> {
                    increment_value = Integer.parseInt(txtProductQty.getText().toString());
                    if (allCategoryProductsLists.get(getAdapterPosition()).getProductChildren() != null && !(allCategoryProductsLists.get(getAdapterPosition()).getProductChildren().isEmpty())) {

                        if (allCategoryProductsLists.get(getAdapterPosition()).getProductChildren().get(selectedChild).getInStock() >= 1) {
                            if (allCategoryProductsLists.get(getAdapterPosition()).getProductChildren().get(selectedChild).getInStock() <= increment_value) {
                                Alerts.showCustomAlert(mContext, mContext.getResources().getString(R.string.txt_out), mContext.getResources().getColor(R.color.red));
                            } else {
                                increment_value++;
                                txtProductQty.setText(String.valueOf(increment_value));
                            }

                        } else {
                            Alerts.showCustomAlert(mContext, mContext.getResources().getString(R.string.txt_out), mContext.getResources().getColor(R.color.red));
                        }
                    } else {
                        if (allCategoryProductsLists.get(getAdapterPosition()).getInStock() >= 1) {
                            if (allCategoryProductsLists.get(getAdapterPosition()).getInStock() <= increment_value) {
                                Alerts.showCustomAlert(mContext, mContext.getResources().getString(R.string.txt_out), mContext.getResources().getColor(R.color.red));
                            } else {
                                increment_value++;
                                txtProductQty.setText(String.valueOf(increment_value));
                            }
                        } else {
                            Alerts.showCustomAlert(mContext, mContext.getResources().getString(R.string.txt_out), mContext.getResources().getColor(R.color.red));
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
         * Sends a tap on the whole row to the listener, with the item and position captured when
         * this method was called.
         */
        public void bind(final AllCategoryProductsList item, final OnItemClickListener listener, final int position) {
            itemView.setOnClickListener(view -> listener.onItemClick(item, position));
        }


    }


    /**
     * Callback that bind uses to report a row tap with its item and position.
     */
    public interface OnItemClickListener {
        void onItemClick(AllCategoryProductsList item, int position);

    }

}
