/*
 * Hands out one FirebaseRemoteConfig. On the first getConfig call it is configured with in-app
 * defaults and a minimum fetch interval of 21600 seconds, which is six hours.
 */
package com.alvevia.drawingnotes.Ultis;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.alvevia.drawingnotes.R;

public class MFirebaseRemoteConfig {
    private static MFirebaseRemoteConfig instance;
    private FirebaseRemoteConfig firebaseRemoteConfig;

    public static MFirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new MFirebaseRemoteConfig();

        }
        return instance;
    }

    public FirebaseRemoteConfig getConfig() {
        if (firebaseRemoteConfig == null) {
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(21600).build();
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config);

            // The fetch also uses a 21600-second cache expiry. After a successful fetch,
            // fetchAndActivate runs so the fetched values become active; until then, callers read
            // the defaults or earlier active values.
            firebaseRemoteConfig.fetch(21600).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        firebaseRemoteConfig.fetchAndActivate();
                    }
                }
            });
        }
        return firebaseRemoteConfig;
    }

    /**
     * A config set here is returned as is. Because the field is no longer null, getConfig then
     * skips the setup and fetch above.
     */
    public void setConfig(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.firebaseRemoteConfig = firebaseRemoteConfig;
    }
}
