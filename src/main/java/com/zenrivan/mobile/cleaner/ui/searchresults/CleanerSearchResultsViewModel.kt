/*
 * Relays a cleaner manager's scan results to the search-results screen, passes the chosen groups
 * back to that manager, and reads and writes an attention-dialog flag through the repository.
 */
package com.zenrivan.mobile.cleaner.ui.searchresults

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.zenrivan.mobile.cleaner.data.CleanerManager
import com.zenrivan.mobile.cleaner.data.repository.CleanerAppRepository
import com.dranolin.phonekeeper.item.GroupItem as ResultsGroup

class CleanerSearchResultsViewModel(
    private val cleanerManager: CleanerManager,
    private val repository: CleanerAppRepository,
) : ViewModel() {

    /**
     * Runs in the ViewModel's coroutine context and re-emits each value of the manager's
     * scanResults.
     */
    val scanResults: LiveData<CleanerManager.ScanResults> = liveData(viewModelScope.coroutineContext) {
        emitSource(cleanerManager.scanResults)
    }

    fun setResultsToClean(results: List<ResultsGroup>) {
        cleanerManager.setResultsToClean(results)
    }

    fun isNeedToShowAttentionDialog() = repository.isNeedToShowAttentionDialog()

    /**
     * Stores the flag that isNeedToShowAttentionDialog later reads back.
     */
    fun setAttentionDialogValue(value: Boolean) {
        repository.setNeedToShowAttentionDialog(value)
    }
}
