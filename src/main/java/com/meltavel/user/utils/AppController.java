package com.meltavel.user.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's Application class (named in the manifest). It keeps the application context for
 * code that has no Activity at hand, and the address id the screens share.
 */
public class AppController extends Application {

    /** The application context, set in onCreate; starting an activity with it needs FLAG_ACTIVITY_NEW_TASK. */
    public static Context mCtx;
    /** Id of the address chosen for the current subscription or order, as a string; empty or null when none. */
    public static String mAddressId;

    @Override
    public void onCreate() {
        super.onCreate();
        mCtx = getApplicationContext();
        // The language saved by ChangeLanguageFragment, applied as it applies it.
        String language = new Session(this).getPrefrences("language", "").toString();
        if (!language.isEmpty()) {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Resources resources = getResources();
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
