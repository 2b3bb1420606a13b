/*
 * A RecyclerView that sets itself up as a vertical list: construction installs a
 * LinearLayoutManager, a DecorationItemDecoration and a TerraListAdapter, and callers then drive
 * it through setDelegates and setItems, which forward to that adapter. Outside code cannot swap
 * the adapter, so getAdapter can return the concrete type.
 */
package com.lanbelix.sdk.recycler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.DecorationItemDecoration
import delegate.AdapterDelegate

class TerraRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(DecorationItemDecoration(context))
        // This goes through super because this class's own setAdapter override throws; the cast in
        // getAdapter relies on this adapter being installed here.
        super.setAdapter(TerraListAdapter())
    }

    fun setItems(
        items: List<DecoratedItem>,
        commitCallback: (() -> Unit)? = null,
    ) {
        // The wrapping lambda lets a null commitCallback still hand submitItems a non-null
        // callback.
        adapter.submitItems(items) { commitCallback?.invoke() }
    }

    fun setDelegates(vararg delegates: AdapterDelegate<List<DecoratedItem>>) {
        adapter.setDelegates(*delegates)
    }

    fun setDelegates(delegates: List<AdapterDelegate<List<DecoratedItem>>>) = setDelegates(*delegates.toTypedArray())

    override fun setAdapter(adapter: Adapter<*>?): Unit =
        throw IllegalArgumentException("TerraRecyclerView manages adapter itself")

    override fun getAdapter(): TerraListAdapter =
        super.getAdapter() as TerraListAdapter
}
