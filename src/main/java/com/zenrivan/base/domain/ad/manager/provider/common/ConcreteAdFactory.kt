/*
 * Maps a provider to an AdFactory whose createPreloadedInterstitial builds that network's
 * preloaded interstitial for an activity, id and callback. Appodeal gets the id and callback
 * wrapped in AppodealAdStuff. AdMob gets one cascade step that translates cascade events into
 * AdCallback calls.
 */
package com.zenrivan.base.domain.ad.manager.provider.common

import android.app.Activity
import com.zenrivan.base.domain.ad.manager.base.AdCallback
import com.zenrivan.base.domain.ad.manager.base.AdFactory
import com.zenrivan.base.domain.ad.manager.base.PreloadedInterstitial
import com.zenrivan.base.domain.ad.manager.base.cascade.AdCascadeCallback
import com.zenrivan.base.domain.ad.manager.provider.AdType
import com.zenrivan.base.domain.ad.manager.provider.admob.interstitial.cascade.AdMobCascadedPreloadedInterstitial
import com.zenrivan.base.domain.ad.manager.provider.appodeal.interstitial.preload.AppodealPreloadedInterstitial
import com.zenrivan.base.domain.ad.manager.provider.appodeal.interstitial.regular.AppodealAdStuff

/**
 * Gives the ad factory of one provider.
 */
class ConcreteAdFactory(
    private val provider: AdType.Provider
) {

    /**
     * Builds a new anonymous factory on each call. The when is an expression over the enum, so a
     * new provider fails to compile until it has a branch here.
     */
    fun produce(): AdFactory {
        return when (provider) {
            AdType.Provider.APPODEAL -> object : AdFactory {
                override fun createPreloadedInterstitial(activity: Activity, id: String, callback: AdCallback): PreloadedInterstitial =
                    AppodealPreloadedInterstitial(activity, AppodealAdStuff(id, callback))
            }
            // A single AdMob unit is a cascade of one, so its cascade steps report to the callback.
            AdType.Provider.ADMOB -> object : AdFactory {
                // The id is passed as both the ad unit id and the placement, so paid events report
                // under the unit id itself.
                override fun createPreloadedInterstitial(activity: Activity, id: String, callback: AdCallback): PreloadedInterstitial =
                    AdMobCascadedPreloadedInterstitial(activity, id, id, callback, object : AdCascadeCallback {
                        override fun onShown() = callback.onShowed()

                        override fun onClosed() = callback.onClosed()

                        // Both failures end in onFailed, since with only one unit there is no next
                        // one to try.
                        override fun onFailedToShow() = callback.onFailed()

                        override fun onFailedToLoad() = callback.onFailed()
                    })
            }
        }
    }
}
