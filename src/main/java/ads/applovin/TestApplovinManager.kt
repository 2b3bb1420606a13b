/*
 * Initializes the AppLovin SDK with this device marked as a test device. initialize enables
 * verbose logging on the default instance, then a background coroutine reads the advertising ID,
 * shows a toast when the ID is all zeros, and otherwise initializes the SDK with settings listing
 * that ID as a test device.
 */
package ads.applovin

import logging.AppLogger
import android.content.Context
import android.widget.Toast
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object TestApplovinManager {

    private fun initializeWithTestDevice(context: Context) {
        GlobalScope.launch(Dispatchers.IO) {
            // Reading the advertising ID blocks, so it runs on the IO dispatcher.
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)

            // A null ID ends the coroutine without initializing the SDK.
            val gaid = adInfo.id ?: return@launch

            when (gaid) {
                // An all-zero advertising ID means ads are disabled on the device
                "00000000-0000-0000-0000-000000000000" -> {
                    // Toasts must be shown on the main thread, so this switches from IO.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            context,
                            "AD is fully disabled on your phone. Please turn it on in phone settings.",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                else -> {
                    val appLovinSdkSettings = AppLovinSdkSettings(context)
                    appLovinSdkSettings.testDeviceAdvertisingIds = listOf(gaid)
                    AppLogger.tag("ApplovinAds").log("is gaid $gaid")

                    val appLovinSdk = AppLovinSdk.getInstance(appLovinSdkSettings, context)
                    // The test ID list is set on both the settings passed in and the instance's
                    // own settings.
                    appLovinSdk.settings.testDeviceAdvertisingIds = listOf(gaid)
                    appLovinSdk.mediationProvider = "max"
                    appLovinSdk.initializeSdk()
                    AppLogger.tag("ApplovinAds").log("sdk ${appLovinSdk.settings}")
                }
            }

        }
    }

    fun initialize(context: Context) {
        val appLovinSdk = AppLovinSdk.getInstance(context)
        appLovinSdk.settings.setVerboseLogging(true)
        // Returns at once, and SDK initialization completes later on the coroutine.
        initializeWithTestDevice(context)
    }
}
