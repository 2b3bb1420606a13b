/*
 * Inflates storage_start and exposes its free and used percent texts and two start buttons,
 * longStartButton and circleStartButton, resolved once from the root.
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

/** Views of storage_start.xml. */
class StorageStartBinding private constructor(override val root: View) : ViewBinding {
    val freePercentText: TextView = ViewFinder.findView(root, R.id.freePercentText)
    val usedPercentText: TextView = ViewFinder.findView(root, R.id.usedPercentText)
    val longStartButton: Button = ViewFinder.findView(root, R.id.longStartButton)
    val circleStartButton: Button = ViewFinder.findView(root, R.id.circleStartButton)

    companion object {
        // parent supplies layout params without attaching; attachToParent true adds the view
        // explicitly and throws on a null parent.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            StorageStartBinding(inflater.inflate(R.layout.storage_start, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
