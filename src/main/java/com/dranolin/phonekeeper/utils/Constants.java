/*
 * Groups fixed strings and numbers into nested static classes by area: analytics event names,
 * remote config keys, native ad keywords and an ad unit id, timeouts, and a memory value. They
 * hold no state or logic.
 */
package com.dranolin.phonekeeper.utils;

public class Constants {

    public static class Analytics {

        public static final String EVENT_APP_OPEN_ADS_FIRST_OPEN = "app_open_ads_firstopen";
        public static final String EVENT_APP_OPEN_ADS_REGULAR = "app_open_ads";
        public static final String EVENT_NATIVE_AD_REQUEST_NATIVE_BANNER = "request_native_banner";
        public static final String EVENT_NATIVE_AD_NATIVE_BANNER = "native_banner";
        public static final String EVENT_NATIVE_AD_CLICK_NATIVE_BANNER = "click_native_banner";
    }

    /**
     * Key names passed to remote config lookups; each value must match a key defined on the remote
     * config side to be read.
     */
    public static class Firebase {
        public static final String REMOTE_CONFIG_KEY_CLEANER = "cleaner";
        public static final String REMOTE_CONFIG_KEY_APP_OPEN_ADS_FIRST_OPEN = "aoa_first_open";
        public static final String REMOTE_CONFIG_KEY_APP_OPEN_ADS = "app_open_ads";
        public static final String REMOTE_CONFIG_KEY_APP_OPEN_ADS_SECOND = "app_open_ads_2nd";
        public static final String REMOTE_CONFIG_KEY_APP_OPEN_ADS_THIRD = "app_open_ads_3rd";
        public static final String REMOTE_CONFIG_KEY_NATIVE_BANNER = "native_banner";
        public static final String REMOTE_CONFIG_KEY_SHOW_SUBSCRIBE = "show_subscribe";
        public static final String REMOTE_CONFIG_KEY_SHOW_SUBSCRIBE_WINDOW = "show_subscribe_window";
        public static final String REMOTE_CONFIG_KEY_NO_START_ADS = "no_start_ads";
    }

    /**
     * Keywords attached to native ad requests; some values join two words with a comma in one
     * string.
     */
    public static class Ad {
        public static final String KEYWORD_NATIVE_AD_COOL = "COOL";
        public static final String KEYWORD_NATIVE_AD_CLEAN = "clean";
        public static final String KEYWORD_NATIVE_AD_BOOST = "boost";
        public static final String KEYWORD_NATIVE_AD_BATTERY = "battery";
        public static final String KEYWORD_NATIVE_AD_BATTERY_OPTI = "battery,opti";
        public static final String KEYWORD_NATIVE_AD_BATTERY_ULTRA = "battery,ultra";
        public static final String KEYWORD_NATIVE_AD_BATTERY_EXTREME = "battery,extreme";
        public static final String KEYWORD_NATIVE_AD_ANTIVIRUS = "antivirus";
        public final static String KEY_AD_BLOCK_REGULAR = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    }

    /**
     * The start animation timeout is 150 times its count-down interval: 15000 / 100.
     */
    public static class Timeout {
        public static final int TIMEOUT_FIREBASE_CONFIG_FETCHING = 2;
        public static final int TIMEOUT_ANIMATION_ON_START = 15000;
        public static final int COUNT_DOWN_INTERVAL_ANIMATION_ON_START = 100;
    }

    public static class Memory {
        public static final int RAM_80 = 80;
    }
}
