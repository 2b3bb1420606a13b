/*
 * Wraps an AdMob AdView as a BannerAdapter tied to a host lifecycle. attach must run first: it
 * registers this object as a lifecycle observer, creates the AdView and sizes it to an anchored
 * adaptive banner, and places it in the supplied FrameLayout. setCallback then starts a load and
 * installs the listener, which reports state through dispatchAction and the callback. show and
 * hide flip the visible flag, which gates impression logging and paid-event collection, while
 * lifecycle events resume, pause and destroy the view.
 */
package com.lanbelix.sdk.ads_new.admob

import ads.banner.BannerCallback
import ads.banner.BannerState
import ads.banner.BannerAdapter
import ads.core.AdsException
import app.ads.analytics.AdComponents
import app.ads.analytics.AdEventLogger
import referrer.AnalyticsTracker
import app.lifecycle.isLifecycleAlive
import logging.AppLogger
import bribeLio.SdkCore
import app.ads.admob.AdRequestFactory
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.yandex.metrica.AdType

internal class BannerComponent(
    private val activity: Activity,
    private val adComponents: AdComponents,
    private val unitId: String
) : BannerAdapter(), DefaultLifecycleObserver {
    /**
     * Converts the screen width from pixels to dp, truncating: 1080 px at density 2.75 gives
     * 392.7, so 392 dp, and asks AdMob for a banner size at that width in the current orientation.
     */
    private fun createAdSize(): AdSize {
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val adWidthPixels = outMetrics.widthPixels.toFloat()
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    /**
     * Impression and paid-event reporting only happen while this is true.
     */
    private var visible = false
    /**
     * Set only by onAdLoaded and never cleared, so after a successful load later setCallback calls
     * just swap the callback without requesting again.
     */
    private var loaded = false
    private var adView: AdView? = null
    private var frameLayout: FrameLayout? = null
    /**
     * Assigned in setCallback before any load starts, because the listener reads it.
     */
    lateinit var loadingCallback: BannerCallback
    override fun show() {
        AppLogger.tag("Banner").info("start showing banner")
        // Repeated show calls leave the views alone; the container is made visible along with the
        // AdView.
        if (!visible) {
            visible = true
            adView?.visibility = View.VISIBLE
            frameLayout?.visibility = FrameLayout.VISIBLE
        }
    }

    override fun setCallback(callback: BannerCallback) {
        loadingCallback = callback

        // The AdView exists only after attach, so without it the loadAd and listener calls do
        // nothing, though LoadingStarted is still dispatched.
        if (!loaded) {
            val adRequest: AdRequest = AdRequestFactory.create(activity).build()
            dispatchAction(BannerState.LoadingStarted)
            adView?.loadAd(adRequest)

            val eventLogger = AdEventLogger(SdkCore.getInstance().eventBus)
            adView?.adListener = object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Both branches dispatch the same LoadingFailed, carrying AdMob's error code
                    // and message, and then call onAdFailed.
                    if (!isLifecycleAlive(activity)) {
                        dispatchAction(
                            BannerState.LoadingFailed(
                                AdsException(
                                    adError.code,
                                    adError.message
                                )
                            )
                        )
                        loadingCallback.onAdFailed()
                    } else {
                        dispatchAction(
                            BannerState.LoadingFailed(
                                AdsException(
                                    adError.code,
                                    adError.message
                                )
                            )
                        )
                        loadingCallback.onAdFailed()
                    }
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    // Impressions that arrive while the banner is hidden are not logged.
                    if (visible) {
                        eventLogger.logAdImpression(
                            AdEventLogger.AdType.BANNER,
                            adView?.adUnitId,
                            ""
                        )
                    }
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    dispatchAction(BannerState.LoadingSucceeded)
                    loadingCallback.onAdLoaded()
                    // Set after the callbacks, so it is still false while onAdLoaded runs.
                    loaded = true
                }

                // An opened ad is logged as a click whether or not the banner is visible.
                override fun onAdOpened() {
                    super.onAdOpened()
                    eventLogger.logAdClick(
                        adType,
                        AdEventLogger.AdType.BANNER,
                        adView?.adUnitId,
                        ""
                    )
                }
            }
        }
    }

    override val adapterName = "admob"
    override val adType = "banner"
    override val adUnitId: String get() = unitId
    override val analytics: AnalyticsTracker = adComponents.eventTracker
    override fun attach(lifecycleOwner: LifecycleOwner, bannerView: FrameLayout) {
        lifecycleOwner.lifecycle.addObserver(this)
        this.frameLayout = bannerView
        adView = AdView(activity)
        AppLogger.tag("Banner").info("start init admob")
        // Paid events are only reported while the banner is shown
        adView?.setOnPaidEventListener onPaidEventListener@{ adValue ->
            if (visible) {
                // A null value is dropped rather than passed to the collector.
                if (adValue == null) return@onPaidEventListener
                adComponents.admobValueCollector.collect(
                    adUnitId, "home", AdType.BANNER,
                    adValue, adView?.responseInfo
                )
            }
        }
        adView?.adUnitId = adUnitId
        adView?.let {
            bannerView.addView(it)
        }
        // The size is set after the view is added to the container.
        val adSize: AdSize = createAdSize()
        adView?.adSize = adSize

        // Reserves the banner's height in pixels so the layout holds its space before the ad
        // arrives.
        bannerView.minimumHeight = adSize.getHeightInPixels(activity)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        adView?.resume()

    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        adView?.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The view is destroyed first, and hide then collapses the container.
        adView?.destroy()
        hide()

    }

    override fun hide() {
        if (visible) {
            visible = false
            adView?.visibility = View.GONE
        }
        // The container is hidden even when visible was already false, for example before the
        // first show.
        frameLayout?.visibility = View.GONE
    }
}
