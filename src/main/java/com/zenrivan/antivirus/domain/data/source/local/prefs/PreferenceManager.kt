package com.zenrivan.antivirus.domain.data.source.local.prefs

import com.zenrivan.base.domain.data.source.local.prefs.PreferenceHelper
import com.zenrivan.base.domain.data.source.local.prefs.PreferenceManager as BasePreferenceManager

/**
 * The app scanner's settings, kept with the app's others (PreferenceHelper must be initialised).
 */
class PreferenceManager private constructor() : BasePreferenceManager() {

    /**
     * When the last scan finished, in epoch milliseconds; -1 before the first one.
     */
    val lastAntivirusScanTimestamp: Long
        get() = PreferenceHelper.preferences.getLong(KEY_LAST_ANTIVIRUS_SCAN_TIMESTAMP, -1L)

    /**
     * Stores now as the time of the last scan.
     */
    fun setLastAntivirusScanTimestamp() {
        PreferenceHelper.preferences.edit().putLong(KEY_LAST_ANTIVIRUS_SCAN_TIMESTAMP, System.currentTimeMillis()).apply()
    }

    fun storeLastScannedAppsCount(count: Int) {
        PreferenceHelper.preferences.edit().putInt(KEY_LAST_SCANNED_APPS_COUNT, count).apply()
    }

    companion object {
        private const val KEY_LAST_ANTIVIRUS_SCAN_TIMESTAMP = "last_antivirus_scan_timestamp"
        private const val KEY_LAST_SCANNED_APPS_COUNT = "last_scanned_apps_count"

        private val preferenceManager: PreferenceManager by lazy { PreferenceManager() }

        fun getInstance(): PreferenceManager = preferenceManager
    }
}
