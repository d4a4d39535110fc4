/*
 * Wraps a PreloadedInterstitial: load passes straight through, while each show first writes the
 * current time and a running count to the "interstitial_preferences" file and then delegates, so a
 * show that fails further down is still counted.
 */
package com.zenrivan.base.domain.ad.manager.provider.common.interstitial

import android.content.Context
import com.zenrivan.base.domain.ad.manager.base.AdCallback
import com.zenrivan.base.domain.ad.manager.base.PreloadedInterstitial

/**
 * Records in the preferences when an interstitial was last asked to show, and how many times.
 */
class PreloadedInterstitialWithPrefs(
    private val activity: Context,
    private val base: PreloadedInterstitial
) : PreloadedInterstitial {

    override fun load() {
        base.load()
    }

    override fun show() {
        record()
        base.show()
    }

    override fun show(callback: AdCallback) {
        record()
        base.show(callback)
    }

    private fun record() {
        val preferences = activity.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        // The count is read before the edit, so a stored 2 becomes 3; apply updates the in-memory
        // preferences at once, so back-to-back shows each add one.
        preferences.edit()
            .putLong(KEY_LAST_SHOW_TIMESTAMP, System.currentTimeMillis())
            .putInt(KEY_SHOW_COUNT, preferences.getInt(KEY_SHOW_COUNT, 0) + 1)
            .apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "interstitial_preferences"
        private const val KEY_LAST_SHOW_TIMESTAMP = "last_show_timestamp"
        private const val KEY_SHOW_COUNT = "show_count"
    }
}
