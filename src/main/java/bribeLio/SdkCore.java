/*
 * Holds one process-wide core object, created by initialize from the application context, that
 * builds and hands out the push, notification, referrer, network and work components. The host
 * sets optional pieces through setters, such as the main activity, SDK config, widget
 * configuration and notification provider. Then setEnabled(true) runs start, which creates the
 * components in dependency order and gives them all one shared AnalyticsTracker. The notification
 * guard is made either by setApplication or inside start, and the guarded dispatchers depend on
 * it. handleLaunchIntent reads extras from an opening intent to record push clicks, report widget
 * opens and open a pushed URL.
 */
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
import com.lanbelix.sdk.foreground.WidgetConfiguration;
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
    /**
     * Always the application context, because the private constructor is only called from
     * initialize with getApplicationContext(), so the static instance does not hold an Activity.
     */
    private final Context context;
    /**
     * One tracker instance is passed to every component that start builds, so their events and the
     * handlers returned by getHandlers go through the same object.
     */
    private final AnalyticsTracker eventBus = new AnalyticsTracker();
    private RemoteConfigManager remoteConfigManager;

    private NetworkMonitor networkMonitor;
    private InstallReferrerHandler referrerHandler;
    private AppInfoRepository appInfoRepository;
    private FcmTokenManager fcmTokenManager;
    private WidgetConfiguration widgetConfiguration;
    private NotificationDispatcher unguardedNotificationDispatcher;
    /**
     * Built with the guard, while unguardedNotificationDispatcher receives null in its place; both
     * are null until start runs.
     */
    private NotificationDispatcher notificationDispatcher;
    private WorkScheduler workScheduler;
    private SdkConfig sdkConfig;
    private Class<? extends Activity> mainActivityClass;
    private NotificationGuard notificationGuard;
    private RemoteConfig remoteConfig;
    private SourceStore sourceStore;
    private AppHealthManager appHealthManager;
    private RatePrefs ratePrefs;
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

    /**
     * On API 28 and above, gives each process its own WebView data directory by using the MD5 hex
     * of the process name as the suffix; below 28 it does nothing. The suffix must be set before
     * the process first uses a WebView.
     */
    public static void configureWebViewDataDirectory(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = ProcessUtils.getProcessName(context);
            String suffix = md5Hex(processName);
            WebView.setDataDirectorySuffix(suffix);
        }
    }

    /**
     * Handed to NotificationGuard as a method reference, so the paid state is read each time the
     * guard asks rather than once when the guard is built.
     */
    private static Boolean isPaidUser() {
        UserStateStore userState = UserStateStore.requireInstance();
        return userState.isPaidUser();
    }

    /**
     * Calls init in list order; start passes the app info repository first and the referrer
     * handler second.
     */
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
                // Masking with 0xFF widens the signed byte to 0..255, so byte -1 prints "ff" while
                // byte 10 prints "a". A 16-byte digest therefore yields 16 to 32 characters.
                formatted.append(Integer.toHexString(0xFF & digestByte));
            }

            return formatted.toString();
        } catch (NoSuchAlgorithmException x) {
            // A missing MD5 provider is printed instead of thrown, and the empty string goes back
            // to the caller.
            x.printStackTrace();
            return "";
        }
    }

    /**
     * Only the first call creates the instance; later calls, even with another context, keep it.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            instance = new SdkCore(context.getApplicationContext());
        }
    }

    /**
     * Reads only the process check and does not touch or need the singleton.
     */
    public static boolean isEnabled(Context context) {
        return ProcessUtils.isMainProcess(context);
    }

    public static SdkCore getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public InstallReferrerHandler getReferrerHandler() {
        return referrerHandler;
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
            // The boolean returned by recordInstallTime goes straight to start as isFirstLaunch.
            // start must come before the two allow calls, because it builds the guard when
            // setApplication was never called.
            start(InstallTimeStore.recordInstallTime(context));
            notificationGuard.allowNotifications();
            notificationGuard.allowWidget();
        }
    }

    /**
     * Building the guard here lets start reuse it. Calling this after start replaces the field,
     * but the dispatchers built in start keep the earlier guard.
     */
    public void setApplication(Application app) {
        initNotificationGuard(app);
    }

    public List<AnalyticsLogger> getHandlers() {
        return eventBus.getHandlers();
    }

    public void start(boolean isFirstLaunch) {
        // Firebase and UserStateStore are set up first, because the paid-user check below and the
        // guard callback read UserStateStore.requireInstance().
        com.google.firebase.FirebaseApp.initializeApp(context);
        UserStateStore.init(context);
        if (notificationGuard == null) {
            // The cast requires the stored application context to be an Application, otherwise it
            // throws ClassCastException.
            initNotificationGuard((Application) context);
        }
        this.foregroundDispatcher = new ForegroundDispatcher(context, eventBus, notificationGuard);

        notificationDispatcher = new NotificationDispatcher(context, eventBus, notificationGuard);
        unguardedNotificationDispatcher = new NotificationDispatcher(context, eventBus, null);
        networkMonitor = new NetworkMonitor(context, eventBus);

        UserStateStore userState = UserStateStore.requireInstance();
        // The rf_before_parse event is sent only when the user is not paid.
        if (!userState.isPaidUser()) {
            eventBus.sendEvent("rf_before_parse");
        }

        this.sourceStore = new SourceStore(context);

        // Needs networkMonitor and sourceStore, which is why both are created above this line.
        referrerHandler = new InstallReferrerHandler(context, eventBus, networkMonitor, sourceStore);
        // Reuses a repository already made by the lazy getter, otherwise creates one now.
        appInfoRepository = getAppInfoRepository();
        fcmTokenManager = new FcmTokenManager(context, appInfoRepository, eventBus);
        workScheduler = new WorkScheduler(context, appInfoRepository);

        // The pair fixes the init order, repository before referrer handler, and throws if either
        // is null.
        List<Initializable> components = PairLists.toList(appInfoRepository, referrerHandler);

        initComponents(components);
        appHealthManager = new AppHealthManager(context, networkMonitor, eventBus);
        // The token is refreshed only on the first launch recorded by setEnabled, always with
        // false.
        if (isFirstLaunch) {
            fcmTokenManager.refreshFcmToken(false);
        }
        // The tracker is not stored; constructing it is its only use here.
        new LifecycleTracker(context);
    }

    public void setSdkConfig(SdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    public NotificationDispatcher getUnguardedNotificationDispatcher() {
        return unguardedNotificationDispatcher;
    }

    public void setWidgetConfiguration(WidgetConfiguration widgetConfiguration) {
        this.widgetConfiguration = widgetConfiguration;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public Class<? extends Activity> getMainActivityClass() {
        return mainActivityClass;
    }

    /**
     * The three extras are checked independently, so one intent can trigger all three actions. The
     * Activity parameter shadows the field, so this.context opens the prefs while the Activity
     * starts the viewer.
     */
    public void handleLaunchIntent(final Activity context, Intent intent) {
        if (intent.hasExtra("fromNotification")) {
            SharedPreferences prefs = this.context.getSharedPreferences(
                    "guard_prefs",
                    Context.MODE_PRIVATE
            );
            // Only ever writes true; nothing in this class clears the flag.
            prefs.edit()
                    .putBoolean("today_was_a_push_click", true)
                    .apply();
        }

        if (intent.hasExtra("fromWidget")) {
            SdkCore.getInstance().eventBus.sendEvent("opened_widget");
        }

        if (intent.hasExtra("url")) {
            AppLogger.tag("CoreLog").info("onNewIntent1: %s", intent.getStringExtra("url"));
            SdkCore.getInstance().eventBus.sendEvent("opened_push_url");
            String url = intent.getStringExtra("url");
            Intent urlIntent = new Intent(Intent.ACTION_VIEW);
            urlIntent.setData(Uri.parse(url));
            try {
                // If no app can handle ACTION_VIEW, the exception is caught and printed, so the
                // launch carries on.
                context.startActivity(urlIntent);
            } catch (ActivityNotFoundException x) {
                x.printStackTrace();
            }
        }
    }

    public RemoteConfigManager getRemoteConfigManager() {
        // Created on the first call and reused afterwards; the same lazy pattern is used for
        // ratePrefs and appInfoRepository.
        if (remoteConfigManager == null) {
            remoteConfigManager = new RemoteConfigManager(context);
        }

        return remoteConfigManager;
    }

    public NotificationGuard getNotificationGuard() {
        return notificationGuard;
    }

    public NetworkMonitor getNetworkMonitor() {
        return networkMonitor;
    }

    public WorkScheduler getWorkScheduler() {
        return workScheduler;
    }

    public void initNotificationGuard(Application app) {
        // Replaces any existing guard each time it is called.
        this.notificationGuard = new NotificationGuard(app, eventBus, SdkCore::isPaidUser);
    }

    public void setRemoteConfig(ConfigProvider store) {
        // The factory is called once per setRemoteConfig call, and only its result is kept.
        remoteConfig = store.createRemoteConfig();
    }

    public AnalyticsTracker getEventBus() {
        return eventBus;
    }

    public SourceStore getSourceStore() {
        return sourceStore;
    }

    public AppHealthManager getAppHealthManager() {
        return appHealthManager;
    }

    public RatePrefs getRatePrefs() {
        if (ratePrefs == null) {
            ratePrefs = new RatePrefs(context);
        }

        return ratePrefs;
    }

    public AppInfoRepository getAppInfoRepository() {
        // Can run before start, in which case start picks up this same repository.
        if (appInfoRepository == null) {
            appInfoRepository = new AppInfoRepository(context);
        }

        return appInfoRepository;
    }

    public WidgetConfiguration getWidgetConfiguration() {
        return widgetConfiguration;
    }

    public FcmTokenManager getFcmTokenManager() {
        return fcmTokenManager;
    }

    public NotificationDispatcher getNotificationDispatcher() {
        return notificationDispatcher;
    }

    /**
     * Factory that the host passes to setRemoteConfig to supply the RemoteConfig.
     */
    public interface ConfigProvider {
        RemoteConfig createRemoteConfig();
    }
}
