/*
 * Inflates white_action_stepper and holds the title and percent texts and a LottieAnimationView
 * icon, all looked up once by id.
 */
package databinding

import BindingSupport.ViewBinding
import BindingSupport.ViewFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import shiny.apps.studio.safety.R

/** Views of white_action_stepper.xml. */
class StepperBinding private constructor(override val root: View) : ViewBinding {
    val titleText: TextView = ViewFinder.findView(root, R.id.titleText)
    val icon: LottieAnimationView = ViewFinder.findView(root, R.id.icon)
    val percentText: TextView = ViewFinder.findView(root, R.id.percentText)

    companion object {
        // Always inflates with attachToRoot false. The root joins parent only when attachToParent
        // is true, and parent!! then rejects a null parent.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            StepperBinding(inflater.inflate(R.layout.white_action_stepper, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
