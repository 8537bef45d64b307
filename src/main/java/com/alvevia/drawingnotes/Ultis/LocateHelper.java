/*
 * Applies the app's saved language to an activity's resources and records each new choice in
 * MSharedPreferences, behind a lazily created shared instance.
 */
package com.alvevia.drawingnotes.Ultis;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.alvevia.drawingnotes.Model.Locate;

import java.util.Locale;

public class LocateHelper {

    public static LocateHelper instance;

    public static LocateHelper getInstance() {
        if (instance == null) {
            instance = new LocateHelper();
        }
        return instance;
    }

    public void updateLocate(Activity activity) {
        try {
            Locate locate = MSharedPreferences.getInstance().getLocation(activity);
            // getLocation falls back to a Locate whose language is the string "null". That value
            // means no language was ever chosen, so the system locale stays.
            if (!locate.getLanguage().equals("null")) {
                setLocale(activity, locate.getLanguage(), locate.getCountry());
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public void setLocale(final Activity activity, String lang, String country) {

        Locale loc;

        // The choice is saved before it is applied, so later updateLocate calls restore it.
        MSharedPreferences.getInstance().setLocation(activity, new Locate("", lang, country));

        // An empty country builds a language-only locale such as en; otherwise both parts are
        // used, as in pt with BR.
        if (country.equals("")) {
            loc = new Locale(lang);
        } else {
            loc = new Locale(lang, country);
        }

        Locale.setDefault(loc);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        // Configuration.setLocale exists from API 17; older versions set the locale field
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(loc);
        } else {
            configuration.locale = loc;
        }
        resources.updateConfiguration(configuration,
                resources.getDisplayMetrics());
    }


}
