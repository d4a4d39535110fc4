/*
 * Keeps the state behind an app-locker home list. A fetch coroutine on the IO dispatcher loads
 * installed user apps into a shared list, marks each one locked or unlocked from preferences, and
 * posts that list for the adapter. A click on a row unlocks the app at once, but locking needs a
 * locker key and every permission in the missing-permission list. Until both are in place, the
 * clicked position stays pending while the screen navigates to key creation or permission dialogs,
 * and the activity-result handlers finish the lock later. defineRequiredPermissions must fill the
 * permission list before checkPermissions or any lock path can decide anything. After a fetch, a
 * recommendation dialog or an automatic lock of recommended apps may follow, depending on
 * preference flags.
 */
package com.zenrivan.mobile.applocker.ui.fragment.locker.home

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.zenrivan.base.android.event.Event
import com.zenrivan.base.domain.data.enums.Permission
import com.zenrivan.base.util.AppUtils
import com.zenrivan.base.util.EventUtils
import com.zenrivan.base.util.PermissionUtils
import com.zenrivan.mobile.applocker.R
import com.zenrivan.mobile.applocker.domain.data.asset.PackageAsset
import com.zenrivan.mobile.applocker.domain.data.enums.locker.caller.Caller
import com.zenrivan.mobile.applocker.domain.data.enums.locker.type.Type
import com.zenrivan.mobile.applocker.domain.data.source.local.prefs.PreferenceManager
import com.zenrivan.mobile.applocker.ui.fragment.locker.home.adapter.AppData
import com.zenrivan.mobile.applocker.ui.fragment.locker.home.adapter.AppsDataAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class AppLockerHomeViewModel(application:Application) : AndroidViewModel(application) {

    /**
     * Null views are ignored, and handleClick only reacts to the key icon id.
     */
    val onClickListener = View.OnClickListener { view ->
        view?.let {
            handleClick(it)
        }
    }

    /**
     * The position passed here must index the list last posted through adapterData.
     */
    val onItemClickListener = object : AppsDataAdapter.OnItemClickListener {
        override fun onClick(position: Int) {
            handleItemClick(position)
        }
    }

    /**
     * Values are set with postValue so navigation can be triggered from the IO fetch coroutine
     * through updateAdapter.
     */
    private val _navigationData = MutableLiveData<Event<NavDirections>>()
    val navigationData: LiveData<Event<NavDirections>>
    get() = _navigationData

    private val _adapterData = MutableLiveData<Event<List<AppData>>>()
    val adapterData: LiveData<Event<List<AppData>>>
    get() = _adapterData

    private val _intentData = MutableLiveData<Event<Intent>>()
    val intentData: LiveData<Event<Intent>>
    get() = _intentData

    /**
     * Package names from apps that also appear in PackageAsset.recommendedToLockApps, in the order
     * of apps; extractPackages refills this list.
     */
    private val recommendedApps = mutableListOf<String>()
    /**
     * Filled by the fetch coroutine on IO and read by click and result handlers on the main
     * thread; every stored position indexes this list.
     */
    private val apps = mutableListOf<AppData>()
    /**
     * Missing permissions in the order defineRequiredPermissions added them; checkPermissions
     * requests only the first, and an empty list means a lock can go ahead.
     */
    private val permissions = mutableListOf<Permission>()
    private var lastKnownClickedPosition = -1

    private var isFetching = false
    /**
     * Once true, a non-click updateAdapter no longer calls checkAndShowBlockRecommended; it is set
     * there when nothing is locked, and by obtainArgs.
     */
    private var isRecommendedShown = false
    /**
     * Refreshed by defineRequiredPermissions and updateAdapter; the permission result handlers
     * read these after handleActivityResult refreshes them.
     */
    private var isUsageStatsPermissionGranted = false
    private var isOverlayPermissionGranted = false
    /**
     * The latest fetch; item clicks are ignored while it is active.
     */
    private var fetchingJob: Job? = null
    internal val prefs = PreferenceManager.getInstance()
    /**
     * The Application, used where no context is passed in, such as the checkPermissions fallback
     * and updateAdapter.
     */
    private val context by lazy {
        getApplication<Application>()
    }

    private var itemClickCount = 0

    fun fetchDataAsync(context: Context) {
        fetchApplicationListAsync(context)
    }

    /**
     * With no locked apps stored, recommendations are computed from the apps already loaded and
     * the dialog opens unless the preference says it was shown. Example: no locked apps, and two
     * loaded packages appear in PackageAsset, so both go into the dialog. Otherwise the
     * recommendation is marked as shown so the dialog does not appear later.
     */
    fun checkAndShowBlockRecommended(){
        Log.d("AZAZAZ","check and show")
        if(prefs.provideLockedAppsPackageNames().isEmpty()){
            Log.d("AZAZAZ","prefs is empty")
            isRecommendedShown = true
            preparePackageList()
            showRecommendationDialog()
        }else{
            prefs.storeRecommendationIsShown(true)
            Log.d("AZAZAZ","prefs is not empty")
        }
    }

    private fun fetchApplicationListAsync(context: Context) {
        // An earlier fetch is cancelled and awaited before the shared list is cleared and refilled.
        val previousJob = fetchingJob
        cancelFetchingJobIfStarted()
        // Adding Dispatchers.IO to the viewModelScope context moves the work off the main thread
        // while it still gets cancelled with the ViewModel.
        fetchingJob = viewModelScope.launch(viewModelScope.coroutineContext + Dispatchers.IO) {
            previousJob?.join()
            apps.clear()
            val pm = context.packageManager
            val packages = pm.getInstalledApplications(PackageManager.GET_META_DATA)
            val lockedApps = prefs.provideLockedAppsPackageNames()
            Log.d(TAG, "fetchApplicationList: lockedApps: $lockedApps")

            // This app and anything AppUtils rejects are left out of the list.
            packages.filter {
                it.packageName != context.packageName && AppUtils.isUserAppExceptGooglePlayStoreApp(it)
            }.run {
                forEach {
                    // Checked between apps so a superseded or cancelled fetch stops adding rows to
                    // the shared list.
                    ensureActive()
                    if (lockedApps.contains(it.packageName)) {
                        addAsLockedApp(pm, it, context)
                    } else {
                        addAsUnlockedApp(pm, it, context)
                    }
                }
            }
            // A fetch cancelled after the loop finished posts nothing.
            ensureActive()
            updateAdapter(isOnClick = false)
        }
    }

    private fun handleClick(v: View) {
        when (v.id) {
            R.id.fragmentAppLockerIvIconKey -> {
                handleIconKeyClick()
            }
        }
    }

    /**
     * Position must index the list last posted to the adapter. It is kept while a lock waits on
     * key creation or permissions, and dropped once the app is locked or unlocked. -1 means no lock
     * is pending.
     */
    private fun handleItemClick(position: Int) {
        // While a fetch runs, apps may be half filled, so the position may not match a row yet.
        if (fetchingJob?.isActive == true) return
        // Stored before branching: an unlock drops it at once, while a lock keeps it until the app
        // is actually locked.
        storeLastKnownPosition(position)
        val data = apps[position]
        when {
            data.isLocked -> {
                unlockApp(data)
                dropLastKnownPosition()
            }
            else -> {
                prepareToLockApp(data)
            }
        }
        // isOnClick = true skips the recommendation check, but the recommended-block branch can
        // still run.
        updateAdapter(isOnClick = true)
        sendEvent("locker_app")
    }

    /**
     * Without a key, navigation goes to key creation and the position stays pending for the later
     * result.
     */
    private fun prepareToLockApp(app: AppData) {
        when {
            checkIsLockerKeySet() -> checkPermissionsAndLockApp(app)
            else -> navigateToKeyCreation()
        }
    }

    /**
     * With permissions still missing, the app is not locked here. The permission flow starts, and
     * a later result with a pending position locks that app and refetches the list.
     */
    private fun checkPermissionsAndLockApp(app: AppData) {
        when {
            permissions.isEmpty() -> {
                dropLastKnownPosition()
                lockApp(app)
            }
            else -> checkPermissions()
        }
    }

    /**
     * Public entry that starts the permission flow when a key exists, or sends the user to create
     * one.
     */
    fun checkLockedAndPermissions(){
        Log.d("AZAZAZ","check locked")
        if(checkIsLockerKeySet()) {
            Log.d("AZAZAZ","lock set")
            checkPermissions()
        }else{
            Log.d("AZAZAZ","navigatin to key creation")
            navigateToKeyCreation()
        }
    }

    /**
     * With a key set, the icon opens key changing; otherwise it opens key creation.
     */
    private fun handleIconKeyClick() {
        when {
            checkIsLockerKeySet() -> navigateToKeyChanging()
            else -> navigateToKeyCreation()
        }
    }

    private fun navigateToKeyChanging() {
        val locker = AppLockerHomeFragmentDirections.actionApplockerHomeToKeyLocker()
        locker.callerType = Caller.DEFAULT
        locker.lockerType = Type.CHANGE
        navigateTo(locker)
    }

    /**
     * Same action as navigateToKeyChanging, with only lockerType set differently.
     */
    private fun navigateToKeyCreation() {
        val locker = AppLockerHomeFragmentDirections.actionApplockerHomeToKeyLocker()
        locker.callerType = Caller.DEFAULT
        locker.lockerType = Type.CREATE
        navigateTo(locker)
    }

    private fun checkIsLockerKeySet(): Boolean {
        return prefs.checkIfLockerKeyIsSet()
    }

    /**
     * The drawables and color here must match setLockedAppUI so a toggled row looks the same as a
     * freshly loaded locked row.
     */
    internal fun addAsLockedApp(pm: PackageManager, info: ApplicationInfo, context: Context) {
        val data = AppData(
            ContextCompat.getDrawable(context, R.drawable.item_app_locker_background_enabled),
            pm.getApplicationIcon(info),
            pm.getApplicationLabel(info).toString(),
            ContextCompat.getColor(context, R.color.item_app_locker_color_text_app_locked),
            ContextCompat.getDrawable(context, R.drawable.item_app_locker_app_icon_locked),
            info.packageName,
            true
        )
        apps.add(data)
    }

    /**
     * The resource trio must match setUnlockedAppUI, the same way addAsLockedApp matches
     * setLockedAppUI.
     */
    internal fun addAsUnlockedApp(pm: PackageManager, info: ApplicationInfo, context: Context) {
        val data = AppData(
            ContextCompat.getDrawable(context, R.drawable.item_app_locker_background_disabled),
            pm.getApplicationIcon(info),
            pm.getApplicationLabel(info).toString(),
            ContextCompat.getColor(context, R.color.item_app_locker_color_text_app_unlocked),
            ContextCompat.getDrawable(context, R.drawable.item_app_locker_app_icon_unlocked),
            info.packageName,
            false
        )
        apps.add(data)
    }

    /**
     * Saves to prefs first, then changes the row object in place; the change becomes visible on
     * the next updateAdapter.
     */
    private fun lockApp(app: AppData) {
        prefs.storeAppAsLocked(app)
        setLockedAppUI(app)
    }

    private fun unlockApp(app: AppData) {
        prefs.storeAppAsUnlocked(app)
        setUnlockedAppUI(app)
    }

    private fun setUnlockedAppUI(app: AppData) {
        val context = getApplication<Application>().applicationContext
        app.apply {
            background = ContextCompat.getDrawable(context, R.drawable.item_app_locker_background_disabled)
            iconStatus = ContextCompat.getDrawable(context, R.drawable.item_app_locker_app_icon_unlocked)
            applicationNameTextColor = ContextCompat.getColor(context, R.color.item_app_locker_color_text_app_unlocked)
            isLocked = false
        }
    }

    private fun setLockedAppUI(app: AppData) {
        val context = getApplication<Application>().applicationContext
        app.apply {
            background = ContextCompat.getDrawable(context, R.drawable.item_app_locker_background_enabled)
            iconStatus = ContextCompat.getDrawable(context, R.drawable.item_app_locker_app_icon_locked)
            applicationNameTextColor = ContextCompat.getColor(context, R.color.item_app_locker_color_text_app_locked)
            isLocked = true
        }
    }

    private fun sendEvent(event: String) {
        EventUtils.event(event)
    }

    /**
     * Both permissions are checked again; missing ones are added without duplicates and granted
     * ones are removed. Example: both missing gives [USAGE_STATS, OVERLAY_DRAWING]; after usage
     * stats is granted it becomes [OVERLAY_DRAWING].
     */
    fun defineRequiredPermissions(context: Context) {
        Log.d(TAG, "defineRequiredPermissions: start")
        isUsageStatsPermissionGranted = PermissionUtils.checkPermission(context, Permission.USAGE_STATS)
        isOverlayPermissionGranted = PermissionUtils.checkPermission(context, Permission.OVERLAY_DRAWING)
        if (isUsageStatsPermissionGranted.not()) {
            addPermission(Permission.USAGE_STATS)
        } else removePermission(Permission.USAGE_STATS)
        if (isOverlayPermissionGranted.not()) {
            addPermission(Permission.OVERLAY_DRAWING)
        } else removePermission(Permission.OVERLAY_DRAWING)
    }

    /**
     * After key setting or a permission dialog, the permission flow continues. Inside this branch
     * the assignment always sets isRecommendedShown to true.
     */
    fun obtainArgs(args: AppLockerHomeFragmentArgs) {
        if (args.keySettingFinished || args.isPermissionDialogShowed) {
            checkPermissions()
            isRecommendedShown = args.keySettingFinished || args.isPermissionDialogShowed
        }
    }

    private fun removePermission(p: Permission): Boolean {
        return permissions.remove(p)
    }

    /**
     * Keeps the list free of duplicates, so each permission is requested once per pass.
     */
    private fun addPermission(p: Permission) {
        if (permissions.contains(p).not()) {
            permissions.add(p)
        }
    }

    /**
     * Differs from navigateToOverlayDrawingSettings only in permissionType and the description
     * string.
     */
    private fun navigateToUsageStatsSettings() {
        val permission = AppLockerHomeFragmentDirections.actionHomeToPermission().apply {
            permissionType = Permission.USAGE_STATS
            resIdImageHint = R.drawable.dialog_default_icon_permission_hint
            stringIdDescription = R.string.dialog_permission_usage_statistics_description
            stringIdHint = R.string.dialog_permission_label_hint_search
            stringIdTitle = R.string.dialog_permission_label_title
            stringIdPositiveButtonText = R.string.dialog_permission_label_button_allow
        }
        navigateTo(permission)
    }

    private fun navigateToOverlayDrawingSettings() {
        val permission = AppLockerHomeFragmentDirections.actionHomeToPermission().apply {
            permissionType = Permission.OVERLAY_DRAWING
            resIdImageHint = R.drawable.dialog_default_icon_permission_hint
            stringIdDescription = R.string.dialog_permission_overlay_drawing_description
            stringIdHint = R.string.dialog_permission_label_hint_search
            stringIdTitle = R.string.dialog_permission_label_title
            stringIdPositiveButtonText = R.string.dialog_permission_label_button_allow
        }
        navigateTo(permission)
    }

    private fun provideLastKnownPosition() = lastKnownClickedPosition

    private fun dropLastKnownPosition() = storeLastKnownPosition(-1)

    private fun storeLastKnownPosition(position: Int) {
        lastKnownClickedPosition = position
    }

    /**
     * Only one permission is requested per call. Each result handler calls this again, so missing
     * permissions are asked for one at a time; any other Permission value refetches the list
     * instead.
     */
    fun checkPermissions() {
        if (permissions.isEmpty()) return
        when (permissions.first()) {
            Permission.USAGE_STATS -> {
                navigateToUsageStatsSettings()
            }
            Permission.OVERLAY_DRAWING -> {
                navigateToOverlayDrawingSettings()
            }
            else -> fetchDataAsync(context)
        }
    }

    /**
     * The permission list and granted flags are refreshed before dispatch, so each handler sees
     * the current state. Unknown request codes end after that refresh.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        Log.d(TAG, "handleActivityResult: start")
        val context = getApplication<Application>().applicationContext
        defineRequiredPermissions(context)
        // 1001: usage stats settings, 1000: overlay drawing settings
        when (requestCode) {
            1001 -> handleUsageStatsPermissionResult(resultCode)
            1000 -> handleOverlayDrawingPermissionResult(resultCode)
            REQUEST_CODE_TEST -> handleCreationViaItemResult(resultCode, data)
        }
    }

    private fun handleCreationViaItemResult(resultCode: Int, data: Intent) {
        if (resultCode == Activity.RESULT_OK) {
            // A missing extra gives -1, so neither branch below runs.
            storeLastKnownPosition(data.getIntExtra(KEY_ARGUMENTS_POSITION, -1))
            when {
                // With every permission granted, the pending app is locked and the list is reloaded
                // from prefs. Otherwise the next missing permission is requested.
                permissions.isEmpty() && lastKnownClickedPosition > -1 -> {
                    lockApp(apps[provideLastKnownPosition()])
                    dropLastKnownPosition()
                    val context = getApplication<Application>().applicationContext
                    fetchDataAsync(context)
                }
                lastKnownClickedPosition > -1 -> checkPermissions()
            }
        } else {
            Log.d(TAG, "handleCreationViaItemResult: not ok")
        }
    }

    /**
     * The decision comes from isUsageStatsPermissionGranted, which handleActivityResult refreshed
     * just before this call.
     */
    private fun handleUsageStatsPermissionResult(resultCode: Int) {
        when {
            isUsageStatsPermissionGranted -> {
                when {
                    // The pending app is locked and the list refetched only if a lock is pending and
                    // nothing else is missing.
                    // Otherwise the next permission in the list is requested.
                    permissions.isEmpty() && lastKnownClickedPosition > -1 -> {
                        lockApp(apps[provideLastKnownPosition()])
                        dropLastKnownPosition()
                        val context = getApplication<Application>().applicationContext
                        fetchDataAsync(context)
                    }
                    else -> checkPermissions()
                }
            }
            else -> checkPermissions()
        }
    }

    private fun handleOverlayDrawingPermissionResult(resultCode: Int) {
        Log.d(TAG, "handleOverlayDrawingPermissionResult: start")
        when {
            isOverlayPermissionGranted -> {
                Log.d(TAG, "handleOverlayDrawingPermissionResult: ok")
                // When the permission is granted, defineRequiredPermissions has already removed
                // it, so this call then returns false.
                removePermission(Permission.OVERLAY_DRAWING)
                when {
                    permissions.isEmpty() && lastKnownClickedPosition > -1 -> {
                        lockApp(apps[provideLastKnownPosition()])
                        dropLastKnownPosition()
                        val context = getApplication<Application>().applicationContext
                        fetchDataAsync(context)
                    }
                    else -> checkPermissions()
                }
            }
            else -> {
                Log.d(TAG, "handleOverlayDrawingPermissionResult: not ok")
                checkPermissions()
            }
        }
    }

    /**
     * The recommendation flow runs only when it has not been shown yet and a locker key exists.
     */
    private fun checkIfRecommendationIsShown() {
        Log.d(TAG, "checkIfRecommendationIsShown: start")
        val isRecommendationIsShown = prefs.checkIfRecommendationIsShown()
        val isLockerKeySet = prefs.checkIfLockerKeyIsSet()
        if (isRecommendationIsShown.not() && isLockerKeySet) {
            preparePackageList()
            showRecommendationDialog()
        }
    }

    private fun showRecommendationDialog() {
        // The preference flag keeps the dialog from opening again once it is marked as shown.
        if (prefs.checkIfRecommendationIsShown().not()) {
            Log.d(TAG, "showRecommendationDialog: start")
            navigateToRecommendationDialog()
        }
    }

    private fun navigateToRecommendationDialog() {
        val apps = AppLockerHomeFragmentDirections.actionHomeToRecommendedApps()
        // The list is copied into an array for the navigation argument.
        apps.recommendedApps = recommendedApps.toTypedArray()
        navigateTo(apps)
    }

    /**
     * Called for its side effect of refilling recommendedApps; the returned list is only logged.
     */
    private fun preparePackageList() {
        val currentPackages = extractPackages()
        Log.d(TAG, "preparePackageList: currentPackages: $currentPackages")
    }

    /**
     * Example: PackageAsset lists [a, b, c] and apps holds [b, x, c], giving [b, c]. If apps is
     * empty, the result is empty. The returned list is recommendedApps itself.
     */
    private fun extractPackages(): List<String> {
        recommendedApps.clear()
        val providedPackages = PackageAsset.recommendedToLockApps.toMutableList()
        Log.d(TAG, "extractPackages: providedPackages: $providedPackages")
        val appPackages = apps.map { it.packageName }
        Log.d(TAG, "extractPackages: apps: $appPackages")
        if (apps.isNotEmpty()) {
            val result = apps.filter { providedPackages.contains(it.packageName) }
            recommendedApps.addAll(result.map { it.packageName })
        }
        return recommendedApps
    }

    private fun cancelFetchingJobIfStarted() {
        // Cancels only a running job; the fetch that replaces it joins the old job before it
        // touches apps.
        if (fetchingJob?.isActive == true) {
            fetchingJob?.cancel()
        }
    }

    /**
     * Posts the list and refreshes the granted flags, but not the permission list. On a non-click
     * update, it may show recommendations. If no permission is missing and the recommended-block
     * flag is set, it clears that flag, marks the recommendation shown, locks every recommended
     * package in prefs, and refetches so those rows load as locked. Because the flag is already
     * cleared, the refetch's own updateAdapter does not repeat this.
     */
    internal fun updateAdapter(isOnClick: Boolean = false) {
        _adapterData.postValue(Event(apps))
        isUsageStatsPermissionGranted = PermissionUtils.checkPermission(context, Permission.USAGE_STATS)
        isOverlayPermissionGranted = PermissionUtils.checkPermission(context, Permission.OVERLAY_DRAWING)
        if (!isOnClick && !isRecommendedShown) {
            checkAndShowBlockRecommended()
        }
        if (permissions.isEmpty()) {
            if (prefs.shouldBlockRecommended()) {
                prefs.setShouldBlockRecommended(false)
                prefs.storeRecommendationIsShown(true)
                extractPackages().forEach {
                    prefs.storeAppAsLockedByPackageName(it)
                }
                fetchDataAsync(context)
            }
        }
    }

    private fun navigateTo(action: NavDirections) {
        // postValue lets navigation be triggered from the IO fetch coroutine as well as the main
        // thread.
        _navigationData.postValue(Event(action))
    }

    companion object {
        internal val TAG = AppLockerHomeViewModel::class.java.simpleName
        private const val KEY_ARGUMENTS_POSITION = "KEY_ARGUMENTS_POSITION"
        private const val REQUEST_CODE_TEST = 10011
    }

}
