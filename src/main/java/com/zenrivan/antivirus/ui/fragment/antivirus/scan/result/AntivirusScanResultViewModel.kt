/*
 * Backs the scan result screen by pruning the Room table of stored apps down to launchable user
 * apps that are still installed, other than this app, and then publishing the remaining rows
 * through appDataList. updateDangerAppsList drives this work on the IO dispatcher. It calls
 * removeAppFromDb before reading the DAO again, so the published list never includes rows deleted
 * in the same pass. Every call fetches the DAO afresh from the AppDatabase singleton. Banner
 * handling goes through enableSafeMode and disableSafeMode, and handlers can be tied to a host
 * lifecycle through one shared observer.
 */
package com.zenrivan.antivirus.ui.fragment.antivirus.scan.result

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import android.widget.FrameLayout
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.zenrivan.antivirus.domain.data.source.local.room.AppDatabase
import com.zenrivan.antivirus.domain.data.source.local.room.dao.AppModelDao
import com.zenrivan.antivirus.domain.model.AppModel
import com.zenrivan.antivirus.ui.fragment.antivirus.scan.result.lifecycle.AntivirusScanResultLifecycleObserver
import com.zenrivan.base.domain.ad.BannerAdHandler
import com.dranolin.phonekeeper.utils.CleanerUtils
import com.zenrivan.base.util.EventUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AntivirusScanResultViewModel(application: Application) :
    AndroidViewModel(application) {
    companion object {
        private val TAG = AntivirusScanResultViewModel::class.java.simpleName
    }

    private var bannerAdHandler: BannerAdHandler? = null

    private val GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id="

    private lateinit var currentPackageName: String

    private val _appDataList = MutableLiveData<ArrayList<AppModel>>()
    val appDataList: LiveData<ArrayList<AppModel>>
        get() = _appDataList

    /**
     * onAdLoaded is the only callback that acts, logging the Banner_Result event; every other
     * callback is a no-op.
     */
    private val adLoadedCallback: AdListener = object : AdListener() {
        override fun onAdImpression() {}
        override fun onAdOpened() {}
        override fun onAdClicked() {}
        override fun onAdLoaded() {
            sendEvent("Banner_Result")
        }

        override fun onAdClosed() {}
        override fun onAdFailedToLoad(error: LoadAdError) {}
    }

    private fun sendEvent(eventName: String) {
        EventUtils.event(eventName)
    }

    /**
     * Returns null when AppDatabase.getInstance yields no database, and callers treat that as an
     * empty table or a count of zero.
     */
    fun getAppModelDao(): AppModelDao? {
        Log.d(TAG, "getAppModelDao: start")
        return AppDatabase.getInstance(getApplication())?.appModelDao
    }

    /**
     * The problem count comes from the DAO, and the Elvis fallback turns a missing database into 0
     * rather than null.
     */
    fun getProblemCount(): Int {
        val count = getAppModelDao()?.problemCount ?: 0
        Log.d(TAG, "getProblemCount: $count")
        return count
    }

    /**
     * Keeps only the entries that have a launch intent, so packages with no launcher entry drop
     * out. An entry that throws, including a null entry hitting the non-null assertion, is printed
     * and skipped rather than ending the loop.
     */
    private fun checkForLaunchIntent(
        list: MutableList<ApplicationInfo?>,
        packageManager: PackageManager
    ): List<ApplicationInfo?> {
        val output: MutableList<ApplicationInfo?> = ArrayList()
        for (info in list) {
            try {
                if (null != packageManager.getLaunchIntentForPackage(info!!.packageName)) {
                    output.add(info)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Log.d(TAG, "checkForLaunchIntent: $output")
        return output
    }

    /**
     * Reads the table synchronously on the caller's thread, unlike updateDangerAppsList, which
     * moves its reads to the IO dispatcher.
     */
    fun getAppsList(): ArrayList<AppModel> {
        val list = getAppModelDao()?.all as ArrayList<AppModel>
        Log.d(TAG, "getAppsList: $list")
        return list
    }

    fun updateDangerAppsList(packageManager: PackageManager) {
        // Must be assigned before the coroutine starts, because removeAppFromDb reads this
        // lateinit field to exclude the app itself.
        currentPackageName = this.getApplication<Application>().packageName
        val list = arrayListOf<AppModel>()
        // Package manager and database work runs on the IO dispatcher, and postValue is used
        // because setValue may only be called from the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            removeAppFromDb(packageManager)
            // A missing DAO gives an empty list, so observers still receive a value.
            list.addAll(getAppModelDao()?.all ?: arrayListOf())
            _appDataList.postValue(list)
        }
    }

    // Deletes stored apps that are no longer installed, launchable user apps.
    private fun removeAppFromDb(packageManager: PackageManager) {
        val list = arrayListOf<PackageInfo>()
        val installedPackages = packageManager.getInstalledPackages(0)
        val installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        val newInstalledApplications = checkForLaunchIntent(installedApplications, packageManager)
        // Pairs every launchable application with the installed package of the same name and skips
        // this app. For example, 3 launchable apps against 40 packages make 120 comparisons, and
        // only the matches that pass isUserApp are kept.
        for (i in newInstalledApplications.indices) {
            for (i3 in installedPackages.indices) {
                if (newInstalledApplications[i]?.packageName.equals(installedPackages[i3].packageName)
                    && !installedPackages[i3].packageName.equals(currentPackageName)
                ) {
                    if (CleanerUtils.isUserApp(newInstalledApplications[i]!!)) {
                        list.add(installedPackages[i3])
                    }
                }
            }
        }
        // toList takes a snapshot before any deletion. Each stored row whose package name is
        // absent from the kept packages is then deleted one at a time.
        getAppModelDao()?.all?.toList()?.forEach { model ->
            if (list.none { it.packageName == model.packageName }) {
                getAppModelDao()?.delete(model)
            }
        }
    }

    fun enableSafeMode(context: Context, lifecycle: Lifecycle, container: FrameLayout) {
        loadBanner(context, lifecycle, container)
    }

    fun disableSafeMode() {
        bannerAdHandler?.destroy()
    }

    /**
     * A single observer per view model collects banner handlers, so each call to
     * makeBannerDependsOnLifecycle adds another handler to the same observer.
     */
    private val hostLifecycleObserver: AntivirusScanResultLifecycleObserver =
        AntivirusScanResultLifecycleObserver()

    private fun makeBannerDependsOnLifecycle(lifecycle: Lifecycle, banner: BannerAdHandler) {
        hostLifecycleObserver.addBannerHandler(banner)
        lifecycle.addObserver(hostLifecycleObserver)
    }

    private fun loadBanner(context: Context, lifecycle: Lifecycle, container: FrameLayout) {
    }
}
