/*
 * Loads an Appodeal interstitial and shows it as soon as it arrives, with no separate show step.
 * load installs callbacks wrapped for analytics, logs the request and starts caching. Load
 * failure, show failure, expiry and a gone activity are all routed through onInterstitialClosed.
 * That way the caller receives onClosed and the global callbacks are detached on each of those
 * paths.
 */
package com.zenrivan.base.domain.ad.manager.provider.appodeal.interstitial.regular

import android.app.Activity
import com.appodeal.ads.Appodeal
import com.appodeal.ads.InterstitialCallbacks
import com.zenrivan.base.domain.ad.event.AdEventFactory
import com.zenrivan.base.domain.ad.manager.base.Interstitial
import com.zenrivan.base.domain.ad.manager.provider.appodeal.interstitial.InterstitialCallbackWithEvents
import com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.all.AllAppodealRevenues
import com.zenrivan.base.util.EventUtils

class AppodealInterstitial(private val activity: Activity,
                           private val stuff: IAppodealAdStuff) : Interstitial {

    override fun load() {

        val ad = AdEventFactory(activity, stuff.id()).produce()

        val callback = stuff.callback()

        var ecpm = Appodeal.getPredictedEcpm(Appodeal.INTERSTITIAL)

        // The eCPM is read again once the ad has loaded and is reported when this ad is shown.
        val revenues = AllAppodealRevenues(activity, stuff.id())

        // имплантируем в колбэки поведение для отправки событий в аналитику
        Appodeal.setInterstitialCallbacks(InterstitialCallbackWithEvents(ad, object: InterstitialCallbacks {

            override fun onInterstitialLoaded(isPrecache: Boolean) {

                ecpm = Appodeal.getPredictedEcpm(Appodeal.INTERSTITIAL)

                // Showing straight from the load callback is what makes this one step. If the
                // activity is finishing or destroyed, the ad is dropped and reported as closed.
                if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                    Appodeal.show(activity, Appodeal.INTERSTITIAL, stuff.id())
                } else {
                    onInterstitialClosed()
                }
            }

            override fun onInterstitialFailedToLoad() {
                onInterstitialClosed()
            }

            override fun onInterstitialShown() {

                revenues.sendAllFor(ecpm)

                callback.onShowed()
            }

            override fun onInterstitialShowFailed() {
                onInterstitialClosed()
            }

            override fun onInterstitialClicked() {}

            // Also the shared exit for each failure. Clearing the global callbacks stops these
            // handlers from reacting to a later interstitial.
            override fun onInterstitialClosed() {

                callback.onClosed()

                Appodeal.setInterstitialCallbacks(null)
            }

            override fun onInterstitialExpired() {
                onInterstitialClosed()
            }
        }))

        EventUtils.event(ad.requested())

        Appodeal.cache(activity, Appodeal.INTERSTITIAL)
    }
}
