// Stand-in for AppLovin MAX MaxInterstitialAd: loadAd readies a placeholder ad after a short delay (or fails
// under -Dsafety.ads.fail=true); showAd shows it once in the placeholder AppLovinFullscreenActivity and
// reports displayed (with revenue), clicked and hidden.
package com.applovin.mediation.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import standins.ads.PlaceholderAds

class MaxInterstitialAd(private val adUnitId: String, private val activity: Activity) {
    private var listener: MaxAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private var loadedAd: MaxAd? = null

    val isReady: Boolean get() = loadedAd != null

    fun setListener(listener: MaxAdListener?) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) {
        revenueListener = listener
    }

    fun loadAd() {
        PlaceholderAds.load(mainHandler) { failed ->
            if (failed) {
                listener?.onAdLoadFailed(adUnitId, MaxError.noFill())
            } else {
                val ad = MaxAd(adUnitId, MaxAdFormat.INTERSTITIAL)
                loadedAd = ad
                listener?.onAdLoaded(ad)
            }
        }
    }

    fun showAd() {
        val ad = loadedAd
        if (ad == null) {
            listener?.onAdDisplayFailed(MaxAd(adUnitId, MaxAdFormat.INTERSTITIAL), MaxError(-1, "No ad is ready to show"))
            return
        }
        loadedAd = null
        PlaceholderAds.show(activity, AppLovinFullscreenActivity::class.java, object : PlaceholderAds.Events {
            override fun onShown() {
                listener?.onAdDisplayed(ad)
                revenueListener?.onAdRevenuePaid(ad)
            }

            override fun onClicked() {
                listener?.onAdClicked(ad)
            }

            override fun onClosed() {
                listener?.onAdHidden(ad)
            }
        })
    }
}
