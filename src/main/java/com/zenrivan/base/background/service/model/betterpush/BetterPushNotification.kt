package com.zenrivan.base.background.service.model.betterpush

import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A heads-up notification that offers one tool, read back from the Bundle it travels in. Missing
 * keys read as 0 (no resource) or an empty tool name.
 */
class BetterPushNotification(bundle: Bundle) {

    /**
     * The name of the tool the notification opens.
     */
    val tool: String = bundle.getString(KEY_TOOL, "")

    @DrawableRes
    val icon: Int = bundle.getInt(KEY_ICON)

    @ColorRes
    val color: Int = bundle.getInt(KEY_COLOR)

    @StringRes
    val titleBig: Int = bundle.getInt(KEY_TITLE_BIG)

    @StringRes
    val hintBig: Int = bundle.getInt(KEY_HINT_BIG)

    @StringRes
    val button: Int = bundle.getInt(KEY_BUTTON)

    companion object {
        const val KEY_TOOL = "tool"
        const val KEY_ICON = "icon"
        const val KEY_COLOR = "color"
        const val KEY_TITLE_BIG = "titleBig"
        const val KEY_HINT_BIG = "hintBig"
        const val KEY_BUTTON = "button"
    }
}
