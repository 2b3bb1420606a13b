/*
 * Inflates white_entry and keeps its icon view, title view and action button, looked up once when
 * the binding is built; it has the same three-view shape as EntryBinding.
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

/** Views of white_entry.xml. */
class WhiteEntryBinding private constructor(override val root: View) : ViewBinding {
    val iconView: ImageView = ViewFinder.findView(root, R.id.iconView)
    val titleView: TextView = ViewFinder.findView(root, R.id.titleView)
    val actionButton: Button = ViewFinder.findView(root, R.id.actionButton)

    companion object {
        // attachToParent true with a null parent throws at parent!!.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            WhiteEntryBinding(inflater.inflate(R.layout.white_entry, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
