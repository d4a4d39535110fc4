package com.zenrivan.base.domain.ad.manager.base

/**
 * What one ad needs from its caller: the ad unit id (or placement) and the callback for its result.
 */
interface AdStuff {
    fun id(): String
    fun callback(): AdCallback
}
