/*
 * Contract to load an ad, reporting progress to a LoadListener, and to show it for a placement
 * through an AdCallback.
 */
package ad.loadstate

import androidx.activity.ComponentActivity

public interface AdLoader {
    public fun load(
        activity: ComponentActivity,
        loadListener: LoadListener,
    )

    public fun show(
        activity: ComponentActivity,
        placementId: String,
        adCallback: AdCallback,
    )
}
