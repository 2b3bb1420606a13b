/*
 * Inflates breach_list and holds its title, the breachList TerraRecyclerView and the finish
 * button, all found once when the binding is built from the inflated root.
 */
package app.layout.binding

import BindingSupport.ViewBinding
import BindingSupport.ViewFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.lanbelix.sdk.recycler.TerraRecyclerView
import shiny.apps.studio.safety.R

/** Views of breach_list.xml. */
class BreachListBinding private constructor(override val root: View) : ViewBinding {
    val titleText: TextView = ViewFinder.findView(root, R.id.titleText)
    val breachList: TerraRecyclerView = ViewFinder.findView(root, R.id.breachList)
    val finishButton: Button = ViewFinder.findView(root, R.id.finishButton)

    companion object {
        // The view is inflated detached and added to parent only on request; passing true with a
        // null parent throws.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            BreachListBinding(inflater.inflate(R.layout.breach_list, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
