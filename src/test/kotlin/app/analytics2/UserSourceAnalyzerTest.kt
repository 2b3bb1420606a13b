/*
 * Checks how UserSourceAnalyzer records the user's country code in app_prefs and the paid state.
 * The user stays organic by default, becomes paid with a cnv_id referrer, and stays organic with
 * "-" when the lookups fail.
 */
package app.analytics2

import app.bootstrap.UserStateStore
import network.ServerFixture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserSourceAnalyzerTest : ServerFixture() {

    private fun country() = app.getSharedPreferences("app_prefs", 0).getString("app_country_code", null)

    /** After the app's own analysis at start, runs it again as the main screen does; the country code it recorded. */
    private fun analyzeAgain(): String? {
        awaitStart()
        var finished = false
        // Both the success and the error handler end the wait, so a failing run cannot hang the
        // test.
        UserSourceAnalyzer.getInstance()!!.analyzeUserSource(app, "mai").subscribe({ finished = true }, { finished = true })
        await { finished }
        return country()
    }

    @Test
    fun organicReferrerWithNonCisLookupLeavesTheUserOrganic() {
        awaitStart()
        assertEquals("us", country())
        assertFalse(UserStateStore.instance.isPaidUser)
        // The start made exactly two location lookups, counted by their /geoip/ and /ipgeo/ paths.
        assertEquals(2, server.received.count { it.startsWith("/geoip/") || it.startsWith("/ipgeo/") })
    }

    @Test
    fun referrerWithCnvIdMakesTheUserPaid() {
        // The referrer property is set before the rerun so the analysis reads it.
        System.setProperty("safety.referrer", "cnv_id=c42")
        assertEquals("cnvId", analyzeAgain())
        assertTrue(UserStateStore.instance.isPaidUser)
        assertTrue("flowType=b" in events)
    }

    @Test
    fun failedLookupRecordsTheUserAsOrganic() {
        serverDown()
        assertEquals("-", analyzeAgain())
        assertFalse(UserStateStore.instance.isPaidUser)
    }
}
