/*
 * The two actions offered for each threat app, and the Serializable payload that carries a tapped
 * app to the process screen.
 */
package shiny.apps.studio.safety.snc_fragments.white_flow.apps_manager

import java.io.Serializable

object SncAppsManagerWorkWhite {
    enum class ProcessType { Trust, Settings }

    /** What to do with one app: [title] is the app's name. */
    data class ProcessData(val title: String, val type: ProcessType, val packageName: String) : Serializable
}
