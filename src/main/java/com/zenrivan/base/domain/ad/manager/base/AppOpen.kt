package com.zenrivan.base.domain.ad.manager.base

/**
 * An app open ad that shows as soon as load() has fetched it.
 */
interface AppOpen {
    fun load()
}
