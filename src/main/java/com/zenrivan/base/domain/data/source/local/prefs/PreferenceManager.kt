package com.zenrivan.base.domain.data.source.local.prefs

import com.dranolin.phonekeeper.models.SettingsUtils

/**
 * The app's settings, including whether premium is on. Premium is the program's own subscription
 * state, so it is read from SettingsUtils and never written here.
 */
open class PreferenceManager protected constructor() {

    /**
     * True while the subscription is active; the ad wrappers skip their ads then.
     */
    fun isPremiumEnabled(): Boolean {
        return SettingsUtils.isVip()
    }

    companion object {
        private val preferenceManager: PreferenceManager by lazy { PreferenceManager() }

        fun getInstance(): PreferenceManager = preferenceManager
    }
}
