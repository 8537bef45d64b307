/*
 * Callback pair for a caller to learn whether an ad load succeeded or failed.
 */
package com.alvevia.drawingnotes.Minterface;

public interface OnAdsListener {
    void onAdsLoaded();

    void onAdsLoadFail();
}
