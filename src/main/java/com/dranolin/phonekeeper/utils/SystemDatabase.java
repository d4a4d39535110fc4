/*
 * Stores Wi-Fi names in a private SharedPreferences file named after this class. It keeps a JSON
 * array of safe SSIDs, handled through Gson, and one "current" SSID string. Each list method reads
 * and parses the whole array, changes it and writes it back with apply(); a missing key reads as
 * an empty list. SystemUtils.isWifiSecurityFromScan drives these methods in a set order, checking
 * the current SSID first, then the safe list, then updating both from scan results.
 */
package com.dranolin.phonekeeper.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SystemDatabase {
    private final String KEY_SAFE_SSID = "SAFE_SSID'S";
    private final String KEY_CURRENT_SAFE_SSID = "CURRENT_SAFE_SSID";

    public final SharedPreferences sharedPreferences;
    private Gson gson = new Gson();

    public SystemDatabase(Context context) {
        sharedPreferences = context.getSharedPreferences(SystemDatabase.class.getName(), Context.MODE_PRIVATE);
    }

    /**
     * Duplicates are not checked, so repeated scans that see the same network append its name
     * again.
     */
    public void writeSafeSSID(String ssiId) {
        String stringJsonResult = sharedPreferences.getString(KEY_SAFE_SSID, null);
        List<String> ssiIds = stringJsonResult != null ? gson.fromJson(stringJsonResult, new TypeToken<List<String>>() {}.getType()) : new ArrayList<>();
        ssiIds.add(ssiId);
        sharedPreferences.edit().putString(KEY_SAFE_SSID, gson.toJson(ssiIds)).apply();
    }

    public void deleteIfContains(String ssiId) {
        String stringJsonResult = sharedPreferences.getString(KEY_SAFE_SSID, null);
        List<String> ssiIds = stringJsonResult != null ? gson.fromJson(stringJsonResult, new TypeToken<List<String>>() {}.getType()) : new ArrayList<>();
        // List.remove drops only the first matching entry, and the list is rewritten only when
        // something was removed.
        if (ssiIds.remove(ssiId)) {
            sharedPreferences.edit().putString(KEY_SAFE_SSID, gson.toJson(ssiIds)).apply();
        }
    }

    /**
     * Callers pass WifiInfo.getSSID(), which wraps readable names in double quotes, while
     * scan-result names are stored without them.
     */
    public boolean isContainsSafeSSID(String ssiId) {
        String stringJsonResult = sharedPreferences.getString(KEY_SAFE_SSID, null);
        List<String> ssiIds = stringJsonResult != null ? gson.fromJson(stringJsonResult, new TypeToken<List<String>>() {}.getType()) : new ArrayList<>();
        for (String safeId : ssiIds) {
            // Exact match: a stored name matches the same SSID, also when it is wrapped in quotes.
            if (ssiId.equals(safeId) || ssiId.equals("\"" + safeId + "\"")) {
                return true;
            }
        }
        return false;
    }

    public void writeCurrentSSID(String ssId) {
        sharedPreferences.edit().putString(KEY_CURRENT_SAFE_SSID, ssId).apply();
    }

    public void deleteCurrentSafeSSIDIfContains(String ssiId){
        if(containsWithCurrentSSID(ssiId)){
            // Clears the value to an empty string instead of removing the key.
            sharedPreferences.edit().putString(KEY_CURRENT_SAFE_SSID, "").apply();
        }
    }

    /**
     * This is a substring test, not equality: stored "\"Home5G\"" matches "Home". An empty
     * argument always matches because every string contains "".
     */
    public boolean containsWithCurrentSSID(String currentSSID) {
        return sharedPreferences.getString(KEY_CURRENT_SAFE_SSID, "").contains(currentSSID);
    }
}
