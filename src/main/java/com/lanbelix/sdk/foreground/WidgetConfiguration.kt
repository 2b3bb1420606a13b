/*
 * Plain holders with no behaviour: WidgetConfiguration bundles the nested Widget.Configuration
 * types, which carry only resource ids, colour ints and Feature values. Only the on states take a
 * Color that may be Original; the off states are always colour ints.
 */
package com.lanbelix.sdk.foreground

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import functions.Feature

/**
 * The widget notification's configuration, given by the app (SdkCore.setWidgetConfiguration): its
 * layout and icons, the on/off tints by day and night, and up to five function slots.
 */
class WidgetConfiguration(
    val notification: Widget.Configuration.Notification,
    val colors: Widget.Configuration.Colors,
    val mainFunctions: List<Widget.Configuration.MainFunction>,
    @DrawableRes val closeIcon: Int? = null,
)

object Widget {
    object Configuration {
        /**
         * smallIcon must be a drawable resource and layout a layout resource, as the annotations
         * require.
         */
        class Notification(@DrawableRes val smallIcon: Int, @LayoutRes val layout: Int)

        class MainFunction(val function: Feature, @DrawableRes val iconRes: Int)

        class Colors(
            val dayTurnedOn: Color,
            @ColorInt val dayTurnedOff: Int,
            val nightTurnedOn: Color,
            @ColorInt val nightTurnedOff: Int,
        ) {
            /** An "on" icon keeps its own colours unless a custom tint is given. */
            sealed class Color {
                /**
                 * Original is a single object and can be compared by identity, while Custom is a
                 * plain class, so two Custom values with the same colour are not equal.
                 */
                object Original : Color()
                class Custom(@ColorInt val color: Int) : Color()
            }
        }
    }
}
