/*
 * Inflates optimization and resolves all twenty views by id when the binding is constructed. The
 * fields come in four groups of five: optimization, apps manager, energy saving and cache
 * cleaning. Each group is a ConstraintLayout followed by the title, status, icon and arrow that
 * share its prefix, so callers can treat the groups alike.
 */
package databinding

import BindingSupport.ViewBinding
import BindingSupport.ViewFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import shiny.apps.studio.safety.R

/** Views of optimization.xml: four feature buttons, each with a title, a status, an icon and an arrow. */
class OptimizationBinding private constructor(override val root: View) : ViewBinding {
    val btOptimization: ConstraintLayout = ViewFinder.findView(root, R.id.btOptimization)
    val optimizationTitle: TextView = ViewFinder.findView(root, R.id.optimizationTitle)
    val optimizationStatus: TextView = ViewFinder.findView(root, R.id.optimizationStatus)
    val optimizationIcon: ImageView = ViewFinder.findView(root, R.id.optimizationIcon)
    val optimizationArrow: ImageView = ViewFinder.findView(root, R.id.optimizationArrow)
    /**
     * Second group, the same shape as the first: the container, then title, status, icon and
     * arrow.
     */
    val btAppsManager: ConstraintLayout = ViewFinder.findView(root, R.id.btAppsManager)
    val appsManagerTitle: TextView = ViewFinder.findView(root, R.id.appsManagerTitle)
    val appsManagerStatus: TextView = ViewFinder.findView(root, R.id.appsManagerStatus)
    val appsManagerIcon: ImageView = ViewFinder.findView(root, R.id.appsManagerIcon)
    val appsManagerArrow: ImageView = ViewFinder.findView(root, R.id.appsManagerArrow)
    /**
     * Third group, energy saving, with the same five views.
     */
    val btEnergySaving: ConstraintLayout = ViewFinder.findView(root, R.id.btEnergySaving)
    val energySavingTitle: TextView = ViewFinder.findView(root, R.id.energySavingTitle)
    val energySavingStatus: TextView = ViewFinder.findView(root, R.id.energySavingStatus)
    val energySavingIcon: ImageView = ViewFinder.findView(root, R.id.energySavingIcon)
    val energySavingArrow: ImageView = ViewFinder.findView(root, R.id.energySavingArrow)
    /**
     * Fourth and last group, cache cleaning.
     */
    val btCacheCleaning: ConstraintLayout = ViewFinder.findView(root, R.id.btCacheCleaning)
    val cacheCleaningTitle: TextView = ViewFinder.findView(root, R.id.cacheCleaningTitle)
    val cacheCleaningStatus: TextView = ViewFinder.findView(root, R.id.cacheCleaningStatus)
    val cacheCleaningIcon: ImageView = ViewFinder.findView(root, R.id.cacheCleaningIcon)
    val cacheCleaningArrow: ImageView = ViewFinder.findView(root, R.id.cacheCleaningArrow)

    companion object {
        // Inflation never attaches directly. With attachToParent true the root is added to parent
        // afterwards, so parent must then be non-null.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            OptimizationBinding(inflater.inflate(R.layout.optimization, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
