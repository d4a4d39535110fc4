/*
 * Runs the boost screen. startProcess launches a job on the IO dispatcher that reads remaining
 * memory every five seconds, stores it in the shared BoostUiModel and posts the model to
 * uiModelData. Optimize clicks and back presses become NavDirections posted to navigationData for
 * the fragment to follow. Calling startProcess again cancels the previous polling job before
 * starting a new one.
 */
package com.zenrivan.combination.ui.fragment.boost

import android.app.Application
import android.content.Context
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.zenrivan.base.android.event.Event
import com.zenrivan.base.domain.data.source.local.prefs.PreferenceManager
import com.zenrivan.base.util.MemoryUtils
import com.zenrivan.combination.R
import com.zenrivan.combination.ui.fragment.boost.model.BoostUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BoostViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "BoostViewModel"
    }

    private val prefs = PreferenceManager.getInstance()

    private val _navigationData = MutableLiveData<Event<NavDirections>>()
    val navigationData: LiveData<Event<NavDirections>> get() = _navigationData

    private val _uiModelData = MutableLiveData<Event<BoostUiModel>>()
    val uiModelData: LiveData<Event<BoostUiModel>> get() = _uiModelData

    private val memoryDefaultDispatcher = Dispatchers.IO
    private var memoryCheckingJob: Job = Job()

    /**
     * The polling loop changes this one instance, and each update passes it to a new Event.
     */
    internal val uiModel = BoostUiModel()

    val onClickListener: View.OnClickListener = View.OnClickListener {
        if (it != null) {
            handleClick(it)
        }
    }

    /**
     * The callback is enabled from construction, so while registered it handles each back press by
     * going to home.
     */
    val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    private fun onBackPressed() {
        val action = BoostFragmentDirections.actionBoostToHome()
        navigateTo(action)
    }

    private fun handleClick(v: View?) {
        when (v?.id) {
            R.id.fragmentBoostBtnButtonOptimize -> {
                handleOptimizationClick()
            }
        }
    }

    fun startProcess() {
        val context = getApplication<Application>()
        obtainRemainingMemory(context)
    }

    private fun obtainRemainingMemory(context: Context) {
        cancelMemoryJobIfJobIsActive()
        memoryCheckingJob = viewModelScope.launch {
            withContext(memoryDefaultDispatcher) {
                // The loop has no exit of its own. It stops only when the job is cancelled, either
                // by a restart or when viewModelScope is cleared, and delay notices the
                // cancellation.
                while (true) {
                    val percentInt = MemoryUtils.getRemainingMemory(context)
                    uiModel.memoryInPercent = percentInt
                    updateUiModel()
                    delay(5000)
                }
            }
        }
    }

    private fun cancelMemoryJobIfJobIsActive() {
        if(memoryCheckingJob.isActive) {
            memoryCheckingJob.cancel()
        }
    }

    private fun handleOptimizationClick() {
        val action = BoostFragmentDirections.actionBoostToProcess()
        navigateTo(action)
    }

    private fun navigateTo(action: NavDirections) {
        // With postValue, background threads can publish. If several posts arrive before the main
        // thread runs, observers see only the last.
        _navigationData.postValue(Event(action))
    }

    internal fun updateUiModel() {
        _uiModelData.postValue(Event(uiModel))
    }

}
