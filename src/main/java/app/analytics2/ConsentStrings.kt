/*
 * Builds the consent dialog's text from the activity's string resources. It maps the ask title and
 * message, the accept and deny labels, and the privacy and terms link texts onto
 * ConsentDialogStrings.
 */
package app.analytics2

import androidx.activity.ComponentActivity
import consentdialog.ConsentDialogStrings

fun createConsentStrings(activity: ComponentActivity):  ConsentDialogStrings {
    // The strings resolve with the activity's current configuration, so each call reflects the
    // locale at that moment.
    return ConsentDialogStrings(
        title = activity.getString(app.robocleaner.shared.R.string.consent_dialog_ask_title),
        message2 = activity.getString(app.robocleaner.shared.R.string.consent_dialog_ask_message),
        btnGiveImage = activity.getString(app.robocleaner.shared.R.string.consent_dialog_accept),
        btnNoGiveImage = activity.getString(app.robocleaner.shared.R.string.consent_dialog_deny),
        privacyBtn = activity.getString(app.robocleaner.shared.R.string.privacy_policy),
        termsBtn = activity.getString(app.robocleaner.shared.R.string.tos_link_text)
    )
}
