/*
 * Shows the entry screen for one module of the white flow, with the icon, title and toolbar title
 * all chosen from data.module, which the fragmentProperty delegate supplies. onCreateView inflates
 * the layout and logs an entry event. onViewCreated fills the icon and title and wires the action
 * button. A tap hands the same data to the screen built by SncWhiteAfterPushKey and logs a button
 * event.
 */
package norneNex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.bootstrap.fragmentProperty

import app.cleaner.ModuleType

import app.layout.binding.WhiteEntryBinding

import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig

import shiny.apps.studio.safety.R

import bribeLio.SdkCore

import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork.ProcessData
import shiny.apps.studio.safety.snc_navigation.white_flow.notify.SncWhiteAfterPushKey

class EntryFragment: BaseSncFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the old view
     * hierarchy after its view is gone.
     */
    private var _binding: WhiteEntryBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifecycle code and
     * the click handler should use it.
     */
    private val binding: WhiteEntryBinding
        get() = _binding!!

    var data: ProcessData by fragmentProperty<ProcessData>()

    override fun buildToolbarConfig(): ToolbarConfig {
        return ToolbarConfig(false, true, false)
    }

    override fun getTitleRes(): Int {
        return when (data.module){
            ModuleType.ENERGY -> R.string.ubatEner
            ModuleType.ANTIHACK -> R.string.ubatAnti
            ModuleType.DEAD_PIXELS -> R.string.ubatDead
            ModuleType.WIFI_SECURITY -> R.string.ubatWifi
            ModuleType.DANGEROUS_APPS -> R.string.ubatDanger
            else -> R.string.app_name
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WhiteEntryBinding.inflate(inflater, container, false)
        // The event name comes from the enum constant name, e.g. ModuleType.ENERGY gives
        // entry_screen_ENERGY.
        SdkCore.getInstance().eventBus.sendEvent("entry_screen_" + data.module.name)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFeatureIcon(data.module)
        setFeatureTitle(data.module)
        binding.actionButton.setOnClickListener { onActionClick() }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun onActionClick() {
        // Passes data on unchanged. If mainActivity or its navigator is null, navigation is
        // skipped, but the event below is still sent.
        mainActivity?.fragmentNavigator?.replaceMain(
            SncWhiteAfterPushKey.FACTORY.create(data)
        )
        SdkCore.getInstance().eventBus.sendEvent("btn_entry_screen_" + data.module.name)
    }

    private fun setFeatureIcon(feature: ModuleType) {
        // Modules not listed fall back to ic_success here, while getTitleRes falls back to
        // app_name.
        val drawableRes = when (feature) {
            ModuleType.ENERGY -> R.drawable.battery
            ModuleType.ANTIHACK -> R.drawable.guitar
            ModuleType.DEAD_PIXELS -> R.drawable.pixel
            ModuleType.WIFI_SECURITY -> R.drawable.wifi
            ModuleType.DANGEROUS_APPS -> R.drawable.dangerous
            else -> R.drawable.ic_success
        }
        binding.iconView.setImageResource(drawableRes)
    }

    private fun setFeatureTitle(feature: ModuleType) {
        val baseTitle = getString(R.string.white_want_to)
        val featureName = when (feature) {
            ModuleType.ENERGY -> getString(R.string.white_feature_energy)
            ModuleType.ANTIHACK -> getString(R.string.white_feature_antihack)
            ModuleType.DEAD_PIXELS -> getString(R.string.white_feature_dead_pixels)
            ModuleType.WIFI_SECURITY -> getString(R.string.white_feature_wifi_security)
            ModuleType.DANGEROUS_APPS -> getString(R.string.white_feature_dangerous_apps)
            else -> getString(R.string.white_feature_energy)
        }
        // The two strings are joined with no separator, so any space must be in the resource text.
        // Modules not listed reuse the energy feature name.
        binding.titleView.text = baseTitle + featureName
    }
}
