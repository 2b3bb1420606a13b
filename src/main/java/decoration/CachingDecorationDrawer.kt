package decoration

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class CachingDecorationDrawer<T: Decoration>: DecorationDrawer<T> {
    /**
     * Keyed by decoration equality. Entries are never removed, so it holds one size per distinct
     * decoration this drawer has seen.
     */
    private val sizeCache = mutableMapOf<Decoration, Int>()

    /**
     * Caches the result of the "ifEmpty" parameter, allowing the result to be reused without subsequent
     * calls to it.
     *
     * @param decoration
     * The decoration to cache the size for.
     *
     * @param ifEmpty
     * A function representing an operation to be
     * run on cache misses and whose result should be cached.
     *
     * @return The cached size (either the result of accessing the cache, or the result
     * of the 'ifEmpty' operation).
     */
    protected fun getCachedSize(decoration: T, ifEmpty: () -> Int): Int {
        val cachedValue = sizeCache[decoration]
        // ifEmpty runs only on a miss. A cached value skips it for every later call with an equal
        // decoration.
        return cachedValue ?: ifEmpty().also { sizeCache[decoration] = it }
    }

    /**
     * Drawers that only reserve space draw nothing.
     */
    override fun draw(c: Canvas, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: T) {
        // Left empty
    }
}
