package ad.loadstate

import androidx.activity.ComponentActivity

public interface AdLoader {
    /**
     * Activity and listener are nullable here, unlike the activity in show.
     */
    public fun load(
        activity: ComponentActivity?,
        loadListener: LoadListener?,
    )

    public fun show(
        activity: ComponentActivity,
        placementId: String?,
        adCallback: AdCallback,
    )
}
