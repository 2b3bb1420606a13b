/*
 * Runs one step of a Wi-Fi safety stepper, choosing its layout from the step number in `data`,
 * where step 3 is the last step. `onViewCreated` checks the connection first. When connected,
 * `updateStep` sets up either the loading screen, which shows the raw Wi-Fi list from the
 * activity-scoped view model, or the finished screen, which resolves that list into a `WifiState`
 * and shows details with a colour-coded summary. The action button calls `advanceStep`, which
 * either finishes or moves to the next step. `binding` and `wifiStateChecker` are created in
 * `onCreateView`, and every later method relies on both.
 */
package app.wifi.scan

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.analytics2.BackPressHandler
import app.bootstrap.fragmentProperty
import app.cleaner.ModuleType
import bribeLio.SdkCore
import app.layout.binding.WifiResultBinding
import app.wifi.adapter.DecoratedAdapters
import logging.AppLogger
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import app.wifi.model.SafetyLevel
import app.wifi.model.WifiItem
import app.wifi.model.WifiState
import app.wifi.model.WifiStateChecker
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_activities.SncMainActivity
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.StepperUtils
import shiny.apps.studio.safety.snc_navigation.white_flow.stepper.SncWhiteActionStepperKey

class WifiSecurityStepFragment : BaseSncFragment(), BackPressHandler {

    /**
     * Supplies the module type and the current step. A step of 3 selects the final screen
     * throughout this class.
     */
    var data: SncWhiteStepperWork.ProcessData by fragmentProperty()
    private val viewModel: WifiListViewModel by activityViewModels()
    /**
     * Set in `onCreateView`. Any call to `requireBinding` before that throws a
     * `NullPointerException` from the `!!`.
     */
    private var binding: WifiResultBinding? = null
    private var items: List<WifiItem>? = null
    private lateinit var wifiStateChecker: WifiStateChecker
    private var wifiState: WifiState? = null

    private fun requireBinding(): WifiResultBinding {
        return binding!!
    }

    /**
     * Keeps the most recent list and renders it at once.
     */
    private fun storeItems(state: List<WifiItem>) {
        items = state
        renderItems(state)
    }

    private fun renderItems(state: List<WifiItem>) {
        requireBinding().recycler.setItems(
            WifiItemMapper.buildWifiItems(state)
        )
    }

    private fun showInitialStep() {
        requireBinding().headerText.setText(R.string.snc_white_auto_safety_init_desc)

        requireBinding().summaryText.setVisibility(View.GONE)
        // The observer is tied to the view lifecycle. Null emissions are skipped, so the last
        // rendered list stays on screen.
        viewModel.getWifiList().observe(viewLifecycleOwner) { items: List<WifiItem>? ->
            if (items != null) storeItems(items)
        }
    }

    private fun showFinishedStep() {
        requireBinding().headerText.setText(R.string.snc_white_auto_safety_finish)

        requireBinding().summaryText.setVisibility(View.VISIBLE)
        // Each non-null emission resolves the list again and replaces the detail rows.
        viewModel.getWifiList().observe(viewLifecycleOwner) { items: List<WifiItem>? ->
            if (items != null) loadWifiState(
                items
            )
        }
    }


        /**
         * On the last step this logs a finish event and runs the back-press cleanup. On any other
         * step it builds `ProcessData` for the next step (step 1 gives step 2) and navigates there
         * through the host activity's navigator.
         */
        private fun advanceStep(step: Int) {
            if (step == 3) {
                StepperUtils.logEvent(data.type, "tap_finish")
                onBackPressed()
            } else {
                StepperUtils.logEvent(data.type, "tap_next")

                val nextData = SncWhiteStepperWork.ProcessData(
                    ModuleType.WIFI_SECURITY,
                    R.string.snc_white_auto_wifi_desc,
                    step + 1
                )
                (activity as SncMainActivity).fragmentNavigator?.goToKey(
                    SncWhiteActionStepperKey.FACTORY.create(nextData)
                )
            }
        }

        private fun updateStep(step: Int) {
            // Reads `data.step` rather than the `step` parameter. The only caller passes
            // `data.step`, so the two values match.
            updateProgressText(data.step)

            if (step == 3) {
                // On the final step, the widget settings are disabled before the finished results
                // are shown.
                SdkCore.getInstance().workScheduler.wifiWidgetSettings.disable()
                requireBinding().recycler.setDelegates(DecoratedAdapters.finishedDelegates())
                requireBinding().actionButton.setText(R.string.home)

                // Posting defers the icon change until the title view has been attached and
                // processed its queue.
                requireBinding().titleText.post { setFinishIcon() }
                showFinishedStep()
            } else {
                requireBinding().actionButton.setText(R.string.next)
                requireBinding().recycler.setDelegates(DecoratedAdapters.loadingDelegates())
                showInitialStep()
            }
        }

        private fun updateProgressText(step: Int) {
            // Every "5" in the template is changed to "3" before the step is formatted in. For
            // example, "%d/5" becomes "%d/3", and step 2 then gives "2/3".
            val progress = getString(R.string.snc_white_stepper_process).replace("5", "3")
            requireBinding().progressText.setText(String.format(progress, step))
        }

        private fun setFinishIcon() {
            val drawable = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_check_common
            )
            requireBinding().titleText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }

        @SuppressLint("SetTextI18n")
        private fun showSafetyState(state: WifiState) {
            requireBinding().recycler.setItems(
                WifiItemMapper.buildDetails(requireContext(), state)
            )

            // The `when` covers every `SafetyLevel`. Each branch sets the summary colour and
            // returns that level's label.
            val stateText = when (state.safetyLevel) {
                SafetyLevel.DANGEROUS -> {
                    requireBinding().summaryText.setTextColor(Color.parseColor("#EB5757"))
                    getString(R.string.snc_white_auto_safety_state_dangerous)
                }

                SafetyLevel.RISKILY -> {
                    requireBinding().summaryText.setTextColor(Color.parseColor("#FF9549"))
                    getString(R.string.snc_white_auto_safety_state_riskily)
                }

                SafetyLevel.SAFELY -> {
                    requireBinding().summaryText.setTextColor(Color.parseColor("#27AE60"))
                    getString(R.string.snc_white_auto_safety_state_safely)
                }
            }
            // The label is joined directly to the explanation text, with no separator added.
            requireBinding().summaryText.setText(getString(R.string.snc_white_auto_safety_explain) + stateText)
            // Runs once after the next layout pass and removes itself first. The scrollbar is
            // shown only when the content is taller than the view. For example, a range of 1200
            // against a height of 800 enables it.
            requireBinding().recycler.getViewTreeObserver().addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    requireBinding().recycler.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this)
                    requireBinding().recycler.setVerticalScrollBarEnabled(
                        requireBinding().recycler.computeVerticalScrollRange() > requireBinding().recycler.getHeight()
                    )
                }
            })
        }

        private fun loadWifiState(newState: List<WifiItem>) {
            // If `resolveState` returns null, nothing is rendered.
            wifiState = wifiStateChecker.resolveState(newState)
            wifiState?.let { showSafetyState(it) }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WifiResultBinding.inflate(inflater, container, false)
        // `onViewCreated` calls `isConnected` on this checker, so it must be created here first.
        wifiStateChecker = WifiStateChecker(requireContext())
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result is marked as visited each time the view is created, whether or not there is a
        // connection.
        SdkCore.getInstance().ratePrefs.markResultVisited()
        AppLogger.tag("result")
            .log("this is no con")
        // Without a connection, no step is set up: the button goes home, the no-connection view
        // appears, and a finish event is logged.
        if (wifiStateChecker.isConnected()) {
            requireBinding().actionButton.setOnClickListener {
                advanceStep(
                    data.step
                )
            }
            updateStep(data.step)
        } else {
            requireBinding().actionButton.setText(R.string.home)
            requireBinding().actionButton.setOnClickListener { onBackPressed() }
            requireBinding().noConnectView.setVisibility(View.VISIBLE)
            StepperUtils.logEvent(data.type, "finish_no_con")
        }
    }

    override fun getTitleRes(): Int {
        return R.string.snc_white_auto_wifi
    }

    override fun buildToolbarConfig(): ToolbarConfig {
        return ToolbarConfig(false, true, false)
    }

    /**
     * The "back_home" event is logged only before the final step. The method always returns true
     * and clears the activity-scoped Wi-Fi list.
     */
    override fun onBackPressed(): Boolean {
        if (data.step != 3) {
            StepperUtils.logEvent(data.type, "back_home")
        }
        mainActivity?.refreshNavigation()
        viewModel.clearWifiList()
        return true
    }
}
