/*
 * Inflates confirm_dialog and keeps references to its five child views, looked up once from the
 * root by id; inflate is the only way to build a binding, since the constructor is private.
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

/** Views of the confirm dialog: title, message, two buttons and a close icon. */
class ConfirmDialogBinding private constructor(override val root: View) : ViewBinding {
    val titleView: TextView = ViewFinder.findView(root, R.id.titleView)
    val messageView: TextView = ViewFinder.findView(root, R.id.messageView)
    val negativeButton: Button = ViewFinder.findView(root, R.id.negativeButton)
    val positiveButton: Button = ViewFinder.findView(root, R.id.positiveButton)
    val closeButton: ImageView = ViewFinder.findView(root, R.id.closeButton)

    companion object {
        // Inflating with attachToParent false takes layout params from parent without adding the
        // view; the explicit addView then runs only when asked, and needs a non-null parent.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ConfirmDialogBinding(inflater.inflate(R.layout.confirm_dialog, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
