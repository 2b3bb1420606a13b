/*
 * Shows a consent screen that summarises the SDK's app-permission scan and gates the way into the
 * apps-manager scanning screen. onCreateView inflates the binding, onViewCreated wires the
 * privacy-policy and start buttons, and onResume fills the description and count texts from the
 * scanner. On start, the tap is logged. Paid users, or sessions with no user state, go straight to
 * scanning. Otherwise a stored consent flag decides between navigating and showing a confirm
 * dialog, whose accept callback saves consent and then navigates. Every method that reads
 * requireBinding depends on onCreateView having set the binding first.
 */
package app.consent

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics2.BackPressHandler
import app.analytics2.ConfirmDialogFragment
import app.bootstrap.Callback
import app.bootstrap.AppPrefs
import app.bootstrap.UserStateStore
import app.layout.binding.DataConsentBinding
import bribeLio.SdkCore
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_navigation.general_flow.apps_manager.SncAppsManagerScanningKey

class DataConsentFragment : BaseSncFragment(), BackPressHandler {
    private var binding: DataConsentBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns binding.
     */
    private val requireBinding: DataConsentBinding get() = binding!!

    /**
     * Tracks the dialog currently shown; each of its three callbacks and onDestroyView reset it to
     * null.
     */
    private var consentDialog: ConfirmDialogFragment? = null

    override fun buildToolbarConfig(): ToolbarConfig {
        return ToolbarConfig(
            false,
            true,
            true
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataConsentBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference here means a recreated view starts with no tracked dialog.
        consentDialog = null
    }

    override fun onResume() {
        super.onResume()

        // Read on every resume, so the texts pick up the scanner's latest counts after the user
        // returns to this screen.
        val scanner = SdkCore.instance.workScheduler.appPermissionScanner

        // With no scanned threads there are no counts to show, so the generic description and the
        // dash string are used instead. For example, 12 apps and 340 threads put 12 into the
        // description format and 340 into the count format.
        if (scanner.hasScannedThreads()) {
            val apps = scanner.getScannedAppsCount()
            val threads = scanner.getScannedThreadsCount()

            requireBinding.descriptionText.text = getString(R.string.da_consent_description, apps)
            requireBinding.scanCountText.text = getString(
                R.string.da_consent_scan_count_format,
                threads
            )
        } else {
            requireBinding.descriptionText.text = getString(R.string.da_consent_description_generic)
            requireBinding.scanCountText.text = getString(R.string.dash)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        requireBinding.privacyPolicyButton.setOnClickListener {
            onPrivacyPolicyClick(it)
        }

        requireBinding.startButton.setOnClickListener {
            onStartClick(it)
        }
    }

    private fun initViews() {
    }

    override fun onBackPressed(): Boolean {
        // Returns false in every case, so this fragment never claims the back press itself.
        return false
    }

    private fun onPrivacyPolicyClick(view: View?) {
        openPrivacyPolicy()
    }

    private fun openPrivacyPolicy() {
        val urlString = "https://privacy.example/privacy_policy.html"
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(urlString)
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun onStartClick(view: View?) {
        // Logged before any branch, so the tap is recorded whether or not the dialog appears.
        Analytics.logEvent("tap_start")

        val userStateStore = UserStateStore.instance
        // The consent dialog is only shown when a user state exists and is not paid
        if (userStateStore?.isPaidUser() != false) {
            mainActivity?.let {
                it.fragmentNavigator?.goToKey(
                    SncAppsManagerScanningKey.create()
                )
            }
        } else {
            mainActivity?.let { activity ->
                if (!AppPrefs.isDaConsentGiven(activity)) {
                    consentDialog = ConfirmDialogFragment().also { dialog ->
                        dialog.setup(
                            R.string.da_consent_title,
                            R.string.da_consent_text,
                            R.string.da_consent_details,
                            Callback {
                                // This callback and the third one behave the same: they log a
                                // decline and drop the reference without navigating.
                                SdkCore.instance.eventBus.sendEvent("da_consent_decline")
                                consentDialog = null
                            },
                            Callback {
                                // Consent is saved before navigating, so it sticks even when
                                // fragmentNavigator is null and no navigation happens.
                                AppPrefs.setDaConsentGiven(activity)
                                SdkCore.instance.eventBus.sendEvent("da_consent_accept")
                                activity.fragmentNavigator?.goToKey(
                                    SncAppsManagerScanningKey.create()
                                )
                                consentDialog = null
                            },
                            Callback {
                                SdkCore.instance.eventBus.sendEvent("da_consent_decline")
                                consentDialog = null
                            }
                        )
                    }
                    // Uses the child fragment manager, so the dialog is tied to this fragment
                    // rather than to the activity.
                    consentDialog?.show(childFragmentManager, "consent_dialog_da")
                } else {
                    activity.fragmentNavigator?.goToKey(
                        SncAppsManagerScanningKey.create()
                    )
                }
            }
        }
    }

    companion object
}
