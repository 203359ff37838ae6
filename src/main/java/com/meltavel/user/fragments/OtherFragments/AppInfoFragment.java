/*
 * Shows the app's version name in a side-menu screen; tapping the back arrow hands navigation back
 * to the host activity.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meltavel.user.BuildConfig;
import com.meltavel.user.R;

import butterknife.ButterKnife;

/**
 * App info (side menu): the app's version; the back button goes back.
 */
public class AppInfoFragment extends Fragment {

    ImageView ivBackButton;
    TextView tvAppVersion;
    ImageView imgPow;

    public AppInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_app_info, container, false);
        ButterKnife.bind(this, view);
        // The build's version name is inserted into the info_app_version string resource, so the
        // wording comes from resources and the number from the build.
        tvAppVersion.setText(getString(R.string.info_app_version, BuildConfig.VERSION_NAME));
        // Leaves navigation to the activity's back handling, so the back stack decides which
        // screen returns.
        ivBackButton.setOnClickListener(v -> getActivity().onBackPressed());
        return view;
    }
}
