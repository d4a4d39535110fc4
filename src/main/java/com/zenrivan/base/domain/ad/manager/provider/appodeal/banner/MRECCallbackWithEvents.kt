/*
 * Decorates MREC callbacks. Load failure, show failure and expiry each log an error event tagged
 * 2000, 2001 or 2002, then pass the call on to origin. Loaded, shown and clicked are forwarded
 * unchanged.
 */
package com.zenrivan.base.domain.ad.manager.provider.appodeal.banner

import com.appodeal.ads.MrecCallbacks
import com.zenrivan.base.domain.ad.event.EventByAd
import com.zenrivan.base.util.EventUtils

internal class MRECCallbackWithEvents(
    private val events: EventByAd,
    private val origin: MrecCallbacks
) : MrecCallbacks {


    override fun onMrecLoaded(isPrecache: Boolean) = origin.onMrecLoaded(isPrecache)

    override fun onMrecFailedToLoad() {
        // Logging happens before delegation, so the error is recorded even if origin throws.
        EventUtils.event(events.error(), hashMapOf("code" to 2000))
        origin.onMrecFailedToLoad()
    }

    override fun onMrecShown() = origin.onMrecShown()

    override fun onMrecShowFailed() {
        EventUtils.event(events.error(), hashMapOf("code" to 2001))
        origin.onMrecShowFailed()
    }

    override fun onMrecClicked() = origin.onMrecClicked()

    override fun onMrecExpired() {
        EventUtils.event(events.error(), hashMapOf("code" to 2002))
        origin.onMrecExpired()
    }
}
