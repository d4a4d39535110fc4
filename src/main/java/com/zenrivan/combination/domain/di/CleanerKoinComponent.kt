package com.zenrivan.combination.domain.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Resolves from the cleaner's own Koin application instead of the global one.
 */
interface CleanerKoinComponent : KoinComponent {
    override fun getKoin(): Koin = CleanerApplication.koin
}
