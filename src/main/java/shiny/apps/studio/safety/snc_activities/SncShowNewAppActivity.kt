/*
 * Reads the AppHealth passed as a serializable extra and shows a fixed message. The button is
 * enabled only when a replacement package is known. A tap opens that package's store page through
 * the market scheme, or through the web URL when no app handles that scheme.
 */
package shiny.apps.studio.safety.snc_activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import base.BaseActivity
import health.AppHealth
import shiny.apps.studio.safety.R

/** The app was taken down: the screen points to the app that replaces it (extra "app_health"). */
class SncShowNewAppActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.message_screen)
        @Suppress("DEPRECATION")
        val health = intent.getSerializableExtra("app_health") as? AppHealth
        findViewById<TextView>(R.id.messageView).setText(R.string.new_app_message)
        findViewById<Button>(R.id.actionButton).apply {
            setText(R.string.new_app_button)
            isEnabled = health?.newAppPackage != null
            setOnClickListener {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + health?.newAppPackage)))
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + health?.newAppPackage)))
                }
            }
        }
    }
}
