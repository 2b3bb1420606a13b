/*
 * Application class that sets up the app process in onCreate and keeps a little activity state.
 * Some setup always runs: light mode, logging, the context holder, a notification handler, the
 * global RxJava error handler and the activity callbacks. The rest runs only when
 * SdkCore.isEnabled is true. In that case the code initializes WorkManager and SdkCore, registers
 * handlers and bottom-bar and widget configs, schedules work and subscribes to app-health changes.
 * It also starts a background user-source analysis, which broadcasts when it is done and may
 * switch the app to the alternative theme. SdkCore.initialize must run before getInstance, and
 * WorkManager must be initialized before any work is scheduled.
 */
package shiny.apps.studio.safety.snc_app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleObserver
import androidx.work.Configuration
import androidx.work.WorkManager
import appcontext.ContextHolder
import push.SdkConfig
import lifecycle.ActivityCallbacks
import com.google.android.gms.ads.AdActivity
import com.lanbelix.features.wifisecurity.WiFiReceiver
import com.yandex.metrica.YandexMetrica
import features.FeatureFlags
import app.analytics2.RemoteSettings
import app.bootstrap.UserStateStore
import handlers.NotificationHandler
import handlers.UserEventHandler
import health.AppHealth
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLogger
import notification.NotificationConfig
import scanner.ApiSettings
import scanner.DebugFlags
import bribeLio.SdkCore
import shiny.apps.studio.safety.snc_activities.SncBottomActivity
import shiny.apps.studio.safety.snc_activities.SncGetDataActivity
import shiny.apps.studio.safety.snc_activities.SncMainActivity
import shiny.apps.studio.safety.snc_activities.SncShowNewAppActivity
import shiny.apps.studio.safety.snc_camera_cleaner.R
import themes.ColorsManager
import com.lanbelix.sdk.foreground.WidgetThemes
import app.analytics.UuidProvider
import app.analytics2.UserSourceAnalyzer
import app.analytics2.RemoteAnalyticsSink

/**
 * Application entry point. It also supplies the notification strings to SdkCore through
 * NotificationProvider.
 */
open class SncApp : Application(), LifecycleObserver, SdkCore.NotificationProvider {

    /**
     * Goes up on each resume and down on each pause, so it counts resumed activities. In a normal
     * switch the old activity pauses before the new one resumes, so the count usually stays at 0
     * or 1.
     */
    var activityCount = 0
    /**
     * Simple class name of the activity resumed last; pausing does not clear it.
     */
    var currentActivityName: String? = null
    /**
     * Runs on the IO dispatcher with a SupervisorJob, so one failed coroutine does not cancel the
     * others; the scope is never cancelled.
     */
    private val appScope =
        CoroutineScope(Dispatchers.IO + SupervisorJob())

    companion object {
        // Replaces RxJava's global handler for errors that no subscriber receives; it affects
        // every stream in the process.
        private fun installRxErrorHandler() {
            RxJavaPlugins.setErrorHandler(
                UncaughtErrorHandler.instance::invoke
            )
        }
    }

    /**
     * The arguments are positional and follow the SdkConfig constructor. colorPair reads on/off
     * arrays and colorTriple reads pressed/checked/default arrays, each with a fallback color. The
     * alternative design later overwrites the icon tint and both item backgrounds.
     */
    private fun createBottomBarConfig(): SdkConfig {
        val activityClass = SncBottomActivity::class.java
        val colors = ColorsManager(this)
        return SdkConfig(
            activityClass,
            R.layout.snc_alt_bottom_layout,
            R.drawable.bottom_select_indicator,
            R.id.navigation_network,
            R.id.navigation_rtp,
            R.id.navigation_scanning,
            colors.colorPair(
                R.array.colors_indicator_on,
                R.array.colors_indicator_off,
                colors.indicatorFallback()
            ),
            colors.colorPair(
                R.array.colors_icon_on,
                R.array.colors_icon_off,
                colors.iconTintFallback()
            ),
            colors.singleColor(
                R.array.colors_fading_edge,
                colors.fadingEdgeFallback()
            ),
            colors.colorTriple(
                R.array.colors_item1_pressed,
                R.array.colors_item1_checked,
                R.array.colors_item_default,
                colors.itemBackgroundFallback()
            ),
            colors.colorTriple(
                R.array.colors_item2_pressed,
                R.array.colors_item2_checked,
                R.array.colors_item_default,
                colors.itemBackgroundFallback()
            ),
            colors.colorTriple(
                R.array.colors_border_pressed,
                R.array.colors_border_checked,
                R.array.colors_border_default,
                colors.borderFallback()
            ),
            colors.colorTriple(
                R.array.colors_text_pressed,
                R.array.colors_text_checked,
                R.array.colors_text_default,
                colors.textFallback()
            )
        )
    }

    private fun doNothing() {}

    private fun registerWifiReceiver() {
        val receiver = WiFiReceiver()
        // Registered on the application and never unregistered, so the receiver stays for the life
        // of the process.
        registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    @SuppressLint("CheckResult")
    private fun observeAppHealth() {
        // The Disposable is dropped (hence the CheckResult suppression), so the subscription lasts
        // for the process. Each emitted AppHealth opens the health screen, and an error ends the
        // stream silently.
        SdkCore.getInstance().getAppHealthManager().appHealthChanges.subscribe(
            { appHealth: AppHealth ->
                val intent = Intent(this, SncShowNewAppActivity::class.java)
                // Started from the application, so it needs a new task. SINGLE_TOP reuses the
                // health screen when it is already on top instead of stacking a new copy for each
                // event.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("app_health", appHealth)
                startActivity(intent)
            },
            IgnoreErrorHandler.instance::invoke
        )
    }

    private fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(object : ActivityCallbacks() {
            // Holds the last resumed AdActivity and is never reset, even after that activity is
            // destroyed.
            private var adActivity: AdActivity? = null

            override fun onActivityResumed(activity: Activity) {
                activityCount++
                currentActivityName = activity.javaClass.simpleName
                if (activity is AdActivity) adActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {
                activityCount--
            }

            // When the main or data screen is destroyed, any open ad screen is finished and its
            // task removed. The `== false` check skips both a null reference and an ad that is
            // already finishing.
            override fun onActivityDestroyed(activity: Activity) {
                when (activity) {
                    is SncMainActivity, is SncGetDataActivity -> {
                        if (adActivity?.isFinishing == false) {
                            adActivity?.finishAndRemoveTask()
                        }
                    }
                }
            }
        }
        )
    }

    /**
     * Builds the config from three string resources; the constructor takes name, channel id, then
     * description.
     */
    override fun provideNotificationConfig(): NotificationConfig {
        val appName = this.getString(R.string.app_name)
        val descriptionName =
            this.getString(R.string.channel_description)
        val channelId =
            this.getString(R.string.default_notification_channel_id)

        return NotificationConfig(appName, channelId, descriptionName)
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        // Forces the light theme whatever the system night setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        doNothing()

        AppLogger.tag("ShinyCleaner")
            .info("App.onCreate()")

        ContextHolder.init(
            this
        )
        // This id is shared by the test notification handler, UserEventHandler and
        // RemoteAnalyticsSink.
        val userId = UuidProvider(this).get()
        val hyperTestHandler = NotificationHandler(
            this,
            this.getString(R.string.hyper_test_notification_channel_id),
            userId
        )

        // These two run before the SdkCore check, so they apply in both branches.
        installRxErrorHandler()
        registerActivityCallbacks()

        SdkCore.configureWebViewDataDirectory(this)
        if (SdkCore.isEnabled(this)) {
            // Caps how many jobs WorkManager may hand to the system scheduler at 50; this must
            // happen before the scheduling calls further down.
            val configuration = Configuration.Builder().setMaxSchedulerLimit(50).build()

            WorkManager.initialize(this, configuration)
            DebugFlags.setDebugMode(
                false
            )
            ApiSettings.setBaseUrl(
                "https://api.app.example/"
            )
            ApiSettings.setApiKey(
                "YOUR_API_KEY"
            )
            // Must come before SdkCore.getInstance on the next lines.
            SdkCore.initialize(this)

            val sdkCore = SdkCore.getInstance()
            val handlers = sdkCore.getHandlers()

            // Handlers are added to SdkCore's shared list; RemoteAnalyticsSink is added only after
            // the SDK is enabled.
            handlers.add(UserEventHandler(this, userId))
            handlers.add(hyperTestHandler)

            sdkCore.setMainActivityClass(SncMainActivity::class.java)
            sdkCore.setWidgetConfiguration(
                WidgetThemes.defaultTheme(
                    this
                )
            )
            sdkCore.setSdkConfig(createBottomBarConfig())
            sdkCore.setNotificationProvider(this)
            sdkCore.setApplication(this)
            // Enabled only after the activity, widget, bar, notification and application settings
            // are in place.
            sdkCore.setEnabled(true)

            handlers.add(RemoteAnalyticsSink(this, userId))

            sdkCore.getWorkScheduler().schedulePeriodicWork()
            sdkCore.getWorkScheduler().scheduleWork()

            observeAppHealth()
            FeatureFlags.init(this)
            // The analyzer is set up here, before the coroutine below calls
            // UserSourceAnalyzer.getInstance.
            val referrerParser = sdkCore.getReferrerHandler()
            UserSourceAnalyzer.init(referrerParser)

            appScope.launch {
                // A missing store counts as not analyzed. When the flow type is already stored,
                // the early return also skips the alternative-design block below.
                val isAnalyzed = UserStateStore.getInstance()?.hasFlowType() == true

                if (isAnalyzed) return@launch

                // Limiting the intent to this package means only this app's receivers get it. It
                // is sent on both success and error.
                val doneIntent = Intent("snc.app_source_analyzed")
                doneIntent.setPackage(this@SncApp.packageName)

                val result =
                    UserSourceAnalyzer.getInstance()
                        ?.analyzeUserSource(this@SncApp, "app")

                // If the analyzer or its result is null, nothing is subscribed and no broadcast is
                // sent.
                result?.subscribe(
                    {
                        AppLogger.tag("ip_issue")
                            .log("app analyzeUserSource subscribe")
                        sendBroadcast(doneIntent)
                    }, AnalyzeErrorHandler(this@SncApp, doneIntent)::invoke
                )

                val featureFlags = FeatureFlags.getInstance()
                // Runs on the IO thread after the defaults were set above. It replaces the widget
                // theme and changes the existing bar config in place through its setters.
                if (featureFlags?.isAlternativeDesign() == true ) {
                    sdkCore.setWidgetConfiguration(
                        WidgetThemes.alternativeTheme(this@SncApp)
                    )

                    val colors = ColorsManager(this@SncApp)
                    val bottomBarConfig = sdkCore.getSdkConfig()

                    val iconTint = colors.colorPair(
                        R.array.colors_alt_icon_on,
                        R.array.colors_alt_icon_off,
                        colors.iconTintFallback()
                    )
                    bottomBarConfig.setIconTint(iconTint)

                    val firstItemBackground = colors.singleColor(
                        R.array.colors_alt_first_item,
                        colors.itemBackgroundFallback()
                    )
                    bottomBarConfig.setFirstItemBackground(firstItemBackground)

                    bottomBarConfig.setSecondItemBackground(
                        colors.singleColor(
                            R.array.colors_alt_second_item,
                            colors.itemBackgroundFallback()
                        )
                    )
                }
            }

            // Starts fetching remote settings while the coroutine above may still be running.
            RemoteSettings.fetchRemoteConfig()

            registerWifiReceiver()
        } else {
            // When the SDK is not enabled, the only step is reporting this event.
            YandexMetrica.reportEvent("starting_from_another_process")
        }
    }
}
