/*
 * Inflates action_step.xml and looks up its animation view, percent text, subtitle and three step
 * labels once, in the constructor.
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

/** Views of action_step.xml. */
class ActionStepBinding private constructor(override val root: View) : ViewBinding {
    val animationView: LottieAnimationView = ViewFinder.findView(root, R.id.animationView)
    val percentText: TextView = ViewFinder.findView(root, R.id.percentText)
    val subtitleText: TextView = ViewFinder.findView(root, R.id.subtitleText)
    val stepOneText: TextView = ViewFinder.findView(root, R.id.stepOneText)
    val stepTwoText: TextView = ViewFinder.findView(root, R.id.stepTwoText)
    val stepThreeText: TextView = ViewFinder.findView(root, R.id.stepThreeText)

    companion object {
        // The layout is always inflated unattached and is added by hand when attachToParent is
        // true; a null parent then throws on parent!!. @JvmStatic lets Java call inflate on the
        // class.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ActionStepBinding(inflater.inflate(R.layout.action_step, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
