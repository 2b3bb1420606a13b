/*
 * Inflates apps_manager.xml and holds its title text and action button, each found once in the
 * constructor.
 */
package app.layout.binding

import BindingSupport.ViewBinding
import BindingSupport.ViewFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import shiny.apps.studio.safety.R

/** Views of apps_manager.xml. */
class AppsManagerBinding private constructor(override val root: View) : ViewBinding {
    val titleText: TextView = ViewFinder.findView(root, R.id.titleText)
    val actionButton: Button = ViewFinder.findView(root, R.id.actionButton)

    companion object {
        // With attachToParent true, the inflated root is added to parent after inflation, so
        // parent must not be null.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AppsManagerBinding(inflater.inflate(R.layout.apps_manager, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
