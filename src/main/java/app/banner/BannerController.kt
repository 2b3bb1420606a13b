/*
 * Manages one banner slot that prefers an AdMob component and falls back to AppLovin. initBanners
 * attaches the chosen component to the container, and loadBanners gives it a callback. If AdMob
 * fails, AppLovin is attached into the same container. The callbacks set shared flags
 * (admobLoaded, applovinFailed, canShowAds), which onConsentChanged reads to pick the banner to
 * show or hide.
 */
package app.banner

import app.ads.AdProvider
import ads.banner.BannerCallback
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import logging.AppLogger
import zenriNo.MediationPrefs

class BannerController(
    private val adManager: AdProvider,
    private val activity: ComponentActivity,
    private val lifecycleOwner: LifecycleOwner,
    private val bannerView: FrameLayout,
) {
    private var loadRequested = false
    /**
     * Set only by the AppLovin callback; while an AdMob component exists, a later allowed
     * onConsentChanged then re-runs initBanners.
     */
    private var applovinFailed = false

    /**
     * Either component may be null, so every use goes through a null check or a safe call.
     */
    private val admobBanner = adManager.createBannerComponent("admob")
    private val applovinBanner = adManager.createBannerComponent("applovin")

    private val admobCallback: BannerCallback = object : BannerCallback {
        override fun onAdFailed() {
            // Once AdMob has failed, the AppLovin component is attached into the same container
            // and given its own callback.
            applovinBanner?.attach(getLifecycleOwner(), bannerView)
            applovinBanner?.setCallback(applovinCallback)
        }
        override fun onAdLoaded() {
            admobLoaded = true
            canShowAds = true
        }
    }

    private val applovinCallback: BannerCallback = object : BannerCallback {
        override fun onAdFailed() {
            applovinFailed = true
        }

        override fun onAdLoaded() {
            canShowAds = true
        }
    }


    private var admobLoaded = false

    private var canShowAds = false

    fun loadBanners() {
        AppLogger.tag("Banner").info("start load banners")
        // AdMob is picked unless the stored provider is "applovin" or no AdMob component exists;
        // initBanners repeats this choice, so both must change together.
        if (MediationPrefs(activity).getMediationProvider() != "applovin") {
            if (admobBanner != null) {
                admobBanner?.setCallback(admobCallback)
            } else {
                applovinBanner?.setCallback(applovinCallback)
            }
        } else {
            applovinBanner?.setCallback(applovinCallback)
        }
        loadRequested = true
    }

    fun initBanners() {
        // Clearing first stops a re-run, such as the one from onConsentChanged after an AppLovin
        // failure, from stacking views in the container.
        bannerView.removeAllViews()
        AppLogger.tag("Banner").info("start init banners")
        if (MediationPrefs(activity).getMediationProvider() != "applovin") {
            if (admobBanner != null) {
                admobBanner?.attach(lifecycleOwner, bannerView)
            } else {
                applovinBanner?.attach(lifecycleOwner, bannerView)
            }
        } else {
            applovinBanner?.attach(lifecycleOwner, bannerView)
        }
    }

    fun onConsentChanged(consentHasBeenChecked: Boolean, isPremiumUser: Boolean, canShowBanner: Boolean) {
        if (!consentHasBeenChecked) return

        // canShowAds becomes true only after a load callback from either provider; until then
        // only the container's visibility changes.
        if (canShowAds) {
            // AdMob wins only after it reported a load; if AdMob is null or not yet loaded,
            // applovinBanner is used.
            val banner = if (admobBanner != null && admobLoaded) admobBanner else applovinBanner
            AppLogger.tag("Banner").info("is banner $banner")
            when {
                // Premium is checked first, so it hides the banner even when canShowBanner is
                // true.
                isPremiumUser -> { banner?.hide() }
                canShowBanner -> {
                    if (admobBanner != null && applovinFailed)
                        initBanners()
                    banner?.show()
                }
                else -> banner?.hide()
            }
        } else {
            bannerView.visibility = if (!canShowBanner) View.GONE else View.VISIBLE
        }
    }

    // Hides both banners and their container until the next onConsentChanged shows one.
    fun hide() {
        admobBanner?.hide()
        applovinBanner?.hide()
        bannerView.visibility = View.GONE
    }

    fun getLifecycleOwner() = lifecycleOwner

    /**
     * True once loadBanners has run, whether or not any ad actually loaded.
     */
    fun isLoaded() = loadRequested
}
