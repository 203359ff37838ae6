/*
 * Binds an EnterOtpActivity's OTP input, resend text, submit button, scroll view, countdown text,
 * timer layout and header image to its fields. It sends clicks on the resend text and the submit
 * button to the activity's onClick(View). The two clickable views are also kept here so that
 * unbind can remove their listeners after the activity's fields are nulled. The constructor needs
 * a view tree that already contains every id, because each required lookup throws when one is
 * missing.
 */
package com.meltavel.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.user.R;

public class EnterOtpActivity_ViewBinding implements Unbinder {
    private EnterOtpActivity target;
    /**
     * Holds the same view as target.txtResendOtp, but outlives the nulling of that field, so its
     * listener can still be detached.
     */
    private View resendOtpClick;
    private View btnSubmitClick;

    public EnterOtpActivity_ViewBinding(EnterOtpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EnterOtpActivity_ViewBinding(final EnterOtpActivity target, View source) {
        this.target = target;
        target.pinFirstEdittext = Utils.findRequiredViewAsType(source, R.id.pin_first_edittext, "field 'pinFirstEdittext'", EditText.class);
        // One lookup serves both the field and the click listener. If the id is missing, the
        // exception message names both.
        View view = Utils.findRequiredView(source, R.id.txt_resend_otp, "field 'txtResendOtp' and method 'onClick'");
        target.txtResendOtp = Utils.castView(view, R.id.txt_resend_otp, "field 'txtResendOtp'", TextView.class);
        this.resendOtpClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Reusing the local view is harmless because the resend view is already stored in
        // resendOtpClick.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        this.btnSubmitClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Shares the resend handler's onClick, so the activity tells the two apart by the
                // view it is passed.
                target.onClick(p0);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.txtCountTime = Utils.findRequiredViewAsType(source, R.id.txt_count_time, "field 'txtCountTime'", TextView.class);
        target.llTimer = Utils.findRequiredViewAsType(source, R.id.ll_timer, "field 'llTimer'", LinearLayout.class);
        target.img_header = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'img_header'", ImageView.class);
    }

    @Override
    public void unbind() {
        EnterOtpActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.pinFirstEdittext = null;
        target.txtResendOtp = null;
        target.btnSubmit = null;
        target.scrollView = null;
        target.txtCountTime = null;
        target.llTimer = null;
        target.img_header = null;
        // Listeners are removed through the references kept here, since target's copies were
        // nulled just above.
        this.resendOtpClick.setOnClickListener(null);
        this.resendOtpClick = null;
        this.btnSubmitClick.setOnClickListener(null);
        this.btnSubmitClick = null;
    }
}
