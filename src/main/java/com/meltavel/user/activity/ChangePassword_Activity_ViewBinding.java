/*
 * Sends clicks on a ChangePassword_Activity's back icon to its onClick(View) and removes that
 * listener on unbind. No view fields of the activity are assigned. The view is looked up under the
 * decor view unless a source view is given.
 */
package com.meltavel.user.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.user.R;

public class ChangePassword_Activity_ViewBinding implements Unbinder {
    private ChangePassword_Activity target;
    private View backClick;

    public ChangePassword_Activity_ViewBinding(ChangePassword_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePassword_Activity_ViewBinding(final ChangePassword_Activity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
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
        // Checks this.target directly because there are no target fields to clear afterwards. A
        // second call still throws.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Detaching the listener drops the anonymous listener, which holds the activity through
        // the captured final target.
        this.backClick.setOnClickListener(null);
        this.backClick = null;
    }
}
