/*
 * Shows four cleaning features as buttons, styles each one by whether that feature is done, and
 * sends each tap to the matching screen. onCreateView inflates the layout, attaches the four click
 * handlers and then calls resetAllFeaturesState. resetAllFeaturesState reads each feature's stored
 * flag from FeatureStateStore and passes it to updateButtonState. updateButtonState finds the
 * title, status, icon and arrow views that belong to the given button layout and applies either
 * the not-done or the done style. Each open handler sends an event-bus event, navigates through
 * the host activity's fragmentNavigator and logs a "start" event to StepperAnalytics.
 */
package unnamed

import app.cleaner.ModuleType
import app.cleaner.PowerSaveManager

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import databinding.OptimizationBinding

import app.bootstrap.FeatureStateStore
import app.bootstrap.RandomValueCache

import bribeLio.SdkCore

import functions.Feature

import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_activities.SncMainActivity
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.StepperAnalytics
import shiny.apps.studio.safety.snc_navigation.black_flow.stepper.SncActionStepKey
import shiny.apps.studio.safety.snc_navigation.general_flow.apps_manager.SncAppsManagerScanningKey

class OptimizationFragment : Fragment() {
    /**
     * Assigned in onCreateView. updateButtonState and resetAllFeaturesState both read it, so
     * calling either one before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: OptimizationBinding
    private lateinit var powerSaveManager: PowerSaveManager

    private fun openBatteryMenu(v: View) {
        // Returns early only when the fragment has no activity. A host that is not a
        // SncMainActivity makes the cast throw, and a null fragmentNavigator skips the navigation
        // while the event and the analytics log still run.
        val activity = activity as SncMainActivity? ?: return
        SdkCore.getInstance().eventBus.sendEvent("battery_menu_start")
        // Opens the action stepper for the ENERGY module, built from the same ProcessData shape
        // that the memory and junk handlers use.
        activity.fragmentNavigator?.goToKey(
            SncActionStepKey.create(
                SncBlackStepperWork.ProcessData(ModuleType.ENERGY, 1, 1)
            )
        )
        StepperAnalytics.logEvent(ModuleType.ENERGY, "start", 1)
    }

    private fun updateButtonState(buttonLayout: ConstraintLayout, isNotDone: Boolean) {
        // Buttons are matched by reference against the four binding layouts. For any other layout,
        // all four lookups give null, the ?. calls below do nothing, and only the background tint
        // is applied.
        val title = when (buttonLayout) {
            binding.btOptimization -> binding.optimizationTitle
            binding.btAppsManager -> binding.appsManagerTitle
            binding.btEnergySaving -> binding.energySavingTitle
            binding.btCacheCleaning -> binding.cacheCleaningTitle
            else -> null
        }

        val status = when (buttonLayout) {
            binding.btOptimization -> binding.optimizationStatus
            binding.btAppsManager -> binding.appsManagerStatus
            binding.btEnergySaving -> binding.energySavingStatus
            binding.btCacheCleaning -> binding.cacheCleaningStatus
            else -> null
        }

        val icon = when (buttonLayout) {
            binding.btOptimization -> binding.optimizationIcon
            binding.btAppsManager -> binding.appsManagerIcon
            binding.btEnergySaving -> binding.energySavingIcon
            binding.btCacheCleaning -> binding.cacheCleaningIcon
            else -> null
        }

        val arrow = when (buttonLayout) {
            binding.btOptimization -> binding.optimizationArrow
            binding.btAppsManager -> binding.appsManagerArrow
            binding.btEnergySaving -> binding.energySavingArrow
            binding.btCacheCleaning -> binding.cacheCleaningArrow
            else -> null
        }

        // Fetched for both branches, but only the apps-manager status text uses it.
        val scanner = SdkCore.getInstance().workScheduler.appPermissionScanner

        // resetAllFeaturesState passes the stored flag in unchanged, so a stored true selects this
        // highlighted not-done style.
        if (isNotDone) {
            buttonLayout.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#1AFFFFFF")
            )
            title?.setTextColor(Color.parseColor("#FF6A00"))
            status?.text = when (buttonLayout) {
                binding.btOptimization -> getString(R.string.feature_not_done_optimization)
                // The size of the scanner's app list becomes the format argument. For example, 3
                // apps puts 3 into the not-done apps-manager text.
                binding.btAppsManager -> getString(R.string.feature_not_done_apps_manager, scanner.getApps().size)
                binding.btEnergySaving -> getString(R.string.feature_not_done_energy_saving)
                // When the fragment has no activity, let yields null, and null is passed as the
                // format argument.
                binding.btCacheCleaning -> getString(R.string.feature_not_done_cache_cleaning, activity?.let { RandomValueCache(it).getCachedValue() })
                else -> ""
            }
            // Tints the icon with the same color as the title in this state.
            icon?.setColorFilter(Color.parseColor("#FF6A00"))
            arrow?.setImageResource(R.drawable.ic_arrow_oval_to_right)
        } else {
            buttonLayout.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor("#1A000000")
            )
            title?.setTextColor(Color.parseColor("#6FCF97"))
            // Of the done texts, only the apps-manager one takes an argument, the same app count
            // as in the not-done branch.
            status?.text = when (buttonLayout) {
                binding.btOptimization -> getString(R.string.feature_done_optimization)
                binding.btAppsManager -> getString(R.string.feature_done_apps_manager, scanner.getApps().size)
                binding.btEnergySaving -> getString(R.string.feature_done_energy_saving)
                binding.btCacheCleaning -> getString(R.string.feature_done_cache_cleaning)
                else -> ""
            }
            // Tints the icon to match the done style, and the arrow below switches to its white
            // drawable.
            icon?.setColorFilter(Color.parseColor("#FFFFFF"))
            arrow?.setImageResource(R.drawable.ic_arrow_oval_to_right_white)
        }
    }

    private fun openMemoryMenu(v: View) {
        val activity = activity as SncMainActivity? ?: return
        SdkCore.getInstance().eventBus.sendEvent("memory_cleaning_menu_start")
        activity.fragmentNavigator?.goToKey(
            SncActionStepKey.create(
                SncBlackStepperWork.ProcessData(ModuleType.MEMORY, 1, 1)
            )
        )
        StepperAnalytics.logEvent(ModuleType.MEMORY, "start", 1)
    }

    /**
     * Unlike the other three handlers, this one goes to the apps-manager scanning screen instead
     * of the action stepper. It logs under ModuleType.DANGEROUS_APPS.
     */
    private fun openAppsManagerMenu(v: View) {
        val activity = activity as SncMainActivity? ?: return
        SdkCore.getInstance().eventBus.sendEvent("apps_manager_menu_start")
        activity.fragmentNavigator?.goToKey(
            SncAppsManagerScanningKey.create()
        )
        StepperAnalytics.logEvent(ModuleType.DANGEROUS_APPS, "start", 1)
    }

    private fun openJunkMenu(v: View) {
        val activity = activity as SncMainActivity? ?: return
        SdkCore.getInstance().eventBus.sendEvent("junk_cleaning_menu_start")
        activity.fragmentNavigator?.goToKey(
            SncActionStepKey.create(
                SncBlackStepperWork.ProcessData(ModuleType.JUNK, 1, 1)
            )
        )
        StepperAnalytics.logEvent(ModuleType.JUNK, "start", 1)
    }

    /**
     * Does nothing when the fragment has no context. Every read creates a new FeatureStateStore,
     * and the Log lines read the same four flags a second time just to print them.
     */
    fun resetAllFeaturesState() {
        context?.let { 
            Log.d("state_issue", "resetAllFeaturesState")
            Log.d("state_issue", "Memory = ${FeatureStateStore(requireContext()).loadFeature(
                Feature.Memory.name)}")
            Log.d("state_issue", "AppsManager = ${FeatureStateStore(requireContext()).loadFeature(
                Feature.AppsManager.name)}")
            Log.d("state_issue", "Energy = ${FeatureStateStore(requireContext()).loadFeature(
                Feature.Energy.name)}")
            Log.d("state_issue", "Junk = ${FeatureStateStore(requireContext()).loadFeature(
                Feature.Junk.name)}")

            // The flags map to buttons as follows: Memory to btOptimization, AppsManager to
            // btAppsManager, Energy to btEnergySaving and Junk to btCacheCleaning. This follows
            // the click wiring in onCreateView, where btOptimization opens memory cleaning and
            // btCacheCleaning opens junk cleaning.
            updateButtonState(binding.btOptimization, FeatureStateStore(requireContext()).loadFeature(Feature.Memory.name))
            updateButtonState(binding.btAppsManager, FeatureStateStore(requireContext()).loadFeature(Feature.AppsManager.name))
            updateButtonState(binding.btEnergySaving, FeatureStateStore(requireContext()).loadFeature(Feature.Energy.name))
            updateButtonState(binding.btCacheCleaning, FeatureStateStore(requireContext()).loadFeature(Feature.Junk.name))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false, so the view is returned to the fragment framework, which adds
        // the root to the container itself.
        binding = OptimizationBinding.inflate(inflater, container, false)
        binding.btOptimization.setOnClickListener { openMemoryMenu(it) }
        binding.btAppsManager.setOnClickListener { openAppsManagerMenu(it) }
        binding.btEnergySaving.setOnClickListener { openBatteryMenu(it) }
        binding.btCacheCleaning.setOnClickListener { openJunkMenu(it) }
        
        // Runs as soon as binding exists, so the buttons already show their stored state when the
        // view is returned.
        resetAllFeaturesState()
        
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // powerSaveManager is set only here, so any read before onViewCreated throws
        // UninitializedPropertyAccessException.
        powerSaveManager = SdkCore.getInstance().workScheduler.powerSaveManager
    }
}
