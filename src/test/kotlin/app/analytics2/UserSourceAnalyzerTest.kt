package app.analytics2

import app.bootstrap.UserStateStore
import bribeLio.SdkCore
import network.ServerFixture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserSourceAnalyzerTest : ServerFixture() {

    /** Runs the analysis as the app does and returns the country code it recorded. */
    private fun analyze(): String? {
        UserSourceAnalyzer.init(SdkCore.instance.requestClient)
        var finished = false
        UserSourceAnalyzer.getInstance()!!.analyzeUserSource(app, "test").subscribe({ finished = true }, { finished = true })
        await { finished }
        assertTrue(UserStateStore.instance.hasFlowType())
        return app.getSharedPreferences("app_prefs", 0).getString("app_country_code", null)
    }

    @Test
    fun referrerWithCnvIdMakesTheUserPaid() {
        System.setProperty("safety.referrer", "cnv_id=c42")
        startCore()
        assertEquals("cnvId", analyze())
        assertTrue(UserStateStore.instance.isPaidUser)
        assertTrue("flowType=b" in events)
    }

    @Test
    fun organicReferrerWithNonCisLookupLeavesTheUserOrganic() {
        startCore()
        assertEquals("us", analyze())
        assertFalse(UserStateStore.instance.isPaidUser)
        assertEquals(2, server!!.received.count { it.startsWith("/geoip/") || it.startsWith("/ipgeo/") })
    }

    @Test
    fun failedLookupRecordsTheUserAsOrganic() {
        startCore(withServer = false)
        assertEquals("-", analyze())
        assertFalse(UserStateStore.instance.isPaidUser)
    }
}
