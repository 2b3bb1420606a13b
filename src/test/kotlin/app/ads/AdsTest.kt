/*
 * Robolectric tests for the ad layer: the splash, action and start waterfalls, single units with
 * load timeouts and guards, and the banner. A shown ad appears as a started activity, which the
 * tests take from the activity shadow and close by building and finishing that screen. Time passes
 * only when the main looper is idled, and a recorder handler captures every bus event.
 */
package app.ads

import ads.applovin.ApplovinInterstitialComponent
import ad.loadstate.NoOpLoadListener
import ad.loadstate.NoOpShowCallback
import ads.core.AdsException
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.ads.analytics.AdEventLogger
import app.analytics.AnalyticsLogger
import app.analytics2.AdHolderProvider
import app.banner.BannerController
import bribeLio.SdkCore
import com.applovin.adview.AppLovinFullscreenActivity
import com.lanbelix.sdk.ads_new.applovin.ApplovinValueCollector
import com.lanbelix.sdk.ads_new.waterfalls.WaterfallActionDelegate
import com.lanbelix.sdk.ads_new.waterfalls.WaterfallSplashDelegate
import com.lanbelix.sdk.ads_new.waterfalls.WaterfallStartDelegate
import com.google.android.gms.ads.AdActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * The controller is kept so tests can pause, stop and resume the screen.
     */
    private val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity = screen.get()
    private val events = mutableListOf<String>()
    private val recorder = object : AnalyticsLogger {
        // Each event is recorded as name:code, so one whose bundle has no code reads as
        // ad_ias_shown:null, and an error reads as ad_iaa_show_error:-6.
        override fun logEvent(name: String, params: Bundle) { events += "$name:${params.get("code")}" }
        override fun setUserProperty(name: String, value: String) {}
        override fun setUserBooleanProperty(name: String, value: Boolean) {}
        override fun sendEvent(name: String) { events += name }
    }
    private lateinit var ads: AdProvider

    @Before
    fun setUp() {
        SdkCore.initialize(activity)
        SdkCore.getInstance().eventBus.handlers += recorder
        ads = AdProvider(activity, AdHolderProvider.provide(activity))
    }

    @After
    fun tearDown() {
        // The recorder is removed so later tests do not feed this list, and the failure switch is
        // cleared even if the test stopped early.
        SdkCore.getInstance().eventBus.handlers -= recorder
        System.clearProperty("safety.ads.fail")
    }

    /**
     * idleFor advances the clock and runs every main-looper task that falls due within that span.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * nextStartedActivity removes what it returns, so a second call yields null unless another ad
     * started.
     */
    private fun shownAd(): Intent? = shadowOf(activity).nextStartedActivity

    // The user closes the placeholder ad screen.
    private fun close(ad: Intent?, screen: Class<out android.app.Activity> = AppLovinFullscreenActivity::class.java) {
        assertEquals(screen.name, ad?.component?.className)
        // Building and finishing the ad screen stands for the user's close, and advance(0) then
        // runs the close callbacks.
        Robolectric.buildActivity(screen, ad).setup().get().finish()
        advance(0)
    }

    private val bus get() = SdkCore.getInstance().eventBus

    /**
     * The unit gets the placement type iaa, so its events are named ad_iaa_*, and it uses the
     * given load timeout.
     */
    private fun applovinUnit(timeout: Long) =
        ApplovinInterstitialComponent("unit", bus, ApplovinValueCollector(bus), AdEventLogger(bus), "iaa", timeout)

    /** Each load outcome: "loaded" or "failed CODE". */
    private fun recording(outcomes: MutableList<String>) = object : NoOpLoadListener() {
        override fun onLoaded() { outcomes += "loaded" }
        override fun onFailed(throwable: AdsException) { outcomes += "failed ${throwable.code}" }
    }

    @Test
    fun splashAdLoadsShowsAndItsCloseLetsTheFlowGoOn() {
        val splash = WaterfallSplashDelegate(ads, activity)
        var loaded = 0
        var goOn = 0
        splash.load { loaded++ }
        advance(600)
        assertEquals(1, loaded)

        // The continue callback waits for the ad to close: it is still 0 after show and becomes 1
        // after close.
        splash.show { goOn++ }
        val ad = shownAd()
        assertEquals(0, goOn)
        close(ad)
        assertEquals(1, goOn)
        assertTrue(events.containsAll(listOf("ad_ias_shown:null", "ad_ias_closed:null")))
    }

    @Test
    fun actionAdShowsOncePerRequestAndReloadsAfterClose() {
        val action = WaterfallActionDelegate(ads, activity)
        var closes = 0
        action.register {}
        advance(11_000) // loaded, and the 10 s load guard is over

        action.show("apps") { closes++ }
        val ad = shownAd()
        assertNull(shownAd())
        close(ad)
        assertEquals(1, closes)

        action.show("apps") { closes++ } // nothing loaded yet: no ad, the caller goes on
        assertNull(shownAd())
        // The show callback still runs when there is no ad, so the count reaches 2 while the error
        // is logged with code -6.
        assertEquals(2, closes)
        assertTrue("ad_iaa_show_error:-6" in events)

        advance(1_600) // reloaded one second after the close
        action.show("apps") { closes++ }
        assertNotNull(shownAd())
    }

    @Test
    fun loadFailureAndTimeoutReachTheErrorPaths() {
        System.setProperty("safety.ads.fail", "true")
        val splash = WaterfallSplashDelegate(ads, activity)
        var loaded = 0
        var goOn = 0
        splash.load { loaded++ }
        advance(600)
        splash.show { goOn++ }
        // With loads forced to fail, load still calls back once and show lets the flow go on once
        // without an ad, logging -6.
        assertEquals(listOf(1, 1), listOf(loaded, goOn))
        assertNull(shownAd())
        assertTrue("ad_ias_show_error:-6" in events)

        System.clearProperty("safety.ads.fail")
        val timedOut = mutableListOf<String>()
        // A zero timeout makes the load fail with -24 as soon as the looper runs, and the same
        // code is logged as ad_iaa_load_error.
        applovinUnit(0L).load(activity, recording(timedOut))
        advance(0)
        assertEquals(listOf("failed -24"), timedOut)
        assertTrue("ad_iaa_load_error:-24" in events)
    }

    @Test
    fun splashAndStartAdsAreNotShownWhileTheScreenIsPaused() {
        val splash = WaterfallSplashDelegate(ads, activity)
        val start = WaterfallStartDelegate(ads, activity)
        var goOn = 0
        splash.load {}
        start.load {}
        advance(600)
        // While the screen is paused, both delegates refuse to show; each lets its caller go on
        // and logs -4 under the ias prefix.
        screen.pause()
        splash.show { goOn++ }
        start.show { goOn++ }
        assertNull(shownAd())
        assertEquals(2, goOn)
        assertEquals(2, events.count { it == "ad_ias_show_error:-4" })
    }

    @Test
    fun aSettledLoadLeavesNoTimeoutWatchForLaterLoads() {
        val unit = applovinUnit(2L)
        val outcomes = mutableListOf<String>()
        unit.load(activity, recording(outcomes))
        advance(600)
        unit.clear()
        unit.load(activity, recording(outcomes)) // inside the 10 s load guard: no request, the timeout ends it
        advance(11_000)
        unit.load(activity, recording(outcomes))
        screen.pause().stop().restart().start().resume()
        advance(600)
        // Exactly three outcomes in order: the first load's timeout adds no later failure, the
        // guarded second load ends only by its own timeout with -24, and the third load, after the
        // guard and a full lifecycle round, succeeds.
        assertEquals(listOf("loaded", "failed -24", "loaded"), outcomes)
    }

    @Test
    fun aScreenDestroyedDuringALoadReleasesTheLoadGuard() {
        val gone = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val unit = applovinUnit(30L)
        val outcomes = mutableListOf<String>()
        // The screen is destroyed before this load settles, so the load records nothing, and the
        // next load, still within 10 s, is not blocked by the guard.
        unit.load(gone.get(), recording(outcomes))
        gone.destroy()
        advance(600)
        unit.clear()
        unit.load(activity, recording(outcomes))
        advance(600)
        assertEquals(listOf("loaded"), outcomes)
    }

    @Test
    fun aClosedAppOpenAdIsReplacedByTheNextLoad() {
        val unit = ads.createIasAdUnit()
        val outcomes = mutableListOf<String>()
        unit.load(activity, recording(outcomes))
        advance(600)
        // The app-open unit shows in AdActivity, hence the explicit screen class on close; after
        // the close, a new load succeeds again.
        unit.show(activity, "splash", NoOpShowCallback())
        close(shownAd(), AdActivity::class.java)
        unit.load(activity, recording(outcomes))
        advance(600)
        assertEquals(listOf("loaded", "loaded"), outcomes)
    }

    @Test
    fun bannerShowsForAFreeUserAndHidesForAPremiumOne() {
        val slot = FrameLayout(activity).also { activity.setContentView(it) }
        val banner = BannerController(ads, activity, activity, slot)
        banner.initBanners()
        banner.loadBanners()
        advance(600)
        assertEquals(1, slot.childCount)

        // Passing a fresh provider's own premium state, which the test expects to be free, keeps
        // the slot visible; premium set to true hides it.
        banner.onConsentChanged(true, ads.isPremium(), true)
        assertEquals(View.VISIBLE, slot.visibility)
        banner.onConsentChanged(true, true, true)
        assertEquals(View.GONE, slot.visibility)
    }
}
