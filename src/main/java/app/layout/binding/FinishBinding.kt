/*
 * Inflates finish and holds its single action button, found once at construction; inflate adds the
 * view to parent itself when attachToParent is true, which then requires a non-null parent.
 */
package app.layout.binding

import BindingSupport.ViewBinding
import BindingSupport.ViewFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import shiny.apps.studio.safety.R

/** Views of finish.xml. */
class FinishBinding private constructor(override val root: View) : ViewBinding {
    val actionButton: Button = ViewFinder.findView(root, R.id.actionButton)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FinishBinding(inflater.inflate(R.layout.finish, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
