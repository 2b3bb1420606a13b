/*
 * Holds the apps manager's list model. buildItems wraps each AppInfo as an idle row, flagged when
 * the app is a threat. toRows hands the state's items to the recycler unchanged. delegates binds
 * each row's icon, name and a fixed or idle label.
 */
package shiny.apps.studio.safety.snc_fragments.black_flow.apps_manager

import android.widget.ImageView
import android.widget.TextView
import app.cleaner.AppInfo
import com.lanbelix.sdk.recycler.DecoratedItem
import com.lanbelix.sdk.recycler.itemDelegate
import shiny.apps.studio.safety.R
import java.io.Serializable

/** The black apps manager: its app list and what one app's processing screen is asked to do. */
object SncAppsManagerWorkBlack {

    enum class Action { Uninstall, Skip, Trust, Settings }

    /** The app [packageName] titled [title] gets [action]; [flagged] apps hold dangerous permissions. */
    data class ProcessData(val packageName: String, val title: String, val action: Action, val flagged: Boolean) : Serializable

    data class AppItem(val info: AppInfo, val status: Status, val flagged: Boolean) : DecoratedItem {
        enum class Status { Idle, Fixed }
    }

    /**
     * problemCount and appCount are stored as given; nothing here derives them from items.
     */
    data class State(val isLoading: Boolean, val items: List<AppItem>, val problemCount: Int, val appCount: Int)

    /**
     * Every row starts Idle; a row shows the fixed label only once a caller swaps in a copy with
     * Status.Fixed.
     */
    fun buildItems(apps: List<AppInfo>): List<AppItem> = apps.map { AppItem(it, AppItem.Status.Idle, it.isThreat) }

    fun toRows(state: State): List<DecoratedItem> = state.items

    fun delegates() = listOf(itemDelegate<AppItem>(R.layout.row_text) { view, item ->
        view.findViewById<ImageView>(R.id.rowIcon).setImageDrawable(item.info.icon)
        view.findViewById<TextView>(R.id.rowTitle).text = item.info.name
        view.findViewById<TextView>(R.id.rowValue).setText(
            if (item.status == AppItem.Status.Fixed) R.string.app_health_state_fixed else R.string.app_health_state_idle
        )
    })
}
