/*
 * Turns Wi-Fi connection state and scanned network lists into entries for a decorated list
 * adapter. buildDetails pairs label string resources with values taken from a WifiState and makes
 * one detail row per label. buildWifiItems turns each WifiItem's safety level into a description
 * resource and a color. Both build new lists and keep no state.
 */
package app.wifi.scan

import android.content.Context
import android.graphics.Color
import app.wifi.adapter.DecoratedAdapters
import app.wifi.model.SafetyLevel
import app.wifi.model.WifiItem
import app.wifi.model.WifiState
import shiny.apps.studio.safety.R

object WifiItemMapper {

    /**
     * Uses the label resource id as its id, so each label gives a distinct row.
     */
    data class WifiDetailItem(
        override val id: String,
        val labelResId: Int,
        val description: String
    ) : DecoratedAdapters.WifiListEntry() {
        override fun toString(): String =
            "WiFiDeTailsList(id=$id, name=$labelResId, description=$description)"
    }

    /**
     * Its id is the source item's toString(), so two items with the same text share an id.
     */
    data class WifiNetworkItem(
        override val id: String,
        val name: String,
        val descriptionResId: Int,
        val isChecked: Boolean,
        val color: Int
    ) : DecoratedAdapters.WifiListEntry() {
        override fun toString(): String =
            "WiFiListItem(id=$id, name=$name, description=$descriptionResId, isCheck=$isChecked, color=$color)"
    }

    fun buildDetails(
        context: Context,
        state: WifiState
    ): List<DecoratedAdapters.Entry> =
        state.run {
            // buildMap keeps insertion order, so rows appear in the order of the put calls below.
            buildMap {
                put(R.string.network_name, ssid)
                // The status text is resolved through context here, while the label stays a
                // resource id.
                put(R.string.connection_status, if (isConnected) context.getString(R.string.connected) else context.getString(R.string.disconnected))
                put(R.string.ip_address, ipAddress)
                put(R.string.gateway_address, gateway)
                put(R.string.dns, dns)
                // For example, a signalStrength of 72 becomes "72 %".
                put(R.string.signal_strength, "$signalStrength %")
                // For example, a linkSpeed of 144 becomes "144 Mbps".
                put(R.string.link_speed, "$linkSpeed Mbps")
            }.map { (resId, value) ->
                WifiDetailItem(
                    id = resId.toString(),
                    labelResId = resId,
                    description = value
                )
            }
        }

    fun buildWifiItems(items: List<WifiItem>): List<DecoratedAdapters.Entry> {
        return items.map { item ->
            val descriptionResId: Int =
                when (item.safetyLevel) {
                    SafetyLevel.DANGEROUS -> R.string.wifi_safety_dangerous
                    SafetyLevel.RISKILY -> R.string.wifi_safety_risky
                    SafetyLevel.SAFELY -> R.string.wifi_safety_safe
                }
            val safetyColor: Int =
                when (item.safetyLevel) {
                    // Each hex string is parsed again for every item.
                    SafetyLevel.DANGEROUS -> Color.parseColor("#EB5757")
                    SafetyLevel.RISKILY -> Color.parseColor("#FF9549")
                    SafetyLevel.SAFELY -> Color.parseColor("#27AE60")
                }

            WifiNetworkItem(
                id = item.toString(),
                name = item.name,
                descriptionResId = descriptionResId,
                isChecked = item.isChecked,
                color = safetyColor
            )
        }
    }

}
