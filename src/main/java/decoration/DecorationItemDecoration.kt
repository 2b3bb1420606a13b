/*
 * Reserves space for and paints the decorations of the rows of a RecyclerView driven by
 * TerraListAdapter. For each child it resolves an adapter position and reads that item. When the
 * item is HasDecorations, it hands each decoration to a drawer chosen and cached by the
 * decoration's class. getItemOffsets lets the drawers grow the child's outRect and onDraw lets
 * them paint, both with the same position rule and the same drawers.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanbelix.sdk.recycler.TerraListAdapter
import decorationtypes.DividerDecoration
import decorationtypes.DividerDrawer
import decorationtypes.SpaceDecoration
import decorationtypes.SpaceDrawer

/**
 * Holds the context only to build drawers, which need it to turn dp into pixels.
 */
class DecorationItemDecoration(private val context: Context): RecyclerView.ItemDecoration() {
    /**
     * One drawer per decoration runtime class. It is created on first use and reused while this
     * item decoration lives.
     */
    private val drawerCache = mutableMapOf<Class<Decoration>, DecorationDrawer<Decoration>>()

    @Suppress("UNCHECKED_CAST")
    private fun getDrawer(decoration: Decoration): DecorationDrawer<Decoration> {
        // Keying by runtime class means all DividerDecoration values share one drawer, whatever
        // their height or color. Per-item values therefore reach the drawer through the decoration
        // argument on each call.
        val decorationType = decoration::class.java as Class<Decoration>
        // Types with no drawer get EmptyDecorationDrawer, which is cached too, so the when runs
        // once per class.
        return drawerCache[decorationType]
                ?: (when (decoration) {
                    is DividerDecoration -> DividerDrawer(context)
                    is SpaceDecoration -> SpaceDrawer(context)
                    else -> EmptyDecorationDrawer
                } as DecorationDrawer<Decoration>).also { drawer ->
                    drawerCache[decorationType] = drawer
                }
    }

    private fun <T: Decoration> applyOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: Decoration) {
        getDrawer(decoration).getOffsets(rect, view, parent, state, decoration)
    }

    /**
     * A child can have no current adapter position, for example while it is being removed. Its
     * oldPosition is then used if it still lies within the adapter's item count. Otherwise
     * NO_POSITION is returned and callers skip the child.
     */
    private fun getAdapterPosition(parent: RecyclerView, view: View): Int {
        val position = parent.getChildAdapterPosition(view)
        return if (position == RecyclerView.NO_POSITION) {
            val oldPosition = parent.getChildViewHolder(view).oldPosition
            // Example: a removed child with oldPosition 4 is out of range while the adapter has 4
            // items, so it gets NO_POSITION. With 5 items it is treated as position 4.
            if (oldPosition >= 0 && oldPosition < (parent.adapter?.itemCount ?: 0)) oldPosition
            else position
        } else position
    }

    private fun <T: Decoration> drawDecoration(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State, decoration: T, view: View) {
        getDrawer(decoration).draw(canvas, view, parent, state, decoration)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter
        // Items come from TerraListAdapter.decorationsByPosition, so under any other adapter no
        // child gets offsets.
        if (adapter !is TerraListAdapter)
            return

        val position = getAdapterPosition(parent, view)
        if (position == RecyclerView.NO_POSITION)
            return

        // Only values implementing HasDecorations are used. Null or any other value leaves the
        // item without offsets.
        val decorations = adapter.decorationsByPosition[position]

        if (decorations is HasDecorations) {
            // Every decoration writes into the same outRect in list order, so a later drawer sees
            // earlier offsets.
            decorations.decorations.forEach { applyOffsets<Decoration>(outRect, view, parent, state, it) }
        }
    }

    /**
     * Runs before the children are drawn, so decorations paint beneath the item views. Every
     * visible child is visited on each pass.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter
        if (adapter !is TerraListAdapter)
            return

        (0 until parent.childCount).forEach { i ->
            val child = parent.getChildAt(i)
            // Same position rule as getItemOffsets, so drawing matches the space reserved.
            val position = getAdapterPosition(parent, child)
            if (position == RecyclerView.NO_POSITION)
                return@forEach
            val decorations = adapter.decorationsByPosition[position]

            if (decorations is HasDecorations) {
                decorations.decorations.forEach {
                    // Decorations paint in list order, so where two overlap the later one draws
                    // over the earlier.
                    drawDecoration(c, parent, state, it, child)
                }
            }
        }
    }
}
