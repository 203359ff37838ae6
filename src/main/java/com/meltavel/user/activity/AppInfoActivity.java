package com.meltavel.user.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meltavel.user.BuildConfig;
import com.meltavel.user.R;

import butterknife.ButterKnife;

/**
 * App info as a screen of its own: the app's version; the back button goes back.
 */
public class AppInfoActivity extends AppCompatActivity {

    ImageView ivBackButton;
    TextView tvAppVersion;
    ImageView imgPow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_app_info);
        ButterKnife.bind(this);
        tvAppVersion.setText(getString(R.string.info_app_version, BuildConfig.VERSION_NAME));
        ivBackButton.setOnClickListener(new AppInfoActivityBackClick(this));
    }
}
