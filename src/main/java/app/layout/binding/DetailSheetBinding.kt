/*
 * Inflates detail_sheet and exposes its logo, title, close button and detailList
 * TerraRecyclerView, each resolved once from the root at construction through ViewFinder.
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
import com.lanbelix.sdk.recycler.TerraRecyclerView
import shiny.apps.studio.safety.R

/** Views of detail_sheet.xml. */
class DetailSheetBinding private constructor(override val root: View) : ViewBinding {
    val logo: ImageView = ViewFinder.findView(root, R.id.logo)
    val title: TextView = ViewFinder.findView(root, R.id.title)
    /**
     * Typed as a Button here, unlike the ImageView close control in ConfirmDialogBinding.
     */
    val closeButton: Button = ViewFinder.findView(root, R.id.closeButton)
    val detailList: TerraRecyclerView = ViewFinder.findView(root, R.id.detailList)

    companion object {
        // Requires a non-null parent when attachToParent is true.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DetailSheetBinding(inflater.inflate(R.layout.detail_sheet, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
