package com.zenrivan.base.domain.ad.manager.base

import com.zenrivan.base.domain.ad.BannerAdHandler

/**
 * A banner that load() puts on screen; its host lifecycle drives the rest through BannerAdHandler.
 */
interface Banner : BannerAdHandler {
    fun load()
}
