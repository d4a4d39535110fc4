package com.zenrivan.base.domain.ad.manager.base.cascade

/**
 * Hears one step of a cascade of ad units. The two failures tell the owner to try the next unit.
 */
interface AdCascadeCallback {
    fun onShown()
    fun onClosed()
    fun onFailedToShow()
    fun onFailedToLoad()
}
