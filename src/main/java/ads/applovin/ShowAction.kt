package ads.applovin

import actions.Action
import ad.loadstate.AdCallback

class ShowAction(
    private val component: ApplovinInterstitialComponent
) : Action<AdCallback> {
    override fun invoke(obj: AdCallback) {
        // onLoaded runs before adReady is set, so the callback sees the previous value.
        obj.onLoaded()
        component.adReady = true
    }
}
