package com.zenrivan.combination.domain.di

import android.content.Context
import com.zenrivan.mobile.cleaner.data.CleanerManager
import com.zenrivan.mobile.cleaner.data.repository.CleanerAppRepository
import com.zenrivan.mobile.cleaner.ui.searchresults.CleanerSearchResultsViewModel
import com.zenrivan.mobile.cleaner.ui.trashremoval.CleanerTrashRemovalViewModel
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/**
 * The cleaner's own Koin application, kept apart from any global Koin context. Every cleaner
 * screen asks for it, so only the first call creates it.
 */
object CleanerApplication {

    private var koinApplication: KoinApplication? = null

    internal val koin: Koin
        get() = checkNotNull(koinApplication) { "createKoinApp was not called" }.koin

    @Synchronized
    fun createKoinApp(context: Context) {
        if (koinApplication != null) return
        val appContext = context.applicationContext
        koinApplication = koinApplication {
            modules(module {
                single { CleanerManager() }
                single { CleanerAppRepository(appContext) }
                factory { CleanerSearchResultsViewModel(get(), get()) }
                factory { CleanerTrashRemovalViewModel(get()) }
            })
        }
    }
}
