package com.zenrivan.base.domain.ad

/**
 * The part of a banner that follows its host's lifecycle.
 */
interface BannerAdHandler {
    fun resume()
    fun pause()
    fun destroy()
}
