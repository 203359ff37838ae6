/*
 * Shows one product with its units and lets the customer pick a quantity, buy once into the local
 * basket, add it to the next delivery, or go on to subscribe. onCreateView builds the unit radio
 * buttons and the click handlers, then starts the unit-name and combo add-on requests and, for a
 * signed-in customer, the next-slot request. Every request goes through RetrofitPostCallBack with
 * a string tag, and setApiPostResponse routes each reply by that tag. mSelectedChild and mQuantity
 * are the state the rest reads: changing either asks the server for the price again, and the
 * basket row and next-delivery request are built from them.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltavel.user.R;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.apiservices.RetrofitPostCallBack;
import com.meltavel.user.database.DatabaseHelper;
import com.meltavel.user.engine.RetrofitPostDataListener;
import com.meltavel.user.models.comboproduct.ComboProduct_Item;
import com.meltavel.user.models.comboproduct.ComboProduct_Main_Response;
import com.meltavel.user.models.confirmSubscriptionResponse.ConfirmSubscription;
import com.meltavel.user.models.manuallySelectedUnitPrice.UnitSelectedResponse;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.meltavel.user.models.productCategoriesListFinalResponse.ProductChild;
import com.meltavel.user.models.productNextdelivryTimeResponse.ProductNextDelvryTmeResponse;
import com.meltavel.user.models.productNextdelivryTimeResponse.ProvideDeliveryTimingCustomer;
import com.meltavel.user.models.responseProductUnitList.ProductUnitList;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.Connectivity;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;
import com.meltavel.user.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * One product: its picture, name and price, its units (the product's children) to choose from, the
 * quantity, the price the server gives for that unit and quantity, its combo add-ons and, for a
 * signed-in user, its next delivery slot with "add to next delivery". Get once puts the chosen unit
 * and quantity in the basket (DatabaseHelper) and updates MainActivity's basket count; Subscribe
 * opens the subscription screen.
 */
public class Product_Detail_Fragment extends Fragment implements RetrofitPostDataListener {

    private final AllCategoryProductsList mProduct;
    private final int mCategoryId;
    private final String mCategoryName;
    /** Id of the unit (child) to show first, or "" / "0" for none. */
    private final String mChildProductId;

    /**
     * The checked unit; null when the product has no units or none was checked, and then the
     * product's own stock and price are used.
     */
    private ProductChild mSelectedChild;
    /**
     * Always at least 1, and reset to 1 whenever the unit changes.
     */
    private int mQuantity = 1;
    /**
     * The first slot in the next-delivery reply; it is set before the add-to-next-delivery button
     * is made visible, and addToNextDelivery reads it.
     */
    private ProvideDeliveryTimingCustomer mNextSlot;

    private TextView txtProductPrice;
    private TextView txtUnitName;
    private TextView txtProductQty;
    private TextView txtTotalPrice;
    private TextView txtOutStock;
    private TextView txtNextDelivery;
    private TextView txtAddNextDelivery;
    private TextView txtGetOnce;
    private LinearLayout llCombo;
    private LinearLayout llComboItems;

    private Session mSession;
    private ApiService mApiService;
    /**
     * Parsed only when isLogin is true; null marks a guest, whom the buttons answer with the login
     * popup and productObject marks with user_type guest.
     */
    private List<CustomerInfoResponse> customerList;

    /**
     * The two flags are passed as false by every present caller; they are taken as given and not
     * used.
     */
    public Product_Detail_Fragment(AllCategoryProductsList product, int categoryId, String categoryName, boolean flag,
                                   String childProductId, boolean otherFlag) {
        mProduct = product;
        mCategoryId = categoryId;
        mCategoryName = categoryName;
        mChildProductId = childProductId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_detail, container, false);
        ImageView ivProductImage = rootView.findViewById(R.id.iv_product_img);
        TextView txtProductName = rootView.findViewById(R.id.txt_product_name);
        RadioGroup rgUnits = rootView.findViewById(R.id.rg_units);
        txtProductPrice = rootView.findViewById(R.id.txt_product_price);
        txtUnitName = rootView.findViewById(R.id.txt_unit_name);
        txtProductQty = rootView.findViewById(R.id.txt_product_qty);
        txtTotalPrice = rootView.findViewById(R.id.txt_total_price);
        txtOutStock = rootView.findViewById(R.id.txt_out_stock);
        txtNextDelivery = rootView.findViewById(R.id.txt_next_delivery);
        txtAddNextDelivery = rootView.findViewById(R.id.txt_add_next_delivery);
        txtGetOnce = rootView.findViewById(R.id.txt_getOnce);
        llCombo = rootView.findViewById(R.id.ll_combo);
        llComboItems = rootView.findViewById(R.id.ll_combo_items);

        mSession = new Session(getActivity());
        mApiService = RestClient.getClient().create(ApiService.class);
        if ((boolean) mSession.getPrefrences("isLogin", false)) {
            customerList = new Gson().fromJson(mSession.getPrefrences("CustomInfoList", "").toString(),
                    new TypeToken<List<CustomerInfoResponse>>() {
                    }.getType());
        }
        Session.setRetrofit(this);
        MainActivity.sIvSearch.setVisibility(View.GONE);
        Utils.setTitle(getActivity(), false, mProduct.getName());

        if (mProduct.getImage() != null && !mProduct.getImage().isEmpty()) {
            Utils.loadImageByGlide_product(getActivity(), ivProductImage, mProduct.getImage());
        } else {
            ivProductImage.setImageResource(R.drawable.cremeway_app_icon);
        }
        txtProductName.setText(mProduct.getName());

        // One radio button per unit; the unit asked for is checked, else the first one in stock.
        List<ProductChild> children = mProduct.getProductChildren() != null ? mProduct.getProductChildren() : new ArrayList<>();
        RadioButton toCheck = null;
        for (ProductChild child : children) {
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setId(View.generateViewId());
            radioButton.setTag(child);
            radioButton.setText(Utils.getQuantity(child.getQuantity()) + " " + child.getUnit().getName()
                    + " (" + Utils.getPriceFormatter(child.getPrice()) + ")");
            rgUnits.addView(radioButton);
            // A unit whose id matches mChildProductId always takes the check; otherwise the first
            // unit in stock does. Example: units A (out of stock), B (in stock) and C (the one
            // asked for) mark B, then C. If the asked-for unit comes first, a later in-stock unit
            // does not replace it.
            if (String.valueOf(child.getId()).equals(mChildProductId) || (toCheck == null && child.getInStock() > 0)) {
                toCheck = radioButton;
            }
        }
        rgUnits.setVisibility(children.isEmpty() ? View.GONE : View.VISIBLE);
        // The listener is set before the check below, so that check fires it, which fills
        // mSelectedChild and shows the price through showUnit.
        rgUnits.setOnCheckedChangeListener((group, checkedId) -> {
            mSelectedChild = (ProductChild) group.findViewById(checkedId).getTag();
            showUnit();
        });
        if (toCheck != null) {
            rgUnits.check(toCheck.getId());
        } else {
            // No unit was marked (none in stock and none asked for, or no units at all):
            // mSelectedChild stays null and the product's own price and stock are shown.
            showUnit();
        }

        rootView.findViewById(R.id.img_minus_quantity).setOnClickListener(v -> {
            // Quantity never goes below 1.
            if (mQuantity > 1) {
                mQuantity--;
                showQuantity();
            }
        });
        rootView.findViewById(R.id.img_add_quantity).setOnClickListener(v -> {
            // Increments up to the unit's stock: with stock 3 the count goes 1, 2, 3 and the next
            // tap shows the out-of-stock alert; with stock 0 the first tap alerts.
            if (mQuantity < inStock()) {
                mQuantity++;
                showQuantity();
            } else {
                Alerts.showCustomAlert(getActivity(), getString(R.string.txt_out), getResources().getColor(R.color.red));
            }
        });
        // Checks run in order: a guest is sent to login, a customer whose account is not yet
        // active gets the approval alert, and only then is the basket touched.
        txtGetOnce.setOnClickListener(v -> {
            if (customerList == null) {
                Utils.show_login_Popup(getActivity());
            } else if (!Constants.User_active_status) {
                Alerts.showCustomAlert(getActivity(), getString(R.string.txt_under_approve), getResources().getColor(R.color.red));
            } else {
                addToBasket();
            }
        });
        rootView.findViewById(R.id.txt_subscribe).setOnClickListener(v -> {
            if (customerList == null) {
                Utils.show_login_Popup(getActivity());
            } else if (!Constants.User_active_status) {
                Alerts.showCustomAlert(getActivity(), getString(R.string.txt_under_approve), getResources().getColor(R.color.red));
            } else {
                // Subscribing happens on AddToSubscriptionFragment_New, which gets the product id
                // and this screen's category.
                Session.setFragmentTransaction(new AddToSubscriptionFragment_New(String.valueOf(mProduct.getId()), mCategoryId, mCategoryName),
                        "Addtofragment", "Milk", 1);
            }
        });
        txtAddNextDelivery.setOnClickListener(v -> addToNextDelivery());

        // Offline, none of these requests is made; the slot is asked for only for a signed-in
        // customer, so only then can mNextSlot be set.
        if (Connectivity.isConnected(getActivity())) {
            getUnitName();
            getComboAddOns();
            if (customerList != null) {
                getNextDeliverySlot();
            }
        }
        return rootView;
    }

    /** Stock of the chosen unit, or of the product when it has no units. */
    private int inStock() {
        // The product's stock is a nullable Integer; a missing value counts as 0, which shows the
        // out-of-stock mark and blocks Get once.
        if (mSelectedChild != null) {
            return mSelectedChild.getInStock();
        }
        return mProduct.getInStock() != null ? mProduct.getInStock() : 0;
    }

    /** Price of one of the chosen unit, or of the product when it has no units. */
    private double unitPrice() {
        return mSelectedChild != null ? mSelectedChild.getPrice() : mProduct.getPricePerUnit();
    }

    private void showUnit() {
        // Runs on every unit change: it shows the unit price and the out-of-stock mark, and resets
        // quantity to 1 so that a count chosen for one unit does not carry over to another with
        // less stock.
        txtProductPrice.setText(Utils.getPriceFormatter(unitPrice()));
        txtOutStock.setVisibility(inStock() <= 0 ? View.VISIBLE : View.GONE);
        mQuantity = 1;
        showQuantity();
    }

    private void showQuantity() {
        txtProductQty.setText(String.valueOf(mQuantity));
        // Restores the Get once label, which addToBasket changes to added, because the new
        // quantity is not yet in the basket.
        txtGetOnce.setText(getString(R.string.txt_getOnce));
        // Every quantity or unit change asks the server for the total; txtTotalPrice keeps the old
        // total until the reply arrives.
        getPriceManually();
    }

    /** The request fields of every call here: the user, or the guest mark, the store and the product. */
    private JsonObject productObject() {
        // Every request here starts from this object, and each caller adds its own fields to the
        // fresh copy returned.
        JsonObject obj = new JsonObject();
        if (customerList != null) {
            obj.addProperty("user_id", customerList.get(0).getId());
            obj.addProperty("token", customerList.get(0).getToken());
        } else {
            // A guest sends no id or token, only this mark.
            obj.addProperty("user_type", "guest");
        }
        obj.addProperty(Constants.VENDOR_ID, mSession.getPrefrences(Constants.VENDOR_ID, 0).toString());
        obj.addProperty("product_id", mProduct.getId());
        return obj;
    }

    private void getUnitName() {
        RetrofitPostCallBack.callRetrofit(mApiService.getProductUnitsList(productObject()), "productUnits", getActivity());
    }

    private void getComboAddOns() {
        RetrofitPostCallBack.callRetrofit(mApiService.comboproduct_item(productObject()), "comboAddOns", getActivity());
    }

    private void getNextDeliverySlot() {
        JsonObject obj = productObject();
        // The slot request also needs the product's category.
        obj.addProperty("category_id", mProduct.getCategoryId());
        RetrofitPostCallBack.callRetrofit(mApiService.getProductNextDlvryTme(obj), "productNextDeliveryTime", getActivity());
    }

    /** The server's price for the chosen unit and quantity. */
    private void getPriceManually() {
        // Offline, the total on screen is not updated.
        if (!Connectivity.isConnected(getActivity())) {
            return;
        }
        JsonObject obj = productObject();
        // 0 stands for no unit, when none is chosen.
        obj.addProperty("child_product_id", mSelectedChild != null ? mSelectedChild.getId() : 0);
        obj.addProperty("quantity", mQuantity);
        Session.setRetrofit(this);
        RetrofitPostCallBack.callRetrofit(mApiService.getProductPriceManually(obj), "productPriceManually", getActivity());
    }

    private void addToNextDelivery() {
        // Only the account state is checked here: the button appears after a slot reply, and slots
        // are fetched only for signed-in customers.
        if (!Constants.User_active_status) {
            Alerts.showCustomAlert(getActivity(), getString(R.string.txt_under_approve), getResources().getColor(R.color.red));
            return;
        }
        JsonObject obj = productObject();
        obj.addProperty("child_product_id", mSelectedChild != null ? mSelectedChild.getId() : 0);
        obj.addProperty("quantity", mQuantity);
        // The schedule id of the first offered slot.
        obj.addProperty("delivery_schedule_id", mNextSlot.getDSId());
        Session.setRetrofit(this);
        RetrofitPostCallBack.callRetrofit(mApiService.getNextDelvieryData(obj), "addToNextDelivery", getActivity());
    }

    /**
     * Adds the chosen unit and quantity to the basket, or raises the quantity of the same unit
     * already there, and shows the basket's new count.
     */
    private void addToBasket() {
        // Out of stock, nothing is stored.
        if (inStock() < 1) {
            Alerts.showCustomAlert(getActivity(), getString(R.string.txt_out), getResources().getColor(R.color.red));
            return;
        }
        DatabaseHelper db = new DatabaseHelper(getActivity());
        int childId = mSelectedChild != null ? mSelectedChild.getId() : 0;
        AllCategoryProductsList inBasket = null;
        for (AllCategoryProductsList row : db.getAllProducts()) {
            // A basket row is keyed by the pair of product id and unit id, so two units of one
            // product are separate rows.
            if (row.getId() == mProduct.getId() && row.getChildProductId() == childId) {
                inBasket = row;
                break;
            }
        }
        if (inBasket != null) {
            // Adds to the stored quantity: 2 already in the basket plus 3 chosen gives 5.
            inBasket.setQuantity(inBasket.getQuantity() + mQuantity);
            db.updateProduct(inBasket);
            Toast.makeText(getActivity(), getString(R.string.txt_cart_updated_successfully), Toast.LENGTH_SHORT).show();
        } else {
            AllCategoryProductsList obj = new AllCategoryProductsList();
            obj.setId(mProduct.getId());
            obj.setName(mProduct.getName());
            obj.setImage(mProduct.getImage());
            obj.setCategoryId(mProduct.getCategoryId());
            obj.setSlots(mProduct.getSlots());
            obj.setComboProductItemList(new ArrayList<>());
            obj.setIs_taxable(mProduct.getIs_taxable());
            // The store id is read back from preferences and cast to int, so it must be stored
            // there as an integer.
            obj.setVendorId((int) mSession.getPrefrences(Constants.VENDOR_ID, 0));
            obj.setInStock(inStock());
            obj.setChildProductId(childId);
            // All three price fields get the price of a single unit; the quantity is stored
            // separately below.
            obj.setPricePerUnit(unitPrice());
            obj.setProdutTotalPrice(unitPrice());
            obj.setProductChildPrice(unitPrice());
            if (mSelectedChild != null) {
                obj.setPackageQuantity(mSelectedChild.getQuantity());
                obj.setCategoryName(mSelectedChild.getName());
                obj.setChildProductUnitName(mSelectedChild.getUnit().getName());
                obj.setTax_id(mSelectedChild.getTax_id());
                obj.setTax_name(mSelectedChild.getTax_name());
                obj.setTax_rate(mSelectedChild.getTax_rate());
                obj.setPrice_without_tax(mSelectedChild.getPrice_without_tax());
            } else {
                // Without a unit, the product's own weight, unit and tax fields are used instead.
                obj.setPackageQuantity(mProduct.getWeight());
                obj.setCategoryName("");
                obj.setChildProductUnitName(mProduct.getUnit().getName());
                obj.setTax_id(mProduct.getTax_id());
                obj.setTax_name(mProduct.getTax_name());
                obj.setTax_rate(mProduct.getTax_rate());
                obj.setPrice_without_tax(mProduct.getPrice_without_tax());
            }
            obj.setQuantity(mQuantity);
            obj.setChildProductQty(mQuantity);
            db.createProductTable(obj);
            Toast.makeText(getActivity(), getString(R.string.txt_cart_added_successfully), Toast.LENGTH_SHORT).show();
        }
        txtGetOnce.setText(getString(R.string.txt_added));
        // The count is the number of basket rows, not the sum of quantities, so raising an
        // existing row's quantity leaves it unchanged.
        MainActivity.sTxtBasketCount.setText(String.valueOf(db.getAllProducts().size()));
    }

    @Override
    public <T> T setApiPostResponse(Response<T> response, String apiIdentify) {
        // Replies that arrive after the view is destroyed, or that have no body, are dropped; the
        // tag set at the call picks the branch, compared without regard to case.
        if (getView() == null || response == null || response.body() == null) {
            return null;
        }
        if (apiIdentify.equalsIgnoreCase("productUnits")) {
            ProductUnitList units = (ProductUnitList) response.body();
            if (units.getSuccessCode() != null && units.getSuccessCode() == 1 && units.getUnitname() != null) {
                // Shows the product's weight with the server's unit name after the Qty label.
                txtUnitName.setText(getString(R.string.txt_qty) + ": " + Utils.getQuantity(mProduct.getWeight()) + " " + units.getUnitname());
                txtUnitName.setVisibility(View.VISIBLE);
            }
        } else if (apiIdentify.equalsIgnoreCase("comboAddOns")) {
            ComboProduct_Main_Response combo = (ComboProduct_Main_Response) response.body();
            // Old lines are cleared first so a repeated reply does not double the list; no add-ons
            // hides the whole section.
            llComboItems.removeAllViews();
            if (combo.getSuccessCode() == 1 && combo.getData() != null && !combo.getData().isEmpty()) {
                for (ComboProduct_Item item : combo.getData()) {
                    TextView line = new TextView(getActivity());
                    line.setText(item.getQuantity_availed() + " x " + item.getProductName() + "  " + item.getProductPrice());
                    llComboItems.addView(line);
                }
                llCombo.setVisibility(View.VISIBLE);
            } else {
                llCombo.setVisibility(View.GONE);
            }
        } else if (apiIdentify.equalsIgnoreCase("productPriceManually")) {
            UnitSelectedResponse price = (UnitSelectedResponse) response.body();
            // A failed price reply leaves the previous total on screen.
            if (price.getSuccessCode() == 1 && price.getSubscriptionprice() != null) {
                txtTotalPrice.setText(Utils.getPriceFormatter(price.getSubscriptionprice()));
            }
        } else if (apiIdentify.equalsIgnoreCase("productNextDeliveryTime")) {
            ProductNextDelvryTmeResponse slots = (ProductNextDelvryTmeResponse) response.body();
            // Success 0 with code 1053 is the session-expired reply; the session goes to
            // Utils.invalidUser with no toast.
            if (slots.getSuccessCode() == 0 && slots.getMessageCode() == 1053) {
                Utils.invalidUser(getActivity(), mSession);
            } else if (slots.getSuccessCode() == 1 && slots.getProvideDeliveryTimingCustomer() != null
                    && !slots.getProvideDeliveryTimingCustomer().isEmpty()) {
                // Only the first slot offered is shown and used.
                mNextSlot = slots.getProvideDeliveryTimingCustomer().get(0);
                txtNextDelivery.setText(mNextSlot.getName() + " (" + mNextSlot.getStartDate() + " to " + mNextSlot.getEndTime() + ")");
                txtNextDelivery.setVisibility(View.VISIBLE);
                txtAddNextDelivery.setVisibility(View.VISIBLE);
            }
        } else if (apiIdentify.equalsIgnoreCase("addToNextDelivery")) {
            ConfirmSubscription answer = (ConfirmSubscription) response.body();
            if (answer.getSuccessCode() == 0 && answer.getMessageCode() == 1053) {
                Toast.makeText(getActivity(), getResources().getString(R.string.session_expired), Toast.LENGTH_SHORT).show();
                Utils.invalidUser(getActivity(), mSession);
                return null;
            }
            // The server's message is shown either way, in green on success and in red otherwise.
            Alerts.showCustomAlert(getActivity(), answer.getMessageText(),
                    getResources().getColor(answer.getSuccessCode() == 1 ? R.color.green : R.color.red));
            if (answer.getSuccessCode() == 1) {
                // Hiding the button after success stops the same item being sent twice from this
                // screen.
                txtAddNextDelivery.setVisibility(View.GONE);
            }
        }
        return null;
    }
}
