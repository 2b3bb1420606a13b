/*
 * Inflates junk and exposes four value texts, four label texts and a start button, all resolved
 * once from the root at construction, so callers update fixed references.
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

/** Views of junk.xml. */
class JunkBinding private constructor(override val root: View) : ViewBinding {
    val cacheValue: TextView = ViewFinder.findView(root, R.id.cacheValue)
    val junkValue: TextView = ViewFinder.findView(root, R.id.junkValue)
    val residualValue: TextView = ViewFinder.findView(root, R.id.residualValue)
    val systemValue: TextView = ViewFinder.findView(root, R.id.systemValue)
    /**
     * The text and value views do not pair one to one: junkValue has no junkText here, and
     * tempText has no tempValue.
     */
    val cacheText: TextView = ViewFinder.findView(root, R.id.cacheText)
    val systemText: TextView = ViewFinder.findView(root, R.id.systemText)
    val tempText: TextView = ViewFinder.findView(root, R.id.tempText)
    val residualText: TextView = ViewFinder.findView(root, R.id.residualText)
    val startButton: Button = ViewFinder.findView(root, R.id.startButton)

    companion object {
        // A null parent with attachToParent true throws at parent!!.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            JunkBinding(inflater.inflate(R.layout.junk, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
