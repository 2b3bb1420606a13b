/*
 * Both themes share one builder and differ only in the on colour; layout, icons, the off colours
 * and the five features are the same.
 */
package com.lanbelix.sdk.foreground

import android.content.Context
import com.lanbelix.sdk.R
import functions.Feature
import com.lanbelix.sdk.foreground.Widget.Configuration.Colors.Color

/**
 * The app's widget notification configurations (SncApp sets one through
 * SdkCore.setWidgetConfiguration): the default keeps the "on" icons' own colours, the alternative
 * design tints them.
 */
object WidgetThemes {
    fun defaultTheme(context: Context) = widget(Color.Original)

    /**
     * The literal is a Long because it exceeds Int.MAX_VALUE; toInt() keeps its 32 bits as the
     * colour int Custom expects.
     */
    fun alternativeTheme(context: Context) = widget(Color.Custom(0xFF1E88E5.toInt()))

    /**
     * The same Color goes to day and night on, so the on tint does not change with night mode,
     * while the two off values differ.
     */
    private fun widget(turnedOn: Color) = WidgetConfiguration(
        Widget.Configuration.Notification(R.drawable.ic_notification_small, R.layout.widget_notification),
        Widget.Configuration.Colors(turnedOn, 0xFF9E9E9E.toInt(), turnedOn, 0xFF616161.toInt()),
        listOf(Feature.Memory, Feature.Energy, Feature.Junk, Feature.Cpu, Feature.AntiHack)
            .map { Widget.Configuration.MainFunction(it, R.drawable.ic_widget_function) },
        R.drawable.ic_widget_close,
    )
}
