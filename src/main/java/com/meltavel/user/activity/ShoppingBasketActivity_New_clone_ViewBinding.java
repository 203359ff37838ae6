/*
 * Wires views from a layout into fields of the shopping basket activity and attaches debounced
 * click handlers that all forward to the activity's onViewClicked. Views are looked up by id under
 * a root view, checked for type, and written straight into the activity's fields. Each view given
 * a listener is also kept here, so that unbind can detach it later. The constructor must run once
 * before unbind. Unbind clears every field it set and may be called only once.
 */
package com.meltavel.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.user.R;

public class ShoppingBasketActivity_New_clone_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null so that a second unbind is
     * detected.
     */
    private ShoppingBasketActivity_New_clone target;

    /**
     * Each of the six view fields keeps one view that got a click listener, so unbind can remove
     * that listener without searching the layout again.
     */
    private View view7f0b03cf;

    private View view7f0b0244;

    private View view7f0b04a6;

    private View view7f0b04a2;

    private View view7f0b04a3;

    private View view7f0b04a4;

    public ShoppingBasketActivity_New_clone_ViewBinding(ShoppingBasketActivity_New_clone target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public ShoppingBasketActivity_New_clone_ViewBinding(final ShoppingBasketActivity_New_clone target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has a different class; the
        // quoted text names the field in that error message.
        target.txtSelectedDate = Utils.findRequiredViewAsType(source, R.id.txt_selected_date, "field 'txtSelectedDate'", TextView.class);
        target.txtCartDeliveryTime = Utils.findRequiredViewAsType(source, R.id.txt_cart_delivery_time, "field 'txtCartDeliveryTime'", TextView.class);
        target.txtSelectedAddress = Utils.findRequiredViewAsType(source, R.id.txt_selected_address, "field 'txtSelectedAddress'", TextView.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
        target.rvShoppingCategory = Utils.findRequiredViewAsType(source, R.id.rv_shopping_category, "field 'rvShoppingCategory'", RecyclerView.class);
        // Done in two steps, find then cast, because the uncast view is also kept for unbind and
        // given the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f0b03cf = view;
        // The debouncing listener drops clicks that arrive before its re-enable runs, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six handlers call the same method with the clicked view, so onViewClicked
                // must tell them apart, for example by the view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_place_order, "field 'btnPlaceOrder' and method 'onViewClicked'");
        target.btnPlaceOrder = Utils.castView(view, R.id.btn_place_order, "field 'btnPlaceOrder'", Button.class);
        view7f0b0244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sTxtTotalItems = Utils.findRequiredViewAsType(source, R.id.txt_total_items, "field 'sTxtTotalItems'", TextView.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_spinner, "field 'llSpinner' and method 'onViewClicked'");
        target.llSpinner = Utils.castView(view, R.id.ll_spinner, "field 'llSpinner'", LinearLayout.class);
        view7f0b04a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_delivery_address, "field 'llSelectDeliveryAddress' and method 'onViewClicked'");
        target.llSelectDeliveryAddress = Utils.castView(view, R.id.ll_select_delivery_address, "field 'llSelectDeliveryAddress'", LinearLayout.class);
        view7f0b04a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_delivery_date, "field 'llSelectDeliveryDate' and method 'onViewClicked'");
        target.llSelectDeliveryDate = Utils.castView(view, R.id.ll_select_delivery_date, "field 'llSelectDeliveryDate'", LinearLayout.class);
        view7f0b04a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_delivery_time, "field 'llSelectDeliveryTime' and method 'onViewClicked'");
        target.llSelectDeliveryTime = Utils.castView(view, R.id.ll_select_delivery_time, "field 'llSelectDeliveryTime'", LinearLayout.class);
        view7f0b04a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last two fields only get a reference and no listener, so unbind does not touch their
        // listeners.
        target.card_view_delivery_time = Utils.findRequiredViewAsType(source, R.id.card_view_delivery_time, "field 'card_view_delivery_time'", CardView.class);
        target.Tv_deliverycharge = Utils.findRequiredViewAsType(source, R.id.Tv_deliverycharge, "field 'Tv_deliverycharge'", TextView.class);
    }

    @Override
    public void unbind() {
        ShoppingBasketActivity_New_clone target = this.target;
        // A second call fails here instead of dereferencing views that have already been cleared
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so the object counts as unbound even if a later
        // line throws.
        this.target = null;

        target.txtSelectedDate = null;
        target.txtCartDeliveryTime = null;
        target.txtSelectedAddress = null;
        target.txtNoData = null;
        target.rvShoppingCategory = null;
        target.ivBack = null;
        target.btnPlaceOrder = null;
        target.sTxtTotalItems = null;
        target.llMain = null;
        target.txtTime = null;
        target.tvCurrency = null;
        target.llSpinner = null;
        target.llSelectDeliveryAddress = null;
        target.llSelectDeliveryDate = null;
        target.llSelectDeliveryTime = null;
        target.card_view_delivery_time = null;
        target.Tv_deliverycharge = null;

        // Removing the listener drops the anonymous class that holds the activity, so a view
        // outliving the binding no longer calls into it.
        view7f0b03cf.setOnClickListener(null);
        view7f0b03cf = null;
        view7f0b0244.setOnClickListener(null);
        view7f0b0244 = null;
        view7f0b04a6.setOnClickListener(null);
        view7f0b04a6 = null;
        view7f0b04a2.setOnClickListener(null);
        view7f0b04a2 = null;
        view7f0b04a3.setOnClickListener(null);
        view7f0b04a3 = null;
        view7f0b04a4.setOnClickListener(null);
        view7f0b04a4 = null;
    }
}
