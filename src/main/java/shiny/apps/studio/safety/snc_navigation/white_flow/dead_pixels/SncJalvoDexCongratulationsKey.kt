/*
 * Navigation key whose createFragment returns a new JalvoDexCongratulationsFragment on every call,
 * passing it no data; keys are built through the shared FACTORY, whose create returns the
 * AutoValue-generated subclass.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.dead_pixels

import app.ui.base.BaseSncFragment
import com.google.auto.value.AutoValue
import jalvodex.JalvoDexCongratulationsFragment
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

@AutoValue
abstract class SncJalvoDexCongratulationsKey : SncBaseKey() {

    override fun createFragment(): BaseSncFragment {
        return JalvoDexCongratulationsFragment()
    }
    companion object {
        @JvmField
        val FACTORY: JalvoDexCongratulationsKeyFactory = JalvoDexCongratulationsKeyFactory()
    }
    class JalvoDexCongratulationsKeyFactory internal constructor() {
        /**
         * The key declares no abstract properties of its own, so the generated constructor takes
         * no arguments.
         */
        fun create():SncJalvoDexCongratulationsKey= AutoValue_SncJalvoDexCongratulationsKey()
    }
}
