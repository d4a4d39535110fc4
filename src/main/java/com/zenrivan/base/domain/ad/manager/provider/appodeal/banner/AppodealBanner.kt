/*
 * Shows an Appodeal banner inside a given container for the placement id that stuff supplies. load
 * places the view, reads the predicted eCPM, registers callbacks wrapped so failures are logged,
 * then sends a requested event and asks Appodeal to show the banner. resume and pause switch
 * visibility and Appodeal display, and destroy detaches the view and clears the callbacks.
 */
package com.zenrivan.base.domain.ad.manager.provider.appodeal.banner

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.appodeal.ads.Appodeal
import com.appodeal.ads.BannerCallbacks
import com.appodeal.ads.BannerView
import com.zenrivan.base.domain.ad.event.AdEventFactory
import com.zenrivan.base.domain.ad.event.error.AnalyticsEvent
import com.zenrivan.base.domain.ad.manager.base.Banner
import com.zenrivan.base.domain.ad.manager.provider.appodeal.interstitial.regular.IAppodealAdStuff
import com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.all.AllAppodealRevenues

class AppodealBanner(
    private val activity: Activity,
    private val adView: BannerView,
    private val container: ViewGroup,
    private val stuff: IAppodealAdStuff
) : Banner {

    override fun load() {
        // One event set per load, shared by the requested event and the error-logging wrapper, so
        // both report under the same placement id.
        val events = AdEventFactory(adView.context, stuff.id()).produce()
        // Read once before showing, so revenue reported on show uses the prediction made at load
        // time.
        val ecpm = Appodeal.getPredictedEcpm(Appodeal.BANNER_VIEW)
        val allRevenues = AllAppodealRevenues(
            activity, stuff.id()
        )
        // Clearing first keeps the banner as the container's only child and detaches it, since
        // adding a view that already has a parent throws.
        container.removeAllViews()
        container.addView(adView)

        // Registered on the static Appodeal object, so a later load on any instance replaces these
        // callbacks.
        Appodeal.setBannerCallbacks(BannerCallbackWithEvents(events, object : BannerCallbacks {


            override fun onBannerLoaded(height: Int, isPrecache: Boolean) {

            }

            override fun onBannerFailedToLoad() {

            }

            override fun onBannerShown() {
                // Revenue is sent before the caller hears onShowed.
                allRevenues.sendAllFor(ecpm)
                stuff.callback().onShowed()
            }

            // Show failure and expiry both end in onClosed, so the caller treats either as the
            // banner going away.
            override fun onBannerShowFailed() {
                stuff.callback().onClosed()
            }

            override fun onBannerClicked() {

            }

            override fun onBannerExpired() {
                stuff.callback().onClosed()
            }
        }))

        // Sent before show, so it comes ahead of any event from the callbacks.
        AnalyticsEvent(events.requested()).send()
        Appodeal.show(activity, Appodeal.BANNER_VIEW, stuff.id())
    }

    override fun resume() {
        adView.visibility = View.VISIBLE
        Appodeal.show(activity, Appodeal.BANNER_VIEW, stuff.id())
    }

    override fun pause() {
        Appodeal.hide(activity, Appodeal.BANNER)
        adView.visibility = View.GONE
    }

    override fun destroy() {


        container.removeView(adView)
        container.removeAllViews()
        adView.removeAllViews()
        Appodeal.destroy(Appodeal.BANNER)
        // Clearing the static callbacks stops events from reaching this destroyed instance.
        Appodeal.setBannerCallbacks(null)
    }
}
