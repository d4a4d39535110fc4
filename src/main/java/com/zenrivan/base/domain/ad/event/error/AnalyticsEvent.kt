/*
 * Holds an event name and optional parameters until send() passes them to EventUtils. The
 * secondary constructors take both from the error-event types.
 */
package com.zenrivan.base.domain.ad.event.error

import com.zenrivan.base.util.EventUtils

/**
 * One analytics event, sent by send().
 */
class AnalyticsEvent(
    private val name: String,
    private val data: Map<String, Any>?
) {

    constructor(name: String) : this(name, null)

    constructor(event: EventByError) : this(event.event(), event.data())

    constructor(event: ErrorEventByAdCondition) : this(event.event(), event.data())

    fun send() {
        // A null map picks the name-only call, so events built from just a name carry no
        // parameters.
        if (data == null) {
            EventUtils.event(name)
        } else {
            EventUtils.event(name, data)
        }
    }
}
