package ads.applovin

import actions.Action
import ad.loadstate.AdCallback

class ShowAction(
    private val component: ApplovinInterstitialComponent
) : Action<AdCallback> {
    override fun invoke(obj: AdCallback) {
        // onShown runs before adShowing is set, so the callback sees the previous value.
        obj.onShown()
        component.adShowing = true
    }
}
