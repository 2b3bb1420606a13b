/*
 * Drives a RecyclerView from a flat item list and an ordered delegate list. For each position, the
 * index of the first delegate that accepts the item becomes the view type. That same index then
 * picks the delegate again to create and bind the holder, so the delegate list must not change
 * between those calls. Both setters replace their list whole and refresh every row.
 */
package com.lanbelix.sdk.recycler

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import delegate.AdapterDelegate

/** A row of a TerraRecyclerView; the delegate that takes its type draws it. */
interface DecoratedItem

/** The adapter of TerraRecyclerView: each row is made and filled by the first delegate that takes its item. */
class TerraListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Order matters: an item that two delegates accept always goes to the earlier one.
     */
    private var delegates: List<AdapterDelegate<List<DecoratedItem>>> = emptyList()
    private var items: List<DecoratedItem> = emptyList()

    /** The item of each position; the item decoration draws the decorations of those that have some. */
    val decorationsByPosition: List<DecoratedItem> get() = items

    @SuppressLint("NotifyDataSetChanged")
    fun setDelegates(vararg delegates: AdapterDelegate<List<DecoratedItem>>) {
        this.delegates = delegates.toList()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(items: List<DecoratedItem>, commitCallback: () -> Unit) {
        this.items = items
        notifyDataSetChanged()
        // Runs synchronously, before the new rows are laid out.
        commitCallback()
    }

    override fun getItemCount() = items.size

    /**
     * Example: with [headerDelegate, rowDelegate], a row item fails the first and passes the
     * second, so its type is 1. An item that no delegate accepts throws IllegalStateException
     * instead of yielding -1.
     */
    override fun getItemViewType(position: Int): Int =
        delegates.indexOfFirst { it.isForViewType(items, position) }
            .also { check(it >= 0) { "No delegate for ${items[position]}" } }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegates[viewType].onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegates[holder.itemViewType].onBindViewHolder(items, position, holder)
}

/** A delegate for the items of class [type]: rows inflated from [layout] and filled by [bind]. */
class ItemDelegate<I : DecoratedItem>(
    private val type: Class<I>,
    private val layout: Int,
    private val bind: (View, I) -> Unit,
) : AdapterDelegate<List<DecoratedItem>>() {
    override fun isForViewType(items: List<DecoratedItem>, position: Int) = type.isInstance(items[position])

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}

    override fun onBindViewHolder(items: List<DecoratedItem>, position: Int, holder: RecyclerView.ViewHolder) =
        bind(holder.itemView, type.cast(items[position])!!)
}

/**
 * The reified type supplies the Class, so itemDelegate<Foo>(layout) { view, foo -> } needs no
 * Foo::class.java.
 */
inline fun <reified I : DecoratedItem> itemDelegate(layout: Int, noinline bind: (View, I) -> Unit) =
    ItemDelegate(I::class.java, layout, bind)
