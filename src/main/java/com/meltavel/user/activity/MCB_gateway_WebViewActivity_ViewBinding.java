/*
 * Puts the WebView with id wv_payu into an MCB_gateway_WebViewActivity's wvPayu field and clears
 * it on unbind. With no explicit source, the window's decor view is searched. unbind throws
 * IllegalStateException on a second call, because target is already null.
 */
package com.meltavel.user.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavel.user.R;

public class MCB_gateway_WebViewActivity_ViewBinding implements Unbinder {
    private MCB_gateway_WebViewActivity target;

    public MCB_gateway_WebViewActivity_ViewBinding(MCB_gateway_WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MCB_gateway_WebViewActivity_ViewBinding(MCB_gateway_WebViewActivity target, View source) {
        this.target = target;
        target.wvPayu = Utils.findRequiredViewAsType(source, R.id.wv_payu, "field 'wvPayu'", WebView.class);
    }

    @Override
    public void unbind() {
        MCB_gateway_WebViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.wvPayu = null;
    }
}
