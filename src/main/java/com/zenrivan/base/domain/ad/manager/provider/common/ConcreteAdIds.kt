package com.zenrivan.base.domain.ad.manager.provider.common

import android.app.Activity
import com.zenrivan.base.domain.ad.manager.id.AdIdAsset
import com.zenrivan.base.domain.ad.manager.provider.AdType
import com.zenrivan.base.domain.ad.manager.provider.admob.AdMobIds
import com.zenrivan.base.domain.config.remote.RemoteConfigManager

/**
 * The ids of the given provider: Appodeal takes placement names, AdMob ad unit ids.
 */
class ConcreteAdIds(
    private val activity: Activity,
    private val remoteConfigManager: RemoteConfigManager,
    private val provider: AdType.Provider
) {

    fun asset(): AdIdAsset {
        return when (provider) {
            AdType.Provider.APPODEAL -> object : AdIdAsset {
                override fun processInterstitialId(): String = PLACEMENT_INTERSTITIAL_PROCESS
            }
            // The first unit of the cascade; empty when no AdMob id is known.
            AdType.Provider.ADMOB -> object : AdIdAsset {
                override fun processInterstitialId(): String =
                    AdMobIds(activity, remoteConfigManager).processInterstitialIds().values.firstOrNull() ?: ""
            }
        }
    }

    companion object {
        private const val PLACEMENT_INTERSTITIAL_PROCESS = "Interstitial_Process"
    }
}
