package com.zenrivan.base.android.event

/**
 * Wraps a LiveData value that must be acted on once, such as a navigation or a dialog request.
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    /**
     * The first call takes the content; every later call gets null.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
