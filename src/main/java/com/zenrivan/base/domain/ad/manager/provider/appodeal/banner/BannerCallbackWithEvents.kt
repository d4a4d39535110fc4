/*
 * Decorates banner callbacks. Load failures, show failures and expiry each log an error event
 * first, tagged 2000, 2001 and 2002 respectively. The call is then passed on to origin, and the
 * other callbacks pass straight through.
 */
package com.zenrivan.base.domain.ad.manager.provider.appodeal.banner

import com.appodeal.ads.BannerCallbacks
import com.zenrivan.base.domain.ad.event.EventByAd
import com.zenrivan.base.util.EventUtils

internal class BannerCallbackWithEvents(
    private val events: EventByAd,
    private val origin: BannerCallbacks
) : BannerCallbacks {


    override fun onBannerLoaded(height: Int, isPrecache: Boolean) = origin.onBannerLoaded(height, isPrecache)

    override fun onBannerFailedToLoad() {
        // The event is logged before origin runs, so it is recorded even if origin throws.
        EventUtils.event(events.error(), hashMapOf("code" to 2000))
        origin.onBannerFailedToLoad()
    }

    override fun onBannerShown() = origin.onBannerShown()

    override fun onBannerShowFailed() {
        EventUtils.event(events.error(), hashMapOf("code" to 2001))
        origin.onBannerShowFailed()
    }

    override fun onBannerClicked() = origin.onBannerClicked()

    override fun onBannerExpired() {
        EventUtils.event(events.error(), hashMapOf("code" to 2002))
        origin.onBannerExpired()
    }
}
