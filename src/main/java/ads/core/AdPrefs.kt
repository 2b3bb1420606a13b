/*
 * Keeps interstitial and click counters in a private SharedPreferences file, each read and then
 * rewritten one higher.
 */
package ads.core

import android.content.Context
import android.content.SharedPreferences
import bribeLio.FlagStore
import androidx.core.content.edit

object AdPrefs {

    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("ad_prefs_helper", Context.MODE_PRIVATE)
    }

    fun incrementInterCount(context: Context) {
        // A missing count reads as 0, so the first call stores 1.
        val current = getPrefs(context).getInt("count_inter_in_hour", 0)

        getPrefs(context).edit { putInt("count_inter_in_hour", current + 1) }
    }

    /**
     * Fixed once when AdPrefs first loads: 10 if FlagStore.enabled, otherwise 20.
     */
    private val maxClickCount = if (FlagStore.enabled) 10 else 20

    fun incrementClickCounter(context: Context) {
        val count = getPrefs(context).getInt("click_counter", 0)

        getPrefs(context).edit { putInt("click_counter", count + 1) }
    }
}
