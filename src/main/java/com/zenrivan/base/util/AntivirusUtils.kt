package com.zenrivan.base.util

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.nodes.Document

/**
 * Threat checks of the app scanner. Each getThreat* gives 1 when the threat is found and 0 when it
 * is not or cannot be told. The Document is the app's Google Play details page: an app that is on
 * the store has a schema.org "SoftwareApplication" block (name, author, aggregateRating) and a
 * "N+ downloads" text.
 */
object AntivirusUtils {

    private const val GOOGLE_PLAY_STORE_PACKAGE = "com.android.vending"

    private const val LOW_INSTALLS = 10_000L
    private const val MANY_INSTALLS = 1_000_000L
    private const val LOW_RATING = 3.0

    /**
     * Permissions that reach private data or cost money.
     */
    private val THREAT_PERMISSIONS = setOf(
        "android.permission.READ_SMS",
        "android.permission.SEND_SMS",
        "android.permission.RECEIVE_SMS",
        "android.permission.READ_CONTACTS",
        "android.permission.READ_CALL_LOG",
        "android.permission.CALL_PHONE",
        "android.permission.READ_PHONE_STATE",
        "android.permission.RECORD_AUDIO",
        "android.permission.CAMERA",
        "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.ACCESS_BACKGROUND_LOCATION",
        "android.permission.GET_ACCOUNTS"
    )

    /**
     * Permissions that let an app act over other apps or the system.
     */
    private val ALERT_PERMISSIONS = setOf(
        "android.permission.SYSTEM_ALERT_WINDOW",
        "android.permission.REQUEST_INSTALL_PACKAGES",
        "android.permission.REQUEST_DELETE_PACKAGES",
        "android.permission.WRITE_SETTINGS",
        "android.permission.PACKAGE_USAGE_STATS"
    )

    private val DOWNLOADS = Regex("""([0-9][0-9.,]*)\s*([KMB]?)\+\s*downloads""", RegexOption.IGNORE_CASE)

    /**
     * The app's label, or the package name when the package is not installed.
     */
    fun getAppName(packageManager: PackageManager, packageName: String): String {
        return try {
            packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            packageName
        }
    }

    fun getThreatLowInstalls(doc: Document): Int {
        val installs = getInstalls(doc) ?: return 0
        return if (installs < LOW_INSTALLS) 1 else 0
    }

    /**
     * Not on the store and not installed from it either, that is side-loaded.
     */
    fun getThreatAppNotPublished(doc: Document, packageManager: PackageManager, packageName: String): Int {
        return if (!isPublished(doc) && getInstallerPackage(packageManager, packageName) != GOOGLE_PLAY_STORE_PACKAGE) 1 else 0
    }

    fun getThreatLowRating(doc: Document): Int {
        val rating = getAggregateRating(doc)?.optDouble("ratingValue") ?: return 0
        return if (!rating.isNaN() && rating < LOW_RATING) 1 else 0
    }

    /**
     * On the store with no rating given by anyone.
     */
    fun getThreatNoReviews(doc: Document): Int {
        if (!isPublished(doc)) return 0
        val count = getAggregateRating(doc)?.optLong("ratingCount", 0L) ?: 0L
        return if (count == 0L) 1 else 0
    }

    @Suppress("DEPRECATION")
    fun getThreatNoSignature(packageManager: PackageManager, packageName: String): Int {
        return try {
            val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            if (signatures == null || signatures.isEmpty()) 1 else 0
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
    }

    fun getCountThreatPermissions(packageInfo: PackageInfo): Int {
        return requestedPermissions(packageInfo).count { it in THREAT_PERMISSIONS }
    }

    fun getCountThreatAlertPermissions(packageInfo: PackageInfo): Int {
        return requestedPermissions(packageInfo).count { it in ALERT_PERMISSIONS }
    }

    /**
     * The threat and alert permissions the app requests, by short name, comma separated.
     */
    fun getThreatPermissions(packageInfo: PackageInfo): String {
        return requestedPermissions(packageInfo)
            .filter { it in THREAT_PERMISSIONS || it in ALERT_PERMISSIONS }
            .joinToString(",") { it.substringAfterLast('.') }
    }

    fun getInstallationDate(packageInfo: PackageInfo): Long {
        return packageInfo.firstInstallTime
    }

    /**
     * Weighted sum of the threats. A score of 6 or more marks the app as dangerous: for example a
     * side-loaded app (3) with three threat permissions (3).
     */
    fun getDangersScore(doc: Document, packageManager: PackageManager, packageInfo: PackageInfo): Int {
        val packageName = packageInfo.packageName
        return 3 * getThreatAppNotPublished(doc, packageManager, packageName) +
            2 * getThreatLowInstalls(doc) +
            2 * getThreatLowRating(doc) +
            getThreatNoReviews(doc) +
            3 * getThreatNoSignature(packageManager, packageName) +
            minOf(getCountThreatPermissions(packageInfo), 3) +
            2 * getCountThreatAlertPermissions(packageInfo)
    }

    /**
     * The package that installed the app; null when unknown or installed by adb.
     */
    @Suppress("DEPRECATION")
    fun getInstallerPackage(packageManager: PackageManager, packageName: String): String? {
        return try {
            packageManager.getInstallerPackageName(packageName)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * Installed from the store, but the store no longer has it.
     */
    fun checkIfAppRemovedFromStore(doc: Document, packageManager: PackageManager, packageName: String): Boolean {
        return !isPublished(doc) && getInstallerPackage(packageManager, packageName) == GOOGLE_PLAY_STORE_PACKAGE
    }

    fun getPublisherName(doc: Document): String? {
        val name = getSoftwareApplication(doc)?.optJSONObject("author")?.optString("name") ?: return null
        return name.ifEmpty { null }
    }

    fun checkIfAppHasManyInstalls(doc: Document): Boolean {
        val installs = getInstalls(doc) ?: return false
        return installs >= MANY_INSTALLS
    }

    private fun isPublished(doc: Document): Boolean = getSoftwareApplication(doc) != null

    private fun getAggregateRating(doc: Document): JSONObject? =
        getSoftwareApplication(doc)?.optJSONObject("aggregateRating")

    private fun getSoftwareApplication(doc: Document): JSONObject? {
        doc.select("script[type=application/ld+json]").forEach { script ->
            try {
                val json = JSONObject(script.data())
                if (json.optString("@type") == "SoftwareApplication") return json
            } catch (e: JSONException) {
                // Not the block looked for; the next one is tried.
            }
        }
        return null
    }

    /**
     * The lower bound of the downloads text, for example 5000000 for "5M+ downloads"; null when
     * the page has none.
     */
    private fun getInstalls(doc: Document): Long? {
        val match = DOWNLOADS.find(doc.text()) ?: return null
        val number = match.groupValues[1].replace(",", "").toDoubleOrNull() ?: return null
        val multiplier = when (match.groupValues[2].uppercase()) {
            "K" -> 1_000L
            "M" -> 1_000_000L
            "B" -> 1_000_000_000L
            else -> 1L
        }
        return (number * multiplier).toLong()
    }

    private fun requestedPermissions(packageInfo: PackageInfo): List<String> =
        packageInfo.requestedPermissions?.toList() ?: emptyList()
}
