/*
 * Keeps one WaterfallStartDelegate for the start interstitial inside a ViewModel and hands it out
 * as LiveData, so observers get the same delegate until release() clears it and publishes null.
 * StartInterModelFactory builds the model because the delegate needs the activity and the ad
 * provider when it is created.
 */
package startinter

import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads.AdProvider
import com.lanbelix.sdk.ads_new.waterfalls.WaterfallStartDelegate

/**
 * Holds the start interstitial's waterfall for the main screen, the way WaterfallViewModel holds
 * the action one.
 */
class StartInterModel(activity: ComponentActivity, adManager: AdProvider) : ViewModel() {
    private val delegateData = MutableLiveData<WaterfallStartDelegate?>(WaterfallStartDelegate(adManager, activity))

    fun startDelegateData(): LiveData<WaterfallStartDelegate?> = delegateData

    /**
     * Clears the delegate before dropping it; a second call finds null and does nothing.
     */
    fun release() {
        delegateData.value?.clear()
        delegateData.value = null
    }
}

class StartInterModelFactory(
    private val activity: ComponentActivity,
    private val adManager: AdProvider
) : androidx.lifecycle.ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(StartInterModel::class.java)) { "Unknown ViewModel class: ${modelClass.name}" }
        @Suppress("UNCHECKED_CAST")
        return StartInterModel(activity, adManager) as T
    }
}
