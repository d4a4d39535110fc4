package com.zenrivan.base.domain.ad.manager.base

/**
 * Receives how one ad ended. Every path that skips or drops an ad must still end in onClosed, since
 * callers move on only from there.
 */
interface AdCallback {
    fun onShowed()
    fun onClosed()
    fun onFailed()
}
