/*
 * Sends named analytics events through one lazily created FirebaseAnalytics, which is taken from
 * the context of the first logEvent call.
 */
package com.alvevia.drawingnotes.Ultis;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class MFirebaseAnalytics {
    private static MFirebaseAnalytics instance;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Bundle bundle;

    public static MFirebaseAnalytics getInstance() {
        if (instance == null) {
            instance = new MFirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String data, Context context) {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        // One Bundle is created once and passed with every event; nothing in this class adds
        // parameters to it.
        if (bundle == null) {
            bundle = new Bundle();
        }
        mFirebaseAnalytics.logEvent(data, bundle);
    }

}
