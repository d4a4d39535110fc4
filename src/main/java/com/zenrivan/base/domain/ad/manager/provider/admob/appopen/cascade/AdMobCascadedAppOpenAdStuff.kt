/*
 * Holds the ad unit id, placement name and callback for one cascade entry and returns each
 * unchanged through AppOpenAdStuff.
 */
package com.zenrivan.base.domain.ad.manager.provider.admob.appopen.cascade

import com.zenrivan.base.domain.ad.manager.base.AdCallback

class AdMobCascadedAppOpenAdStuff(
    private val id: String,
    private val placement: String,
    private val callback: AdCallback,
) : AppOpenAdStuff {

    override fun placement(): String {
        return placement
    }

    override fun id(): String {
        return id
    }

    override fun callback(): AdCallback {
        return callback
    }

}
