/*
 * Navigation key carrying a SncAppsManagerWorkBlack.ProcessData and resolving to
 * AppsManagerProcessBlackFragment. create() wraps the data in an
 * AutoValue_SncAppsManagerProcessBlackKey, and createFragment hands the data() value to the new
 * fragment before toFragment adds the key to its arguments.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.apps_manager

import app.ui.base.BaseSncFragment
import shiny.apps.studio.safety.snc_fragments.black_flow.apps_manager.AppsManagerProcessBlackFragment
import shiny.apps.studio.safety.snc_fragments.black_flow.apps_manager.SncAppsManagerWorkBlack
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

abstract class SncAppsManagerProcessBlackKey : SncBaseKey() {

    abstract fun data(): SncAppsManagerWorkBlack.ProcessData

    override fun createFragment(): BaseSncFragment {
        val fragment = AppsManagerProcessBlackFragment()
        fragment.data = data()
        return fragment
    }

    companion object Factory {
        /**
         * The data passed here is what data() returns.
         */
        fun create(data: SncAppsManagerWorkBlack.ProcessData): SncAppsManagerProcessBlackKey {
            return AutoValue_SncAppsManagerProcessBlackKey(data)
        }
    }
}
