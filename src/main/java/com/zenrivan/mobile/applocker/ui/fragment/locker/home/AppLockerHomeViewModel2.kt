/*
 * Backs the app-locker home screen: it lists the installed apps with their locked state and
 * decides which screen to open next. `initialize` copies two flags from the navigation arguments,
 * so it must run before `onResume`. `onResume` refreshes the list of missing permissions, reloads
 * the app list in the background and then, after a delay, opens key creation or a permission
 * dialog. Results reach the fragment only through LiveData: the app list goes through
 * `adapterData` and every screen change through `navigationData`. The in-memory `apps` and
 * `permissions` lists and several flags are shared by the load, dialog and click paths.
 */
package com.zenrivan.mobile.applocker.ui.fragment.locker.home

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppLockerHomeViewModel2(application: Application) : AndroidViewModel(application) {

    private val _navigationData = MutableLiveData<Event<NavDirections>>()
    private val _adapterData = MutableLiveData<Event<List<AppData>>>()
    private val _intentData = MutableLiveData<Event<Intent>>()
    private val _notifyAdapterItem = MutableLiveData<Event<AppData>>()
    val navigationData: LiveData<Event<NavDirections>> get() = _navigationData
    val adapterData: LiveData<Event<List<AppData>>> get() = _adapterData
    val intentData: LiveData<Event<Intent>> get() = _intentData
    val notifyAdapterItem: LiveData<Event<AppData>> get() = _notifyAdapterItem

    /**  Private properties */
    private val apps = mutableListOf<AppData>()
    /**
     * Kept so that `loadAppList` can cancel a load still in flight before starting a new one.
     */
    private var fetchingJob: Job? = null
    /**
     * Permissions still missing, in the order they were found. `requestPermissions` only ever
     * handles the first entry, so when both are missing, usage stats is asked for before overlay
     * drawing.
     */
    private val permissions = mutableListOf<Permission>()
    private val prefs: PreferenceManager = PreferenceManager.getInstance()
    private var lastClickedPosition = -1
    /**
     * Set to true when a permission dialog is opened. `checkAfterRecommendedDialog` reads it to
     * avoid asking again.
     */
    private var isPermissionDialogShowing = false
        private set(value) {
            field = value
        }
    /**
     * The permission whose dialog was opened last. If the same permission is still first on the
     * next request, that request is skipped and this is cleared. Example: with [USAGE_STATS]
     * missing, the first call opens the dialog, the next call (say on return from it) does
     * nothing, and a third call opens it again.
     */
    private var lastGrantingPermission: Permission? = null
    private var isKeySettingFinished = false
    /**
     * Starts from the navigation argument and becomes true whenever a permission dialog is opened.
     */
    private var isPermissionDialogWasShown = false
    private val context by lazy { getApplication<Application>() }
    /**
     * Set only when the recommended-apps dialog is opened. It arms the key/permission branch of
     * `onResume` and stops the dialog from being offered twice while this ViewModel lives.
     */
    private var isRecommendedDialogWasShown = false

    /**  Public methods */
    fun initialize(activity: Activity?, args: AppLockerHomeFragmentArgs) {
        isPermissionDialogWasShown = args.isPermissionDialogShowed
        isKeySettingFinished = args.keySettingFinished
    }

    /**
     * `initializePermissions` runs synchronously before the branch below, while the app list loads
     * asynchronously. Example: arriving with `keySettingFinished` true and both permissions
     * missing goes to the else branch, which opens the usage-stats dialog after the delay.
     */
    fun onResume() {
        Log.d(TAG, "onResume")
        initializePermissions()
        Log.d(TAG, "Permissions initialized!")
        loadAppList()
        Log.d(TAG,
            "isShowing = $isPermissionDialogShowing, isKeySettingFinished = $isKeySettingFinished, isPermissionDialogWasShown = $isPermissionDialogWasShown")
        // Before key setup is finished and before any permission dialog, nothing happens here
        // unless the recommended dialog has already been shown. In that case, a missing key wins
        // over missing permissions.
        if ((!isKeySettingFinished && !isPermissionDialogWasShown)) {
            if (isRecommendedDialogWasShown) {
                delayedAction {
                    if (!prefs.checkIfLockerKeyIsSet()) {
                        //Если в прошлый раз не был установлен ключ блокировки, то отправляем на страницу добавления ключа
                        navigateTo(AppLockerHomeFragmentDirections.actionApplockerHomeToKeyLocker().apply {
                            setCallerType(Caller.DEFAULT)
                            setLockerType(Type.CREATE)
                        })
                    } else if (permissions.isNotEmpty()) {
                        requestPermissions()
                    }
                }
            }
        } else {
            delayedAction {
                requestPermissions()
            }
        }
    }

    /**
     * With a key set, this asks for the next missing permission (delayed) and, once none are
     * missing, applies the recommended locks. Note that the emptiness check here is immediate.
     * Without a key, it goes straight to key creation.
     */
    fun checkAfterRecommendedDialog() {
        Log.d(TAG, "checkAfterRecommendedDialog isKeySet = ${prefs.checkIfLockerKeyIsSet()}")
        if (prefs.checkIfLockerKeyIsSet()) {
            if (!isPermissionDialogShowing) {
                delayedAction {
                    requestPermissions()
                }
            }
            if (permissions.isEmpty() && prefs.shouldBlockRecommended()) {
                blockRecommended()
            }
        } else {
            navigateTo(AppLockerHomeFragmentDirections.actionApplockerHomeToKeyLocker().apply {
                setCallerType(Caller.DEFAULT)
                setLockerType(Type.CREATE)
            })
        }
    }

    // Waits 500 ms, then runs the action on the main thread
    private fun delayedAction(action: () -> Unit) {
        // Launched in `viewModelScope`, so a pending action is dropped when the ViewModel is
        // cleared. The try block logs any exception thrown by the action instead of letting it
        // propagate.
        viewModelScope.launch(Dispatchers.Default) {
            delay(500)
            try {
                withContext(Dispatchers.Main) {
                    action()
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: "error!")
                e.printStackTrace()
            }
        }
    }

    /**  Private methods */
    private fun loadAppList() {
        // Cancelling the previous load and rebuilding the list on the main thread stops two
        // overlapping loads from both appending to the same list.
        fetchingJob?.cancel()
        // The PackageManager query and the preference read run on the IO dispatcher. The locked
        // package names are read once per load.
        fetchingJob = viewModelScope.launch(Dispatchers.IO) {
            val packageManager = context.packageManager
            val list = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            val lockedPackages = prefs.provideLockedAppsPackageNames()
            Log.d(TAG, "Collecting applications...")
            // Drops this app's own package and keeps only entries that
            // `AppUtils.isUserAppExceptGooglePlayStoreApp` accepts.
            val userApps = list
                .filter { it.packageName != context.packageName }
                .filter { AppUtils.isUserAppExceptGooglePlayStoreApp(it) }
            withContext(Dispatchers.Main) {
                apps.clear()
                // The icon and label lookups in `addApplicationInfo` happen here on the main
                // thread, once per kept app.
                userApps.forEach { addApplicationInfo(it, lockedPackages.contains(it.packageName)) }
                Log.d(TAG, "Applications collected! Count = ${apps.size}")
                updateAdapter()
            }
        }
    }

    /**
     * The recommendation checks below run only for loads, not for item clicks (`isOnClick` is true
     * on clicks).
     */
    private fun updateAdapter(isOnClick: Boolean = false) {
        Log.d(TAG, "Updating adapter... isOnClick = $isOnClick")
        // postValue is used so this can run on any thread. If several posts land before
        // the main thread runs, LiveData delivers only the last one.
        _adapterData.postValue(Event(apps))
        Log.d(TAG,
            "updateAdapter: isOnClick = $isOnClick, isRecommendedWasShown = $isRecommendedDialogWasShown")
        if (!isOnClick && !isRecommendedDialogWasShown) {
            val noLockedApps = prefs.provideLockedAppsPackageNames().isEmpty()
            Log.d(TAG,
                "no locked apps: $noLockedApps, keySettingFinished: $isKeySettingFinished")
            // Offers the recommended dialog only when nothing is locked yet and key setup was not
            // finished on arrival. `showBlockRecommendedDialog` still returns early if prefs mark
            // the recommendation as shown.
            if (noLockedApps
                && !isKeySettingFinished
            ) {
                showBlockRecommendedDialog()
            }
        }
        // Applies the recommended locks automatically once all permissions are granted, but only
        // one time. `blockRecommended` marks the recommendation shown before it reloads, so the
        // `updateAdapter` call that follows that reload skips this block and no loop forms.
        if (!isOnClick
            && permissions.isEmpty()
            && prefs.shouldBlockRecommended()
            && !prefs.checkIfRecommendationIsShown()
        ) {
            blockRecommended()
        }
    }

    /**
     * Locks only recommended packages that are present in the current `apps` list. If the list is
     * still empty, nothing is locked, but the recommendation is still marked shown. The delayed
     * reload rebuilds every entry from prefs so that the new lock states appear.
     */
    private fun blockRecommended() {
        prefs.storeRecommendationIsShown(true)
        apps
            .map { it.packageName }
            .filter { PackageAsset.recommendedToLockApps.contains(it) }
            .forEach { prefs.storeAppAsLockedByPackageName(it) }
        delayedAction {
            loadAppList()
        }
    }

    /**
     * Builds one list entry whose background, status icon and text colour match `isLocked`, and
     * appends it to `apps`.
     */
    private fun addApplicationInfo(info: ApplicationInfo, isLocked: Boolean) {
        val packageManager = context.packageManager
        val drawableHelpers = AppDataResProvider(context, isLocked)
        apps.add(AppData(
            drawableHelpers.backgroundDrawable,
            packageManager.getApplicationIcon(info),
            packageManager.getApplicationLabel(info).toString(),
            drawableHelpers.color,
            drawableHelpers.iconDrawable,
            info.packageName,
            isLocked
        ))
    }

    /**
     * Sets the flag before navigating so that the next `onResume` takes its key/permission path.
     * The dialog receives an empty array of recommended apps, and the `locker_default_offer` event
     * is logged.
     */
    private fun showBlockRecommendedDialog() {
        Log.d(TAG, "recommendation was shown: ${prefs.checkIfRecommendationIsShown()}")
        if (prefs.checkIfRecommendationIsShown()) return
        val action = AppLockerHomeFragmentDirections.actionHomeToRecommendedApps().apply {
            setRecommendedApps(emptyList<String>().toTypedArray())
        }
        isRecommendedDialogWasShown = true
        Log.d(TAG, "navigatin to dialog...")
        navigateTo(action)
        sendEvent("locker_default_offer")
    }

    /**
     * Does nothing when no permission is missing. Permission values other than the two handled
     * below are ignored, though `lastGrantingPermission` is still updated for them.
     */
    private fun requestPermissions() {
        Log.d(TAG, "Requesting permissions...")

        if (permissions.isEmpty()) return

        Log.d(TAG, "Last granted permission = ${lastGrantingPermission ?: "null"}")

        if (lastGrantingPermission == permissions.first()) {
            lastGrantingPermission = null
            return
        }

        val currentPermission = permissions.first()
        lastGrantingPermission = currentPermission

        when (currentPermission) {
            Permission.USAGE_STATS -> {
                navigateToUsageStatsSettings()
            }
            Permission.OVERLAY_DRAWING -> {
                navigateToOverlayDrawingSettings()
            }
            else -> Unit
        }
    }

    /**
     * Re-checks only usage stats and overlay drawing. Granted ones are removed and missing ones
     * are appended once, so repeated calls never duplicate entries in the persistent list.
     */
    private fun initializePermissions() {
        listOf(Permission.USAGE_STATS, Permission.OVERLAY_DRAWING).forEach { permission ->
            if (PermissionUtils.checkPermission(context, permission)) {
                Log.d(TAG, "Permission $permission removed")
                if (permissions.contains(permission)) permissions.remove(permission)
            } else {
                Log.d(TAG, "Permission $permission added")
                if (!permissions.contains(permission)) permissions.add(permission)
            }
        }
        Log.d(TAG, "Total required permissions: $permissions")
    }

    /**
     * Marks a permission dialog as shown and currently showing, then opens it with the
     * usage-statistics texts.
     */
    private fun navigateToUsageStatsSettings() {
        isPermissionDialogWasShown = true
        isPermissionDialogShowing = true
        val action = AppLockerHomeFragmentDirections.actionHomeToPermission().apply {
            setPermissionType(Permission.USAGE_STATS)
            setStringIdTitle(R.string.dialog_permission_label_title)
            setStringIdDescription(R.string.dialog_permission_usage_statistics_description)
            setResIdImageHint(R.drawable.dialog_default_icon_permission_hint)
            setStringIdHint(R.string.dialog_permission_label_hint_search)
            setStringIdPositiveButtonText(R.string.dialog_permission_label_button_allow)
        }
        navigateTo(action)
    }

    /**
     * Same as the usage-stats path, but with the overlay-drawing description and permission type.
     */
    private fun navigateToOverlayDrawingSettings() {
        isPermissionDialogWasShown = true
        isPermissionDialogShowing = true
        val action = AppLockerHomeFragmentDirections.actionHomeToPermission().apply {
            setPermissionType(Permission.OVERLAY_DRAWING)
            setStringIdTitle(R.string.dialog_permission_label_title)
            setStringIdDescription(R.string.dialog_permission_overlay_drawing_description)
            setResIdImageHint(R.drawable.dialog_default_icon_permission_hint)
            setStringIdHint(R.string.dialog_permission_label_hint_search)
            setStringIdPositiveButtonText(R.string.dialog_permission_label_button_allow)
        }
        navigateTo(action)
    }

    private fun sendEvent(event: String) {
        EventUtils.event(event)
    }

    /**
     * Every screen change goes through this single LiveData, posted so it can be called from any
     * thread.
     */
    private fun navigateTo(action: NavDirections) {
        _navigationData.postValue(Event(action))
    }

    /**  Public properties */
    val onClickListener = View.OnClickListener { view ->
        when (view?.id) {
            // The key icon opens the key screen in CHANGE mode when a key exists, and in CREATE
            // mode otherwise.
            R.id.fragmentAppLockerIvIconKey -> {
                navigateTo(AppLockerHomeFragmentDirections.actionApplockerHomeToKeyLocker().apply {
                    setCallerType(Caller.DEFAULT)
                    setLockerType(if (prefs.checkIfLockerKeyIsSet()) Type.CHANGE else Type.CREATE)
                })
            }
        }
    }

    /**  Public properties */
    val onItemClickListener = object : AppsDataAdapter.OnItemClickListener {
        // The checks are ordered: a missing key first, then missing permissions, and only then the
        // lock toggle.
        override fun onClick(position: Int) {
            if (!prefs.checkIfLockerKeyIsSet()) {
                navigateTo(AppLockerHomeFragmentDirections.actionApplockerHomeToKeyLocker().apply {
                    setCallerType(Caller.DEFAULT)
                    setLockerType(Type.CREATE)
                })
            } else if (permissions.isNotEmpty()) {
                // Cleared so that a click always opens the permission dialog, even if it was the
                // last one requested.
                lastGrantingPermission = null
                requestPermissions()
            } else {
                lastClickedPosition = position
                // `position` must be a valid index into `apps` as it stands now. A reload clears
                // and rebuilds that list.
                val appData = apps[position]
                val wasLocked = appData.isLocked
                // Prefs are written first, then the same `AppData` is updated in place. Example:
                // for an unlocked app, `storeAppAsLocked` runs, the provider is built with true,
                // and the entry gets the enabled background, locked icon, locked colour and
                // `isLocked` set to true.
                if (wasLocked) {
                    prefs.storeAppAsUnlocked(appData)
                } else {
                    prefs.storeAppAsLocked(appData)
                }
                val drawableHelpers = AppDataResProvider(context, !wasLocked)
                appData.background = drawableHelpers.backgroundDrawable
                appData.iconStatus = drawableHelpers.iconDrawable
                appData.applicationNameTextColor = drawableHelpers.color
                appData.isLocked = !wasLocked
                // Reposts the list but skips the recommendation checks, so a toggle never opens
                // the recommended dialog.
                updateAdapter(true)
                sendEvent("locker_app")
            }
        }
    }

    /**  Private nested classes */
    private class AppDataResProvider(private val context: Context, private val isLocked: Boolean) {

        private fun getDrawable(resId: Int) = ContextCompat.getDrawable(context, resId)
        private fun getColor(resId: Int) = ContextCompat.getColor(context, resId)

        val iconDrawable: Drawable?
            get() {
                return if (isLocked) {
                    getDrawable(R.drawable.item_app_locker_app_icon_locked)
                } else {
                    getDrawable(R.drawable.item_app_locker_app_icon_unlocked)
                }
            }

        val backgroundDrawable: Drawable?
            get() {
                return if (isLocked) {
                    getDrawable(R.drawable.item_app_locker_background_enabled)
                } else {
                    getDrawable(R.drawable.item_app_locker_background_disabled)
                }
            }

        val color: Int
            get() {
                return if (isLocked) {
                    getColor(R.color.item_app_locker_color_text_app_locked)
                } else {
                    getColor(R.color.item_app_locker_color_text_app_unlocked)
                }
            }
    }

    companion object {
        const val TAG = "AppLockerHomeViewModel2"
        private const val KEY_ARGUMENTS_POSITION = "KEY_ARGUMENTS_POSITION"
        private val REQUEST_CODE_TEST = 10011
    }
}
