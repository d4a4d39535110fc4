package com.zenrivan.base.util

/**
 * Sends analytics events: the program's events.EventUtils, to AppMetrica and Firebase.
 */
object EventUtils {

    /**
     * A null name sends nothing.
     */
    fun event(name: String?) {
        if (name == null) return
        com.dranolin.phonekeeper.events.EventUtils.event(name)
    }

    fun event(name: String, params: Map<String, Any>) = com.dranolin.phonekeeper.events.EventUtils.event(name, params)
}
