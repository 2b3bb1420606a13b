/*
 * Inflates apps_scanning and exposes only its root view, since no child views are looked up here.
 * Calling inflate with attachToParent true needs a non-null parent, or parent!! throws.
 */
package app.layout.binding

import BindingSupport.ViewBinding
import BindingSupport.ViewFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import shiny.apps.studio.safety.R

/** Views of apps_scanning.xml. */
class AppsScanningBinding private constructor(override val root: View) : ViewBinding {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AppsScanningBinding(inflater.inflate(R.layout.apps_scanning, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
