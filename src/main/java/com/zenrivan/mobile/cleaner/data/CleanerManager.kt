package com.zenrivan.mobile.cleaner.data

import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dranolin.phonekeeper.item.ChildItem
import com.dranolin.phonekeeper.item.GroupItem
import com.dranolin.phonekeeper.utils.CleanerUtils
import java.io.File

/**
 * Holds the junk found by a scan and removes the part the user picked.
 */
class CleanerManager {

    private val _scanResults = MutableLiveData<ScanResults>()
    val scanResults: LiveData<ScanResults>
        get() = _scanResults

    private val _managerState = MutableLiveData(State.IDLE)
    val managerState: LiveData<State>
        get() = _managerState

    private val _bytesCleared = MutableLiveData(0L)
    val bytesCleared: LiveData<Long>
        get() = _bytesCleared

    private var resultsToClean: List<GroupItem> = emptyList()

    fun setResultsToClean(results: List<GroupItem>) {
        resultsToClean = results
    }

    /**
     * Deletes every checked entry of the groups set to clean and reports the freed bytes as it
     * goes. It blocks on file operations, so call it off the main thread.
     */
    fun clean() {
        _managerState.postValue(State.CLEANING)
        var cleared = 0L
        _bytesCleared.postValue(cleared)
        for (group in resultsToClean) {
            for (child in group.items) {
                if (!child.isCheck) continue
                val target = targetOf(group, child) ?: continue
                val size = CleanerUtils.getFileSize(target)
                if (CleanerUtils.deleteDirectory(target, false)) {
                    cleared += size
                    _bytesCleared.postValue(cleared)
                }
            }
        }
        resultsToClean = emptyList()
        _managerState.postValue(State.CLEANED)
    }

    /**
     * App entries stand for the app's external files (data) or cache folder; the other entries
     * carry their own path.
     */
    private fun targetOf(group: GroupItem, child: ChildItem): File? {
        val externalData = File(Environment.getExternalStorageDirectory(), "Android/data")
        return when (group.type) {
            TYPE_APP_DATA -> File(externalData, child.packageName + "/files")
            TYPE_APP_CACHE -> File(externalData, child.packageName + "/cache")
            else -> child.path?.let { File(it) }
        }
    }

    class ScanResults(val groups: List<GroupItem>)

    enum class State {
        IDLE,
        CLEANING,
        CLEANED
    }

    companion object {
        private const val TYPE_APP_DATA = 1
        private const val TYPE_APP_CACHE = 2
    }
}
