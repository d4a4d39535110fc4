package com.zenrivan.mobile.cleaner.data.repository

import android.content.Context

/**
 * The cleaner's stored settings.
 */
class CleanerAppRepository(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * True until the user asks not to see the attention dialog again.
     */
    fun isNeedToShowAttentionDialog(): Boolean =
        preferences.getBoolean(KEY_NEED_TO_SHOW_ATTENTION_DIALOG, true)

    fun setNeedToShowAttentionDialog(value: Boolean) {
        preferences.edit().putBoolean(KEY_NEED_TO_SHOW_ATTENTION_DIALOG, value).apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "cleaner_preferences"
        private const val KEY_NEED_TO_SHOW_ATTENTION_DIALOG = "need_to_show_attention_dialog"
    }
}
