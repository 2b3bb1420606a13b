/*
 * Hosts five pages in a view pager and ties them to a bottom navigation bar. prepareAdapter adds
 * the pages in a fixed order. The menu listener maps each menu item id to a page index, and
 * getTitleRes maps the current index back to a title string, so those two mappings and tabTitles
 * must follow the same order. onCreateView sets the shared binding, which the other methods read
 * through safe calls.
 */
package safety.home.tabs

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.breach.BreachFragment
import app.consent.DataConsentFragment
import app.jalvodex.fragments.DeadPixelTestFragment
import app.layout.binding.MainBinding
import app.main.fragment.WidgetHostFragment
import app.wifi.scan.WifiSecurityFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.pager.NavTabsHelper
import app.pager.PagerFragmentAdapter
import shiny.apps.studio.safety.R

class MainTabsFragment : WidgetHostFragment() {

    /**
     * Returns true for the five known ids so the bar marks that item as selected. Any other id
     * returns false and leaves the page unchanged. If binding is null, the safe calls skip the
     * page change but still return true.
     */
    private val menuListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.sncItem1 -> {
                binding?.viewPager?.currentItem = 0; true
            }

            R.id.sncItem2 -> {
                binding?.viewPager?.currentItem = 1; true
            }

            R.id.sncItem3 -> {
                binding?.viewPager?.currentItem = 2; true
            }

            R.id.sncItem4 -> {
                binding?.viewPager?.currentItem = 3; true
            }

            R.id.sncItem5 -> {
                binding?.viewPager?.currentItem = 4; true
            }

            else -> false
        }
    }

    /**
     * Same order as the pages added in prepareAdapter and as getTitleRes.
     */
    private fun tabTitles() = listOf(
        R.string.app_name,
        R.string.nav_batery,
        R.string.nav_breach,
        R.string.nav_dead_pixels,
        R.string.nav_wifi,
    )

    override fun onContentReady() {
        // The first matching state wins: selected items get the primary color, and the negated
        // state_selected matches every unselected item, which gets gray500.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(-android.R.attr.state_selected)
            ), intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.primary),
                ContextCompat.getColor(requireContext(), R.color.gray500)
            )
        )

        binding?.navigationView?.itemIconTintList = colorStateList
        binding?.navigationView?.inflateMenu(R.menu.main_navigation)
        // The listener is attached after the menu is inflated, so it covers the items that
        // main_navigation adds.
        binding?.navigationView?.setOnNavigationItemSelectedListener(menuListener)
    }

    override fun getTitleRes(): Int {
        // For example, index 3 gives nav_dead_pixels. A null binding or any index outside 0 to 4
        // falls back to app_name.
        return when (binding?.viewPager?.currentItem) {
            0 -> R.string.app_name
            1 -> R.string.nav_batery
            2 -> R.string.nav_breach
            3 -> R.string.nav_dead_pixels
            4 -> R.string.nav_wifi
            else -> R.string.app_name
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MainBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun prepareAdapter() {
        val sections = PagerFragmentAdapter(
            childFragmentManager, lifecycle
        )

        // Insertion order fixes the page indices 0 to 4 that the menu listener, getTitleRes and
        // tabTitles depend on.
        sections.addFragment(DataConsentFragment())
        sections.addFragment(StepperFragment())
        sections.addFragment(BreachFragment())
        sections.addFragment(DeadPixelTestFragment())
        sections.addFragment(WifiSecurityFragment())

        binding?.viewPager?.adapter = sections
        // With five pages, a limit of 4 keeps every other page alive beside the current one, so
        // switching tabs does not recreate them.
        binding?.viewPager?.offscreenPageLimit = 4

        // When no activity is attached, callback is null and pageCallback is cleared.
        val callback = activity?.let { mainActivity ->
            NavTabsHelper(mainActivity, binding?.navigationView!!, tabTitles())
        }

        pageCallback = callback
    }


}
