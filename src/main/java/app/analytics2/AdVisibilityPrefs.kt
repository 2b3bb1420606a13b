/*
 * Keeps one shared on/off flag for four ad kinds in a private SharedPreferences file.
 * setAdsShowing writes the same value to all four keys, and each getter reads one key, returning
 * true until a value has been stored.
 */
package app.analytics2

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

object AdVisibilityPrefs {

    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("WAD_HELPER", Context.MODE_PRIVATE)
    }

    fun setAdsShowing(context: Context, isShow: Boolean) {
        // All four keys are written in one edit, which is applied asynchronously by default, so
        // after a call here they hold the same value.
        getPrefs(context)
            .edit {
                putBoolean("IAA_SHOWING", isShow)
                putBoolean("IAS_SHOWING", isShow)
                putBoolean("IAST_SHOWING", isShow)
                putBoolean("BANNER_SHOWING", isShow)
            }
    }

    fun isInterstitialShowing(context: Context): Boolean =
        getPrefs(context).getBoolean("IAA_SHOWING", true)

    fun isBannerShowing(context: Context): Boolean =
        getPrefs(context).getBoolean("BANNER_SHOWING", true)

    fun isIasShowing(context: Context): Boolean =
        getPrefs(context).getBoolean("IAS_SHOWING", true)

    fun isIastShowing(context: Context): Boolean =
        getPrefs(context).getBoolean("IAST_SHOWING", true)
}
