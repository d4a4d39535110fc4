package com.zenrivan.base.domain.ad.manager.provider.admob.event

import android.app.Activity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.all.AllAppodealRevenues

/**
 * Reports the revenue of each paid impression to every analytics sink, under the ad unit id.
 */
class AdMobOnPaidEventListener(
    private val activity: Activity,
    private val adUnitId: String
) : OnPaidEventListener {

    /**
     * AdMob reports micros for one impression; the sinks take eCPM (dollars per thousand), which
     * is micros / 1000.
     */
    override fun onPaidEvent(adValue: AdValue) {
        AllAppodealRevenues(activity, adUnitId).sendAllFor(adValue.valueMicros / 1000.0)
    }
}
