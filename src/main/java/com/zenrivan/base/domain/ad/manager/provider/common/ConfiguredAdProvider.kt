package com.zenrivan.base.domain.ad.manager.provider.common

import com.zenrivan.base.domain.ad.manager.provider.AdType
import com.zenrivan.base.domain.config.remote.RemoteConfigManager

/**
 * Picks the ad network from the remote config value "config_ad_provider".
 */
class ConfiguredAdProvider(
    private val remoteConfigManager: RemoteConfigManager
) {

    /**
     * "appodeal" (in any case) selects Appodeal; any other value, and an empty one, selects AdMob.
     */
    fun provide(): AdType.Provider {
        return if (remoteConfigManager.getString(KEY_PROVIDER).equals(APPODEAL, ignoreCase = true)) {
            AdType.Provider.APPODEAL
        } else {
            AdType.Provider.ADMOB
        }
    }

    companion object {
        private const val KEY_PROVIDER = "config_ad_provider"
        private const val APPODEAL = "appodeal"
    }
}
