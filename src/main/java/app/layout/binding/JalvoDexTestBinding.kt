/*
 * Inflates jalvodex_test and keeps colorView, typed as a plain View, and the hint text, both
 * looked up once from the root when the binding is built.
 */
package app.layout.binding

import BindingSupport.ViewBinding
import BindingSupport.ViewFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import shiny.apps.studio.safety.R

/** Views of jalvodex_test.xml. */
class JalvoDexTestBinding private constructor(override val root: View) : ViewBinding {
    val colorView: View = ViewFinder.findView(root, R.id.colorView)
    val hintText: TextView = ViewFinder.findView(root, R.id.hintText)

    companion object {
        // attachToParent true needs a non-null parent, since the view is added by
        // parent!!.addView.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            JalvoDexTestBinding(inflater.inflate(R.layout.jalvodex_test, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
