/*
 * Reserves room only: the drawer adds height below the item and paints nothing itself.
 */
package decorationtypes

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import decoration.CachingDecorationDrawer
import decoration.Decoration

/** Empty space of [heightDp] below an item. */
data class SpaceDecoration(val heightDp: Int) : Decoration

class SpaceDrawer(private val context: Context) : CachingDecorationDrawer<SpaceDecoration>() {
    override fun getOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: SpaceDecoration) {
        outRect.bottom += getCachedSize(decoration) { context.dpToPx(decoration.heightDp) }
    }
}

/**
 * applyDimension scales by density and toInt truncates: 3 dp at density 2.75 is 8.25, so 8 px,
 * while 3 dp at density 3 is 9 px.
 */
internal fun Context.dpToPx(dp: Int) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
