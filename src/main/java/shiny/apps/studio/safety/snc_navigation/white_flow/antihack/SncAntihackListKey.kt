/*
 * Navigation key that builds a fresh AntihackListStep screen on every createFragment call and
 * holds no data; Factory.create returns the AutoValue-generated implementation.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.antihack

import app.ui.base.BaseSncFragment
import app.breach.AntihackListStep
import com.google.auto.value.AutoValue
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

@AutoValue abstract class SncAntihackListKey : SncBaseKey() {
  override fun createFragment(): BaseSncFragment {
    return AntihackListStep()
  }

  companion object Factory {
    fun create(): SncAntihackListKey {
      return AutoValue_SncAntihackListKey()
    }
  }
}
