package com.zenrivan.base.domain.ad.event.error

import com.google.android.gms.ads.AdError
import com.zenrivan.base.domain.ad.event.EventByAd

/**
 * The error event of an ad unit, with the code and message of the ad network's error.
 */
class EventByError(
    private val events: EventByAd,
    private val error: AdError
) {

    fun event(): String = events.error()

    fun data(): Map<String, Any> = mapOf(
        "code" to error.code,
        "message" to error.message
    )
}
