/*
 * Keeps two pieces of LiveData: the packages marked processed during a run, and a launch counter
 * that callers set outright. markFlowCompleted empties the list for the next run.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The apps manager's state across its screens: the packages processed in this run (shown as fixed
 * in the list) and how many process screens the white flow opened.
 */
class AppsManagerViewModel : ViewModel() {
    private val processed = MutableLiveData<List<String>>(emptyList())
    private val launches = MutableLiveData(0)

    val launchCount: LiveData<Int> get() = launches

    fun setLaunchCount(count: Int) {
        launches.value = count
    }

    fun markProcessed(packageName: String) {
        // Assigns a new list instead of changing the old one, so observers are notified; a package
        // marked twice appears twice.
        processed.value = processed.value.orEmpty() + packageName
    }

    fun flaggedPackages(): LiveData<List<String>> = processed

    /** The run is over: the next list starts with no app fixed. */
    fun markFlowCompleted() {
        processed.value = emptyList()
    }
}
