/*
 * Inflates entry and exposes its icon, title text and action button, resolved once from the root;
 * the private constructor makes inflate the only entry point.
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
import shiny.apps.studio.safety.R

/** Views of entry.xml. */
class EntryBinding private constructor(override val root: View) : ViewBinding {
    val icon: ImageView = ViewFinder.findView(root, R.id.icon)
    val titleText: TextView = ViewFinder.findView(root, R.id.titleText)
    val actionButton: Button = ViewFinder.findView(root, R.id.actionButton)

    companion object {
        // Passing attachToParent true with a null parent throws at parent!!.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            EntryBinding(inflater.inflate(R.layout.entry, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
