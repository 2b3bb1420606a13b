/*
 * Holds the page fragments in a plain list that getItemCount, createFragment and getFragment all
 * read, so a page position is just a list index.
 */
package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pages of a main screen, in the order they were added. */
class PagerFragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private val fragments = mutableListOf<Fragment>()

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    /**
     * Returns the same instance that createFragment hands out; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    fun getFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]
}
