/*
 * Inflates snc_bottom and finds its icon, title, message and two buttons once, in the constructor.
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

/** Views of the bottom push window. */
class SncBottomBinding private constructor(override val root: View) : ViewBinding {
    val iconView: ImageView = ViewFinder.findView(root, R.id.iconView)
    val titleView: TextView = ViewFinder.findView(root, R.id.titleView)
    val messageView: TextView = ViewFinder.findView(root, R.id.messageView)
    val primaryButton: Button = ViewFinder.findView(root, R.id.primaryButton)
    val secondaryButton: Button = ViewFinder.findView(root, R.id.secondaryButton)

    companion object {
        // @JvmOverloads also gives Java callers inflate(inflater) and inflate(inflater, parent).
        // Their defaults, no parent and no attach, never reach parent!!.
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            SncBottomBinding(inflater.inflate(R.layout.snc_bottom, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
