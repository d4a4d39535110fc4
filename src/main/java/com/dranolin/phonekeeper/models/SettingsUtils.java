/*
 * Static access to one private SharedPreferences file named GENERIC_PREFERENCES, holding flags and
 * cached strings. init must run before any other method, because each one reads the static
 * sharedPreferences set there. Writes use apply, so a later read in the same process sees the new
 * value at once while the disk write happens in the background. Boolean reads return false for a
 * key that was never written, so each flag starts false on a fresh install.
 */
package com.dranolin.phonekeeper.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

@SuppressWarnings("unused")
public class SettingsUtils {
    /**
     * Assigned only by init; stays null until it runs.
     */
    private static SharedPreferences sharedPreferences;

    private static final String PREFS_KEY_IS_FIRST_LAUNCH = "PREFS_KEY_IS_FIRST_LAUNCH";
    private static final String PREFS_KEY_DOES_IS_SUBSCRIPTION_BOUGHT = "PREFS_KEY_DOES_IS_SUBSCRIPTION_BOUGHT";
    private static final String PREFS_KEY_IS_SPLASH_SUCCESSFUL = "PREFS_KEY_IS_SPLASH_SUCCESSFUL";
    private static final String PREFS_KEY_IS_APP_OPEN_AD_FIRST_OPEN_SHOWED = "PREFS_KEY_IS_APP_OPEN_AD_FIRST_OPEN_SHOWED";
    private static final String PREFS_KEY_IS_APP_OPEN_AD_FIRST_OPEN_SHOWN = "PREFS_KEY_IS_APP_OPEN_AD_FIRST_OPEN_SHOWN";
    private static final String PREFS_KEY_DOES_SUBSCRIPTION_SHOW_AFTER_FIRST_OPEN = "PREFS_KEY_DOES_SUBSCRIPTION_SHOW_AFTER_FIRST_OPEN";

    /**
     * name() is used as the preference key, so VIP is stored under "VIP"; renaming a constant
     * loses the value saved under the old name.
     */
    public enum Key {
        VIP,
        SKU_CACHE
    }

    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when nothing has been stored for the key.
     */
    public static String getString(Key key) {
        return sharedPreferences.getString(key.name(), null);
    }

    public static boolean isVip() {
        return sharedPreferences.getBoolean(Key.VIP.name(), false);
    }

    public static boolean isNotVip() {
        return !isVip();
    }

    public static void writeVip(boolean vip) {
        Log.i("123", "writeVip " + vip);
        sharedPreferences.edit().putBoolean(Key.VIP.name(), vip).apply();
    }

    public static void put(Key key, String value) {
        sharedPreferences.edit().putString(key.name(), value).apply();
    }

    private static void putBoolean(final String key, final Boolean value){
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    private static boolean getBoolean(final String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Both reads and marks the flag. On the first call the stored value is false, so it writes
     * true and returns true; every later call, even in the same session, returns false. Calling it
     * twice during the first launch gives true and then false.
     */
    public static boolean isFirstLaunch() {

        final boolean wasLaunched = getBoolean(PREFS_KEY_IS_FIRST_LAUNCH);

        if (!wasLaunched) {
            putBoolean(PREFS_KEY_IS_FIRST_LAUNCH, true);
        }

        return !wasLaunched;
    }

    public static void setIsSubscriptionBought(final boolean value) {
        putBoolean(PREFS_KEY_DOES_IS_SUBSCRIPTION_BOUGHT, value);
    }

    public static boolean isSubscriptionBought() {
        return getBoolean(PREFS_KEY_DOES_IS_SUBSCRIPTION_BOUGHT);
    }

    public static void setIsSplashSuccessful(final boolean value) {
        putBoolean(PREFS_KEY_IS_SPLASH_SUCCESSFUL, value);
    }

    public static boolean isSplashSuccessful() {
        return getBoolean(PREFS_KEY_IS_SPLASH_SUCCESSFUL);
    }

    public static void setIsAppOpenAdFirstOpenShowed(final boolean value) {
        putBoolean(PREFS_KEY_IS_APP_OPEN_AD_FIRST_OPEN_SHOWED, value);
    }

    public static boolean isAppOpenAdFirstOpenShowed() {
        return getBoolean(PREFS_KEY_IS_APP_OPEN_AD_FIRST_OPEN_SHOWED);
    }

    public static void setDoesSubscriptionShowAfterFirstOpen(final boolean value) {
        putBoolean(PREFS_KEY_DOES_SUBSCRIPTION_SHOW_AFTER_FIRST_OPEN, value);
    }

    public static boolean doesSubscriptionShowAfterFirstOpen() {
        return getBoolean(PREFS_KEY_DOES_SUBSCRIPTION_SHOW_AFTER_FIRST_OPEN);
    }
}
