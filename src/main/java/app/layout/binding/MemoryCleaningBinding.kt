/*
 * Inflates memory_cleaning and holds its used, percent and size texts and the clean button, each
 * looked up once by id when the binding is constructed.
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

/** Views of memory_cleaning.xml. */
class MemoryCleaningBinding private constructor(override val root: View) : ViewBinding {
    val usedText: TextView = ViewFinder.findView(root, R.id.usedText)
    val percentText: TextView = ViewFinder.findView(root, R.id.percentText)
    val sizeText: TextView = ViewFinder.findView(root, R.id.sizeText)
    val cleanButton: Button = ViewFinder.findView(root, R.id.cleanButton)

    companion object {
        // parent gives layout params at inflation; the explicit addView runs only on request and
        // throws on a null parent.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            MemoryCleaningBinding(inflater.inflate(R.layout.memory_cleaning, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
