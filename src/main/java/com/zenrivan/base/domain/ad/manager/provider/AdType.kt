package com.zenrivan.base.domain.ad.manager.provider

object AdType {

    /**
     * The ad network that serves the full-screen ads.
     */
    enum class Provider {
        ADMOB,
        APPODEAL
    }
}
