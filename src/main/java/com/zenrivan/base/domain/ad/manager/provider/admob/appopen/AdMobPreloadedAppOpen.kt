/*
 * Requests an app-open ad ahead of time and keeps it until show is called. load records the start
 * time and sends a "requested" event. An ad that arrives within TIMEOUT is wrapped in a
 * ReceivedAppOpen and stored in appOpen. A later or failed load only sets a flag and logs an
 * event. show therefore depends on load having been called first: it reports closed when either
 * flag is set, and otherwise shows the stored ad.
 */
package com.zenrivan.base.domain.ad.manager.provider.admob.appopen

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.zenrivan.base.domain.ad.event.AdEventFactory
import com.zenrivan.base.domain.ad.event.error.AnalyticsEvent
import com.zenrivan.base.domain.ad.event.error.EventByError
import com.zenrivan.base.domain.ad.manager.base.AdCallback
import com.zenrivan.base.domain.ad.manager.base.AdCallbackLoadedEvent
import com.zenrivan.base.domain.ad.manager.base.AdStuff
import com.zenrivan.base.domain.ad.manager.base.PreloadedAppOpen

class AdMobPreloadedAppOpen(
    private val activity: Activity,
    private val stuff: AdStuff
) : PreloadedAppOpen {

    companion object {
        /**
         * Used twice: as the HTTP timeout of the request and as the cutoff for the elapsed-time
         * check when the ad arrives.
         */
        private const val TIMEOUT = 11_000L
    }

    /**
     * Set only by a load that finishes in time; show reads it and leaves it in place.
     */
    private var appOpen: ReceivedAppOpen? = null
    /**
     * Set when the ad arrives too late; show then reports closed instead of showing it.
     */
    private var isTimeout = false
    private var isFailedToLoad = false

    override fun load() {
        val events = AdEventFactory(activity, stuff.id()).produce()
        // Start of the request, compared in onAdLoaded against TIMEOUT.
        val s = System.currentTimeMillis()
        AnalyticsEvent(events.requested()).send()

        AppOpenAd.load(
            activity,
            stuff.id(),
            AdRequest.Builder().setHttpTimeoutMillis(TIMEOUT.toInt()).build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    // For example, if the request started at 1_000 and the ad arrives at 12_500,
                    // elapsed is 11_500, which is not below 11_000, so the timeout branch runs.
                    val elapsed = System.currentTimeMillis() - s

                    // An ad that arrives after the timeout is dropped
                    if (elapsed < TIMEOUT) {
                        // Only callbacks that also implement AdCallbackLoadedEvent are told that
                        // the ad has loaded; plain AdCallback instances get no load notice.
                        if (stuff.callback() is AdCallbackLoadedEvent) {
                            (stuff.callback() as AdCallbackLoadedEvent).onLoaded()
                        }

                        appOpen = ReceivedAppOpen(
                            activity,
                            ad,
                            stuff.callback(),
                            events
                        )
                    } else {
                        AnalyticsEvent(events.timeout()).send()
                        isTimeout = true
                    }
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    val e = EventByError(events, error)
                    AnalyticsEvent(e.event(), e.data()).send()
                    // Makes a later show report closed through the callback.
                    isFailedToLoad = true
                }
            }
        )
    }

    override fun show() {
        if (isTimeout || isFailedToLoad) {
            // Uses the callback held by stuff; the overload below takes its callback as an
            // argument instead.
            stuff.callback().onClosed()
        } else {
            appOpen?.show()
        }
    }

    override fun show(callback: AdCallback) {
        if (isTimeout || isFailedToLoad) {
            callback.onClosed()
        } else {
            appOpen?.show()
        }
    }

}
