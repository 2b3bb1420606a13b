/*
 * Inflates white_congratulations, whose layout name differs from the class name, and exposes its
 * title, message and finish button, resolved once at construction.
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

/** Views of white_congratulations.xml. */
class CongratulationsBinding private constructor(override val root: View) : ViewBinding {
    val titleText: TextView = ViewFinder.findView(root, R.id.titleText)
    val messageText: TextView = ViewFinder.findView(root, R.id.messageText)
    val finishButton: Button = ViewFinder.findView(root, R.id.finishButton)

    companion object {
        // With attachToParent true the parent must be non-null, since the view is added by
        // parent!!.addView after inflation.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            CongratulationsBinding(inflater.inflate(R.layout.white_congratulations, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
