package com.zenrivan.base.core

/**
 * Told by the screens whether the app is in the foreground.
 */
interface AppVisibility {
    fun visible()
    fun gone()
}
