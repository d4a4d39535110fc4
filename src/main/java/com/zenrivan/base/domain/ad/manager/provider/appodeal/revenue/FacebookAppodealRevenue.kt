/*
 * Logs one impression's revenue to Facebook app events as a USD purchase.
 */
package com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

class FacebookAppodealRevenue(
        private val logger: AppEventsLogger,
        private val adUnitId: String
) : AppodealRevenue {

    constructor(context: Context, adUnitId: String)
            : this(AppEventsLogger.newLogger(context), adUnitId)

    override fun send(ecpm: Double) {

        val parameters = Bundle()

        parameters.putString("ad_type", adUnitId)
        parameters.putString("fb_description", "ad_revenue")

        // Dividing by 1000 turns eCPM into revenue per impression, so ecpm 2.5 is logged as
        // 0.0025.
        logger.logPurchase(BigDecimal.valueOf(ecpm / 1000), Currency.getInstance("USD"), parameters)
    }
}
