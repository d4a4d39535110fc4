package com.zenrivan.base.domain.checker.ad.alt

import com.zenrivan.base.domain.checker.check.Check
import com.zenrivan.base.domain.config.remote.RemoteConfigManager

class AlternativeInterstitialEnabledCheck(
    private val config: RemoteConfigManager,
) : Check {
    constructor() : this(
        RemoteConfigManager.getInstance()
    )

    /**
     * Passes only when the remote config flag "config_alternative_interstitial" is true, so the
     * alternative interstitial stays off while the config has no such value.
     */
    override fun passed(): Boolean {
        return config.getBoolean("config_alternative_interstitial")
    }
}
