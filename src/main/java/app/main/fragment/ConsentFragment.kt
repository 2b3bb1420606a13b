package app.main.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics2.AdVisibilityPrefs
import app.analytics2.ConsentPrefs
import app.bootstrap.UserStateStore
import app.cleaner.ModuleType
import bribeLio.SdkCore
import app.layout.binding.ConsentBinding
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import referrer.AnalyticsTracker
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork
import shiny.apps.studio.safety.snc_navigation.black_flow.stepper.SncActionStepKey

/**
 * Consent screen.
 *
 * It shows the agreement text with clickable "Privacy" and "Terms of Service" links,
 * a terms checkbox that enables or disables the agree button, and the agree button.
 *
 * By default, the terms checkbox is checked and the agree button is enabled.
 */
@Suppress("unused")
class ConsentFragment : BaseSncFragment() {

    /**
     * Starts true, so the checkbox shows as checked and the agree button is enabled on first
     * display. It belongs to the fragment, so it survives view recreation, and it is kept in the
     * saved state for a re-created fragment.
     */
    private var termsAccepted = true

    private val analytics: AnalyticsTracker = SdkCore.instance.eventBus

    private var _binding: ConsentBinding? = null
    /**
     * Valid only while a view exists. It throws a NullPointerException whenever _binding is null.
     */
    private fun requireBinding() = _binding!!

    // Set once consent is given; the agree listener is not attached again afterwards.
    private var consentSubmitted = false

    /**
     * Configure the agreement text.
     * We add clickable spans for _Privacy_ and _Terms of Service_.
     */
    private fun setupLinkText() {
        val fullText   = getString(R.string.agree_section)
        val spannable  = SpannableString(fullText)

        // Locate sub-strings for click targets
        val privacyIndex = fullText.indexOf("Privacy")
        // agree_section must contain both exact phrases. Otherwise indexOf returns -1 and setSpan
        // below throws on the negative start.
        val termsIndex   = fullText.indexOf("Terms of Service")

        // Build span for Terms of Service
        val termsClickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                launchUrl("https://vendor.example/terms_and_conditions.html")
            }
        }

        // Build span for Privacy Policy
        val privacyClickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                launchUrl("https://vendor.example/privacy_policy.html")
            }
        }

        spannable.setSpan(privacyClickable, privacyIndex, privacyIndex + "Privacy".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(termsClickable, termsIndex, termsIndex + "Terms of Service".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        requireBinding().linkText.text = spannable
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        requireBinding().linkText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun launchUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // If no app can handle ACTION_VIEW for the URL, the exception is only printed and the tap
        // does nothing.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun buildToolbarConfig(): ToolbarConfig {
        return ToolbarConfig(false, false, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ConsentBinding.inflate(inflater, container, false)

        analytics.sendEvent("fragment_consent_show")
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up the agreement link text.
        setupLinkText()

        // Initialize the terms checkbox and the agree button from [termsAccepted].
        savedInstanceState?.let { termsAccepted = it.getBoolean(KEY_TERMS_ACCEPTED, termsAccepted) }
        requireBinding().termsCheckbox.isChecked = termsAccepted
        requireBinding().agreeButton.isEnabled = termsAccepted
        requireBinding().agreeButton.alpha = if (termsAccepted) 1.0f else 0.6f
        // Toggling the checkbox enables or disables the agree button, which stays visible.
        requireBinding().termsCheckbox.setOnClickListener { onTermsToggle(it) }

        requireBinding().topLeftButton.setOnClickListener { onTopLeftClick(it) }
        requireBinding().topRightButton.setOnClickListener { onTopRightClick(it) }

        // Once consent is submitted, a recreated view gets no agree listener, so consent cannot be
        // saved or navigated twice.
        if (!consentSubmitted) {
            requireBinding().agreeButton.setOnClickListener { onAgreeClick(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_TERMS_ACCEPTED, termsAccepted)
    }

    /**
     * Only Terms is required for the agree button to be enabled.
     */
    private fun onTermsToggle(view: View) {
        // The state is flipped from the field rather than read from the checkbox. It is then
        // written back so both agree.
        termsAccepted = !termsAccepted
        requireBinding().termsCheckbox.isChecked = termsAccepted

        if (!termsAccepted) {
            requireBinding().agreeButton.isEnabled = false
            // The 0.6 alpha marks the disabled state while the button stays visible.
            requireBinding().agreeButton.alpha = 0.6f
        } else {
            requireBinding().agreeButton.isEnabled = true
            requireBinding().agreeButton.alpha = 1.0f
        }
    }

    /** Top-left button only logs the tap and updates the ad visibility flag */
    private fun onTopLeftClick(view: View) {
        analytics.sendEvent("btn_fake_top_left")
        AdVisibilityPrefs.setAdsShowing(requireActivity(), false)
    }

    /** Top-right button only logs the tap and updates the ad visibility flag */
    private fun onTopRightClick(view: View) {
        analytics.sendEvent("btn_fake_top_right")
        AdVisibilityPrefs.setAdsShowing(requireActivity(), false)
    }

    /**
     * The agree button is enabled only if the Terms checkbox is checked.
     * If not, we never reach this code because it would have been disabled in onTermsToggle().
     */
    private fun onAgreeClick(view: View) {
        analytics.sendEvent("btn_consent_agree")

        // Consent is saved before navigating, so it stays stored even if no navigation happens.
        ConsentPrefs.saveConsent(requireActivity())

        // Only a paid user gets a memory step of 1 of 1. A missing user state or a non-paid user
        // passes null to replaceMain.
        val replaceWith = if (UserStateStore.instance?.isPaidUser == true) {
            SncActionStepKey.create(
                SncBlackStepperWork.ProcessData(ModuleType.MEMORY, 1, 1)
            )
        } else {
            null
        }
        // Without a main activity or navigator nothing navigates, yet consentSubmitted is still
        // set below.
        mainActivity?.fragmentNavigator?.replaceMain(replaceWith)
        consentSubmitted = true
    }

    private companion object {
        const val KEY_TERMS_ACCEPTED = "terms_accepted"
    }
}
