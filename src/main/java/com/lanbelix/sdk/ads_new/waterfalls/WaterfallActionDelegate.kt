/*
 * Loads one interstitial unit created for "applovin" mediation and shows it on request, refusing
 * while the host activity is paused or nothing is loaded. register() starts lifecycle tracking and
 * the first load. show() either logs an "ad_iaa_show_error" event and calls the close callback at
 * once, or shows the ad with a callback that counts clicks and closes and reloads after close. The
 * loaded flag is cleared on each show, so one load is shown at most once.
 */
package com.lanbelix.sdk.ads_new.waterfalls

import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import ad.loadstate.BaseAdComponent
import ad.loadstate.NoOpShowCallback
import ads.core.AdPrefs
import ads.core.AdsException
import app.ads.AdProvider
import zenriNo.MediationPrefs
import bribeLio.SdkCore
import logging.AppLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import component.Clearable

class WaterfallActionDelegate(
    private val adManager: AdProvider,
    val activity: ComponentActivity
) : Clearable, DefaultLifecycleObserver {

    /**
     * Every use goes through a safe call, so a null unit turns load, show and clear into no-ops.
     */
    private var ad: BaseAdComponent?  = adManager.createIaaAdUnit(mediationProvider = "applovin")
    private var onCloseCallback: (() -> Unit)? = null

    internal var onSpeedCallback: (() -> Unit)? = null
    /**
     * Set true by ActionLoadListener when a load completes; show() shows only while it is true.
     */
    internal var loaded = false

    private var adMobLoaded: Boolean = false
    /**
     * Kept current by onPause and onResume; while true, show() returns without showing.
     */
    private var paused: Boolean = false

    private val loadListener = ActionLoadListener(this)
    private val showingCallback = object : NoOpShowCallback() {

        override fun onClicked() {
            AdPrefs.incrementClickCounter(activity)
        }

        // The close callback runs before the counter update, and the reload waits 1000 ms in
        // lifecycleScope, so it is cancelled if the activity is destroyed first.
        override fun onClosed() {
            onCloseCallback?.invoke()
            AdPrefs.incrementInterCount(activity)
            activity.lifecycleScope.launch {
                delay(1000)
                ad?.load(activity, loadListener)
            }
        }

        // Only the close callback runs: no reload starts, and show() already cleared loaded, so
        // later calls report code -6 until a load completes.
        override fun onError(throwable: AdsException) {
            onCloseCallback?.invoke()
        }
    }

    private val onlyApplovinShowingCallback = object :
        NoOpShowCallback() {

        override fun onClicked() {
            AdPrefs.incrementClickCounter(activity)
        }

        override fun onClosed() {
            onCloseCallback?.invoke()
            AdPrefs.incrementInterCount(activity)
            activity.lifecycleScope.launch {
                delay(1000)
                ad?.load(activity, loadListener)
            }
        }

        override fun onError(throwable: AdsException) {
            onCloseCallback?.invoke()
        }
    }

    /**
     * On the paused (-4) and not-loaded (-6) paths onClose runs synchronously. On the shown paths
     * it runs later, from onClosed or onError.
     */
    fun show(placement: String, onClose: () -> Unit) {
        // store the callback to be executed when ad close action occurs
        onCloseCallback = onClose

        if(paused) {
            SdkCore.instance.eventBus.logEvent(
                "ad_iaa_show_error", bundleOf(
                    "code" to -4,
                    "message" to "app in background"
                )
            )
            onClose()
            return
        }
        // For example, with provider "applovin" and loaded true, the applovin callback is used.
        // With any other provider and loaded true, control falls through to the general show
        // below.
        if (MediationPrefs(activity).getMediationProvider() == "applovin" && loaded) {
            ad?.show(activity, placement, onlyApplovinShowingCallback)
            // One load is shown once, as below.
            loaded = false
            return
        }
        AppLogger.tag("AppOpen").log("is admob loaded $adMobLoaded")
        if (loaded) {
                ad?.show(activity, placement  , showingCallback)

            loaded = false
            return
        }
        SdkCore.instance.eventBus.logEvent(
            "ad_iaa_show_error", bundleOf(
                "adAdapter" to ad?.adAdapter,
                "adUnit" to ad?.adUnit,
                "adType" to ad?.adType,
                "code" to -6,
                "message" to "not loaded"
            )
        )
        onClose()
    }

    fun register(onSpeed: () -> Unit) {
        onSpeedCallback = onSpeed
        activity.lifecycle.addObserver(this)

            // The observer is added before the first load, so paused is tracked from the start.
            ad?.load(activity, loadListener)
    }

    /**
     * Releases the unit and stops pause tracking. Loaded and the stored callbacks are left as they
     * are.
     */
    override fun clear() {
        ad?.clear()
        activity.lifecycle.removeObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        paused = false
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        paused = true
    }


}
