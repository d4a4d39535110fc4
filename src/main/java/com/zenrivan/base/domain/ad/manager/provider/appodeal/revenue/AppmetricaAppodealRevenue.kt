/*
 * Reports one impression's revenue to AppMetrica in USD, with the ad unit id as product id and the
 * payload attached as JSON.
 */
package com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue

import com.zenrivan.base.domain.ad.manager.provider.admob.event.revenue.payload.DefaultPayload
import com.zenrivan.base.domain.ad.manager.provider.admob.event.revenue.payload.Payload
import com.yandex.metrica.Revenue
import com.yandex.metrica.YandexMetrica
import java.util.Currency

class AppmetricaAppodealRevenue(
        private val payload: Payload,
        private val adUnitId: String
) : AppodealRevenue {

    constructor(adUnitId: String)
            : this(DefaultPayload(adUnitId), adUnitId)

    override fun send(ecpm: Double) {

        // eCPM is per thousand impressions, so one impression in micros is ecpm/1000*1,000,000 =
        // ecpm*1000. For example, ecpm 2.5 gives 2500 micros, which is 0.0025 USD, and toLong
        // drops any fraction.
        val revenue = Revenue.newBuilderWithMicros((ecpm * 1000).toLong(), Currency.getInstance("USD"))
                .withProductID(adUnitId)
                .withPayload(payload.asJson())
                .withQuantity(1)
                .build()

        YandexMetrica.reportRevenue(revenue)
    }

    companion object {
        private const val TAG = "AppmetricaAppodealRevenue"
    }
}
