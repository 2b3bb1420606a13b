/*
 * Navigation key with no properties that creates a new AppsManagerWhiteFragment whenever
 * createFragment is invoked; callers obtain it through Factory.create, which instantiates the
 * AutoValue-generated class.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.apps_manager

import app.ui.base.BaseSncFragment
import com.google.auto.value.AutoValue
import shiny.apps.studio.safety.snc_fragments.white_flow.apps_manager.AppsManagerWhiteFragment
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

@AutoValue abstract class SncAppsManagerWhiteWorkKey : SncBaseKey() {
  override fun createFragment(): BaseSncFragment {
    return AppsManagerWhiteFragment()
  }

  companion object Factory {
    fun create(): SncAppsManagerWhiteWorkKey {
      return AutoValue_SncAppsManagerWhiteWorkKey()
    }
  }
}
