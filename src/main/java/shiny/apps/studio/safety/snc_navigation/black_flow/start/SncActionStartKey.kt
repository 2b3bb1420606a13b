/*
 * Data-free navigation key that opens a new AdLoadingFragment; get it from create() and build the
 * screen via toFragment.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.start

import app.ui.base.BaseSncFragment
import app.ui.fragments.AdLoadingFragment
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

abstract class SncActionStartKey : SncBaseKey() {

    override fun createFragment(): BaseSncFragment {
        return AdLoadingFragment()
    }

    companion object Factory {
        fun create(): SncActionStartKey {
            return AutoValue_SncActionStartKey()
        }
    }
}
