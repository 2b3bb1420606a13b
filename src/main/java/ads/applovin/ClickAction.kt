/*
 * An action that passes an ad click to the AdCallback it runs on.
 */
package ads.applovin

import actions.Action
import ad.loadstate.AdCallback

class ClickAction : Action<AdCallback> {
    /**
     * Forwards only onClicked and leaves component state unchanged.
     */
    override fun invoke(obj: AdCallback) {
        obj.onClicked()
    }
}
