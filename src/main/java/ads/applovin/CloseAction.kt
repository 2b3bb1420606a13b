package ads.applovin

import actions.Action
import ad.loadstate.AdCallback

class CloseAction(
    private val component: ApplovinInterstitialComponent
) : Action<AdCallback> {
    override fun invoke(obj: AdCallback) {
        // The callback runs first; then both queues are cleared, Idle posted, and the showing flag
        // dropped.
        obj.onClosed()
        component.run {
            showActions.cancel()
            stateActions.cancel()
            postState(ApplovinInterstitialComponent.State.Idle)
            adShowing = false
        }
    }
}
