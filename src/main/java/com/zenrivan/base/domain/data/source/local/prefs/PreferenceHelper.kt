package com.zenrivan.base.domain.data.source.local.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Holds the shared preferences file of the app's own settings. init must run before any
 * PreferenceManager reads or writes.
 */
object PreferenceHelper {

    private const val PREFERENCES_NAME = "zenrivan_preferences"

    internal lateinit var preferences: SharedPreferences
        private set

    /**
     * Calling it again is harmless: the same file is opened.
     */
    fun init(context: Context) {
        preferences = context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }
}
