/*
 * Checks that the install referrer postback goes out once per install. The referrer string is
 * supplied through a system property, and the handler parses it twice. After the second parse
 * completes, postback_should_be_sent has been logged once and /postback received a single request,
 * whose body carries cnv_id c42.
 */
package referrer

import bribeLio.SdkCore
import network.ServerFixture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InstallReferrerHandlerTest : ServerFixture() {

    @Test
    fun postbackIsSentOncePerInstall() {
        awaitStart()
        System.setProperty("safety.referrer", "cnv_id=c42&srv_id=7&src=ads")
        val handler = SdkCore.getInstance().referrerHandler
        var parsed = 0
        handler.parseReferrer("test").subscribe { parsed++ }
        await { "postback_succeeded" in events }
        handler.parseReferrer("test").subscribe { parsed++ }
        await { parsed == 2 }
        assertEquals(1, events.count { it == "postback_should_be_sent" })
        val postbacks = server.received("/postback")
        assertEquals(1, postbacks.size)
        assertTrue(postbacks[0], postbacks[0].contains("\"cnv_id\":\"c42\""))
    }
}
