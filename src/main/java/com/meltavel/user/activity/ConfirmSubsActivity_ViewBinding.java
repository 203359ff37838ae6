/*
 * Assigns a ConfirmSubsActivity's two buttons, btnReviewSubscription and btnBackHome, from the
 * layout and nulls them on unbind. No click listeners are set here. As in the other bindings, a
 * second unbind throws.
 */
package com.meltavel.user.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavel.user.R;

public class ConfirmSubsActivity_ViewBinding implements Unbinder {
    private ConfirmSubsActivity target;

    public ConfirmSubsActivity_ViewBinding(ConfirmSubsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmSubsActivity_ViewBinding(ConfirmSubsActivity target, View source) {
        this.target = target;
        // Throws IllegalStateException that names the field if btn_review_subscription is missing
        // from source or is not a Button.
        target.btnReviewSubscription = Utils.findRequiredViewAsType(source, R.id.btn_review_subscription, "field 'btnReviewSubscription'", Button.class);
        target.btnBackHome = Utils.findRequiredViewAsType(source, R.id.btn_back_home, "field 'btnBackHome'", Button.class);
    }

    @Override
    public void unbind() {
        ConfirmSubsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.btnReviewSubscription = null;
        target.btnBackHome = null;
    }
}
