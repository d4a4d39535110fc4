package com.zenrivan.base.domain.ad.manager.provider.admob.event.revenue.payload

/**
 * Extra data sent with a revenue report, as a JSON string.
 */
interface Payload {
    fun asJson(): String
}
