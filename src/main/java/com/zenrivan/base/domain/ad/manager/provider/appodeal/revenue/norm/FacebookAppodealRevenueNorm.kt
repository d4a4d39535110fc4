/*
 * Reports one eCPM value to Facebook as a purchase in US dollars, labelled ad_revenue_norm,
 * through a logger built for the given context. The constructors also keep placement and revenue
 * sources as fields, but send reads only the logger and the ad unit id.
 */
package com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.norm

import android.content.Context
import android.os.Bundle

import com.facebook.appevents.AppEventsLogger
import com.zenrivan.base.domain.ad.manager.provider.admob.event.revenue.norm.placement.PlacementsAndAdUnitIds
import com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.AppodealRevenue
import com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.norm.placement.AppodealPlacementsAndAdUnitIds
import com.zenrivan.base.domain.data.source.remote.retrofit.revenue.model.response.PlacementsAndRevenues
import com.zenrivan.base.domain.data.source.remote.retrofit.revenue.model.response.RemotePlacementsAndRevenues

import java.math.BigDecimal
import java.util.Currency

class FacebookAppodealRevenueNorm(
    private val logger: AppEventsLogger,
    private val adUnitId: String,
    private val cachedRevenues: PlacementsAndRevenues,
    private val placementsAndAdUnitIds: PlacementsAndAdUnitIds
) : AppodealRevenue {

    constructor(context: Context, adUnitId: String) : this(
        AppEventsLogger.newLogger(context),
        adUnitId,
        RemotePlacementsAndRevenues(),
        AppodealPlacementsAndAdUnitIds()
    )

    override fun send(ecpm: Double) {
        val sendRevenue = ecpm

        val parameters = Bundle()
        // The ad unit id goes under the ad_type key.
        parameters.putString("ad_type", adUnitId)
        parameters.putString("fb_description", "ad_revenue_norm")
        // BigDecimal.valueOf uses the Double's shortest decimal string, so ecpm 2.7 is logged as
        // 2.7 rather than its full binary expansion.
        logger.logPurchase(BigDecimal.valueOf(sendRevenue), Currency.getInstance("USD"), parameters)
    }
}
