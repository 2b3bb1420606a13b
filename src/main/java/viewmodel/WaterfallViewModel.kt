/*
 * The model builds one WaterfallActionDelegate at construction and publishes it through LiveData
 * for observers. clearDelegate releases that delegate and publishes null, so no new delegate is
 * created afterward.
 */
package viewmodel

import app.ads.AdProvider
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanbelix.sdk.ads_new.waterfalls.WaterfallActionDelegate

class WaterfallViewModel(
    activity: ComponentActivity,
    adManager: AdProvider
) : ViewModel() {

    private val delegateLiveData = MutableLiveData<WaterfallActionDelegate?>()

    init {
        delegateLiveData.value = WaterfallActionDelegate(adManager, activity)
    }

    fun getDelegateLiveData(): LiveData<WaterfallActionDelegate?> = delegateLiveData

    fun clearDelegate() {
        // The delegate is cleared before the null is published, while the reference is still held.
        // A repeated call finds null and does nothing.
        delegateLiveData.value?.clear()
        delegateLiveData.value = null
    }
}
