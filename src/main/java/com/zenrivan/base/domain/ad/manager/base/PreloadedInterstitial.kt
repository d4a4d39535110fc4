package com.zenrivan.base.domain.ad.manager.base

/**
 * A full-screen ad fetched by load() and shown later. show() reports to the ad's own callback,
 * show(callback) to the one given.
 */
interface PreloadedInterstitial {
    fun load()
    fun show()
    fun show(callback: AdCallback)
}
