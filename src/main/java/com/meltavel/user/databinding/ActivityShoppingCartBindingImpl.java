/*
 * Binds the shopping-cart screen's inflated views to typed fields and forwards rebinding work to
 * an included toolbar binding. The static block records where each view sits in the 33-slot array
 * that mapBindings fills: slot 0 is the root, slot 1 the toolbar include, slots 2–32 the views
 * with ids. The constructor casts those slots into the parent class's fields, then calls
 * invalidateAll, which sets a dirty flag and requests a rebind. mDirtyFlags is the shared state:
 * onChangeHeader sets it, hasPendingBindings reads it and executeBindings clears it, always under
 * the instance lock. No expressions of its own are bound, so executeBindings only runs the
 * toolbar's pending bindings.
 */
package com.meltavel.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meltavel.user.R;

public class ActivityShoppingCartBindingImpl extends ActivityShoppingCartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirty-three slots cover index 0 (root LinearLayout), index 1 (toolbar include) and the
        // 31 id-mapped views from 2 to 32; this must match the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        // The include inside the root (index 0) is stored at slot 1 and inflated from
        // R.layout.toolbar, so bindings[1] becomes a ToolbarBinding rather than a plain View.
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        // Maps each view id to its slot in the bindings array; the super call in the private
        // constructor reads these same indices, so changing one here requires changing the
        // matching cast there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_root, 2);
        sViewsWithIds.put(R.id.rl_set_delivery_address, 3);
        sViewsWithIds.put(R.id.Tv_delivery_address, 4);
        sViewsWithIds.put(R.id.Tv_cart, 5);
        sViewsWithIds.put(R.id.ll_infinite, 6);
        sViewsWithIds.put(R.id.Tv_infinite_orders, 7);
        sViewsWithIds.put(R.id.Tv_deliver, 8);
        sViewsWithIds.put(R.id.rv_infinite, 9);
        sViewsWithIds.put(R.id.tv__total_sub_weekly_billable, 10);
        sViewsWithIds.put(R.id.rv_subscription, 11);
        sViewsWithIds.put(R.id.ll_onetime, 12);
        sViewsWithIds.put(R.id.rv_onetime, 13);
        sViewsWithIds.put(R.id.tv_total_onetime_billable, 14);
        sViewsWithIds.put(R.id.cv_images, 15);
        sViewsWithIds.put(R.id.txt_product_name, 16);
        sViewsWithIds.put(R.id.txt_per_price, 17);
        sViewsWithIds.put(R.id.txt_qunatity, 18);
        sViewsWithIds.put(R.id.ll_delivery, 19);
        sViewsWithIds.put(R.id.txt_deliveryOn, 20);
        sViewsWithIds.put(R.id.total_amount, 21);
        sViewsWithIds.put(R.id.Tv_subscription_amount, 22);
        sViewsWithIds.put(R.id.ll_layoutPlaceOrder, 23);
        sViewsWithIds.put(R.id.tv_finalAmount, 24);
        sViewsWithIds.put(R.id.tv_note, 25);
        sViewsWithIds.put(R.id.rl_save, 26);
        sViewsWithIds.put(R.id.tv_save, 27);
        sViewsWithIds.put(R.id.ll_cart_empty, 28);
        sViewsWithIds.put(R.id.Iv_cartimage, 29);
        sViewsWithIds.put(R.id.tv_header, 30);
        sViewsWithIds.put(R.id.tv_itemtext, 31);
        sViewsWithIds.put(R.id.Btn_Add_Items, 32);
    }
    /**
     * The root LinearLayout from slot 0; it has no id, so it is held here rather than in the
     * parent's fields.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityShoppingCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an Object[33] whose slots follow
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityShoppingCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed slot, index 0, used for the header binding
        // and handled in onFieldChange. The views are passed by position, and many share a type,
        // so a wrong index still compiles but attaches the wrong view to a field.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (com.meltavel.user.databinding.ToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            );
        // Registers header as a contained binding so that its rebind requests and lifecycle follow
        // this outer binding.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag data binding placed on the root so the view is not treated as
        // still unbound.
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag, which lets a later lookup on the root view return
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with flag 1 (0x2), the general
                // invalidation bit; the header bit 0x1 is left clear because header is invalidated
                // directly on the next line.
                mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        // Schedules executeBindings instead of running it immediately, so several invalidations
        // before the next frame lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending; e.g. 0x2 after invalidateAll, or 0x1 after a
            // header change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock so that this binding's monitor is not held while the toolbar's
        // own state is queried.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
         return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the toolbar so both bindings observe the same lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is observed; any other id returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.meltavel.user.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.meltavel.user.databinding.ToolbarBinding Header, int fieldId) {
        // field id 0 means every property of the included toolbar changed
        if (fieldId == 0) {
            // Any fieldId other than 0 leaves the flags unchanged and returns false, so
            // single-property changes in the toolbar do not mark this binding dirty.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work runs, so a change arriving during the pass sets a
            // bit again and is not lost.
            mDirtyFlags = 0;
        }
        // The only binding work here: the toolbar runs its own pending bindings.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
