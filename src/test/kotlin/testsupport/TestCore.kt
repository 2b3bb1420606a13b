package testsupport

import android.app.Activity
import android.app.Application
import android.content.res.ColorStateList
import androidx.work.testing.WorkManagerTestInitHelper
import app.analytics2.RemoteSettings
import app.bootstrap.UserStateStore
import bribeLio.SdkCore
import com.lanbelix.sdk.R
import com.lanbelix.sdk.foreground.WidgetThemes
import push.SdkConfig

/**
 * Starts the app core the way SncApp does, for tests that run on a plain Application (with a
 * synchronous WorkManager). Robolectric keeps static state between tests, so the singletons are
 * made anew each time.
 */
object TestCore {
    fun start(app: Application): SdkCore {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        SdkCore.instance = null
        UserStateStore.instance = null
        SdkCore.initialize(app)
        val core = SdkCore.getInstance()
        core.setMainActivityClass(Activity::class.java)
        val color = ColorStateList.valueOf(0)
        core.setSdkConfig(SdkConfig(Activity::class.java, R.layout.snc_alt_bottom_layout, R.drawable.bottom_select_indicator,
            R.id.navigation_network, R.id.navigation_rtp, R.id.navigation_scanning, color, color, color, color, color, color, color))
        core.setForegroundListener(WidgetThemes.defaultTheme(app))
        core.setApplication(app)
        core.setEnabled(true)
        RemoteSettings.fetchRemoteConfig()
        return core
    }
}
