/*
 * Both buttons hand a fresh fragment and its tags to the static Session.setFragmentTransaction and
 * then finish, so the choice is made before this screen leaves the stack. The back key is routed
 * through the home button, so every way out ends the same as "Back to home".
 */
package com.meltavel.user.activity;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.meltavel.user.R;
import com.meltavel.user.fragments.OtherFragments.ActivePauseSubsFragment;
import com.meltavel.user.fragments.OtherFragments.HomeFragment;
import com.meltavel.user.utils.Session;

/**
 * Shown once a subscription is placed. "Review subscription" goes back to MainActivity showing
 * the subscription list, "Back to home" to the home screen.
 */
public class ConfirmSubsActivity extends AppCompatActivity {

    Button btnReviewSubscription;
    Button btnBackHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_subs);
        ButterKnife.bind(this);

        btnReviewSubscription.setOnClickListener(v -> {
            Session.setFragmentTransaction(new ActivePauseSubsFragment(0), "ActivePauseFragment", "ActivePauseFragment", 0);
            finish();
        });
        btnBackHome.setOnClickListener(v -> {
            Session.setFragmentTransaction(new HomeFragment(), "HomeFragment", "Home", 0);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // Pressing back clicks the home button instead of just finishing, so the home fragment is
        // still handed on.
        btnBackHome.performClick();
    }
}
