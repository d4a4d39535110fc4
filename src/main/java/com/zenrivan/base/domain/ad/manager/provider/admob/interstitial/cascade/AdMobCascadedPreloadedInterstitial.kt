/*
 * Loads one AdMob interstitial and shows it when asked, whether show() comes before or after the
 * load ends. State lives in three fields: the loaded ad, a load-failed flag and a parked show
 * callback. load() sets the first two, and show() reads them and parks its callback while the ad
 * has not arrived. Once shown, the ad's full-screen events go to the cascade callback, and its
 * revenue goes to the paid-event listeners under this step's placement.
 */
package com.zenrivan.base.domain.ad.manager.provider.admob.interstitial.cascade

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.zenrivan.base.domain.ad.event.AdEventFactory
import com.zenrivan.base.domain.ad.event.error.AnalyticsEvent
import com.zenrivan.base.domain.ad.event.error.EventByError
import com.zenrivan.base.domain.ad.manager.base.AdCallback
import com.zenrivan.base.domain.ad.manager.base.PreloadedInterstitial
import com.zenrivan.base.domain.ad.manager.base.cascade.AdCascadeCallback
import com.zenrivan.base.domain.ad.manager.provider.admob.event.AdMobOnPaidEventListeners

/**
 * One step of an interstitial cascade, the preloaded counterpart of AdMobCascadedAppOpen: no fill
 * hands over to the next ad unit, any other load error fails through the callback.
 */
class AdMobCascadedPreloadedInterstitial(
    private val activity: Activity,
    private val id: String,
    private val placement: String,
    private val callback: AdCallback,
    private val adCascadeCallback: AdCascadeCallback,
) : PreloadedInterstitial {

    companion object {
        /**
         * Ten seconds in milliseconds, narrowed to Int for setHttpTimeoutMillis.
         */
        private const val TIMEOUT = 10_000L
        /**
         * Compared with the load error's code to choose between handing over to the cascade and
         * failing.
         */
        private const val ERROR_CODE_NO_FILL = 3
    }

    /**
     * The ad stays null until onAdLoaded. isFailedToLoad is never cleared, so once it is set every
     * later show() fails at once.
     */
    private var interstitialAd: InterstitialAd? = null
    private var isFailedToLoad = false

    /**
     * Set when show() comes while the load is still running; the ad is then shown once it
     * arrives.
     */
    private var pendingShowCallback: AdCallback? = null

    override fun load() {
        // Built once per load, so the requested and error events share one placement name.
        val events = AdEventFactory(activity, id).produce()
        AnalyticsEvent(events.requested()).send()

        InterstitialAd.load(
            activity,
            id,
            AdRequest.Builder().setHttpTimeoutMillis(TIMEOUT.toInt()).build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    // The parked callback is cleared before show(it), so it is served only once
                    // and show() no longer finds the ad null.
                    pendingShowCallback?.let {
                        pendingShowCallback = null
                        show(it)
                    }
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    val e = EventByError(events, error)
                    AnalyticsEvent(e.event(), e.data()).send()
                    // Set before any callback runs, so a show() made from inside those callbacks
                    // fails at once instead of parking.
                    isFailedToLoad = true
                    val pending = pendingShowCallback
                    pendingShowCallback = null
                    // A show that is already due fails at once rather than waiting for the next
                    // unit of the cascade.
                    if (pending != null) {
                        pending.onFailed()
                    } else if (error.code == ERROR_CODE_NO_FILL) {
                        adCascadeCallback.onFailedToLoad()
                    } else {
                        callback.onFailed()
                    }
                }
            }
        )
    }

    /**
     * Reports to the callback given to the constructor.
     */
    override fun show() = show(callback)

    override fun show(callback: AdCallback) {
        val ad = interstitialAd
        when {
            // Checked first because the ad stays null after a failure; otherwise a show() after a
            // failed load would park and never be answered.
            isFailedToLoad -> callback.onFailed()
            ad == null -> pendingShowCallback = callback
            activity.isDestroyed || activity.isFinishing -> callback.onFailed()
            else -> {
                // In this branch the given callback hears nothing more: showing, failing to show
                // and dismissal reach only adCascadeCallback.
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {

                    override fun onAdShowedFullScreenContent() {
                        adCascadeCallback.onShown()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        adCascadeCallback.onFailedToShow()
                    }

                    override fun onAdDismissedFullScreenContent() {
                        adCascadeCallback.onClosed()
                    }
                }
                ad.setOnPaidEventListener(AdMobOnPaidEventListeners(activity, id, placement))
                ad.show(activity)
            }
        }
    }
}
