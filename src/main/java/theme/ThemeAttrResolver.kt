/*
 * Reads single colours through ColorsManager, trying each colour-group array in turn before
 * falling back to a default, and picks the widget theme from a remote flag.
 */
package theme

import android.content.Context
import android.graphics.Color
import features.FeatureFlags
import com.lanbelix.sdk.foreground.WidgetConfiguration
import com.lanbelix.sdk.foreground.WidgetThemes
import themes.ColorsManager

/** Single colours from the app's colour-group arrays, with a default when a group is missing. */
class ThemeAttrResolver(context: Context) {
    private val colors = ColorsManager(context)

    /**
     * Example: if id's array is missing or empty but secondId's first entry is red, red is
     * returned; default wins only when both give null.
     */
    fun resolveColor(id: Int, secondId: Int, default: Int): Int = colors.color(id) ?: colors.color(secondId) ?: default
    fun resolveAttr(id: Int, default: Int): Int = colors.color(id) ?: default
    fun defaultBackgroundColor(): Int = Color.WHITE
    fun defaultTextColor(): Int = Color.BLACK
}

/** The widget theme the app currently runs with (the alternative one when the remote flag says so). */
object ThemeProvider {
    /**
     * A null FeatureFlags instance and a false flag both give the default theme, since only an
     * exact true matches.
     */
    fun create(context: Context): WidgetConfiguration =
        if (FeatureFlags.getInstance()?.isAlternativeDesign() == true) WidgetThemes.alternativeTheme(context)
        else WidgetThemes.defaultTheme(context)
}
