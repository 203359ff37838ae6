/*
 * Fetches the store's privacy-policy page and renders it as HTML in a WebView, falling back to the
 * server's message when no content comes back.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.models.newModels.AboutUs_Main;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;

import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The store's privacy policy: its static page (aboutus, slug "privacy-policy") in a WebView, or
 * the server's message when the store has none.
 */
public class PrivacyPolicyFragment extends Fragment {

    WebView webView1;

    public PrivacyPolicyFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        ButterKnife.bind(this, view);

        JsonObject object = new JsonObject();
        // The store id saved in preferences; with no saved value, the default 0 is sent.
        object.addProperty(Constants.VENDOR_ID, new Session(getActivity()).getPrefrences(Constants.VENDOR_ID, 0).toString());
        object.addProperty("slug", "privacy-policy");
        RestClient.getClient().create(ApiService.class).getAboutUs(object).enqueue(new Callback<AboutUs_Main>() {
            @Override
            public void onResponse(Call<AboutUs_Main> call, Response<AboutUs_Main> response) {
                AboutUs_Main body = response.body();
                // Nothing is drawn when the fragment has left its activity or the reply has no
                // body.
                if (getActivity() == null || body == null) {
                    return;
                }
                // Only the first content entry is shown; an empty or missing list shows the
                // message text in a single paragraph instead.
                String html = body.getContent() != null && !body.getContent().isEmpty()
                        ? body.getContent().get(0).getContent() : "<p>" + body.getMessageText() + "</p>";
                // The HTML is loaded from this string as UTF-8, with no base URL for relative
                // links to resolve against.
                webView1.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            }

            @Override
            public void onFailure(Call<AboutUs_Main> call, Throwable t) {
                // A failure that arrives after the fragment left its activity is dropped, since
                // there is nothing to show the alert in.
                if (getActivity() != null) {
                    Alerts.showCustomAlert(getActivity(), t.toString(), getResources().getColor(R.color.red));
                }
            }
        });
        return view;
    }
}
