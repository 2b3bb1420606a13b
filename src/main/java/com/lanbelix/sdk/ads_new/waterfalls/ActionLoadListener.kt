/*
 * Reports one ad load's outcome to a WaterfallActionDelegate; other load events keep
 * NoOpLoadListener's behaviour.
 */
package com.lanbelix.sdk.ads_new.waterfalls

import ad.loadstate.NoOpLoadListener
import ads.core.AdsException

/**
 * Either load outcome invokes onSpeedCallback; only a success marks the ad ready.
 */
class ActionLoadListener(
    private val delegate: WaterfallActionDelegate
) : NoOpLoadListener() {

    override fun onFailed(throwable: AdsException) {
        delegate.onSpeedCallback?.invoke()
    }

    override fun onLoaded() {
        // Set before the callback, so the callback already sees loaded as true; a failure leaves
        // loaded as it was.
        delegate.loaded = true
        delegate.onSpeedCallback?.invoke()
    }
}
