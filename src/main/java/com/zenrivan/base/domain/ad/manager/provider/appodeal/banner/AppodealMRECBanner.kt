/*
 * Shows an Appodeal MREC ad inside a given container for the placement id that stuff supplies.
 * load places the view and reads the predicted eCPM. It then registers callbacks wrapped so
 * failures are logged, sends a requested event and asks Appodeal to show the ad. resume and pause
 * switch visibility and display, and destroy detaches the view and clears the callbacks.
 */
package com.zenrivan.base.domain.ad.manager.provider.appodeal.banner

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.appodeal.ads.Appodeal
import com.appodeal.ads.MrecCallbacks
import com.appodeal.ads.MrecView
import com.zenrivan.base.domain.ad.event.AdEventFactory
import com.zenrivan.base.domain.ad.event.error.AnalyticsEvent
import com.zenrivan.base.domain.ad.manager.base.Banner
import com.zenrivan.base.domain.ad.manager.provider.appodeal.interstitial.regular.IAppodealAdStuff
import com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.all.AllAppodealRevenues

class AppodealMRECBanner(
    private val activity: Activity,
    private val adView: MrecView,
    private val container: ViewGroup,
    private val stuff: IAppodealAdStuff
) : Banner {


    override fun load() {
        val events = AdEventFactory(adView.context, stuff.id()).produce()
        // Removing all children before adding keeps the ad alone in the container and detaches it
        // from there, so a repeated load does not add a view that still has a parent.
        container.removeAllViews()
        container.addView(adView)

        // Captured at load, before show, so the revenue sent later reflects this prediction.
        val ecpm = Appodeal.getPredictedEcpm(Appodeal.MREC)

        val allRevenues = AllAppodealRevenues(
            activity, stuff.id()
        )

        // Static registration on Appodeal, so another load replaces these callbacks.
        Appodeal.setMrecCallbacks(MRECCallbackWithEvents(events, object : MrecCallbacks {
            override fun onMrecLoaded(isPrecache: Boolean) {
            }

            override fun onMrecFailedToLoad() {
            }

            override fun onMrecShown() {
                // Revenue goes out before onShowed reaches the caller.
                allRevenues.sendAllFor(ecpm)
                stuff.callback().onShowed()
            }

            override fun onMrecShowFailed() {
                // Show failure and expiry both end in onClosed for the caller.
                stuff.callback().onClosed()
            }

            override fun onMrecClicked() {

            }

            override fun onMrecExpired() {
                stuff.callback().onClosed()
            }

        }))
        // Sent before show, so it precedes any callback event.
        AnalyticsEvent(events.requested()).send()
        Appodeal.show(activity, Appodeal.MREC, stuff.id())


    }

    override fun resume() {
        adView.visibility = View.VISIBLE
        Appodeal.show(activity, Appodeal.MREC, stuff.id())

    }

    override fun pause() {
        Appodeal.hide(activity, Appodeal.MREC)
        adView.visibility = View.GONE
    }

    override fun destroy() {

        container.removeView(adView)
        container.removeAllViews()
        adView.removeAllViews()
        Appodeal.destroy(Appodeal.MREC)
        // Clearing the callbacks last keeps Appodeal from calling into this destroyed instance.
        Appodeal.setMrecCallbacks(null)
    }
}
