/*
 * Fans one eCPM value out to several revenue reporters: the secondary constructor builds the
 * Firebase, AppMetrica and Facebook senders for one ad unit, and sendAllFor hands the same value
 * to each in array order.
 */
package com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.all

import android.content.Context

import com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.AppmetricaAppodealRevenue
import com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.AppodealRevenue
import com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.FacebookAppodealRevenue
import com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.FirebaseAppodealRevenue

class AllAppodealRevenues(private val revenues: Array<AppodealRevenue>) : AppodealRevenues {
    constructor(context: Context, adUnitId: String) : this(
        arrayOf(
            FirebaseAppodealRevenue(adUnitId),
            AppmetricaAppodealRevenue(adUnitId),
            FacebookAppodealRevenue(context, adUnitId)
        )
    )

    /**
     * Calls run one after another; an exception from one sender stops the senders after it.
     */
    override fun sendAllFor(ecpm: Double) {
        revenues.forEach {
            it.send(ecpm)
        }
    }
}
