// Stand-in for Google Mobile Ads (not served): an interstitial that is an empty placeholder.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;

public class AdManagerInterstitialAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback loadCallback) {
        answer(loadCallback, new AdManagerInterstitialAd());
    }
}
