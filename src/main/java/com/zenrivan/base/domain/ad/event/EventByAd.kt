package com.zenrivan.base.domain.ad.event

/**
 * The analytics event names of one ad unit.
 */
interface EventByAd {
    fun requested(): String
    fun timeout(): String
    fun error(): String
}
