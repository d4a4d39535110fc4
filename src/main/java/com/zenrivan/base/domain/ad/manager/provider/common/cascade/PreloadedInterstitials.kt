package com.zenrivan.base.domain.ad.manager.provider.common.cascade

import android.app.Activity
import com.zenrivan.base.domain.ad.manager.base.AdCallback
import com.zenrivan.base.domain.ad.manager.base.PreloadedInterstitial
import com.zenrivan.base.domain.ad.manager.base.cascade.AdCascadeCallback
import com.zenrivan.base.domain.ad.manager.provider.admob.interstitial.cascade.AdMobCascadedPreloadedInterstitial

/**
 * Builds the AdMob interstitial cascade, one step per entry of ids.
 */
class PreloadedInterstitials(
    private val activity: Activity,
    private val listener: AdCallback,
    private val cascadeListener: AdCascadeCallback,
    private val ids: HashMap<String, String>,
) {

    /**
     * Keys are placements and values are ad unit ids. The steps follow the map's iteration order,
     * so a LinkedHashMap keeps the order in which the ids were put.
     */
    fun cascade(): Array<PreloadedInterstitial> {
        return ids.entries
            .map<Map.Entry<String, String>, PreloadedInterstitial> {
                AdMobCascadedPreloadedInterstitial(
                    activity,
                    it.value,
                    it.key,
                    listener,
                    cascadeListener
                )
            }.toTypedArray()
    }
}
