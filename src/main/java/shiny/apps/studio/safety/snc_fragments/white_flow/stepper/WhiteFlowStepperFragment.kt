/*
 * Stepper screen of a module's white flow. It picks the module's step list from the ProcessData,
 * then renders the header, icon, progress and checked rows. On next it builds the following
 * ProcessData and navigates to the antihack e-mail check, an action screen, the breach list or
 * congratulations. Wi-Fi security cannot advance without location and Wi-Fi permissions, requested
 * through a PermissionRequester whose grant callback runs onNextPressed again. A dead-pixels state
 * at step 0 starts a countdown that navigates by itself when it ends, and currentState carries the
 * rendered state from rendering to the tap.
 */
package shiny.apps.studio.safety.snc_fragments.white_flow.stepper

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.analytics2.BackPressHandler
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import bribeLio.SdkCore
import app.layout.binding.WhiteFlowStepperBinding
import app.cleaner.ModuleType
import app.permissions.PermissionRequester
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_activities.SncMainActivity
import shiny.apps.studio.safety.snc_navigation.SncBaseKey
import shiny.apps.studio.safety.snc_navigation.white_flow.antihack.SncAntihackCheckEmailKey
import shiny.apps.studio.safety.snc_navigation.white_flow.antihack.SncAntihackListKey
import shiny.apps.studio.safety.snc_navigation.white_flow.dead_pixels.SncJalvoDexActionKey
import shiny.apps.studio.safety.snc_navigation.white_flow.stepper.SncCongratulationsKey
import shiny.apps.studio.safety.snc_navigation.white_flow.stepper.SncWhiteActionStepperKey
import app.bootstrap.Callback
import app.bootstrap.fragmentProperty
import breach.BreachViewModel
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.StepperItems.antihackItems
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.StepperItems.delegates
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.StepperItems.energyItems
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.StepperItems.jalvoDexItems
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.StepperItems.wifiItems
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.StepperUtils.logEvent
import wifi.WifiPermissionChecker

/**
 * Implements BackPressHandler only to log a back-press event. onBackPressed returns false.
 */
class WhiteFlowStepperFragment : BaseSncFragment(), BackPressHandler {

    /**
     * Read by rendering, the timer, the title and the back handler, so it must be set before the
     * fragment is shown.
     */
    var data: SncWhiteStepperWork.ProcessData by fragmentProperty()
    /**
     * Scoped to the activity. Its results are read only to decide whether the breach list comes
     * next.
     */
    private val breachViewModel by activityViewModels<BreachViewModel>()

    private var _binding: WhiteFlowStepperBinding? = null
    /**
     * Throws NullPointerException whenever it is read outside the view's lifetime, a late timer
     * callback included.
     */
    private val binding: WhiteFlowStepperBinding
        get() = _binding!!
    /**
     * Null until loadSteps runs. While it is null, onNextPressed does nothing after the permission
     * check.
     */
    private var currentState: SncWhiteStepperWork.StepState? = null

    /**
     * The timer's length reads this value only once, when its initializer runs. After that, ticks
     * overwrite it and it only feeds the label.
     */
    private var secondsLeft = 5
    /**
     * The timer runs (5 + 1) * 1000 = 6000 ms with 1000 ms ticks. The first tick arrives near 5999
     * ms, which truncates to 5, so the label counts down from 5 before onFinish fires.
     */
    private val countDownTimer = object : CountDownTimer((secondsLeft + 1) * 1000L, 1000L) {
        override fun onTick(remaining: Long) {
            // Integer division truncates. 3999 ms remaining shows 3.
            secondsLeft = (remaining / 1000).toInt()
            binding.nextButton.text = getString(R.string.dead_pixels_go_label, secondsLeft)
        }

        // When the countdown ends, the flow moves on by itself to the dead-pixels action with
        // index 1, as if the user had tapped.
        override fun onFinish() {
            // The event is logged before navigating, because navigation may replace this fragment.
            logEvent(data.type, "go_after_time")
            navigateWith(
                SncJalvoDexActionKey.FACTORY.create(
                    SncWhiteStepperWork.ProcessData(
                        ModuleType.DEAD_PIXELS,
                        step = 1
                    )
                )
            )
        }
    }

    /**
     * Assigned in onCreateView. onNextPressed and onDestroyView require that assignment to have
     * run.
     */
    private lateinit var permission: PermissionRequester

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WhiteFlowStepperBinding.inflate(inflater, container, false)

        // The four Wi-Fi and location permissions are requested together. A denial shows the error
        // helper instead of advancing.
        permission = PermissionRequester(
            context = requireContext(),
            analytics = SdkCore.getInstance().getEventBus(),
            androidPermission = arrayOf(
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CHANGE_WIFI_STATE
            ),
            onGranted = Callback { onNextPressed() },
            onDenied = Callback { showPermissionError() },
            rationaleDescription = R.string.wifi_security_permission_message
        )
        // The requester is built and registered for each new view and released in onDestroyView. A
        // granted request calls onNextPressed again, so the tap resumes.
        permission.registerWithFragment(this)
        return binding.root
    }

    override fun onDestroyView() {
        // Cancel the timer before the view goes away, because onTick writes to the binding and
        // onFinish navigates.
        countDownTimer.cancel()
        // Released after the timer is cancelled and before super, while the fragment still has its
        // view.
        permission.unregister()
        super.onDestroyView()
        // Cleared only after super, so nothing during teardown reads a null binding.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs every time a view is created, not only on the first visit.
        SdkCore.getInstance().getRatePrefs().markResultVisited()

        // The delegate must be set before loadSteps supplies StepItem rows.
        binding.recycler.setDelegates(delegates())
        loadSteps()

        binding.nextButton.setOnClickListener { onNextPressed() }
    }

    private fun loadSteps() {
        // Types without their own steps fall back to the energy steps.
        val steps = when (data.type) {
            ModuleType.ENERGY -> energyItems()
            ModuleType.ANTIHACK -> antihackItems()
            ModuleType.DEAD_PIXELS -> jalvoDexItems()
            ModuleType.WIFI_SECURITY -> wifiItems()
            else -> energyItems()
        }
        // data.index becomes currentStep. Energy at index 2 shows the first two of its three rows
        // checked.
        updateState(SncWhiteStepperWork.StepState(data.type, data.index, steps))
    }

    private fun updateState(newState: SncWhiteStepperWork.StepState) {
        // Stored before rendering, so a tap reads exactly the state that is on screen.
        currentState = newState
        renderState(newState)
    }

    private fun renderState(state: SncWhiteStepperWork.StepState) {
        binding.recycler.setItems(SncWhiteStepperWork.itemsOf(state))
        // Types without a header of their own show an empty header.
        binding.headerText.text = when (state.type) {
            ModuleType.ANTIHACK -> getString(R.string.antihack_label)
            ModuleType.ENERGY -> getString(R.string.res_0x7f12021d_safety_fragments_white_flow_active)
            ModuleType.DEAD_PIXELS -> getString(R.string.test_pixels)
            ModuleType.WIFI_SECURITY -> getString(R.string.wifi_security_title)
            else -> ""
        }

        // Progress shows data.index against the number of steps loaded for this type.
        showProgress(data.index, state.steps.size)

        // Types without their own icon fall back to the energy icon.
        val drawableResId = when (state.type) {
            ModuleType.ANTIHACK -> R.drawable.ic_white_flow_antihack
            ModuleType.ENERGY -> R.drawable.ic_white_flow_energy_booster
            ModuleType.DEAD_PIXELS -> R.drawable.ic_dead_pixel
            ModuleType.WIFI_SECURITY -> R.drawable.ic_wifi_action
            else -> R.drawable.ic_white_flow_energy_booster
        }
        binding.icon.setImageResource(drawableResId)

        // The dead-pixels helper is always shown, with the text and color from the layout.
        if (state.type == ModuleType.DEAD_PIXELS) {
            binding.helper.visibility = View.VISIBLE
        } else if (state.type == ModuleType.WIFI_SECURITY) {
            // The red warning appears only while the Wi-Fi permissions are missing. Otherwise the
            // helper keeps its layout state.
            val permissionChecker = WifiPermissionChecker(requireContext())
            if (!permissionChecker.hasPermission()) {
                binding.helper.visibility = View.VISIBLE
                binding.helper.setTextColor(
                    ContextCompat.getColor(requireActivity(), R.color.sncAccentRed)
                )
                binding.helper.text = getString(
                    R.string.wifi_security_notification,
                    getString(R.string.app_name)
                )
            }
        }

        // The title is hidden for every module.
        binding.title.visibility = View.GONE

        // On the first dead-pixels step, the button starts the countdown instead of showing
        // "next". Once currentStep reaches steps.size, the label is empty.
        binding.nextButton.text = when {
            // The timer is started as a side effect of choosing the label. Any render of a
            // dead-pixels state at step 0 starts it, or restarts it if it is already running.
            state.type == ModuleType.DEAD_PIXELS && state.currentStep == 0 -> {
                countDownTimer.start()
                logEvent(data.type, "start")
                getString(R.string.dead_pixels_go_label, secondsLeft)
            }
            // This "next" event is logged when the state is rendered, not when the button is
            // tapped.
            state.currentStep < state.steps.size -> {
                logEvent(state.type, "next")
                getString(R.string.next_button_label)
            }
            else -> ""
        }
    }

    private fun onNextPressed() {
        // Wi-Fi security cannot advance without permission. The request's grant callback re-enters
        // this method.
        if (data.type == ModuleType.WIFI_SECURITY) {
            val wifiPermissionChecker = WifiPermissionChecker(requireContext())
            if (!wifiPermissionChecker.hasPermission()) {
                logEvent(data.type, "no_permission")
                permission.requestPermissions(requireActivity())
                return
            }
        }

        // Does nothing while no state has been loaded.
        currentState?.let { state ->
            if (state.currentStep == state.steps.size) {
                logEvent(data.type, "tap_finish")
                mainActivity?.refreshNavigation()
                return
            }

            // The next screen receives the current step and an index one higher. For example,
            // currentStep 0 becomes index 1.
            val nextData = SncWhiteStepperWork.ProcessData(
                feature = data.type,
                titleResId = state.steps[state.currentStep],
                step = state.currentStep + 1,
                target = data.text
            )

            // Order matters. The antihack midpoint check wins over the text check. For example,
            // with 4 or 5 steps, steps.size / 2 is 2, so the email check opens when currentStep is
            // 2. Empty text leads to an action screen. Only non-empty text reaches the breach list
            // or the congratulations screen.
            val nextKey = when {
                state.currentStep == state.steps.size / 2 &&
                        (nextData.type == ModuleType.ANTIHACK) -> {
                    SncAntihackCheckEmailKey.create()
                }

                nextData.text.isNullOrEmpty() -> {
                    // Dead pixels has its own action screen. Every other module uses the shared
                    // action stepper.
                    when (nextData.type) {
                        ModuleType.DEAD_PIXELS -> {
                            SncJalvoDexActionKey.FACTORY.create(nextData)
                        }

                        else -> SncWhiteActionStepperKey.FACTORY.create(nextData)
                    }
                }

                // Null results count as empty, which leads to congratulations.
                !breachViewModel.results.isNullOrEmpty() ->
                    SncAntihackListKey.create()

                else -> SncCongratulationsKey.FACTORY.create(nextData)
            }

            // Navigates first and logs afterwards. The event is tap_go only in the dead-pixels
            // case at step 0, where the label was the countdown.
            navigateWith(nextKey)
            if (nextData.type == ModuleType.DEAD_PIXELS && state.currentStep == 0) {
                logEvent(nextData.type, "tap_go")
            } else {
                logEvent(nextData.type, "tap_next")
            }
        }
    }

    /**
     * If there is no main activity or navigator, this does nothing.
     */
    private fun navigateWith(dest: SncBaseKey) {
        mainActivity
            ?.fragmentNavigator
            ?.goToKey(dest)
    }

    /**
     * For a 3-step flow at index 2, every "5" in the template becomes "3" before 2 is formatted
     * in.
     */
    private fun showProgress(current: Int, total: Int) {
        // The progress template carries the step total as a literal "5"; it is swapped for the real count
        binding.stepCounter.text = String.format(
            getString(
                R.string.res_0x7f120291_safety_fragments_white_flow_progress
            ).replace("5", total.toString()),
            current
        )
    }

    /**
     * The same toolbar flags as the other white-flow screens.
     */
    override fun buildToolbarConfig() = ToolbarConfig(
        false,
        true,
        false
    )

    /**
     * Modules without a title of their own show the app name.
     */
    override fun getTitleRes() = when (data.type) {
        ModuleType.ANTIHACK -> R.string.dashboard_card_antihack_title
        ModuleType.ENERGY -> R.string.res_0x7f1200df_safety_fragments_cleaner_dashboard_active
        ModuleType.DEAD_PIXELS -> R.string.dashboard_card_screen_title
        ModuleType.WIFI_SECURITY -> R.string.results_crack_wifi_title2
        else -> R.string.app_name
    }

    override fun onBackPressed(): Boolean {
        // Adds type=result to the "<module key>_w_back_home" event.
        logEvent(data.type, "back_home", Bundle().apply {
            putString("type", "result")
        })
        // This only logs the exit. Returning false means the press is not claimed here.
        return false
    }

    /**
     * Called by the permission requester when the request is denied. The state is not re-rendered,
     * so the step stays where it is, and the helper turns plain red rather than the accent red
     * used when rendering.
     */
    private fun showPermissionError() {
        binding.helper.visibility = View.VISIBLE
        binding.helper.setTextColor(Color.RED)
        binding.helper.text = getString(R.string.wifi_security_notification_2)
    }

}
