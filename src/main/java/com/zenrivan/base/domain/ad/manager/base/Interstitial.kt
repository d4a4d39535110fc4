package com.zenrivan.base.domain.ad.manager.base

/**
 * A full-screen ad that shows as soon as load() has fetched it.
 */
interface Interstitial {
    fun load()
}
