/*
 * Each delegate binds one item type into the shared row_text layout (title, value and icon).
 * finishedDelegates reuses the loading delegate and adds one for detail items, so the final list
 * can mix network rows and detail rows. Both delegates set the icon's visibility on every bind.
 */
package app.wifi.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.wifi.scan.WifiItemMapper
import com.lanbelix.sdk.recycler.DecoratedItem
import com.lanbelix.sdk.recycler.itemDelegate
import shiny.apps.studio.safety.R

/** The rows of the Wi-Fi result and the delegates that show them. */
object DecoratedAdapters {
    interface Entry : DecoratedItem

    /**
     * Every concrete list row must supply an id string.
     */
    abstract class WifiListEntry : Entry {
        abstract val id: String
    }

    /** While scanning: the networks found. */
    fun loadingDelegates() = listOf(itemDelegate<WifiItemMapper.WifiNetworkItem>(R.layout.row_text) { view, item ->
        view.findViewById<TextView>(R.id.rowTitle).text = item.name
        view.findViewById<TextView>(R.id.rowValue).apply {
            // descriptionResId goes through setText(Int), so it must be a string resource id; an
            // Int that is not one throws Resources.NotFoundException.
            setText(item.descriptionResId)
            setTextColor(item.color)
        }
        // The network the device is connected to gets the check mark.
        view.findViewById<ImageView>(R.id.rowIcon).apply {
            setImageResource(R.drawable.ic_check_common)
            isVisible = item.isChecked
        }
    })

    /** At the end: the connection's details, or the networks while the details are not known yet. */
    fun finishedDelegates() = loadingDelegates() + itemDelegate<WifiItemMapper.WifiDetailItem>(R.layout.row_text) { view, item ->
        view.findViewById<TextView>(R.id.rowTitle).setText(item.labelResId)
        view.findViewById<TextView>(R.id.rowValue).text = item.description
        // Detail rows never show an icon; only network rows use it, for the check mark.
        view.findViewById<ImageView>(R.id.rowIcon).isVisible = false
    }
}
