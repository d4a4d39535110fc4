/*
 * Backs the antivirus home screen by turning scan-button clicks and auto-run arguments into
 * navigation events and by publishing a UI model through LiveData as one-shot Events. The scan
 * decision reads the last scan timestamp from preferences and routes to either the process screen
 * or the loading screen. launch attaches a launch value built on the app DAO to the shared
 * uiModel, clears the DAO table when the alert check returns true, then posts the model. The same
 * uiModel instance is changed and reposted each time, so observers receive the same object.
 */
package com.zenrivan.combination.ui.fragment.antivirus.home

import android.annotation.SuppressLint
import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import com.zenrivan.antivirus.domain.data.source.local.prefs.PreferenceManager
import com.zenrivan.antivirus.domain.data.source.local.room.AppDatabase
import com.zenrivan.antivirus.domain.data.source.local.room.dao.AppModelDao
import com.zenrivan.base.android.event.Event
import com.zenrivan.base.util.EventUtils
import com.zenrivan.combination.R
import com.zenrivan.combination.ui.fragment.antivirus.home.model.AppScannerHomeUiModel
import com.zenrivan.combination.ui.fragment.home.neo.tool.main.adapter.item.check.AppScannerAlertCheck

class AppScannerHomeViewModel(application: Application) : AndroidViewModel(application) {

    private val prefs = PreferenceManager.getInstance()
    private val dao: AppModelDao = AppDatabase.getInstance(application).appModelDao

    private val uiModel = AppScannerHomeUiModel()

    private val _navigationData: MutableLiveData<Event<NavDirections>> = MutableLiveData()
    private val _interstitialEventData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    private val _uiModelData: MutableLiveData<Event<AppScannerHomeUiModel>> = MutableLiveData()

    val navigationData: LiveData<Event<NavDirections>>
        get() = _navigationData

    val interstitialEventData: LiveData<Event<Boolean>>
        get() = _interstitialEventData

    val uiModelData: LiveData<Event<AppScannerHomeUiModel>>
        get() = _uiModelData

    /**
     * Null views are ignored; other views go to handleClick, which acts only on the two scan
     * button ids.
     */
    val onClickListener = View.OnClickListener {
        it?.let { handleClick(it) }
    }

    private fun handleClick(view: View) {
        when (view.id) {
            R.id.fragmentAppScannerBvNeoButton,
            R.id.fragmentAntivirusHomeClButtonScan -> handleScanClick()
        }
    }

    private fun handleScanClick() {
        // The analytics event is sent on every scan request, including auto-run from handleArgs,
        // before the time check.
        sendEvent("as_can_show")

        val lastAntivirusScanTimestamp = provideLastAntivirusScanTimestamp()
        val currentTimeMillis = System.currentTimeMillis()

        // A new scan runs when none was done yet or the last one is older than an hour
        if (lastAntivirusScanTimestamp == -1L) {
            startScan()
        } else if (currentTimeMillis - lastAntivirusScanTimestamp > 60 * 60 * 1000) {
            startScan()
        } else {
            showLoading()
        }
    }

    private fun showLoading() {
        val action = AntivirusHomeFragmentDirections.actionAntivirusHomeToLoading()
        navigateTo(action)
    }

    @SuppressLint("NullSafeMutableLiveData")
    private fun updateUIModel() {
        // postValue allows calls from any thread, and each post wraps the same uiModel in a new
        // Event so it is consumed once.
        _uiModelData.postValue(Event(uiModel))
    }

    private fun startScan() {
        navigateToProcess()
    }

    private fun navigateToProcess() {
        val action = AntivirusHomeFragmentDirections.actionAntivirusHomeToProcess()
        navigateTo(action)
    }

    fun handleArgs(args: AntivirusHomeFragmentArgs) {
        // Auto-run skips showing content and goes straight to the scan decision; otherwise content
        // is marked visible and the model is posted.
        if (args.isAutoRunning) {
            handleScanClick()
        } else {
            uiModel.showContent = true
            updateUIModel()
        }
    }

    private fun navigateTo(action: NavDirections) {
        // Wrapping the action in an Event means a navigation is handled once even if the observer
        // is attached again.
        _navigationData.postValue(Event(action))
    }

    private fun provideLastAntivirusScanTimestamp(): Long {
        return prefs.lastAntivirusScanTimestamp
    }

    fun getTotalAppsCount(): Int = dao.totalAppsCount

    fun getProblemCount(): Int = dao.problemCount

    private fun sendEvent(eventName: String) {
        EventUtils.event(eventName)
    }

    companion object {
        private const val TAG = "AppScannerHomeViewModel"
    }

    fun launch() {
        // The launch value is built before handleState may clear the table, and the model is
        // posted only after both steps.
        uiModel.appScannerLaunchValue = AppScannerLaunchValue(dao = dao)

        handleState()
        updateUIModel()
    }

    private fun handleState() {
        val appScannerAlertCheck = AppScannerAlertCheck(prefs)
        val showAlert = appScannerAlertCheck.check()

        // When the check returns false, the stored app data is kept.
        if (showAlert) {
            dao.clearTable()
        }
    }
}
