/*
 * Decides from the default locale's country and a stored answer whether to ask for consent, shows
 * a dialog that cannot be cancelled when it is needed, and reports the outcome through Listener.
 * Both answers are stored, so declining also keeps the form from appearing again, while
 * isConsentGiven then returns false. release dismisses a dialog that is still on screen.
 */
package app.consent

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import referrer.AnalyticsTracker
import shiny.apps.studio.safety.R
import java.util.Locale

/**
 * The privacy consent form shown on the splash. It is asked once, and only where the law asks for
 * it (EEA, UK, Switzerland); the answer is kept for the ad networks' privacy flags.
 */
class ConsentHelper(private val activity: Activity, private val eventBus: AnalyticsTracker) {

    interface Listener {
        fun onSuccess(isFirstTime: Boolean)
        fun onDismissed()
        fun onFailure(throwable: Throwable)
        fun onShow()
    }

    private var dialog: AlertDialog? = null

    fun checkConsent(listener: Listener?) {
        // A null listener skips everything, including the form.
        if (listener == null) return
        val prefs = prefs(activity)
        // Both cases report onSuccess(false), meaning no form was shown this time.
        if (!isFormRequired() || prefs.contains(KEY_GIVEN)) {
            listener.onSuccess(false)
            return
        }
        // Any exception from building or showing the dialog, from sendEvent or from onShow is
        // passed to onFailure instead of propagating.
        try {
            dialog = AlertDialog.Builder(activity)
                .setTitle(R.string.consent_form_title)
                .setMessage(R.string.consent_form_message)
                .setCancelable(false)
                .setPositiveButton(R.string.consent_form_agree) { _, _ ->
                    prefs.edit().putBoolean(KEY_GIVEN, true).apply()
                    listener.onSuccess(true)
                }
                .setNegativeButton(R.string.consent_form_decline) { _, _ ->
                    prefs.edit().putBoolean(KEY_GIVEN, false).apply()
                    listener.onDismissed()
                }
                .show()
            eventBus.sendEvent("consent_form_shown")
            listener.onShow()
        } catch (e: Exception) {
            listener.onFailure(e)
        }
    }

    fun release() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        private const val KEY_GIVEN = "consent_given"
        private val FORM_REGIONS = setOf(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IS", "IE", "IT", "LV",
            "LI", "LT", "LU", "MT", "NL", "NO", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "GB", "CH"
        )

        private fun prefs(context: Context) = context.getSharedPreferences("consent_form", Context.MODE_PRIVATE)

        /**
         * The country comes from the default locale, not from location or SIM, so changing the
         * device's locale region changes the answer.
         */
        private fun isFormRequired() = Locale.getDefault().country in FORM_REGIONS

        /** Consent counts as given where no form is required, else as the user answered. */
        fun isConsentGiven(context: Context): Boolean =
            !isFormRequired() || prefs(context).getBoolean(KEY_GIVEN, false)
    }
}
