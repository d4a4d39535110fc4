/*
 * Sends analytics events to both YandexMetrica and Firebase Analytics. The two event methods skip
 * Firebase while the application has no FirebaseAnalytics instance. They catch any exception and
 * report it to YandexMetrica as unhandled rather than throwing it to the caller.
 */
package com.dranolin.phonekeeper.events;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dranolin.phonekeeper.AFApplication;
import com.yandex.metrica.YandexMetrica;

import java.util.Map;

public class EventUtils {

    public static void event(String key) {
        try {
            YandexMetrica.reportEvent(key);
            if (AFApplication.getInstance().getFirebaseAnalytics() != null) {
                AFApplication.getInstance().getFirebaseAnalytics().logEvent(key, new Bundle());
            }
        } catch (Exception e) {
            YandexMetrica.reportUnhandledException(e);
        }
    }

    /**
     * Logs a Firebase SCREEN_VIEW event with the given screen name and class; YandexMetrica is not
     * told.
     */
    public static void setCurrentScreen(String screenName,String className){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME,screenName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS,className);

        AFApplication.getInstance().getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,bundle);
    }

    public static void event(String key, Map<String, Object> map) {
        try {
            YandexMetrica.reportEvent(key, map);

            Bundle bundle = new Bundle();
            // Null values are left out of the Firebase bundle but are still in the map given to
            // YandexMetrica. Other values become strings, e.g. 42 becomes "42" and true becomes
            // "true".
            for (Map.Entry<String, Object> e : map.entrySet()) {
                if (e.getValue() == null) continue;
                if (e.getValue() instanceof String) {
                    bundle.putString(e.getKey(), (String) e.getValue());
                } else {
                    bundle.putString(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            if (AFApplication.getInstance().getFirebaseAnalytics() != null) {
                AFApplication.getInstance().getFirebaseAnalytics().logEvent(key, bundle);

            }
        } catch (Exception e) {
            YandexMetrica.reportUnhandledException(e);
        }
    }
}
