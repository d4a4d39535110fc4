/*
 * Holds an AdMob app-open ad unit id and its callback, and hands both back unchanged through the
 * AdStuff interface.
 */
package com.zenrivan.base.domain.ad.manager.provider.admob.appopen

import com.zenrivan.base.domain.ad.manager.base.AdCallback
import com.zenrivan.base.domain.ad.manager.base.AdStuff

class AdMobAppOpenAdStuff(
    private val adUnitId: String,
    private val callback: AdCallback
) : AdStuff {

    override fun id() = adUnitId

    override fun callback(): AdCallback {
        return callback
    }

}
