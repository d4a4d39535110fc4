/*
 * Logs a Firebase ad_revenue event for one impression, valued at ecpm/1000 USD.
 */
package com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue

import android.os.Bundle
import com.zenrivan.base.android.manager.firebase.analytics.FirebaseAnalyticsManager

class FirebaseAppodealRevenue(
        private val adUnitId: String,
        private val params: Bundle
) : AppodealRevenue {

    constructor(adUnitId: String)
            : this(adUnitId, Bundle())

    /**
     * The bundle is kept across calls, so each send overwrites the same three keys.
     */
    override fun send(ecpm: Double) {

        params.putDouble("value", ecpm / 1000)
        params.putString("currency", "USD")
        params.putString("ad_format", adUnitId)

        FirebaseAnalyticsManager.getInstance().logEvent("ad_revenue", params)
    }
}
