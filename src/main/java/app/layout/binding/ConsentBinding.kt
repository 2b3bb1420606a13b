/*
 * Inflates the consent layout and looks up its link text, terms checkbox and three buttons once
 * from the root, so the screen code works with fixed typed references.
 */
package app.layout.binding

import BindingSupport.ViewBinding
import BindingSupport.ViewFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import shiny.apps.studio.safety.R

/** Views of the first-run agreement. */
class ConsentBinding private constructor(override val root: View) : ViewBinding {
    val linkText: TextView = ViewFinder.findView(root, R.id.linkText)
    val termsCheckbox: CheckBox = ViewFinder.findView(root, R.id.termsCheckbox)
    val topLeftButton: Button = ViewFinder.findView(root, R.id.topLeftButton)
    val topRightButton: Button = ViewFinder.findView(root, R.id.topRightButton)
    val agreeButton: Button = ViewFinder.findView(root, R.id.agreeButton)

    companion object {
        // Inflation never attaches by itself; the view joins parent only when attachToParent is
        // true, which requires a non-null parent.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ConsentBinding(inflater.inflate(R.layout.consent, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
