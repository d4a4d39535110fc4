/*
 * Caches an interstitial through Appodeal's single global interstitial slot in load and displays
 * it later in show. load clears the failure and timeout flags, stamps the start time, and installs
 * callbacks. Those callbacks set the flags and send shown, show-failed and closed events to the
 * AdCallback that show last stored. show displays the ad at once if Appodeal reports one ready,
 * and fails if a flag is set. Otherwise it polls on the main looper until one of those holds, with
 * the 30-second timeout measured from load.
 */
package com.zenrivan.base.domain.ad.manager.provider.appodeal.interstitial.preload

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.appodeal.ads.Appodeal
import com.appodeal.ads.InterstitialCallbacks
import com.zenrivan.base.domain.ad.event.AdEventFactory
import com.zenrivan.base.domain.ad.event.error.AnalyticsEvent
import com.zenrivan.base.domain.ad.manager.base.AdCallback
import com.zenrivan.base.domain.ad.manager.base.PreloadedInterstitial
import com.zenrivan.base.domain.ad.manager.provider.appodeal.interstitial.InterstitialCallbackWithEvents
import com.zenrivan.base.domain.ad.manager.provider.appodeal.interstitial.regular.IAppodealAdStuff
import com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.all.AllAppodealRevenues
import com.zenrivan.base.util.EventUtils

class AppodealPreloadedInterstitial(private val activity: Activity,
                                    private val stuff: IAppodealAdStuff) : PreloadedInterstitial {

    /**
     * Set by the load-failure callback, or when the activity is gone once the ad loads; only load
     * clears it.
     */
    private var isFailedToLoad = false
    private var isTimeout = false
    private var showCallback: AdCallback = stuff.callback()

    /**
     * Epoch milliseconds of the last load. It stays -1 until load runs, so a poll from show before
     * any load times out on its first tick.
     */
    private var currentMillis = -1L

    override fun show() = show(stuff.callback())

    /**
     * The callback is stored first so later Appodeal events reach this caller. isLoaded is checked
     * before the flags, so a ready ad is shown even if a flag was set.
     */
    override fun show(callback: AdCallback) {

        showCallback = callback

        val ad = AdEventFactory(activity, stuff.id()).produce()

        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {

            if (activity != null && !activity.isDestroyed && !activity.isFinishing)
                Appodeal.show(activity, Appodeal.INTERSTITIAL, stuff.id())
            else callback.onFailed()

        } else if (isTimeout) {
            callback.onFailed()
        } else if (isFailedToLoad) {
            callback.onFailed()
        } else {

            // retry every second until loaded, failed or timed out
            Handler(Looper.getMainLooper()).postDelayed({

                // Example: load at t=0 and show at t=5s with nothing ready. Ticks run at 6s, 7s
                // and so on, the first tick past 30s sets the timeout, and the recursive show then
                // fails.
                if (System.currentTimeMillis() - currentMillis > 30 * 1000L) {

                    isTimeout = true

                    AnalyticsEvent(ad.timeout()).send()
                }

                show(callback)

            }, 1000L)
        }
    }

    override fun load() {

        // Returns event delivery to the default callback, so a callback passed to an earlier show
        // stops receiving events.
        showCallback = stuff.callback()

        val ad = AdEventFactory(activity, stuff.id()).produce()

        currentMillis = System.currentTimeMillis()
        isFailedToLoad = false
        isTimeout = false

        // Predicted eCPM is read again once the ad is loaded and is reused for the revenue sent on show.
        var ecpm = Appodeal.getPredictedEcpm(Appodeal.INTERSTITIAL)

        val revenues = AllAppodealRevenues(activity, stuff.id())

        Appodeal.setInterstitialCallbacks(InterstitialCallbackWithEvents(ad, object: InterstitialCallbacks {

            override fun onInterstitialLoaded(isPrecache: Boolean) {

                ecpm = Appodeal.getPredictedEcpm(Appodeal.INTERSTITIAL)

                if (activity == null || activity.isDestroyed || activity.isFinishing) {
                    isFailedToLoad = true
                }
            }

            override fun onInterstitialFailedToLoad() {
                isFailedToLoad = true
            }

            override fun onInterstitialShown() {

                revenues.sendAllFor(ecpm)

                showCallback.onShowed()
            }

            override fun onInterstitialShowFailed() {
                showCallback.onFailed()
            }

            override fun onInterstitialClicked() {

            }

            // Clearing the global callbacks after close means the next ad needs another load to
            // install fresh ones.
            override fun onInterstitialClosed() {

                showCallback.onClosed()

                Appodeal.setInterstitialCallbacks(null)
            }

            // Treated like a timeout, so a show that finds no loaded ad fails instead of polling.
            override fun onInterstitialExpired() {
                isTimeout = true
            }
        }))

        EventUtils.event(ad.requested())

        Appodeal.cache(activity, Appodeal.INTERSTITIAL)
    }

    companion object {
        private const val TAG = "AppodealPreloadedInterstitial"
    }
}
