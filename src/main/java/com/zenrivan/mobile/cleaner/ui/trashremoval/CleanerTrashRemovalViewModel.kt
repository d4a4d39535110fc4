/*
 * Runs the trash-cleaning pass and builds the interstitial ad shown on this screen. Cleaner
 * progress reaches the UI through `cleanerState` and `cleanedBytes`, which forward
 * `CleanerManager`'s LiveData. `createInterstitial` must run before `showInterstitial` has any
 * effect; it chooses AdMob or Appodeal from remote config and keeps an alternative interstitial as
 * a fallback when the chosen provider fails. The ad callbacks report back into this ViewModel: a
 * shown ad marks the animation chain complete and republishes `uiModel`, and every close path
 * posts true to `adDismissed`.
 */
package com.zenrivan.mobile.cleaner.ui.trashremoval

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.zenrivan.base.android.event.Event
import com.zenrivan.base.domain.ad.manager.base.AdCallback
import com.zenrivan.base.domain.ad.manager.base.PreloadedInterstitial
import com.zenrivan.base.domain.ad.manager.base.cascade.AdCascadeCallback
import com.zenrivan.base.domain.ad.manager.provider.AdType
import com.zenrivan.base.domain.ad.manager.provider.admob.AdMobIds
import com.zenrivan.base.domain.ad.manager.provider.alt.AlternativeInterstitial
import com.zenrivan.base.domain.ad.manager.provider.alt.LocalAlternativeInterstitialAdStuff
import com.zenrivan.base.domain.ad.manager.provider.common.ConcreteAdFactory
import com.zenrivan.base.domain.ad.manager.provider.common.ConcreteAdIds
import com.zenrivan.base.domain.ad.manager.provider.common.ConfiguredAdProvider
import com.zenrivan.base.domain.ad.manager.provider.common.NoPremiumInterstitial
import com.zenrivan.base.domain.ad.manager.provider.common.NoPremiumPreloadedInterstitial
import com.zenrivan.base.domain.ad.manager.provider.common.cascade.PreloadedInterstitials
import com.zenrivan.base.domain.ad.manager.provider.common.cascade.PreloadedInterstitialsCascade
import com.zenrivan.base.domain.ad.manager.provider.common.interstitial.CheckedInterstitial
import com.zenrivan.base.domain.ad.manager.provider.common.interstitial.PreloadedInterstitialWithPrefs
import com.zenrivan.base.domain.checker.ad.alt.AlternativeInterstitialEnabledCheck
import com.zenrivan.base.domain.config.remote.RemoteConfigManager
import com.zenrivan.base.domain.data.source.local.prefs.PreferenceManager
import com.zenrivan.base.util.EventUtils
import com.zenrivan.mobile.cleaner.data.CleanerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CleanerTrashRemovalViewModel(
    private val cleanerManager: CleanerManager,
) : ViewModel() {
    /**
     * Each post wraps the same `uiModel` instance in a new `Event`.
     */
    private val _uiModelData = MutableLiveData<Event<CleanerTrashRemovalUiModel>>()
    internal val uiModel = CleanerTrashRemovalUiModel()
    /**
     * `emitSource` forwards every value of `managerState` while this LiveData has an active
     * observer.
     */
    val cleanerState: LiveData<CleanerManager.State> = liveData {
        emitSource(cleanerManager.managerState)
    }
    val uiModelData: LiveData<Event<CleanerTrashRemovalUiModel>>
        get() = _uiModelData
    /**
     * Cached together with `interstitialActivity`, so repeated `createInterstitial` calls with the
     * same activity keep the already loaded ad.
     */
    private var interstitial: PreloadedInterstitial? = null
    private var interstitialActivity: FragmentActivity? = null
    /**
     * Nothing resets this flag, so `showInterstitial` shows an ad at most once per ViewModel, even
     * after the ad is rebuilt for a new activity.
     */
    private var isInterstitialShowed = false
    val cleanedBytes: LiveData<Long> = liveData {
        emitSource(cleanerManager.bytesCleared)
    }
    /**
     * Starts false and becomes true from the alternative ad's `onClosed`, either provider
     * callback's `onClosed`, or any result of the alternative launcher.
     */
    val adDismissed = MutableLiveData(false)

    /**
     * Receives the result of the activity started by the alternative interstitial; only
     * `RESULT_OK` is logged, but a cancelled result also counts as dismissal.
     */
    val alternativeInterstitialLauncherCallback = ActivityResultCallback<ActivityResult> {
        if (it.resultCode == Activity.RESULT_OK) EventUtils.event("alternative_interstitial_go")
        adDismissed.postValue(true)
    }

    fun startCleaning() {
        // Runs on `Dispatchers.IO` in `viewModelScope`, so the work is cancelled when the
        // ViewModel is cleared; results arrive through `managerState` and `bytesCleared`.
        viewModelScope.launch(Dispatchers.IO) {
            cleanerManager.clean()
        }
    }

    fun showInterstitial() {
        // Does nothing when no ad was built, for example when the configured provider is neither
        // ADMOB nor APPODEAL.
        interstitial?.apply {
            if (!isInterstitialShowed) {
                show()
                isInterstitialShowed = true
            }
        }
    }

    fun createInterstitial(activity: FragmentActivity, alternativeInterstitialLauncher: ActivityResultLauncher<Intent>) {
        // The ad is built again for each new activity, so a recreated screen drops the ad, activity
        // and launcher of the one destroyed before it.
        if (interstitial == null || interstitialActivity !== activity) {
            interstitialActivity = activity
            val prefs = PreferenceManager.getInstance()
            // Shared by all three layers of the alternative interstitial, so its events carry the
            // alternative prefix whichever layer reports.
            val callback = object : AdCallback {
                override fun onShowed() {
                    EventUtils.event("alternative_interstitial_open")
                }

                override fun onClosed() {
                    adDismissed.postValue(true)
                }

                override fun onFailed() {
                    EventUtils.event("alternative_interstitial_error")
                }
            }
            // The alternative ad is built but not loaded here; only a provider callback's
            // `onFailed` loads it as a fallback.
            val alternativeInterstitial = NoPremiumInterstitial(
                prefs = prefs,
                listener = callback,
                interstitial = CheckedInterstitial(
                    check = AlternativeInterstitialEnabledCheck(),
                    listener = callback,
                    base = AlternativeInterstitial(
                        activity = activity,
                        launcher = alternativeInterstitialLauncher,
                        stuff = LocalAlternativeInterstitialAdStuff(
                            activity = activity,
                            appName = "cleaner",
                            listener = callback
                        )
                    )
                )
            )
            val remote = RemoteConfigManager.getInstance()
            // Any provider other than ADMOB or APPODEAL leaves `interstitial` null, so the
            // `load()` below is skipped.
            interstitial = when (val provider = ConfiguredAdProvider(remote).provide()) {
                AdType.Provider.ADMOB -> {
                    val internalCallback = AdMobCallback(alternativeInterstitial, this)
                    // A failure to load or show restarts loading through the outermost wrapper.
                    // The `!!` relies on `interstitial` having been assigned before the cascade
                    // reports.
                    val cascadeCallback = object : AdCascadeCallback {
                        override fun onFailedToLoad() {
                            interstitial!!.load()
                        }

                        override fun onFailedToShow() {
                            interstitial!!.load()
                        }

                        // Shown and closed events go to the same `AdMobCallback` that the wrappers
                        // use, so both paths update the UI in the same way.
                        override fun onShown() {
                            internalCallback.onShowed()
                        }

                        override fun onClosed() {
                            internalCallback.onClosed()
                        }
                    }
                    // Builds the cascade from the interstitial id list returned by
                    // `AdMobIds.processInterstitialIds`.
                    val interstitials = PreloadedInterstitials(
                        activity,
                        internalCallback,
                        cascadeCallback,
                        AdMobIds(activity, remote).processInterstitialIds()
                    )
                    // Logged once each time the AdMob chain is built, not each time an ad is
                    // requested from it.
                    EventUtils.event("Interstitial_Process_requested")
                    PreloadedInterstitialWithPrefs(
                        activity = activity,
                        base = NoPremiumPreloadedInterstitial(
                            prefs = prefs,
                            listener = internalCallback,
                            interstitial = PreloadedInterstitialsCascade(
                                cascade = interstitials.cascade(),
                                base = internalCallback
                            )
                        )
                    )
                }
                AdType.Provider.APPODEAL -> {
                    // Appodeal uses a single id and a preloaded interstitial made by
                    // `ConcreteAdFactory` for that provider, without a cascade.
                    val internalCallback = AppodealCallback(alternativeInterstitial, this)
                    PreloadedInterstitialWithPrefs(
                        activity = activity,
                        base = NoPremiumPreloadedInterstitial(
                            prefs = prefs,
                            listener = internalCallback,
                            interstitial = ConcreteAdFactory(provider).produce()
                                .createPreloadedInterstitial(
                                    activity = activity,
                                    id = ConcreteAdIds(activity, remote, provider).asset().processInterstitialId(),
                                    callback = internalCallback
                                )
                        )
                    )
                }
                else -> null
            }
            // Starts preloading right away, so a later `showInterstitial` can show the ad that is
            // already loaded.
            interstitial?.load()
        }
    }

    /**
     * `postValue` allows ad callbacks to call this from any thread.
     */
    internal fun updateUiModel() {
        _uiModelData.postValue(Event(uiModel))
    }

    /**
     * Holds a reference to the ViewModel for as long as the ad objects keep this callback.
     */
    private class AdMobCallback(
        private val alternativeInterstitial: NoPremiumInterstitial,
        private val viewModel: CleanerTrashRemovalViewModel,
    ) : AdCallback {
        override fun onFailed() {
            // On AdMob failure, logs an error event and then falls back to the alternative
            // interstitial.
            EventUtils.event("Interstitial_Process_error")
            alternativeInterstitial.load()
        }

        override fun onShowed() {
            EventUtils.event(
                "Interstitial_Process",
                hashMapOf(Pair("optimization", "cleaner"))
            )
            // Set before republishing, so observers see the completed animation chain as soon as
            // the ad appears.
            viewModel.uiModel.setAnimationChainCompleted(true)
            viewModel.updateUiModel()
        }

        override fun onClosed() {
            viewModel.adDismissed.postValue(true)
        }
    }

    private class AppodealCallback(
        private val alternativeInterstitial: NoPremiumInterstitial,
        private val viewModel: CleanerTrashRemovalViewModel,
    ) : AdCallback {
        /**
         * Unlike the AdMob path, a failure here falls back to the alternative interstitial without
         * logging an error event.
         */
        override fun onFailed() {
            alternativeInterstitial.load()
        }

        override fun onShowed() {
            EventUtils.event(
                "Interstitial_Process",
                hashMapOf(Pair("optimization", "cleaner"))
            )
            viewModel.uiModel.setAnimationChainCompleted(true)
            viewModel.updateUiModel()
        }

        override fun onClosed() {
            viewModel.adDismissed.postValue(true)
        }
    }
}
