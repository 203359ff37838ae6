/*
 * Fetches one content page for the current vendor and shows it. onCreateView inflates the layout
 * and builds a JSON request from the vendor id stored in the session and the slug given to the
 * constructor. It then enqueues the request with Retrofit and returns the view at once. The
 * callback fills the WebView with the first content entry's HTML, or hides the WebView and shows
 * the server's message text. A failed call shows the throwable's text in a red alert.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.meltavel.user.R;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.models.newModels.AboutUs_Main;
import com.meltavel.user.utils.Alerts;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A static page of the store (side menu, Policies): the page with the given slug (aboutus), its
 * HTML shown in a WebView; when the server has no such page, its message is shown instead.
 */
public class AboutUsFragment extends Fragment {

    /**
     * Set only through the constructor and sent as the request's slug field.
     */
    private final String mSlug;
    private WebView wvAboutUs;
    private TextView txtNoPage;

    public AboutUsFragment(String slug) {
        mSlug = slug;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        wvAboutUs = view.findViewById(R.id.wv_about_us);
        txtNoPage = view.findViewById(R.id.txt_no_page);

        JsonObject object = new JsonObject();
        // The vendor id is read with a default of 0 and sent as text through toString().
        object.addProperty(Constants.VENDOR_ID, new Session(getActivity()).getPrefrences(Constants.VENDOR_ID, 0).toString());
        object.addProperty("slug", mSlug);
        RestClient.getClient().create(ApiService.class).getAboutUs(object).enqueue(new Callback<AboutUs_Main>() {
            @Override
            public void onResponse(Call<AboutUs_Main> call, Response<AboutUs_Main> response) {
                AboutUs_Main body = response.body();
                // The callback can arrive after the fragment has left its activity. With no
                // activity, or no parsed body (Retrofit gives null for an HTTP error), nothing is
                // touched.
                if (getActivity() == null || body == null) {
                    return;
                }
                if (body.getContent() != null && !body.getContent().isEmpty()) {
                    // Only the first content entry is shown. A null base URL with text/html and
                    // UTF-8 makes the WebView render the string itself as a page.
                    wvAboutUs.loadDataWithBaseURL(null, body.getContent().get(0).getContent(), "text/html", "UTF-8", null);
                } else {
                    wvAboutUs.setVisibility(View.GONE);
                    txtNoPage.setText(body.getMessageText());
                    txtNoPage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<AboutUs_Main> call, Throwable t) {
                // getResources() needs an attached fragment, hence the activity check.
                if (getActivity() != null) {
                    Alerts.showCustomAlert(getActivity(), t.toString(), getResources().getColor(R.color.red));
                }
            }
        });
        return view;
    }
}
