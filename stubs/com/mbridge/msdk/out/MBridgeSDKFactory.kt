// Stand-in for the MBridge (Mintegral) SDK privacy calls: MBridgeSDKFactory.getMBridgeSDK() and its
// setConsentStatus / setDoNotTrackStatus, which keep the flags.
package com.mbridge.msdk.out

import android.content.Context

object MBridgeSDKFactory {
    private val sdk = MBridgeSDK()

    @JvmStatic
    fun getMBridgeSDK(): MBridgeSDK = sdk
}

class MBridgeSDK internal constructor() {
    /** The last values set; null until set. */
    var consentStatus: Int? = null
        private set
    var doNotTrack: Boolean? = null
        private set

    fun setConsentStatus(context: Context, status: Int) {
        consentStatus = status
    }

    fun setDoNotTrackStatus(doNotTrack: Boolean) {
        this.doNotTrack = doNotTrack
    }
}
