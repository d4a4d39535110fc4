/*
 * Supplies navigation actions from the home screen to feature screens. The fixed directions are
 * built once, when the object is first used, and the cleaner and antivirus ones take isAutoRunning
 * from a private constant. provideCleanerNavigation instead checks storage permission on every
 * call.
 */
package com.zenrivan.core.ui.activity.main.navigation

import android.content.Context
import androidx.navigation.NavDirections
import com.zenrivan.base.domain.data.enums.Permission
import com.zenrivan.base.util.PermissionUtils
import com.zenrivan.combination.ui.fragment.home.MainHomeFragmentDirections
import com.zenrivan.combination.ui.fragment.home.MainHomeFragmentDirections as NeoMainHomeFragmentDirections

object MainNavigationProvider {

    /**
     * Always null, so callers must handle having no VPN destination.
     */
    val vpnDirection: NavDirections? = null
    val cleanerDirection: NavDirections = MainHomeFragmentDirections.actionHomeToCleaner().apply {
        isAutoRunning = IS_FAST_SCAN_ENABLED
    }
    val applockerDirection: NavDirections = MainHomeFragmentDirections.actionHomeToAppLocker()
    val antivirusDirection: NavDirections = MainHomeFragmentDirections.actionHomeToAntivirus().apply {
        isAutoRunning = IS_FAST_SCAN_ENABLED
    }
    val informationDirection: NavDirections = MainHomeFragmentDirections.homeToTutorial()
    val notificationSettingsDirection: NavDirections = NeoMainHomeFragmentDirections.actionHomeToNotificationSettings()

    /**
     * Being const, its value is inlined into the initializers above, so they read false even
     * though they come first.
     */
    private const val IS_FAST_SCAN_ENABLED = false

    /**
     * With whole-storage permission granted, this returns the cleaner action with isAutoRunning
     * forced to true, ignoring IS_FAST_SCAN_ENABLED; without it, it returns the cleaner
     * permissions action.
     */
    fun provideCleanerNavigation(context: Context): NavDirections {
        return if (PermissionUtils.checkPermission(context, Permission.WHOLE_STORAGE)) {
            NeoMainHomeFragmentDirections.actionHomeToCleaner().apply {
                isAutoRunning = true
            }
        } else {
            NeoMainHomeFragmentDirections.actionHomeToCleanerPermissions()
        }
    }
}
