/*
 * Loads an AdMob app-open ad in portrait and shows it as soon as it arrives. load sends a
 * "requested" analytics event from the ad unit's event set. On success it passes the ad, the
 * callback and the same events to ReceivedAppOpen, which shows it. On failure it logs an error
 * event and reports the ad as closed.
 */
package com.zenrivan.base.domain.ad.manager.provider.admob.appopen

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.zenrivan.base.domain.ad.event.AdEventFactory
import com.zenrivan.base.domain.ad.event.error.AnalyticsEvent
import com.zenrivan.base.domain.ad.event.error.EventByError
import com.zenrivan.base.domain.ad.manager.base.AdStuff
import com.zenrivan.base.domain.ad.manager.base.AppOpen

class AdMobAppOpen(
    private val activity: Activity,
    private val stuff: AdStuff
) : AppOpen {

    companion object {
        /**
         * Milliseconds, narrowed to Int for setHttpTimeoutMillis, so 10_000 stays well inside Int
         * range.
         */
        private const val TIMEOUT = 10_000L
    }

    override fun load() {
        val events = AdEventFactory(activity, stuff.id()).produce()
        AnalyticsEvent(events.requested()).send()

        AppOpenAd.load(
            activity,
            stuff.id(),
            AdRequest.Builder().setHttpTimeoutMillis(TIMEOUT.toInt()).build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    ReceivedAppOpen(
                        activity,
                        ad,
                        stuff.callback(),
                        events
                    ).show()
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    val e = EventByError(events, error)
                    AnalyticsEvent(e.event(), e.data()).send()
                    // Reporting closed on a load failure lets the caller go on exactly as after a
                    // dismissed ad.
                    stuff.callback().onClosed()
                }
            }
        )
    }

}
