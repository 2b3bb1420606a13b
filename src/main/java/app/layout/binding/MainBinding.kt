/*
 * Inflates main_tabs and resolves its ViewPager2 and BottomNavigationView once from the root;
 * inflate is the only factory because the constructor is private.
 */
package app.layout.binding

import BindingSupport.ViewBinding
import BindingSupport.ViewFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import shiny.apps.studio.safety.R

/** Views of main_tabs.xml. */
class MainBinding private constructor(override val root: View) : ViewBinding {
    val viewPager: ViewPager2 = ViewFinder.findView(root, R.id.viewPager)
    val navigationView: BottomNavigationView = ViewFinder.findView(root, R.id.navigationView)

    companion object {
        // The view is inflated detached and added to parent only when attachToParent is true,
        // which needs a non-null parent.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            MainBinding(inflater.inflate(R.layout.main_tabs, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
