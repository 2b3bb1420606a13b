/*
 * Scans the installed apps other than this one and the system apps, and keeps each app's label,
 * icon and APK size in a map keyed by package name. init calls loadInstalledApps, which disposes
 * any scan still running and then runs scanInstalledApps on an IO thread. The result replaces the
 * whole cache on the main thread, while a failure is sent to Crashlytics and leaves the old cache
 * in place. getAppInfo reads only that cache, so it returns null until the first scan has
 * finished.
 */
package app.apps

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import bribeLio.Initializable
import bribeLio.SdkCore
import java.io.File

class AppInfoRepository(
    applicationContext: Context
) : Initializable {

    private val context: Context
    private var subscription: Disposable? = null
    private val appCache = HashMap<String, AppInfo>()

    init {
        context = applicationContext
    }

    private fun handleUpdateError(e: Throwable) {
        FirebaseCrashlytics.getInstance()
            .recordException(IllegalStateException("updateAppInfoList: $e"))
    }

    private fun replaceCache(apps: Map<String, AppInfo>) {
        appCache.clear()
        appCache.putAll(apps)
    }

    private fun disposeSubscription() {
        subscription?.dispose()
        subscription = null
    }

    private fun scanInstalledApps(): HashMap<String, AppInfo> {
        val packageName = context.packageName
        val packageManager = context.packageManager
        val installedApps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        val apps = HashMap<String, AppInfo>()
        for (app in installedApps) {
            // Skip this app itself and system apps
            if (app.packageName != packageName && app.flags and ApplicationInfo.FLAG_SYSTEM != ApplicationInfo.FLAG_SYSTEM) {
                val label = app.loadLabel(packageManager).toString()
                val icon = try {
                    app.loadIcon(packageManager)
                } catch (e: OutOfMemoryError) {
                    SdkCore.getInstance().eventBus.sendEvent("icon_out_memory")
                    null
                }
                // This is the length of the APK file at publicSourceDir, and File.length gives 0
                // when the file can't be read.
                val size = File(app.publicSourceDir).length()
                apps[app.packageName] = AppInfo(label, icon, size)
            }
        }
        return apps
    }

    fun getAppInfo(packageName: String) = appCache[packageName]

    fun loadInstalledApps() {
        // Disposing the earlier scan first keeps an older result from landing after a newer one
        // and overwriting it.
        disposeSubscription()
        subscription = Single.fromCallable { scanInstalledApps() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::replaceCache, ::handleUpdateError)
    }

    override fun init() {
        loadInstalledApps()
    }
}
