/*
 * Inflates apps_manager_process_black and looks up its title and subtitle a single time, in the
 * constructor.
 */
package databinding

import BindingSupport.ViewBinding
import BindingSupport.ViewFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import shiny.apps.studio.safety.R

/** Views of apps_manager_process_black.xml. */
class AppsManagerProcessBlackBinding private constructor(override val root: View) : ViewBinding {
    val title: TextView = ViewFinder.findView(root, R.id.title)
    val subtitle: TextView = ViewFinder.findView(root, R.id.subtitle)

    companion object {
        // The inflater never attaches. When attachToParent is true the root is added afterwards,
        // which needs a non-null parent.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AppsManagerProcessBlackBinding(inflater.inflate(R.layout.apps_manager_process_black, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
