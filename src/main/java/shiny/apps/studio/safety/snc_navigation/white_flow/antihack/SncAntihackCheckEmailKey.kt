/*
 * Navigation key with no properties whose createFragment produces a new EmailInputFragment each
 * time; instances are made via Factory.create and the AutoValue-generated subclass.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.antihack

import app.ui.base.BaseSncFragment
import app.breach.EmailInputFragment
import com.google.auto.value.AutoValue
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

@AutoValue abstract class SncAntihackCheckEmailKey : SncBaseKey() {
  override fun createFragment(): BaseSncFragment {
    return EmailInputFragment()
  }

  companion object Factory {
    fun create(): SncAntihackCheckEmailKey {
      return AutoValue_SncAntihackCheckEmailKey()
    }
  }
}
