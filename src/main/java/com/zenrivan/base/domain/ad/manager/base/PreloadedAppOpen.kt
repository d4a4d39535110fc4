package com.zenrivan.base.domain.ad.manager.base

/**
 * An app open ad fetched by load() and shown later by show().
 */
interface PreloadedAppOpen {
    fun load()
    fun show()
    fun show(callback: AdCallback)
}
