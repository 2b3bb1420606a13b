/*
 * Inflates pre_step, whose layout name differs from the class name, and holds its icon image,
 * feature title, TerraRecyclerView and next button, each found once at construction.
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

/** Views of pre_step.xml. */
class StepperBinding private constructor(override val root: View) : ViewBinding {
    val iconImage: ImageView = ViewFinder.findView(root, R.id.iconImage)
    val featureTitle: TextView = ViewFinder.findView(root, R.id.featureTitle)
    val recycler: TerraRecyclerView = ViewFinder.findView(root, R.id.recycler)
    val nextButton: Button = ViewFinder.findView(root, R.id.nextButton)

    companion object {
        // The view joins parent only when attachToParent is true, which requires parent to be
        // non-null.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            StepperBinding(inflater.inflate(R.layout.pre_step, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
