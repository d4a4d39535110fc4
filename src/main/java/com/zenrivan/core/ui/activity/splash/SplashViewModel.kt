package com.zenrivan.core.ui.activity.splash

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenrivan.base.android.event.Event
import com.zenrivan.base.domain.ad.manager.base.AdCallback
import com.zenrivan.base.domain.ad.manager.provider.AdType
import com.zenrivan.base.domain.ad.manager.provider.admob.appopen.AdMobAppOpen
import com.zenrivan.base.domain.ad.manager.provider.admob.appopen.AdMobAppOpenAdStuff
import com.zenrivan.base.domain.ad.manager.provider.appodeal.interstitial.regular.AppodealAdStuff
import com.zenrivan.base.domain.ad.manager.provider.appodeal.interstitial.regular.AppodealInterstitial
import com.zenrivan.base.domain.ad.manager.provider.common.ConfiguredAdProvider
import com.zenrivan.base.domain.config.remote.RemoteConfigManager
import com.zenrivan.base.domain.data.source.local.prefs.PreferenceManager
import com.zenrivan.core.R
import com.zenrivan.core.ui.activity.splash.model.SplashUiModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Start-up of the splash screen: asks for data consent once, shows the launch ad and then sends the
 * user on to the main screen. The progress and stage texts only show that loading goes on.
 */
class SplashViewModel(application: Application) : AndroidViewModel(application) {

    private val uiModel = SplashUiModel()

    private val _uiModelData = MutableLiveData<SplashUiModel>()
    val uiModelData: LiveData<SplashUiModel>
        get() = _uiModelData

    private val _navigationData = MutableLiveData<Event<Intent>>()
    val navigationData: LiveData<Event<Intent>>
        get() = _navigationData

    private val preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private var timer: CountDownTimer? = null
    private var stagesJob: Job? = null

    /**
     * A launch from a notification goes straight on: the main screen shows its own interstitial
     * for those.
     */
    private var isNotificationSource = false
    private var isNavigated = false

    fun handleIntent(intent: Intent) {
        isNotificationSource = intent.getBooleanExtra(KEY_IS_NOTIFICATION_SOURCE, false)
        uiModel.enabledUi = true
        uiModel.progress = 0
        uiModel.dataStageDescription = getApplication<Application>().getString(R.string.splash_stage_loading)
        uiModel.showAllowDataDialogEvent = Event(!preferences.getBoolean(KEY_ALLOW_DATA_ACCEPTED, false))
        _uiModelData.value = uiModel
    }

    /**
     * Remembers the answer, so the dialog is asked for only until it is accepted, and shows the
     * loader again.
     */
    fun handleAllowDataResult(isAccepted: Boolean) {
        preferences.edit().putBoolean(KEY_ALLOW_DATA_ACCEPTED, isAccepted).apply()
        uiModel.enabledUi = true
        _uiModelData.value = uiModel
    }

    /**
     * Runs once the ad SDKs are initialised: starts the progress and the launch ad. The user goes
     * on when the ad is closed or fails; premium users and notification launches get no ad.
     */
    fun createComponents(activity: Activity) {
        startTimer()
        startStages()
        if (isNotificationSource || PreferenceManager.getInstance().isPremiumEnabled()) {
            navigateToMain()
            return
        }
        loadLaunchAd(activity)
    }

    fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    fun stopProcesses() {
        stagesJob?.cancel()
        stagesJob = null
    }

    private fun loadLaunchAd(activity: Activity) {
        val callback = object : AdCallback {
            override fun onShowed() {
                stopTimer()
            }

            override fun onClosed() {
                navigateToMain()
            }

            override fun onFailed() {
                navigateToMain()
            }
        }
        val remoteConfigManager = RemoteConfigManager.getInstance()
        when (ConfiguredAdProvider(remoteConfigManager).provide()) {
            AdType.Provider.ADMOB -> {
                val appOpenId = remoteConfigManager.getString(KEY_ADMOB_APP_OPEN_ID)
                // With no ad unit there is nothing to load.
                if (appOpenId.isEmpty()) {
                    navigateToMain()
                } else {
                    AdMobAppOpen(activity, AdMobAppOpenAdStuff(appOpenId, callback)).load()
                }
            }
            AdType.Provider.APPODEAL ->
                AppodealInterstitial(activity, AppodealAdStuff(PLACEMENT_INTERSTITIAL_LAUNCH, callback)).load()
        }
    }

    private fun startTimer() {
        stopTimer()
        timer = object : CountDownTimer(TIMER_DURATION, TIMER_TICK) {
            override fun onTick(millisUntilFinished: Long) {
                uiModel.progress = ((TIMER_DURATION - millisUntilFinished) * TIMER_MAX_PROGRESS / TIMER_DURATION).toInt()
                _uiModelData.value = uiModel
            }

            override fun onFinish() {
                uiModel.progress = TIMER_MAX_PROGRESS
                _uiModelData.value = uiModel
            }
        }.start()
    }

    private fun startStages() {
        stopProcesses()
        val application = getApplication<Application>()
        stagesJob = viewModelScope.launch {
            STAGES.forEach { stage ->
                uiModel.dataStageDescription = application.getString(stage)
                _uiModelData.value = uiModel
                delay(STAGE_DURATION)
            }
        }
    }

    /**
     * Goes on once only, whichever of the ad callbacks comes first.
     */
    private fun navigateToMain() {
        if (isNavigated) return
        isNavigated = true
        stopTimer()
        stopProcesses()
        uiModel.progress = MAX_PROGRESS
        _uiModelData.postValue(uiModel)
        _navigationData.postValue(Event(Intent()))
    }

    companion object {
        private const val PREFERENCES_NAME = "splash_preferences"
        private const val KEY_ALLOW_DATA_ACCEPTED = "allow_data_accepted"
        private const val KEY_IS_NOTIFICATION_SOURCE = "KEY_IS_NOTIFICATION_SOURCE"
        private const val KEY_ADMOB_APP_OPEN_ID = "admob_app_open_id"
        private const val PLACEMENT_INTERSTITIAL_LAUNCH = "Interstitial_Launch"

        private const val TIMER_DURATION = 10_000L
        private const val TIMER_TICK = 100L

        /**
         * The timer stops short of the end; only going on fills the bar.
         */
        private const val TIMER_MAX_PROGRESS = 90
        private const val MAX_PROGRESS = 100

        private const val STAGE_DURATION = 2_000L
        private val STAGES = listOf(
            R.string.splash_stage_loading,
            R.string.splash_stage_checking,
            R.string.splash_stage_preparing
        )
    }
}
