/*
 * Inflates activity_main.xml and resolves the toolbar views, the fragment container, the banner
 * slot and the splash views once, in the constructor.
 */
package app.layout.binding

import BindingSupport.ViewBinding
import BindingSupport.ViewFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import shiny.apps.studio.safety.R

/** Views of the main screen: toolbar, fragment container, banner slot and the splash overlay. */
class ActivityMainBinding private constructor(override val root: View) : ViewBinding {
    val toolbar: Toolbar = ViewFinder.findView(root, R.id.toolbar)
    val toolbarTitle: TextView = ViewFinder.findView(root, R.id.toolbarTitle)
    val backButton: ImageView = ViewFinder.findView(root, R.id.backButton)
    val premiumGroup: View = ViewFinder.findView(root, R.id.premiumGroup)
    /**
     * The field name differs from its id: this is the view with id container.
     */
    val mainFragmentContainer: FrameLayout = ViewFinder.findView(root, R.id.container)
    val adView: FrameLayout = ViewFinder.findView(root, R.id.adView)
    val splashGroup: View = ViewFinder.findView(root, R.id.splashGroup)
    val splashProgressBar: ProgressBar = ViewFinder.findView(root, R.id.splashProgressBar)
    val splashProgressText: TextView = ViewFinder.findView(root, R.id.splashProgressText)

    companion object {
        // @JvmOverloads also gives Java inflate(inflater) and inflate(inflater, parent); with the
        // defaults, the view is inflated without a parent and not attached. Passing attachToParent
        // as true with a null parent throws on parent!!.
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            ActivityMainBinding(inflater.inflate(R.layout.activity_main, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
