/*
 * Contract for sinks that report one impression's revenue from an eCPM value.
 */
package com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue

interface AppodealRevenue {

    fun send(ecpm: Double)
}
