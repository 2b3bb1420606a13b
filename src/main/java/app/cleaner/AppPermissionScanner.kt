/*
 * Scans installed apps for the permissions they were granted, and keeps scan results and trust
 * decisions in a private SharedPreferences file. scanAppsAsync wraps scanAndCache in an RxJava
 * Single. scanAndCache runs scanApps, stores the app count and the threat count, and requests
 * delayed background work. When the Single succeeds and a listener is attached, the need-a-scan
 * flag is cleared and the new state is pushed to the listener. Trusted package names are held in
 * memory and saved on each change, and trusting a package also lowers the stored threat count.
 */
package app.cleaner

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.work.WorkManager
import app.bootstrap.WorkScheduler
import app.cleaner.AppInfo.PermissionType
import logging.AppLogger
import com.lanbelix.sdk.business.AppsManagerWakeUpWorker
import io.reactivex.rxjava3.core.Single

class AppPermissionScanner(private val context: Context) {
    private val prefs = context.getSharedPreferences("SecurityScanPrefs", Context.MODE_PRIVATE)
    /**
     * Initialized from prefs, so it depends on prefs being declared above it, because property
     * initializers run in declaration order.
     */
    private val trustedApps: MutableSet<String> = loadTrustedApps()
    private var apps = mutableListOf<AppInfo>()
    private var listener: ScanStateListener? = null
    private val workManager = WorkManager.getInstance(context)

    interface ScanStateListener {
        fun onNeedToScanChanged(isNeedToScan: Boolean)
    }

    fun requestRescan() {
        setNeedToScan(true)
        dispatchScanState()
    }

    /**
     * Defaults to true, so a scan is reported as needed until one has completed.
     */
    fun isScanNeeded() = prefs.getBoolean("need_a_scan", true)

    fun clearListener() {
        listener = null
    }

    fun getApps() = apps

    fun setListener(listener: ScanStateListener) {
        this.listener = listener
        // Sends the current state at once, so a new listener does not wait for the next change.
        dispatchScanState()
    }

    private fun collectGrantedPermissions(
        perms: Array<String>?,
        flags: IntArray?
    ): List<String> {
        if (perms == null || flags == null) return emptyList()
        val result = mutableListOf<String>()
        // Walks only the shorter array. Example: with three permissions where the granted bit is
        // set at indexes 0 and 2, the result holds those two names.
        val size = minOf(perms.size, flags.size)
        for (i in 0 until size) {
            if ((flags[i] and PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                result.add(perms[i])
            }
        }
        return result
    }

    private fun setNeedToScan(needToScan: Boolean) =
        prefs.edit().putBoolean("need_a_scan", needToScan).apply()

    private fun isPermissionTrusted(pkgName: String, permission: PermissionType): Boolean {
        // Per-permission trust is a string set stored under the package name itself, holding
        // PermissionType names.
        val permissions = prefs.getStringSet(pkgName, HashSet()) ?: return false
        AppLogger.tag("AppsManager").log("is perm trstd $permissions")
        return permissions.contains(permission.name)
    }

    private fun dispatchScanState() {
        listener?.onNeedToScanChanged(isScanNeeded())
    }

    private fun scheduleWorker() {
        WorkScheduler.scheduleDelayedWork(
            workManager = workManager,
            workerClass = AppsManagerWakeUpWorker::class.java,
            uniqueWorkName = "apps_manager_worker",
            initialDelayHours = 12L
        )
    }

    fun scanAppsAsync() = Single
        .fromCallable {
            scanAndCache()
        }
        .doOnSuccess {
            // The flag is cleared only while a listener is set. Without one, isScanNeeded keeps
            // returning true after a scan.
            if (listener != null) {
                setNeedToScan(false)
                dispatchScanState()
            }
        }

    private fun scanAndCache(permission: PermissionType? = null): MutableList<AppInfo> {
        return scanApps(permission).also { result ->
            prefs.edit()
                .putInt("scanned_apps_count", result.size)
                .putInt("scanned_threads_count", result.count { it.isThreat })
                .apply()
            scheduleWorker()
        }
    }

    private fun saveTrustedApps() =
        prefs.edit().putStringSet("trusted_apps", trustedApps.toHashSet()).apply()

    // Copied so the set held by SharedPreferences is never modified in place
    private fun loadTrustedApps() =
        prefs.getStringSet("trusted_apps", HashSet())?.toMutableSet() ?: mutableSetOf()

    fun getScannedAppsCount() = prefs.getInt("scanned_apps_count", 0)

    /**
     * Here -1 marks a missing key, while getScannedThreadsCount defaults to 0. Once trustPackage
     * removes the key, this returns false.
     */
    fun hasScannedThreads() = prefs.getInt("scanned_threads_count", -1) != -1

    fun trustPackage(pkgName: String) {
        if (trustedApps.contains(pkgName)) return

        trustedApps.add(pkgName)
        saveTrustedApps()
        // Example: a stored 3 becomes 2 and is written back. A stored 1 becomes 0 and the key is
        // removed. A missing key reads as 0, gives -1, and is also removed.
        getScannedThreadsCount().minus(1).apply {
            if (this <= 0) {
                prefs.edit().remove("scanned_threads_count").apply()
            } else {
                prefs.edit().putInt("scanned_threads_count", this).apply()
            }
        }
    }

    fun getScannedThreadsCount() = prefs.getInt("scanned_threads_count", 0)

    fun scanApps(permission: PermissionType? = null): MutableList<AppInfo> {
        val pm = context.packageManager
        val packages = pm.getInstalledApplications(PackageManager.GET_META_DATA)
        val selfPackageName = context.applicationContext.packageName

        val result = mutableListOf<AppInfo>()

        for (app in packages) {
            val isSystemApp = (app.flags and ApplicationInfo.FLAG_SYSTEM) == 1
            if (
                app.packageName == selfPackageName
                || isSystemApp
                || app.packageName in trustedApps
            ) continue

            // When a permission is given, apps that trust that permission are skipped too.
            if (permission != null && isPermissionTrusted(app.packageName, permission)) continue

            val appName = app.loadLabel(pm).toString()
            val icon = app.loadIcon(pm)

            try {
                val info = pm.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
                val granted = collectGrantedPermissions(info.requestedPermissions, info.requestedPermissionsFlags)
                val types = granted.toPermissionTypes()
                result.add(AppInfo(appName, icon, app.packageName, types.size.toRiskLevel(), granted, types))
            } catch (e: Exception) {
                continue
            }

        }

        // Apps with the most permission types first
        result.sortWith { a, b ->
            b.permissionTypes.size.compareTo(a.permissionTypes.size)
        }

        // Every call replaces the cached list, including filtered scans. getApps and the returned
        // value share the same list object.
        apps = result

        return result
    }
}
