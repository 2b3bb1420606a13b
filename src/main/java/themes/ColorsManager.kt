/*
 * Turns colour-group array resources into colours and ColorStateLists. color() reads an array's
 * first entry, and the single, pair and triple builders combine those reads into state lists, or
 * fall back as a whole. Fixed fallback lists cover each kind of UI part, and NotificationStyle
 * holds three notification colours.
 */
package themes

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color

/**
 * Builds colour state lists from the app's colour-group arrays (first entry of each array); a
 * group the resources lack gives the fallback.
 */
class ColorsManager(private val context: Context) {
    private val checked = intArrayOf(android.R.attr.state_checked)
    private val pressed = intArrayOf(android.R.attr.state_pressed)

    /**
     * A missing resource id throws NotFoundException, which is caught here, and an empty array
     * gives null; recycle() runs in finally, so the typed array is returned even when getColor
     * throws.
     */
    fun color(arrayId: Int): Int? = try {
        context.resources.obtainTypedArray(arrayId).run {
            try { if (length() > 0) getColor(0, 0) else null } finally { recycle() }
        }
    } catch (e: Resources.NotFoundException) {
        null
    }

    /**
     * If either id yields no colour, the whole fallback is returned and never a half-built list.
     */
    fun colorPair(checkedId: Int, defaultId: Int, fallback: ColorStateList): ColorStateList {
        val on = color(checkedId) ?: return fallback
        val off = color(defaultId) ?: return fallback
        // Specs are matched in order and the empty array matches every state, so it must come
        // last, as the unchecked colour.
        return ColorStateList(arrayOf(checked, intArrayOf()), intArrayOf(on, off))
    }

    fun singleColor(id: Int, fallback: ColorStateList): ColorStateList =
        color(id)?.let { ColorStateList.valueOf(it) } ?: fallback

    fun colorTriple(pressedId: Int, checkedId: Int, defaultId: Int, fallback: ColorStateList): ColorStateList {
        val down = color(pressedId) ?: return fallback
        val on = color(checkedId) ?: return fallback
        val off = color(defaultId) ?: return fallback
        // Pressed is listed before checked, so a view that is both pressed and checked shows the
        // pressed colour.
        return ColorStateList(arrayOf(pressed, checked, intArrayOf()), intArrayOf(down, on, off))
    }

    fun indicatorFallback(): ColorStateList = ColorStateList.valueOf(Color.parseColor("#2F80ED"))
    fun iconTintFallback(): ColorStateList = ColorStateList.valueOf(Color.DKGRAY)
    fun fadingEdgeFallback(): ColorStateList = ColorStateList.valueOf(Color.TRANSPARENT)
    fun itemBackgroundFallback(): ColorStateList = ColorStateList.valueOf(Color.WHITE)
    fun borderFallback(): ColorStateList = ColorStateList.valueOf(Color.LTGRAY)
    fun textFallback(): ColorStateList = ColorStateList.valueOf(Color.BLACK)
}

/** Colours of the SDK's notifications. */
class NotificationStyle {
    private var background = Color.WHITE
    private var title = Color.BLACK
    private var body = Color.DKGRAY

    fun setBackgroundColor(color: Int) { background = color }
    fun setTitleColor(color: Int) { title = color }
    fun setTextColor(color: Int) { body = color }
}
