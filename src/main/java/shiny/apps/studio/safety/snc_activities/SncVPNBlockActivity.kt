/*
 * Shows a message screen whose button re-checks VpnDetector on each tap. While a VPN is still
 * reported active the tap does nothing. Otherwise it starts the main activity and finishes itself,
 * so back does not return here.
 */
package shiny.apps.studio.safety.snc_activities

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.bootstrap.VpnDetector
import base.BaseActivity
import shiny.apps.studio.safety.R

/** Shown instead of the app while a VPN is up; "Try again" opens the main screen once it is off. */
class SncVPNBlockActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.message_screen)
        findViewById<TextView>(R.id.messageView).setText(R.string.vpn_block_message)
        findViewById<Button>(R.id.actionButton).apply {
            setText(R.string.vpn_block_retry)
            setOnClickListener {
                if (!VpnDetector.isVpnActive(this@SncVPNBlockActivity)) {
                    // The intent's extras are forwarded so the main screen gets what this activity
                    // was launched with.
                    startActivity(Intent(this@SncVPNBlockActivity, SncMainActivity::class.java).putExtras(intent))
                    finish()
                }
            }
        }
    }
}
