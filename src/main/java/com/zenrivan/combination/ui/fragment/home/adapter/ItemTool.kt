package com.zenrivan.combination.ui.fragment.home.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import com.zenrivan.base.domain.data.enums.Permission

/**
 * One entry of the home tool lists. The no-argument form is the empty tool paired with tips that
 * belong to no tool.
 */
class ItemTool(
    val type: Type = Type.NONE,
    @DrawableRes val iconRes: Int = 0,
    @StringRes val titleRes: Int = 0,
    val directions: NavDirections? = null,
    val event: String = "",
    @DrawableRes var iconAlertRes: Int = 0,
    val style: Style = Style.DEFAULT,
    val necessaryPermissions: List<Permission> = emptyList()
) {

    /**
     * The figure shown on the tool's badge: an Int percentage or temperature, an Int count, or a
     * Long byte count for the cleaner. Null until the home screen has measured it.
     */
    var extraValue: ExtraValue? = null

    class ExtraValue(val value: Any?)

    enum class Type {
        NONE,
        CLEANER,
        APP_SCANNER,
        ENERGY_SAVING,
        SMART_OPTIMIZATION,
        CPU_COOLING,
        PERFORMANCE,
        APP_LOCKER,
        APP_MANAGER,
        SETTINGS,
        MEDIA_CLEANER
    }

    enum class Style {
        DEFAULT,
        PLATE
    }
}
