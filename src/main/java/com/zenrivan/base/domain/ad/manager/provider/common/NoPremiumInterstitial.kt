package com.zenrivan.base.domain.ad.manager.provider.common

import com.zenrivan.base.domain.ad.manager.base.AdCallback
import com.zenrivan.base.domain.ad.manager.base.Interstitial
import com.zenrivan.base.domain.data.source.local.prefs.PreferenceManager

/**
 * Skips the ad for premium users. The skip ends in onClosed, so the caller moves on as after a
 * closed ad.
 */
class NoPremiumInterstitial(
    private val prefs: PreferenceManager,
    private val listener: AdCallback,
    private val interstitial: Interstitial
) : Interstitial {

    override fun load() {
        if (prefs.isPremiumEnabled()) {
            listener.onClosed()
        } else {
            interstitial.load()
        }
    }
}
