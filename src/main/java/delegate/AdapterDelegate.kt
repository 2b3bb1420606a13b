/*
 * T is the whole items container. TerraListAdapter passes List<DecoratedItem>, asks isForViewType
 * first, then creates and binds through the delegate it chose.
 */
package delegate

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter delegate of TerraRecyclerView: it takes the items it can show, makes their row views
 * and fills them.
 */
abstract class AdapterDelegate<T> {
    abstract fun isForViewType(items: T, position: Int): Boolean

    abstract fun onCreateViewHolder(parent: android.view.ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(items: T, position: Int, holder: RecyclerView.ViewHolder)
}
