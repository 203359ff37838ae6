/*
 * Binds the WebView with id wv_payu into an Authorizenet_WebViewActivity's wvPayu field and
 * releases it on unbind. When no source view is given, lookups search the window's decor view. A
 * second unbind throws IllegalStateException because the first one nulls target.
 */
package com.meltavel.user.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavel.user.R;

public class Authorizenet_WebViewActivity_ViewBinding implements Unbinder {
    private Authorizenet_WebViewActivity target;

    public Authorizenet_WebViewActivity_ViewBinding(Authorizenet_WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Authorizenet_WebViewActivity_ViewBinding(Authorizenet_WebViewActivity target, View source) {
        this.target = target;
        target.wvPayu = Utils.findRequiredViewAsType(source, R.id.wv_payu, "field 'wvPayu'", WebView.class);
    }

    @Override
    public void unbind() {
        Authorizenet_WebViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.wvPayu = null;
    }
}
