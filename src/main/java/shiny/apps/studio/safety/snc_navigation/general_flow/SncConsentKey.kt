/*
 * Navigation key whose createFragment builds a fresh ConsentFragment on each call; instances come
 * from Factory.create, which returns the AutoValue-generated subclass.
 */
package shiny.apps.studio.safety.snc_navigation.general_flow

import app.ui.base.BaseSncFragment
import com.google.auto.value.AutoValue
import app.main.fragment.ConsentFragment
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

@AutoValue
abstract class SncConsentKey : SncBaseKey() {
    override fun createFragment(): BaseSncFragment {
        return ConsentFragment()
    }

    companion object Factory {
        fun create(): SncConsentKey {
            return AutoValue_SncConsentKey()
        }
    }
}
