/*
 * Wraps one home-screen tool entry and works out, from its type, the icon, title, button, content
 * and status resource ids, an expand event name, and a badge built from the tool's extra value.
 * Every value except isExpanded is a getter that is recomputed from the wrapped item on each read.
 * For the badge, extraValue unwraps the item's value, isBadgesVisible decides whether to show it,
 * and badgeBackground and getBadgeText each cast that same value according to the tool type.
 * wrapToolList builds the wrappers for a whole list.
 */
package com.zenrivan.combination.ui.fragment.home.model

import android.content.Context
import com.zenrivan.combination.R
import com.zenrivan.combination.ui.fragment.home.adapter.ItemTool
import com.zenrivan.mobile.cleaner.utils.concat
import com.zenrivan.mobile.cleaner.utils.toPrettySize
import java.util.Locale

class MSCItemToolWrapper(val itemTool: ItemTool) {

    /**
     * The only state held by the wrapper itself, so wrapping the same items again starts every
     * entry collapsed.
     */
    var isExpanded = false

    /**
     * Any type outside the ten listed branches falls back to the settings icon.
     */
    val iconResId: Int
        get() {
           return when (itemTool.type) {
                ItemTool.Type.SMART_OPTIMIZATION -> R.drawable.ic_tool_smart
                ItemTool.Type.ENERGY_SAVING -> R.drawable.ic_tool_energy
                ItemTool.Type.CPU_COOLING -> R.drawable.ic_tool_cool
                ItemTool.Type.CLEANER -> R.drawable.ic_tool_cleaner
                ItemTool.Type.APP_LOCKER -> R.drawable.ic_tool_locker
                ItemTool.Type.APP_MANAGER -> R.drawable.ic_tool_apps
                ItemTool.Type.SETTINGS -> R.drawable.ic_tool_settings
                ItemTool.Type.APP_SCANNER -> R.drawable.main_home_icon_app_scanner
                ItemTool.Type.MEDIA_CLEANER -> R.drawable.ic_tool_media_cleaner
                ItemTool.Type.PERFORMANCE -> R.drawable.ic_tool_perfromance
                else -> R.drawable.ic_tool_settings
            }
        }

    /**
     * Any type that is not listed falls back to the smart-optimization title.
     */
    val titleRes: Int
        get() = when (itemTool.type) {
            ItemTool.Type.SMART_OPTIMIZATION -> R.string.msc_tool_smart_title_text
            ItemTool.Type.ENERGY_SAVING -> R.string.msc_tool_energy_title_text
            ItemTool.Type.CPU_COOLING -> R.string.msc_tool_cool_title_text
            ItemTool.Type.CLEANER -> R.string.msc_tool_cleaner_title_text
            ItemTool.Type.APP_LOCKER -> R.string.msc_tool_locker_title_text
            ItemTool.Type.APP_MANAGER -> R.string.msc_tool_apps_title_text
            ItemTool.Type.SETTINGS -> R.string.msc_tool_settings_title_text
            ItemTool.Type.APP_SCANNER -> R.string.msc_tool_app_scanner_title_text
            ItemTool.Type.MEDIA_CLEANER -> R.string.tool_media_cleaner_title
            ItemTool.Type.PERFORMANCE -> R.string.msc_tool_performance_title_text
            else -> R.string.msc_tool_smart_title_text
        }


    /**
     * Only the two known alert drawables are swapped for status icons; every other id, including
     * 0, is returned unchanged.
     */
    val alertIconRes: Int
        get() = when (itemTool.iconAlertRes) {
            R.drawable.tools_icon_alert_error -> R.drawable.ic_tool_status_bad
            R.drawable.tools_icon_alert_ok -> R.drawable.ic_tool_status_good
            else -> itemTool.iconAlertRes
        }

    /**
     * MEDIA_CLEANER reuses the cleaner button text.
     */
    val buttonTextResId: Int
        get() = when (itemTool.type) {
            ItemTool.Type.SMART_OPTIMIZATION -> R.string.msc_tool_smart_button_text
            ItemTool.Type.ENERGY_SAVING -> R.string.msc_tool_energy_button_text
            ItemTool.Type.CPU_COOLING -> R.string.msc_tool_cool_button_text
            ItemTool.Type.CLEANER -> R.string.msc_tool_cleaner_button_text
            ItemTool.Type.APP_LOCKER -> R.string.msc_tool_locker_button_text
            ItemTool.Type.APP_MANAGER -> R.string.msc_tool_apps_button_text
            ItemTool.Type.SETTINGS -> R.string.msc_tool_settings_button_text
            ItemTool.Type.APP_SCANNER -> R.string.msc_tool_app_scanner_button_text
            ItemTool.Type.MEDIA_CLEANER -> R.string.msc_tool_cleaner_button_text
            ItemTool.Type.PERFORMANCE -> R.string.msc_tool_performance_button_text
            else -> R.string.msc_tool_smart_button_text
        }

    val contentTextResId: Int
        get() = when (itemTool.type) {
            ItemTool.Type.SMART_OPTIMIZATION -> R.string.msc_tool_smart_content_text
            ItemTool.Type.ENERGY_SAVING -> R.string.msc_tool_energy_content_text
            ItemTool.Type.CPU_COOLING -> R.string.msc_tool_cool_content_text
            ItemTool.Type.CLEANER -> R.string.msc_tool_cleaner_content_text
            ItemTool.Type.APP_LOCKER -> R.string.msc_tool_locker_content_text
            ItemTool.Type.APP_MANAGER -> R.string.msc_tool_apps_content_text
            ItemTool.Type.SETTINGS -> R.string.msc_tool_settings_content_text
            ItemTool.Type.APP_SCANNER -> R.string.msc_tool_app_scanner_content_text
            ItemTool.Type.MEDIA_CLEANER -> R.string.msc_tool_media_cleaner_content_text
            ItemTool.Type.PERFORMANCE -> R.string.msc_tool_performance_content_text
            else -> R.string.msc_tool_smart_content_text
        }
    /**
     * Null when the item has no extra value or that value is null; every badge member checks this
     * before casting.
     */
    val extraValue get(): Any? = itemTool.extraValue?.value
    /**
     * A missing value gives the bad background, and so does any type without its own branch,
     * APP_SCANNER included.
     */
    val badgeBackground: Int
        get() {
            if (extraValue == null)
                return R.drawable.bg_expandable_tool_badge_bad

            // Local helpers that return the good and warning drawable ids.
            fun isBadgeGood() = R.drawable.bg_expandable_tool_badge_good
            fun isBadgeWarning() = R.drawable.bg_expandable_tool_badge_warn

            return when (itemTool.type) {
                ItemTool.Type.ENERGY_SAVING -> {
                    // The safe cast turns a non-Int value into null, which gives the bad
                    // background instead of throwing. For example, 10 gives bad, 35 gives warning
                    // and 80 gives good.
                    val value = extraValue as? Int

                    return when {
                        value == null -> R.drawable.bg_expandable_tool_badge_bad
                        value in 0..19 -> R.drawable.bg_expandable_tool_badge_bad
                        value in 20..49 -> isBadgeWarning() // warning from 20 to 49
                        else -> isBadgeGood()
                    }
                }
                ItemTool.Type.CPU_COOLING -> {
                    // This scale runs the other way, so low readings are good: 20 gives good, 28
                    // gives warning, and 40 or any negative value gives bad.
                    val value = extraValue as? Int

                    return when {
                        value == null -> R.drawable.bg_expandable_tool_badge_bad
                        value in 0..25 -> isBadgeGood() //good from 0 to 25
                        value in 26..30 -> isBadgeWarning() //warning from 26 to 30
                        else -> R.drawable.bg_expandable_tool_badge_bad
                    }
                }
                ItemTool.Type.CLEANER -> {
                    // The value must be a Long; an Int fails the safe cast and gives bad.
                    val value = extraValue as? Long

                    return when {
                        value == null -> R.drawable.bg_expandable_tool_badge_bad
                        // The upper bound is 524,288,000 bytes, so 300 MB gives good, while 0
                        // falls through to bad.
                        value in 1..500 * 1024 * 1024 -> isBadgeGood() // good from 1 byte to 500 mb
                        // This covers 524,288,001 to 2,147,483,648 bytes, so 1 GB gives warning
                        // and 3 GB gives bad.
                        value in 500L * 1024 * 1024 + 1..2L * 1024 * 1024 * 1024  -> isBadgeWarning() // warning from just above 500 mb to 2 gb
                        else -> R.drawable.bg_expandable_tool_badge_bad
                    }
                }
                else -> R.drawable.bg_expandable_tool_badge_bad
            }
        }

    /**
     * The type must be in TOOLS_WITH_BADGE and the value must be positive; a zero or missing value
     * hides the badge.
     */
    val isBadgesVisible get() = TOOLS_WITH_BADGE.contains(itemTool.type) && isBadgeHasUsefulInfo()

    /**
     * Types without their own event name, such as APP_SCANNER, MEDIA_CLEANER and PERFORMANCE,
     * share the settings event.
     */
    val expandEvent: String
        get() {
            return when (itemTool.type) {
                ItemTool.Type.SMART_OPTIMIZATION -> "smart_home_open"
                ItemTool.Type.ENERGY_SAVING -> "energysaving_home_open"
                ItemTool.Type.CPU_COOLING -> "cool_home_open"
                ItemTool.Type.CLEANER -> "cleaner_home_open"
                ItemTool.Type.APP_LOCKER -> "applocker_home_open"
                ItemTool.Type.APP_MANAGER -> "appmanager_home_open"
                else -> "settings_home_open"
            }
        }

    /**
     * Returns an empty string when there is no value or the type has no text. Otherwise energy
     * shows as a percentage (45 gives "45%"), cooling as a localized temperature, cleaner as a
     * formatted size, and the scanner as the raw value.
     */
    fun getBadgeText(context: Context): String {
        if (extraValue == null) return ""
        return when (itemTool.type){
            ItemTool.Type.ENERGY_SAVING -> extraValue.toString() + "%"
            ItemTool.Type.CPU_COOLING -> getTempString(context, extraValue as Int)
            ItemTool.Type.CLEANER -> concat((extraValue as Long).toPrettySize())
            ItemTool.Type.APP_SCANNER -> extraValue.toString()
            else -> ""
        }
    }

    /**
     * The value is always taken as Celsius and converted only when the default locale is on the
     * Fahrenheit list.
     */
    private fun getTempString(context: Context, temp: Int) =
        if (isNeedToUseFahrenheits()) {
            context.getString(R.string.label_fahrenheit_integer, fromCelsiusToFahrenheit(temp))
        } else {
            context.getString(R.string.label_celsius_integer, temp)
        }

    /**
     * Expects an Int value for energy, cooling and scanner tools and a Long value for the cleaner,
     * matching the casts in getBadgeText.
     */
    private fun isBadgeHasUsefulInfo(): Boolean {
        if (extraValue == null) return false
        return when (itemTool.type) {
            ItemTool.Type.ENERGY_SAVING,
            ItemTool.Type.CPU_COOLING,
            ItemTool.Type.APP_SCANNER -> (extraValue as Int) > 0
            ItemTool.Type.CLEANER -> (extraValue as Long) > 0
            else -> false
        }
    }

    /**
     * This is an exact match on Locale.toString(), so a locale string with a script or extension
     * part does not match.
     */
    private fun isNeedToUseFahrenheits() = LOCALES_WITH_FAHRENHEIT.contains(Locale.getDefault().toString())

    /**
     * The result is truncated toward zero, so 37 gives 98.6 and then 98, and -5 gives 23.
     */
    private fun fromCelsiusToFahrenheit(celsius: Int) = (celsius * 9f / 5 + 32f).toInt()

    companion object {

        // Only membership is checked, so the order of this list has no effect.
        private val TOOLS_WITH_BADGE = listOf(
            ItemTool.Type.CLEANER,
            ItemTool.Type.CPU_COOLING,
            ItemTool.Type.ENERGY_SAVING,
            ItemTool.Type.APP_SCANNER
        )

        // These entries are compared against Locale.getDefault().toString().
        private val LOCALES_WITH_FAHRENHEIT = arrayOf(
                "en_US", "es_BZ", "en_PW"
        )

        // Creates one new wrapper per item in the same order, and each wrapper starts collapsed.
        fun wrapToolList(toolList: List<ItemTool>): List<MSCItemToolWrapper> {
            return toolList.map { MSCItemToolWrapper(it) }
        }
    }

}
