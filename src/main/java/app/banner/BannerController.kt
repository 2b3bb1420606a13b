package app.banner

import app.ads.AdProvider
import ads.banner.BannerCallback
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import logging.AppLogger as Logger
import zenriNo.MediationPrefs

class BannerController(
    private val adManager: AdProvider,
    private val activity: ComponentActivity,
    private val lifecycleOwner: LifecycleOwner,
    private val bannerView: FrameLayout,
) {
    private var loadRequested = false
    private var initRequested = false

    private val admobProvider = adManager.createBannerComponent("admob")
    private val applovinProvider = adManager.createBannerComponent("applovin")

    /**
     * This callback refers to applovinCallback, which is declared later; that works because it is
     * read only when the callback fires, after construction.
     */
    private val admobCallback: BannerCallback = object : BannerCallback {
        override fun onAdFailed() {
            // Once AdMob has failed, the AppLovin component is attached into the same container
            // and given its own callback.
            applovinProvider?.attach(getLifecycleOwner(), bannerView)
            applovinProvider?.setCallback(applovinCallback)
        }
        override fun onAdLoaded() {
            applovinFallback = true
            canShowAds = true
        }
    }

    private val applovinCallback: BannerCallback = object : BannerCallback {
        override fun onAdFailed() {
            initRequested = true
        }

        override fun onAdLoaded() {
            canShowAds = true
        }
    }


    private var applovinFallback = false

    private var canShowAds = false

    fun loadBanners() {
        Logger.withTag("Banner").info("start load banners")
        // Any stored value other than "applovin", including null, prefers AdMob when its component
        // exists.
        if (MediationPrefs(activity).getMediationProvider() != "applovin") {
            if (admobProvider != null) {
                admobProvider?.setCallback(admobCallback)
            } else {
                applovinProvider?.setCallback(applovinCallback)
            }
        } else {
            applovinProvider?.setCallback(applovinCallback)
        }
        // This is set even when both components are null, so isLoaded() reports only that loading
        // was requested.
        loadRequested = true
    }

    fun initBanners() {
        // The container is emptied first so only the chosen provider's view ends up in it.
        bannerView.removeAllViews()
        Logger.withTag("Banner").info("start init banners")
        if (MediationPrefs(activity).getMediationProvider() != "applovin") {
            if (admobProvider != null) {
                admobProvider?.attach(lifecycleOwner, bannerView)
            } else {
                applovinProvider?.attach(lifecycleOwner, bannerView)
            }
        } else {
            applovinProvider?.attach(lifecycleOwner, bannerView)
        }
    }

    fun onConsentChanged(consentHasBeenChecked: Boolean, isPremiumUser: Boolean, canShowBanner: Boolean) {
        if (!consentHasBeenChecked) return

        // canShowAds becomes true only after a load callback from either provider; until then
        // only the container's visibility changes.
        if (canShowAds) {
            val isBanner = if (admobProvider != null && applovinFallback) admobProvider else applovinProvider
            Logger.withTag("Banner").info("is banner $isBanner")
            when {
                isPremiumUser -> { isBanner?.hide() }
                canShowBanner -> {
                    if (admobProvider != null && initRequested)
                        initBanners()
                    isBanner?.show()
                }
                else -> isBanner?.hide()
            }
        } else {
            bannerView.visibility = if (!canShowBanner) View.GONE else View.VISIBLE
        }
    }

    // Hides both banners and their container until the next onConsentChanged shows one.
    fun hide() {
        admobProvider?.hide()
        applovinProvider?.hide()
        bannerView.visibility = View.GONE
    }

    fun getLifecycleOwner() = lifecycleOwner

    fun isLoaded() = loadRequested
}
