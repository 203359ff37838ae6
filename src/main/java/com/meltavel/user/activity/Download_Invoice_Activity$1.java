package com.meltavel.user.activity;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

class Download_Invoice_Activity$1  {
    final /* synthetic */ Download_Invoice_Activity this$0;

    Download_Invoice_Activity$1(Download_Invoice_Activity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Callable from page JavaScript; shows the passed text as a toast, duration 0 being
     * Toast.LENGTH_SHORT.
     */
    @JavascriptInterface
    public void performClick(String data) {
        Toast.makeText(this.this$0, data, 0).show();
    }
}
