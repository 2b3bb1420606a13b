/*
 * Shows an entry screen for the module type carried in `data`, then hands the same `data` on to
 * the next screen. When the view is created, the icon, title text and toolbar title are all chosen
 * from `data.moduleType`. Tapping the action button sends a button event and navigates to the
 * `SncAfterPushKey` screen. `data` must be set before the view is created, and `binding` is only
 * usable after `onCreateView` has run.
 */
package entry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import app.bootstrap.fragmentProperty
import app.cleaner.ModuleType
import shiny.apps.studio.safety.R
import bribeLio.SdkCore
import app.layout.binding.EntryBinding
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork
import shiny.apps.studio.safety.snc_navigation.black_flow.notify.SncAfterPushKey

class EntryFragment : BaseSncFragment() {
    private var _binding: EntryBinding? = null
    /**
     * Non-null view of `_binding` that throws if read before `onCreateView` assigns it, so
     * `updateIcon`, `updateTitle` and the click handler rely on the view already being inflated.
     */
    private val binding get() = _binding!!

    /**
     * `onCreateView`, `onViewCreated`, `getTitleRes` and `openNextScreen` all read
     * `data.moduleType`, so this must be assigned before the fragment builds its view.
     */
    var data by fragmentProperty<SncBlackStepperWork.ProcessData>()

    private fun openNextScreen() {
        mainActivity?.fragmentNavigator?.goToKey(
            SncAfterPushKey.create(data)

        )
        // The event name ends with the enum constant's name; for example, a JUNK module sends
        // `btn_entry_screen_JUNK`.
        SdkCore.instance.eventBus.sendEvent("btn_entry_screen_${data.moduleType.name}")
    }

    /**
     * Any module type not listed here falls back to `ic_boost`.
     */
    private fun updateIcon(feature: ModuleType) = binding.icon.setImageResource(
        when (feature) {
            ModuleType.ENERGY -> R.drawable.ic_energy
            ModuleType.MEMORY -> R.drawable.ic_memory
            ModuleType.CPU -> R.drawable.ic_cpu
            ModuleType.JUNK -> R.drawable.ic_clean
            ModuleType.DANGEROUS_APPS -> R.drawable.ic_dangerous_apps
            else -> R.drawable.ic_boost
        }
    )

    private fun updateTitle(feature: ModuleType) {
        // The title is the shared start string followed by a type-specific ending; unlisted types
        // reuse the ENERGY ending.
        val start = getString(R.string.entry_title_start)
        val end = when (feature) {
            ModuleType.ENERGY -> getString(R.string.entry_title_end_energy)
            ModuleType.MEMORY -> getString(R.string.entry_title_end_ram)
            ModuleType.CPU -> getString(R.string.entry_title_end_cpu)
            ModuleType.JUNK -> getString(R.string.entry_title_end_junk)
            ModuleType.DANGEROUS_APPS -> getString(R.string.entry_title_end_dangerous_apps)
            else -> getString(R.string.entry_title_end_energy)
        }
        binding.titleText.text = "$start$end"
    }

    override fun buildToolbarConfig(): ToolbarConfig = ToolbarConfig(false, true, false)

    /**
     * Module types not listed fall back to `app_name` as the toolbar title.
     */
    override fun getTitleRes(): Int = when (data.moduleType) {
        ModuleType.ENERGY -> R.string.feature_battery
        ModuleType.MEMORY -> R.string.feature_ram
        ModuleType.CPU -> R.string.feature_cpu
        ModuleType.JUNK -> R.string.feature_junk
        ModuleType.DANGEROUS_APPS -> R.string.feature_dangerous_apps
        else -> R.string.app_name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = EntryBinding.inflate(inflater, container, false)
        // Sent each time the view is created; for example, a CPU module sends `entry_screen_CPU`.
        SdkCore.instance.eventBus.sendEvent("entry_screen_${data.moduleType.name}")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateIcon(data.moduleType)
        updateTitle(data.moduleType)
        binding.actionButton.setOnClickListener { openNextScreen() }
    }
}
