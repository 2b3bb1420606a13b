package ads.applovin

import actions.Action
import ad.loadstate.AdCallback

class StartedLifecycleAction : Action<AdCallback> {
    /**
     * Forwards only onShown and leaves component state unchanged.
     */
    override fun invoke(obj: AdCallback) {
        obj.onShown()
    }
}
