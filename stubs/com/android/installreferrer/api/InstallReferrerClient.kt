// Stand-in for the Play Install Referrer library: there is no Play Store here. startConnection answers
// later on the main looper: OK with the referrer from the system property safety.referrer (default
// "utm_source=google-play&utm_medium=organic", an organic install), or SERVICE_UNAVAILABLE when the
// property safety.referrer.unavailable is "true".
package com.android.installreferrer.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.RemoteException

class InstallReferrerClient private constructor() {
    @Volatile
    private var details: ReferrerDetails? = null

    fun startConnection(listener: InstallReferrerStateListener) {
        Handler(Looper.getMainLooper()).post {
            if (System.getProperty("safety.referrer.unavailable") == "true") {
                listener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE)
            } else {
                details = ReferrerDetails(System.getProperty("safety.referrer", "utm_source=google-play&utm_medium=organic"))
                listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK)
            }
        }
    }

    fun endConnection() {
        details = null
    }

    fun isReady(): Boolean = details != null

    @Throws(RemoteException::class)
    fun getInstallReferrer(): ReferrerDetails = details ?: throw IllegalStateException("not connected")

    class Builder(context: Context) {
        fun build() = InstallReferrerClient()
    }

    object InstallReferrerResponse {
        const val OK = 0
        const val SERVICE_UNAVAILABLE = 1
        const val FEATURE_NOT_SUPPORTED = 2
        const val PERMISSION_ERROR = 4
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}

class ReferrerDetails(val installReferrer: String)

interface InstallReferrerStateListener {
    fun onInstallReferrerSetupFinished(responseCode: Int)

    fun onInstallReferrerServiceDisconnected()
}
