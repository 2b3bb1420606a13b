/*
 * Handles a failed user-source analysis: it logs the failure, marks the traffic as false with "-"
 * if an analyzer exists, and still sends the intent the success path sends.
 */
package shiny.apps.studio.safety.snc_app

import android.content.Intent
import logging.AppLogger
import app.analytics2.UserSourceAnalyzer

class AnalyzeErrorHandler(
    private val app: SncApp,
    private val intent: Intent
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        AppLogger.tag("ip_issue")
            .log("app analyzeUserSource error")

        UserSourceAnalyzer.getInstance()?.setTraffic(app, false, "-")

        app.sendBroadcast(intent)
    }
}
