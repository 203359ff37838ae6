/*
 * Tracks the payment page in the fragment's WebView and shows a progress dialog when each page
 * starts loading. Once a new page's content is ready to draw, it dismisses the dialog and checks
 * the URL for the success or failure path. On a match it hides the WebView, shows a colored alert
 * and switches screens through Session.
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

class StripeWebViewFragmentClient extends WebViewClient {
    final StripeWebViewFragment fragment;

    StripeWebViewFragmentClient(final StripeWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        AsyncProgressDialog.show(fragment.getActivity());
    }

    /**
     * This callback (API 23 and later) fires once the new page's content is ready to draw, which
     * is usually earlier than onPageFinished, so the result is handled as soon as the page can be
     * seen.
     */
    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);

        AsyncProgressDialog.dismiss();
        // A substring match, so the path counts wherever it appears in the URL.
        if (url.contains("customer-api/success")) {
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

}
