// Stand-in for AppLovin MAX MaxAdView (banner): a short delay after loadAd it shows a coloured strip with the
// word "Ad" and reports loaded, displayed and revenue (or load failed under -Dsafety.ads.fail=true); tapping
// the strip clicks the ad.
package com.applovin.mediation.ads

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import standins.ads.PlaceholderAds

class MaxAdView(val adUnitId: String, context: Context) : FrameLayout(context) {
    private var listener: MaxAdViewAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private var pendingLoad: Runnable? = null

    fun setListener(listener: MaxAdViewAdListener?) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) {
        revenueListener = listener
    }

    fun loadAd() {
        pendingLoad?.let(mainHandler::removeCallbacks)
        pendingLoad = PlaceholderAds.load(mainHandler) { failed ->
            pendingLoad = null
            if (failed) {
                listener?.onAdLoadFailed(adUnitId, MaxError.noFill())
            } else {
                val ad = MaxAd(adUnitId, MaxAdFormat.BANNER)
                removeAllViews()
                addView(PlaceholderAds.strip(context, Color.rgb(0x0A, 0x8F, 0x5C)) { listener?.onAdClicked(ad) },
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                listener?.onAdLoaded(ad)
                listener?.onAdDisplayed(ad)
                revenueListener?.onAdRevenuePaid(ad)
            }
        }
    }

    fun destroy() {
        pendingLoad?.let(mainHandler::removeCallbacks)
        pendingLoad = null
        removeAllViews()
    }
}
