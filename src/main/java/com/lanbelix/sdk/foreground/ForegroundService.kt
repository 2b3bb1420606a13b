/*
 * Runs a foreground service that keeps an ongoing notification with a custom RemoteViews layout
 * showing up to five feature slots from the SDK's widget configuration. onCreate starts every slot
 * off, then registers a listener with each work-scheduler manager whose feature is among the
 * slots. Each callback saves the new state through FeatureStateStore, replaces the in-memory list
 * and calls sendRefreshBroadcast. That broadcasts a refresh intent and, once onStartCommand has
 * run, re-posts the notification under id 1523. A coroutine scope reports lifetime events, and
 * onDestroy cancels it and detaches the listeners.
 */
package com.lanbelix.sdk.foreground

import android.app.ForegroundServiceStartNotAllowedException
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf

import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.bootstrap.FeatureStateStore
import app.bootstrap.RandomValueCache

import com.lanbelix.sdk.R

import bribeLio.SdkCore

import functions.FunctionState
import functions.Feature

import app.cleaner.WifiWidgetSettings
import app.cleaner.JunkManager
import app.cleaner.AppPermissionScanner
import app.cleaner.PowerSaveManager
import app.cleaner.AntivirusSettings
import features.AntiHackManager
import features.DeadPixelsManager

import notifications.NotifyHelper
import notifications.NotificationDispatcher

import notification.guard.NotificationRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import java.util.concurrent.TimeUnit

class ForegroundService : Service() {

    /**
     * Set only by onStartCommand and cleared in onDestroy; while false, state changes still
     * broadcast a refresh but do not re-post the notification.
     */
    private var isStarted = false
    /**
     * Resolved on first use, which happens in onCreate when initFunctionStates reads
     * mainFunctions, so SdkCore.instance must be ready before the service is created.
     */
    private val config by lazy {
        SdkCore.instance.widgetConfiguration
    }
    /**
     * Holds at most five entries in the same order as viewIds, so an entry's index decides which
     * notification slot shows it; the list is replaced whole on each update rather than changed in
     * place.
     */
    private var functionStates: List<FunctionState> = emptyList()
    /**
     * Set near the end of onCreate; the hour counts in widget_alive and widget_is_destroyed are
     * measured from this value.
     */
    private var startTime: Long = 0L; private set

    /**
     * Assigned in onCreate; until then the safe call in createNotificationChannel skips channel
     * creation.
     */
    private var notifier: NotificationDispatcher? = null

    /**
     * SupervisorJob keeps a failure in one launched loop from cancelling the other; the scope is
     * cancelled in onDestroy.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    companion object {
        // Looks for an active notification with id 1523, the same id this service posts under, so
        // the alive loop reports only while the notification is visible.
        fun isNotificationShown(context: Context): Boolean {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            return nm.activeNotifications.any {
                it.id == 1523
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        val listener = object : PowerSaveManager.BatteryListener {
            override fun onBatteryChanged(data: PowerSaveManager.BatteryData) {
                // This is null if Energy is not among the states. It is compared with the new
                // need-to-clean flag so that only a real change triggers a refresh.
                val oldState = functionStates
                    .find { it.function.function == Feature.Energy }
                    ?.isOn
                updateFunctionState(
                    Feature.Energy,
                    data.isNeedToClean
                )
                // Because oldState is nullable, a null old state compared with false still counts
                // as a change and triggers a refresh.
                if (data.isNeedToClean != oldState)
                    sendRefreshBroadcast()
            }
        }
        // Unlike the battery listener, this one refreshes on every report, even when the Junk
        // state did not change.
        val junkListener = object : JunkManager.JunkInfoListener {
            override fun onJunkInfo(junkInfo: JunkManager.JunkInfo) {
                // A nonzero total both generates a new cached value and turns Junk on; a total of
                // zero turns it off without touching the cache.
                if (junkInfo.total != 0) {
                    RandomValueCache(this@ForegroundService).generateValue()
                }
                updateFunctionState(
                    Feature.Junk,
                    junkInfo.total != 0
                )
                sendRefreshBroadcast()
            }
        }
        // This manager takes a single listener through setListener rather than a keyed
        // addListener, so onDestroy removes it with clearListener.
        val appsManagerListener = object : AppPermissionScanner.ScanStateListener {
            override fun onNeedToScanChanged(isNeedToScan: Boolean) {
                updateFunctionState(
                    Feature.AppsManager,
                    isNeedToScan
                )
                sendRefreshBroadcast()
            }
        }
        val antihackListener = object : AntiHackManager.StateListener {
            override fun onStateChanged(isOn: Boolean) {
                updateFunctionState(Feature.AntiHack, isOn)
                sendRefreshBroadcast()
            }
        }
        val deadPixListener = object : DeadPixelsManager.StateListener {
            override fun onStateChanged(isOn: Boolean) {
                updateFunctionState(Feature.JalvoDex, isOn)
                sendRefreshBroadcast()
            }
        }
        val antivirusListener = object : AntivirusSettings.StateListener {
            override fun onStateChanged(isOn: Boolean) {
                updateFunctionState(Feature.Antivirus, isOn)
                sendRefreshBroadcast()
            }
        }
        val securityListener = object : WifiWidgetSettings.ToggleListener {
            override fun onStateChanged(isOn: Boolean) {
                updateFunctionState(Feature.WiFiSecurity, isOn)
                sendRefreshBroadcast()
            }
        }
        // The dispatcher is assigned before createNotificationChannel, which uses it.
        // initFunctionStates must also run before startForegroundCompat, because buildRemoteViews
        // reads functionStates to fill the slots.
        notifier = SdkCore.instance.unguardedNotificationDispatcher
        createNotificationChannel()
        initFunctionStates()
        startForegroundCompat()

        // A manager gets a listener only when its feature is among the configured slots, so
        // features beyond the first five receive no callbacks. Keyed listeners all use the key
        // notification, which onDestroy passes back to remove them.
        if (functionStates.any { it.function.function == Feature.Memory })
            SdkCore.instance.workScheduler.boostManager.addListener(
                "notification"
            ) { isOn ->
                onMemoryChanged(this, isOn)
            }
        if (functionStates.any { it.function.function == Feature.Energy })
            SdkCore.instance.workScheduler.powerSaveManager.addListener(
                "notification",
                listener
            )
        if (functionStates.any { it.function.function == Feature.Cpu })
            // The first callback argument is ignored; only the on or off flag updates the Cpu
            // slot.
            SdkCore.instance.workScheduler.coolerManager.addListener(
                "notification"
            ) { _, isOn ->
                updateFunctionState(Feature.Cpu, isOn)
                sendRefreshBroadcast()
            }
        if (functionStates.any { it.function.function == Feature.Junk })
            SdkCore.instance.workScheduler.junkScanner.addListener(
                "notification",
                junkListener
            )
        if (functionStates.any { it.function.function == Feature.AppsManager })
            SdkCore.instance.workScheduler.appPermissionScanner.setListener(
                appsManagerListener
            )
        if (functionStates.any { it.function.function == Feature.AntiHack })
            SdkCore.instance.workScheduler.antiHackManager.addListener(
                antihackListener
            )
        if (functionStates.any { it.function.function == Feature.JalvoDex })
            SdkCore.instance.workScheduler.jalvoDexManager.addListener(
                deadPixListener
            )
        if (functionStates.any { it.function.function == Feature.WiFiSecurity })
            SdkCore.instance.workScheduler.wifiWidgetSettings.setListener(
                securityListener
            )
        if (functionStates.any { it.function.function == Feature.Antivirus })
            SdkCore.instance.workScheduler.antivirusSettings.setListener(
                antivirusListener
            )
        startTime = System.currentTimeMillis()
        scope.launch {
            while (isActive) {
                // The first report comes two hours after creation. toHours truncates, so a service
                // alive for five hours reports lifetime 2 and then 4.
                delay(TimeUnit.HOURS.toMillis(2))
                if (isNotificationShown(this@ForegroundService)) {
                    val millis = System.currentTimeMillis() - startTime
                    val hours = TimeUnit.MILLISECONDS.toHours(millis)
                    SdkCore.instance.eventBus.sendEvent(
                        "widget_alive", mapOf("lifetime" to hours)
                    )
                }
            }
        }
        scope.launch {
            // Collects lastStart until the scope is cancelled and sends i_am_alive_mf only for
            // events whose isRecent returns true.
            StartCooldown.lastStart.collect { event ->
                if (event.isRecent()) {
                    SdkCore.instance.eventBus.sendEvent(
                        "i_am_alive_mf"
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        // toHours truncates, so a service destroyed less than an hour after onCreate sends no
        // widget_is_destroyed event; for example, 59 minutes gives 0 hours.
        val millis = System.currentTimeMillis() - startTime
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        if (hours > 0)
            SdkCore.instance.eventBus.sendEvent(
                "widget_is_destroyed", mapOf("lifetime" to hours)
            )
        scope.cancel()
        isStarted = false
        // These removals run whether or not a listener was registered in onCreate, including for
        // managers whose feature was not configured.
        SdkCore.instance.workScheduler.powerSaveManager.removeListener("notification")
        SdkCore.instance.workScheduler.boostManager.removeListener("notification")
        SdkCore.instance.workScheduler.coolerManager.removeListener("notification")
        SdkCore.instance.workScheduler.junkScanner.removeListener("notification")
        SdkCore.instance.workScheduler.appPermissionScanner.clearListener()
        SdkCore.instance.workScheduler.antiHackManager.removeListener()
        SdkCore.instance.workScheduler.jalvoDexManager.removeListener()
        SdkCore.instance.workScheduler.wifiWidgetSettings.clearListener()
        SdkCore.instance.workScheduler.antivirusSettings.clearListener()
        super.onDestroy()
    }

    /**
     * Runs for every start command, so the foreground call may repeat. Setting isStarted here
     * enables re-posting in sendRefreshBroadcast, and START_STICKY asks the system to recreate the
     * service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundCompat()
        isStarted = true
        SdkCore.instance.eventBus.sendEvent("widget_shown")
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? = null

    /**
     * Channels exist only on API 26 and later. The id must match the one passed to
     * NotificationCompat.Builder, and low importance with sound and vibration cleared keeps
     * updates silent.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = android.app.NotificationChannel(
                "ForegroundServiceChannel",
                "Device protection",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                setSound(null, null)
                setVibrationPattern(null)
            }
            notifier?.createNotificationChannel(channel)
        }
    }

    /**
     * Failures are swallowed, so onStartCommand still marks the service as started even if
     * foreground status was refused.
     */
    private fun startForegroundCompat() {
        try {
            startForeground(1523, buildNotification().build())
        } catch (ex: java.lang.RuntimeException) {
            // The SDK check guards the reference to ForegroundServiceStartNotAllowedException,
            // which exists only on API 31 and later; that case is sent as an event, and any other
            // runtime exception goes to Crashlytics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ex is ForegroundServiceStartNotAllowedException) {
                SdkCore.instance.eventBus.sendEvent("service_execution_exception_2")
            } else {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
    }

    /**
     * If the builder or custom view throws, the message is sent as f_exception, and a bare builder
     * with only the channel id is returned instead.
     */
    private fun buildNotification(): NotificationCompat.Builder {
        try {
            return NotificationCompat.Builder(this, "ForegroundServiceChannel")
                .setSmallIcon(config.notification.smallIcon)
                .setSound(null)
                .setOngoing(true)
                .setVibrate(null)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCustomContentView(buildRemoteViews())
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setCustomBigContentView(null)
        } catch (ex: java.lang.Exception) {
            SdkCore.instance.eventBus.sendEvent(
                "f_exception",
                bundleOf("error" to ex.message)
            )
            return NotificationCompat.Builder(this, "ForegroundServiceChannel")
        }
    }

    /**
     * Builds a fresh RemoteViews on each call, because every post replaces the whole layout, so
     * all slots are bound again from functionStates.
     */
    private fun buildRemoteViews(): RemoteViews {
        val views = RemoteViews(
            packageName,
            config.notification
                .layout
        )

        // uiMode is masked to its night bits, and only the night-yes value selects the night
        // colors.
        val nightMode =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        // Five fixed calls match the five pairs in viewIds; slots without a configured state are
        // hidden.
        bindWidgetItem(views, nightMode, 0)
        bindWidgetItem(views, nightMode, 1)
        bindWidgetItem(views, nightMode, 2)
        bindWidgetItem(views, nightMode, 3)
        bindWidgetItem(views, nightMode, 4)

        // Close button
        config.closeIcon?.let { resId ->
            views.setOnClickPendingIntent(
                R.id.DVnaUXoNcHabGxSZ14dplIl,
                createActionIntent("close_widget", 10)
            )
            // The close icon is bound as an off icon, so it takes the turned-off color for the
            // current mode. Its request code 10 stays clear of slot codes 0 to 4, so its
            // PendingIntent is not matched with theirs.
            bindIcon(views, R.id.DVnaUXoNcHabGxSZ14dplIl, resId, false, nightMode)
        }

        return views
    }

    /**
     * idx is both the position in functionStates and the PendingIntent request code, and it must
     * be 0 to 4 or viewIds throws. With three configured features, idx 3 and 4 find no state and
     * their containers are set to GONE.
     */
    private fun bindWidgetItem(
        views: RemoteViews,
        nightMode: Boolean,
        idx: Int
    ) {
        val state = functionStates.getOrNull(idx)
        val (screenId, btnId) = viewIds[idx]
        if (state == null) {
            views.setViewVisibility(screenId, View.GONE)
        } else {
            views.setOnClickPendingIntent(
                screenId,
                createActionIntent(state.name, idx)
            )
            // The click target is the whole slot container, while only the button view inside it
            // receives the icon.
            bindIconState(views, btnId, state, nightMode)
        }
    }

    private fun bindIconState(
        views: RemoteViews,
        iconViewId: Int,
        iconState: FunctionState,
        nightMode: Boolean
    ) {
        bindIcon(views, iconViewId, iconState.function.iconRes, iconState.isOn, nightMode)
    }

    /**
     * Off icons are always tinted with the mode's turned-off color. On icons are tinted only when
     * the configured on color is the Custom variant; otherwise the drawable keeps its own colors.
     */
    private fun bindIcon(
        views: RemoteViews,
        iconViewId: Int,
        iconRes: Int,
        isOn: Boolean,
        nightMode: Boolean
    ) {
        // A new Icon is created per bind, so a tint set for one slot never carries over to
        // another.
        val icon = Icon.createWithResource(applicationContext, iconRes)

        if (nightMode) {
            if (isOn) {
                val turnedOnColor = config.colors.nightTurnedOn
                if (turnedOnColor is Widget.Configuration.Colors.Color.Custom) {
                    icon.setTint(turnedOnColor.color)
                }
            } else
                icon.setTint(
                    config.colors.nightTurnedOff
                )
        } else {
            if (isOn) {
                val turnedOnColor = config.colors.dayTurnedOn
                if (turnedOnColor is Widget.Configuration.Colors.Color.Custom) {
                    icon.setTint(turnedOnColor.color)
                }
            } else
                icon.setTint(
                    config.colors.dayTurnedOff
                )
        }
        views.setImageViewIcon(
            iconViewId,
            icon
        )
    }

    private fun onMemoryChanged(service: ForegroundService, isOn: Boolean) {
        service.updateFunctionState(Feature.Memory, isOn)
        service.sendRefreshBroadcast()
    }

    /**
     * setPackage limits the refresh broadcast to this app. The notification is re-posted only
     * after onStartCommand; before that, only the broadcast goes out.
     */
    private fun sendRefreshBroadcast() {
        Log.d("state_issue", "sendBroadcast RECEIVER_ACTION_REFRESH_PROGRESS")
        val intent = Intent("SNC.RECEIVER_ACTION_REFRESH_PROGRESS")
        intent.setPackage(packageName)
        sendBroadcast(intent)

        if (isStarted) {
            notifier!!.sendNotification(
                NotificationRequest(
                    notificationId = 1523,
                    builder = buildNotification()
                )
            )
        }
    }

    /**
     * The stored value is written even when the feature has no slot, while the in-memory list
     * changes only matching entries. For example, updating Cpu with no Cpu slot saves Cpu but
     * leaves functionStates unchanged.
     */
    private fun updateFunctionState(function: Feature, isOn: Boolean) {
        FeatureStateStore(this).saveFeature(function.name, isOn)
        functionStates = functionStates.map { state ->
            if (state.function.function == function) state.copy(isOn = isOn) else state
        }
    }

    /**
     * Every configured slot starts off, both in memory and in FeatureStateStore, whatever was
     * saved before; the listeners registered afterwards bring the real states. The feature name
     * stored as the state's name also becomes the click action of its slot.
     */
    private fun initFunctionStates() {
        val mainFunctions = config.mainFunctions
        functionStates = mainFunctions.take(5).map {
            FunctionState(it, false, it.function.name)
        }
        val repo = FeatureStateStore(this)
        mainFunctions.take(5).forEach {
            repo.saveFeature(it.function.name, false)
        }
    }

    private fun createActionIntent(
        action: String,
        id: Int
    ): PendingIntent {
        // The extras mark the launch as coming from the widget and carry the action, while the
        // request code keeps each slot's PendingIntent distinct under the same launcher intent.
        val intent = NotifyHelper
            .createLauncherIntent(this).apply {
                putExtra("fromWidget", true)
                putExtra("notification_action", action)
            }

        return PendingIntent.getActivity(
            this,
            id,
            intent,
            NotifyHelper.immutablePendingFlags
        )
    }

    /**
     * Each pair is a slot container followed by the icon view inside it, indexed by slot number;
     * the order must follow the order of functionStates.
     */
    private val viewIds = listOf(
        R.id.bteNsqsMfQ to R.id.rs1RVHiwf3JwX,
        R.id.RzRhF8bIGOQBYfTaa96Gt to R.id.ysvVhg7nA51x3,
        R.id.M5ussp4qLEABEs to R.id.XtJEtOiP7T,
        R.id.klnCaK0wQQFh4wh4fEpk0 to R.id.yjNORue8KRxE,
        R.id.oR8IdfX0VXbQuo5pgrlcL3AP to R.id.EA3gXw0i3Ogjl00d6
    )
}
