/*
 * Wraps a PreloadedInterstitial and checks premium anew on every call, so a subscription that
 * starts between load and show still skips the ad; show() reports to the constructor's listener,
 * show(callback) to the callback passed.
 */
package com.zenrivan.base.domain.ad.manager.provider.common

import com.zenrivan.base.domain.ad.manager.base.AdCallback
import com.zenrivan.base.domain.ad.manager.base.PreloadedInterstitial
import com.zenrivan.base.domain.data.source.local.prefs.PreferenceManager

/**
 * For premium users nothing is loaded, and show() ends in onClosed at once.
 */
class NoPremiumPreloadedInterstitial(
    private val prefs: PreferenceManager,
    private val listener: AdCallback,
    private val interstitial: PreloadedInterstitial
) : PreloadedInterstitial {

    override fun load() {
        // A premium load reports nothing, so no onClosed reaches the listener until show is
        // called.
        if (!prefs.isPremiumEnabled()) {
            interstitial.load()
        }
    }

    override fun show() {
        if (prefs.isPremiumEnabled()) {
            listener.onClosed()
        } else {
            interstitial.show()
        }
    }

    /**
     * The skip goes to the given callback, never to the stored listener.
     */
    override fun show(callback: AdCallback) {
        if (prefs.isPremiumEnabled()) {
            callback.onClosed()
        } else {
            interstitial.show(callback)
        }
    }
}
