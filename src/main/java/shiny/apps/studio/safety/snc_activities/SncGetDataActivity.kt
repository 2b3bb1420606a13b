/*
 * Splash screen that inflates a root-only layout, creates a notification-permission requester and
 * starts the request straight away in onCreate. Both the granted and the denied callback call
 * launchNextActivity, so the user's answer does not change where they go. The next screen is the
 * VPN block screen when VpnDetector reports an active VPN, and the main screen otherwise. Back
 * presses are swallowed while the splash is showing. onDestroy releases the disposable and
 * unregisters the requester.
 */
package shiny.apps.studio.safety.snc_activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.layout.binding.RootOnlyBinding
import app.permissions.PermissionRequester
import bribeLio.SdkCore
import io.reactivex.disposables.Disposable
import base.BaseActivity
import logging.AppLogger
import shiny.apps.studio.safety.R
import app.bootstrap.Callback
import app.bootstrap.VpnDetector

/**
 * Splash activity that asks for the notification permission and then opens the next screen.
 */
@SuppressLint("CustomSplashScreen")
class SncGetDataActivity : BaseActivity() {

    private var _binding: RootOnlyBinding? = null
    /**
     * Non-null view of _binding. It is valid only after onCreate inflates the layout, and reading
     * it earlier throws.
     */
    private val binding: RootOnlyBinding
        get() = _binding!!

    private var permissionHelper: PermissionRequester? = null
    /**
     * The callback is enabled from the start and ignores the press, so back never reaches the
     * default handler that would close the splash.
     */
    private val backPressCallback = BackPressCallback()
    private var adComponents: Disposable? = null

    private fun requestNotificationPermission() {
        permissionHelper?.requestPermissions(this)
    }

    private fun startPermissionFlow() {
        requestNotificationPermission()
    }

    private fun launchNextActivity() {
        // For example, with a VPN active the user lands on SncVPNBlockActivity instead of
        // SncMainActivity.
        val nextIntent: Intent = if (VpnDetector.isVpnActive(this)) {
            Intent(this, SncVPNBlockActivity::class.java)
        } else {
            Intent(this, SncMainActivity::class.java)
        }
        // With CLEAR_TOP, if the target already runs in the task, the activities above it are
        // closed rather than a new copy being stacked on top.
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Forwards this screen's launch extras to the next screen, then sets from_splash to true.
        if (this.intent != null) nextIntent.putExtras(this.intent)
        nextIntent.putExtra("from_splash", true)
        nextIntent.action = Intent.ACTION_MAIN

        val animOptions = ActivityOptions.makeCustomAnimation(
            this,
            R.anim.anim_fade_in,
            R.anim.anim_fade_out
        )

        startActivity(nextIntent, animOptions.toBundle())
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = RootOnlyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val analytics = SdkCore.getInstance().eventBus

        // The requester is registered with this activity before startPermissionFlow makes the
        // request below.
        permissionHelper = PermissionRequester(
            context = this,
            analytics = analytics,
            androidPermission = Manifest.permission.POST_NOTIFICATIONS,
            onGranted = Callback {
                launchNextActivity()
            },
            onDenied = Callback {
                launchNextActivity()
            },
            rationaleDescription = R.string.splash_missing_params
        ).also { it.registerWithActivity(this) }

        startPermissionFlow()
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onDestroy() {
        AppLogger.tag("SplashAds").log("destroy activity")
        // Disposes any held subscription and sets it to null, so a repeated dispose has nothing to
        // act on. The requester is unregistered before super.onDestroy runs.
        adComponents?.dispose()
        adComponents = null
        SdkCore.getInstance().eventBus.sendEvent("referrer_disposed")
        permissionHelper?.unregister()
        permissionHelper = null
        super.onDestroy()
    }

    /**
     * Custom callback for back press handling.
     */
    class BackPressCallback : OnBackPressedCallback(enabled = true) {
        override fun handleOnBackPressed() {
            // Intentionally empty: back press is ignored on this screen.
        }
    }
}
