/*
 * Tracks the payment page in the fragment's WebView, showing a progress dialog while each page
 * loads and dismissing it when loading finishes. A finished URL that contains the success or
 * failure path hides the WebView, shows a colored alert and switches screens through Session.
 * Success leads to the transaction list and failure to the add-money screen.
 */
package com.meltavel.user.fragments.addMoneyFragments;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltavel.user.R;
import com.meltavel.user.fragments.AllTransectionFragment.AllTransactionsMainFragment;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.AsyncProgressDialog;
import com.meltavel.user.utils.Session;

class RazorPay_WebViewFragmentClient extends WebViewClient {
    final RazorPay_WebViewFragment fragment;

    RazorPay_WebViewFragmentClient(final RazorPay_WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        AsyncProgressDialog.show(fragment.getActivity());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        AsyncProgressDialog.dismiss();
        // contains matches the path anywhere in the URL, so query strings, trailing parts or any
        // host still count, unlike an exact comparison.
        if (url.contains("customer-api/success")) {
            // Both branches hide the WebView, so the result page is not left visible under the
            // alert and the new screen.
            fragment.getWebView.setVisibility(View.GONE);
            if (fragment.getActivity() != null) {
                Alerts.showCustomAlert(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.txt_succ), fragment.getActivity().getResources().getColor(R.color.green));
            }
            Session.setFragmentTransaction(new AllTransactionsMainFragment(""), "ChangeOrderFragment", "Change Order", 1);
        } else if (url.contains("customer-api/failure")) {
            fragment.getWebView.setVisibility(View.GONE);
            Alerts.showCustomAlert(fragment.getActivity(), fragment.getResources().getString(R.string.txt_tran_fail), fragment.getResources().getColor(R.color.red));
            Session.setFragmentTransaction(new AddMoneyFragment(), "ChangeOrderFragment", "Change Order", 1);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    /**
     * The default result lets the WebView load each navigation itself instead of handing the URL
     * to another app.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }


}
