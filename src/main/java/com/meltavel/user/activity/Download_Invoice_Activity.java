package com.meltavel.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.meltavel.user.R;

/**
 * Shows a subscription's invoice for a date range: a WebView on the invoice address passed in
 * the "downloadurl" extra (built by ActiveSubsAdapter), with Download_Invoice_ActivityJsToastBridge as the
 * page's "Android" JavaScript bridge.
 */
public class Download_Invoice_Activity extends AppCompatActivity {

    WebView wv_invoice;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_invoice);
        wv_invoice = findViewById(R.id.wv_invoice);
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(v -> onBackPressed());

        wv_invoice.getSettings().setJavaScriptEnabled(true);
        wv_invoice.addJavascriptInterface(new Download_Invoice_ActivityJsToastBridge(this), "Android");
        wv_invoice.setWebViewClient(new WebViewClient());
        wv_invoice.loadUrl(getIntent().getStringExtra("downloadurl"));
    }
}
