/*
 * Shows an already loaded app-open ad on an activity, or reports why it cannot. If the ad or
 * activity is missing, or the activity is destroyed or finishing, show logs an error event built
 * from both and reports closed. Otherwise it wires the full-screen callback, so a shown ad calls
 * onShowed and both a failed show and a dismissal end in onClosed. It then attaches a paid-event
 * listener and shows the ad.
 */
package com.zenrivan.base.domain.ad.manager.provider.admob.appopen

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.zenrivan.base.domain.ad.event.EventByAd
import com.zenrivan.base.domain.ad.event.error.AnalyticsEvent
import com.zenrivan.base.domain.ad.event.error.ErrorEventByAdCondition
import com.zenrivan.base.domain.ad.event.error.EventByError
import com.zenrivan.base.domain.ad.manager.base.AdCallback
import com.zenrivan.base.domain.ad.manager.provider.admob.event.AdMobOnPaidEventListener

internal class ReceivedAppOpen(
    private val activity: Activity?,
    private val appOpenAd: AppOpenAd?,
    private val callback: AdCallback,
    private val events: EventByAd,
) {

    fun show() {
        // All four conditions are checked before appOpenAd.show, because showing needs a live
        // activity.
        if ((appOpenAd == null) || (activity == null) || activity.isDestroyed || activity.isFinishing) {
            AnalyticsEvent(ErrorEventByAdCondition(appOpenAd, activity, events)).send()
            callback.onClosed()
            return
        }

        appOpenAd.fullScreenContentCallback = object : FullScreenContentCallback() {

            override fun onAdShowedFullScreenContent() {
                callback.onShowed()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AnalyticsEvent(EventByError(events, adError)).send()
                // Routes a failed show through the dismissal path, so the caller gets the same
                // single onClosed it would get after a normal close.
                onAdDismissedFullScreenContent()
            }

            override fun onAdDismissedFullScreenContent() {
                callback.onClosed()
            }

        }
        // The listener is set before show, so paid events raised while the ad is on screen are
        // received.
        appOpenAd.setOnPaidEventListener(AdMobOnPaidEventListener(activity, appOpenAd.adUnitId))
        appOpenAd.show(activity)
    }

}
