/*
 * Keeps one ad unit key per ad placement, filled from three Firebase Remote Config strings and
 * logged after loading. Entries are keyed by the enum constant name, so getKeyAd returns null for
 * any placement that never received a non-empty key; the banner and interstitial classes look
 * their keys up through the application's settings.
 */
package com.dranolin.phonekeeper.utils.ads;

import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;

public class AdvertingSettings {
    private HashMap<String, String> keyAds = new HashMap<>();

    public void addKeyAd(Place place, String keyAd) {
        // keyAd must be non-null; an empty value is skipped, so Remote Config's empty default for
        // a missing parameter leaves any earlier key in place.
        if (!keyAd.isEmpty())
            keyAds.put(place.name(), keyAd);
    }

    public String getKeyAd(Place place) {
        return keyAds.get(place.name());
    }

    /**
     * Only three placements are filled here, so BANNER_PROCESS stays unset unless addKeyAd is
     * called for it directly.
     */
    public void withFirebaseRemote(FirebaseRemoteConfig remoteConfig) {
        addKeyAd(Place.INTERSTITIAL_LAUNCH, remoteConfig.getString("adtag_interstitial_launch"));
        addKeyAd(Place.INTERSTITIAL_PROCESS, remoteConfig.getString("adtag_interstitial_process"));
        addKeyAd(Place.BANNER_BOTTOM, remoteConfig.getString("adtag_banner_bottom"));
        Log.i("123", "== Key ads from firebaseRemote");
        Log.i("123", Place.INTERSTITIAL_LAUNCH.name() + " = " + getKeyAd(Place.INTERSTITIAL_LAUNCH));
        Log.i("123", Place.INTERSTITIAL_PROCESS.name() + " = " + getKeyAd(Place.INTERSTITIAL_PROCESS));
        Log.i("123", Place.BANNER_BOTTOM.name() + " = " + getKeyAd(Place.BANNER_BOTTOM));
        Log.i("123", "================================");
    }
}
