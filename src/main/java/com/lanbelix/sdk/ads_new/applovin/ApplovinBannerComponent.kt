/*
 * Adapts an AppLovin MAX banner to the BannerAdapter contract. attach builds the MaxAdView, adds
 * it to the host container and registers for lifecycle events. setCallback then installs the ad
 * listener and starts a load, reporting progress through dispatchAction states and the callback.
 * The visible flag, toggled by show and hide, gates impression logging and revenue forwarding.
 * attach must come first, because the listener and load go through the nullable adView.
 */
package com.lanbelix.sdk.ads_new.applovin

import ads.banner.BannerCallback
import ads.banner.BannerState
import ads.banner.BannerAdapter
import ads.core.AdsException
import app.ads.analytics.AdComponents
import app.ads.analytics.AdEventLogger
import referrer.AnalyticsTracker
import app.lifecycle.isLifecycleAlive
import bribeLio.SdkCore

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView

class ApplovinBannerComponent(
   private val activity: Activity,
  private val applovinValueCollector: ApplovinValueCollector,
    adComponents: AdComponents,
    private val unitId: String
) : BannerAdapter(), DefaultLifecycleObserver {

    /**
     * Set only in onAdLoaded; while it is false, each setCallback call installs a new listener and
     * starts another load.
     */
    private var loaded: Boolean = false
    private var bannerContainer: FrameLayout? = null
    private lateinit var loadingCallback: BannerCallback
    private var adView: MaxAdView? = null
    /**
     * Starts false, so revenue and impressions are dropped until show is called.
     */
    private var visible = false
    override val adapterName: String
        get() = networkName
    override val adUnitId: String
        get() = unitId

    override val adType: String
        get() = adFormat
    private val networkName = "applovin"
    private val adFormat = "banner"
    override val analytics: AnalyticsTracker = adComponents.eventTracker

    /**
     * Called by the revenue listener set in attach; revenue from a hidden banner is not forwarded.
     */
    private fun onAdRevenue(ad: MaxAd) {
        if (visible) applovinValueCollector.collect(ad)
    }

    override fun show() {
        if (!visible) {
            visible = true
            adView?.visibility = View.VISIBLE
            bannerContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * The callback is replaced even after a load, and the listener reads loadingCallback when it
     * fires, so events go to the newest callback.
     */
    override fun setCallback(callback: BannerCallback) {
        loadingCallback = callback
        if (!loaded) {

            val eventLogger = AdEventLogger(SdkCore.getInstance().eventBus)
            dispatchAction(BannerState.LoadingStarted)

            // Before attach, adView is null, so neither the listener nor loadAd takes effect even
            // though LoadingStarted was dispatched.
            adView?.setListener(object : MaxAdViewAdListener {
                override fun onAdExpanded(p0: MaxAd) = Unit

                override fun onAdCollapsed(p0: MaxAd) = Unit

                override fun onAdLoaded(ad: MaxAd) {
                    dispatchAction(BannerState.LoadingSucceeded)
                    loadingCallback.onAdLoaded()
                    loaded = true
                }

                override fun onAdDisplayed(p0: MaxAd) {
                    if (visible) eventLogger.logAdImpression(AdEventLogger.AdType.BANNER,adView?.adUnitId ,"home")
                }

                override fun onAdHidden(p0: MaxAd) = Unit

                override fun onAdClicked(p0: MaxAd) {
                    eventLogger.logAdClick(
                        adType,
                        AdEventLogger.AdType.BANNER,
                        placementId = adView?.adUnitId,
                        ""
                    )
                }

                override fun onAdLoadFailed(
                    adUnitId: String,
                    error: MaxError
                ) {
                    // Logs failed_load_banner with the MAX error code, then reports the failure
                    // through the state and the callback.
                    val bundle = Bundle()
                    bundle.putInt("error_code", error.code)

                    SdkCore.getInstance().eventBus.logEvent("failed_load_banner", bundle)

                    if (isLifecycleAlive(activity)) {
                        dispatchAction(BannerState.LoadingFailed(AdsException(error.code, error.message)))
                        loadingCallback.onAdFailed()
                    } else {
                        dispatchAction(BannerState.LoadingFailed(AdsException(error.code, error.message)))
                        loadingCallback.onAdFailed()
                    }
                }

                override fun onAdDisplayFailed(
                    p0: MaxAd,
                    error: MaxError
                ) = dispatchAction(BannerState.DisplayingFailed(AdsException(error.code, error.message)))
            })

            adView?.loadAd()
        }
    }

    override fun attach(
        lifecycleOwner: LifecycleOwner,
        bannerView: FrameLayout
    ) {
        // Registering lets onDestroy below run when the owner's lifecycle ends.
        lifecycleOwner.lifecycle.addObserver(this)

        bannerContainer = bannerView

        adView = MaxAdView(adUnitId, activity).apply {
            setRevenueListener { ad -> onAdRevenue(ad) }
            // The banner takes a sixteenth of the screen height.
            val height = Resources.getSystem().displayMetrics.heightPixels / 16

            // Integer division, so a 1920-pixel-tall display gives a full-width banner 120 pixels
            // tall.
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            setBackgroundColor(Color.BLACK)
        }

        bannerView.addView(adView)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The view is destroyed first, then hide() hides both the view and its container.
        adView?.destroy()
        hide()
    }

    /**
     * The two assignments after the if block run on every call, so hide also collapses a container
     * that was never shown.
     */
    override fun hide() {
        if (visible) {
            visible = false
            adView?.visibility = View.GONE
        }
        adView?.visibility = View.GONE
        bannerContainer?.visibility = View.GONE
    }
}
