/*
 * Reports one eCPM value to AppMetrica twice: first as a revenue record in micros, tagged with the
 * ad unit id and a JSON payload, then as a custom ad_revenue_norm event carrying the raw value.
 * The secondary constructor builds the payload from the ad unit id and sets up placement and
 * revenue sources, but send reads only the payload and the ad unit id.
 */
package com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.norm

import android.content.Context

import com.zenrivan.base.domain.ad.manager.provider.admob.event.revenue.norm.placement.LocalPlacementsAndAdUnitIds
import com.zenrivan.base.domain.ad.manager.provider.admob.event.revenue.norm.placement.PlacementsAndAdUnitIds
import com.zenrivan.base.domain.ad.manager.provider.admob.event.revenue.payload.NormPayload
import com.zenrivan.base.domain.ad.manager.provider.admob.event.revenue.payload.Payload
import com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.AppodealRevenue
import com.zenrivan.base.domain.data.source.remote.retrofit.revenue.model.response.PlacementsAndRevenues
import com.zenrivan.base.domain.data.source.remote.retrofit.revenue.model.response.RemotePlacementsAndRevenues
import com.yandex.metrica.Revenue
import com.yandex.metrica.YandexMetrica

import java.util.Currency

class AppmetricaAppodealRevenueNorm(
    private val payload: Payload,
    private val adUnitId: String,
    private val cachedRevenues: PlacementsAndRevenues,
    private val placementsAndAdUnitIds: PlacementsAndAdUnitIds
) : AppodealRevenue {

    constructor(context: Context, adUnitId: String) : this(
        NormPayload(adUnitId),
        adUnitId,
        RemotePlacementsAndRevenues(),
        LocalPlacementsAndAdUnitIds(context)
    )

    override fun send(ecpm: Double) {
        val sendRevenue = ecpm

        // eCPM in dollars per thousand is micros per impression after * 1000, as in the non-norm
        // revenue.
        val amount = (sendRevenue * 1000).toLong()
        // The amount above is truncated, not rounded: ecpm 0.0009 gives 0.9 and so 0 micros, and
        // ecpm 0.0015 gives 1 micro.
        val currency = Currency.getInstance("USD")
        val revenue = Revenue.newBuilderWithMicros(amount, currency)
            .withProductID(adUnitId)
            .withPayload(payload.asJson())
            .withQuantity(1)
            .build()
        // The revenue is reported before the event. The event's price is the raw ecpm, so with
        // ecpm 2.7 it shows 2.7 while the revenue carries 2700 micros.
        YandexMetrica.reportRevenue(revenue)
        // The price here is the Double itself, so no truncation applies, and it can differ from
        // the micros in the revenue record.
        YandexMetrica.reportEvent("ad_revenue_norm", mapOf("ad_unit_id" to adUnitId, "currency" to "USD", "price" to sendRevenue))
    }

    companion object {
        private const val TAG = "AppmetricaAppodealRevenueNorm"
    }
}
