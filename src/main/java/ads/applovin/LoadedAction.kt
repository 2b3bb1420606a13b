/*
 * An action that tells a LoadListener its ad has loaded.
 */
package ads.applovin

import actions.Action
import ad.loadstate.LoadListener

class LoadedAction : Action<LoadListener> {
    override fun invoke(obj: LoadListener) {
        // Forwards only onLoaded and leaves component state unchanged.
        obj.onLoaded()
    }
}
