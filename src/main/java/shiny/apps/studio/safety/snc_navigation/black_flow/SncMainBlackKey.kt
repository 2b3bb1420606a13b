package shiny.apps.studio.safety.snc_navigation.black_flow

import app.ui.base.BaseSncFragment
import shiny.apps.studio.safety.snc_navigation.SncBaseKey
import app.energy.ui.EnergyHostFragment

abstract class SncMainBlackKey : SncBaseKey() {

    override fun createFragment(): BaseSncFragment {
        return EnergyHostFragment()
    }

    /**
     * The only factory here. The key holds no data, so it only selects EnergyHostFragment.
     */
    companion object Factory {
        fun create(): SncMainBlackKey {
            return AutoValue_SncMainBlackKey()
        }
    }
}
