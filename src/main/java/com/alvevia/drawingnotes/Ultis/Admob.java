/*
 * Each load method logs the request and hands the SDK a callback; the callback writes the ad into
 * its slot's field and then tells the listener. The getters only read those fields, so they return
 * null until that slot's first load has finished. The three native slots share one loader routine
 * that differs only in the field it fills and the slot name it logs. A newer ad replaces the kept
 * one, and a failed interstitial load clears its field.
 */
package com.alvevia.drawingnotes.Ultis;

import android.content.Context;

import com.alvevia.drawingnotes.Minterface.Contans;
import com.alvevia.drawingnotes.Minterface.OnAdsListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A lazy singleton that loads the interstitial and the three native ads (list, exit sheet, save
 * dialog) and keeps the last one of each that loaded. Each request, load and failure is logged as
 * DN_<slot>_<event>.
 */
public class Admob {
    private static Admob instance;
    private AdManagerInterstitialAd interAds;
    private NativeAd nativeAds, nativeAdsExit, nativeAdSave;

    /**
     * Creates the instance on the first call and returns that same one afterwards, so every caller
     * reads the same stored ads.
     */
    public static Admob getInstance() {
        return instance == null ? instance = new Admob() : instance;
    }

    public void init(Context context) {
        MobileAds.initialize(context);
    }

    /**
     * A new request without targeting is built for each load, including the app-open ad in
     * MyApplication.
     */
    public AdManagerAdRequest getAdRequest() {
        return new AdManagerAdRequest.Builder().build();
    }

    private void log(Context context, String slot, String event) {
        MFirebaseAnalytics.getInstance().logEvent("DN_" + slot + "_" + event, context);
    }

    /**
     * The listener may be null. The last argument is taken as the callers pass it; every caller
     * passes 0 and no load depends on it.
     */
    public void loadInterAds(Context context, OnAdsListener listener, int time) {
        log(context, "interAds", Contans.event.ad_request);
        AdManagerInterstitialAd.load(context, AdsIDUnit.getInstance().getInterAdUnit(), getAdRequest(),
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd ad) {
                        // Stored before the listener runs, so onAdsLoaded can fetch the ad through
                        // getInterAds.
                        interAds = ad;
                        log(context, "interAds", Contans.event.ad_loaded);
                        if (listener != null) {
                            listener.onAdsLoaded();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing the field makes the next getInterAds call start a fresh load
                        // instead of returning an old ad.
                        interAds = null;
                        log(context, "interAds", Contans.event.ad_load_fail);
                        if (listener != null) {
                            listener.onAdsLoadFail();
                        }
                    }
                });
    }

    /**
     * Returns the loaded interstitial, or null while none is loaded; in that case a load starts
     * for the next call.
     */
    public AdManagerInterstitialAd getInterAds(Context context) {
        if (interAds == null) {
            // This load has no listener, so the caller gets the ad only by calling again once the
            // load has finished.
            loadInterAds(context, null, 0);
        }
        return interAds;
    }

    public void loadNativeAds(Context context, OnAdsListener listener) {
        loadNative(context, "ryc_naAds", ad -> nativeAds = ad, listener);
    }

    public NativeAd getNativeAds() {
        return nativeAds;
    }

    public void loadNativeAdsExit(Context context, OnAdsListener listener) {
        loadNative(context, "naAds_exit", ad -> nativeAdsExit = ad, listener);
    }

    public NativeAd getNativeAdsExit() {
        return nativeAdsExit;
    }

    public void loadNativeAdsSave(Context context, OnAdsListener listener) {
        loadNative(context, "native_save", ad -> nativeAdSave = ad, listener);
    }

    public NativeAd getNativeAdSave() {
        return nativeAdSave;
    }

    /**
     * The keep argument is the setter for the slot's field. Unlike loadInterAds, this method calls
     * the listener without a null check, so callers must pass one.
     */
    private void loadNative(Context context, String slot, NativeAd.OnNativeAdLoadedListener keep, OnAdsListener listener) {
        log(context, slot, Contans.event.ad_request);
        new AdLoader.Builder(context, AdsIDUnit.getInstance().getNativeAdunit())
                .forNativeAd(ad -> {
                    // The ad is kept before the listener runs, so the listener can read it through
                    // the slot's getter.
                    keep.onNativeAdLoaded(ad);
                    log(context, slot, Contans.event.ad_loaded);
                    listener.onAdsLoaded();
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves the slot's earlier ad in place, so its getter may
                        // still return an older ad.
                        log(context, slot, Contans.event.ad_load_fail);
                        listener.onAdsLoadFail();
                    }

                    // Native ads log impressions and clicks per slot here; the interstitial's
                    // loader sets no such callbacks.
                    @Override
                    public void onAdImpression() {
                        log(context, slot, Contans.event.ad_imprestion);
                    }

                    @Override
                    public void onAdClicked() {
                        log(context, slot, Contans.event.ad_click);
                    }
                })
                .build()
                .loadAd(getAdRequest());
    }
}
