/*
 * Lets the user switch the app between Hindi and English. onCreateView preselects a radio button
 * from the saved "language" preference and wires the button to changeLanguage. changeLanguage
 * saves the choice, applies it to the application's resources and restarts MainActivity, so the
 * screens are rebuilt in the new locale.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.meltavel.user.R;
import com.meltavel.user.activity.MainActivity;
import com.meltavel.user.utils.Session;

import java.util.Locale;

/**
 * Change language (side menu): the user picks a language; it is kept in Session under "language",
 * applied to the app's resources and the main screen starts again in it.
 */
public class ChangeLanguageFragment extends Fragment {

    private RadioGroup rgLanguage;
    private Session mSession;

    public ChangeLanguageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_language, container, false);
        rgLanguage = view.findViewById(R.id.rg_language);
        Button btnChangeLanguage = view.findViewById(R.id.btn_change_language);
        mSession = new Session(getActivity());

        // With nothing saved, the device's current language is used, and any code other than "hi"
        // (for example "fr") preselects English.
        String language = mSession.getPrefrences("language", Locale.getDefault().getLanguage()).toString();
        rgLanguage.check(language.equals("hi") ? R.id.rb_hindi : R.id.rb_english);
        // The radio group is read only when the button is tapped, so changing the selection alone
        // does nothing.
        btnChangeLanguage.setOnClickListener(v -> changeLanguage(rgLanguage.getCheckedRadioButtonId() == R.id.rb_hindi ? "hi" : "en"));
        return view;
    }

    private void changeLanguage(String language) {
        mSession.setPrefrences("language", language);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = getActivity().getApplicationContext().getResources();
        // The configuration is copied so that only its locale changes. The update is made on the
        // application context's resources, not only the activity's.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        Intent intent = new Intent(getActivity(), MainActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the whole back stack, so no older screen stays
        // open in the previous language, and finish() closes the current one. getActivity() is
        // used here without a check, so this runs correctly only while the fragment is attached.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }
}
