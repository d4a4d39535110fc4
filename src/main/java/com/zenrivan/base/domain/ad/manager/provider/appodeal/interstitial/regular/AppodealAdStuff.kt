/*
 * Holds an ad unit id and a callback and returns them unchanged through the IAppodealAdStuff
 * accessors.
 */
package com.zenrivan.base.domain.ad.manager.provider.appodeal.interstitial.regular

import com.zenrivan.base.domain.ad.manager.base.AdCallback

class AppodealAdStuff(private val adUnitId: String,
                      private val callback: AdCallback)
    : IAppodealAdStuff {

    override fun id() = adUnitId

    override fun callback() = callback
}
