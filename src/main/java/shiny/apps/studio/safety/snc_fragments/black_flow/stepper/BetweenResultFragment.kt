/*
 * Shows an in-between result screen in a stepper flow. It picks an icon, a title and a description
 * from the module type in data, and moves on to the action step when start is pressed. data is
 * read in onCreateView, onViewCreated and getTitleRes, so it must hold a value before the view is
 * built. The binding is created in onCreateView and used by the bind helpers in onViewCreated.
 */
package shiny.apps.studio.safety.snc_fragments.black_flow.stepper

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import app.cleaner.ModuleType
import shiny.apps.studio.safety.R
import databinding.FragmentBetweenResultBinding
import app.bootstrap.fragmentProperty
import bribeLio.SdkCore
import shiny.apps.studio.safety.snc_navigation.black_flow.stepper.SncActionStepKey

class BetweenResultFragment : BaseSncFragment() {

    /**
     * Carries the module type and a one-based step number, which selects the description line.
     */
    var data: SncBlackStepperWork.ProcessData by fragmentProperty()

    private var _binding: FragmentBetweenResultBinding? = null

    // Only valid between onCreateView and the view's destruction
    private val binding: FragmentBetweenResultBinding
        get() = _binding!!

    private fun bindFeatureIcon(feature: ModuleType) {
        // Any module type not listed here gets the default setup icon.
        val iconRes = when (feature) {
            ModuleType.ENERGY -> R.drawable.studio_res_battery_action
            ModuleType.MEMORY -> R.drawable.studio_res_result_wifi
            ModuleType.CPU -> R.drawable.studio_res_result_cooling
            ModuleType.JUNK -> R.drawable.studio_res_result_notif
            else -> R.drawable.studio_res_cpu_setup
        }
        binding.featureIcon.setImageResource(iconRes)
    }

    private fun onStartClicked(view: View) {
        // If mainActivity or its navigator is null, navigation is skipped but the event below is
        // still sent.
        mainActivity?.fragmentNavigator?.goToKey(
            SncActionStepKey.create(data)
        )
        // The module name is added with no separator, so ENERGY gives
        // "btn_rslt_between_startENERGY".
        SdkCore.getInstance().eventBus.sendEvent("btn_rslt_between_start${data.moduleType.name}")
    }

    @SuppressLint("SetTextI18n")
    private fun bindDescription() {
        val prefix = getString(R.string.between_result_prefix)
        val texts = when (data.moduleType) {
            ModuleType.ENERGY -> {
                // The !! throws when mainActivity is null, so this needs the fragment attached to
                // its activity.
                mainActivity?.resources?.getStringArray(R.array.studio_arr_1)!!
                    .asList()
            }
            ModuleType.MEMORY -> {
                mainActivity?.resources?.getStringArray(R.array.studio_arr_ram)!!
                    .asList()
            }
            ModuleType.CPU -> {
                mainActivity?.resources?.getStringArray(R.array.studio_arr_cooling)!!
                    .asList()
            }
            ModuleType.JUNK -> {
                mainActivity?.resources?.getStringArray(R.array.studio_arr_systems_under_management)!!
                    .asList()
            }
            else -> {
                // Types without their own array reuse the cooling array, as CPU does.
                mainActivity?.resources?.getStringArray(R.array.studio_arr_cooling)!!
                    .asList()
            }
        }
        // step counts from 1, so step 1 reads index 0. A step of 0, or one above the array size,
        // throws.
        val stepText = texts[data.step - 1]
        // No space is inserted, so any gap must come from the prefix string itself.
        binding.descriptionView.text = prefix + stepText
    }

    override fun buildToolbarConfig(): ToolbarConfig {
        return ToolbarConfig(false, true, false)
    }

    override fun getTitleRes(): Int {
        return when (data.moduleType) {
            ModuleType.ENERGY -> R.string.studio_battery_opt
            ModuleType.MEMORY -> R.string.studio_cleaner_card_title
            ModuleType.CPU -> R.string.between_title_cpu
            ModuleType.JUNK -> R.string.studio_set_notifications
            else -> R.string.app_name
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBetweenResultBinding.inflate(inflater, container, false)
        // Sent on every view creation, for example "rslt_between_show_CPU".
        SdkCore.getInstance().eventBus.sendEvent("rslt_between_show_" + data.moduleType.name)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Safe to read binding here because onCreateView has already set it.
        bindFeatureIcon(data.moduleType)
        bindDescription()
        binding.startButton.setOnClickListener(this::onStartClicked)
    }
}
