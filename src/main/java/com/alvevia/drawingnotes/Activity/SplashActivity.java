/*
 * Runs the launch screen: it sets up Remote Config, makes sure three note-table columns exist,
 * then counts ad slots in the static `status` until the count reaches `total`. Each of the three
 * slots (interstitial, native list, open ad) counts once, either at once when its Remote Config
 * flag is not "true" or when its load callback fires. When the count is reached, or after a
 * 5-second fallback, `start()` may show an app-open ad and then opens MainNavActivity.
 * `MSharedPreferences.start` is the shared guard that keeps MainNavActivity from being opened
 * twice.
 */
package com.alvevia.drawingnotes.Activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.alvevia.drawingnotes.Minterface.OnAdsListener;
import com.alvevia.drawingnotes.R;
import com.alvevia.drawingnotes.Ultis.Admob;
import com.alvevia.drawingnotes.Ultis.Database;
import com.alvevia.drawingnotes.Ultis.MFirebaseAnalytics;
import com.alvevia.drawingnotes.Ultis.MFirebaseRemoteConfig;
import com.alvevia.drawingnotes.Ultis.MSharedPreferences;
import com.alvevia.drawingnotes.Ultis.MyApplication;

public class SplashActivity extends AppCompatActivity {
    /**
     * Number of slots that must each count once before a load callback may call `start()`.
     */
    public static int total = 3;
    /**
     * Static, so it keeps its value across activity instances in the same process; each splash
     * resets it before counting.
     */
    public static int status = 0;
    /**
     * Holds the 5-second fallback so `onDestroy` can cancel it.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must run before `loadAds`, which reads flags through the MFirebaseRemoteConfig wrapper
        // that `loadFirebase` fills. The fetch is asynchronous, so these reads see whatever values
        // are active at that moment.
        loadFirebase();
        loadDatabase();
        loadAds();
    }

    private void loadDatabase(){
        Database database = new Database(this);
        // Each missing column is added by its index, and existing ones are left alone, so later
        // launches add nothing.
        if (!database.isColumnExists("content")){
            database.addColumn(0);
        }
        if (!database.isColumnExists("data")){
            database.addColumn(1);
        }
        if (!database.isColumnExists("backgound")){
            database.addColumn(2);
        }
    }
    private void loadAds(){
        Admob.getInstance().init(this);
        // Resets the guard and the counter before any callback can fire, because both are static
        // and keep values from an earlier splash.
        MSharedPreferences.start = false;
        status = 0;
        // A disabled slot counts as done at once. If all three flags are not "true", `status`
        // reaches 3 synchronously and the else branch below calls `start()` immediately.
        if (!MFirebaseRemoteConfig.getInstance().getConfig().getString("load_interstitial_ads").equals("true")){
            status++;
        }else {
            Admob.getInstance().loadInterAds(this, new OnAdsListener() {
                @Override
                public void onAdsLoaded() {
                    status++;
                    Log.e("TAG", "onAdsLoaded: " + status);
                    // The guard stops a late callback from launching again after the timer or
                    // another callback has already done so.
                    if (!MSharedPreferences.start && status == total) {
                        start();
                    }
                }

                @Override
                public void onAdsLoadFail() {
                    status++;
                    if (!MSharedPreferences.start && status == total) {
                        start();
                    }
                }
            }, 0);
        }

        if (!MFirebaseRemoteConfig.getInstance().getConfig().getString("show_native_recycleview").equals("true")){
            status++;
        }else {
            Admob.getInstance().loadNativeAds(this, new OnAdsListener() {
                @Override
                public void onAdsLoaded() {
                    status++;
                    Log.e("TAG", "onAdsLoaded: " + status);
                    if (!MSharedPreferences.start && status == total) {
                        start();
                    }
                }

                @Override
                public void onAdsLoadFail() {
                    status++;
                    if (!MSharedPreferences.start && status == total) {
                        start();
                    }
                }
            });
        }

        // The open-ad slot only counts when it is disabled. When `load_open_ads` is "true`, the
        // count stops at 2 at most, and the timer is what moves on.
        if (!MFirebaseRemoteConfig.getInstance().getConfig().getString("load_open_ads").equals("true")){
            status++;
        }

        // Non-purchasers who are still waiting get a 5-second fallback. Purchasers, or anyone
        // whose count already equals `total`, go straight to `start()`.
        if (!MSharedPreferences.getInstance().getPuchase(this) && status != total) {
            handler = new Handler();
            handler.postDelayed(() -> {
                if (!MSharedPreferences.start) {
                    start();
                }
            },5000);
        }else {
            if (MSharedPreferences.getInstance().getPuchase(this)) {
                MyApplication.purchase = true;
                // Logged only for purchasers, whose ad requests are skipped.
                MFirebaseAnalytics.getInstance().logEvent("DN_ryc_naAds_purchase_ad_block_request", SplashActivity.this);
                MFirebaseAnalytics.getInstance().logEvent("DN_interAds_purchase_ad_block_request", SplashActivity.this);
            }
            start();
        }
    }

    private void loadFirebase(){
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(21600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config);
        // Fetch results are cached for 21600 seconds (6 hours). On success, `fetchAndActivate`
        // makes fetched values active so later `getString` calls see them.
        mFirebaseRemoteConfig.fetch(21600).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    mFirebaseRemoteConfig.fetchAndActivate();
                }
            }
        });
        // Publishes the instance through the wrapper that the rest of the app reads flags from.
        MFirebaseRemoteConfig.getInstance().setConfig(mFirebaseRemoteConfig);
    }

    private void start() {
        Application application = getApplication();
        // Purchasers skip the app-open ad and go straight to the main screen. After the ad, the
        // guard is checked again so a launch that already happened is not repeated.
        if (((application instanceof MyApplication) || MSharedPreferences.start) && !MyApplication.purchase) {
            ((MyApplication) application).showAdIfAvailable(this, new MyApplication.OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete() {
                    if (!MSharedPreferences.start) {
                        mainStartActivity();
                    }
                }
            });

        } else {
            mainStartActivity();
        }
    }

    private void mainStartActivity() {
        // Set before launching so pending callbacks and the timer see that the main screen is
        // already open.
        MSharedPreferences.start = true;
        Intent intent = new Intent(this, MainNavActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending fallback so it cannot call `start()` on a destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
