package com.zenrivan.combination.ui.fragment.home.neo.tool.main.adapter.item.check

import com.zenrivan.antivirus.domain.data.source.local.prefs.PreferenceManager

/**
 * True when the apps have never been scanned or the last scan is older than an hour, the age after
 * which the scanner runs a new scan instead of showing the stored one.
 */
class AppScannerAlertCheck(private val prefs: PreferenceManager) {

    fun check(): Boolean {
        val lastScan = prefs.lastAntivirusScanTimestamp
        return lastScan == -1L || System.currentTimeMillis() - lastScan > SCAN_EXPIRATION_MILLIS
    }

    companion object {
        private const val SCAN_EXPIRATION_MILLIS = 60 * 60 * 1000L
    }
}
