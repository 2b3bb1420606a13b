/*
 * Shows the device's used memory in MB, that usage as a percent of total, and the total in GB or
 * MB. A button tap sends a "memory_cleaning_start" event and opens a stepper step for the memory
 * module. Memory info is fetched once in onCreateView and then read with non-null assertions in
 * onViewCreated, so onCreateView must run first.
 */
package app.energy.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.cleaner.MemoryInfo
import app.cleaner.ModuleType

import bribeLio.SdkCore

import app.layout.binding.MemoryCleaningBinding

import java.text.DecimalFormat

import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_activities.SncMainActivity
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork
import shiny.apps.studio.safety.snc_navigation.black_flow.stepper.SncActionStepKey

class MemoryCleaningFragment : Fragment() {

    private lateinit var binding: MemoryCleaningBinding

    private fun getMainActivity(): SncMainActivity? = activity as SncMainActivity?

    private var memoryInfo: MemoryInfo? = null

    private var progressAnimator: ObjectAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MemoryCleaningBinding.inflate(inflater, container, false)
        // A null result here makes the non-null assertions in onViewCreated throw.
        memoryInfo = SdkCore.getInstance().workScheduler.getMemoryInfo()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (memoryInfo != null) {
            memoryInfo = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The animator is cancelled before its reference is dropped so it stops updating views
        // that no longer exist.
        progressAnimator?.let { animator ->
            animator.cancel()
            progressAnimator = null
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Integer division truncates the percent, so 1500 used of 4000 total gives 1500*100/4000 =
        // 37.
        val percent = memoryInfo!!.used.calculatePercent(memoryInfo!!.total)
        binding.usedText.text = memoryInfo!!.used.toString() + " " + getString(R.string.mb)
        binding.percentText.text = percent.toString() + getString(R.string.percent)
        // Totals above 1000 MB are shown in GB with one decimal, so 3500 becomes 3.5 followed by
        // the GB string.
        if (memoryInfo!!.total > 1000) {
            val value = memoryInfo!!.total.toDouble() / 1000
            val df = DecimalFormat("##.0")
            binding.sizeText.text = df.format(value) + getString(R.string.gb)
        } else {
            binding.sizeText.text = memoryInfo!!.total.toString() + getString(R.string.mb)
        }

        binding.cleanButton.setOnClickListener {
            SdkCore.getInstance().eventBus.sendEvent("memory_cleaning_start")
            // The safe calls skip navigation when the fragment has no attached activity.
            getMainActivity()?.fragmentNavigator?.goToKey(
                SncActionStepKey.create(
                    SncBlackStepperWork.ProcessData(ModuleType.MEMORY, 1, 1)
                )
            )
        }
    }

    private fun Long.calculatePercent(number: Long): Int {
        // A zero total returns 0 rather than dividing by zero.
        return if (number == 0L) 0 else (this * 100 / number).toInt()
    }
}
