// Stand-in for Google Mobile Ads (AdMob) AdActivity, the screen full-screen ads show in (here a placeholder),
// and the part AppOpenAd and InterstitialAd share: delayed load, single show, callbacks and paid value.
package com.google.android.gms.ads

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import standins.ads.PlaceholderAds

class AdActivity : PlaceholderAds.PlaceholderAdActivity(Color.rgb(0x1A, 0x73, 0xE8))

abstract class FullScreenAd internal constructor(private val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    var onPaidEventListener: OnPaidEventListener? = null
    val responseInfo = ResponseInfo()
    private var shown = false

    fun show(activity: Activity) {
        if (shown) {
            fullScreenContentCallback?.onAdFailedToShowFullScreenContent(AdError(1, "The ad has already been shown."))
            return
        }
        shown = true
        PlaceholderAds.show(activity, AdActivity::class.java, object : PlaceholderAds.Events {
            override fun onShown() {
                fullScreenContentCallback?.onAdShowedFullScreenContent()
                fullScreenContentCallback?.onAdImpression()
                onPaidEventListener?.onPaidEvent(AdValue(1, "USD", PlaceholderAds.revenueMicros(adUnitId)))
            }

            override fun onClicked() {
                fullScreenContentCallback?.onAdClicked()
            }

            override fun onClosed() {
                fullScreenContentCallback?.onAdDismissedFullScreenContent()
            }
        })
    }

    internal companion object {
        fun <AdT : FullScreenAd> load(callback: AdLoadCallback<AdT>, create: () -> AdT) {
            PlaceholderAds.load(Handler(Looper.getMainLooper())) { failed ->
                if (failed) callback.onAdFailedToLoad(LoadAdError.noFill()) else callback.onAdLoaded(create())
            }
        }
    }
}
