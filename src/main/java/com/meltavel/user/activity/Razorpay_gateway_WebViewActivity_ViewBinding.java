/*
 * Binds Razorpay_gateway_WebViewActivity's wvPayu field to the WebView with id wv_payu, the same
 * id and field name PayuWebViewActivity_ViewBinding uses, and clears the field in unbind. The
 * one-argument constructor searches the window's decor view, and unbind throws if called twice.
 */
package com.meltavel.user.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavel.user.R;

public class Razorpay_gateway_WebViewActivity_ViewBinding implements Unbinder {
   private Razorpay_gateway_WebViewActivity target;

   public Razorpay_gateway_WebViewActivity_ViewBinding(Razorpay_gateway_WebViewActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   public Razorpay_gateway_WebViewActivity_ViewBinding(Razorpay_gateway_WebViewActivity target, View source) {
      this.target = target;
      target.wvPayu = Utils.findRequiredViewAsType(source, R.id.wv_payu, "field 'wvPayu'", WebView.class);
   }

   @Override
   public void unbind() {
      Razorpay_gateway_WebViewActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.wvPayu = null;
      }
   }
}
