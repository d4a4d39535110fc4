package com.zenrivan.base.domain.ad.manager.provider.admob.event.revenue.payload

import org.json.JSONObject

/**
 * Marks the revenue as a normalised report, so it can be told apart from the plain one.
 */
class NormPayload(
    private val adUnitId: String
) : Payload {

    override fun asJson(): String {
        return JSONObject()
            .put("ad_unit_id", adUnitId)
            .put("revenue_type", "norm")
            .toString()
    }
}
