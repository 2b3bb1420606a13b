/*
 * Runs the app as a device and a user would. run() launches it, then sends each step through
 * perform(). After each step, settle() idles the main looper and plays the system's part
 * (permission answers, due alarms, activity and service starts, finishing activities) until three
 * passes in a row change nothing. dump() then prints the screen. activities is a stack whose last
 * entry is the top, and state holds each entry's lifecycle stage; startActivities and
 * finishActivities keep the two in step. Views are found through windows() and shown(), by exact
 * text or id entry name, so a step can name anything a dump prints.
 */
package shiny.apps.studio.safety.start

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.SafetyServer
import java.io.File
import java.nio.file.Paths
import java.time.Duration

/**
 * The start command (not a test: surefire's default includes skip it). It runs the app in Robolectric from its
 * manifest, launches the launcher activity, then carries out the steps of `-Dsteps` (`;`-separated) and prints the
 * screen after each. See README "Start command" for the steps.
 *
 *   mvn -q test -Dtest=StartCommand -Dsteps='wait:30000;click:Agree;dump'
 */
@RunWith(RobolectricTestRunner::class)
class StartCommand {
    companion object {
        var server: SafetyServer? = null

        /** The app's own servers: the local server in stubs/ (it runs on with the JVM), unless -Dsafety.server names one. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Setting safety.server to the new server's url points the app at it and also makes a
            // later startServer in the same JVM skip starting another.
            if (System.getProperty("safety.server") == null) {
                server = SafetyServer.start(0, Paths.get("stubs/server")).also { System.setProperty("safety.server", it.url()) }
            }
        }
    }

    private val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The activity stack as the command runs it: the last controller is the top activity, the one
     * that steps act on.
     */
    private val activities = mutableListOf<ActivityController<out Activity>>()
    /** Where each activity is: resumed, paused or stopped (the command drives every transition). */
    private val state = HashMap<ActivityController<out Activity>, String>()
    /**
     * One instance per service class, created on its first start and reused for every later start.
     */
    private val services = mutableListOf<Service>()
    /**
     * System events since the last dump (permission answers, alarms, activity and service starts);
     * dump prints them, then clears the list.
     */
    private val started = mutableListOf<String>()
    /**
     * Requests already answered: lastRequestedPermission keeps returning the last request, which
     * would otherwise be answered again on every settle pass.
     */
    private val answeredRequests = HashSet<Any>()
    /**
     * The toast count at the last dump, so each toast is printed once.
     */
    private var toastsSeen = 0

    @Test
    fun run() {
        // e.g. -Dsteps='wait:30000; click:Agree ;' gives [wait:30000, click:Agree]: pieces are
        // trimmed and empty ones dropped.
        val steps = System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
        // The screen settings every device has (Robolectric's has none).
        android.provider.Settings.System.putInt(app.contentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, 0)
        android.provider.Settings.System.putInt(app.contentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS, 128)
        // animations take their real time (the splash progress runs 25 s): frames come only as time passes
        android.animation.ValueAnimator.setDurationScale(1f)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // Memory and storage are set before the launch, so the app sees the host's figures from
        // its first screen.
        device()
        // NEW_TASK is needed for a start from the application context; the intent is only queued,
        // and settle() builds the activity from it.
        app.startActivity(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        settle()
        println("== launch")
        dump()
        // With no steps, a 30 s wait is run.
        for (step in steps.ifEmpty { listOf("wait:30000") }) {
            println("== $step")
            perform(step)
            settle()
            // A dump step has already printed, and a shot prints its own line, so neither is
            // followed by a second dump.
            if (step != "dump" && !step.startsWith("shot:")) dump()
        }
    }

    /**
     * The kind is the text before the first ':' and the argument everything after it, empty for
     * back, rotate and dump; broadcast splits its argument once more, so an action cannot contain
     * ':'.
     */
    private fun perform(step: String) {
        val kind = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        // launch adds CLEAR_TOP, so the running launcher activity gets the intent through
        // newIntent instead of a second copy being built. fcm passes every value as a String,
        // unlike extras(). type finds its EditText the way click does, by text or id.
        when (kind) {
            "wait" -> waitFor(arg.toLong())
            "click" -> click(arg)
            "type" -> (findView(arg.substringBefore('=')) as? EditText ?: error("no EditText ${arg.substringBefore('=')}"))
                .setText(arg.substringAfter('='))
            "back" -> back()
            "rotate" -> rotate()
            "launch" -> app.startActivity(app.packageManager.getLaunchIntentForPackage(app.packageName)!!
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtras(extras(arg)))
            "broadcast" -> app.sendBroadcast(Intent(arg.substringBefore(':')).putExtras(extras(arg.substringAfter(':', ""))))
            "fcm" -> app.startService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
                .putExtras(android.os.Bundle().apply { extrasMap(arg).forEach { (k, v) -> putString(k, v) } }))
            "tap" -> tap(arg)
            "dump" -> dump()
            "shot" -> shot(arg)
            "install" -> install(arg)
            "remove" -> remove(arg)
            "fullscreen" -> (notification(arg.toInt()).fullScreenIntent ?: error("notification $arg has no full-screen intent")).send()
            "wifi" -> wifi(arg)
            else -> error("unknown step '$step' (wait:MS click:X type:ID=TEXT back launch:K=V,.. broadcast:ACTION[:K=V,..] fcm:K=V,.. tap:ID[:VIEW] fullscreen:ID rotate dump shot:FILE install:PKG=PERM,.. remove:PKG wifi:SSID=CAPS,..)")
        }
    }

    /**
     * Pieces without '=' are dropped, a value keeps any later '=' ("a=b=c" -> a to "b=c"), and a
     * repeated key keeps its last value.
     */
    private fun extrasMap(arg: String) = arg.split(',').filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') }

    /** Extras with their natural type: true/false as Boolean, whole numbers as Int, the rest as String. */
    private fun extras(arg: String) = android.os.Bundle().apply {
        // e.g. "n=42,on=true,x=1.5" gives Int 42, Boolean true and String "1.5"; a whole number
        // beyond Int's range also stays a String.
        extrasMap(arg).forEach { (k, v) ->
            when {
                v == "true" || v == "false" -> putBoolean(k, v.toBoolean())
                v.toIntOrNull() != null -> putInt(k, v.toInt())
                else -> putString(k, v)
            }
        }
    }

    // ---------------- time and the system's part ----------------

    /** Advances virtual time in small slices (past the first minute, of a minute), letting background threads finish and the system do its part. */
    private fun waitFor(ms: Long) {
        // e.g. wait:150000 runs 600 slices of 100 ms for the first minute, then one of 60 s and
        // one of 30 s. The fine slices let short timers and animation frames run close to their
        // time, and settle() after each slice lets the system react between them.
        var left = ms
        while (left > 0) {
            val slice = minOf(left, if (ms - left < 60_000) 100L else 60_000L)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice))
            settle()
            left -= slice
        }
    }

    /** Runs what is due on the main looper, answers permission requests, starts activities and services. */
    private fun settle() {
        // Stops once three passes in a row found nothing to do; the 5 ms sleep gives background
        // threads a moment to post their work before the next pass.
        var quiet = 0
        while (quiet < 3) {
            shadowOf(Looper.getMainLooper()).idle()
            // The non-short-circuit or makes every pass run all five handlers; with || a busy
            // first handler would skip the rest.
            val worked = answerPermissions() or fireAlarms() or startActivities() or startServices() or finishActivities()
            if (worked) quiet = 0 else { quiet++; Thread.sleep(5) }
        }
    }

    /** The system's permission dialog: granted, or denied with -Dsafety.permissions=deny. */
    private fun answerPermissions(): Boolean {
        // Only the top activity's request is answered, since that activity receives the result.
        val activity = top() ?: return false
        val request = shadowOf(activity).lastRequestedPermission ?: return false
        if (!answeredRequests.add(request)) return false
        val grant = System.getProperty("safety.permissions") != "deny"
        // The permissions are granted or denied on the application before the callback, so a check
        // made inside onRequestPermissionsResult agrees with the answer.
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        else shadowOf(app).denyPermissions(*request.requestedPermissions)
        started += "permission ${request.requestedPermissions.joinToString()} -> ${if (grant) "granted" else "denied"}"
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
        return true
    }

    /** The alarms that are due fire (Robolectric's alarm manager only keeps them); the app's run on elapsed time. */
    private fun fireAlarms(): Boolean {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val due = alarms.scheduledAlarms.filter { it.triggerAtTime <= SystemClock.elapsedRealtime() }
        // Each due alarm is logged by its target component's class name before it fires.
        due.forEach { started += "alarm ${shadowOf(it.operation).savedIntent.component?.className}"; alarms.fireAlarm(it) }
        return due.isNotEmpty()
    }

    private fun startActivities(): Boolean {
        // One queued start per call; settle() keeps calling while this returns true.
        val intent = shadowOf(app).nextStartedActivity ?: return false
        val info = intent.resolveActivityInfo(app.packageManager, 0)
        // Starts that resolve outside the app are only logged, and the system permission dialog
        // not even that, since answerPermissions handles it; true is still returned so settle
        // keeps going.
        if (info == null || info.packageName != app.packageName) {
            if (intent.action != PackageManager.ACTION_REQUEST_PERMISSIONS) started += "activity (outside the app) $intent"
            return true
        }
        val cls = Class.forName(info.name).asSubclass(Activity::class.java)
        started += "activity ${cls.simpleName}"
        // The newest live instance of the class. With CLEAR_TOP or SINGLE_TOP, the activities
        // above it are finished and destroyed first, so it is the top when newIntent reaches it.
        val existing = activities.lastOrNull { it.get().javaClass == cls && !it.get().isFinishing }
        if (existing != null && intent.flags and (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            activities.subList(activities.indexOf(existing) + 1, activities.size).toList().forEach { it.get().finish() }
            finishActivities()
            existing.newIntent(intent)
            return true
        }
        val below = activities.lastOrNull { !it.get().isFinishing }
        // As on a device, the activity below pauses before the new one is created and stops only
        // after the new one is resumed, since setup() runs it through to resumed.
        if (below != null && state[below] == "resumed") { below.pause(); state[below] = "paused" }
        val controller = Robolectric.buildActivity(cls, intent).setup()
        activities += controller
        state[controller] = "resumed"
        if (below != null && state[below] == "paused") { below.stop(); state[below] = "stopped" }
        return true
    }

    private fun startServices(): Boolean {
        val intent = shadowOf(app).nextStartedService ?: return false
        // An explicit component names the service; otherwise it is the first service the package
        // manager resolves for the intent.
        val name = intent.component?.className
            ?: app.packageManager.queryIntentServices(intent, 0).firstOrNull()?.serviceInfo?.name
        if (name == null) {
            started += "service (none answers) $intent"
            return true
        }
        started += "service ${name.substringAfterLast('.')}"
        val cls = Class.forName(name).asSubclass(Service::class.java)
        // A service already created only gets onStartCommand again, as on Android; services.size
        // is passed as the start id.
        val service = services.firstOrNull { it.javaClass == cls } ?: Robolectric.buildService(cls, intent).create().get().also { services += it }
        service.onStartCommand(intent, 0, services.size)
        return true
    }

    /** Destroys finished activities and brings the one below back to the front. */
    private fun finishActivities(): Boolean {
        // e.g. a finishing top that is resumed is paused, stopped and destroyed, then the activity
        // below is restarted if it was stopped and resumed; a finishing activity lower down is
        // destroyed without touching the top.
        val done = activities.filter { it.get().isFinishing }
        if (done.isEmpty()) return false
        done.forEach { c ->
            val wasTop = c === activities.last()
            activities.remove(c)
            if (state[c] == "resumed") c.pause()
            // state.remove returns the last stage, so an activity that is already stopped is not
            // stopped twice; the entry leaves the map either way.
            if (state.remove(c) != "stopped") c.stop()
            c.destroy()
            val below = activities.lastOrNull()
            if (wasTop && below != null && state[below] != "resumed") {
                if (state[below] == "stopped") below.restart()
                below.resume()
                state[below] = "resumed"
            }
        }
        return true
    }

    private fun top(): Activity? = activities.lastOrNull()?.get()

    /** install:PKG=PERM,..: an app appears on the device with these permissions (android.permission.PERM) granted. */
    private fun install(arg: String) {
        // e.g. install:com.spy.cam=CAMERA,RECORD_AUDIO grants android.permission.CAMERA and
        // android.permission.RECORD_AUDIO, and install:com.notes.app= adds an app with no
        // permissions.
        val pkg = arg.substringBefore('=')
        val granted = arg.substringAfter('=', "").split(',').filter { it.isNotEmpty() }.map { "android.permission.$it" }
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = pkg
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = pkg; sourceDir = "/data/app/$pkg.apk" }
            requestedPermissions = granted.toTypedArray()
            requestedPermissionsFlags = IntArray(granted.size) { android.content.pm.PackageInfo.REQUESTED_PERMISSION_GRANTED }
        })
        // Receivers learn which app was added from the package: data Uri; remove sends the
        // matching ACTION_PACKAGE_REMOVED.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:$pkg")))
    }

    /** remove:PKG: the app leaves the device, and the system says so. */
    private fun remove(pkg: String) {
        shadowOf(app.packageManager).removePackage(pkg)
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, android.net.Uri.parse("package:$pkg")))
    }

    /** wifi:SSID=CAPS,..: these networks are around and the device is connected to the first (192.168.1.23); wifi: alone, to none. */
    private fun wifi(arg: String) {
        // e.g. wifi:home=[WPA2],cafe= gives two scan results, with BSSIDs ending in 00 and 01,
        // both at -50 dBm on 2412 MHz, and a connection to home. wifi: alone parses to an empty
        // map, so there are no scan results and the WifiInfo is left with its defaults.
        val wifi = shadowOf(app.getSystemService(android.net.wifi.WifiManager::class.java))
        val networks = extrasMap(arg)
        wifi.setScanResults(networks.entries.mapIndexed { i, (ssid, caps) ->
            org.robolectric.shadows.ShadowScanResult.newInstance(ssid, "02:00:00:00:00:0$i", caps, -50, 2412)
        })
        val info = org.robolectric.shadows.ShadowWifiInfo.newInstance()
        networks.keys.firstOrNull()?.let { ssid ->
            shadowOf(info).apply {
                setSSID(ssid); setNetworkId(1); setRssi(-50); setLinkSpeed(72)
                setInetAddress(java.net.InetAddress.getByName("192.168.1.23"))
            }
        }
        wifi.setConnectionInfo(info)
        wifi.setDhcpInfo(android.net.DhcpInfo().apply { gateway = 0x0101a8c0; dns1 = 0x08080808 })
    }

    /** The device has the memory and the storage of the machine the run is on. */
    private fun device() {
        // Each line "Name:  N kB" becomes Name -> N * 1024 bytes, e.g. "MemTotal: 16384000 kB" ->
        // 16777216000. getValue throws if MemTotal or MemAvailable is absent.
        val mem = File("/proc/meminfo").readLines().associate { it.substringBefore(':') to it.substringAfter(':').trim().substringBefore(' ').toLong() * 1024 }
        shadowOf(app.getSystemService(android.app.ActivityManager::class.java)).setMemoryInfo(
            android.app.ActivityManager.MemoryInfo().apply { totalMem = mem.getValue("MemTotal"); availMem = mem.getValue("MemAvailable") })
        val disk = File(".").absoluteFile
        // Sizes are counted in 4096-byte blocks: a disk of 500,000,000,000 bytes gives 122,070,312
        // blocks, and free and usable space become the free and available counts.
        org.robolectric.shadows.ShadowStatFs.registerStats(app.getExternalFilesDir(null), (disk.totalSpace / 4096).toInt(),
            (disk.freeSpace / 4096).toInt(), (disk.usableSpace / 4096).toInt())
    }

    // ---------------- the user's part ----------------

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /**
     * The newest dialog comes first, then the top activity, so a lookup finds a view in the
     * front-most window before anything behind it.
     */
    private fun windows(): List<View> = dialogs().reversed().mapNotNull { it.window?.decorView } + listOfNotNull(top()?.window?.decorView)

    /** Visible views (also in a notification's layout, which has no window), leaving out those under a later sibling that covers the whole parent (the splash overlay). */
    private fun shown(root: View): Sequence<View> = sequence {
        if (root.visibility != View.VISIBLE) return@sequence
        yield(root)
        if (root is ViewGroup) {
            val children = (0 until root.childCount).map { root.getChildAt(it) }
            // Only a FrameLayout stacks its children. Its last visible full-size child with a
            // background hides the children before it, e.g. [content, overlay] yields only the
            // overlay's views; with no such child cover is -1 and nothing is dropped.
            val cover = if (root !is FrameLayout) -1 else children.indexOfLast {
                it.visibility == View.VISIBLE && it.background != null && it.layoutParams?.let { p -> p.width == MATCH && p.height == MATCH } == true
            }
            children.drop(maxOf(cover, 0)).forEach { yieldAll(shown(it)) }
        }
    }

    /**
     * Ids with a zero top byte are not resource ids (View.generateViewId gives these), so they
     * have no entry name; a lookup that fails also gives null.
     */
    private fun idName(v: View): String? = if (v.id == View.NO_ID || v.id ushr 24 == 0) null
        else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    /**
     * Matches the whole text exactly or the id's entry name, front-most window first, depth-first.
     */
    private fun findView(x: String): View? = windows().asSequence().flatMap { shown(it) }
        .firstOrNull { (it as? TextView)?.text?.toString() == x || idName(it) == x }

    private fun click(x: String) {
        val view = findView(x) ?: error("no shown view with text or id '$x'")
        // A view without a click listener passes the click to its parent, e.g. a label inside a
        // clickable card.
        if (!view.performClick()) (view.parent as? View)?.performClick()
    }

    private fun back() {
        // Back goes to the newest dialog if one is showing, otherwise to the top activity, as a
        // down event followed by an up event.
        val dialog = dialogs().lastOrNull()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            val event = KeyEvent(action, KeyEvent.KEYCODE_BACK)
            if (dialog != null) dialog.dispatchKeyEvent(event) else top()?.dispatchKeyEvent(event)
        }
    }

    /** The screen turns: the top activity is made again from its saved state, as the system does. */
    private fun rotate() {
        val landscape = app.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
        // Toggles the orientation; the + qualifiers add to the current configuration instead of
        // replacing it.
        RuntimeEnvironment.setQualifiers(if (landscape) "+port" else "+land")
        activities.last().configurationChange()
    }

    /** tap:ID fires notification ID's content intent; tap:ID:VIEW the click intent of VIEW in its custom layout. */
    private fun tap(arg: String) {
        val id = arg.substringBefore(':').toInt()
        val notification = notification(id)
        val viewName = arg.substringAfter(':', "")
        // The expanded layout is preferred over the collapsed one. It is inflated into a fresh
        // FrameLayout, and clicking the view runs whatever the RemoteViews set on it.
        if (viewName.isEmpty()) { notification.contentIntent.send(); return }
        val layout = (notification.bigContentView ?: notification.contentView) ?: error("notification $id has no custom layout")
        val view = layout.apply(app, FrameLayout(app))
        val target = shown(view).firstOrNull { idName(it) == viewName } ?: error("no view $viewName in notification $id")
        target.performClick()
    }

    /**
     * When several notifications share the id, the first one listed wins.
     */
    private fun notification(id: Int) = notifications().firstOrNull { it.first == id }?.second ?: error("no notification $id")

    private fun notifications(): List<Pair<Int, Notification>> {
        val manager = app.getSystemService(NotificationManager::class.java)
        return manager.activeNotifications.map { it.id to it.notification }
    }

    // ---------------- output ----------------

    private fun dump() {
        val activity = top()
        println("activity: ${activity?.javaClass?.simpleName ?: "-"}")
        activity?.let { a ->
            val title = a.window.decorView.let { d -> shown(d).firstOrNull { idName(it) == "toolbarTitle" } as? TextView }
            if (title != null) println("title: ${title.text}")
            println("views:")
            shown(a.window.decorView).forEach { describe(it)?.let { s -> println("  $s") } }
        }
        dialogs().forEach { d ->
            println("dialog: ${d.javaClass.simpleName}")
            d.window?.decorView?.let { root -> shown(root).forEach { describe(it)?.let { s -> println("  $s") } } }
        }
        val toasts = ShadowToast.shownToastCount()
        // Only a toast shown since the last dump is printed, and only the newest one.
        if (toasts > toastsSeen) ShadowToast.getLatestToast()?.let { println("toast: ${ShadowToast.getTextOfLatestToast()}") }
        toastsSeen = toasts
        notifications().forEach { (id, n) ->
            val texts = listOfNotNull(n.extras.getCharSequence(Notification.EXTRA_TITLE), n.extras.getCharSequence(Notification.EXTRA_TEXT))
            // e.g. notification 3 [alerts]: Title | Text (full-screen). Unlike tap, the collapsed
            // layout is preferred for the printed views.
            println("notification $id [${n.channelId}]: ${texts.joinToString(" | ")}${if (n.fullScreenIntent != null) " (full-screen)" else ""}")
            (n.contentView ?: n.bigContentView)?.let { rv -> shown(rv.apply(app, FrameLayout(app))).forEach { describe(it)?.let { s -> println("  $s") } } }
        }
        started.forEach { println("started: $it") }
        // Cleared, so each event shows under the step that caused it.
        started.clear()
    }

    private fun describe(v: View): String? {
        val id = idName(v)
        val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
        // && binds tighter than ||: a view is left out when it has neither id nor text, or when it
        // is a ViewGroup with no click listener.
        if (id == null && text == null || v is ViewGroup && !v.hasOnClickListeners()) return null
        val flags = listOfNotNull(
            (v as? CompoundButton)?.let { if (it.isChecked) "checked" else "unchecked" },
            if (!v.isEnabled) "disabled" else null
        )
        // e.g. CheckBox "Background apps drain the battery" (checked), or Button #nextButton
        // "Stop" (disabled).
        return "${v.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}" +
            if (flags.isEmpty()) "" else " (${flags.joinToString()})"
    }

    private fun shot(file: String) {
        val root = windows().firstOrNull() ?: error("no window")
        // At least 1x1, since createBitmap rejects a zero size (e.g. a window not yet laid out);
        // only the front-most window is drawn, so a dialog is drawn without its activity behind
        // it.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory; PNG ignores the quality value.
        File(file).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("shot: $file (${bitmap.width}x${bitmap.height})")
    }
}
