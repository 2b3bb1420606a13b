/*
 * Shows the second screen of a per-module flow. When the view is created, it picks up to three tip
 * strings for the module in data, wraps them in a State, and renders them into the recycler
 * together with a module icon, title and subtitle. The Next button sends an event and then
 * navigates. It goes to the apps-manager scan for DANGEROUS_APPS, or to the action step, which is
 * passed data. The binding is assigned in onCreateView, so every getBinding call has to come after
 * that.
 */
package app.ui.entry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.cleaner.ModuleType
import app.layout.binding.StepTwoBinding
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import shiny.apps.studio.safety.R
import app.bootstrap.fragmentProperty
import bribeLio.SdkCore
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork.ProcessData
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork.State
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.StepperAnalytics
import shiny.apps.studio.safety.snc_navigation.black_flow.stepper.SncActionStepKey
import shiny.apps.studio.safety.snc_navigation.general_flow.apps_manager.SncAppsManagerScanningKey

class BlackFlowStep2Fragment : BaseSncFragment() {
	private var binding: StepTwoBinding? = null
	/**
	 * Read through data.module by getTitleRes, onCreateView, loadSteps and onNextClicked.
	 */
	var data: ProcessData by fragmentProperty()

	private fun getBinding(): StepTwoBinding {
		// Throws if called before onCreateView has assigned binding.
		return binding!!
	}

	private fun renderState(state: State) {
		getBinding().recycler.setItems(SncBlackStepperWork.toItems(state))

		// Modules other than the four listed, such as ENERGY, fall through to the blocked-apps
		// icon.
		val resId = when (state.module) {
			ModuleType.CPU -> R.drawable.ic_cpu
			ModuleType.MEMORY -> R.drawable.ic_memory
			ModuleType.JUNK -> R.drawable.ic_junk
			ModuleType.DANGEROUS_APPS -> R.drawable.ic_apps
			else -> R.drawable.ic_apps_blocked
		}
		getBinding().icon.setImageResource(resId)

		StepperAnalytics.logEvent(state.module, "pre_step")
		// Titles use data.module rather than state.module; the two match because loadSteps builds
		// the State from data.module.
		updateTitles(data.module)
		// The scroll range is only known after layout, so the check waits for one layout pass and
		// then unregisters itself, so it runs once per render. For example, a content range of
		// 1200 px in an 800 px recycler turns the scroll bar on.
		getBinding().recycler.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
			override fun onGlobalLayout() {
				getBinding().recycler.getViewTreeObserver().removeOnGlobalLayoutListener(this)
				val canScroll = getBinding().recycler.computeVerticalScrollRange() > getBinding().recycler.getHeight()
				getBinding().recycler.setVerticalScrollBarEnabled(canScroll)
			}
		})
	}

	private fun updateTitles(module: ModuleType) {
		val anywareText = getString(R.string.findapp_screen__anyware_slogan)
		val consequences = when (module) {
			ModuleType.CPU -> R.string.cpu_screen__all_consedensive_details
			ModuleType.MEMORY -> R.string.ram_booster_screen__broken_data
			ModuleType.JUNK -> R.string.junk_clean_screen__all_consedensive_details
			ModuleType.DANGEROUS_APPS -> R.string.malware_attack_screen__all_consedensive_details
			else -> R.string.battery_saver_screen__all_consedensive_details
		}

		getBinding().title.setText(anywareText)
		getBinding().subtitle.setText(getString(consequences))
	}

	override fun getTitleRes(): Int {
		return when (data.module) {
			ModuleType.CPU -> R.string.home_screen__smart_cooling
			ModuleType.MEMORY -> R.string.ram_booster_title
			ModuleType.JUNK -> R.string.junk_clean_screen__title
			ModuleType.DANGEROUS_APPS -> R.string.apps_list_screen__title
			ModuleType.ENERGY -> R.string.battery_saver_title
			else -> R.string.app_name
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val result: View = StepTwoBinding
			.inflate(inflater, container, false)
			.also { binding = it }
			.root

		SdkCore.getInstance().eventBus.sendEvent("entry_step2_" + data.module.name)
		return result
	}

	private var state: State? = null
	private fun updateState(newState: State) {
		state = newState
		renderState(newState)
	}

	private fun loadSteps() {
		// DANGEROUS_APPS takes its entries from StepperAnalytics instead of a string array, and
		// ENERGY or any other module uses the battery tips.
		val tipsStrings = when (data.module) {
			ModuleType.CPU -> mainActivity!!.resources.getStringArray(R.array.cpu_tips).toList()
			ModuleType.MEMORY -> mainActivity!!.resources.getStringArray(R.array.memory_tips).toList()
			ModuleType.JUNK -> mainActivity!!.resources.getStringArray(R.array.junk_tips).toList()
			ModuleType.DANGEROUS_APPS -> StepperAnalytics.getAppsList()
			else -> mainActivity!!.resources.getStringArray(R.array.battery_tips).toList()
		}.take(3)

		// The step index starts at 0, and this State is kept in state before it is rendered.
		updateState(State(data.module, 0, tipsStrings))
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Delegates are installed before loadSteps renders the first items.
		getBinding().recycler.setDelegates(StepperAnalytics.createDelegates())

		loadSteps()
		getBinding().nextButton.setOnClickListener { v: View? -> this.onNextClicked(v) }
	}

	private fun onNextClicked(v: View?) {
		SdkCore.getInstance().eventBus.sendEvent("btn_step2_" + data.module.name)
		// Only DANGEROUS_APPS goes to the scan screen without passing data; every other module
		// hands data to the action step.
		if (data.module == ModuleType.DANGEROUS_APPS) {
			mainActivity?.fragmentNavigator?.goToKey(SncAppsManagerScanningKey.create())
		} else {
			mainActivity?.fragmentNavigator?.goToKey(SncActionStepKey.create(this.data))
		}
	}

	override fun buildToolbarConfig(): ToolbarConfig {
		return ToolbarConfig(false, true, false)
	}
}
