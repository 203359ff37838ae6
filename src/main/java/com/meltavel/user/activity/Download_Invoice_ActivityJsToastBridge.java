/*
 * Exposes performClick to JavaScript in a WebView once it is registered through
 * addJavascriptInterface. It shows the passed string as a short toast over the activity.
 */
package com.meltavel.user.activity;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

class Download_Invoice_ActivityJsToastBridge  {
    final Download_Invoice_Activity activity;

    Download_Invoice_ActivityJsToastBridge(Download_Invoice_Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void performClick(String data) {
        Toast.makeText(this.activity, data, 0).show();
    }
}
