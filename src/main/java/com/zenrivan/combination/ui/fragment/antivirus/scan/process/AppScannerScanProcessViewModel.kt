/*
 * Scans the user's installed apps for risk signals and streams each result to observers.
 * initSearchDangers launches a coroutine in viewModelScope that lists installed packages, keeps
 * those with a launch intent that are not this app and pass none of the SystemAppChecker system
 * tests, and hands each one to setAppsList in turn. setAppsList fetches the app's Google Play page
 * with Jsoup, builds an AppModel from the page and the PackageInfo, marks it trusted or saves it
 * to the Room table, and posts it to appModelData. When the loop ends, the count goes to
 * preferences, isScannedAlready is set and a null is posted; dispose cancels the running job.
 */
package com.zenrivan.combination.ui.fragment.antivirus.scan.process

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenrivan.antivirus.domain.data.source.local.prefs.PreferenceManager
import com.zenrivan.antivirus.domain.data.source.local.room.AppDatabase
import com.zenrivan.antivirus.domain.data.source.local.room.dao.AppModelDao
import com.zenrivan.antivirus.domain.model.AppModel
import com.zenrivan.antivirus.util.SystemAppChecker
import com.zenrivan.base.domain.config.remote.RemoteConfigManager
import com.zenrivan.base.util.AntivirusUtils
import com.zenrivan.base.util.EventUtils
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup

class AppScannerScanProcessViewModel constructor(application: Application) :
    AndroidViewModel(application) {

    companion object {
        internal val TAG = AppScannerScanProcessViewModel::class.java.simpleName
    }

    private val GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id="

    private val prefs = PreferenceManager.getInstance()
    /**
     * Gets one AppModel for each app whose store page was parsed, then a null once the loop
     * finishes, so a null value marks the end of the scan.
     */
    internal val _appModelData: MutableLiveData<AppModel> = MutableLiveData()

    private var appsList: ArrayList<AppModel>? = null
    private var appScanJob: Job? = null

    /**
     * Counts only apps whose Play page was parsed, not every app inspected; it is stored to
     * preferences as 0 when a scan starts and again when it finishes.
     */
    private var scannedAppsCount = 0
    /**
     * Set only after the whole loop completes, so a scan cancelled through dispose leaves it false
     * and the next call scans again.
     */
    internal var isScannedAlready = false
    var position = 0
    val appModelData: LiveData<AppModel>
        get() = _appModelData

    /**
     * Looked up through AppDatabase.getInstance on every access rather than held in a field.
     */
    val appModelDao: AppModelDao
        get() = AppDatabase.getInstance(getApplication()).appModelDao

    // Publisher names from remote config whose apps are always trusted
    private val whiteList: ArrayList<String>
        get() {
            val remoteConfigManager: RemoteConfigManager = RemoteConfigManager.getInstance()
            val gson = Gson()

            var createdObject: ArrayList<String> = ArrayList<String>();

            try {
                // The key is read as a JSON array of strings; an empty string or a parse failure
                // leaves the empty list.
                val whiteListJson: String = remoteConfigManager.getString("av_whitelist")
                if (whiteListJson.length > 0) {
                    val type = object : TypeToken<List<String?>?>() {}.type
                    createdObject = gson.fromJson(whiteListJson, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Because this getter rebuilds the list on every read, each use of whiteList parses
            // the remote config again.
            return ArrayList(createdObject)

        }

    fun initSearchDangers(packageManager: PackageManager) {
        // The analytics event is sent on every call, including calls that return early because
        // results already exist.
        sendStartEvent()

        // Check if we've already scanned, then don't do that time consuming task once again.
        if (isScannedAlready)
            return

        // Resetting the count, the stored results and the position before scanning keeps results
        // from an earlier run out of this one.
        dropScannedAppsCount()
        clearTable()
        position = 0

        val currentPackageName = this.getApplication<Application>().packageName
        appsList = ArrayList()

        appScanJob =  viewModelScope.launch {
            // GET_PERMISSIONS is needed so that the permission counters in setAppsList can see the
            // app's requested permissions.
            val packages = packageManager.getInstalledPackages(
                PackageManager.GET_PERMISSIONS or PackageManager.GET_PROVIDERS or PackageManager.GET_SIGNATURES
            )

            val packagesApps =
                packageManager.getInstalledApplications(PackageManager.GET_META_DATA)

            // Only apps with a launcher entry are considered; the full package list is still
            // needed for the PackageInfo with permissions and signatures.
            val packagesAppsWithLaunchIntent = checkForLaunchIntent(packagesApps, packageManager)

            val systemApps =
                SystemAppChecker.getSystemAppsByPM()

            // Scanning starts from position, which is reset to 0 above along with the table and
            // count, so a relaunch after dispose rescans every app.
            while(position < packagesAppsWithLaunchIntent.size){
                val packagesAppsWithLaunchIntentElem = packagesAppsWithLaunchIntent[position].packageName
                // Matching by package name finds the PackageInfo for this launchable app; apps
                // that fail any of the filters below are skipped without a network request.
                for (packageInfo in packages) {
                    if (packagesAppsWithLaunchIntentElem == packageInfo.packageName &&
                        (currentPackageName != packageInfo.packageName) && (!SystemAppChecker.isSystemAppByFLAG(
                            packageManager,
                            packagesAppsWithLaunchIntentElem
                        )) &&
                        !systemApps.contains(packagesAppsWithLaunchIntentElem)
                        && !SystemAppChecker.isSystemPreloaded(
                            packageManager,
                            packagesAppsWithLaunchIntentElem
                        ) &&
                        !(SystemAppChecker.isSystemSigned(
                            packageManager,
                            packagesAppsWithLaunchIntentElem
                        ))
                    ) {
                        // setAppsList suspends until the page request finishes, so apps are
                        // fetched one at a time, in list order.
                        val isSuccess = setAppsList(packageInfo, packageManager)
                        Log.d(TAG, "initSearchDangers: isSuccess($packagesAppsWithLaunchIntentElem): $isSuccess")
                    }

                }
               // Advanced after each app, so position reflects how far through the launchable list
               // the scan has reached.
               position++

            }

            storeLastScannedAppsCount()
            isScannedAlready = true
            _appModelData.postValue(null)
        }
    }

    private fun sendStartEvent() {
        EventUtils.event("optimization_process")
    }

    private fun clearTable() {
        appModelDao.clearTable()
    }


    internal fun storeLastScannedAppsCount() {
        Log.d(TAG, "storeLastScannedAppsCount: count: $scannedAppsCount")
        prefs.storeLastScannedAppsCount(scannedAppsCount)
    }

    private fun dropScannedAppsCount() {
        scannedAppsCount = 0
        storeLastScannedAppsCount()
    }

    private fun increaseScannedAppsCount(): Int {
        // The postfix increment returns the count from before this call.
        return scannedAppsCount++
    }


    /**
     * An exception from the lookup is treated the same as having no launch intent, so that app is
     * dropped.
     */
    internal fun checkForLaunchIntent(list: List<ApplicationInfo>, pm: PackageManager): List<ApplicationInfo> {

        return list.filter {
            try {
                pm.getLaunchIntentForPackage(it.packageName) != null
            }catch (e: Exception){
                e.printStackTrace()
                false
            }
        }.toList()
    }


    /**
     * For example, the package name "com.example.app" gives GOOGLE_PLAY_URL followed by
     * "com.example.app".
     */
    internal fun getUrl(packageName: String): String {
        return GOOGLE_PLAY_URL + packageName
    }

    internal suspend fun setAppsList(packageInfo: PackageInfo, packageManager: PackageManager): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                // Because ignoreHttpErrors is set, an error page is still returned and parsed; a
                // failed connection or timeout gives null, so no model is built but the call still
                // returns true.
                val res = async(Dispatchers.IO) {
                    try {
                        return@async Jsoup.connect(getUrl(packageInfo.packageName))
                            .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                            .referrer("http://www.google.com")
                            .followRedirects(true)
                            .maxBodySize(1024 * 1024 * 5)
                            .timeout(5000)
                            .ignoreHttpErrors(true)
                            .execute()
                    } catch (e: Exception) {
                        return@async null
                    }
                }
                // An IOException thrown while parsing reaches the outer catch, and the call
                // returns false.
                val doc = res.await()?.parse()

                doc?.let {
                    val model = AppModel(
                        AntivirusUtils.getAppName(packageManager, packageInfo.packageName),
                        packageInfo.packageName,
                        AntivirusUtils.getThreatLowInstalls(it),
                        AntivirusUtils.getThreatAppNotPublished(
                            it,
                            packageManager,
                            packageInfo.packageName
                        ),
                        AntivirusUtils.getThreatLowRating(it),
                        AntivirusUtils.getThreatNoReviews(it),
                        AntivirusUtils.getThreatNoSignature(packageManager, packageInfo.packageName),
                        AntivirusUtils.getCountThreatPermissions(packageInfo),
                        AntivirusUtils.getCountThreatAlertPermissions(packageInfo),
                        AntivirusUtils.getThreatPermissions(packageInfo),
                        AntivirusUtils.getInstallationDate(packageInfo),
                        AntivirusUtils.getDangersScore(it, packageManager, packageInfo)
                    )

                    model.installerPackage =
                        AntivirusUtils.getInstallerPackage(packageManager, packageInfo.packageName)

                    model.removedFromStore =
                        AntivirusUtils.checkIfAppRemovedFromStore(
                            it,
                            packageManager,
                            packageInfo.packageName
                        )

                    model.publisherName = AntivirusUtils.getPublisherName(it)

                    // Each whitelist entry that equals the page's publisher name sets trust to 1
                    // and inserts the model.
                    if (whiteList.size > 0) {
                        for (whiteListPublisher in whiteList) {
                            if (AntivirusUtils.getPublisherName(it) == whiteListPublisher) {
                                model.trust = 1
                                appModelDao.insert(model)
                            }
                        }
                    }
                    // An app with many installs is trusted and stored whatever its danger score.
                    if (AntivirusUtils.checkIfAppHasManyInstalls(it)) {
                        model.trust = 1
                        appModelDao.insert(model)
                    }

                    if (packageManager.getInstallerPackageName(model.packageName) != null)
                        // If dangerScore is an integer, the integer division makes this hold for
                        // scores of 6 or more; for example, 5 gives 0 and 6 gives 1.
                        if (model.dangerScore / 6 >= 1) {
                            if (packageManager.getInstallerPackageName(model.packageName) == "android") {
                                model.trust = 1
                                appModelDao.insert(model)
                            }
                        }

                    // An untrusted app is stored only when it reaches the same score threshold,
                    // and updateIsAppNotPublished then writes its not-published count for that
                    // package.
                    if (model.dangerScore / 6 >= 1) {
                        if (model.trust == 0) {
                            appModelDao.insert(model)
                            appModelDao.updateIsAppNotPublished(model.packageName, model.countThreatAppNotPublished)
                        }
                    }

                    // The count and the posted value cover every parsed page, whether the app was
                    // trusted, stored or neither.
                    increaseScannedAppsCount()
                    _appModelData.postValue(model)
                }

                // True only means no IOException occurred, not that a model was produced.
                return@withContext true
            } catch (e: IOException) {
            }

            return@withContext false
        }

    }

    /**
     * Cancelling stops the loop at its next suspension point; because isScannedAlready is set only
     * after the loop, it stays false after a cancelled scan.
     */
    fun dispose() {
        appScanJob?.let {
            if(!it.isCancelled) it.cancel()
        }
    }
}
