/*
 * Navigation key carrying a SncAppsManagerWorkWhite.ProcessData that it assigns to a new
 * AppsManagerProcessFragment each time the screen is built; Factory.create stores it in the
 * AutoValue subclass.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.apps_manager

import app.ui.base.BaseSncFragment
import com.google.auto.value.AutoValue
import shiny.apps.studio.safety.snc_fragments.white_flow.apps_manager.AppsManagerProcessFragment
import shiny.apps.studio.safety.snc_fragments.white_flow.apps_manager.SncAppsManagerWorkWhite
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

@AutoValue abstract class SncAppsManagerProcessWhiteKey : SncBaseKey() {
  /**
   * Declared as a function, so it is read as data() below; AutoValue supplies its implementation.
   */
  abstract fun data(): SncAppsManagerWorkWhite.ProcessData

  override fun createFragment(): BaseSncFragment {
    return AppsManagerProcessFragment().also {
      it.data = data()
    }
  }

  companion object Factory {
    fun create(data: SncAppsManagerWorkWhite.ProcessData): SncAppsManagerProcessWhiteKey {
      return AutoValue_SncAppsManagerProcessWhiteKey(data)
    }
  }
}
