/*
 * Drives a RecyclerView that lists a category's products and loads them page by page. Each row
 * shows the image, name, price, discount, variant choice and cart controls. Rows come from
 * allCategoryProductsLists, and an empty placeholder appended by addLoadingFooter is drawn as a
 * progress row while isLoadingAdded is true. removeLoadingFooter should run before the next page
 * is added with addAll; otherwise the placeholder ends up among the products and the last new
 * product is treated as the footer. onBindViewHolder picks a default variant into the holder's
 * child fields, then checks the DatabaseHelper cart to choose the get-once or added look through
 * showAddedView. The variant dialog, the plus/minus buttons and addItemToCart all read and write
 * those same holder fields and the quantity text, and addItemToCart also refreshes the basket
 * counter on MainActivity.
 */
package com.meltavel.user.adapters.ProductView_Folder;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for every row, including the empty placeholder appended by addLoadingFooter;
     * getMovies hands out this same list object and setMovies swaps the reference.
     */
    private List<AllCategoryProductsList> allCategoryProductsLists;
    /**
     * Activity used for resources, dialogs, toasts, the login popup and the Session and
     * DatabaseHelper built in the constructor.
     */
    private Activity context;

    /**
     * True while the last list entry is the loading placeholder; getItemViewType and Filter both
     * rely on it, so it must change together with adding or removing that entry.
     */
    private boolean isLoadingAdded = false;

    /**
     * View types returned by getItemViewType: ITEM for a product row, LOADING for the trailing
     * progress row.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Local cart store: cart rows are matched on product id and child product id, inserted with
     * createProductTable and changed with updateProduct.
     */
    private DatabaseHelper db;
    /**
     * The category id and name are passed on to the detail and subscription fragments.
     * increment_value is shared by every holder's plus/minus buttons and is reloaded from the
     * row's quantity text on each click, so it only carries a value within one click.
     */
    private int mCategoryId, increment_value = 1;
    private String mCategoryName;
    /**
     * Set to the holder whose subscribe or get-once button was tapped last.
     */
    Item_ProductView_VH item_productView_vh;
    /**
     * Preference store read for the isLogin flag before subscribe or get-once actions.
     */
    Session msession;

    /**
     * Starts with an empty list so add and addLoadingFooter can run before any data arrives; rows
     * appear only through add/addAll or setMovies.
     */
    public PaginationAdapter(Activity context, int categoryId, String categoryName) {
        mCategoryId = categoryId;
        mCategoryName = categoryName;
        db = new DatabaseHelper(context);
        msession = new Session(context);
        this.context = context;
        allCategoryProductsLists = new ArrayList<>();
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it alter the rows without
     * any notify call.
     */
    public List<AllCategoryProductsList> getMovies() {
        return allCategoryProductsLists;
    }

    /**
     * Replaces the backing list without notifying the RecyclerView, so the caller has to call
     * notifyDataSetChanged; a null list is tolerated by getItemCount, which then reports zero
     * rows.
     */
    public void setMovies(List<AllCategoryProductsList> movies) {
        this.allCategoryProductsLists = movies;
    }

    /**
     * Sorts the current rows in place by a code string: "1" name A to Z, "2" name Z to A, "3" sort
     * price ascending, "4" sort price descending. Any other value keeps the order but still
     * redraws every row. Names compare ignoring case, so "apple" and "Apple" tie and keep their
     * relative order, because Collections.sort is stable.
     */
    public void Filter(String position) {
        // When the loading placeholder is present, only the subList before it is sorted. A subList
        // is a view, so sorting it reorders the backing list while the placeholder stays last, as
        // getItemViewType requires. Example: [C, A, B, footer] with "1" becomes [A, B, C, footer].
        List<AllCategoryProductsList> sortList = isLoadingAdded ? allCategoryProductsLists.subList(0, allCategoryProductsLists.size() - 1) : allCategoryProductsLists;
        if (position.equalsIgnoreCase("1")) {
            Collections.sort(sortList, new Comparator<AllCategoryProductsList>() {
                @Override
                public int compare(AllCategoryProductsList s1, AllCategoryProductsList s2) {
                    // Both names must be non-null: compareToIgnoreCase is called on s1's name and
                    // dereferences s2's.
                    return s1.getName().compareToIgnoreCase(s2.getName());
                }
            });
        } else if (position.equalsIgnoreCase("2")) {
            Collections.sort(sortList, new Comparator<AllCategoryProductsList>() {
                @Override
                public int compare(AllCategoryProductsList s1, AllCategoryProductsList s2) {
                    return s2.getName().compareToIgnoreCase(s1.getName());
                }
            });
        } else if (position.equalsIgnoreCase("3")) {
            Collections.sort(sortList, new Comparator<AllCategoryProductsList>() {
                @Override
                public int compare(AllCategoryProductsList t1, AllCategoryProductsList t2) {
                    // Each row's getSort_price must be non-null here, because it is dereferenced
                    // for compareTo; equal prices keep their prior order.
                    return t1.getSort_price().compareTo(t2.getSort_price());
                }
            });
        } else if (position.equalsIgnoreCase("4")) {
            Collections.sort(sortList, new Comparator<AllCategoryProductsList>() {
                @Override
                public int compare(AllCategoryProductsList t1, AllCategoryProductsList t2) {
                    return t2.getSort_price().compareTo(t1.getSort_price());
                }
            });
        }
        // A full redraw is needed because a sort can move every row, which item-level
        // notifications cannot describe.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a view type other than ITEM or LOADING, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                // The progress row uses its own layout and holder, and onBindViewHolder leaves it
                // unbound.
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.item_category_list_new, parent, false);
        viewHolder = new Item_ProductView_VH(v1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AllCategoryProductsList result = allCategoryProductsLists.get(position);
        // The view type decides whether the row is a product or the loading placeholder; the
        // placeholder is an empty AllCategoryProductsList, so none of the product getters below
        // run for it.
        switch (getItemViewType(position)) {
            case ITEM:
                // Rows without an image URL get the bundled placeholder drawable; setting it
                // explicitly also replaces any image left behind by a recycled holder.
                if (allCategoryProductsLists.get(position).getImage() != null && !allCategoryProductsLists.get(position).getImage().isEmpty()) {
                    Utils.loadImageByGlide_product(context, ((Item_ProductView_VH) holder).ivProductImage, allCategoryProductsLists.get(position).getImage());
                } else {
                    ((Item_ProductView_VH) holder).ivProductImage.setImageResource(R.drawable.cremeway_app_icon);
                }

                ((Item_ProductView_VH) holder).txtProductName.setText(allCategoryProductsLists.get(position).getName());

                ((Item_ProductView_VH) holder).ivProductImage.setOnClickListener(new View.OnClickListener() {
                    // Taps on the image, and on the name below, are forwarded to the whole-row
                    // click, so all three open the same detail screen.
                    @Override
                    public void onClick(View view) {
                        ((Item_ProductView_VH) holder).Linear_Main_Lay.callOnClick();
                    }
                });

                ((Item_ProductView_VH) holder).txtProductName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((Item_ProductView_VH) holder).Linear_Main_Lay.callOnClick();
                    }
                });


               //onclick on whole item
               ((Item_ProductView_VH) holder).Linear_Main_Lay.setOnClickListener(new View.OnClickListener() {
                   // The product is looked up by getAdapterPosition at click time rather than by
                   // the bound position, because sorting or paging may have moved the row since it
                   // was bound.
                   @Override
                   public void onClick(View view) {
                       AllCategoryProductsList productInfo = allCategoryProductsLists.get(holder.getAdapterPosition());
                       if (productInfo.getProductChildren() != null && !productInfo.getProductChildren().isEmpty()) {
                           // The global listing-click flag is set before the detail fragment is
                           // pushed; for products with children the fragment also receives the
                           // variant currently shown on the row, either the default chosen at bind
                           // or the one picked in the dialog.
                           Constants.FROM_LISTING_CLICK = true;
                           Session.setFragmentTransaction(new Product_Detail_Fragment(productInfo, mCategoryId, mCategoryName, false, String.valueOf(((Item_ProductView_VH) holder).childProductId), false), "Addtofragment", "Milk", 1);
                       } else {
                           Constants.FROM_LISTING_CLICK = true;
                           Session.setFragmentTransaction(new Product_Detail_Fragment(productInfo, mCategoryId, mCategoryName, false, String.valueOf(((Item_ProductView_VH) holder).childProductId), false), "Addtofragment", "Milk", 1);
                       }
                   }
               });


                ((Item_ProductView_VH) holder).txtSubscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Subscribing needs a logged-in session (isLogin preference, default
                        // false) and the active-account flag; otherwise it shows the
                        // under-approval alert or the login popup instead.
                        if ((boolean) msession.getPrefrences("isLogin", false)) {
                            if (Constants.User_active_status) {
                                item_productView_vh = (Item_ProductView_VH) holder;
                                AllCategoryProductsList productInfo = allCategoryProductsLists.get(holder.getAdapterPosition());
                                if (productInfo.getProductChildren() != null && !productInfo.getProductChildren().isEmpty()) {
                                    // The subscription screen receives the parent product id as a
                                    // string, together with the category id and name.
                                    Session.setFragmentTransaction(new AddToSubscriptionFragment_New(String.valueOf(productInfo.getId()), mCategoryId, mCategoryName), "Addtofragment", "Milk", 1);
                                } else {
                                    Session.setFragmentTransaction(new AddToSubscriptionFragment_New(String.valueOf(productInfo.getId()), mCategoryId, mCategoryName), "Addtofragment", "Milk", 1);
                                }
                            } else {
                                Alerts.showCustomAlert(context, context.getResources().getString(R.string.txt_under_approve), context.getResources().getColor(R.color.red));
                            }
                        } else {
                            Utils.show_login_Popup(context);
                        }
                    }
                });

                ((Item_ProductView_VH) holder).txtGetOnce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ((boolean) msession.getPrefrences("isLogin", false)) {
                            if (Constants.User_active_status) {
                                item_productView_vh = (Item_ProductView_VH) holder;
                                // Adds to the cart only while the button still shows the get-once
                                // label; once showAddedView has switched it to the added label,
                                // further taps do nothing.
                                if (((Item_ProductView_VH) holder).txtGetOnce.getText().toString().equalsIgnoreCase(context.getResources().getString(R.string.txt_getOnce))) {
                                    // The position is read at tap time, and addItemToCart uses it
                                    // to index the backing list.
                                    addItemToCart((Item_ProductView_VH) holder, holder.getAdapterPosition());
                                }
                            } else {
                                Alerts.showCustomAlert(context, context.getResources().getString(R.string.txt_under_approve), context.getResources().getColor(R.color.red));
                            }
                        } else {
                            Utils.show_login_Popup(context);
                        }


                    }
                });

                // Rows with isConfigurable 2 skip variant handling and are laid out like single
                // products; showAddedView later hides their cart buttons in favour of a
                // view-details label.
                if (allCategoryProductsLists.get(position).getIsConfigurable() != 2) {
                    // Rows with children get a default variant: the loop stops at the first child
                    // with stock above zero. While it scans past out-of-stock children it loads
                    // child 0, so if no child is in stock, child 0 remains. Example: stocks [0, 0,
                    // 5] load child 0 twice, then child 2, and the loop breaks.
                    if (allCategoryProductsLists.get(position).getProductChildren() != null && allCategoryProductsLists.get(position).getProductChildren().size() > 0) {
                        for (int i = 0; i < allCategoryProductsLists.get(position).getProductChildren().size(); i++) {
                            if (allCategoryProductsLists.get(position).getProductChildren().get(i).getInStock() > 0) {
                                ((Item_ProductView_VH) holder).selectedChild = i;

                                ((Item_ProductView_VH) holder).child_tax_rate = allCategoryProductsLists.get(position).getProductChildren().get(i).getTax_rate();
                                ((Item_ProductView_VH) holder).child_tax_name = allCategoryProductsLists.get(position).getProductChildren().get(i).getTax_name();
                                ((Item_ProductView_VH) holder).price_without_tax_child = allCategoryProductsLists.get(position).getProductChildren().get(i).getPrice_without_tax();
                                ((Item_ProductView_VH) holder).child_tax_id = allCategoryProductsLists.get(position).getProductChildren().get(i).getTax_id();
                                ((Item_ProductView_VH) holder).childPricePerUnit = allCategoryProductsLists.get(position).getProductChildren().get(i).getPrice();
                                ((Item_ProductView_VH) holder).childProductId = allCategoryProductsLists.get(position).getProductChildren().get(i).getId();
                                ((Item_ProductView_VH) holder).childProductQty = allCategoryProductsLists.get(position).getProductChildren().get(i).getQuantity();
                                ((Item_ProductView_VH) holder).qtyInStock = allCategoryProductsLists.get(position).getProductChildren().get(i).getInStock();
                                ((Item_ProductView_VH) holder).childUnitName = allCategoryProductsLists.get(position).getProductChildren().get(i).getUnit().getName();
                                ((Item_ProductView_VH) holder).childName = allCategoryProductsLists.get(position).getProductChildren().get(i).getName();
                                ((Item_ProductView_VH) holder).mTotalAmount = allCategoryProductsLists.get(position).getProductChildren().get(i).getPrice();

                                ((Item_ProductView_VH) holder).txtProductPricePerUnit.setText(Utils.getPriceFormatter(allCategoryProductsLists.get(position).getProductChildren().get(i).getPrice()));

                                // With this flag set, the variant label shows the child's name;
                                // otherwise it shows the formatted quantity, a space, then the
                                // unit name.
                                if (Constants.TMC_falhari_quantity_modification) {
                                    ((Item_ProductView_VH) holder).txtProductChildQtyAndUnit.setText(allCategoryProductsLists.get(position).getProductChildren().get(i).getName());
                                } else {
                                    ((Item_ProductView_VH) holder).txtProductChildQtyAndUnit.setText(Utils.getQuantity(allCategoryProductsLists.get(position).getProductChildren().get(i).getQuantity()) + " " + allCategoryProductsLists.get(position).getProductChildren().get(i).getUnit().getName());
                                }


                                // The struck-through MRP and the amount-off label appear only when
                                // the child MRP is positive and above the selling price. Example:
                                // MRP 60 and price 50 show 60 struck through and 10 with the off
                                // text. Otherwise both are hidden, so a recycled row does not keep
                                // old values.
                                if (allCategoryProductsLists.get(position).getProductChildren().get(i).getMrp_child() > 0 && allCategoryProductsLists.get(position).getProductChildren().get(i).getMrp_child() > allCategoryProductsLists.get(position).getProductChildren().get(i).getPrice()) {
                                    ((Item_ProductView_VH) holder).txtOriginalPrice.setText(Html.fromHtml("<strike>" + Utils.getPriceFormatter(allCategoryProductsLists.get(position).getProductChildren().get(i).getMrp_child()) + "  </strike>    <font color='"+context.getResources().getColor(R.color.colorAccent)+"'></font>"));
                                    ((Item_ProductView_VH) holder).Tv_discount_percentage.setText(Utils.getPriceFormatter(allCategoryProductsLists.get(position).getProductChildren().get(i).getMrp_child()-allCategoryProductsLists.get(position).getProductChildren().get(i).getPrice())+ " " + context.getResources().getString(R.string.txt_off));
                                    ((Item_ProductView_VH) holder).Tv_discount_percentage.setVisibility(View.VISIBLE);
                                    ((Item_ProductView_VH) holder).txtOriginalPrice.setVisibility(View.VISIBLE);
                                } else {
                                    ((Item_ProductView_VH) holder).Tv_discount_percentage.setVisibility(View.GONE);
                                    ((Item_ProductView_VH) holder).txtOriginalPrice.setVisibility(View.GONE);
                                }

                                if (allCategoryProductsLists.get(position).getProductChildren().get(i).getInStock() <= 0) {
                                    ((Item_ProductView_VH) holder).txtOutStock.setVisibility(View.VISIBLE);
                                } else {
                                    ((Item_ProductView_VH) holder).txtOutStock.setVisibility(View.GONE);
                                }
                                // break keeps the first in-stock child; without it, later children
                                // would be processed and could replace the selection with child 0
                                // or another in-stock child.
                                break;
                            } else {
                                // out of stock: show the first child until an in-stock one is found
                                ((Item_ProductView_VH) holder).selectedChild = 0;
                                ((Item_ProductView_VH) holder).child_tax_rate = allCategoryProductsLists.get(position).getProductChildren().get(0).getTax_rate();
                                ((Item_ProductView_VH) holder).child_tax_name = allCategoryProductsLists.get(position).getProductChildren().get(0).getTax_name();
                                ((Item_ProductView_VH) holder).price_without_tax_child = allCategoryProductsLists.get(position).getProductChildren().get(0).getPrice_without_tax();
                                ((Item_ProductView_VH) holder).child_tax_id = allCategoryProductsLists.get(position).getProductChildren().get(0).getTax_id();
                                ((Item_ProductView_VH) holder).childPricePerUnit = allCategoryProductsLists.get(position).getProductChildren().get(0).getPrice();
                                ((Item_ProductView_VH) holder).childProductId = allCategoryProductsLists.get(position).getProductChildren().get(0).getId();
                                ((Item_ProductView_VH) holder).childProductQty = allCategoryProductsLists.get(position).getProductChildren().get(0).getQuantity();
                                ((Item_ProductView_VH) holder).qtyInStock = allCategoryProductsLists.get(position).getProductChildren().get(0).getInStock();
                                ((Item_ProductView_VH) holder).childUnitName = allCategoryProductsLists.get(position).getProductChildren().get(0).getUnit().getName();
                                ((Item_ProductView_VH) holder).childName = allCategoryProductsLists.get(position).getProductChildren().get(0).getName();
                                ((Item_ProductView_VH) holder).mTotalAmount = allCategoryProductsLists.get(position).getProductChildren().get(0).getPrice();

                                ((Item_ProductView_VH) holder).txtProductPricePerUnit.setText(Utils.getPriceFormatter(allCategoryProductsLists.get(position).getProductChildren().get(0).getPrice()));
                                if (Constants.TMC_falhari_quantity_modification) {
                                    ((Item_ProductView_VH) holder).txtProductChildQtyAndUnit.setText(allCategoryProductsLists.get(position).getProductChildren().get(0).getName());
                                } else {
                                    ((Item_ProductView_VH) holder).txtProductChildQtyAndUnit.setText(Utils.getQuantity(allCategoryProductsLists.get(position).getProductChildren().get(0).getQuantity()) + " " + allCategoryProductsLists.get(position).getProductChildren().get(0).getUnit().getName());
                                }


                                if (allCategoryProductsLists.get(position).getProductChildren().get(0).getMrp_child() > 0 && allCategoryProductsLists.get(position).getProductChildren().get(0).getMrp_child() > allCategoryProductsLists.get(position).getProductChildren().get(0).getPrice()) {
                                    ((Item_ProductView_VH) holder).txtOriginalPrice.setText(Html.fromHtml("<strike>" + Utils.getPriceFormatter(allCategoryProductsLists.get(position).getProductChildren().get(0).getMrp_child()) + "  </strike>    <font color='"+context.getResources().getColor(R.color.colorAccent)+"'></font>"));
                                    ((Item_ProductView_VH) holder).Tv_discount_percentage.setText(Utils.getPriceFormatter(allCategoryProductsLists.get(position).getProductChildren().get(0).getMrp_child()-allCategoryProductsLists.get(position).getProductChildren().get(0).getPrice()) + " " + context.getResources().getString(R.string.txt_off));
                                    ((Item_ProductView_VH) holder).Tv_discount_percentage.setVisibility(View.VISIBLE);
                                    ((Item_ProductView_VH) holder).txtOriginalPrice.setVisibility(View.VISIBLE);
                                } else {
                                    ((Item_ProductView_VH) holder).Tv_discount_percentage.setVisibility(View.GONE);
                                    ((Item_ProductView_VH) holder).txtOriginalPrice.setVisibility(View.GONE);
                                }

                                // Shows the out-of-stock label when child 0 has no stock, which is
                                // the final state when no child is in stock.
                                if (allCategoryProductsLists.get(position).getProductChildren().get(0).getInStock() <= 0) {
                                    ((Item_ProductView_VH) holder).txtOutStock.setVisibility(View.VISIBLE);
                                } else {
                                    ((Item_ProductView_VH) holder).txtOutStock.setVisibility(View.GONE);
                                }
                            }
                        }
                        ((Item_ProductView_VH) holder).ivSpinner.setVisibility(View.VISIBLE);
                        ((Item_ProductView_VH) holder).llSpinner.setBackgroundResource(R.drawable.border_grey_bg);

                        ((Item_ProductView_VH) holder).llSpinner.setOnClickListener(new View.OnClickListener() {
                            // Only rows with children get the spinner arrow and bordered box;
                            // tapping it opens the variant dialog.
                            @Override
                            public void onClick(View view) {
                                // The children are fetched at tap time from the row's current
                                // position, not captured at bind.
                                openChildProductsDialog((Item_ProductView_VH) holder, allCategoryProductsLists.get(holder.getAdapterPosition()).getProductChildren());
                            }
                        });
                    } else {
                        ((Item_ProductView_VH) holder).ivSpinner.setVisibility(View.GONE);
                        ((Item_ProductView_VH) holder).llSpinner.setBackgroundResource(0);
                        ((Item_ProductView_VH) holder).llSpinner.setPadding(0, 0, 0, 0);
                        ((Item_ProductView_VH) holder).mTotalAmount = allCategoryProductsLists.get(position).getPricePerUnit();

                        ((Item_ProductView_VH) holder).txtProductPricePerUnit.setText(Utils.getPriceFormatter(allCategoryProductsLists.get(position).getPricePerUnit()));

                        // On the single-product path, price, stock label and quantity come from
                        // the parent product; a stock of zero or less counts as out of stock.
                        if (allCategoryProductsLists.get(position).getInStock() <= 0) {
                            ((Item_ProductView_VH) holder).txtOutStock.setVisibility(View.VISIBLE);
                        } else {
                            ((Item_ProductView_VH) holder).txtOutStock.setVisibility(View.GONE);
                        }


                        // getMrp_single is a boxed value that may be null, so the null check comes
                        // first and the comparison never unboxes null; the discount pair shows
                        // only when the MRP exceeds the unit price.
                        if (allCategoryProductsLists.get(position).getMrp_single() != null && allCategoryProductsLists.get(position).getMrp_single() > allCategoryProductsLists.get(position).getPricePerUnit()) {
                            ((Item_ProductView_VH) holder).txtOriginalPrice.setText(Html.fromHtml("<strike>" + Utils.getPriceFormatter(allCategoryProductsLists.get(position).getMrp_single()) + "  </strike>    <font color='"+context.getResources().getColor(R.color.colorAccent)+"'></font>"));
                            ((Item_ProductView_VH) holder).Tv_discount_percentage.setText(Utils.getPriceFormatter(allCategoryProductsLists.get(position).getMrp_single()-allCategoryProductsLists.get(position).getPricePerUnit())+ " " + context.getResources().getString(R.string.txt_off));
                            ((Item_ProductView_VH) holder).Tv_discount_percentage.setVisibility(View.VISIBLE);
                            ((Item_ProductView_VH) holder).txtOriginalPrice.setVisibility(View.VISIBLE);
                        } else {
                            ((Item_ProductView_VH) holder).Tv_discount_percentage.setVisibility(View.GONE);
                            ((Item_ProductView_VH) holder).txtOriginalPrice.setVisibility(View.GONE);
                        }

                        ((Item_ProductView_VH) holder).txtProductChildQtyAndUnit.setText(Html.fromHtml(context.getResources().getString(R.string.txt_qty) + "<font color='" + context.getResources().getColor(R.color.colorAccent) + "'></font>") + ": " + Utils.getQuantity(allCategoryProductsLists.get(position).getWeight()) + " " + allCategoryProductsLists.get(position).getUnit().getName());
                    }
                } else {
                    ((Item_ProductView_VH) holder).ivSpinner.setVisibility(View.GONE);
                    ((Item_ProductView_VH) holder).llSpinner.setBackgroundResource(0);
                    ((Item_ProductView_VH) holder).llSpinner.setPadding(0, 0, 0, 0);
                    ((Item_ProductView_VH) holder).mTotalAmount = allCategoryProductsLists.get(position).getPricePerUnit();

                    ((Item_ProductView_VH) holder).txtProductPricePerUnit.setText(Utils.getPriceFormatter(allCategoryProductsLists.get(position).getPricePerUnit()));

                    // Rows with isConfigurable 2 use the same parent-level price, stock and MRP
                    // rules as single products without children.
                    if (allCategoryProductsLists.get(position).getInStock() <= 0) {
                        ((Item_ProductView_VH) holder).txtOutStock.setVisibility(View.VISIBLE);
                    } else {
                        ((Item_ProductView_VH) holder).txtOutStock.setVisibility(View.GONE);
                    }

                    if (allCategoryProductsLists.get(position).getMrp_single() != null && allCategoryProductsLists.get(position).getMrp_single() > allCategoryProductsLists.get(position).getPricePerUnit()) {
                        ((Item_ProductView_VH) holder).txtOriginalPrice.setText(Html.fromHtml("<strike>" + Utils.getPriceFormatter(allCategoryProductsLists.get(position).getMrp_single()) + "  </strike>    <font color='"+context.getResources().getColor(R.color.colorAccent)+"'></font>"));
                        ((Item_ProductView_VH) holder).Tv_discount_percentage.setText(Utils.getPriceFormatter(allCategoryProductsLists.get(position).getMrp_single()-allCategoryProductsLists.get(position).getPricePerUnit())+ " " + context.getResources().getString(R.string.txt_off));
                        ((Item_ProductView_VH) holder).Tv_discount_percentage.setVisibility(View.VISIBLE);
                        ((Item_ProductView_VH) holder).txtOriginalPrice.setVisibility(View.VISIBLE);
                    } else {
                        ((Item_ProductView_VH) holder).Tv_discount_percentage.setVisibility(View.GONE);
                        ((Item_ProductView_VH) holder).txtOriginalPrice.setVisibility(View.GONE);
                    }
                    ((Item_ProductView_VH) holder).txtProductChildQtyAndUnit.setText(context.getResources().getString(R.string.txt_qty) + ": " + Utils.getQuantity(allCategoryProductsLists.get(position).getWeight()) + " " + allCategoryProductsLists.get(position).getUnit().getName());
                }

                // The cart lookup runs after the variant selection above, because configurable
                // rows are matched on holder.childProductId, which that selection has just set.
                if (db.getAllProducts().isEmpty()) {
                    showAddedView((Item_ProductView_VH) holder, false);
                } else {
                    boolean done = false;
                    for (int i = 0; i < db.getAllProducts().size(); i++) {
                        // Rows with isConfigurable 0 match a cart row on product id alone; any
                        // other value also needs the cart row's child id to equal the holder's
                        // childProductId. The matching cart quantity is written to the quantity
                        // text.
                        if (allCategoryProductsLists.get(position).getIsConfigurable() == 0) {
                            if ((db.getAllProducts().get(i)).getId() == (allCategoryProductsLists.get(position).getId())) {
                                // The int cast drops any fraction: a stored 2.5 shows as 2.
                                int qty = (int) ((db.getAllProducts().get(i)).getQuantity());
                                ((Item_ProductView_VH) holder).txtProductQty.setText(String.valueOf(qty));
                                done = true;
                                break;
                            }
                        } else {
                            if ((db.getAllProducts().get(i)).getId() == (allCategoryProductsLists.get(position).getId()) && db.getAllProducts().get(i).getChildProductId() == ((Item_ProductView_VH) holder).childProductId) {
                                int qty = (int) ((db.getAllProducts().get(i)).getQuantity());
                                ((Item_ProductView_VH) holder).txtProductQty.setText(String.valueOf(qty));
                                done = true;
                                break;
                            }
                        }
                    }
                    // done selects the added look or the get-once look for the row's buttons.
                    if (done) {
                        showAddedView((Item_ProductView_VH) holder, true);
                    } else {
                        showAddedView((Item_ProductView_VH) holder, false);
                    }
                }

                // The last position hides its divider; while the loading placeholder is present,
                // the last product is not the last position, so its divider stays visible.
                if (position == allCategoryProductsLists.size() - 1) {
                    ((Item_ProductView_VH) holder).divider.setVisibility(View.GONE);
                } else {
                    ((Item_ProductView_VH) holder).divider.setVisibility(View.VISIBLE);
                }
                break;
            // The progress row needs no binding; its spinner comes from the layout.
            case LOADING:
                break;
            default:
                break;
        }
    }


    /**
     * Shows a modal list of the product's variants as radio buttons. Checking one updates
     * holder.selectedChild and the out-of-stock label at once. The holder's other fields, the
     * price and labels, and the cart state change only when Done is tapped. Exceptions while
     * building the dialog are caught and printed, so a failure leaves the row unchanged and shows
     * no dialog.
     */
    private void openChildProductsDialog(Item_ProductView_VH holder, List<ProductChild> productChildren) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_child_product);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // Dims the content behind the dialog to 70%; the window background is made transparent
            // so the layout's own background shape shows.
            layoutParams.dimAmount = 0.7f;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // A touch outside dismisses the dialog without running the Done handler, although
            // holder.selectedChild may already have changed through the radio listener.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            ImageView ivCancel = (ImageView) dialog.findViewById(R.id.Iv_cancel_dialog);
            RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radio_group);
            Button btnDone = (Button) dialog.findViewById(R.id.txt_done);
            // Each radio button's id is its index in productChildren, so the checked-change
            // listener and Done can map a selection back to a child.
            RadioButton[] rb = new RadioButton[productChildren.size()];
            for (int i = 0; i < productChildren.size(); i++) {
                rb[i] = new RadioButton(context);
                rb[i].setId(i);
                rb[i].setTextColor(context.getResources().getColor(R.color.colorAccent));
                // Out-of-stock children remain selectable and get a small red out label appended
                // after the name, quantity, unit and price.
                if (productChildren.get(i).getInStock() <= 0) {
                    rb[i].setText(Html.fromHtml(productChildren.get(i).getName() + " " + Utils.getQuantity(productChildren.get(i).getQuantity()) + " " + productChildren.get(i).getUnit().getName() + " (" + Utils.getPriceFormatter(productChildren.get(i).getPrice()) + ")  <font color='#ff0000'><small>" + context.getString(R.string.txt_out) + "</small></font>"));
                } else {
                    rb[i].setText(Html.fromHtml(productChildren.get(i).getName() + " " + Utils.getQuantity(productChildren.get(i).getQuantity()) + " " + productChildren.get(i).getUnit().getName() + " (" + Utils.getPriceFormatter(productChildren.get(i).getPrice()) + ")"));
                }
                // The row's current variant is pre-checked and selectedChild is resynced to its
                // index, so tapping Done without a change reapplies the same child.
                if (holder.childProductId == productChildren.get(i).getId()) {
                    rb[i].setChecked(true);
                    holder.selectedChild = i;
                }

                rb[i].setPadding(10, 10, 10, 10);
                radioGroup.addView(rb[i]); //the RadioButtons are added to the radioGroup instead of the layout
            }

            // Done copies into the holder the same set of child fields that bind fills in, so
            // addItemToCart and the plus/minus stock checks see the new variant.
            btnDone.setOnClickListener(v -> {
                holder.childUnitName = productChildren.get(holder.selectedChild).getUnit().getName();
                holder.childName = productChildren.get(holder.selectedChild).getName();
                holder.childPricePerUnit = productChildren.get(holder.selectedChild).getPrice();
                holder.qtyInStock = productChildren.get(holder.selectedChild).getInStock();
                holder.childProductId = productChildren.get(holder.selectedChild).getId();
                holder.childProductQty = productChildren.get(holder.selectedChild).getQuantity();
                holder.price_without_tax_child=productChildren.get(holder.selectedChild).getPrice_without_tax();
                holder.child_tax_rate=productChildren.get(holder.selectedChild).getTax_rate();
                holder.child_tax_name=productChildren.get(holder.selectedChild).getTax_name();
                holder.child_tax_id=productChildren.get(holder.selectedChild).getTax_id();

                if (Constants.TMC_falhari_quantity_modification) {
                    holder.txtProductChildQtyAndUnit.setText(holder.childName);
                } else {
                    holder.txtProductChildQtyAndUnit.setText(Utils.getQuantity(holder.childProductQty) + " " + holder.childUnitName);
                }

                holder.txtProductPricePerUnit.setText(Utils.getPriceFormatter(holder.childPricePerUnit));

                // Uses the same MRP rule as at bind: the struck price and amount off show only
                // when the MRP is positive and above the price.
                if (productChildren.get(holder.selectedChild).getMrp_child() > 0 && productChildren.get(holder.selectedChild).getMrp_child() > productChildren.get(holder.selectedChild).getPrice()) {
                    holder.txtOriginalPrice.setText(Html.fromHtml("<strike>" + Utils.getPriceFormatter(productChildren.get(holder.selectedChild).getMrp_child()) + " </strike>  <font color='"+context.getResources().getColor(R.color.colorAccent)+"'></font>"));
                    holder.Tv_discount_percentage.setText(Utils.getPriceFormatter(productChildren.get(holder.selectedChild).getMrp_child()-productChildren.get(holder.selectedChild).getPrice())+ " " + context.getResources().getString(R.string.txt_off));
                    holder.Tv_discount_percentage.setVisibility(View.VISIBLE);
                    holder.txtOriginalPrice.setVisibility(View.VISIBLE);
                } else {
                    holder.Tv_discount_percentage.setVisibility(View.GONE);
                    holder.txtOriginalPrice.setVisibility(View.GONE);
                }

                // Loads the cart quantity for the new variant by child id alone. A match writes
                // its int-truncated quantity and stops, and each non-matching cart row before it
                // writes 1, so without a match the text ends at 1. Example: cart children [7, 9]
                // with child 9 chosen give 1, then the stored quantity; with child 4 chosen they
                // give 1. An empty cart leaves the text unchanged.
                if (db.getAllProducts() != null && db.getAllProducts().size() > 0) {
                    for (int i = 0; i < db.getAllProducts().size(); i++) {
                        if (db.getAllProducts().get(i).getChildProductId() == holder.childProductId) {
                            int qty = (int) ((db.getAllProducts().get(i)).getQuantity());
                            holder.txtProductQty.setText(String.valueOf(qty));
                            break;
                        } else {
                            holder.txtProductQty.setText(String.valueOf(1));
                        }
                    }
                }

                // checkIfExists matches both product id and child id, unlike the loop above, to
                // choose the added or get-once styling.
                if (checkIfExists(holder))
                    showAddedView(holder, true);
                else showAddedView(holder, false);

                dialog.dismiss();
            });

            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Walks the buttons: the checked one's index becomes selectedChild and drives the
            // out-of-stock label immediately, and every other button is set unchecked.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int count = group.getChildCount();
                    for (int i = 0; i < count; i++) {
                        RadioButton rb = (RadioButton) group.getChildAt(i);
                        if (rb.getId() == checkedId) {
                            holder.selectedChild = i;

                            if (productChildren.get(i).getInStock() <= 0)
                                holder.txtOutStock.setVisibility(View.VISIBLE);
                            else
                                holder.txtOutStock.setVisibility(View.GONE);

                        } else {
                            rb.setChecked(false);
                        }
                    }
                }
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when a cart row has the row's product id and the holder's childProductId; the product
     * is read at getAdapterPosition, so the holder must still be bound to a row.
     */
    private boolean checkIfExists(Item_ProductView_VH holder) {
        boolean exist = false;
        for (int i = 0; i < db.getAllProducts().size(); i++) {
            if ((db.getAllProducts().get(i)).getId() == allCategoryProductsLists.get(holder.getAdapterPosition()).getId() && db.getAllProducts().get(i).getChildProductId() == holder.childProductId) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * Adds the row's product to the local cart in the quantity shown in its text, or raises an
     * existing cart row's quantity, then refreshes the basket counter. The first loop finds the
     * matching cart row by the same rules as bind. It remembers that row's index and an id: the
     * parent id for isConfigurable 0, otherwise the child id.
     */
    private void addItemToCart(Item_ProductView_VH holder, int position) {
        int savedPID = 0;
        int savedIndex = 0;
        for (int i = 0; i < db.getAllProducts().size(); i++) {
            if (allCategoryProductsLists.get(position).getIsConfigurable() == 0) {
                if ((db.getAllProducts().get(i)).getId() == (allCategoryProductsLists.get(position).getId())) {
                    savedPID = (db.getAllProducts().get(i)).getId();
                    savedIndex = i;
                    break;
                }
            } else {
                if ((db.getAllProducts().get(i)).getId() == (allCategoryProductsLists.get(position).getId()) && db.getAllProducts().get(i).getChildProductId() == holder.childProductId) {
                    savedPID = (db.getAllProducts().get(i)).getChildProductId();
                    savedIndex = i;
                    break;
                }
            }
        }
        // The update path runs only when a row was found and its remembered id equals
        // holder.childProductId; a remembered id of 0 counts as not found, and a new cart row is
        // built instead.
        if (savedPID != 0 && (savedPID == holder.childProductId)) {
            AllCategoryProductsList allproduct = new AllCategoryProductsList();
            allproduct.setId(allCategoryProductsLists.get(position).getId());

            allproduct.setPricePerUnit(holder.childPricePerUnit);
            // The new quantity is the stored quantity plus the shown quantity, truncated to int.
            // Examples: stored 3 and text 2 give 5.0; stored 2.5 and text 1 give 3.0.
            allproduct.setQuantity((double) (int) ((db.getAllProducts().get(savedIndex)).getQuantity() + Double.parseDouble(holder.txtProductQty.getText().toString())));

            // Products with isConfigurable 0 or 2 are stored with child id 0; others keep the
            // holder's chosen child.
            if (allCategoryProductsLists.get(position).getIsConfigurable() == 0 || allCategoryProductsLists.get(position).getIsConfigurable() == 2) {
                allproduct.setChildProductId(0);
            } else {
                allproduct.setChildProductId(holder.childProductId);
            }

            // The update object carries only the id, unit price, quantity and child id.
            db.updateProduct(allproduct);
            showAddedView(holder, true);

            Toast.makeText(context, context.getString(R.string.txt_cart_updated_successfully), Toast.LENGTH_SHORT).show();
        } else {
            AllCategoryProductsList allproduct = new AllCategoryProductsList();
            allproduct.setId(allCategoryProductsLists.get(position).getId());
            allproduct.setName(allCategoryProductsLists.get(position).getName());
            ArrayList<ComboProduct_Item> comboProduct_items = new ArrayList<>();
            // Single products (isConfigurable 0 or 2) copy stock, weight, price, unit and tax data
            // from the parent, with child id 0 and an empty category name. Variant products take
            // the same data from the holder's child fields and put the child name in the category
            // name.
            if (allCategoryProductsLists.get(position).getIsConfigurable() == 0 || allCategoryProductsLists.get(position).getIsConfigurable() == 2) {
                allproduct.setInStock(allCategoryProductsLists.get(position).getInStock());
                allproduct.setPackageQuantity(allCategoryProductsLists.get(position).getWeight());
                allproduct.setCategoryName("");
                allproduct.setChildProductId(0);
                allproduct.setProdutTotalPrice(allCategoryProductsLists.get(position).getPricePerUnit());
                allproduct.setPricePerUnit(allCategoryProductsLists.get(position).getPricePerUnit());
                allproduct.setChildProductUnitName(allCategoryProductsLists.get(position).getUnit().getName());
                allproduct.setProductChildPrice(allCategoryProductsLists.get(position).getPricePerUnit());
                allproduct.setTax_id(allCategoryProductsLists.get(position).getTax_id());
                allproduct.setPrice_without_tax(allCategoryProductsLists.get(position).getPrice_without_tax());
                allproduct.setTax_name(allCategoryProductsLists.get(position).getTax_name());
                allproduct.setTax_rate(allCategoryProductsLists.get(position).getTax_rate());
            } else {
                allproduct.setInStock(holder.qtyInStock);
                allproduct.setChildProductId(holder.childProductId);
                allproduct.setPackageQuantity(holder.childProductQty);
                allproduct.setCategoryName(holder.childName);
                allproduct.setProdutTotalPrice(holder.childPricePerUnit);
                allproduct.setPricePerUnit(holder.childPricePerUnit);
                allproduct.setChildProductUnitName(holder.childUnitName);
                allproduct.setProductChildPrice(holder.childPricePerUnit);
                allproduct.setTax_id(holder.child_tax_id);
                allproduct.setPrice_without_tax(holder.price_without_tax_child);
                allproduct.setTax_name(holder.child_tax_name);
                allproduct.setTax_rate(holder.child_tax_rate);

            }

            // These fields are shared by both kinds of product; the combo item list is always
            // empty here.
            allproduct.setIs_taxable(allCategoryProductsLists.get(position).getIs_taxable());
            allproduct.setCategoryId(allCategoryProductsLists.get(position).getCategoryId());
            allproduct.setSlots(allCategoryProductsLists.get(position).getSlots());
            allproduct.setComboProductItemList(comboProduct_items);
            allproduct.setImage(allCategoryProductsLists.get(position).getImage());
            // The vendor id comes from the session preference, or 0 when it is unset.
            allproduct.setVendorId((Integer) new Session(context).getPrefrences(Constants.VENDOR_ID, 0));
            // The quantity is parsed from the row's quantity text, which the plus/minus buttons
            // keep as an integer string.
            allproduct.setQuantity(Double.valueOf(holder.txtProductQty.getText().toString()));
            allproduct.setChildProductQty(Double.parseDouble(holder.txtProductQty.getText().toString()));

            // The cart row is written only when the copied stock is at least 1; otherwise the out
            // alert shows and nothing is stored. For variant products this is the holder's
            // qtyInStock, the chosen child's stock.
            if (allproduct.getInStock() >= 1) {
                Toast.makeText(context, context.getString(R.string.txt_cart_added_successfully), Toast.LENGTH_SHORT).show();

                db.createProductTable(allproduct);
                showAddedView(holder, true);
            } else {
                Alerts.showCustomAlert(context, context.getResources().getString(R.string.txt_out), context.getResources().getColor(R.color.red));
            }
        }

        // The shared basket counter on MainActivity shows the number of cart rows, not the total
        // quantity, and is refreshed only when the cart is non-empty.
        if (db.getAllProducts().size() > 0) {
            MainActivity.sTxtBasketCount.setText(String.valueOf(db.getAllProducts().size()));
        }
    }

    /**
     * Styles the row for in-cart (done) or not. The first part swaps the get-once button's label,
     * colour and background and hides or shows plus/minus; INVISIBLE keeps their space. The second
     * part picks which action controls exist from isConfigurable and isSubscribable.
     */
    private void showAddedView(Item_ProductView_VH holder, boolean done) {
        if (done) {
            holder.txtGetOnce.setTextColor(context.getResources().getColor(R.color.popup_txt));
            holder.txtGetOnce.setText(context.getResources().getString(R.string.txt_added));
            holder.txtGetOnce.setBackground(context.getResources().getDrawable(R.drawable.rounded_grey_background));

            holder.ivMinusQty.setVisibility(View.INVISIBLE);
            holder.ivPlusQty.setVisibility(View.INVISIBLE);
        } else {
            holder.txtGetOnce.setTextColor(context.getResources().getColor(R.color.black));
            holder.txtGetOnce.setText(context.getResources().getString(R.string.txt_getOnce));
            holder.txtGetOnce.setBackground(context.getResources().getDrawable(R.drawable.border_grey_bg));

            holder.ivMinusQty.setVisibility(View.VISIBLE);
            holder.ivPlusQty.setVisibility(View.VISIBLE);

        }
        // Rows with isConfigurable 2 cannot be ordered from the list: quantity, get-once and
        // subscribe are hidden, and only view details shows.
        if (allCategoryProductsLists.get(holder.getAdapterPosition()).getIsConfigurable() == 2) {
            holder.llQuantity.setVisibility(View.GONE);
            holder.txtGetOnce.setVisibility(View.GONE);
            holder.txtSubscribe.setVisibility(View.GONE);
            holder.txt_viewDetails.setVisibility(View.VISIBLE);

        } else {
            holder.txt_viewDetails.setVisibility(View.GONE);
            // isSubscribable 2 allows both actions, 1 subscribe only, and 0 get-once only; other
            // values leave visibility as the recycled view had it. While the new-order-flow flag
            // is on, the quantity box visibility is not touched here.
            if (allCategoryProductsLists.get(holder.getAdapterPosition()).getIsSubscribable() == 2) {
                holder.txtGetOnce.setVisibility(View.VISIBLE);
                holder.txtSubscribe.setVisibility(View.VISIBLE);
                if (!Constants.TMC_new_order_flow_functionality)
                    holder.llQuantity.setVisibility(View.VISIBLE);
            }
            if (allCategoryProductsLists.get(holder.getAdapterPosition()).getIsSubscribable() == 1) {
                holder.txtGetOnce.setVisibility(View.GONE);
                holder.txtSubscribe.setVisibility(View.VISIBLE);
                if (!Constants.TMC_new_order_flow_functionality)
                    holder.llQuantity.setVisibility(View.GONE);
            }
            if (allCategoryProductsLists.get(holder.getAdapterPosition()).getIsSubscribable() == 0) {
                holder.txtGetOnce.setVisibility(View.VISIBLE);
                holder.txtSubscribe.setVisibility(View.GONE);
                if (!Constants.TMC_new_order_flow_functionality)
                    holder.llQuantity.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which covers setMovies(null).
        return (allCategoryProductsLists == null) ? 0 : allCategoryProductsLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the progress row, and only while isLoadingAdded is set.
        // Example: 10 products plus the footer make position 10 LOADING and positions 0 to 9 ITEM.
        return (position == allCategoryProductsLists.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Appends and notifies only the new position, so existing rows are not rebound.
     */
    public void add(AllCategoryProductsList mc) {
        allCategoryProductsLists.add(mc);
        notifyItemInserted(allCategoryProductsLists.size() - 1);
    }

    /**
     * Adds one item at a time, so each gets its own insert notification; if the loading footer is
     * still present, the new items land after it.
     */
    public void addAll(List<AllCategoryProductsList> mcList) {
        for (AllCategoryProductsList mc : mcList) {
            add(mc);
        }
    }

    /**
     * Removes the first element equal to the argument, found by indexOf; an item not in the list
     * is ignored.
     */
    public void remove(AllCategoryProductsList city) {
        int position = allCategoryProductsLists.indexOf(city);
        if (position > -1) {
            allCategoryProductsLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes rows from the front one by one with a removal notification each; clearAll drops
     * everything with a single full refresh instead. Both reset the loading flag first.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public void clearAll() {
        isLoadingAdded = false;
        allCategoryProductsLists.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Sets the flag before adding, so by the time the insert is bound, getItemViewType already
     * reports the last position as LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new AllCategoryProductsList());
    }

    /**
     * Clears the flag and removes whatever is last, which is the placeholder when addLoadingFooter
     * made the most recent append.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = allCategoryProductsLists.size() - 1;
        AllCategoryProductsList result = getItem(position);

        if (result != null) {
            allCategoryProductsLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    public AllCategoryProductsList getItem(int position) {
        return allCategoryProductsLists.get(position);
    }

    /**
     * Holder for the progress row; it only keeps a reference to the progress bar.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {

        ProgressBar progressBar;

        public LoadingVH(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
        }
    }

    /**
     * Product-row holder. Besides the views, it keeps the variant currently chosen for the row:
     * ids, price, tax, stock, unit, name and its index selectedChild. Bind and the variant dialog
     * write these fields, and addItemToCart and the plus/minus buttons read them.
     */
    class Item_ProductView_VH extends RecyclerView.ViewHolder {
        private ImageView ivProductImage, ivPlusQty, ivMinusQty, ivSpinner;
        private TextView txtProductName, txtOutStock, txtProductQty, tvAdd, Tv_discount_percentage;
        private LinearLayout llSpinner, Linear_Main_Lay, llQuantity, ll_main_pro, llGetOnce;
        private TextView txtProductPricePerUnit, txtOriginalPrice, txtProductChildQtyAndUnit, txt_viewDetails, txtAdd, txtSubscribe, txtGetOnce;

        private double childPricePerUnit, childProductQty, price_without_tax_child, child_tax_rate;
        private int childProductId, qtyInStock, child_tax_id;
        private String childUnitName, childName, child_tax_name;
        /**
         * Index into the row's productChildren of the variant shown; the plus/minus buttons check
         * that child's stock.
         */
        int selectedChild;
        private View divider;
        double mTotalAmount;

        public Item_ProductView_VH(View itemView) {
            super(itemView);

            // Views are looked up once here and reused as the holder is recycled; the click
            // listeners below are also set once and find their product through getAdapterPosition
            // at click time.
            Tv_discount_percentage = itemView.findViewById(R.id.Tv_discount_percentage);
            ivMinusQty = itemView.findViewById(R.id.img_minus_quantity);
            ivPlusQty = itemView.findViewById(R.id.img_add_quantity);
            ivSpinner = itemView.findViewById(R.id.iv_spinner);
            txtAdd = itemView.findViewById(R.id.txt_add);
            txtOutStock = itemView.findViewById(R.id.txt_out_stock);
            txt_viewDetails = itemView.findViewById(R.id.txt_viewDetails);
            txtSubscribe = itemView.findViewById(R.id.txt_subscribe);
            txtGetOnce = itemView.findViewById(R.id.txt_getOnce);
            ivProductImage = itemView.findViewById(R.id.iv_product_img);
            txtProductName = itemView.findViewById(R.id.txt_product_name);
            txtOriginalPrice = itemView.findViewById(R.id.txt_originalPrice);
            txtProductPricePerUnit = itemView.findViewById(R.id.txt_product_price);
            txtProductQty = itemView.findViewById(R.id.txt_product_qty);
            llSpinner = itemView.findViewById(R.id.ll_spinner);
            Linear_Main_Lay = itemView.findViewById(R.id.Linear_Main_Lay);
            llQuantity = itemView.findViewById(R.id.ll_quantity);
            llGetOnce = itemView.findViewById(R.id.ll_getOnce);
            txtProductChildQtyAndUnit = itemView.findViewById(R.id.txt_product_child_qty_and_unit);
            divider = (itemView.findViewById(R.id.divider));

            // Minus lowers the shown quantity by one, never below 1, and only when the relevant
            // stock is at least 1: the selected child's stock, or the product's when there are no
            // children. Otherwise it shows the out alert. The text is the only quantity state, so
            // it is parsed at the start of every click.
            ivMinusQty.setOnClickListener(view -> {
                increment_value = Integer.parseInt(txtProductQty.getText().toString());
                if (allCategoryProductsLists.get(getAdapterPosition()).getProductChildren() != null && !allCategoryProductsLists.get(getAdapterPosition()).getProductChildren().isEmpty()) {
                    if (allCategoryProductsLists.get(getAdapterPosition()).getProductChildren().get(selectedChild).getInStock() >= 1) {
                        if (increment_value > 1) {
                            increment_value--;
                            txtProductQty.setText(String.valueOf(increment_value));
                        }
                    } else {
                        Alerts.showCustomAlert(context, context.getResources().getString(R.string.txt_out), context.getResources().getColor(R.color.red));
                    }
                } else {
                    if (allCategoryProductsLists.get(getAdapterPosition()).getInStock() >= 1) {
                        if (increment_value > 1) {
                            increment_value--;
                            txtProductQty.setText(String.valueOf(increment_value));
                        }
                    } else {
                        Alerts.showCustomAlert(context, context.getResources().getString(R.string.txt_out), context.getResources().getColor(R.color.red));
                    }
                }

                if (Integer.parseInt(txtProductQty.getText().toString()) == 1) {
                    ivMinusQty.setVisibility(View.VISIBLE);
                } else {
                    ivMinusQty.setVisibility(View.VISIBLE);
                }

            });


            // Plus raises the quantity only while stock exceeds it. Example: stock 3 with quantity
            // 2 goes to 3; at quantity 3 the out alert shows instead. Stock below 1 always shows
            // the alert.
            ivPlusQty.setOnClickListener(view -> {
                increment_value = Integer.parseInt(txtProductQty.getText().toString());
                if (allCategoryProductsLists.get(getAdapterPosition()).getProductChildren() != null && !allCategoryProductsLists.get(getAdapterPosition()).getProductChildren().isEmpty()) {
                    if (allCategoryProductsLists.get(getAdapterPosition()).getProductChildren().get(selectedChild).getInStock() >= 1) {
                        if (allCategoryProductsLists.get(getAdapterPosition()).getProductChildren().get(selectedChild).getInStock() <= increment_value) {
                            Alerts.showCustomAlert(context, context.getResources().getString(R.string.txt_out), context.getResources().getColor(R.color.red));
                        } else {
                            increment_value++;
                            txtProductQty.setText(String.valueOf(increment_value));
                        }
                    } else {
                        Alerts.showCustomAlert(context, context.getResources().getString(R.string.txt_out), context.getResources().getColor(R.color.red));
                    }
                } else {
                    if (allCategoryProductsLists.get(getAdapterPosition()).getInStock() >= 1) {
                        if (allCategoryProductsLists.get(getAdapterPosition()).getInStock() <= increment_value) {
                            Alerts.showCustomAlert(context, context.getResources().getString(R.string.txt_out), context.getResources().getColor(R.color.red));
                        } else {
                            increment_value++;
                            txtProductQty.setText(String.valueOf(increment_value));
                        }
                    } else {
                        Alerts.showCustomAlert(context, context.getResources().getString(R.string.txt_out), context.getResources().getColor(R.color.red));
                    }
                }
                if (Integer.parseInt(txtProductQty.getText().toString()) > 1) {
                    ivMinusQty.setVisibility(View.VISIBLE);
                } else {
                    ivMinusQty.setVisibility(View.VISIBLE);
                }
            });

        }
    }
}
