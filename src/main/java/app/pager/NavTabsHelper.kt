/*
 * Mirrors each selected pager page onto the bottom navigation and the screen title, so page, menu
 * item and titles entry share one index order.
 */
package app.pager

import android.app.Activity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import shiny.apps.studio.safety.snc_activities.SncMainActivity

/** Follows the pager: selects the bottom-nav item and shows the title of the page shown. */
class NavTabsHelper(
    private val activity: Activity,
    private val navigation: BottomNavigationView,
    private val titles: List<Int>,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // A position past the menu or titles size throws, and a host that is not SncMainActivity
        // gets no title change.
        navigation.menu.getItem(position).isChecked = true
        (activity as? SncMainActivity)?.setTitleRes(titles[position])
    }
}
