/*
 * Turns ConsentHelper callbacks into analytics events written through one shared Bundle, then
 * moves the flow on. Success, dismissal and failure all end by calling doNext, while onShow logs
 * and calls showConsent instead.
 */
package app.analytics2

import android.os.Bundle
import app.bootstrap.Callback
import com.lanbelix.sdk.ads.ConsentFormException
import app.consent.ConsentHelper
import eventlog.logEvent

class ConsentResultListener(
    private val session: Bundle,
    private val showConsent: Callback,
    private val doNext: Callback
) : ConsentHelper.Listener {

    private fun saveConsentResult(wasGiven: Boolean) {
        // The session Bundle is changed in place, so keys put here stay on it for any later event
        // logged with the same Bundle.
        session.putBoolean("consent_given", wasGiven)
        logEvent("consent_was_given", session)
    }

    private fun saveConsentFailure(exception: ConsentFormException) {
        // Error codes are offset by 300, so errorCode 2 is logged as 302.
        session.putInt("error_code", exception.errorCode + 300)
        session.putString("error_message", exception.errorMessage)
        logEvent("consent_was_failure", session)
    }

    override fun onSuccess(isFirstTime: Boolean) {
        if (isFirstTime) {
            saveConsentResult(true)
        }
        doNext()
    }

    override fun onDismissed() {
        saveConsentResult(false)
        doNext()
    }

    override fun onFailure(throwable: Throwable) {
        if (throwable is ConsentFormException) {
            saveConsentFailure(throwable)
        }
        doNext()
    }

    override fun onShow() {
        logEvent("consent_form_showing", session)
        showConsent()
    }

}
