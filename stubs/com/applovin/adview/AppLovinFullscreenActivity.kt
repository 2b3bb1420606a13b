// Stand-in for the AppLovin MAX full-screen ad activity: the placeholder ad screen MaxInterstitialAd shows in.
package com.applovin.adview

import android.graphics.Color
import standins.ads.PlaceholderAds

class AppLovinFullscreenActivity : PlaceholderAds.PlaceholderAdActivity(Color.rgb(0x0A, 0x8F, 0x5C))
