/*
 * Inflates wifi_security and keeps its pulseTarget image and action button, found once at
 * construction, matching BreachBinding's two-view shape.
 */
package app.layout.binding

import BindingSupport.ViewBinding
import BindingSupport.ViewFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import shiny.apps.studio.safety.R

/** Views of wifi_security.xml. */
class WifiSecurityBinding private constructor(override val root: View) : ViewBinding {
    val pulseTarget: ImageView = ViewFinder.findView(root, R.id.pulseTarget)
    val actionButton: Button = ViewFinder.findView(root, R.id.actionButton)

    companion object {
        // attachToParent true adds the view to parent after inflation and needs parent non-null.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            WifiSecurityBinding(inflater.inflate(R.layout.wifi_security, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
