package shiny.apps.studio.safety.snc_navigation.white_flow.dead_pixels

import app.ui.base.BaseSncFragment
import com.google.auto.value.AutoValue
import app.jalvodex.fragments.JalvoDexStepperFragment
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

/**
 * AutoValue generates AutoValue_SncJalvoDexActionKey with equals and hashCode over data(),
 * so keys holding equal data compare equal.
 */
@AutoValue
abstract class SncJalvoDexActionKey : SncBaseKey() {
    abstract fun data(): SncWhiteStepperWork.ProcessData

    /**
     * Each call builds a new fragment, and data() is handed over before it is returned.
     */
    override fun createFragment(): BaseSncFragment {
       return JalvoDexStepperFragment().apply {
            data = data()
        }
    }
    companion object {
        @JvmField
        val FACTORY: JalvoDexActionKeyFactory = JalvoDexActionKeyFactory()
    }
    class JalvoDexActionKeyFactory internal constructor() {
        fun create(data: SncWhiteStepperWork.ProcessData):SncJalvoDexActionKey= AutoValue_SncJalvoDexActionKey(data)
    }
}
