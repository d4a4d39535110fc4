package com.zenrivan.base.domain.ad.event.error

import android.app.Activity
import com.google.android.gms.ads.appopen.AppOpenAd
import com.zenrivan.base.domain.ad.event.EventByAd

/**
 * The error event sent when a received ad cannot be shown, naming the first condition that
 * stopped it.
 */
class ErrorEventByAdCondition(
    private val appOpenAd: AppOpenAd?,
    private val activity: Activity?,
    private val events: EventByAd
) {

    fun event(): String = events.error()

    fun data(): Map<String, Any> = mapOf(
        "condition" to when {
            appOpenAd == null -> "no_ad"
            activity == null -> "no_activity"
            activity.isDestroyed -> "activity_destroyed"
            activity.isFinishing -> "activity_finishing"
            else -> "none"
        }
    )
}
