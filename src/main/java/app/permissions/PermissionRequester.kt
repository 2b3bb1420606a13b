/*
 * Checks whether a set of Android runtime permissions is held. When one is missing, it either
 * launches the system permission request or shows a rationale dialog that sends the user to the
 * app's settings screen. The owner must call registerWithActivity or registerWithFragment before
 * requesting, so that both result launchers exist; unregister drops them again. requestPermissions
 * records each permission it asks for in private shared preferences and logs analytics events.
 * Results from the launchers reach companion functions, which check the grant state and then
 * invoke either onGranted or onDenied.
 */
package app.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.bootstrap.Callback
import com.lanbelix.sdk.R
import referrer.AnalyticsTracker

/**
 * rationaleDescription is a string resource id used as the dialog message.
 */
class PermissionRequester(
    private val context: Context,
    private val analytics: AnalyticsTracker,
    private val androidPermission: Array<String>,
    private val onGranted: Callback,
    private val onDenied: Callback,
    private val rationaleDescription: Int
) {

    /**
     * Wraps a single permission in a one-element array, so every check runs over the same list.
     */
    constructor(
            context: Context,
            analytics: AnalyticsTracker,
            androidPermission: String,
            onGranted: Callback,
            onDenied: Callback,
            rationaleDescription: Int
    ): this(context, analytics, arrayOf(androidPermission), onGranted, onDenied, rationaleDescription)

    /**
     * Both launchers are null until a register method runs. Launches use ?., so a request made
     * before registration or after unregister launches nothing.
     */
    private var settingsLauncher: ActivityResultLauncher<Intent>? = null
    private var multiPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Maps each permission name to true once the code has asked for it. A missing key reads as
     * false, meaning the permission was never asked for.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("permissions_prefs", Context.MODE_PRIVATE)

    /**
     * Clears both launcher references. After this, requestPermissions still runs its checks and
     * dialog, but its launches do nothing.
     */
    fun unregister() {
        multiPermissionLauncher = null
        settingsLauncher = null
    }

    /**
     * This must run early enough in the activity lifecycle for androidx to allow result
     * registration. Each lambda passes this requester to a companion handler.
     */
    fun registerWithActivity(activity: ComponentActivity) {
        multiPermissionLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            handleActivityPermissionResult(this, it)
        }
        settingsLauncher = activity.registerForActivityResult(StartActivityForResult()) {
            onSettingsResultActivity(this, it)
        }
    }

    /**
     * Fragment counterpart, with the same early-registration timing.
     */
    fun registerWithFragment(fragment: Fragment) {
        multiPermissionLauncher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            handleFragmentPermissionResult(this, it)
        }
        settingsLauncher = fragment.registerForActivityResult(StartActivityForResult()) {
            onSettingsResultFragment(this, it)
        }
    }

    fun requestPermissions(activity: Activity) {
        val unGrantedPermissions = ArrayList<String>()
        var allGranted = true
        // Collects every permission not yet granted. With [CAMERA, RECORD_AUDIO] requested and
        // only CAMERA held, unGrantedPermissions becomes [RECORD_AUDIO].
        androidPermission.forEach { permission ->
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false
                unGrantedPermissions.add(permission)
            }
        }
        if (allGranted) {
            onGranted.invoke()
        } else {
            var showRational = false
            unGrantedPermissions.forEach {
                // 用户之前已经请求过这个权限
                val wasRequested = prefs.getBoolean(it, false)
                // showRational is sticky. Once any permission needs a rationale, it stays true for
                // the rest of the loop and for the dialog choice below.
                showRational = showRational || ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
                // A permission that was already asked for, with no rationale pending, skips only
                // the marking and logging below. The launch at the end still receives the whole
                // unGrantedPermissions list.
                if (wasRequested && showRational.not()) {
                    // 请求过但是被拒绝并不再询问并且允许其不在询问了
                    return@forEach
                }
                // 之前未请求过，或者之前请求过并拒绝但是允许询问，又或者之前请求过被拒绝并拒绝不在询问但是未禁止此功能
                prefs.edit().putBoolean(it, true).apply()
                val params = Bundle()
                params.putString("permission", it)
                analytics.logEvent("show_permission_dialog", params)
            }
            // When a rationale is pending, the dialog offers the app's details settings screen
            // instead of the system prompt. Cancel reports denial at once.
            if (showRational) {
                AlertDialog.Builder(activity)
                    .setMessage(rationaleDescription)
                    .setNegativeButton(R.string.permission_dialog_cancel) { _, _ -> onDenied.invoke() }
                    .setPositiveButton(R.string.permission_dialog_settings) { _, _ ->
                        settingsLauncher?.let {
                            val params = Bundle()
                            params.putStringArrayList("permissions", unGrantedPermissions)
                            analytics.logEvent("go_to_system_application_settings", params)
                            it.launch(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                ).apply {
                                    // The package URI points the settings screen at this app.
                                    data = Uri.fromParts("package", activity.packageName, null)
                                }
                            )
                        }
                    }
                    .show()
            } else {
                // Requests only the missing permissions; the answer arrives in the registered
                // handler.
                multiPermissionLauncher?.launch(
                    unGrantedPermissions.toTypedArray()
                )
            }
        }
    }

    private companion object {

        /**
         * Runs when the user returns from settings. The result code is not read; the live grant
         * state decides. The return exits the function, so onDenied fires at the first missing
         * permission and onGranted runs only when every permission is held.
         */
        private fun onSettingsResultFragment (requester: PermissionRequester, activityResult: ActivityResult) {
            requester.androidPermission.forEach {
                if (ContextCompat.checkSelfPermission(requester.context, it) != PackageManager.PERMISSION_GRANTED) {
                    requester.onDenied.invoke()
                    return
                }
            }
            requester.onGranted.invoke()
        }

        /**
         * Activity counterpart with identical logic.
         */
        private fun onSettingsResultActivity (requester: PermissionRequester, activityResult: ActivityResult) {
            requester.androidPermission.forEach {
                if (ContextCompat.checkSelfPermission(requester.context, it) != PackageManager.PERMISSION_GRANTED) {
                    requester.onDenied.invoke()
                    return
                }
            }
            requester.onGranted.invoke()
        }

        /**
         * The params name the whole requested array as permission_0, permission_1 and so on. Any
         * false value in the map means a denial and routes to onDenied.
         */
        private fun handleFragmentPermissionResult (requester: PermissionRequester, map: Map<String, Boolean>) {
            val params = Bundle()
            requester.androidPermission.forEachIndexed { index, permission ->
                params.putString("permission_$index", permission)
            }

            if (map.containsValue(false)) {
                requester.analytics.logEvent("permission_was_denied", params)
                requester.onDenied.invoke()
            } else {
                requester.analytics.logEvent("permission_was_granted", params)
                requester.onGranted.invoke()
            }
        }

        /**
         * Activity counterpart of the fragment handler, with the same rules.
         */
        private fun handleActivityPermissionResult (requester: PermissionRequester, map: Map<String, Boolean>) {
            val params = Bundle()
            requester.androidPermission.forEachIndexed { index, permission ->
                params.putString("permission_$index", permission)
            }

            if (map.containsValue(false)) {
                requester.analytics.logEvent("permission_was_denied", params)
                requester.onDenied.invoke()
            } else {
                requester.analytics.logEvent("permission_was_granted", params)
                requester.onGranted.invoke()
            }
        }
    }
}
