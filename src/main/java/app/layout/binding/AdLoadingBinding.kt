/*
 * Inflates ad_loading.xml and keeps its loading animation, progress text and three step labels,
 * each looked up once when the binding is built.
 */
package app.layout.binding

import BindingSupport.ViewBinding
import BindingSupport.ViewFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import shiny.apps.studio.safety.R

/** Views of ad_loading.xml. */
class AdLoadingBinding private constructor(override val root: View) : ViewBinding {
    val loadingAnimation: LottieAnimationView = ViewFinder.findView(root, R.id.loadingAnimation)
    val progressText: TextView = ViewFinder.findView(root, R.id.progressText)
    val step1Label: TextView = ViewFinder.findView(root, R.id.step1Label)
    val step2Label: TextView = ViewFinder.findView(root, R.id.step2Label)
    val step3Label: TextView = ViewFinder.findView(root, R.id.step3Label)

    companion object {
        // inflate never attaches during inflation. With attachToParent true, it adds the view to
        // parent afterwards, so parent must then be non-null.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AdLoadingBinding(inflater.inflate(R.layout.ad_loading, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
