/*
 * Inflates apps_white and looks up its title text and TerraRecyclerView once, when the binding is
 * built, so callers reuse the same references.
 */
package app.layout.binding

import BindingSupport.ViewBinding
import BindingSupport.ViewFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanbelix.sdk.recycler.TerraRecyclerView
import shiny.apps.studio.safety.R

/** Views of apps_white.xml. */
class AppsWhiteBinding private constructor(override val root: View) : ViewBinding {
    val titleText: TextView = ViewFinder.findView(root, R.id.titleText)
    val appsList: TerraRecyclerView = ViewFinder.findView(root, R.id.appsList)

    companion object {
        // The parent only lends layout params during inflation; the view is added by hand when
        // attachToParent is true, which then needs a non-null parent.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AppsWhiteBinding(inflater.inflate(R.layout.apps_white, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
