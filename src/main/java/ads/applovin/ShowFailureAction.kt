/*
 * Delivers a prebuilt show failure to an AdCallback, then cancels the component's showActions.
 */
package ads.applovin

import actions.Action
import ad.loadstate.AdCallback
import ads.core.AdsException

class ShowFailureAction(
    private val exception: AdsException, private val component: ApplovinInterstitialComponent
) : Action<AdCallback> {
    override fun invoke(obj: AdCallback) {
        // The callback runs before pending show actions are cancelled.
        obj.onError(exception)
        component.showActions.cancel()
    }
}
