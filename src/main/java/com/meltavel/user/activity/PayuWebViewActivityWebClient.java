/*
 * Web view client for PayuWebViewActivity that brackets each page load with
 * AsyncProgressDialog.show on start and dismiss on finish, and checks every finished URL against
 * two fixed result pages. On the success page it shows a short success toast, passes true to
 * Session.getOnWallet_get_Listener, and leaves the screen through onBackPressed; on the failure
 * page it shows a failure toast and leaves the same way. Any other URL only closes the progress
 * dialog.
 */
package com.meltavel.user.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.meltavel.user.R;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Session;

class PayuWebViewActivityWebClient extends WebViewClient {
   final PayuWebViewActivity owner;

   PayuWebViewActivityWebClient(final PayuWebViewActivity owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      AsyncProgressDialog.dismiss();
      // The payment gateway redirects to these pages once the transaction ends
      if(url.equalsIgnoreCase("https://app.shop.example/customer-api/success")) {
         Toast.makeText(this.owner, this.owner.getResources().getString(R.string.txt_money_success), 0).show();
         Session.getOnWallet_get_Listener(true);
         this.owner.onBackPressed();
      } else if(url.equalsIgnoreCase("https://app.shop.example/customer-api/failure")) {
         Toast.makeText(this.owner, this.owner.getResources().getString(R.string.txt_money_failure), 0).show();
         this.owner.onBackPressed();
      }

   }

   @Override
   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      AsyncProgressDialog.show(this.owner);
   }

   @Override
   public void onLoadResource(WebView view, String url) {
      super.onLoadResource(view, url);
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return super.shouldOverrideUrlLoading(view, url);
   }
}
