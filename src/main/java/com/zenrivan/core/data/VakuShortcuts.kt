package com.zenrivan.core.data

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import com.zenrivan.core.R
import com.zenrivan.core.ui.activity.splash.SplashActivity

/**
 * The launcher's long-press shortcuts to the tools. Each opens the splash screen with the tool's
 * name in the "type" extra, which the splash hands on to the main screen.
 */
class VakuShortcuts private constructor(
    private val context: Context
) {

    /**
     * Replaces the app's dynamic shortcuts with the current list, so calling it on every launch
     * keeps one copy of each.
     */
    fun initializeShortcuts() {
        val shortcuts = listOf(
            shortcut(ID_APP_SCANNER, TOOL_APP_SCANNER, R.string.shortcut_app_scanner_label),
            shortcut(ID_CLEANER, TOOL_CLEANER, R.string.shortcut_cleaner_label)
        )
        ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts)
    }

    private fun shortcut(id: String, tool: String, labelId: Int): ShortcutInfoCompat {
        val intent = Intent(context, SplashActivity::class.java)
            .setAction(Intent.ACTION_VIEW)
            .putExtra(EXTRA_TYPE, tool)
        return ShortcutInfoCompat.Builder(context, id)
            .setShortLabel(context.getString(labelId))
            .setIntent(intent)
            .build()
    }

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val ID_APP_SCANNER = "shortcut_app_scanner"
        private const val ID_CLEANER = "shortcut_cleaner"
        private const val TOOL_APP_SCANNER = "app_scanner"
        private const val TOOL_CLEANER = "cleaner"

        fun with(context: Context): VakuShortcuts = VakuShortcuts(context.applicationContext)
    }
}
