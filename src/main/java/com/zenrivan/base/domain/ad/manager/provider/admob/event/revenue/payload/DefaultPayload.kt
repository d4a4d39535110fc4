/*
 * Serialises the ad unit id alone as one-key JSON, such as {"ad_unit_id":"abc"}.
 */
package com.zenrivan.base.domain.ad.manager.provider.admob.event.revenue.payload

import org.json.JSONObject

class DefaultPayload(
    private val adUnitId: String
) : Payload {

    override fun asJson(): String {
        return JSONObject()
            .put("ad_unit_id", adUnitId)
            .toString()
    }
}
