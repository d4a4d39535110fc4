package com.zenrivan.base.domain.ad.manager.provider.admob.event

import android.app.Activity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.zenrivan.base.domain.ad.manager.provider.admob.event.revenue.payload.DefaultPayload
import com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.AppmetricaAppodealRevenue
import com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.FacebookAppodealRevenue
import com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.FirebaseAppodealRevenue
import com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.all.AllAppodealRevenues

/**
 * Paid events of a cascade step: the revenue goes to every sink under the placement, so all units
 * of one cascade add up, and AppMetrica's payload keeps the ad unit id.
 */
class AdMobOnPaidEventListeners(
    private val activity: Activity,
    private val adUnitId: String,
    private val placement: String
) : OnPaidEventListener {

    /**
     * Micros for one impression, divided by 1000, is the eCPM the sinks take.
     */
    override fun onPaidEvent(adValue: AdValue) {
        AllAppodealRevenues(
            arrayOf(
                FirebaseAppodealRevenue(placement),
                AppmetricaAppodealRevenue(DefaultPayload(adUnitId), placement),
                FacebookAppodealRevenue(activity, placement)
            )
        ).sendAllFor(adValue.valueMicros / 1000.0)
    }
}
