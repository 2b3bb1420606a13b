package app.ads

import ads.applovin.ApplovinInterstitialComponent
import ad.loadstate.NoOpLoadListener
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
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val events = mutableListOf<String>()
    private val recorder = object : AnalyticsLogger {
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
        SdkCore.getInstance().eventBus.handlers -= recorder
        System.clearProperty("safety.ads.fail")
    }

    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun shownAd(): Intent? = shadowOf(activity).nextStartedActivity

    // The user closes the placeholder ad screen.
    private fun close(ad: Intent?) {
        assertEquals(AppLovinFullscreenActivity::class.java.name, ad?.component?.className)
        Robolectric.buildActivity(AppLovinFullscreenActivity::class.java, ad).setup().get().finish()
        advance(0)
    }

    @Test
    fun splashAdLoadsShowsAndItsCloseLetsTheFlowGoOn() {
        val splash = WaterfallSplashDelegate(ads, activity)
        var loaded = 0
        var goOn = 0
        splash.load { loaded++ }
        advance(600)
        assertEquals(1, loaded)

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
        assertEquals(listOf(1, 1), listOf(loaded, goOn))
        assertNull(shownAd())
        assertTrue("ad_ias_show_error:-6" in events)

        System.clearProperty("safety.ads.fail")
        val bus = SdkCore.getInstance().eventBus
        val unit = ApplovinInterstitialComponent("unit", bus, ApplovinValueCollector(bus), AdEventLogger(bus), "iaa", 0L)
        var timedOut = 0
        unit.load(activity, object : NoOpLoadListener() {
            override fun onLoaded() { timedOut++ }
        })
        advance(0)
        assertEquals(1, timedOut)
        assertTrue("ad_iaa_load_error:-24" in events)
    }

    @Test
    fun bannerShowsForAFreeUserAndHidesForAPremiumOne() {
        val slot = FrameLayout(activity).also { activity.setContentView(it) }
        val banner = BannerController(ads, activity, activity, slot)
        banner.initBanners()
        banner.loadBanners()
        advance(600)
        assertEquals(1, slot.childCount)

        banner.onConsentChanged(true, ads.isPremium(), true)
        assertEquals(View.VISIBLE, slot.visibility)
        banner.onConsentChanged(true, true, true)
        assertEquals(View.GONE, slot.visibility)
    }
}
