package com.zenrivan.mobile.applocker.domain.data.source.local.prefs

import com.zenrivan.base.domain.data.source.local.prefs.PreferenceHelper
import com.zenrivan.mobile.applocker.ui.fragment.locker.home.adapter.AppData

/**
 * The app locker's settings, kept with the app's others (PreferenceHelper must be initialised):
 * the locked apps, whether a key is set, and the state of the recommendation to lock apps.
 */
class PreferenceManager private constructor() {

    fun provideLockedAppsPackageNames(): Set<String> =
        PreferenceHelper.preferences.getStringSet(KEY_LOCKED_APPS, null)?.toSet() ?: emptySet()

    fun storeAppAsLocked(app: AppData) {
        storeAppAsLockedByPackageName(app.packageName)
    }

    fun storeAppAsLockedByPackageName(packageName: String) {
        storeLockedApps(provideLockedAppsPackageNames() + packageName)
    }

    fun storeAppAsUnlocked(app: AppData) {
        storeLockedApps(provideLockedAppsPackageNames() - app.packageName)
    }

    /**
     * True once the key screen has stored a key.
     */
    fun checkIfLockerKeyIsSet(): Boolean = PreferenceHelper.preferences.contains(KEY_LOCKER_KEY)

    fun checkIfRecommendationIsShown(): Boolean =
        PreferenceHelper.preferences.getBoolean(KEY_RECOMMENDATION_IS_SHOWN, false)

    fun storeRecommendationIsShown(value: Boolean) {
        PreferenceHelper.preferences.edit().putBoolean(KEY_RECOMMENDATION_IS_SHOWN, value).apply()
    }

    /**
     * True when the user accepted the recommendation and the recommended apps still wait to be
     * locked.
     */
    fun shouldBlockRecommended(): Boolean =
        PreferenceHelper.preferences.getBoolean(KEY_SHOULD_BLOCK_RECOMMENDED, false)

    fun setShouldBlockRecommended(value: Boolean) {
        PreferenceHelper.preferences.edit().putBoolean(KEY_SHOULD_BLOCK_RECOMMENDED, value).apply()
    }

    private fun storeLockedApps(packageNames: Set<String>) {
        PreferenceHelper.preferences.edit().putStringSet(KEY_LOCKED_APPS, packageNames).apply()
    }

    companion object {
        private const val KEY_LOCKED_APPS = "applocker_locked_apps"
        private const val KEY_LOCKER_KEY = "applocker_locker_key"
        private const val KEY_RECOMMENDATION_IS_SHOWN = "applocker_recommendation_is_shown"
        private const val KEY_SHOULD_BLOCK_RECOMMENDED = "applocker_should_block_recommended"

        private val preferenceManager: PreferenceManager by lazy { PreferenceManager() }

        fun getInstance(): PreferenceManager = preferenceManager
    }
}
