/*
 * Pairs a divider value with its drawer. The drawer reserves the height below the item and paints
 * a rectangle in the given color across the child's full width.
 */
package decorationtypes

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import decoration.CachingDecorationDrawer
import decoration.Decoration

/** A line of [heightDp] in [color] below an item. */
data class DividerDecoration(val heightDp: Int, val color: Int) : Decoration

class DividerDrawer(private val context: Context) : CachingDecorationDrawer<DividerDecoration>() {
    /**
     * One Paint serves every divider, so its color is set before each rectangle.
     */
    private val paint = Paint()

    override fun getOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: DividerDecoration) {
        // += keeps any offsets that earlier decorations of the item already added.
        outRect.bottom += getCachedSize(decoration) { context.dpToPx(decoration.heightDp) }
    }

    override fun draw(c: Canvas, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: DividerDecoration) {
        paint.color = decoration.color
        val top = view.bottom.toFloat()
        c.drawRect(view.left.toFloat(), top, view.right.toFloat(), top + context.dpToPx(decoration.heightDp), paint)
    }
}
