/*
 * Returns a new, unconfigured AdRequest.Builder on every call; callers add settings and build it.
 */
package app.ads.admob

import android.content.Context
import com.google.android.gms.ads.AdRequest

/** The one place AdMob requests (app open, interstitial, banner) are built. */
object AdRequestFactory {
    fun create(context: Context): AdRequest.Builder = AdRequest.Builder()
}
