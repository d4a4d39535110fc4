package com.zenrivan.base.domain.ad.manager.id

/**
 * The ad unit ids one provider uses.
 */
interface AdIdAsset {
    fun processInterstitialId(): String
}
