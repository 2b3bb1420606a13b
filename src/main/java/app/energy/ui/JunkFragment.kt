/*
 * Shows four junk-size values reported by the SDK's junk scanner and starts the junk-cleaning step
 * flow. onCreateView inflates the binding and fetches the JunkManager. onStart registers a
 * listener under the key "junk" and onStop removes it, so updates arrive only while the fragment
 * is started. onViewCreated puts the labels on one line and wires the start button, which sends an
 * event, navigates to a stepper step and logs analytics.
 */
package app.energy.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.app.R
import app.cleaner.JunkManager
import app.cleaner.ModuleType
import bribeLio.SdkCore
import app.layout.binding.JunkBinding
import shiny.apps.studio.safety.snc_activities.SncMainActivity
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.StepperAnalytics
import shiny.apps.studio.safety.snc_navigation.black_flow.stepper.SncActionStepKey

class JunkFragment : Fragment() {
    private var binding: JunkBinding? = null
    /**
     * Set in onCreateView. onStop dereferences it with !!, so it must be non-null by then.
     */
    private var junkManager: JunkManager? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = JunkBinding.inflate(inflater, container, false)
        junkManager = SdkCore.getInstance().workScheduler.junkScanner
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onStart() {
        super.onStart()
        junkManager?.addListener("junk", object : JunkManager.JunkInfoListener {
            override fun onJunkInfo(junkInfo: JunkManager.JunkInfo) {
                // View.post runs showJunkInfo on the UI thread, whatever thread delivers the
                // callback.
                binding!!.cacheValue.post {
                    showJunkInfo(junkInfo)
                }
            }
        })
    }

    private fun showJunkInfo(junkInfo: JunkManager.JunkInfo) {
        // Drops updates that arrive after the fragment has left its activity.
        if (activity != null && isAdded) {
            binding!!.run {
                // Each value is followed by the sec string, so a cache value of 12 shows as "12 "
                // plus that text.
                cacheValue.text = "${junkInfo.cache} ${getString(R.string.sec)}"
                junkValue.text = "${junkInfo.junk} ${getString(R.string.sec)}"
                residualValue.text = "${junkInfo.temp} ${getString(R.string.sec)}"
                systemValue.text = "${junkInfo.system} ${getString(R.string.sec)}"
            }
        }
    }

    override fun onStop() {
        super.onStop()
        junkManager!!.removeListener("junk")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            // Replaces line breaks in the four label texts with spaces, so "Cache\nfiles" becomes
            // "Cache files".
            flattenNewlines(cacheText)
            flattenNewlines(systemText)
            flattenNewlines(tempText)
            flattenNewlines(residualText)
            startButton.setOnClickListener { onStartCleaningClick(it) }
        }
    }

    private fun onStartCleaningClick(view: View) {
        // Returns without effect only when no activity is attached. Any other host type must be
        // SncMainActivity for the cast to succeed.
        val main = activity as SncMainActivity? ?: return
        SdkCore.getInstance().eventBus.sendEvent("junk_cleaning_start")
        // If fragmentNavigator is null, navigation is skipped, but the event above and the
        // analytics call below still run.
        main.fragmentNavigator?.goToKey(
            SncActionStepKey.create(
                SncBlackStepperWork.ProcessData(ModuleType.JUNK, 1, 1)
            )
        )
        StepperAnalytics.logEvent(ModuleType.JUNK, "start", 1)
    }

    private fun flattenNewlines(text: TextView) {
        text.text = text.text.toString().replace("\n", " ")
    }
}
