/*
 * Inflates screen_test and exposes its pulseTarget image and start button, found once from the
 * root, the same two-view shape as BreachBinding.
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

/** Views of screen_test.xml. */
class ScreenTestBinding private constructor(override val root: View) : ViewBinding {
    val pulseTarget: ImageView = ViewFinder.findView(root, R.id.pulseTarget)
    val startButton: Button = ViewFinder.findView(root, R.id.startButton)

    companion object {
        // attachToParent true requires a non-null parent.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ScreenTestBinding(inflater.inflate(R.layout.screen_test, parent, false).also { if (attachToParent) parent!!.addView(it) })
    }
}
