/*
 * Renders each BreachDetailItem into the same row_text layout the breach list uses. The icon comes
 * from a drawable resource id, and the title and value texts are filled from the item.
 */
package app.breach

import android.widget.ImageView
import android.widget.TextView
import com.lanbelix.sdk.recycler.itemDelegate
import detailitems.BreachDetailItem
import shiny.apps.studio.safety.R

object BreachDetailDelegates {
    fun delegates() = listOf(itemDelegate<BreachDetailItem>(R.layout.row_text) { view, item ->
        view.findViewById<ImageView>(R.id.rowIcon).setImageResource(item.icon)
        view.findViewById<TextView>(R.id.rowTitle).text = item.label
        view.findViewById<TextView>(R.id.rowValue).text = item.value
    })
}
