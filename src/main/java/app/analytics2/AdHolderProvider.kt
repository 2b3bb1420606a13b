/*
 * Builds a new AdHolder on each call with fixed ad-unit ids: splash, banner and action ids for
 * AdMob and AppLovin, plus an AppLovin start id.
 */
package app.analytics2

import android.app.Activity
import ads.core.AdHolder

/** Builds the ad-unit ids the main screen's AdProvider works with (stand-in ids of this build). */
object AdHolderProvider {
    fun provide(activity: Activity): AdHolder = AdHolder(
        splashAdmob = "admob-splash",
        bannerAdmob = "admob-banner",
        actionAdmob = "admob-action",
        splashApplovin = "applovin-splash",
        bannerApplovin = "applovin-banner",
        actionApplovin = "applovin-action",
        startApplovin = "applovin-start",
    )
}
