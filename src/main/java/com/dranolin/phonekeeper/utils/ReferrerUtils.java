/*
 * Stores one referral string in the private "ref_info" preferences and derives a traffic source
 * name from a referral URL.
 */
package com.dranolin.phonekeeper.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class ReferrerUtils {
    public static void putReferralInfo(Context context, String info) {
        getDb(context).edit().putString("info", info).apply();
    }

    public static String getSourceFromDb(Context context) {
        // Returns the literal text "null", not a null reference, when nothing was stored.
        return getDb(context).getString("info", "null");
    }

    private static SharedPreferences getDb(Context context) {
        return context.getSharedPreferences("ref_info", Context.MODE_PRIVATE);
    }

    public static Map<String, String> parseUrl(String url) {
        Map<String, String> query_pairs = new HashMap<String, String>();
        if (url != null) {
            // The reluctant pattern drops everything up to the first '?'; a string without '?' is
            // parsed whole. "a?x=1&y" gives {x="1", y=""}, and a repeated key keeps its last
            // value. Values are not URL-decoded.
            String query = url.replaceFirst(".*?\\?", "");
            String[] pairs = query.split("&");
            for (String pair : pairs) {
                String[] split = pair.split("=", -1);
                String key = split[0];
                if (key == null || key.isEmpty()) continue;
                query_pairs.put(key, split.length > 1 ? split[1] : "");
            }
        }
        return query_pairs;
    }

    /**
     * The markers are tested in order and the first hit wins. Otherwise it returns the utm_source
     * parameter, or null when there is none; a null url throws at the first contains.
     */
    public static String getSource(String url) {
        if (url.contains("|youtubeads|")) {
            return "Youtube";
        } else if (url.contains("adsplayload=")) {
            return "GoogleAds";
        } else if (url.contains("//ref=")) {
            return "Facebook";
        } else if (url.contains("device_ip=")) {
            return "TikTok";
        } else {
            Map<String, String> link = parseUrl(url);
            return link.get("utm_source");
        }
    }
}
