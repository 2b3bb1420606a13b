/*
 * Drives the black flow end to end. Every test but the last passes step strings to run(), which
 * puts the paid-install start in front of them, and gets back one text screen per step, each
 * starting with its step line. after() picks a screen by its step and occurrence, and the test
 * checks that screen's text. Remote config and the referrer go in as JVM system properties before
 * the app starts, and the @After hook blanks the config again. The last test builds
 * SncMainActivity itself and walks its fragment navigator, idling the main looper after every
 * move.
 */
package shiny.apps.studio.safety.snc_fragments.black_flow

import android.app.AppOpsManager
import android.os.Process
import android.provider.Settings
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.analytics2.ConsentPrefs
import app.cleaner.ModuleType
import org.robolectric.Robolectric
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_activities.SncMainActivity
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork
import shiny.apps.studio.safety.snc_navigation.black_flow.notify.SncCheckerKey
import shiny.apps.studio.safety.snc_navigation.black_flow.stepper.SncActionStepKey
import app.bootstrap.UserStateStore
import bribeLio.SdkCore
import network.ServerFixture
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.text.DecimalFormat

/** The black flow's jobs, each run by the start command as a new paid user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1024dp")
class BlackFlowTest : ServerFixture() {
    /**
     * Runs after every test: the values sit in a JVM-wide system property, so without blanking
     * them the next test in the same JVM would start with this test's config.
     */
    @After
    fun noRemoteConfig() = remoteConfig("")

    /**
     * Stores the values in the safety.remoteconfig system property, then calls fetchAndActivate,
     * so a test sets its config before run() starts the app.
     */
    private fun remoteConfig(values: String) {
        System.setProperty("safety.remoteconfig", values)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    /** Runs the start command for a paid install: the splash ad, the storage start and its ad, then [steps]. */
    private fun run(vararg steps: String): List<String> {
        // An ads referrer is set before every run, which makes each run a paid install; the last
        // test skips run() and marks paid traffic on UserStateStore instead.
        System.setProperty("safety.referrer", "utm_source=ads&cnv_id=42")
        // The fixed prefix counts toward after() indexes. It holds one wait:1000 (index 0), two
        // click:Close (indexes 0 and 1) and the only wait:2000, so a test's own steps begin at
        // wait:1000 index 1 and click:Close index 2.
        return runStart(listOf("wait:30000", "click:Close", "wait:1000", "click:Go", "wait:25000", "click:Close", "wait:2000") + steps)
    }

    /** The screen after the [n]th (from 0; the last when negative) run of [step]. */
    private fun List<String>.after(step: String, n: Int = -1) = filter { it.startsWith("$step\n") }.let { if (n < 0) it.last() else it[n] }

    @Test
    fun blackMainShowsItsPagesInNavOrder() {
        // With WRITE_SETTINGS errored through its app op, the app may not write system settings,
        // which is why the final card click is expected to open the MANAGE_WRITE_SETTINGS screen.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        // wait:1000 indexes here: 1 after nav_memory, 2 after nav_junk and 3 after nav_family; the
        // battery broadcast comes before the card click, while the family page shows.
        val screens = run("click:nav_memory", "wait:1000", "click:nav_junk", "wait:1000", "click:nav_family", "wait:1000",
            "broadcast:android.intent.action.BATTERY_CHANGED:level=40", "click:cardLayout")
        // The last wait:2000 ends the fixed prefix, so this is the main Optimization page right
        // after the start ad closed; the cache entry is matched only by its end, as its number
        // varies.
        screens.after("wait:2000").has("title: Optimization", "#optimizationStatus \"Your memory needs optimizing\"",
            "#appsManagerStatus \"0 apps checked\"", "MB of cache to clean\"")
        // The first line of /proc/meminfo is MemTotal in kB. Keeping its digits and dividing by
        // 1024 gives MB, e.g. 16384000 kB -> 16000 MB, which the next line formats as 16000 /
        // 1000.0 -> "16.0 GB". The expected size therefore follows the host machine's memory.
        val totalMb = File("/proc/meminfo").readLines().first().filter { it.isDigit() }.toLong() / 1024
        screens.after("wait:1000", 1).has("title: Memory cleaning", "#sizeText \"${DecimalFormat("##.0").format(totalMb / 1000.0)} GB\"")
        screens.after("wait:1000", 2).has("title: Junk cleaner", "#cacheText \"Cache files\"", "#startButton \"Clean up\"")
        screens.after("broadcast:android.intent.action.BATTERY_CHANGED:level=40").has("title: Energy saving",
            "#ultraValue \"9 hours\"", "#normalValue \"5 hours\"", "#extremeValue \"22 hours\"")
        // Clicking the card leaves the app for the system's write-settings screen, which the last
        // screen shows as the started intent's action.
        screens.last().has("act=android.settings.action.MANAGE_WRITE_SETTINGS")
    }

    @Test
    fun stepperCirclesThroughDaysAndSetsThePowerMode() {
        // The config value 3 sets the stepper's day count, seen below as "Day 1 / 3".
        remoteConfig("dasrc=3")
        // One day of the stepper: about 35 s of checking, closing what it then shows, and a second
        // to settle.
        val day = arrayOf("wait:35000", "click:Close", "wait:1000")
        // wait:1000 indexes: 1 after nav_family, then 2, 3 and 4 at the end of each day, and the
        // last one after nextButton; click:Next index 0 is the first day's Next.
        val screens = run("click:nav_family", "wait:1000", "click:cardLayout", *day, "click:Next", "click:Start", *day,
            "click:Next", "click:Start", *day, "click:nextButton", "wait:1000")
        screens.after("click:cardLayout").has("title: Battery saver", "#subtitleText \"Day 1 / 3\"", "#stepOneText \"Checking the battery\"")
        screens.after("wait:1000", 2).has("#steps \"Step 1 of 3\"", "\"Background apps drain the battery\" (checked)", "\"Screen brightness is too high\" (unchecked)")
        screens.after("click:Next", 0).has("title: Battery optimization", "#descriptionView \"Today: battery check, day 2\"")
        screens.after("wait:1000", 4).has("#subtitle \"Save your battery now\"", "#nextButton \"Stop\"")
        screens.last().has("title: CPU", "#featureTitle \"CPU cooler\"", "\"Measure the CPU load\" (unchecked)", "#nextButton \"Start cooling\"")
        // The power mode the stepper set is read back as a system brightness of 20.
        assertEquals(20, Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS))
    }

    @Test
    fun appsManagerFixesTheInstalledAppsOneByOne() {
        // One app's fix: about 41 s of processing, closing what it shows, Next, and a second to
        // settle.
        val process = arrayOf("wait:41000", "click:Close", "click:Next", "wait:1000")
        // com.spy.cam gets two permissions and com.notes.app none, so one app of two is dangerous.
        // wait:1000 index 1 is the first apps list, and indexes 2 and 3 follow each process.
        val screens = run("install:com.spy.cam=CAMERA,RECORD_AUDIO", "install:com.notes.app=", "click:btAppsManager", "wait:30000",
            "click:Close", "wait:1000", "back", "click:Fix all", *process, "click:Trust", *process)
        screens.after("wait:1000", 1).has("#appsTitleText \"0 of 2 apps done\"", "#appsSubtitleText \"1 apps have dangerous permissions\"",
            "#rowTitle \"com.spy.cam\"", "#appsFirstButton \"Fix it\"", "#appsSecondButton \"Skip\"")
        screens.after("back").has("#titleView \"Leave the apps check?\"", "#positiveButton \"Fix all\"", "#negativeButton \"Exit\"")
        screens.after("click:Fix all").has("#title \"com.spy.cam\"")
        // click:Close index 3 is the one inside the first process (two come from the prefix, one
        // after the 30 s scan); fixing com.spy.cam hands it to the system's DELETE (uninstall)
        // intent.
        screens.after("click:Close", 3).has("act=android.intent.action.DELETE")
        screens.after("wait:1000", 2).has("#appsTitleText \"1 of 2 apps done\"", "#rowValue \"Fixed\"", "#appsSecondButton \"Trust\"", "#appsThirdButton \"Settings\"")
        screens.last().has("No app with risky permissions is left.")
        // Trusting the second app keeps it in the trusted_apps set of SecurityScanPrefs; if the
        // set is missing, !! throws and fails the test as well.
        assertTrue("com.notes.app" in app.getSharedPreferences("SecurityScanPrefs", 0).getStringSet("trusted_apps", null)!!)
    }

    @Test
    fun notificationRunsOneDayOfTheModuleThenGoesHome() {
        // With the config value 1 the notification's module runs a single day, "Day 1 / 1".
        remoteConfig("dosrc=1")
        // The launch step opens the app again with the extras a notification carries; wait:1000
        // index 1 falls after that day's Close.
        val screens = run("launch:notification_action=boost1,fromNotification=true", "wait:36000", "click:Close", "wait:1000",
            "click:nextButton", "wait:1000")
        screens.after("launch:notification_action=boost1,fromNotification=true").has("title: Memory booster", "#subtitleText \"Day 1 / 1\"")
        screens.after("wait:1000", 1).has("#title \"Memory usage\"", "\"Memory is almost full\" (checked)", "#nextButton \"Finish\"")
        screens.last().has("title: Optimization", "#optimizationStatus \"Memory optimized\"")
    }

    @Test
    fun storageStartShowsTheDeviceThenTheStartAdReturnsToTheFlow() {
        val screens = run()
        val disk = File(".").absoluteFile
        // click:Close index 0 closes the splash ad and leaves the storage start screen. Its free
        // percentage is cut out of the screen text, e.g. #freePercentText "37%" -> 37.
        val storage = screens.after("click:Close", 0).substringAfter("#freePercentText \"").substringBefore("%").toLong()
        // The host disk's free share (e.g. 120 of 500 GB -> 24) must match the shown one within
        // one point of rounding.
        assertTrue(Math.abs(storage - (disk.freeSpace * 100.0 / disk.totalSpace).toLong()) <= 1)
        screens.after("click:Close", 0).has("#usedPercentText", "#longStartButton \"Start\"", "#circleStartButton \"Go\"")
        screens.after("click:Go").has("#progressText \"0 %\"", "#step1Label \"Checking the storage\"", "#step3Label \"Preparing the cleanup\"")
        screens.last().has("title: Optimization")
    }

    @Test
    fun exitDialogOfAPaidUserOpensTheJunkStepper() {
        // The back key on the main page opens the exit dialog, and its Fix now answer starts the
        // junk stepper's first day.
        val screens = run("back", "click:Fix now", "wait:36000", "click:Close", "wait:1000")
        screens.after("back").has("#titleView \"Are you sure?\"", "#positiveButton \"Fix now\"", "#negativeButton \"Exit\"")
        screens.after("click:Fix now").has("title: Junk cleaner", "#subtitleText \"Day 1 / 10\"", "#stepOneText \"Finding cache files\"")
        screens.last().has("title: Junk", "#title \"Junk cleanup\"", "\"Cache files take space\" (checked)")
        // The scanner may not be cleared yet when the last screen shows. The check is asserted
        // again after await, so a wait that ends without it still fails the test.
        await { SdkCore.instance.workScheduler.junkScanner.isCleared() }
        assertTrue(SdkCore.instance.workScheduler.junkScanner.isCleared())
    }

    @Test
    fun blackEntryLeadsThroughStepTwoToTheActionStep() {
        // Without run(), consent and paid traffic are set directly before the activity is built.
        ConsentPrefs.saveConsent(app)
        UserStateStore.getInstance()!!.setPaidTraffic(true)
        val host = Robolectric.buildActivity(SncMainActivity::class.java).setup().get()
        val navigator = host.fragmentNavigator!!
        // Goes straight to the checker entry for the CPU module, then idles the main looper so the
        // fragment transaction is done before topFragment is read; each click below does the same.
        navigator.goToKey(SncCheckerKey.create(SncBlackStepperWork.ProcessData(ModuleType.CPU, 1, 1)))
        shadowOf(Looper.getMainLooper()).idle()
        val entry = navigator.topFragment!!.requireView()
        assertEquals("Attention: your CPU is overheating", entry.findViewById<TextView>(R.id.titleText).text.toString())
        entry.findViewById<View>(R.id.actionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val step2 = navigator.topFragment!!.requireView()
        assertEquals("A hot CPU slows your device down and wears the battery.", step2.findViewById<TextView>(R.id.subtitle).text.toString())
        step2.findViewById<View>(R.id.nextButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The end is checked only by the key type, as the action step's view is not inspected.
        assertTrue(navigator.topKey is SncActionStepKey)
    }
}
