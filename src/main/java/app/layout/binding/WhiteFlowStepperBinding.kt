/*
 * Inflates white_flow_stepper and resolves nine child views once from the root: icon, title,
 * subtitle, a header, a step counter, the steps text, a TerraRecyclerView, a helper text and the
 * next button. All are non-null properties fixed for the binding's life.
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

/** Views of white_flow_stepper.xml. */
class WhiteFlowStepperBinding private constructor(override val root: View) : ViewBinding {
    val icon: ImageView = ViewFinder.findView(root, R.id.icon)
    val title: TextView = ViewFinder.findView(root, R.id.title)
    val subtitle: TextView = ViewFinder.findView(root, R.id.subtitle)
    val headerText: TextView = ViewFinder.findView(root, R.id.headerText)
    val stepCounter: TextView = ViewFinder.findView(root, R.id.stepCounter)
    val steps: TextView = ViewFinder.findView(root, R.id.steps)
    val recycler: TerraRecyclerView = ViewFinder.findView(root, R.id.recycler)
    val helper: TextView = ViewFinder.findView(root, R.id.helper)
    val nextButton: Button = ViewFinder.findView(root, R.id.nextButton)

    companion object {
        // The view is inflated detached and added to parent only when attachToParent is true;
        // parent must then be non-null, or parent!! throws.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            WhiteFlowStepperBinding(inflater.inflate(R.layout.white_flow_stepper, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
