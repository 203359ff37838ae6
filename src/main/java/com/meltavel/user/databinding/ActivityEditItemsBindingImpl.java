/*
 * Maps the inflated activity_edit__items tree into 30 slots: the root in slot 0, the included
 * toolbar binding in slot 1 and the views with ids in slots 2 to 29. It passes them to the
 * superclass constructor in that constructor's field order. The header binding is the only
 * observed field: a whole-header change sets dirty bit 0x1, and invalidateAll sets 0x2 and also
 * invalidates the header. executeBindings clears the flags and runs the header's pending bindings,
 * and the lifecycle owner is passed on to the header as well.
 */
package com.meltavel.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meltavel.user.BR;
import com.meltavel.user.R;

/**
 * Binds activity_edit__items. The layout has no variables or expressions, so its only binding
 * work is keeping the included toolbar (header) up to date.
 */
public class ActivityEditItemsBindingImpl extends ActivityEditItemsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the included toolbar; the views with ids take the other
        // slots up to 29. The count must equal the highest slot plus one.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // The include sits in the root (slot 0), uses the "toolbar" tag and layout
        // R.layout.toolbar, and its binding goes in slot 1.
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frame_layout_main, 2);
        sViewsWithIds.put(R.id.ll_root, 3);
        sViewsWithIds.put(R.id.cv_images, 4);
        sViewsWithIds.put(R.id.Iv_Image_Product, 5);
        sViewsWithIds.put(R.id.Tv_product_name, 6);
        sViewsWithIds.put(R.id.Tv_product_price, 7);
        sViewsWithIds.put(R.id.cv_cheese, 8);
        sViewsWithIds.put(R.id.ll_select_options, 9);
        sViewsWithIds.put(R.id.rl_set_frequency, 10);
        sViewsWithIds.put(R.id.Iv_frequency, 11);
        sViewsWithIds.put(R.id.Tv_select_deliveries, 12);
        sViewsWithIds.put(R.id.Tv_selected_delivery_type, 13);
        sViewsWithIds.put(R.id.Iv_arrow2, 14);
        sViewsWithIds.put(R.id.rl_select_date, 15);
        sViewsWithIds.put(R.id.Tv_date, 16);
        sViewsWithIds.put(R.id.Tv_selected_delivery_date, 17);
        sViewsWithIds.put(R.id.Iv_arrow3, 18);
        sViewsWithIds.put(R.id.rl_add_quantity, 19);
        sViewsWithIds.put(R.id.Tv_add_quantity, 20);
        sViewsWithIds.put(R.id.Tv_quantity, 21);
        sViewsWithIds.put(R.id.rl_set_address, 22);
        sViewsWithIds.put(R.id.iv_address, 23);
        sViewsWithIds.put(R.id.Tv_deliver, 24);
        sViewsWithIds.put(R.id.Tv_selected_address, 25);
        sViewsWithIds.put(R.id.rl_select_delivery, 26);
        sViewsWithIds.put(R.id.tv, 27);
        sViewsWithIds.put(R.id.rl_add_to_basket, 28);
        sViewsWithIds.put(R.id.rl_shopping_cart, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEditItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 30-slot array using sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the superclass expects in that argument position, so a slot
     * and argument that do not match would throw ClassCastException.
     */
    private ActivityEditItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0, the included header binding, is the only observed field.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (com.meltavel.user.databinding.ToolbarBinding) bindings[1]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.TextView) bindings[27]
            );
        // Makes this binding the header's container, so the header's rebind requests are routed
        // through this binding.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag used to find the root, then stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 and replaces any earlier bits instead of adding to them.
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated as well, so its own expressions are evaluated again on the
        // next pass.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the header counts as pending for this binding.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any variable id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header observes with the same lifecycle owner as this binding.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the header, as registered through the count of 1 passed to the
                // superclass.
                return onChangeHeader((com.meltavel.user.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.meltavel.user.databinding.ToolbarBinding Header, int fieldId) {
        // Only a whole-binding change (BR._all) marks the header dirty; any other field id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock before the header runs, so a change that arrives
        // during execution sets fresh bits and triggers another pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // No expressions of its own: only the header's pending bindings run.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
