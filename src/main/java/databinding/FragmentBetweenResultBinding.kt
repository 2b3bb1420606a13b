/*
 * Inflates between_result and holds its feature icon, description and start button, each found
 * once by id when the binding is built.
 */
package databinding

import BindingSupport.ViewBinding
import BindingSupport.ViewFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import shiny.apps.studio.safety.R

/** Views of between_result.xml. */
class FragmentBetweenResultBinding private constructor(override val root: View) : ViewBinding {
    val featureIcon: ImageView = ViewFinder.findView(root, R.id.featureIcon)
    val descriptionView: TextView = ViewFinder.findView(root, R.id.descriptionView)
    val startButton: Button = ViewFinder.findView(root, R.id.startButton)

    companion object {
        // parent lends layout params to the inflated root. The root is added to parent only when
        // attachToParent is true, and parent must then not be null.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentBetweenResultBinding(inflater.inflate(R.layout.between_result, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
