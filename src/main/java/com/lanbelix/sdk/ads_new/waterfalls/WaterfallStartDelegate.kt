/*
 * Loads one ad unit, created through AdProvider with mediation provider "applovin" and the start
 * unit id from adHolder, and shows it under the "splash" placement name. load must run first: it
 * stores the speed callback, starts tracking pause and resume in a background flag, and starts the
 * load whose success sets the loaded flag. show then displays the ad, or, when backgrounded or not
 * loaded, logs an error event and calls onClose at once.
 */
package com.lanbelix.sdk.ads_new.waterfalls

import ad.loadstate.BaseAdComponent
import ad.loadstate.NoOpLoadListener
import ad.loadstate.NoOpShowCallback
import ads.core.AdsException
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.AdProvider
import app.bootstrap.Callback
import bribeLio.SdkCore
import component.Clearable

class WaterfallStartDelegate(
    private val adManager: AdProvider,
    private val activity: ComponentActivity
) : Clearable, DefaultLifecycleObserver {

    private var loaded: Boolean = false
    private var speedCallback: Callback? = null
    private var inBackground: Boolean = false
    private var closeCallback: Callback? = null

    /**
     * Failure and display both fire the speed callback, so the caller resumes either way; only
     * onLoaded sets loaded.
     */
    private val adListener = object : NoOpLoadListener() {
        override fun onFailed(throwable: AdsException) {
            speedCallback?.invoke()
        }
        override fun onLoaded() {
            loaded = true
            speedCallback?.invoke()
        }
    }

    /**
     * Closing and show errors both resume the caller through the callback stored by show.
     */
    private val splashListener = object : NoOpShowCallback() {
        override fun onClosed() {
            closeCallback?.invoke()
        }
        override fun onError(throwable: AdsException) {
            closeCallback?.invoke()
        }
    }

    private var ad: BaseAdComponent? = adManager.createIasAdUnit(
        applovinUnitId = adManager.adHolder.startApplovin,
        mediationProvider = "applovin"
    )

    fun load(onSpeed: Callback) {
        this.speedCallback = onSpeed
        // Because the observer is registered here, pause and resume update inBackground only after
        // load has run.
        activity.lifecycle.addObserver(this)
        ad?.load(activity, adListener)
    }

    override fun clear() {
        ad?.clear()
        activity.lifecycle.removeObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        inBackground = false
    }

    override fun onPause(owner: LifecycleOwner) {
        inBackground = true
    }

    fun show(onClose: Callback) {
        closeCallback = onClose

        // Background wins over loaded: a ready ad is skipped while the activity is paused.
        if (inBackground) {
            SdkCore.instance.eventBus.logEvent("ad_ias_show_error", bundleOf(
                "code" to -4,
                "message" to "app in background"
            ))
            onClose.invoke()
            return
        }

        // loaded stays true after a display, since nothing here resets it.
        if (loaded) {
            ad?.show(activity, "splash", splashListener)
            return
        }

        SdkCore.instance.eventBus.logEvent("ad_ias_show_error", bundleOf(
            "adAdapter" to ad?.adAdapter,
            "adUnit" to ad?.adUnit,
            "adType" to ad?.adType,
            "code" to -6,
            "message" to "not loaded"
        ))
        onClose.invoke()
    }
}
