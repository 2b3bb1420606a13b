/*
 * Inflates email_fragment and keeps its email EditText and check button, looked up once when the
 * binding is built.
 */
package app.layout.binding

import BindingSupport.ViewBinding
import BindingSupport.ViewFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import shiny.apps.studio.safety.R

/** Views of email_fragment.xml. */
class EmailFragmentBinding private constructor(override val root: View) : ViewBinding {
    val emailInput: EditText = ViewFinder.findView(root, R.id.emailInput)
    val checkButton: Button = ViewFinder.findView(root, R.id.checkButton)

    companion object {
        // The inflated view is added to parent only when attachToParent is true; parent must then
        // be non-null.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            EmailFragmentBinding(inflater.inflate(R.layout.email_fragment, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
