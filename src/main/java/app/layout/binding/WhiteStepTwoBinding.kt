/*
 * Inflates white_step_two and holds its icon, title and description views, a TerraRecyclerView and
 * the next button, each found once by id at construction; inflate is the only way to create one.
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

/** Views of white_step_two.xml. */
class WhiteStepTwoBinding private constructor(override val root: View) : ViewBinding {
    val iconView: ImageView = ViewFinder.findView(root, R.id.iconView)
    val titleView: TextView = ViewFinder.findView(root, R.id.titleView)
    val descriptionView: TextView = ViewFinder.findView(root, R.id.descriptionView)
    val recycler: TerraRecyclerView = ViewFinder.findView(root, R.id.recycler)
    val nextButton: Button = ViewFinder.findView(root, R.id.nextButton)

    companion object {
        // Inflation does not attach; with attachToParent true the view is added to parent, which
        // must not be null.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            WhiteStepTwoBinding(inflater.inflate(R.layout.white_step_two, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
