/*
 * Contract for sending one eCPM value to a set of revenue reporters.
 */
package com.zenrivan.base.domain.ad.manager.provider.appodeal.revenue.all

interface AppodealRevenues {
    fun sendAllFor(ecpm: Double)
}
