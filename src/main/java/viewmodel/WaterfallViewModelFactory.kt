/*
 * Lets ViewModelProvider build a WaterfallViewModel, passing in the activity and AdProvider that
 * its constructor requires.
 */
package viewmodel

import app.ads.AdProvider
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class WaterfallViewModelFactory(
    private val activity: ComponentActivity,
    private val adManager: AdProvider
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for WaterfallViewModel or any supertype gets a new instance, and any other
        // class throws.
        if (modelClass.isAssignableFrom(WaterfallViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return WaterfallViewModel(activity, adManager) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
