/*
 * Navigation key whose createFragment returns a fresh AppsScanningFragment on each call; it holds
 * no state, and Factory.create builds it through the AutoValue-generated implementation class.
 */
package shiny.apps.studio.safety.snc_navigation.general_flow.apps_manager

import app.consent.AppsScanningFragment
import app.ui.base.BaseSncFragment
import com.google.auto.value.AutoValue
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

@AutoValue abstract class SncAppsManagerScanningKey : SncBaseKey() {
  override fun createFragment(): BaseSncFragment {
    return AppsScanningFragment()
  }

  companion object Factory {
    fun create(): SncAppsManagerScanningKey {
      return AutoValue_SncAppsManagerScanningKey()
    }
  }
}
