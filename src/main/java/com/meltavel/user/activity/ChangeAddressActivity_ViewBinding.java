/*
 * Wires a ChangeAddressActivity's recycler view, empty-list text, add-address text and header
 * title into fields. It sends clicks on the add-address text and on the back icon to the
 * activity's single onClick(View). The clickable views are also kept in this binding so that
 * unbind can detach their listeners. Binding happens once in the constructor, and unbind reverses
 * it and throws if called again.
 */
package com.meltavel.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.user.R;

public class ChangeAddressActivity_ViewBinding implements Unbinder {
    private ChangeAddressActivity target;
    /**
     * Used only to remove this view's click listener in unbind, because the activity's copy in
     * txtAddNewAddress is nulled separately.
     */
    private View txt_addnewAddressClick;
    private View backClick;

    public ChangeAddressActivity_ViewBinding(ChangeAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangeAddressActivity_ViewBinding(final ChangeAddressActivity target, View source) {
        this.target = target;
        target.rvChangeAddress = Utils.findRequiredViewAsType(source, R.id.rv_change_address, "field 'rvChangeAddress'", RecyclerView.class);
        target.tvNoAdd = Utils.findRequiredViewAsType(source, R.id.tv_no_add, "field 'tvNoAdd'", TextView.class);
        // Looked up once as a plain View so the same instance can be cast into the field and also
        // given a listener. The description string names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.txt_add_new_address, "field 'txtAddNewAddress' and method 'onClick'");
        target.txtAddNewAddress = Utils.castView(view, R.id.txt_add_new_address, "field 'txtAddNewAddress'", TextView.class);
        this.txt_addnewAddressClick = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has
        // re-enabled clicks after a previous one, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same onClick, so any difference in behaviour has to come
                // from the view passed in, for example its id.
                target.onClick(p0);
            }
        });
        target.Tv_header_title = Utils.findRequiredViewAsType(source, R.id.Tv_header_title, "field 'Tv_header_title'", TextView.class);
        // The back icon has no field and is bound only for its click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        this.backClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeAddressActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvChangeAddress = null;
        target.tvNoAdd = null;
        target.txtAddNewAddress = null;
        target.Tv_header_title = null;
        // Clearing the listeners stops these views from holding the anonymous listeners, which
        // capture the activity.
        this.txt_addnewAddressClick.setOnClickListener(null);
        this.txt_addnewAddressClick = null;
        this.backClick.setOnClickListener(null);
        this.backClick = null;
    }
}
