// Stand-in for com.yandex.metrica.YandexMetrica (AppMetrica SDK, legacy package): there is no analytics host here, so events, revenue and profiles go to the log only.
package com.yandex.metrica;

import android.content.Context;
import android.util.Log;

import com.yandex.metrica.profile.UserProfile;

import java.util.Map;

public class YandexMetrica {
    private static final String TAG = "AppMetrica";

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        Log.d(TAG, "activated for key " + config.apiKey);
    }

    public static void reportEvent(String name) {
        Log.d(TAG, "event " + name);
    }

    public static void reportEvent(String name, Map<String, Object> attributes) {
        Log.d(TAG, "event " + name + " " + attributes);
    }

    public static void reportUnhandledException(Throwable exception) {
        Log.w(TAG, "unhandled exception", exception);
    }

    public static void reportRevenue(Revenue revenue) {
        Log.d(TAG, "revenue " + revenue.priceMicros + " micro " + revenue.currency + " x" + revenue.quantity
                + " for " + revenue.productID + " " + revenue.payload);
    }

    public static void setUserProfileID(String profileId) {
        Log.d(TAG, "user profile id " + profileId);
    }

    public static void reportUserProfile(UserProfile profile) {
        Log.d(TAG, "user profile " + profile);
    }

    /**
     * Each reporter here only logs resuming and pausing for its key and keeps no session state,
     * unlike AppMetrica's reporter, which tracks sessions.
     */
    public static IReporter getReporter(Context context, String apiKey) {
        return new IReporter() {
            @Override
            public void resumeSession() {
                Log.d(TAG, "session resumed for key " + apiKey);
            }

            @Override
            public void pauseSession() {
                Log.d(TAG, "session paused for key " + apiKey);
            }
        };
    }
}
