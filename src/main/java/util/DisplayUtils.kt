/*
 * Pixel helpers: the screen width comes from the context's metrics, and dp is converted with the
 * system density and truncated, so 10 dp at density 2.75 gives 27.
 */
package util

import android.content.Context
import android.content.res.Resources

object DisplayUtils {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
