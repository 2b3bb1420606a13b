/*
 * Shows estimated battery life for several power modes on a card and starts the energy-saving step
 * flow when a mode is picked. From onStart to onStop the fragment keeps a listener registered
 * under the key energyClean with powerSaveManager. Each battery update is posted through the date
 * view and, if the fragment is still attached, fills four text views with the ultra, extreme and
 * normal estimates and the current-mode estimate. onReady reveals the count and duration views.
 */
package app.energy.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cleaner.ModuleType
import app.cleaner.PowerSaveManager
import app.layout.binding.ItemCardBinding
import app.main.fragment.BaseEnergyModeFragment
import bribeLio.SdkCore
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_activities.SncMainActivity
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.StepperAnalytics
import shiny.apps.studio.safety.snc_navigation.black_flow.stepper.SncActionStepKey
import timing.TimeUtils

class EnergySavingFragment : BaseEnergyModeFragment() {

    // Picks the word form by the last digit of the number; 11 to 14 take the many-form
    @SuppressLint("SetTextI18n")
    private fun TextView.setDurationText(hour: Int) {
        // For example, 21 gives service_hours, 23 gives service_hoursp, and 12 or 25 give
        // service_hoursg. Newlines in the chosen string become spaces, and the string is appended
        // straight after the number.
        val serviceStrings = when {
            hour % 10 == 1 && hour % 100 != 11 -> getString(R.string.service_hours)
            hour % 10 in 2..4 && hour % 100 !in 12..14 -> getString(R.string.service_hoursp)
            else -> getString(R.string.service_hoursg)
        }.replace("\n", " ")
        text = "$hour$serviceStrings"
    }

    override fun onReady() {
        binding?.countView?.visibility = View.VISIBLE
        binding?.durationView?.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ItemCardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        powerSaveManager?.addListener("energyClean", object : PowerSaveManager.BatteryListener {
            override fun onBatteryChanged(data: PowerSaveManager.BatteryData) {
                binding?.let {
                    it.dateView?.post {
                        // The posted block runs later, by which time the fragment may be detached,
                        // so the update is skipped in that case.
                        if (activity != null && isAdded) {
                            // Each estimate is divided by 60 with integer division, so 150 gives
                            // 2. The first three values then go through TimeUtils.normalizeHours,
                            // but the current-mode value does not.
                            binding!!.dateView.setDurationText(TimeUtils.normalizeHours(data.estimatedLifetime.ultra / 60))
                            binding!!.footerText.setDurationText(TimeUtils.normalizeHours(data.estimatedLifetime.extreme / 60))
                            binding!!.titleView.setDurationText(TimeUtils.normalizeHours(data.estimatedLifetime.normal / 60))
                            binding!!.countView.setDurationText(data.lifetimeForCurrentMode / 60)
                        }
                    }
                }
            }
        })
    }

    override fun onStop() {
        super.onStop()
        powerSaveManager?.removeListener("energyClean")
    }

    override fun onModeSelected(activity: SncMainActivity, mode: String) {
        SdkCore.getInstance().eventBus.sendEvent("energy_saving_$mode")
        StepperAnalytics.logEvent(ModuleType.ENERGY, "start", 1)
        // The mode-specific event and the start analytics event are sent before this step. It then
        // moves to a stepper step built for the ENERGY module with both numeric arguments set to
        // 1.
        activity.fragmentNavigator?.goToKey(
                SncActionStepKey.create(
                    SncBlackStepperWork.ProcessData(
                        ModuleType.ENERGY,
                        1,
                        1
                    )
                )
        )
    }
}
