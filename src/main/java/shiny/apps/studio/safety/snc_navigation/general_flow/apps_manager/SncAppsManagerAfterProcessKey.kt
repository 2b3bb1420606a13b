/*
 * Navigation key carrying a string that it hands to a new AppsManagerFragment each time the screen
 * is built.
 */
package shiny.apps.studio.safety.snc_navigation.general_flow.apps_manager

import app.consent.AppsManagerFragment
import app.ui.base.BaseSncFragment
import com.google.auto.value.AutoValue
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

@AutoValue
abstract class SncAppsManagerAfterProcessKey : SncBaseKey() {
    /**
     * As an AutoValue property, data takes part in the generated equals and hashCode of the key.
     */
    abstract val data: String

    override fun createFragment(): BaseSncFragment {
        return AppsManagerFragment().also {
            it.data = data
        }
    }

    companion object Factory {
        fun create(data: String): SncAppsManagerAfterProcessKey {
            return AutoValue_SncAppsManagerAfterProcessKey(data)
        }
    }
}
