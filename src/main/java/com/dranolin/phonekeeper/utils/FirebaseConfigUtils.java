/*
 * Prepares a FirebaseRemoteConfig instance and starts a fetch-and-activate, handing the outcome to
 * the caller's listener.
 */
package com.dranolin.phonekeeper.utils;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.dranolin.phonekeeper.R;

public class FirebaseConfigUtils {
    public static void fetchConfig(FirebaseRemoteConfig mFirebaseRemoteConfig, Activity activity, OnCompleteListener<Boolean> listener) {
        mFirebaseRemoteConfig.setConfigSettingsAsync(getSettings());
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // The settings and defaults calls above are asynchronous and not awaited before this
        // fetch. The listener is scoped to the activity, so it is removed when that activity
        // stops.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(activity, listener);
    }

    private static FirebaseRemoteConfigSettings getSettings() {
        // A 2-second minimum lets nearly every call fetch again instead of using cached values.
        return new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(2)
                .build();
    }
}
