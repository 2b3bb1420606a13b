/*
 * Each test drives the start command through scripted steps and checks the printed screens. run
 * prepends the steps that pass the splash and the agreement, so a test's own steps begin after
 * them. Ads are made to fail through a system property unless a test asks for them, and adsBack
 * clears that property after every test. Because runStart splits the output at each marker, every
 * screen text starts with its step and a newline; after picks the first such screen. One test
 * calls the brightness controller directly.
 */
package safety.home

import android.provider.Settings
import app.jalvodex.fragments.BrightnessController
import bribeLio.SdkCore
import com.android.billingclient.api.BillingClient
import network.ServerFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The white flow's jobs, each run by the start command as a new organic user. */
@RunWith(RobolectricTestRunner::class)
class WhiteFlowTest : ServerFixture() {
    @After
    fun adsBack() {
        System.clearProperty("safety.ads.fail")
    }

    /** Runs the start command past the splash and the agreement (ads off unless [ads]); the screen after each step. */
    private fun run(vararg steps: String, ads: Boolean = false): List<String> {
        if (!ads) System.setProperty("safety.ads.fail", "true")
        // With ads on, an extra Close step follows the 30 s wait, then a 1 s wait, before Agree is
        // clicked.
        val start = if (ads) listOf("wait:30000", "click:Close", "wait:1000") else listOf("wait:30000")
        return runStart(start + listOf("click:Agree", "wait:2000") + steps)
    }

    /**
     * first throws when no screen follows that step, which fails the test. Steps that repeat take
     * the first match, which is why some waits differ by a millisecond.
     */
    private fun List<String>.after(step: String) = first { it.startsWith("$step\n") }

    @Test
    fun mainTabsShowFivePagesTheirTitlesAndTheWidgetDialog() {
        // The widget is turned off first, so the main screen offers to turn it back on. The final
        // assertion shows the steps left it enabled.
        SdkCore.instance.foregroundDispatcher.setWidgetEnabled(false)
        val screens = run("click:OK", "click:sncItem5", "wait:1000")
        screens.after("wait:2000").has("\"Turn the widget back on?\"", "\"Scan apps\"", "\"Check e-mail\"", "\"Test screen\"")
        screens.last().has("title: Wi-Fi", "\"Check Wi-Fi\"")
        assertTrue(SdkCore.instance.foregroundDispatcher.isWidgetEnabled())
    }

    @Test
    fun appsScanListsTheInstalledRiskyAppThenFinishes() {
        // install: adds the package with the listed permissions, which the scan shows as "Camera,
        // Microphone".
        val screens = run("install:com.spy.cam=CAMERA,RECORD_AUDIO", "click:Scan apps", "click:Agree", "wait:15000",
            "click:Trust", "wait:10000", "click:Next", "wait:2000")
        screens.after("wait:15000").has("#rowTitle \"com.spy.cam\"", "#rowValue \"Camera, Microphone\"")
        screens.last().has("No app with risky permissions is left.", "\"Finish\"")
    }

    @Test
    fun appsScanWithoutRiskyAppsFinishesAtOnce() {
        run("click:Scan apps", "click:Agree", "wait:15000").last().has("No app with risky permissions is left.")
    }

    @Test
    fun appsScanLeftDuringThePremiumWaitIsNoBrokenScan() {
        // A recorded weekly purchase sets up the premium case. Leaving with back one second into
        // the scan must not log scanning_is_broken.
        BillingClient.recordTestPurchase(app, "weekly")
        run("click:Scan apps", "click:Agree", "wait:1000", "back", "wait:10000")
        assertFalse("scanning_is_broken" in events)
    }

    @Test
    fun uncheckedTermsKeepAgreeOffWhenTheScreenTurns() {
        System.setProperty("safety.ads.fail", "true")
        // Calls runStart directly, so Agree is never clicked. After the checkbox click and a
        // rotation, the checkbox shows unchecked and Agree disabled.
        runStart(listOf("wait:30000", "click:termsCheckbox", "rotate")).last()
            .has("\"I accept the terms\" (unchecked)", "#agreeButton \"Agree\" (disabled)")
    }

    @Test
    fun batterySavingGoesThroughThreeLevels() {
        run("click:sncItem2", "wait:1000", "click:contentLayout", "wait:15000", "click:Next", "wait:15000", "click:Next", "wait:15000")
            .last().has("Power saving is on: your battery lasts longer.", "#finishButton \"Finish\"")
    }

    @Test
    fun breachCheckRejectsABadAddressThenListsTheBreaches() {
        // Steps 1 and 3 wait for their interstitial (loading, then 9 s) and close it; the lookup runs meanwhile.
        val screens = run("click:sncItem3", "click:Check e-mail", "wait:40000", "click:Close", "wait:1000", "click:Next", "wait:15000",
            "click:Next", "wait:1000", "type:emailInput=not-an-address", "click:Check", "type:emailInput=leaked@example.com",
            "click:Check", "wait:40001", "click:Close", "wait:1000", "click:Next", "wait:1000", "click:Fotolog", "wait:1000", "rotate", ads = true)
        // The first click:Check is the one for the bad address, so the toast is looked for there.
        // wait:40001 keeps the second lookup's wait apart from wait:40000.
        screens.after("click:Check").has("toast: Enter a valid e-mail address")
        // The screen after tapping Fotolog shows the count, that breach's data and a dialog with
        // its title.
        screens.after("click:Fotolog").has("Found in 2 breaches", "\"Email addresses, Passwords, Job titles\"", "dialog:", "#title \"Fotolog\"")
        screens.last().has("dialog:", "#title \"Fotolog\"") // the turned screen shows the same breach
    }

    @Test
    fun deadPixelTestCountsDownThenRunsTheColours() {
        val screens = run("click:sncItem4", "click:Test screen", "wait:7000", "click:colorView", "click:colorView",
            "click:colorView", "click:colorView", "click:colorView", "wait:1000")
        // After the 7 s countdown, the hint names colour 1 of 5; five taps on the colour view
        // reach the end.
        screens.after("wait:7000").has("#hintText \"Colour 1 of 5: tap to go on\"")
        screens.last().has("The screen test is done.")
    }

    @Test
    fun screenTestPutsTheAutomaticBrightnessBack() {
        val settings = app.contentResolver
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS, 100)
        // Raising and then restoring must leave both the automatic mode and level 100 as they
        // were.
        BrightnessController(app).run { raiseBrightness(); restoreBrightness() }
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE))
        assertEquals(100, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS))
    }

    @Test
    fun wifiCheckShowsTheNetworksThenTheConnection() {
        // wifi: sets the scan results as name=capabilities pairs separated by commas. The waits
        // 15000, 15001 and 15002 differ so that after finds each screen.
        val screens = run("wifi:HomeNet=[WPA2-PSK-CCMP][ESS],CafeFree=[ESS]", "click:sncItem5", "click:Check Wi-Fi",
            "wait:15000", "click:Next", "wait:15001", "click:Next", "wait:15002")
        screens.after("wait:15001").has("#rowTitle \"HomeNet\"", "\"WPA2/WPA3: safe\"", "#rowTitle \"CafeFree\"", "\"Open or WEP: dangerous\"")
        screens.last().has("#rowValue \"HomeNet\"", "\"Connected\"", "\"Your network is safe\"", "#actionButton \"Home\"")
    }

    @Test
    fun wifiCheckWithoutConnectionGoesHome() {
        // An empty wifi: list leaves the device without a connection.
        run("wifi:", "click:sncItem5", "click:Check Wi-Fi", "wait:15000", "click:Next", "wait:15000")
            .last().has("#noConnectView \"No Wi-Fi connection\"", "#actionButton \"Home\"")
    }

    @Test
    fun notificationEntryLeadsToTheModulesAction() {
        // launch: starts the app with notification_action=WiFiSecurity as an extra.
        run("launch:notification_action=WiFiSecurity", "wait:2000", "click:Let's go", "wait:1000", "click:Next", "wait:1000")
            .last().has("#titleText \"Wi-Fi security\"", "#percentText")
    }
}
