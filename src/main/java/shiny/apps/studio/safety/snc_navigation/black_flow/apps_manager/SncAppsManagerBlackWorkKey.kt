/*
 * Data-free navigation key that resolves to a fresh BlackFlowAppsFragment; obtain it through
 * create() and turn it into a screen with toFragment from SncBaseKey.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.apps_manager

import app.ui.base.BaseSncFragment
import shiny.apps.studio.safety.snc_fragments.black_flow.apps_manager.BlackFlowAppsFragment
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

abstract class SncAppsManagerBlackWorkKey : SncBaseKey() {

    override fun createFragment(): BaseSncFragment {
        return BlackFlowAppsFragment()
    }

    companion object Factory {
        fun create(): SncAppsManagerBlackWorkKey {
            return AutoValue_SncAppsManagerBlackWorkKey()
        }
    }
}
