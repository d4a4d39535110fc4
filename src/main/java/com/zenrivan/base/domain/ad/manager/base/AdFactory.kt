package com.zenrivan.base.domain.ad.manager.base

import android.app.Activity

/**
 * Builds the ads of one provider.
 */
interface AdFactory {
    fun createPreloadedInterstitial(activity: Activity, id: String, callback: AdCallback): PreloadedInterstitial
}
