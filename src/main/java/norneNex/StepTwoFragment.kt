/*
 * Shows the second step of the white flow for one module: a stepper list, an icon, a fixed title
 * and a module description, all chosen from data.module. onViewCreated registers the recycler
 * delegates, then loadItems builds the first StepState from the module's item list, and setState
 * stores it and redraws through updateView. The next button routes by module to a dead-pixels
 * action screen, an apps scanning screen or the general action stepper, then logs a button event.
 */
package norneNex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.bootstrap.fragmentProperty

import app.cleaner.ModuleType

import app.layout.binding.WhiteStepTwoBinding

import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig

import shiny.apps.studio.safety.R

import bribeLio.SdkCore

import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork.ProcessData
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork.StepState
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.StepperItems
import shiny.apps.studio.safety.snc_navigation.general_flow.apps_manager.SncAppsManagerScanningKey
import shiny.apps.studio.safety.snc_navigation.white_flow.dead_pixels.SncJalvoDexActionKey
import shiny.apps.studio.safety.snc_navigation.white_flow.stepper.SncWhiteActionStepperKey

class StepTwoFragment : BaseSncFragment() {
    private var _binding: WhiteStepTwoBinding? = null
    /**
     * Last value passed to setState; null until loadItems has run from onViewCreated.
     */
    private var state: StepState? = null

    /**
     * Throws outside the window from onCreateView to onDestroyView.
     */
    private val binding: WhiteStepTwoBinding
        get() = _binding!!

    var data: ProcessData by fragmentProperty<ProcessData>()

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

    override fun buildToolbarConfig(): ToolbarConfig {
        return ToolbarConfig(false, true, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WhiteStepTwoBinding.inflate(inflater, container, false)
        // Logs e.g. entry_step2_WIFI_SECURITY for the wifi module.
        SdkCore.getInstance().eventBus.sendEvent("entry_step2_" + data.module.name)
        return binding.root
    }

    private fun updateView(state: StepState) {
        // The rows come from the whole state through SncWhiteStepperWork.itemsOf, using the
        // delegates registered in onViewCreated.
        binding.recycler.setItems(SncWhiteStepperWork.itemsOf(state))

        binding.titleView.text = getString(R.string.ubatTitle)

        // The icon is keyed on state.module and the description on data.module. Because loadItems
        // builds the state from data.module, both pick the same module. Modules not listed fall
        // back to the battery icon and the energy description.
        val iconRes = when (state.module){
            ModuleType.ENERGY ->  R.drawable.battery
            ModuleType.ANTIHACK -> R.drawable.guitar
            ModuleType.DEAD_PIXELS -> R.drawable.pixel
            ModuleType.WIFI_SECURITY -> R.drawable.wifi
            ModuleType.DANGEROUS_APPS -> R.drawable.dangerous
            else -> R.drawable.battery
        }
        binding.iconView.setImageResource(iconRes)

        val resIdDesc = when(data.module){
            ModuleType.ENERGY -> R.string.ubatEnerDescription
            ModuleType.ANTIHACK -> R.string.ubatAntiDescription
            ModuleType.DEAD_PIXELS -> R.string.ubatDeadDescription
            ModuleType.WIFI_SECURITY -> R.string.ubatWifiDescription
            ModuleType.DANGEROUS_APPS ->R.string.ubatDangerDescription
            else -> R.string.ubatEnerDescription
        }

        binding.descriptionView.text = getString(resIdDesc)

    }

    private fun onNextClick() {
        // This copy has step set to 1 and is passed on only by the dead-pixels branch. The apps
        // scanning key takes no data, and the default branch passes data with its step unchanged.
        val newData = data.copy(step = 1)
        when (data.module) {
            ModuleType.DEAD_PIXELS -> mainActivity?.fragmentNavigator?.goToKey(SncJalvoDexActionKey.FACTORY.create(newData))

            ModuleType.DANGEROUS_APPS -> mainActivity?.fragmentNavigator?.goToKey(SncAppsManagerScanningKey.create())

            else -> mainActivity?.fragmentNavigator?.goToKey(SncWhiteActionStepperKey.FACTORY.create(data))
        }

        // Sent after the navigation call, and also when mainActivity or its navigator is null and
        // no navigation happens.
        SdkCore.getInstance().eventBus.sendEvent("btn_step2_" + data.module.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before loadItems, so the recycler has its delegates when updateView hands it
        // items.
        binding.recycler.setDelegates(StepperItems.delegates())

        loadItems()

        binding.nextButton.setOnClickListener { onNextClick() }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
    /**
     * Picks the module's stepper items, with modules not listed using the energy list, and starts
     * the state at 0.
     */
    private fun loadItems() {
        val items = when(data.module){
            ModuleType.ENERGY -> StepperItems.energyItems()
            ModuleType.ANTIHACK -> StepperItems.antihackItems()
            ModuleType.DEAD_PIXELS -> StepperItems.jalvoDexItems()
            ModuleType.WIFI_SECURITY -> StepperItems.wifiItems()
            ModuleType.DANGEROUS_APPS -> StepperItems.dangerousAppsItems()
            else -> StepperItems.energyItems()
        }

        setState(StepState(data.module,0, items))
    }

    /**
     * Every state change goes through here, so the stored state and the drawn screen always match.
     */
    private fun setState(value: StepState) {
        state = value
        updateView(value)
    }
}
