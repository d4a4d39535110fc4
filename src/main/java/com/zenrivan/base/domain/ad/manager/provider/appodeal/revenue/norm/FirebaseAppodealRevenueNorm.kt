/*
 * Logs one eCPM value to Firebase Analytics as two events built from one parameter bundle: first
 * ad_revenue_norm, then the standard ad impression event with an ad platform added. The bundle is
 * a field, so its keys persist between calls and are overwritten on each send.
 */
package com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.norm

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.zenrivan.base.android.manager.firebase.analytics.FirebaseAnalyticsManager
import com.zenrivan.base.domain.ad.manager.provider.admob.event.revenue.norm.placement.PlacementsAndAdUnitIds
import com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.AppodealRevenue
import com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.norm.placement.AppodealPlacementsAndAdUnitIds
import com.zenrivan.base.domain.data.source.remote.retrofit.revenue.model.response.PlacementsAndRevenues
import com.zenrivan.base.domain.data.source.remote.retrofit.revenue.model.response.RemotePlacementsAndRevenues

class FirebaseAppodealRevenueNorm(
    private val adUnitId: String,
    private val cachedRevenues: PlacementsAndRevenues,
    private val placementsAndAdUnitIds: PlacementsAndAdUnitIds,
    private val params: Bundle
) : AppodealRevenue {

    constructor(adUnitId: String) : this(
        adUnitId,
        RemotePlacementsAndRevenues(),
        AppodealPlacementsAndAdUnitIds(),
        Bundle()
    )

    override fun send(ecpm: Double) {
        val sendRevenue = ecpm

        params.putDouble(FirebaseAnalytics.Param.VALUE, sendRevenue)
        params.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, adUnitId)
        params.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
        // Ad format and ad unit name both hold the ad unit id.
        params.putString(FirebaseAnalytics.Param.AD_FORMAT, adUnitId)
        FirebaseAnalyticsManager.getInstance().logEvent("ad_revenue_norm", params)
        // Added after the first log, so the first call's ad_revenue_norm event lacks the platform,
        // but later calls' events carry it, since the key stays in the shared bundle.
        params.putString(FirebaseAnalytics.Param.AD_PLATFORM, "affteam")
        FirebaseAnalyticsManager.getInstance().logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, params)
    }
}
