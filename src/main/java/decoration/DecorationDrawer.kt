/*
 * Pairs a decoration type with code that sets item offsets and draws that decoration on the
 * canvas.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface DecorationDrawer<T: Decoration> {
    fun getOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: T)

    /**
     * CachingDecorationDrawer supplies an empty default for this.
     */
    fun draw(c: Canvas, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: T)
}
