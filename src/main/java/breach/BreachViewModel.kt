/*
 * As a ViewModel, results outlives configuration changes; it is empty until something assigns it.
 */
package breach

import androidx.lifecycle.ViewModel
import com.lanbelix.features.antihack.Breach

/** The breaches the last lookup found, kept for the breach list. */
class BreachViewModel : ViewModel() {
    var results: List<Breach> = emptyList()
}
