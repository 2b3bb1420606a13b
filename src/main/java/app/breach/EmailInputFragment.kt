/*
 * Collects an email address for the Anti-Hack check and hands it to the stepper screen. The check
 * button and the keyboard's done action both lead to submitEmail, which reads the field directly,
 * tests it against the platform email pattern and either shows a toast or calls sendToStepper.
 * sendToStepper packs the address into ProcessData, logs tap_check and navigates through
 * mainActivity. The view binding exists only between onCreateView and onDestroyView.
 */
package app.breach

import app.analytics2.BackPressHandler
import app.cleaner.ModuleType
import app.layout.binding.EmailFragmentBinding
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.StepperUtils
import shiny.apps.studio.safety.snc_navigation.white_flow.stepper.SncWhiteActionStepperKey

/**
 * Anti-Hack flow — email input.
 *
 * Behaviour:
 * - Validate input as a well-formed email before sending
 * - Tap check button or IME done key → fire tap_check analytics, send to stepper
 * - Back → fire back_home analytics
 */
class EmailInputFragment : BaseSncFragment(), BackPressHandler {

    private var _binding: EmailFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!
    private var email: String = ""

    override fun getTitleRes(): Int = R.string.antihack_toolbar_title

    override fun buildToolbarConfig(): ToolbarConfig = ToolbarConfig(false, true, false)

    // ─── Back press ─────────────────────────────────────────────────────────

    override fun onBackPressed(): Boolean {
        StepperUtils.logEvent(ModuleType.ANTIHACK, "back_home")
        // The event is logged on every back press, whatever the caller then does with the false
        // result.
        return false
    }

    // ─── Fragment lifecycle ──────────────────────────────────────────────────

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = EmailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActions()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    // ─── Setup ──────────────────────────────────────────────────────────────

    private fun setupActions() {
        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
        // do nothing.
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                email = s.toString()
            }
        })

        // The Boolean from onEditorAction tells the text view whether the action was consumed.
        binding.emailInput.setOnEditorActionListener { _, actionId, _ ->
            onEditorAction(actionId)
        }
        binding.checkButton.setOnClickListener(::onCheckClicked)
    }

    // ─── Actions ────────────────────────────────────────────────────────────

    private fun onCheckClicked(view: View) {
        submitEmail()
    }

    private fun onEditorAction(actionId: Int): Boolean {
        // Only the done action submits and consumes the event; other actions, such as next or
        // search, return false and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitEmail()
            return true
        }
        return false
    }

    private fun submitEmail() {
        val value = binding.emailInput.text.toString()
        // matches() needs the whole text to fit the pattern, and the text is not trimmed, so an
        // empty field or one with a leading or trailing space fails and only shows the toast;
        // nothing is logged or sent.
        if (Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
            sendToStepper(email = value)
        } else {
            Toast.makeText(requireContext(), R.string.antihack_invalid_email, Toast.LENGTH_SHORT)
                .show()
        }
    }

    // ─── Stepper handoff ────────────────────────────────────────────────────

    /**
     * Builds [SncWhiteStepperWork.ProcessData] for the given email, fires the
     * `tap_check` analytics event and opens the stepper.
     */
    private fun sendToStepper(email: String) {
        // Arguments are positional, so their order must match the ProcessData constructor.
        val processData = SncWhiteStepperWork.ProcessData(
            ModuleType.ANTIHACK,
            R.string.antihack_step_lookup,
            3,
            email
        )
        // tap_check is logged before navigation. It is logged even when mainActivity or its
        // navigator is null and navigation is skipped.
        StepperUtils.logEvent(ModuleType.ANTIHACK, "tap_check")
        mainActivity?.fragmentNavigator?.goToKey(
            SncWhiteActionStepperKey.FACTORY.create(processData)
        )
    }
}
