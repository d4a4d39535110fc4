package com.zenrivan.base.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import com.dranolin.phonekeeper.utils.AppDetails

object AppUtils {

    private const val GOOGLE_PLAY_STORE_PACKAGE = "com.android.vending"

    /**
     * Null when the package is not installed.
     */
    fun getApplicationIconByPackageName(packageManager: PackageManager, packageName: String): Drawable? {
        return try {
            packageManager.getApplicationIcon(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * User-installed apps and updated system apps: the program's AppDetails.getApps.
     */
    fun getApps(context: Context): List<ApplicationInfo> = AppDetails.getApps(context)

    /**
     * The same rule as getApps, less the Play Store, which is an updated system app on most
     * devices.
     */
    fun isUserAppExceptGooglePlayStoreApp(info: ApplicationInfo): Boolean {
        return isUserApp(info) && info.packageName != GOOGLE_PLAY_STORE_PACKAGE
    }

    private fun isUserApp(info: ApplicationInfo): Boolean {
        return (info.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0 ||
            (info.flags and ApplicationInfo.FLAG_SYSTEM) == 0
    }
}
