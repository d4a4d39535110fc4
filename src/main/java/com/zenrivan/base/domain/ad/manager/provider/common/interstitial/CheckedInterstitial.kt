package com.zenrivan.base.domain.ad.manager.provider.common.interstitial

import com.zenrivan.base.domain.ad.manager.base.AdCallback
import com.zenrivan.base.domain.ad.manager.base.Interstitial
import com.zenrivan.base.domain.checker.check.Check

/**
 * Loads the ad only while the check passes; otherwise it reports onClosed, as for a closed ad.
 */
class CheckedInterstitial(
    private val check: Check,
    private val listener: AdCallback,
    private val base: Interstitial
) : Interstitial {

    override fun load() {
        if (check.passed()) {
            base.load()
        } else {
            listener.onClosed()
        }
    }
}
