/*
 * Holds the push SDK's layout, view ids and colour lists. Ids are exposed through getter methods,
 * and three colours also have setters so they can be swapped after construction. The battery and
 * charge methods each build a one-item list of notice variants from string resources, all using
 * the battery icon and opening the Energy feature.
 */
package push

import android.app.Activity
import android.content.res.ColorStateList
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import bribeLio.SdkCore
import com.lanbelix.sdk.R
import functions.Feature
import pushconfig.PushResources

/**
 * What the app gives the push notices (SncApp's bottom-bar config, SdkCore.setSdkConfig): the
 * bottom push window activity, the notice layout with its image, text and button views, and the
 * window's colours. The notice texts are the app's resources.
 */
class SdkConfig(
    val mainActivityClass: Class<out Activity>,
    @LayoutRes private val layout: Int,
    @DrawableRes val indicatorDrawable: Int,
    @IdRes private val image: Int,
    @IdRes private val text: Int,
    @IdRes private val button: Int,
    val indicator: ColorStateList,
    private var iconTint: ColorStateList,
    val fadingEdge: ColorStateList,
    private var firstItemBackground: ColorStateList,
    private var secondItemBackground: ColorStateList,
    val border: ColorStateList,
    val textColor: ColorStateList,
) {
    fun layoutId() = layout
    fun imageId() = image
    fun textId() = text
    fun buttonId() = button

    fun iconTint() = iconTint
    fun setIconTint(tint: ColorStateList) { iconTint = tint }
    fun firstItemBackground() = firstItemBackground
    fun setFirstItemBackground(background: ColorStateList) { firstItemBackground = background }
    fun secondItemBackground() = secondItemBackground
    fun setSecondItemBackground(background: ColorStateList) { secondItemBackground = background }

    fun battery30Items() = items(R.string.push_battery30_text, R.string.push_battery_button, Feature.Energy)
    fun battery20Items() = items(R.string.push_battery20_text, R.string.push_battery_button, Feature.Energy)
    fun chargeItems() = items(R.string.push_charge_text, R.string.push_charge_button, Feature.Energy)

    private fun items(@StringRes text: Int, @StringRes button: Int, action: Feature) =
        SdkCore.instance.context.let {
            // Id 1 is shared by all three notice kinds, and each list holds one variant, so
            // PushResources.pick always returns that item.
            listOf(PushResources.ResourceItem(1, R.drawable.ic_push_battery, it.getString(text), it.getString(button), action))
        }
}
