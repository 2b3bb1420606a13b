package bribeLio;

import network.NetworkMonitor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import app.apps.AppInfoRepository;
import cleaner.WorkScheduler;
import app.push.fcm.FcmTokenManager;

import zenriNo.RemoteConfigManager;

import com.lanbelix.sdk.foreground.ForegroundDispatcher;
import com.lanbelix.sdk.foreground.ForegroundListener;
import com.lanbelix.sdk.health.AppHealthManager;

import common.ProcessUtils;
import app.bootstrap.UserStateStore;

import config.RemoteConfig;

import notification.guard.NotificationGuard;
import app.install.InstallTimeStore;
import lifecycle.LifecycleTracker;
import logging.AppLogger;
import notifications.NotificationDispatcher;
import push.SdkConfig;

import referrer.AnalyticsTracker;
import referrer.InstallReferrerHandler;
import referrer.SourceStore;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import app.analytics.AnalyticsLogger;

public class SdkCore {
    // Public, so Kotlin callers read it as SdkCore.instance
    @SuppressLint("StaticFieldLeak")
    public static SdkCore instance;
    private final Context context;
    private final AnalyticsTracker eventBus = new AnalyticsTracker();
    private RemoteConfigManager localStorage;

    private NetworkMonitor networkMonitor;
    private InstallReferrerHandler requestClient;
    private AppInfoRepository sessionStore;
    private FcmTokenManager notificationController;
    private ForegroundListener foregroundListener;
    private NotificationDispatcher pushManager;
    private NotificationDispatcher eventManager;
    private WorkScheduler workScheduler;
    private SdkConfig sdkConfig;
    private Class<? extends Activity> mainActivityClass;
    private NotificationGuard activityTracker;
    private RemoteConfig remoteConfig;
    private SourceStore componentFactory;
    private AppHealthManager appHealthManager;
    private RatePrefs consentManager;
    public ForegroundDispatcher foregroundDispatcher;
    // What the app hands over at start (SncApp): the notification channel names and colours.
    private NotificationProvider notificationProvider;
    private final themes.NotificationStyle notificationStyle = new themes.NotificationStyle();

    public interface NotificationProvider {
        notification.NotificationConfig provideNotificationConfig();
    }

    public void setNotificationProvider(NotificationProvider provider) { this.notificationProvider = provider; }
    public themes.NotificationStyle getNotificationStyle() { return notificationStyle; }

    private SdkCore(Context context) {
        this.context = context;
    }

    public static void configureWebViewDataDirectory(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = ProcessUtils.getLogPreferences(context);
            String suffix = md5Hex(processName);
            WebView.setDataDirectorySuffix(suffix);
        }
    }

    private static Boolean isFeatureEnabled() {
        UserStateStore userState = UserStateStore.requireInstance();
        return userState.isPaidUser();
    }

    private void initComponents(List<Initializable> components) {
        for (Initializable component : components) {
            component.init();
        }
    }

    // Each byte is written without zero padding.
    public static String md5Hex(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes(StandardCharsets.UTF_8));

            byte[] digestBytes = digest.digest();
            StringBuilder formatted = new StringBuilder();

            for (byte digestByte : digestBytes) {
                formatted.append(Integer.toHexString(0xFF & digestByte));
            }

            return formatted.toString();
        } catch (NoSuchAlgorithmException x) {
            x.printStackTrace();
            return "";
        }
    }

    public static void initialize(Context context) {
        if (instance == null) {
            instance = new SdkCore(context.getApplicationContext());
        }
    }

    public static boolean isEnabled(Context context) {
        return ProcessUtils.isMainProcess(context);
    }

    public static SdkCore getInstance() {
        return instance;
    }

    public AnalyticsTracker getAnalytics() {
        return eventBus;
    }

    public Context getContext() {
        return context;
    }

    public InstallReferrerHandler getRequestClient() {
        return requestClient;
    }

    public void setMainActivityClass(Class<? extends Activity> mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
    }

    /**
     * Starts the core once the application is set: the first start of an install records the
     * install time and refreshes the FCM token. Enabling also opens the guard for the push
     * notices and the widget.
     */
    public void setEnabled(boolean enabled) {
        if (enabled) {
            start(InstallTimeStore.recordInstallTime(context));
            activityTracker.allowNotifications();
            activityTracker.allowWidget();
        }
    }

    public void setApplication(Application app) {
        initActivityTracker(app);
    }

    public List<AnalyticsLogger> getHandlers() {
        return eventBus.getHandlers();
    }

    public void start(boolean isFirstLaunch) {
        com.google.firebase.FirebaseApp.initializeApp(context);
        UserStateStore.init(context);
        if (activityTracker == null) {
            initActivityTracker((Application) context);
        }
        this.foregroundDispatcher = new ForegroundDispatcher(context, eventBus, activityTracker);

        eventManager = new NotificationDispatcher(context, eventBus, activityTracker);
        pushManager = new NotificationDispatcher(context, eventBus, null);
        networkMonitor = new NetworkMonitor(context, eventBus);

        UserStateStore userState = UserStateStore.requireInstance();
        if (!userState.isPaidTraffic()) {
            eventBus.sendEvent("rf_before_parse");
        }

        this.componentFactory = new SourceStore(context);

        requestClient = new InstallReferrerHandler(context, eventBus, networkMonitor, componentFactory);
        sessionStore = getSessionStore();
        notificationController = new FcmTokenManager(context, sessionStore, eventBus);
        workScheduler = new WorkScheduler(context, sessionStore);

        List<Initializable> components = PairLists.toList(sessionStore, requestClient);

        initComponents(components);
        appHealthManager = new AppHealthManager(context, networkMonitor, eventBus);
        if (isFirstLaunch) {
            notificationController.refreshFcmToken(false);
        }
        new LifecycleTracker(context);
    }

    public void setSdkConfig(SdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    public NotificationDispatcher getPushManager() {
        return pushManager;
    }

    public void setForegroundListener(ForegroundListener foregroundListener) {
        this.foregroundListener = foregroundListener;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public Class<? extends Activity> getMainActivityClass() {
        return mainActivityClass;
    }

    public void handleLaunchIntent(final Activity context, Intent intent) {
        if (intent.hasExtra("fromNotification")) {
            SharedPreferences prefs = this.context.getSharedPreferences(
                    "guard_prefs",
                    Context.MODE_PRIVATE
            );
            prefs.edit()
                    .putBoolean("today_was_a_push_click", true)
                    .apply();
        }

        if (intent.hasExtra("fromWidget")) {
            SdkCore.getInstance().eventBus.sendEvent("opened_widget");
        }

        if (intent.hasExtra("url")) {
            AppLogger.getLogger("CoreLog").info("onNewIntent1: %s", intent.getStringExtra("url"));
            SdkCore.getInstance().eventBus.sendEvent("opened_push_url");
            String url = intent.getStringExtra("url");
            Intent urlIntent = new Intent(Intent.ACTION_VIEW);
            urlIntent.setData(Uri.parse(url));
            try {
                context.startActivity(urlIntent);
            } catch (ActivityNotFoundException x) {
                x.printStackTrace();
            }
        }
    }

    public RemoteConfigManager getLocalStorage() {
        if (localStorage == null) {
            localStorage = new RemoteConfigManager(context);
        }

        return localStorage;
    }

    public NotificationGuard getActivityTracker() {
        return activityTracker;
    }

    public NetworkMonitor getNetworkMonitor() {
        return networkMonitor;
    }

    public WorkScheduler getWorkScheduler() {
        return workScheduler;
    }

    public void initActivityTracker(Application app) {
        this.activityTracker = new NotificationGuard(app, eventBus, SdkCore::isFeatureEnabled);
    }

    public void setRemoteConfig(ConfigProvider store) {
        remoteConfig = store.createRemoteConfig();
    }

    public AnalyticsTracker getEventBusInstance() {
        return eventBus;
    }

    public AnalyticsTracker getEventBus() {
        return eventBus;
    }

    public AnalyticsTracker getEvents() {
        return eventBus;
    }

    public SourceStore getComponentFactory() {
        return componentFactory;
    }

    public AppHealthManager getAppHealthManager() {
        return appHealthManager;
    }

    public RatePrefs getConsentManager() {
        if (consentManager == null) {
            consentManager = new RatePrefs(context);
        }

        return consentManager;
    }

    public RatePrefs getRateConfig() {
        return getConsentManager();
    }

    public AppInfoRepository getSessionStore() {
        if (sessionStore == null) {
            sessionStore = new AppInfoRepository(context);
        }

        return sessionStore;
    }

    public ForegroundListener getForegroundListener() {
        return foregroundListener;
    }

    public FcmTokenManager getNotificationController() {
        return notificationController;
    }

    public NotificationDispatcher getEventManager() {
        return eventManager;
    }

    public interface ConfigProvider {
        RemoteConfig createRemoteConfig();
    }
}
