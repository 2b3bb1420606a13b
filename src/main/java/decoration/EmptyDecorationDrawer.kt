package decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A [DecorationDrawer] implementation that draws no decoration. [DecorationItemDecoration] falls back to it
 * for decorations that have no dedicated [DecorationDrawer].
 */
object EmptyDecorationDrawer: DecorationDrawer<EmptyDecoration> {
    /**
     * Leaves outRect unchanged, so any offsets other decorations wrote into the same rect stay as
     * they are.
     */
    override fun getOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: EmptyDecoration) {
        // empty
    }

    override fun draw(c: Canvas, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: EmptyDecoration) {
        // empty
    }
}
