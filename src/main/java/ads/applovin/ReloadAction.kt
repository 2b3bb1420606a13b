package ads.applovin

import actions.Action
import ad.loadstate.LoadListener

class ReloadAction : Action<LoadListener> {
    override fun invoke(obj: LoadListener) {
        // Forwards only onDisplayed and leaves component state unchanged.
        obj.onDisplayed()
    }
}
