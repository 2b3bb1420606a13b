/*
 * Navigation key that yields a new FinishFragment every time createFragment runs; Factory.create
 * is the entry point and instantiates the AutoValue-generated subclass, which carries no
 * properties.
 */
package shiny.apps.studio.safety.snc_navigation.general_flow.apps_manager

import app.consent.FinishFragment
import app.ui.base.BaseSncFragment
import com.google.auto.value.AutoValue
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

@AutoValue abstract class SncAppsManagerCongratulationsKey : SncBaseKey() {
  override fun createFragment(): BaseSncFragment {
    return FinishFragment()
  }

  companion object Factory {
    fun create(): SncAppsManagerCongratulationsKey {
      return AutoValue_SncAppsManagerCongratulationsKey()
    }
  }
}
