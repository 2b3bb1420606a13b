/*
 * Hosts five pages in a view pager and drives them from a bottom navigation bar. prepareAdapter
 * fills the pager with five child fragments in a fixed order and passes a NavTabsHelper, built
 * with the tab titles, to the inherited pageCallback. onContentReady tints the bar's icons,
 * inflates its menu and attaches the listener that turns menu ids into pager positions.
 * getTitleRes reads the current position back into a title. All five position maps must stay in
 * the same order.
 */
package app.energy.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.app.R
import app.consent.DataConsentFragment
import app.layout.binding.MainBinding
import app.main.fragment.WidgetHostFragment
import app.pager.NavTabsHelper
import app.pager.PagerFragmentAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import unnamed.OptimizationFragment

class EnergyHostFragment : WidgetHostFragment() {
    /**
     * Holds one listener instance, which delegates to onNavItemSelected and is registered in
     * onContentReady.
     */
    private val navListener = BottomNavigationView.OnNavigationItemSelectedListener {
        onNavItemSelected(it)
    }

    /**
     * Maps each menu id to a fixed pager position, so nav_junk goes to 3, which is JunkFragment in
     * prepareAdapter. Returning true shows the item as selected. Unknown ids return false and
     * leave the pager unchanged.
     */
    private fun onNavItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.nav_professional -> {
                binding?.viewPager?.setCurrentItem(0)
                true
            }

            R.id.nav_memory -> {
                binding?.viewPager?.setCurrentItem(1)
                true
            }

            R.id.nav_individual -> {
                binding?.viewPager?.setCurrentItem(2)
                true
            }

            R.id.nav_junk -> {
                binding?.viewPager?.setCurrentItem(3)
                true
            }

            R.id.nav_family -> {
                binding?.viewPager?.setCurrentItem(4)
                true
            }

            else -> false
        }
    }

    /**
     * Titles are listed in pager position order, the same order getTitleRes maps.
     */
    private fun getTabTitles(): List<Int> {
        return listOf(
            R.string.optimization,
            R.string.memory_cleaning,
            R.string.individual,
            R.string.junk_cleaner,
            R.string.energy_saving
        )
    }

    /**
     * Reads the adapter's page at position 0 and casts it to OptimizationFragment. The result is
     * null when there is no binding or no adapter.
     */
    val currentFragment: OptimizationFragment?
        get() = ((binding?.viewPager?.adapter) as PagerFragmentAdapter?)?.getFragment(0) as OptimizationFragment?

    override fun onContentReady() {
        // Selected icons use common_white and all others use primary. The negated attribute
        // matches any state without state_selected. The first matching state set wins, so the
        // selected entry must come first.
        val iconTint = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(-android.R.attr.state_selected)
            ),
            intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.common_white),
                ContextCompat.getColor(requireContext(), R.color.primary)
            )
        )
        binding?.navigationView?.itemIconTintList = iconTint
        binding?.navigationView?.inflateMenu(R.menu.main_menu)
        binding?.navigationView?.setOnNavigationItemSelectedListener(navListener)
    }

    override fun getTitleRes(): Int {
        // A null position (no binding) or any value outside 0-4 falls back to app_name.
        return when (binding?.viewPager?.currentItem) {
            0 -> R.string.optimization
            1 -> R.string.memory_cleaning
            2 -> R.string.individual
            3 -> R.string.junk_cleaner
            4 -> R.string.energy_saving
            else -> R.string.app_name
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept for all other methods, so the !! below only relies on this
        // assignment.
        binding = MainBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The order of addFragment calls defines positions 0-4, and onNavItemSelected, getTitleRes,
     * getTabTitles and currentFragment all assume it.
     */
    override fun prepareAdapter() {
        val adapter = PagerFragmentAdapter(
            childFragmentManager,
            lifecycle
        )
        adapter.addFragment(OptimizationFragment())
        adapter.addFragment(MemoryCleaningFragment())
        adapter.addFragment(DataConsentFragment())
        adapter.addFragment(JunkFragment())
        adapter.addFragment(EnergySavingFragment())
        binding?.viewPager?.adapter = adapter

        // helper stays null when no activity is attached. navigationView!! throws if the binding
        // is not inflated yet.
        val helper = activity?.let {
            NavTabsHelper(
                it,
                binding?.navigationView!!,
                getTabTitles()
            )
        }
        pageCallback = helper
    }
}
