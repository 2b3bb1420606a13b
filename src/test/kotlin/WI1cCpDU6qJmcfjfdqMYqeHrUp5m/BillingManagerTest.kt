/*
 * Robolectric test checking that BillingManager reports no subscription until a test purchase is
 * recorded and the manager connects again. Billing work is forced onto the test thread and the
 * server reports go to an address that fails, so each connect settles within one main-looper idle.
 */
package WI1cCpDU6qJmcfjfdqMYqeHrUp5m

import android.os.Looper
import androidx.activity.ComponentActivity
import com.android.billingclient.api.BillingClient
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import network.NetworkMonitor
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import referrer.AnalyticsTracker
import referrer.SourceStore

@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Before
    fun setUp() {
        // Billing work runs on the test thread; the reports to the app's server fail at once.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        System.setProperty("safety.server", "http://127.0.0.1:9")
    }

    @After
    fun tearDown() {
        // Restores the real schedulers and clears the server address so later tests are not
        // affected.
        RxJavaPlugins.reset()
        System.clearProperty("safety.server")
    }

    /**
     * Idling the main looper after init() runs anything it posted there before the next assertion,
     * and apply returns the same manager so calls can be chained.
     */
    private fun BillingManager.connect() = apply {
        init()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun unpaidUntilAPurchaseIsRecorded() {
        val tracker = AnalyticsTracker()
        val billing = BillingManager(activity, NetworkMonitor(activity, tracker), SourceStore(activity), tracker).connect()
        assertFalse(billing.isSubscribed())

        BillingClient.recordTestPurchase(activity, "weekly")
        assertTrue(billing.connect().isSubscribed())
    }
}
