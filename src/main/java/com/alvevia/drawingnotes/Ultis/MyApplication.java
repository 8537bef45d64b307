package com.alvevia.drawingnotes.Ultis;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alvevia.drawingnotes.Activity.SplashActivity;
import com.alvevia.drawingnotes.Minterface.Contans;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.FirebaseApp;

/**
 * Loads and shows the app-open ad: once at start through SplashActivity, and again whenever the
 * app comes back to the foreground, unless isShowingAd says an ad, a dialog or the picker is up,
 * or No Ads was bought.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /** Set while an ad, a dialog or the image picker is up, so no open ad covers it. */
    public static boolean isShowingAd = false;
    public static boolean purchase = false;
    private AppOpenAd appOpenAd;
    private boolean isLoadingAd = false;
    private int startedActivities = 0;
    private boolean inBackground = false;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    private boolean bought() {
        return purchase || MSharedPreferences.getInstance().getPuchase(this);
    }

    private void log(String event) {
        MFirebaseAnalytics.getInstance().logEvent("DN_openAds_" + event, this);
    }

    /**
     * The open ad is the third of the splash's ad slots, so its load counts there as the other two
     * do.
     */
    private void loadAd() {
        if (isLoadingAd || appOpenAd != null || bought()
                || !MFirebaseRemoteConfig.getInstance().getConfig().getString("load_open_ads").equals("true")) {
            return;
        }
        isLoadingAd = true;
        log(Contans.event.ad_request);
        AppOpenAd.load(this, AdsIDUnit.getInstance().getOpenAppAdUnit(), Admob.getInstance().getAdRequest(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                        SplashActivity.status++;
                        log(Contans.event.ad_loaded);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoadingAd = false;
                        SplashActivity.status++;
                        log(Contans.event.ad_load_fail);
                    }
                });
    }

    /**
     * Shows the loaded ad and calls the listener once it is dismissed or fails to show; with no ad
     * loaded the listener is called at once. Either way the next ad is loaded.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        if (appOpenAd == null) {
            listener.onShowAdComplete();
            loadAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                done();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                done();
            }

            @Override
            public void onAdImpression() {
                log(Contans.event.ad_imprestion);
            }

            @Override
            public void onAdClicked() {
                log(Contans.event.ad_click);
            }

            private void done() {
                appOpenAd = null;
                isShowingAd = false;
                listener.onShowAdComplete();
                loadAd();
            }
        });
        isShowingAd = true;
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The first activity started after all of them had stopped means the app came back to
        // the foreground.
        if (startedActivities++ == 0 && inBackground && !isShowingAd && !bought()) {
            showAdIfAvailable(activity, () -> {
            });
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        inBackground = --startedActivities == 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
