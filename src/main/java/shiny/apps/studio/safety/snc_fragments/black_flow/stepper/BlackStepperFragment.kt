/*
 * Shows one screen of a multi-step optimisation walkthrough for a single feature, and moves the
 * user on when they press next. onViewCreated picks the step limit and circle count from the
 * reverse flag. loadSteps then reads the feature's string array, trims it and passes a State to
 * setState, which stores it and lets bindState fill the list, texts, icon and button.
 * handleNextClick opens the between-results screen for the next step, or the pre-step screen for
 * the next feature's circle, or refreshes navigation after the last step of the last circle.
 * lastStep and maxCircle are used by all of these and must be set before loadSteps.
 */
package shiny.apps.studio.safety.snc_fragments.black_flow.stepper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.analytics2.RemoteSettings
import app.bootstrap.fragmentProperty
import app.cleaner.ModuleType
import app.layout.binding.WhiteFlowStepperBinding
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import shiny.apps.studio.safety.R
import logging.AppLogger
import bribeLio.SdkCore
import shiny.apps.studio.safety.snc_navigation.black_flow.stepper.SncAfterResultKey
import shiny.apps.studio.safety.snc_navigation.black_flow.stepper.SncPreStepKey

class BlackStepperFragment : BaseSncFragment() {

    override fun buildToolbarConfig() = ToolbarConfig(false, true, false)

    override fun getTitleRes(): Int {
        // Any other feature, including null, falls back to the app name.
        return when (data.feature) {
            ModuleType.ENERGY -> R.string.energy
            ModuleType.JUNK -> R.string.junk
            ModuleType.CPU -> R.string.cooler
            ModuleType.MEMORY -> R.string.memory
            else -> R.string.app_name
        }
    }


    /**
     * Holds the feature, circle and step for this screen, and is read by every method that binds
     * or navigates.
     */
    var data: SncBlackStepperWork.ProcessData by fragmentProperty()

    /**
     * Set in onCreateView and cleared in onDestroyView, so reading binding outside that span fails
     * on the !!.
     */
    private var _binding: WhiteFlowStepperBinding? = null
    private val binding: WhiteFlowStepperBinding
        get() = _binding!!
    private var state: SncBlackStepperWork.State? = null

    /**
     * The last step index of a circle, and also the cap on how many step strings are kept.
     */
    private var lastStep = 0
    private var isReverse = false
    /**
     * The number of circles before the flow ends: 1 in reverse mode, 4 otherwise.
     */
    private var maxCircle = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = WhiteFlowStepperBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentStep = data.currentStep
        val currentCircle = data.currentCircle
        isReverse = data.isReverse

        binding.recycler.setDelegates(StepperAnalytics.createDelegates())


        // Reverse mode uses the display-days setting as the step limit and runs a single circle,
        // while the normal flow uses the delay-days setting over four circles. Both values must be
        // set before loadSteps, which trims the list by lastStep.
        if (isReverse) {
            lastStep = RemoteSettings.getDisplayDays()
            maxCircle = 1
        } else {
            lastStep = RemoteSettings.getDelayDays()
            maxCircle = 4
        }

        loadSteps();



        // Runs after loadSteps because bindState and applyFeatureText also set the button text,
        // and at the final step applyFeatureText swaps the finish label for a feature label, so
        // this sets it back. Example: with maxCircle 4 and lastStep 3, circle 4 at step 3 shows
        // finish.
        if (currentCircle == maxCircle && currentStep == lastStep) {
            binding.nextButton.setText(R.string.askPermissionResult_btn_finish);
        }


        binding.nextButton.setOnClickListener { handleNextClick() }
        SdkCore.getInstance().ratePrefs.markResultVisited()
        AppLogger.tag("steps").log("max circle: $maxCircle  and current circle ${data.currentCircle}")
    }


    /**
     * Example with lastStep 3 and maxCircle 4: steps 0 to 2 each go to the following step, step 3
     * on circles 1 to 3 opens the next circle with the next feature, and step 3 on circle 4
     * refreshes navigation.
     */
    private fun handleNextClick() {
        when {
            // Steps advance first, through the between-results screen. The circle counter is checked
            // only once currentStep reaches lastStep.
            data.currentStep < lastStep -> {
                val nextData = data.copy(
                    step = data.currentStep + 1
                )


                mainActivity?.fragmentNavigator?.goToKey(SncAfterResultKey.create(nextData))
            }

            // Last step of the last circle: the walkthrough ends, and the activity rebuilds
            // navigation instead of opening another screen.
            data.currentCircle == maxCircle -> mainActivity?.refreshNavigation()

            else -> {
                // Start the next circle with the following feature, from the first step
                val nextData = SncBlackStepperWork.ProcessData(
                    feature = nextFeature(data.feature),
                    level = data.currentCircle + 1,
                    step = 0
                )
                mainActivity?.fragmentNavigator?.goToKey(
                    SncPreStepKey.create(nextData)
                )
            }
        }
    }


    /**
     * With allSteps 3, every "5" in the template becomes "3" before currentStep fills the format
     * argument, so any other "5" in the text changes too.
     */
    private fun showStepCount(currentStep: Int, allSteps: Int) {

        // The template holds a literal "5" in place of the total step count
        val message = getString(R.string.feature_step).replace(
            "5", "$allSteps"
        ).format(currentStep)
        binding.steps.text = message
    }


    private fun setState(newState: SncBlackStepperWork.State) {
        state = newState
        bindState(newState)
    }

    /**
     * applyFeatureText runs last, so its title and subtitle replace the ones set above, while the
     * visibility and icon changes stay.
     */
    private fun bindState(state: SncBlackStepperWork.State) {
        binding.recycler.setItems(
            SncBlackStepperWork.toItems(state)
        )

        binding.subtitle.text = when (state.feature) {
            ModuleType.MEMORY, ModuleType.ENERGY -> getString(R.string.cpu_step_opimize)
            ModuleType.JUNK -> getString(R.string.clean_your_device)
            ModuleType.CPU -> getString(R.string.decreasing_temperature)
            else -> ""
        }

        showStepCount(data.currentStep, state.steps.size)

        val iconRes = when (state.feature) {
            ModuleType.MEMORY -> R.drawable.memory
            ModuleType.ENERGY -> R.drawable.main_screen_battery
            ModuleType.JUNK -> R.drawable.ic_junk
            ModuleType.CPU -> R.drawable.ic_temp
            else -> R.drawable.ic_logo
        }

        // stepIndex is data.currentStep and steps holds at most lastStep entries, so the
        // completion look appears once the step reaches the list size. With lastStep 3 and a
        // five-entry array, step 3 shows it.
        if (state.stepIndex < state.steps.size) {
            binding.icon.setImageResource(iconRes)
            StepperAnalytics.logEvent(state.feature, "next")
            binding.nextButton.setText(getString(R.string.permission_activity_next))

        } else {
            binding.title.apply {
                visibility = View.VISIBLE
            }.text = getString(R.string.well_done)
            binding.icon.setImageResource(R.drawable.ic_logo)
            binding.steps.visibility = View.GONE
            StepperAnalytics.logEvent(state.feature, "next_step")

        }
        // The final step of the final circle overrides both branches above with the finish label
        // and a finish event.
        if (data.currentStep == lastStep && data.currentCircle == maxCircle) {
            binding.title.apply {
                visibility = View.VISIBLE
            }.text = getString(R.string.well_done)
            binding.icon.setImageResource(R.drawable.ic_logo)
            binding.steps.visibility = View.GONE
            binding.nextButton.text = getString(R.string.askPermissionResult_btn_finish)
            StepperAnalytics.logEvent(state.feature, "finish")

        }


        applyFeatureText(data.feature, data.currentStep)


        // Show the scroll bar only when the list is taller than the view
        binding.recycler.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first makes it run for a single layout pass per
                    // bindState call.
                    binding.recycler.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    binding.recycler.isVerticalScrollBarEnabled =
                        binding.recycler.computeVerticalScrollRange() > binding.recycler.height
                }
            })


    }

    private fun applyFeatureText(
        feature: ModuleType?,
        step: Int
    ) {

        // Sets a title and subtitle for each feature; on the last step of a circle, the button and
        // subtitle switch to that feature's action text. Null and unknown features get the CPU
        // texts.
        when (feature) {
            ModuleType.MEMORY -> {
                binding.title.setText(R.string.memory_usage)
                binding.subtitle.setText(R.string.cpu_step_opimize)

                if (step == lastStep) {
                    binding.nextButton.setText(R.string.optimize)
                    binding.subtitle.setText(R.string.memory_optimization)

                }
            }


            ModuleType.ENERGY -> {
                binding.title.setText(R.string.battery_optimization)
                binding.subtitle.setText(R.string.cpu_step_opimize)

                if (step == lastStep) {
                    binding.nextButton.setText(R.string.stop)
                    binding.subtitle.setText(R.string.battery_saver_opti)

                }
            }

            ModuleType.JUNK -> {
                binding.title.setText(R.string.junk_cleanup)
                binding.subtitle.setText(R.string.clean_your_device)

                if (step == lastStep) {
                    binding.nextButton.setText(R.string.clean_up)
                    binding.subtitle.setText(R.string.junk_cleanup_subtitle)

                }
            }

            else -> {
                binding.title.setText(R.string.cpu_cleaner)
                binding.subtitle.setText(R.string.decreasing_temperature)

                if (step == lastStep) {
                    binding.nextButton.setText(R.string.cool_down)
                    binding.subtitle.setText(R.string.cpu_cleaner_subtitle)
                }
            }
        }
    }


    private fun nextFeature(feature: ModuleType?): ModuleType {
        // Cycles MEMORY, ENERGY, CPU, JUNK and back to MEMORY, so four circles visit each feature
        // once; null or other features go to JUNK.
        return when (feature) {
            ModuleType.MEMORY -> ModuleType.ENERGY
            ModuleType.ENERGY -> ModuleType.CPU
            ModuleType.CPU -> ModuleType.JUNK
            ModuleType.JUNK -> ModuleType.MEMORY
            else -> ModuleType.JUNK
        }
    }

    private fun loadSteps() {

                // Unknown or null features reuse the CPU array, and the !! fails when there is no
                // mainActivity.
                val steps = when (data.feature) {
                    ModuleType.ENERGY -> mainActivity?.resources?.getStringArray(R.array.critical_steps_energy)!!.asList()
                    ModuleType.JUNK -> mainActivity?.resources?.getStringArray(R.array.critical_steps_junk)!!.asList()
                    ModuleType.CPU -> mainActivity?.resources?.getStringArray(R.array.critical_steps_cpu)!!.asList()
                    ModuleType.MEMORY -> mainActivity?.resources?.getStringArray(R.array.critical_steps_memory)!!.asList()
                    else -> mainActivity?.resources?.getStringArray(R.array.critical_steps_cpu)!!.asList()
                }
                // take keeps at most lastStep strings, so a shorter array is kept whole.
                val limitedSteps = steps.take(lastStep)

                setState(
                    SncBlackStepperWork.State(
                        feature = data.feature,
                        stepIndex = data.currentStep,
                        steps = limitedSteps
                    )
                )
            }
    }
