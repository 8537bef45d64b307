/*
 * Lazily created singleton whose getters each look up one ad unit key in MFirebaseRemoteConfig's
 * config on every call, caching nothing here.
 */
package com.alvevia.drawingnotes.Ultis;

public class AdsIDUnit {
    private static AdsIDUnit instance;

    public static AdsIDUnit getInstance() {
        // The instance is created on the first call; the constructor is public, so other instances
        // can still be made directly.
        return instance == null ? instance = new AdsIDUnit() : instance;
    }

    public AdsIDUnit() {
    }

    public String getInterAdUnit() {
        return MFirebaseRemoteConfig.getInstance().getConfig().getString("Adunit_inter_ads");
    }

    public String getOpenAppAdUnit() {
        return MFirebaseRemoteConfig.getInstance().getConfig().getString("Adunit_open_app_ads");
    }

    public String getNativeAdunit(){
       return MFirebaseRemoteConfig.getInstance().getConfig().getString("Adunit_native_ads");
    }

    public String getBannerAdunit(){
        return MFirebaseRemoteConfig.getInstance().getConfig().getString("Adunit_banner_ads");
    }
}
