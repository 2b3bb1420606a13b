package shiny.apps.studio.safety.snc_navigation.black_flow

import app.ui.base.BaseSncFragment
import shiny.apps.studio.safety.snc_navigation.SncBaseKey
import app.energy.ui.EnergyHostFragment as MainBlackFragment

abstract class SncMainBlackKey : SncBaseKey() {

    override fun createFragment(): BaseSncFragment {
        return MainBlackFragment()
    }

    /**
     * The only factory here. The key holds no data, so it only selects MainBlackFragment.
     */
    companion object Factory {
        fun create(): SncMainBlackKey {
            return AutoValue_SncMainBlackKey()
        }
    }
}
