/*
 * Decorates interstitial callbacks. Load failure, show failure and expiry log an error event
 * tagged 2000, 2001 or 2002, then call origin. The loaded, shown, clicked and closed callbacks are
 * forwarded unchanged.
 */
package com.zenrivan.base.domain.ad.manager.provider.appodeal.interstitial

import com.appodeal.ads.InterstitialCallbacks
import com.zenrivan.base.domain.ad.event.EventByAd
import com.zenrivan.base.util.EventUtils

internal class InterstitialCallbackWithEvents(
    private val events: EventByAd,
    private val origin: InterstitialCallbacks
) : InterstitialCallbacks {


    override fun onInterstitialLoaded(isPrecache: Boolean) = origin.onInterstitialLoaded(isPrecache)

    override fun onInterstitialFailedToLoad() {
        // Logged before origin runs, so the event is sent even if origin throws.
        EventUtils.event(events.error(), hashMapOf("code" to 2000))
        origin.onInterstitialFailedToLoad()
    }

    override fun onInterstitialShown() = origin.onInterstitialShown()

    override fun onInterstitialShowFailed() {
        EventUtils.event(events.error(), hashMapOf("code" to 2001))
        origin.onInterstitialShowFailed()
    }

    override fun onInterstitialClicked() = origin.onInterstitialClicked()

    /**
     * A normal close is not an error, so it logs nothing.
     */
    override fun onInterstitialClosed() = origin.onInterstitialClosed()

    override fun onInterstitialExpired() {
        EventUtils.event(events.error(), hashMapOf("code" to 2002))
        origin.onInterstitialExpired()
    }
}
