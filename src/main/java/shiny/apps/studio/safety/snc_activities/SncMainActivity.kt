package shiny.apps.studio.safety.snc_activities

import functions.Feature
import android.annotation.SuppressLint
import android.app.usage.UsageStatsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads.AdProvider
import app.analytics2.AdHolderProvider
import app.analytics2.BackPressHandler
import app.analytics2.ConfirmDialogFragment
import app.analytics2.AdVisibilityPrefs
import app.analytics2.CooldownTimer
import app.analytics2.ForegroundLog
import app.analytics2.PncNotificationHelper
import app.analytics2.RateDialog
import app.analytics2.SplashStateTracker
import app.analytics2.UserSourceAnalyzer
import app.banner.BannerController
import app.bootstrap.Callback
import app.bootstrap.AppPrefs
import app.bootstrap.UserStateStore
import app.bootstrap.VpnDetector
import app.consent.AppsManagerFragment
import unnamed.OptimizationFragment
import app.layout.binding.ActivityMainBinding
import app.push.fcm.FcmTokenManager
import app.ui.base.SncNavigation
import app.ui.base.ToolbarConfig
import app.ui.base.ToolbarConfigHolder
import lifecycle.LifecycleTracker
import base.BaseActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import zenriNo.RemoteConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.consent.ConsentHelper
import push.NotificationExtras
import bribeLio.SdkCore
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.BlackStepperFragment
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.WhiteFlowStepperFragment
import shiny.apps.studio.safety.snc_navigation.SncBaseKey
import shiny.apps.studio.safety.snc_navigation.black_flow.start.SncStartKey
import shiny.apps.studio.safety.snc_navigation.black_flow.stepper.SncActionStepKey
import shiny.apps.studio.safety.snc_navigation.general_flow.SncConsentKey
import shiny.apps.studio.safety.snc_utilits.splash_ads.SncSplashAdsDelegate
import startinter.StartInterModel
import startinter.StartInterModelFactory
import theme.ThemeAttrResolver
import theme.ThemeProvider
import tracking.ReferrerTracker
import viewmodel.WaterfallViewModelFactory
import viewmodel.WaterfallViewModel
import java.util.concurrent.TimeUnit
import app.analytics2.FeatureResolver
import app.cleaner.ModuleType
import kotlin.jvm.internal.Ref
import logging.AppLogger
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.track
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork
import shiny.apps.studio.safety.snc_navigation.general_flow.apps_manager.SncAppsManagerScanningKey
import shiny.apps.studio.safety.snc_navigation.white_flow.notify.SncWhiteCheckerKey
import app.energy.ui.EnergyHostFragment

class SncMainActivity : BaseActivity(), SncNavigation.NavigationCallback {

    private lateinit var binding: ActivityMainBinding // Биндинг для работы с View
    var fragmentNavigator: SncNavigation? = null // SncNavigation в SncMainActivity
        private set
    private var prefs: SharedPreferences? = null // префс о языке
    private var cooldownTimer: CooldownTimer? = null

    // Вся работа с рекламой
    private var splashAds: SncSplashAdsDelegate? = null

    private var fromNotification = false // флаг на то, что зашли в сплеш с уведомления
    var premiumManager: AdProvider? = null // менеджер премиум покупок
        private set
    private var splashDismissed = false // флаг на то, что запущен главный флоу
    private var rateDialog: RateDialog? = null // рейт диалог
    private var currentSource = "" // например, start_flow_consent
    private var sessionBundle: Bundle? = null
    lateinit var interModel: WaterfallViewModel // модель интера
    private var backDialog: ConfirmDialogFragment? = null

    private var actionJob: Job? = null // корутина обработки действия из уведомления
    private var remoteConfigManager: RemoteConfigManager? = null

    // лайфцикл коллбекс и бродкаст
    private val lifecycleCallbacks =
        FcmTokenManager.PncLifecycleCallbacks(this@SncMainActivity)

    private var mainReceiver: BroadcastReceiver? = null // сам бродкаст

    private var viewModelFactory: WaterfallViewModelFactory? = null // фабрика для interModel
    private var startInterModelFactory: StartInterModelFactory? = null // фабрика для startInterModel
    lateinit var startInterModel: StartInterModel // вьюмодель для загрузки и показа старт интера
    private var pauseJob: Job? = null // корутина в случае невзаимодействия пользователя
    private var bannerController: BannerController? = null // баннер

    // колбеки для сплеша
    private val splashCallback = object : SncSplashAdsDelegate.SplashAdsCallback {

        override fun getSource(): String =
            "source"

        // здесь прячем сплеш и открываем следующий экран
        override fun openNextScreen(source: String, sessionBundle: Bundle) {
            // openNextScreen may be called more than once. Only the first call opens the flow and
            // registers the lifecycle callbacks, so they are never registered twice.
            if (!splashDismissed) {
                bannerController?.hide()
                openFlowForSource(source, shouldShowAdsNow())
                splashDismissed = true
                application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            }
        }

        override fun isAdEnabled(): Boolean =
            shouldShowAdsNow()

        override fun getSessionBundle(): Bundle =
            currentBundle()

        @SuppressLint("SetTextI18n")
        override fun reportProgress(progress: Int) {
            // For example, 42 shows as "42 %".
            binding.splashProgressBar.progress = progress
            binding.splashProgressText.text = "$progress %"
        }

        override fun openScreen(source: String, sessionBundle: Bundle) {
            showSplashProgress()
            SplashStateTracker.markSplashShown()
        }

    } // колбек

    private fun updateToolbarVisibility() { // тулбар видно или нет зависит от состояния фрагмента
        val state = getPageStateOrDefault()
        if (state.canShowToolbar) {
            binding.toolbar.visibility = View.VISIBLE
        } else {
            binding.toolbar.visibility = View.GONE
        }
    }

    // вызываем с главного интента
    @SuppressLint("CheckResult")
    private fun analyzeUserSource() {
        // When blocked, no IP lookup is made and finishSplashFlow is not reached from here. Only
        // the "snc.app_source_analyzed" broadcast can then call onRouteReady.
        if (AppPrefs.isAppFlowDetecting(this)) {
            AppLogger.tag("ip_issue").info("mai skip analyzeUserSource")
            return
        }

        UserSourceAnalyzer.getInstance()?.let { uso ->
            AppPrefs.setAppFlowDetecting(this, true)
            AppLogger.tag("ip_issue")
                .info("MainActivity.onCreate userSourceAnalyzer != null")

            uso.analyzeUserSource(this, "mai")
                .subscribe(
                    {
                        // Вызывается при успешном завершении
                        onSourceAnalyzed()
                    },
                    {
                        // On error the splash flow still finishes, so routing continues without a
                        // country.
                        finishSplashFlow()
                    }
                )
        }
    }

    private fun startConsentFlow() {
        currentSource = "start_flow_consent"

        // The extra is removed so the inter after the splash is requested once per intent.
        if (intent.hasExtra("from_splash")) {
            // От сплеша – покажем интер-реклама после сплеша
            intent.removeExtra("from_splash")
            showInterAfterSplash()
        } else {
            // иначе сразу открываем флоу
            openFlowForSource(currentSource, premiumManager?.isPremium() == true)
        }
    }

    private fun shouldShowAdsNow(): Boolean {
        // Показываем рекламу только если это не премиум и не пришли с пуш-уведомления
        val isPremium = premiumManager?.isPremium() == true
        val fromPush = hasPncNotificationExtra()
        // Returns false while premiumManager is not created yet, for premium users, and for
        // entries from a PNC push, notification or widget.
        return premiumManager != null && !isPremium && !fromPush && !fromNotification
    }

    private fun hasPncNotificationExtra(): Boolean {
        // Проверяем, пришли ли мы из PNC уведомления
        return intent.getBooleanExtra("fromPncNotification", false)
    }

    private fun initComponents() {
        val adHolder = AdHolderProvider.provide(this)

        premiumManager = AdProvider(this, adHolder).also { it.init() }

        splashAds = SncSplashAdsDelegate(
            this,
            this,
            splashCallback,
        )

        viewModelFactory = WaterfallViewModelFactory(this, premiumManager!!)
        interModel =
            ViewModelProvider(this, viewModelFactory!!)[WaterfallViewModel::class.java]
        startInterModelFactory = StartInterModelFactory(this, premiumManager!!)
        startInterModel =
            ViewModelProvider(this, startInterModelFactory!!)[StartInterModel::class.java]
        // The banner is shown only for non-premium users with banners enabled. Old child views are
        // cleared before the controller attaches its own.
        if (premiumManager?.isPremium() == true || !AdVisibilityPrefs.isBannerShowing(this)) {
            binding.adView.visibility = View.GONE
        } else {
            binding.adView.visibility = View.VISIBLE
            binding.adView.removeAllViews()
            bannerController = BannerController(
                premiumManager!!,
                this,
                this,
                binding.adView
            ).also {
                it.initBanners()
                it.loadBanners()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showSplashProgress() {
        binding.splashProgressBar.progress = 0
        binding.splashProgressText.text = "0 %"
        binding.splashGroup.visibility = View.VISIBLE
        binding.splashProgressBar.visibility = View.VISIBLE
        binding.splashProgressText.visibility = View.VISIBLE
    }

    /**
     * Started from onPause and cancelled in onResume. If the user stays away for 5 minutes (300000
     * ms), this sends "forcibly_close_activity" and closes the whole task. lifecycleScope also
     * cancels the job when the activity is destroyed.
     */
    private fun startPauseJob() {

        pauseJob = lifecycleScope.launch {
            try {
                AppLogger.tag("pauseJob").log("start")
                val inactivityTimeout = TimeUnit.MINUTES.toMillis(5) // 5 минут в миллисекундах

                delay(inactivityTimeout) // Ожидаем 5 минут

                SdkCore.instance.eventBus.sendEvent("forcibly_close_activity")
                AppLogger.tag("pauseJob").log("well done")

                finishAndRemoveTask()


            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    private fun onRouteReady() {

        // Only paid users are reset to main and get the dispatcher restarted.
        if (UserStateStore.instance?.isPaidUser() == true) {
            fragmentNavigator?.resetToMain()
            initForegroundDispatcher()
        }

    }

    // передаём цвета темы в SDK и перезапускаем диспетчер
    private fun initForegroundDispatcher() {
        SdkCore.instance.setWidgetConfiguration(ThemeProvider.create(this))
        val resolver = ThemeAttrResolver(this)
        SdkCore.instance.notificationStyle.setBackgroundColor(
            resolver.resolveColor(R.array.colors_alt_icon_on, R.array.colors_alt_icon_off, resolver.defaultBackgroundColor())
        )
        SdkCore.instance.notificationStyle.setTitleColor(
            resolver.resolveAttr(R.array.colors_alt_first_item, resolver.defaultTextColor())
        )
        SdkCore.instance.notificationStyle.setTextColor(
            resolver.resolveAttr(R.array.colors_alt_second_item, resolver.defaultTextColor())
        )
        // Stop then start so a running dispatcher restarts with the colors just set.
        SdkCore.instance.foregroundDispatcher.stopWidget()
        SdkCore.instance.foregroundDispatcher.launchWidget()
    }

    private fun logFlowType() { // логируем флоу
        if (UserStateStore.instance?.hasFlowType() == false) {
            SdkCore.instance.eventBus.setUserProperty("flowType", "unknown")
        }
    }

    // ----------------- IMPLEMENTED METHODS -----------------
    override fun onFragmentChanged(fragment: Fragment) { // когда фрагмент меняется, эта метода слушает
        // Every fragment reported by the navigator must implement ToolbarConfigHolder, otherwise
        // this cast throws.
        val stateProvider = fragment as ToolbarConfigHolder
        binding.toolbarTitle.setText(stateProvider.title())
        currentPageState = stateProvider.config()
        // The second argument is true when banners are disabled, either for premium or by consent
        // prefs. The third comes from the page config.
        bannerController?.onConsentChanged(
            true,
            premiumManager?.isPremium() == true || !AdVisibilityPrefs.isBannerShowing(this),
            currentPageState?.canShowBanner == true,
        )
        updateBackgroundImage()
        updateToolbarVisibility()
    }

    override fun onNavigationDone() {
        updateBackgroundImage()
    }

    override fun onBackPressed() { // кнопка назад, которая логирует шаг
        val fragment = fragmentNavigator?.topFragment
        AppLogger.tag("rate_issue").log("onBackPressed: fragment = %s", fragment.toString())
        val isStepper = fragment is BlackStepperFragment
        // The rate dialog check runs for the stepper, apps manager and white-flow screens before
        // back handling.
        if (
            isStepper ||
            fragment is AppsManagerFragment ||
            fragment is WhiteFlowStepperFragment
        ) {
            checkRateDialog()
        }
        // Stepper fragments skip their own BackPressHandler and use handleBackPress.
        if (isStepper) {
            handleBackPress()
        } else if (fragment !is BackPressHandler || !fragment.onBackPressed()) {
            val navigator = fragmentNavigator
            // Nothing happens when the navigator is null or went back a key. Otherwise paid users
            // get the exit dialog and others get the default back.
            if (navigator != null && !navigator.onBackPressed()) {
                if (UserStateStore.instance?.isPaidUser() == true) {
                    showBackDialog()
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    // обработка назад для степ флоу и из диалога выхода
    private fun handleBackPress() {
        if (fromNotification) {
            fromNotification = false
        }
        // When the navigator went back a key, only the background is refreshed. Otherwise the top
        // key may consume back before the default handling runs.
        if (fragmentNavigator?.onBackPressed() == true) {
            updateBackgroundImage()
        } else {
            val key: SncBaseKey? = fragmentNavigator?.topKey
            if (key is BackPressHandler && key.onBackPressed()) {
                updateBackgroundImage()
            } else {
                super.onBackPressed()
            }
        }
    }

    private fun onBackClick(v: View?) {
        // The toolbar back button counts as system back only when there is no navigator or it did
        // not handle the click.
        if (fragmentNavigator == null || fragmentNavigator?.onBackPressed() == false) onBackPressed()
    }

    fun refreshNavigation() { // обновление навигации и проверка рейт диалога
        fragmentNavigator?.resetToMain()
        checkRateDialog()
    }

    // фабрика фрагмент навигатора
    private fun initFragmentNavigator() {

        fragmentNavigator = SncNavigation(
            this@SncMainActivity,
            binding.mainFragmentContainer,
            supportFragmentManager,
            this,
        )
    }

    private fun currentBundle(): Bundle = obtainSessionBundle(resetNeeded = false)

    private var currentPageState: ToolbarConfig? = null // состояние страницы


    private fun getPageStateOrDefault(): ToolbarConfig { // получить состояние страницы
        // Used until the first fragment reports its config.
        return currentPageState ?: ToolbarConfig(true, false, false, 0, null)
    }

    ////////////////////////// СПЛЕШ ЭКРАН /////////////////////////////////////////////////
    //
    //

    private fun hideSplash(source: String, isPremium: Boolean) {
        // Добавляем информацию об источнике и premium-статусе
        val addHide = Bundle().apply {
            putString("source", source)
            putBoolean("premium", isPremium)
        }
        // Source and premium are stored in the current session before "hide_splash" is logged.
        currentBundle().putBundle("add_hide_splash", addHide)

        ReferrerTracker.log("hide_splash", sessionBundle)
        binding.splashGroup.visibility = View.GONE
        // After releaseAds, premiumManager is null and splashAds is already released.
        if (premiumManager != null) {
            splashAds?.release()
            splashAds?.clearWaterfall()
            splashAds = null
        }
    }

    //
    //
    //////////////////////////////////////////////////////////////////////////////////////////

    ///////////////////////////// ЖИЗНЕННЫЙ ЦИКЛ /////////////////////////////////////////
    //
    //
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cooldownTimer = CooldownTimer(this)
        // Set before setContentView so the inflated views use BaseTheme.
        setTheme(R.style.BaseTheme)
        prefs = getSharedPreferences("MyLanguage", MODE_PRIVATE)
        // Written once on first launch; this code never resets it.
        if (prefs?.getBoolean("has_visited", false) == false) {
            prefs?.edit()?.putBoolean("has_visited", true)?.apply()
        }
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initComponents()
        // в самом начале сразу же подразумеваем, что это новая сессия
        obtainSessionBundle(true).putBoolean("on_create", true)

        ReferrerTracker.log("main_activity_on_create", sessionBundle)

        binding.toolbar.setTitle(R.string.optimize_cpu)
        setSupportActionBar(binding.toolbar)

        // инициализируем фрагмент навигатор
        if (fragmentNavigator == null) {
            initFragmentNavigator()
        }

        // кнопка назад
        binding.backButton.setOnClickListener { onBackClick(it) }

        binding.premiumGroup.visibility = View.GONE
        handleIntent(intent)

        onCreateSplash()
        logFlowType()
        registerMainReceiver()
        analyzeUserSource()
    }

    private fun onCreateSplash() {
        SdkCore.instance.eventBus.sendEvent("show_splash_inter_oncreate")
        ReferrerTracker.log("show_splash_oncreate", sessionBundle)
        currentBundle().putString("sub_scenario", "-")
        startConsentFlow()

    }

    override fun onDestroy() {
        super.onDestroy()
        SdkCore.instance.eventBus.sendEvent("log_main_destroy")
        ReferrerTracker.log("main_activity_on_destroy", sessionBundle)
        releaseAds()
        cooldownTimer?.stop(); cooldownTimer = null
        // Marks the session as ended so any later reset builds a new one.
        currentBundle().putBoolean("on_destroy", true)
        actionJob?.cancel(); actionJob = null
        backDialog = null

        // Callbacks are registered only after the splash is dismissed. Application ignores
        // removing callbacks that were never added.
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        remoteConfigManager = null
        unregisterReceiver(mainReceiver)
    }



    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later getIntent reads, such as shouldShowAdsNow and openFlowForSource, see the new
        // extras.
        setIntent(intent) // заменяем старый интент на свежий
        // новая сессия
        obtainSessionBundle(true).putBoolean("on_newintent", true)
        ReferrerTracker.log("main_activity_on_new_intent", sessionBundle)
        handleIntent(intent)
    }

    override fun onPause() {
        startPauseJob()
        ReferrerTracker.log("main_activity_on_pause", sessionBundle)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        ForegroundLog.log("MainActivity.onResume()")

        // если VPN уже запущен, уходим на «заглушку»
        if (VpnDetector.isVpnActive(this)) {
            startActivity(
                Intent(this, SncVPNBlockActivity::class.java)
                    .addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                    )
            )
            finish()
        }


        LifecycleTracker
            .current
            ?.let { NotificationManagerCompat.from(it).cancelAll() }

        checkAppBanned()

        logAppStandbyBucket()

        // Once the main flow is open, splash ads are not needed; after the first release splashAds
        // is null, so repeats do nothing.
        if (splashDismissed) {
            splashAds?.release()
            splashAds?.clearWaterfall()
            splashAds = null
        }
        AppLogger.tag("pauseJob").log("cancel")
        pauseJob?.cancel()
        pauseJob = null
        // если был новый интент, обновляем action и extras
        val newSession = obtainSessionBundle(true).getBoolean("on_newintent")
        if (newSession && intent != null) {
            currentBundle().putString("action", intent.action)
            currentBundle().putBundle("extras", intent.extras)
        }

        currentBundle().putBoolean("on_resume", true)
        ReferrerTracker.log("main_activity_on_resume", sessionBundle)
        SdkCore.instance.appInfoRepository.loadInstalledApps()
    }

    private fun checkAppBanned() {
        // A banned app finishes this screen and opens SncShowNewAppActivity, passing the health
        // info.
        if (SdkCore.instance.appHealthManager.isBanned()) {
            SdkCore.instance.eventBus.sendEvent("app_banned_main_finished")
            finish()
            val intent = Intent(this, SncShowNewAppActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtra("app_health", SdkCore.instance.appHealthManager.getInfo())
            }
            startActivity(intent)
        }
    }

    private fun logAppStandbyBucket() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val usageStatsManager = getSystemService(USAGE_STATS_SERVICE) as UsageStatsManager

            val standbyBucket = usageStatsManager.appStandbyBucket
            // Only non-active buckets are logged, with the raw bucket value.
            if (standbyBucket != UsageStatsManager.STANDBY_BUCKET_ACTIVE) {
                val bundle = Bundle().apply {
                    putInt("bucket", standbyBucket)
                }
                SdkCore.instance.eventBus.logEvent("app_is_in_not_active_bucket", bundle)
            }
        }
    }

    override fun onStart() {
        SdkCore.instance.eventBus.sendEvent("log_main_start")
        obtainSessionBundle(true).putBoolean("on_start", true)
        super.onStart()
        // Sends the conversion postback on every onStart until one has succeeded.
        if (SdkCore.instance.referrerHandler.shouldSendReferrer()) {
            SdkCore.instance.networkMonitor.sendPostback(
                SdkCore.instance.sourceStore.cnvId,
                SdkCore.instance.sourceStore.srvId,
                "event1", null, SdkCore.instance.sourceStore.paramsBundle,
                {
                    SdkCore.instance.eventBus.sendEvent("postback_succeeded")
                    SdkCore.instance.referrerHandler.markReferrerSent()
                },
                {
                    SdkCore.instance.eventBus.sendEvent("postback_failed")
                }
            )
        }
    }

    override fun onStop() {
        SdkCore.instance.eventBus.sendEvent("log_main_stop")
        currentBundle().putBoolean("on_stop", true)
        ReferrerTracker.log("main_activity_on_stop", sessionBundle)
        super.onStop()
    }

    //
    //
    ///////////////////////////////////////////////////////////////////////////////////////////

    //////////// ПЕРЕХОД НА НУЖНЫЙ ЭКРАН В СЛУЧАЕ НАЖАТИЯ КНОПКИ НА ПУШ/ВИДЖЕТ//////////////////
    ///
    ///
    private fun handleIntent(intent: Intent) { // отлавливаем intent, который пришел с уведомления или виджета
        ForegroundLog.log("onNewIntent()")
        // Unless one of these two extras is present, nothing is handled. "fromNotification" or
        // "fromWidget" alone is ignored.
        if (!intent.hasExtra("notification_action") && !intent.hasExtra("fromPncNotification")) return

        if (intent.hasExtra("fromNotification") || intent.hasExtra("fromWidget")) {
            // fromNotification is set only when the navigator reports being inside the main flows.
            // A null navigator leaves it false.
            if (fragmentNavigator?.isOutsideMainFlows == false) {
                fromNotification = true
            }
        }

        SdkCore.instance.handleLaunchIntent(this, intent)

        if (intent.hasExtra("notification_action")) {
            val action = intent.getStringExtra("notification_action")
            // The extra is removed before handling, so a later handleIntent on the same intent
            // does not repeat the step.
            intent.removeExtra("notification_action")
            if (!action.isNullOrEmpty()) {
                try {
                    handleNotificationAction(action)
                } catch (e: Exception) {
                    SdkCore.instance.eventBus.sendEvent("step_from_widget_error")
                }
                // A non-empty action ends handling here, so the PNC branch below is skipped even
                // if both extras are present. An empty action falls through to it.
                return
            }
        }

        if (
            UserStateStore.instance?.isPaidUser() == true
            && intent.getBooleanExtra("fromPncNotification", false)
        ) {
            SdkCore.instance.eventBus.sendEvent("pnc_push_click")
            PncNotificationHelper.onPushClick(this)
            // Paid users arriving from a PNC push are sent to the Junk step.
            handleNotificationAction(Feature.Junk.name)
        }

    }


    private fun handleNotificationAction(action: String) { // обрабатываем intent

        // Created lazily so navigation below never runs against a null navigator.
        if (fragmentNavigator == null) {
            initFragmentNavigator()

        }
        if (fragmentNavigator?.isOutsideMainFlows == true) {
            return
        }

        // A PNC entry while the consent screen is on top first replaces the main flow. The extra
        // is removed so this happens once per intent.
        if (fragmentNavigator?.topKey is SncConsentKey && intent.getBooleanExtra(
                "fromPncNotification",
                false
            )
        ) {
            intent.removeExtra("fromPncNotification")
            fragmentNavigator?.replaceMain()
        }

        val featureRef = Ref.ObjectRef<ModuleType?>()
        actionJob = GlobalScope.launch {
            // doIntentAction resolves the action to a feature: paid users get its black step, the
            // others its white checker (or the exit dialog for "close_widget"). Navigation itself
            // is switched to the main thread for the fragment transaction.
            doIntentAction(featureRef, action)
        }

        // Runs right after launching the job and does not wait for it, so "push_start" is logged
        // even when the action matched no state.
        if (intent.hasExtra("fromNotification")) {
            SdkCore.instance.eventBus.logEvent("push_start", NotificationExtras.toBundle(intent))
        }
        val banner = bannerController
        // A banner that has not loaded yet is hidden so an empty slot does not show over the step.
        if (banner != null && !banner.isLoaded()) {
            bannerController?.hide()
        }
    }

    // NB вызываем ТОЛЬКО с главного интента !
    private fun onSourceAnalyzed() {
        AppLogger.tag("ip_issue").info("mai analyzeUserSource subscribe")
        finishSplashFlow()
    }

    private fun finishSplashFlow() {
        AppPrefs.setAppFlowDetecting(this, false)
        onRouteReady()
    }

    // -----------------------------------------------------------------------------
    //  AD  HELPERS
    // -----------------------------------------------------------------------------

    private fun releaseAds() {
        if (premiumManager != null) {
            splashAds?.release(); splashAds = null
            interModel.clearDelegate(); startInterModel.release()
            bannerController = null
            premiumManager?.release()
            premiumManager = null
        }
    }

    private fun checkRateDialog() { // рейт диалог
        if (SdkCore.instance.ratePrefs.shouldShowRate()) getRateDialog().showRateDialog(this)
    }

    // рейт
    private fun getRateDialog(): RateDialog {
        // One RateDialog is created lazily per activity.
        if (rateDialog == null) rateDialog = RateDialog(this)
        return rateDialog!!
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registerMainReceiver() { // бродкаст на анализ источника и обновление прогресса
        mainReceiver = object : BroadcastReceiver() {

            override fun onReceive(arg0: Context, intent: Intent) {
                Log.d("state_issue", "mainActivityBroadcastReceiver onReceive")
                // "snc.app_source_analyzed" routes like a finished source analysis.
                when (intent.action) {
                    "snc.app_source_analyzed" -> {
                        AppLogger.tag("flow_issue")
                            .info("RECEIVER_ACTION_APP_SOURCE_ANALYZED")
                        onRouteReady()
                    }
                }

                // A progress refresh only updates an OptimizationFragment that is currently
                // visible.
                if (intent.action == "SNC.RECEIVER_ACTION_REFRESH_PROGRESS") {
                    Log.d("state_issue", "get broadcast RECEIVER_ACTION_REFRESH_PROGRESS")
                    val f = (fragmentNavigator?.topFragment as? EnergyHostFragment)?.currentFragment
                    if (f is OptimizationFragment) { f.resetAllFeaturesState() }
                }
            }
        }
        val filter = IntentFilter().apply {
            addAction("snc.app_source_analyzed")
            addAction("SNC.RECEIVER_ACTION_REFRESH_PROGRESS")
        }
        // Not exported, so only this app and the system can deliver these actions. The flag is
        // used from Android 13.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mainReceiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(mainReceiver, filter)
        }
    }

    /**
     * One bundle is shared across lifecycle callbacks. A reset request replaces it only after the
     * old one was marked "on_stop" or "on_destroy". For example, onCreate, onStart and onResume
     * all write into one bundle; after onStop, the next onStart builds a fresh one with a new
     * timestamp.
     */
    private fun obtainSessionBundle(resetNeeded: Boolean): Bundle {
        if (sessionBundle == null) {
            sessionBundle = buildSessionBundle()
        } else if (resetNeeded) {
            if (sessionBundle!!.getBoolean("on_stop") || sessionBundle!!.getBoolean("on_destroy")) {
                sessionBundle = buildSessionBundle()
            }
        }
        return sessionBundle!!
    }

    private fun buildSessionBundle(): Bundle {
        val bundle = Bundle().apply {
            putLong("timestamp", System.currentTimeMillis())
            putBoolean("is_premium", premiumManager?.isPremium() == true)
            putBoolean("consent_was_given", ConsentHelper.isConsentGiven(this@SncMainActivity))

            intent?.let {
                putString("action", it.action)
                putBundle("extras", it.extras)
            }
            putInt("step", 0)
            putInt("from_hide", 0)
            // Tells activity instances apart in logs. For example, hashCode 255 gives "ff".
            putString("activity_id", Integer.toHexString(this@SncMainActivity.hashCode()))
        }
        return bundle
    }

    private fun showInterAfterSplash() {
        ReferrerTracker.log("enter_inter_after_splash", sessionBundle)
        SdkCore.instance.eventBus.sendEvent("ad_ias_show")
        splashAds?.startProgressAnimation()
    }
    ////////////////////////////////////////////////////////////////////////////////////////////



    private fun showBackDialog() { // диалог выхода
        val dialog = ConfirmDialogFragment()
        backDialog = dialog
        // Each button action and the dismiss action clear backDialog, so no stale reference stays.
        dialog.setup(
            if (UserStateStore.instance?.isPaidUser() == true) R.string.are_you_sure
            else R.string.are_you_sure_free,
            R.string.quit_main,
            R.string.f176,
            Callback { onBackDialogNegative() },
            Callback { onBackDialogPositive() },
            Callback { backDialog = null }
        )
        backDialog?.show(supportFragmentManager, "back_dialog_main")
    }

    private fun onBackDialogPositive() {
        fragmentNavigator?.goToKey(
            SncActionStepKey.create(
                SncBlackStepperWork.ProcessData(
                    if (UserStateStore.instance?.isPaidUser() == true) ModuleType.JUNK else ModuleType.MEMORY,
                    1, 1
                )
            )
        )
        backDialog = null
    }

    private fun onBackDialogNegative() {
        handleBackPress()
        backDialog = null
    }


    private fun updateBackgroundImage() {
        val pageState = getPageStateOrDefault()
        val titleRes = pageState.leftToolbarIcon
        // Only a page with titleRes 0 shows the bg_memory image on the back button; any other
        // title clears it.
        if (titleRes == 0) {
            binding.backButton.setImageResource(R.drawable.bg_memory)
        } else {
            binding.backButton.setImageDrawable(null)
        }
    }
    ///////////////////////
    fun setTitleRes(titleRes: Int) { // показ заголовка по ресурс ид
        binding.toolbarTitle.setText(titleRes)
    }

    private fun openFlowForSource(source: String, isPremium: Boolean) {
        // The start screen is pushed only for paid users, while the splash is still visible, and
        // when not opened from a notification or widget. This must run before hideSplash, which
        // hides splashGroup.
        if (UserStateStore.instance?.isPaidUser() == true && binding.splashGroup.visibility == View.VISIBLE && !intent.hasExtra("fromNotification") && !intent.hasExtra("fromWidget")) {
            fragmentNavigator?.goToKey(SncStartKey.create())
        }
        currentSource = source

        hideSplash(source, isPremium)
        bannerController?.onConsentChanged(
            true,
            premiumManager?.isPremium() == true || !AdVisibilityPrefs.isBannerShowing(this),
            currentPageState?.canShowBanner == true
        )
    }

    fun showExitDialog() {
        try {
            // Skipped while finishing. Any failure is sent to Crashlytics instead of crashing.
            if (!isFinishing) {
                val listener = DialogInterface.OnClickListener { dialog, which ->
                    onWidgetDialogClick(dialog, which)
                }
                AlertDialog.Builder(this, R.style.AlertDialogTheme)
                    .setTitle(resources.getString(R.string.close_widget))
                    .setPositiveButton(
                        resources.getString(R.string.opt_out),
                        listener
                    )
                    .setNegativeButton(
                        resources.getString(R.string.exit_final),
                        listener
                    )
                    .show()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun onWidgetDialogClick(@Suppress("UNUSED_PARAMETER") dialog: DialogInterface, which: Int) {
        // Only the negative button stops the dispatcher and the widget.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            SdkCore.instance.eventBus.sendEvent("widget_closed")
            SdkCore.instance.foregroundDispatcher.stopWidget()
            SdkCore.instance.foregroundDispatcher.setWidgetEnabled(false)
        }
    }

    companion object

}

// Called when analyzing the user source fails.
private class AnalyzeErrorHandler(
    private val analyzer: UserSourceAnalyzer,
    private val activity: SncMainActivity
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLogger
            .tag("ip_issue")
            .error("mai analyzeUserSource error")
        analyzer.setTraffic(activity, false, "-")
        activity.refreshNavigation()
    }
}

// Paid users are sent to the black stepper flow, all others to the white checker flow.
private suspend fun SncMainActivity.doIntentAction(featureRef: Ref.ObjectRef<ModuleType?>, action: String?) {
    withContext(Dispatchers.Main) {
        val userStateStore = UserStateStore.getInstance()
        if (userStateStore != null && userStateStore.isPaidUser()) {
            featureRef.element = FeatureResolver.resolveFeature(action!!)
            AppLogger.tag("notification_action")
                .log("black do intent %s", featureRef.element)
            val feature = featureRef.element
            if (feature != null) {
                track(feature, "start")
                fragmentNavigator?.goToKey(
                    SncActionStepKey.create(
                        SncBlackStepperWork.ProcessData(
                            feature = feature,
                            level = 1,
                            step = 1,
                            jumpIntro = true
                        )
                    )
                )
            } else {
                fragmentNavigator?.goToKey(SncAppsManagerScanningKey.create())
            }
        } else {
            if (action == "close_widget") {
                this@doIntentAction.showExitDialog()
                return@withContext
            }
            featureRef.element = FeatureResolver.parseFeature(action!!)
            val feature = featureRef.element
            if (feature != null) {
                val titleRes = FeatureResolver.getTitleRes(feature)
                if (feature == ModuleType.DEAD_PIXELS) {
                    fragmentNavigator?.goToKey(
                        SncWhiteCheckerKey.FACTORY.create(
                            SncWhiteStepperWork.ProcessData(
                                feature = ModuleType.DEAD_PIXELS,
                                titleRes = titleRes,
                                level = 0
                            )
                        )
                    )
                } else {
                    fragmentNavigator?.goToKey(
                        SncWhiteCheckerKey.FACTORY.create(
                            SncWhiteStepperWork.ProcessData(
                                feature = feature,
                                titleRes = titleRes,
                                level = 1
                            )
                        )
                    )
                }
            } else {
                fragmentNavigator?.goToKey(
                    SncWhiteCheckerKey.FACTORY.create(
                        SncWhiteStepperWork.ProcessData(
                            feature = ModuleType.DANGEROUS_APPS,
                            level = 1
                        )
                    )
                )
            }
        }
    }
}
