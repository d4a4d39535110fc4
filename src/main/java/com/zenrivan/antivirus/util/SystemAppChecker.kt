package com.zenrivan.antivirus.util

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import java.io.IOException

/**
 * Ways of telling a system app, used to leave system apps out of a scan.
 */
object SystemAppChecker {

    private const val ANDROID_PACKAGE = "android"
    private const val PACKAGE_PREFIX = "package:"
    private val SYSTEM_PARTITIONS = listOf("/system/", "/vendor/", "/product/", "/system_ext/")

    /**
     * The packages "pm list packages -s" names as system packages; empty when the command cannot
     * be run.
     */
    fun getSystemAppsByPM(): Collection<String> {
        return try {
            val process = Runtime.getRuntime().exec(arrayOf("pm", "list", "packages", "-s"))
            try {
                process.inputStream.bufferedReader().useLines { lines ->
                    lines.filter { it.startsWith(PACKAGE_PREFIX) }
                        .map { it.removePrefix(PACKAGE_PREFIX).trim() }
                        .toHashSet()
                }
            } finally {
                process.outputStream.close()
                process.errorStream.close()
                process.destroy()
            }
        } catch (e: IOException) {
            emptySet()
        }
    }

    fun isSystemAppByFLAG(packageManager: PackageManager, packageName: String): Boolean {
        val info = applicationInfo(packageManager, packageName) ?: return false
        return (info.flags and ApplicationInfo.FLAG_SYSTEM) != 0
    }

    /**
     * Installed from a system partition, that is shipped with the device.
     */
    fun isSystemPreloaded(packageManager: PackageManager, packageName: String): Boolean {
        val sourceDir = applicationInfo(packageManager, packageName)?.sourceDir ?: return false
        return SYSTEM_PARTITIONS.any { sourceDir.startsWith(it) }
    }

    /**
     * Signed with the platform key, as the "android" package is.
     */
    fun isSystemSigned(packageManager: PackageManager, packageName: String): Boolean {
        return packageManager.checkSignatures(ANDROID_PACKAGE, packageName) == PackageManager.SIGNATURE_MATCH
    }

    private fun applicationInfo(packageManager: PackageManager, packageName: String): ApplicationInfo? {
        return try {
            packageManager.getApplicationInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
