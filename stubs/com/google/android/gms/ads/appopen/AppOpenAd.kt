// Stand-in for Google Mobile Ads (AdMob) AppOpenAd: loads a placeholder after a short delay (or fails under
// -Dsafety.ads.fail=true) and shows it in the placeholder AdActivity.
package com.google.android.gms.ads.appopen

import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd

class AppOpenAd private constructor(adUnitId: String) : FullScreenAd(adUnitId) {
    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, loadCallback: AppOpenAdLoadCallback) {
            FullScreenAd.load(loadCallback) { AppOpenAd(adUnitId) }
        }
    }
}
