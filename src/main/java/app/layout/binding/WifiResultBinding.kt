/*
 * Inflates wifi_result and exposes its title, progress, header and summary texts, the
 * noConnectView text, a TerraRecyclerView and an action button, all resolved once from the root
 * when the binding is constructed.
 */
package app.layout.binding

import BindingSupport.ViewBinding
import BindingSupport.ViewFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.lanbelix.sdk.recycler.TerraRecyclerView
import shiny.apps.studio.safety.R

/** Views of wifi_result.xml. */
class WifiResultBinding private constructor(override val root: View) : ViewBinding {
    val titleText: TextView = ViewFinder.findView(root, R.id.titleText)
    val progressText: TextView = ViewFinder.findView(root, R.id.progressText)
    val headerText: TextView = ViewFinder.findView(root, R.id.headerText)
    val noConnectView: TextView = ViewFinder.findView(root, R.id.noConnectView)
    val recycler: TerraRecyclerView = ViewFinder.findView(root, R.id.recycler)
    val summaryText: TextView = ViewFinder.findView(root, R.id.summaryText)
    val actionButton: Button = ViewFinder.findView(root, R.id.actionButton)

    companion object {
        // The parent only supplies layout params during inflation; the view is added to it
        // afterwards when attachToParent is true, which requires a non-null parent.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            WifiResultBinding(inflater.inflate(R.layout.wifi_result, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
