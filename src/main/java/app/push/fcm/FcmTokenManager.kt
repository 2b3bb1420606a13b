/*
 * Wires itself up in init: one receiver turns battery and charger broadcasts into onDeviceEvent,
 * and another hands package additions and removals to PackageChangeReceiver. Token handling runs
 * apart from that: start fetches the current token once, refreshFcmToken queues a unique
 * WorkManager job, and setToken stores whatever token arrives. batteryLevel is the only mutable
 * state, shared by successive battery broadcasts so that each percentage is acted on once.
 */
package app.push.fcm

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.BatteryManager
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.analytics.AnalyticsTracker
import app.apps.AppInfo
import app.apps.AppInfoRepository
import com.google.firebase.messaging.FirebaseMessaging
import com.lanbelix.sdk.R
import com.lanbelix.sdk.push.RetrieveFirebaseTokenWorker
import functions.Feature
import lifecycle.ActivityCallbacks
import notifications.PackageChangeReceiver
import push.PushNotices
import pushconfig.PushResources

/**
 * The notification controller: keeps the FCM token and turns device events (a new app, the
 * battery at 30 % and 20 %, the charger plugged in) into push notices.
 */
class FcmTokenManager(
    private val context: Context,
    private val appInfoRepository: AppInfoRepository,
    private val analytics: AnalyticsTracker,
) {
    /**
     * Private preferences file; the token sits under the key fcm_token.
     */
    private val prefs = context.getSharedPreferences("fcm_prefs", Context.MODE_PRIVATE)
    private val notices = PushNotices()
    /**
     * -1 means no level seen yet, so the first battery broadcast always counts as a change.
     */
    private var batteryLevel = -1
    /**
     * Made once per manager; as an inner class it reaches this manager's analytics.
     */
    val packageMonitor = PackageMonitor()

    init {
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the last battery state at
        // once; onReceive passes isInitialStickyBroadcast so that replay can be told apart from
        // live changes.
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED).apply { addAction(Intent.ACTION_POWER_CONNECTED) }
        ContextCompat.registerReceiver(context, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = onDeviceEvent(intent, isInitialStickyBroadcast)
        }, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        // Package broadcasts reach only receivers registered at run time (Android 8+).
        val packages = IntentFilter(Intent.ACTION_PACKAGE_ADDED).apply {
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addDataScheme("package")
        }
        ContextCompat.registerReceiver(context, PackageChangeReceiver(), packages, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /** A battery notice is posted once when the level reaches 30 % or 20 %, not on the sticky replay. */
    private fun onDeviceEvent(intent: Intent, sticky: Boolean) {
        // A charger connection posts its notice every time and leaves batteryLevel untouched.
        if (intent.action == Intent.ACTION_POWER_CONNECTED) return notices.showChargeNotice(context)
        // Percent of scale, rounded down by integer division: level 61 of scale 200 gives 30, and
        // a missing level gives -1 * 100 / 100 = -1.
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        // Battery broadcasts repeat with an unchanged percentage, and those stop here; a drop from
        // 30 to 29 and a return to 30 posts the 30 % notice again.
        if (level == batteryLevel) return
        batteryLevel = level
        // The replay only seeds batteryLevel: opening the app at exactly 30 % posts nothing, while
        // a later live change to 30 does.
        if (sticky) return
        when (level) {
            30 -> notices.showBattery30Notice(context)
            20 -> notices.showBattery20Notice(context)
        }
    }

    /** Posts the install notice for the package an ACTION_PACKAGE_ADDED intent names. */
    fun handlePackageAdded(intent: Intent) {
        // Package broadcasts carry package:<name> as their data, so the scheme-specific part is
        // the package name; an intent without data ends the call.
        val packageName = intent.data?.schemeSpecificPart ?: return
        val pm = context.packageManager
        // The repository is asked first and PackageManager only when it has no entry; a package
        // already gone (NameNotFoundException) posts nothing.
        val app = appInfoRepository.getAppInfo(packageName) ?: try {
            pm.getApplicationInfo(packageName, 0).let { AppInfo(it.loadLabel(pm).toString(), it.loadIcon(pm), 0) }
        } catch (e: PackageManager.NameNotFoundException) {
            return
        }
        val item = PushResources.ResourceItem(
            2,
            R.drawable.ic_push_install,
            context.getString(R.string.push_install_text, app.label),
            context.getString(R.string.push_install_button),
            Feature.AppsManager,
        )
        // showInstallNotice receives an empty map when the app has no icon.
        val packageAndIcon = HashMap<String, Drawable>()
        app.icon?.let { packageAndIcon[packageName] = it }
        notices.showInstallNotice(context, packageAndIcon, item)
    }

    fun setToken(token: String) {
        // The core-ktx edit block applies asynchronously by default.
        prefs.edit { putString("fcm_token", token) }
    }

    /** Enabling (the "fsm" push) asks for a new token. */
    fun setEnabled(enabled: Boolean) {
        // Disabling does nothing here; the stored token stays.
        if (enabled) refreshFcmToken(true)
    }

    /** Runs RetrieveFirebaseTokenWorker; with force an already queued run is replaced. */
    fun refreshFcmToken(force: Boolean) {
        // Unique by name, so at most one retrieval waits in the queue; without force, KEEP ignores
        // this request while one is pending.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "retrieve_firebase_token",
            if (force) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.from(RetrieveFirebaseTokenWorker::class.java),
        )
    }

    /** Fetches the current token and keeps it. */
    fun start() {
        // Only success is handled: a failed fetch leaves the stored token as it was.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { setToken(it) }
    }

    inner class PackageMonitor {
        fun onPackageInstalled() {
            analytics.sendEvent("package_installed")
        }
    }

    /** Registered on the Application by the main screen while its flow is open; nothing to do per activity yet. */
    class PncLifecycleCallbacks(private val activity: Activity) : ActivityCallbacks()
}
