/*
 * Decides whether to show a rate prompt from two persisted flags: the prompt is due once the
 * result screen was marked visited, and stops being due once it is marked shown.
 */
package bribeLio

import android.content.Context
import android.content.SharedPreferences
import logging.AppLogger

class RatePrefs(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("Rate_prefs", Context.MODE_PRIVATE)

    companion object {
        private const val RATE_PREF = "is_rate_show"
        private const val RESULT_SCREEN_VISITED = "is_result_visited"
    }

    private fun isRateShown(): Boolean = prefs.getBoolean(RATE_PREF, false)
    private fun isResultVisited(): Boolean = prefs.getBoolean(RESULT_SCREEN_VISITED, false)

    /**
     * apply writes asynchronously, but the in-memory preferences see the new value at once.
     */
    fun markResultVisited() = prefs.edit().putBoolean(RESULT_SCREEN_VISITED, true).apply()
    fun shouldShowRate() : Boolean {
            // Both flags are logged under the rate_issue tag before the decision, and each is read
            // again for the result.
            AppLogger.tag("rate_issue").log("isResultScreenVisited(): %s", isResultVisited())
            AppLogger.tag("rate_issue").log("isRateWasShown(): %s", isRateShown())
        return isResultVisited() && !isRateShown()
    }
    fun markRateShown() = prefs.edit().putBoolean(RATE_PREF, true).apply()
}
