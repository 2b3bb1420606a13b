/*
 * Inflates step_two and keeps its icon, title, subtitle, TerraRecyclerView and next button, all
 * resolved once from the root at construction so screen code reuses fixed references.
 */
package app.layout.binding

import BindingSupport.ViewBinding
import BindingSupport.ViewFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.lanbelix.sdk.recycler.TerraRecyclerView
import shiny.apps.studio.safety.R

/** Views of step_two.xml. */
class StepTwoBinding private constructor(override val root: View) : ViewBinding {
    val icon: ImageView = ViewFinder.findView(root, R.id.icon)
    val title: TextView = ViewFinder.findView(root, R.id.title)
    val subtitle: TextView = ViewFinder.findView(root, R.id.subtitle)
    val recycler: TerraRecyclerView = ViewFinder.findView(root, R.id.recycler)
    val nextButton: Button = ViewFinder.findView(root, R.id.nextButton)

    companion object {
        // Inflation leaves the view detached; it is added to parent only when attachToParent is
        // true, and a null parent then throws at parent!!.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            StepTwoBinding(inflater.inflate(R.layout.step_two, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
