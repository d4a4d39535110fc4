package com.zenrivan.base.domain.ad.manager.base

/**
 * Implemented by callbacks that also want to hear that a preloaded ad is ready.
 */
interface AdCallbackLoadedEvent {
    fun onLoaded()
}
