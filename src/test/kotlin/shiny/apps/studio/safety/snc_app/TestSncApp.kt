/*
 * Resets the process-wide state left from the previous test before SncApp starts: WorkManager's
 * delegate and its default instance, SdkCore and UserStateStore, and UserSourceAnalyzer's instance
 * field, reached by reflection. The reset must come before super.onCreate(), which builds them
 * again.
 */
package shiny.apps.studio.safety.snc_app

import androidx.work.impl.WorkManagerImpl
import app.analytics2.UserSourceAnalyzer
import app.bootstrap.UserStateStore
import bribeLio.SdkCore

/**
 * The app under Robolectric, which makes a new Application for every test in one JVM (it takes the class named
 * Test + the manifest's application, in the same package): the process-wide singletons of the last test are let
 * go before SncApp sets them up again, as in a new process.
 */
class TestSncApp : SncApp() {
    override fun onCreate() {
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        SdkCore.instance = null
        UserStateStore.instance = null
        UserSourceAnalyzer::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        super.onCreate()
    }
}
