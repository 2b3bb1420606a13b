/*
 * Stateless navigation key that opens MainTabsFragment, creating a new instance every time
 * createFragment is called; keys are obtained through Factory.create.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow

import app.ui.base.BaseSncFragment
import com.google.auto.value.AutoValue
import safety.home.tabs.MainTabsFragment
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

@AutoValue abstract class SncMainWhiteKey : SncBaseKey() {
  override fun createFragment(): BaseSncFragment {
    return MainTabsFragment()
  }

  companion object Factory {
    fun create(): SncMainWhiteKey {
      return AutoValue_SncMainWhiteKey()
    }
  }
}
