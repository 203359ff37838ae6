/*
 * Binds the weekday quantity layout to typed view fields: a static table maps each view id and the
 * included toolbar to a slot in a 38-entry array, mapBindings fills that array once from the root,
 * and the constructor hands the slots to the parent's fields. The binding has no variables or
 * expressions of its own. Its only observed child is the toolbar binding in header, so
 * invalidation, pending-binding checks, lifecycle owner and rebinding are all forwarded to it,
 * tracked by two dirty bits.
 */
package com.meltavel.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meltavel.user.BR;
import com.meltavel.user.R;

public class ActivityDailyBindingImpl extends ActivityDailyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count of 38 must equal the array size passed to mapBindings and cover the highest
        // slot used, 37.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        // The toolbar layout included under slot 0, the root, gets its binding stored in slot 1,
        // which the constructor casts to ToolbarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        // Slots 2 to 37 are assigned to view ids here, and the constructor reads them back by the
        // same numbers, so changing one number means changing both places.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_images, 2);
        sViewsWithIds.put(R.id.Iv_Image_Product, 3);
        sViewsWithIds.put(R.id.Tv_product_name, 4);
        sViewsWithIds.put(R.id.Tv_product_price, 5);
        sViewsWithIds.put(R.id.cv_quantity, 6);
        sViewsWithIds.put(R.id.ll_monday, 7);
        sViewsWithIds.put(R.id.tv_monday, 8);
        sViewsWithIds.put(R.id.iv_minus_mon, 9);
        sViewsWithIds.put(R.id.tv_quan_mon, 10);
        sViewsWithIds.put(R.id.iv_plus_mon, 11);
        sViewsWithIds.put(R.id.ll_tuesday, 12);
        sViewsWithIds.put(R.id.iv_minus_tue, 13);
        sViewsWithIds.put(R.id.tv_quan_tue, 14);
        sViewsWithIds.put(R.id.iv_plus_tue, 15);
        sViewsWithIds.put(R.id.ll_wednwsday, 16);
        sViewsWithIds.put(R.id.iv_minus_wed, 17);
        sViewsWithIds.put(R.id.tv_quan_wed, 18);
        sViewsWithIds.put(R.id.iv_plus_wed, 19);
        sViewsWithIds.put(R.id.ll_thursday, 20);
        sViewsWithIds.put(R.id.iv_minus_thu, 21);
        sViewsWithIds.put(R.id.tv_quan_thu, 22);
        sViewsWithIds.put(R.id.iv_plus_thu, 23);
        sViewsWithIds.put(R.id.ll_friday, 24);
        sViewsWithIds.put(R.id.iv_minus_fri, 25);
        sViewsWithIds.put(R.id.tv_quan_fri, 26);
        sViewsWithIds.put(R.id.iv_plus_fri, 27);
        sViewsWithIds.put(R.id.ll_saturday, 28);
        sViewsWithIds.put(R.id.iv_minus_sat, 29);
        sViewsWithIds.put(R.id.tv_quan_sat, 30);
        sViewsWithIds.put(R.id.iv_plus_sat, 31);
        sViewsWithIds.put(R.id.ll_sunday, 32);
        sViewsWithIds.put(R.id.iv_minus_sun, 33);
        sViewsWithIds.put(R.id.tv_quan_sun, 34);
        sViewsWithIds.put(R.id.iv_plus_sun, 35);
        sViewsWithIds.put(R.id.rl_save, 36);
        sViewsWithIds.put(R.id.tv_save, 37);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDailyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The public constructor only builds the slot array; the private one does all the field
        // assignment.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityDailyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only header, watched as local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.meltavel.user.databinding.ToolbarBinding) bindings[1]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[37]
            );
        // Registering header makes changes inside the toolbar binding reach onFieldChange with
        // local field id 0.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root view's tag before setRootTag lets the root carry this binding instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind also runs the header's bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, the null mapping; header's own invalidateAll covers the child.
                mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked before the child, so either one being dirty reports pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id without storing anything, as this layout declares no
        // variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar gets the same lifecycle owner, so both bindings react to the same
        // lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is observed; any other id returns false and schedules no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.meltavel.user.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.meltavel.user.databinding.ToolbarBinding Header, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change marks flag 0 (0x1) and asks for a rebind; a specific
            // field id returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child runs, so a change during
            // executeBindingsOn(header) marks dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        // The layout has no expressions, so binding consists only of running the toolbar's pending
        // bindings.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
