/*
 * Binds three views of an AppInfoActivity (back button, version text and an image) to its fields
 * and nulls them again on unbind. The one-argument constructor searches the window's decor view,
 * and the two-argument one does the lookups. Call unbind at most once, because it throws once
 * target is null.
 */
package com.meltavel.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavel.user.R;

public class AppInfoActivity_ViewBinding implements Unbinder {
    private AppInfoActivity target;

    public AppInfoActivity_ViewBinding(AppInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AppInfoActivity_ViewBinding(AppInfoActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException if the id is missing from source or
        // the view is not an ImageView, so a layout mismatch fails at bind time.
        target.ivBackButton = Utils.findRequiredViewAsType(source, R.id.iv_back_button, "field 'ivBackButton'", ImageView.class);
        target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
        target.imgPow = Utils.findRequiredViewAsType(source, R.id.img_pow, "field 'imgPow'", ImageView.class);
    }

    @Override
    public void unbind() {
        AppInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes a second unbind call fail the check above.
        this.target = null;
        target.ivBackButton = null;
        target.tvAppVersion = null;
        target.imgPow = null;
    }
}
