// Stand-in for Google Mobile Ads (AdMob) AdView and AdSize: a banner view that, a short delay after
// loadAd, shows a coloured strip with the word "Ad" and reports loaded, impression and a paid value
// (or fails under -Dsafety.ads.fail=true); tapping the strip opens (clicks) the ad.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import standins.ads.PlaceholderAds

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adSize: AdSize? = null
    var adListener: AdListener? = null
    var responseInfo: ResponseInfo? = null
        private set
    private var paidEventListener: OnPaidEventListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private var pendingLoad: Runnable? = null

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidEventListener = listener
    }

    fun loadAd(adRequest: AdRequest) {
        pendingLoad?.let(mainHandler::removeCallbacks)
        pendingLoad = PlaceholderAds.load(mainHandler) { failed ->
            pendingLoad = null
            if (failed) {
                adListener?.onAdFailedToLoad(LoadAdError.noFill())
            } else {
                removeAllViews()
                val strip = PlaceholderAds.strip(context, Color.rgb(0x1A, 0x73, 0xE8)) { adListener?.onAdOpened() }
                addView(strip, LayoutParams(LayoutParams.MATCH_PARENT, adSize?.getHeightInPixels(context) ?: LayoutParams.MATCH_PARENT))
                responseInfo = ResponseInfo()
                adListener?.onAdLoaded()
                adListener?.onAdImpression()
                paidEventListener?.onPaidEvent(AdValue(1, "USD", PlaceholderAds.revenueMicros(adUnitId)))
            }
        }
    }

    /** The placeholder banner does not refresh, so there is no refresh to resume or pause. */
    fun resume() {}

    fun pause() {}

    fun destroy() {
        pendingLoad?.let(mainHandler::removeCallbacks)
        pendingLoad = null
        removeAllViews()
    }
}

/** A banner size in dp. */
class AdSize(val width: Int, val height: Int) {
    fun getHeightInPixels(context: Context): Int = (height * context.resources.displayMetrics.density + 0.5f).toInt()

    companion object {
        /** Anchored banner for [width] dp: 50 dp high on phones, 90 dp from tablet widths (728 dp) up. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, if (width >= 728) 90 else 50)
    }
}
