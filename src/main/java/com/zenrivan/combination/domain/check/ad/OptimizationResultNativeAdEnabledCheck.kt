/*
 * Passes only when the remote config boolean "config_result_banner" is true; the no-argument
 * constructor uses the shared RemoteConfigManager instance.
 */
package com.zenrivan.combination.domain.check.ad

import com.zenrivan.base.domain.checker.check.Check
import com.zenrivan.base.domain.config.remote.RemoteConfigManager

class OptimizationResultNativeAdEnabledCheck(
    private val config: RemoteConfigManager,
) : Check {
    constructor() : this(
        RemoteConfigManager.getInstance()
    )

    override fun passed(): Boolean {
        return config.getBoolean("config_result_banner")
    }
}
