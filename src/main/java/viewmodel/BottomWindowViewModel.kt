/*
 * Builds one fixed ScreenState for the bottom window from the launching intent's extras and the
 * app's label, and exposes it as LiveData. The factory passes in the application and the intent,
 * since the model cannot be created without them.
 */
package viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import model.ScreenState

/** Model of the bottom push window, read from the push's intent (ACTIVITY_ICON/BUTTON/BODY). */
class BottomWindowViewModel(application: Application, intent: Intent) : AndroidViewModel(application) {
    /**
     * An absent ACTIVITY_ICON reads as 0 and becomes a null icon, and missing button or body text
     * becomes an empty string; the state is built once, so a later intent does not change it.
     */
    val screenState: LiveData<ScreenState> = MutableLiveData(
        ScreenState(
            icon = intent.getIntExtra("ACTIVITY_ICON", 0).takeIf { it != 0 },
            title = application.applicationInfo.loadLabel(application.packageManager).toString(),
            message = intent.getStringExtra("ACTIVITY_BUTTON").orEmpty(),
            secondaryText = intent.getStringExtra("ACTIVITY_BODY").orEmpty(),
        )
    )
}

class BottomWindowViewModelFactory(private val application: Application, private val intent: Intent) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(BottomWindowViewModel::class.java)) { "Unknown ViewModel class: ${modelClass.name}" }
        @Suppress("UNCHECKED_CAST")
        return BottomWindowViewModel(application, intent) as T
    }
}
