/*
 * Inflates data_consent and holds its description and scan-count texts plus the privacy-policy and
 * start buttons, found once by id when the binding is constructed.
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

/** Views of data_consent.xml. */
class DataConsentBinding private constructor(override val root: View) : ViewBinding {
    val descriptionText: TextView = ViewFinder.findView(root, R.id.descriptionText)
    val scanCountText: TextView = ViewFinder.findView(root, R.id.scanCountText)
    val privacyPolicyButton: Button = ViewFinder.findView(root, R.id.privacyPolicyButton)
    val startButton: Button = ViewFinder.findView(root, R.id.startButton)

    companion object {
        // parent lends layout params even when not attached; attachToParent true with a null
        // parent throws at parent!!.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DataConsentBinding(inflater.inflate(R.layout.data_consent, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
