package detailitems

import com.lanbelix.sdk.recycler.DecoratedItem

/** One detail row of a breach: icon, label and value. */
data class BreachDetailItem(val id: String, val icon: Int, val label: String, val value: String) : DecoratedItem
