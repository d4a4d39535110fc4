package com.zenrivan.base.domain.ad.event

import android.content.Context
import com.zenrivan.base.domain.ad.manager.provider.admob.event.revenue.norm.placement.LocalPlacementsAndAdUnitIds

/**
 * Names an ad unit's events after its placement, such as "Interstitial_Process_requested". An ad
 * unit id with no placement stored on the device is used as the name itself; Appodeal ids are
 * placements already.
 */
class AdEventFactory(
    private val context: Context,
    private val adUnitId: String
) {

    fun produce(): EventByAd {
        val placement = LocalPlacementsAndAdUnitIds(context).actual()
            .entries
            .firstOrNull { it.value == adUnitId }
            ?.key ?: adUnitId
        return object : EventByAd {
            override fun requested(): String = placement + "_requested"

            override fun timeout(): String = placement + "_timeout"

            override fun error(): String = placement + "_error"
        }
    }
}
