/*
 * Data-free navigation key that opens a new StorageStartFragment; instances come from create() and
 * become a screen through SncBaseKey.toFragment.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.start

import app.ui.base.BaseSncFragment
import app.ui.fragments.StorageStartFragment
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

abstract class SncStartKey : SncBaseKey() {

    override fun createFragment(): BaseSncFragment {
        return StorageStartFragment()
    }

    companion object Factory {
        fun create(): SncStartKey {
            return AutoValue_SncStartKey()
        }
    }
}
