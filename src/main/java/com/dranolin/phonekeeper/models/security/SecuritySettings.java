/*
 * Records in a private SharedPreferences file when the last update happened, and reports once a
 * day has passed since then.
 */
package com.dranolin.phonekeeper.models.security;

import android.content.Context;
import android.content.SharedPreferences;

public class SecuritySettings implements SecuritySettingsController{
    private final String LATEST_DATE_KEY = "LATEST_DATE";
    /**
     * 86,400,000 ms; the cast makes the multiplication run in long.
     */
    private final long NEXT_UPDATE_BEFORE = (long) 1000 * 60 * 60 * 24;

    private final SharedPreferences database;

    public SecuritySettings(Context context) {
        database = context.getSharedPreferences(SecuritySettings.class.getName(), Context.MODE_PRIVATE);
    }

    @Override
    public void installLatestDate() {
        // apply writes asynchronously, but a later read in this process sees the new value from
        // memory.
        database.edit()
                .putLong(LATEST_DATE_KEY, System.currentTimeMillis())
                .apply();
    }

    @Override
    public boolean isNeedUpdate() {
        // True once 24 hours have passed since installLatestDate; with nothing stored the default
        // is now, so it is false.
        long latestDate = database.getLong(LATEST_DATE_KEY, System.currentTimeMillis());
        return latestDate + NEXT_UPDATE_BEFORE < System.currentTimeMillis();
    }
}
