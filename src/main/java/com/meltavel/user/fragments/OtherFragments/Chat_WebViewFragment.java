/*
 * Shows the store's chat page in a WebView, or a "no chat" line when no page is configured.
 * onCreateView asks chatUrl for the page and chooses between the two views. chatUrl parses the
 * master configuration stored in Session and searches its payment method entries for the chat
 * address.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.meltavel.user.R;
import com.meltavel.user.models.masteconfig.MasterConfigurationPojo;
import com.meltavel.user.models.masteconfig.Payment_method_detial;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;

/**
 * Chat (side menu, when the store has the Tawk chat on): the store's chat page, the val1 of the
 * configuration's TMC17 entry, in a WebView. Without a page a line says chat is not available.
 */
public class Chat_WebViewFragment extends Fragment {

    public Chat_WebViewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_web_view, container, false);
        WebView wvChat = view.findViewById(R.id.wv_chat);
        TextView txtNoChat = view.findViewById(R.id.txt_no_chat);

        // An empty string is the only signal for "no chat": chatUrl never returns null.
        String chatUrl = chatUrl();
        if (chatUrl.isEmpty()) {
            wvChat.setVisibility(View.GONE);
            txtNoChat.setVisibility(View.VISIBLE);
        } else {
            // The chat page needs JavaScript and DOM storage. Setting a plain WebViewClient keeps
            // navigation inside this WebView instead of handing links to an external browser.
            wvChat.getSettings().setJavaScriptEnabled(true);
            wvChat.getSettings().setDomStorageEnabled(true);
            wvChat.setWebViewClient(new WebViewClient());
            wvChat.loadUrl(chatUrl);
        }
        return view;
    }

    private String chatUrl() {
        // Gson returns null for an empty string, so with no stored configuration config is null
        // and the method returns "".
        MasterConfigurationPojo config = new Gson().fromJson(new Session(getActivity()).getPrefrences(Constants.MASTER_CONFIG, "").toString(),
                MasterConfigurationPojo.class);
        if (config != null && config.payment_method_detials != null) {
            for (Payment_method_detial detail : config.payment_method_detials) {
                // The first TMC17 entry with a non-null val1 wins; later entries are ignored.
                if ("TMC17".equals(detail.payment_method_name) && detail.val1 != null) {
                    return detail.val1;
                }
            }
        }
        return "";
    }
}
