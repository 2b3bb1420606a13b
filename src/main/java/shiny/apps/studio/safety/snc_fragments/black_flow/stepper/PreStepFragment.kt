/*
 * Builds the screen shown before a module's action. onViewCreated sets the recycler delegates, and
 * loadState picks the module's label array and wraps it in a State. renderState then pushes the
 * items, icon, texts and an analytics event. The next button navigates to the action step at step
 * 1 of the same circle.
 */
package shiny.apps.studio.safety.snc_fragments.black_flow.stepper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.bootstrap.fragmentProperty
import app.cleaner.ModuleType
import app.layout.binding.StepperBinding
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_navigation.black_flow.stepper.SncActionStepKey

/**
 * Shows the intro screen for the module in `data`: the step list, icon, title and a button that
 * opens the action step.
 */
class PreStepFragment : BaseSncFragment() {
    /**
     * Assigned in onCreateView; all view access goes through requireBinding.
     */
    private var binding: StepperBinding? = null
    /**
     * Read by onViewCreated, renderState, onNextClicked and getTitleRes, so it must hold a value
     * before any of them runs.
     */
    var data: SncBlackStepperWork.ProcessData by fragmentProperty()
    private var currentState: SncBlackStepperWork.State? = null

    private fun renderState(state: SncBlackStepperWork.State) {
        // Replaces the whole list; labels before stepIndex show as done, e.g. stepIndex 2 with 4
        // labels gives two done rows and two pending.
        requireBinding().recycler.setItems(SncBlackStepperWork.toItems(state))
        // ENERGY and any other module type share the battery icon.
        val image = when (state.moduleType) {
            ModuleType.CPU -> R.drawable.ic_cpu
            ModuleType.JUNK -> R.drawable.ic_junk
            ModuleType.MEMORY -> R.drawable.ic_ram
            ModuleType.ENERGY -> R.drawable.ic_battery
            else -> R.drawable.ic_battery
        }
        requireBinding().iconImage.setImageResource(image)
        // Logs "pre_step" on every render, so each loadState call counts one event.
        StepperAnalytics.logEvent(state.moduleType, "pre_step")
        // Texts follow `data`, not the state; both name the same module because loadState builds
        // the state from `data`.
        showFeatureText(data.moduleType)
        // Show the scroll bar only when the list is taller than the view
        requireBinding().recycler.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes itself on the first layout pass so each render measures once; otherwise
                // every `renderState` call would add another listener that fires on every later
                // layout.
                requireBinding().recycler.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Scroll bar appears only when content overflows, e.g. range 1200 px against a 800
                // px view enables it; 600 px disables it.
                requireBinding().recycler.isVerticalScrollBarEnabled =
                    requireBinding().recycler.computeVerticalScrollRange() > requireBinding().recycler.height
            }
        })
    }


    /**
     * Sets the title and button text for the module; any type other than the four named ones
     * reuses the CPU texts.
     */
    private fun showFeatureText(feature: ModuleType?) {
        when (feature) {
            ModuleType.ENERGY -> {
                requireBinding().featureTitle.setText(R.string.energy_consumption)
                // With no `mainActivity` the text becomes null, which TextView shows as empty.
                requireBinding().nextButton.text = mainActivity?.getString(R.string.start_calculate_energy)
            }

            ModuleType.CPU -> {
                requireBinding().featureTitle.setText(R.string.cpu_cooler)
                // The CPU button reuses the battery-saving string.
                requireBinding().nextButton.text = mainActivity?.getString(R.string.start_battery_saving)
            }

            ModuleType.MEMORY -> {
                requireBinding().featureTitle.setText(R.string.memory)
                requireBinding().nextButton.text = mainActivity?.getString(R.string.start_memory_optimization)
            }

            ModuleType.JUNK -> {
                requireBinding().featureTitle.setText(R.string.junk_cleaner)
                requireBinding().nextButton.text = mainActivity?.getString(R.string.start_junk_cleaner)
            }
             else -> {
                requireBinding().featureTitle.setText(R.string.cpu_cooler)
                requireBinding().nextButton.text = mainActivity?.getString(R.string.start_battery_saving)
            }
        }
    }
    /**
     * Stores the state and renders it; loadState reaches the screen only through here.
     */
    private fun updateState(newState: SncBlackStepperWork.State) {
        currentState = newState
        renderState(newState)
    }
    private fun requireBinding(): StepperBinding {
        // Throws IllegalArgumentException if called before `onCreateView` assigns `binding`.
        return requireNotNull(binding)
    }

    /**
     * Builds the state from `data`: its module, its step index, and that module's label array read
     * from the main activity's resources.
     */
    private fun loadState() {
        val moduleType = data.moduleType
        val labels = when (moduleType) {
            ModuleType.ENERGY -> {
                // `!!` throws NullPointerException when the fragment has no `mainActivity`.
                mainActivity?.resources?.getStringArray(R.array.stepper_energy_labels)!!.toList()
            }

            ModuleType.CPU -> {
                mainActivity?.resources?.getStringArray(R.array.stepper_cpu_labels)!!.toList()
            }

            ModuleType.MEMORY -> {
                mainActivity?.resources?.getStringArray(R.array.stepper_memory_labels)!!.toList()
            }

            ModuleType.JUNK -> {
                mainActivity?.resources?.getStringArray(R.array.stepper_junk_labels)!!.toList()
            }

            else -> {
                mainActivity?.resources?.getStringArray(R.array.stepper_energy_labels)!!.toList()
            }
        }
        // Unknown or null module types fall back to the energy labels, matching the battery icon
        // chosen in `renderState`.
        updateState(SncBlackStepperWork.State(data.moduleType, data.stepIndex, labels))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the returned root is attached by the fragment framework.
        binding = StepperBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val delegates = StepperAnalytics.createDelegates()
        // Delegates are set before `loadState` so the items pushed by `renderState` have adapters.
        requireBinding().recycler.setDelegates(delegates)
        // Runs on every view creation, so returning to this screen rebuilds the list and logs
        // "pre_step" again.
        loadState()
        showFeatureText(data.moduleType)
        requireBinding().nextButton.setOnClickListener {
            onNextClicked(it)
        }
    }

    /**
     * Navigates with the same module and circle. The step is always 1 and jumpIntro keeps its
     * default false, whatever stepIndex this screen was given.
     */
    private fun onNextClicked(view: View) {
        // Next step
        val process = SncBlackStepperWork.ProcessData(data.moduleType, data.currentCircle, 1)
        // With no main activity or navigator nothing navigates, yet the start event below is still
        // logged.
        mainActivity?.fragmentNavigator?.goToKey(SncActionStepKey.create(process))
        StepperAnalytics.logEvent(data.moduleType, "start", 1)
    }

    override fun buildToolbarConfig(): ToolbarConfig? {
        return ToolbarConfig(
            false,
            true,
            false
        )
    }


    override fun getTitleRes(): Int {
        // Titles fall back to the app name for other modules, while the texts fall back to CPU and
        // the icon to battery.
        return when (data.moduleType) {
            ModuleType.ENERGY -> R.string.energy
            ModuleType.CPU -> R.string.cpu
            ModuleType.MEMORY -> R.string.pre_step_title_memory
            ModuleType.JUNK -> R.string.junk1
            else -> R.string.app_name
        }
    }


}
