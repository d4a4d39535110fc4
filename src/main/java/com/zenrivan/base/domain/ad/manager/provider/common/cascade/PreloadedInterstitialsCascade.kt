package com.zenrivan.base.domain.ad.manager.provider.common.cascade

import com.zenrivan.base.domain.ad.manager.base.AdCallback
import com.zenrivan.base.domain.ad.manager.base.PreloadedInterstitial

/**
 * Each load() starts the next ad unit of the cascade; the owner calls it again whenever a unit
 * fails. Once every unit has been tried, show() ends in onFailed.
 */
class PreloadedInterstitialsCascade(
    private val cascade: Array<PreloadedInterstitial>,
    private val base: AdCallback
) : PreloadedInterstitial {

    /**
     * The next unit to load; the one being used is the one before it.
     */
    private var cursor = 0

    override fun load() {
        if (cursor < cascade.size) {
            cascade[cursor++].load()
        } else {
            // Past the last unit: nothing is left to load.
            cursor = cascade.size + 1
        }
    }

    override fun show() = show(base)

    override fun show(callback: AdCallback) {
        if (cursor in 1..cascade.size) {
            cascade[cursor - 1].show(callback)
        } else {
            callback.onFailed()
        }
    }
}
