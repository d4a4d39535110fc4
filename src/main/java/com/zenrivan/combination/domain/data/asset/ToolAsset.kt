/*
 * Holds two fixed lists of tool entries for the home screen. Each entry pairs a tool type with an
 * icon, a title, a navigation action from the home destination and a string key. Both lists are
 * built once in the object's init block, on first access, and are read-only lists after that.
 * mainTools has nine entries, including a performance test, and sets auto-run flags on some
 * actions. additionalTools has eight entries, leaves every action at its defaults and marks five
 * entries with the PLATE style.
 */
package com.zenrivan.combination.domain.data.asset

import com.zenrivan.base.domain.data.enums.Permission
import com.zenrivan.combination.R
import com.zenrivan.combination.ui.fragment.home.MainHomeFragmentDirections
import com.zenrivan.combination.ui.fragment.home.adapter.ItemTool

object ToolAsset {

    /**
     * Nine entries in this order: cleaner, app scanner, energy saving, smart optimization, CPU
     * cooling, performance, app locker, app manager, settings.
     */
    val mainTools: List<ItemTool>
    /**
     * Eight entries: the same tools as mainTools without PERFORMANCE. They use separate direction
     * objects, so the auto-run values set in mainTools don't carry over to this list.
     */
    val additionalTools: List<ItemTool>

    private const val IS_FAST_SCAN_ENABLED: Boolean = true

    /**
     * Runs once, when ToolAsset is first accessed; both vals have no initializer, so both must be
     * assigned here.
     */
    init {
        // Every entry's sixth argument is R.drawable.empty. Only the cleaner here passes
        // necessaryPermissions (WHOLE_STORAGE and SAF); all other entries rely on the ItemTool
        // default.
        mainTools = listOf(
            ItemTool(
                ItemTool.Type.CLEANER,
                R.drawable.tools_icon_cleaner,
                R.string.label_cleaner_title,
                MainHomeFragmentDirections.actionHomeToCleaner().apply {
                    // Only the cleaner is set to auto-run. Scanner, cooling and performance are
                    // explicitly set to false, and the remaining actions keep their generated
                    // default.
                    isAutoRunning = true
                },
                "cleaner_home_go",
                R.drawable.empty,
                necessaryPermissions = listOf(Permission.WHOLE_STORAGE, Permission.SAF)
            ),
            ItemTool(
                ItemTool.Type.APP_SCANNER,
                R.drawable.tools_icon_antivirus,
                R.string.label_app_scanner_title,
                MainHomeFragmentDirections.actionHomeToAntivirus().apply {
                    isAutoRunning = false
                },
                "antivirus_home_go",
                R.drawable.empty,
            ),
            ItemTool(
                ItemTool.Type.ENERGY_SAVING,
                R.drawable.tools_icon_battery,
                R.string.label_battery_saver,
                MainHomeFragmentDirections.actionHomeToBatterySaver(),
                "energysaving_home_go",
                R.drawable.empty,
            ),
            ItemTool(
                ItemTool.Type.SMART_OPTIMIZATION,
                R.drawable.tools_icon_smart_optimization,
                R.string.label_smart_optimization,
                MainHomeFragmentDirections.actionHomeToSmartOptimization(),
                "smart_home_go",
                R.drawable.empty
            ),
            ItemTool(
                ItemTool.Type.CPU_COOLING,
                R.drawable.tools_icon_temperature,
                R.string.label_cpu_cooling,
                MainHomeFragmentDirections.actionHomeToCpuCooling().apply {
                    isAutoRunning = false
                },
                "cool_home_go",
                R.drawable.empty
            ),
            ItemTool(
                ItemTool.Type.PERFORMANCE,
                R.drawable.tools_icon_performance,
                R.string.label_performance_test,
                MainHomeFragmentDirections.actionHomeToPerformance().apply {
                    // The performance entry's string key is test_prod_open rather than the
                    // _home_go pattern the others use, and this entry appears only in mainTools.
                    isAutoRunning = false
                },
                "test_prod_open",
                R.drawable.empty
            ),
            ItemTool(
                ItemTool.Type.APP_LOCKER,
                R.drawable.tools_icon_app_locker,
                R.string.label_app_locker,
                MainHomeFragmentDirections.actionHomeToAppLocker(),
                "applocker_home_go",
                R.drawable.empty
            ),
            ItemTool(
                ItemTool.Type.APP_MANAGER,
                R.drawable.tools_icon_apps,
                R.string.label_apps_manager,
                MainHomeFragmentDirections.actionHomeToAppsManager(),
                "appmanager_home_go",
                R.drawable.empty
            ),
            ItemTool(
                ItemTool.Type.SETTINGS,
                R.drawable.tools_icon_settings,
                R.string.label_settings,
                MainHomeFragmentDirections.actionHomeToSettings(),
                "settings_home_go",
                R.drawable.empty
            ),
        )
        // No entry in this list passes necessaryPermissions, the cleaner included, and none sets
        // an auto-run flag.
        additionalTools = listOf(
            ItemTool(
                ItemTool.Type.CLEANER,
                R.drawable.tools_icon_cleaner,
                R.string.label_cleaner_title,
                MainHomeFragmentDirections.actionHomeToCleaner(),
                "cleaner_home_go",
                R.drawable.empty
            ),
            ItemTool(
                ItemTool.Type.APP_SCANNER,
                R.drawable.tools_icon_antivirus,
                R.string.label_app_scanner_title,
                MainHomeFragmentDirections.actionHomeToAntivirus(),
                "antivirus_home_go",
                R.drawable.empty
            ),
            ItemTool(
                ItemTool.Type.ENERGY_SAVING,
                R.drawable.tools_icon_battery,
                R.string.label_battery_saver,
                MainHomeFragmentDirections.actionHomeToBatterySaver(),
                "energysaving_home_go",
                R.drawable.empty,
                ItemTool.Style.PLATE
            ),
            ItemTool(
                ItemTool.Type.SMART_OPTIMIZATION,
                R.drawable.tools_icon_smart_optimization,
                R.string.label_smart_optimization,
                MainHomeFragmentDirections.actionHomeToSmartOptimization(),
                "smart_home_go",
                R.drawable.empty,
                ItemTool.Style.PLATE
            ),
            ItemTool(
                ItemTool.Type.CPU_COOLING,
                R.drawable.tools_icon_temperature,
                R.string.label_cpu_cooling,
                MainHomeFragmentDirections.actionHomeToCpuCooling(),
                "cool_home_go",
                R.drawable.empty,
                ItemTool.Style.PLATE
            ),
            ItemTool(
                ItemTool.Type.APP_LOCKER,
                R.drawable.tools_icon_app_locker,
                R.string.label_app_locker,
                MainHomeFragmentDirections.actionHomeToAppLocker(),
                "applocker_home_go",
                R.drawable.empty
            ),
            ItemTool(
                ItemTool.Type.APP_MANAGER,
                R.drawable.tools_icon_apps,
                R.string.label_apps_manager,
                MainHomeFragmentDirections.actionHomeToAppsManager(),
                "appmanager_home_go",
                R.drawable.empty,
                ItemTool.Style.PLATE
            ),
            ItemTool(
                ItemTool.Type.SETTINGS,
                R.drawable.tools_icon_settings,
                R.string.label_settings,
                MainHomeFragmentDirections.actionHomeToSettings(),
                "settings_home_go",
                R.drawable.empty,
                ItemTool.Style.PLATE,
            )
        )
    }
}
