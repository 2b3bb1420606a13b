// Stand-in for Google Mobile Ads (AdMob) MobileAds, RequestConfiguration and AdRequest: the request
// configuration is kept, initialize logs it; a request carries nothing the placeholder ads need.
package com.google.android.gms.ads

import android.content.Context
import android.util.Log

object MobileAds {
    private var configuration = RequestConfiguration(emptyList())

    @JvmStatic
    fun initialize(context: Context) {
        Log.i("MobileAds", "initialized, test devices ${configuration.testDeviceIds}")
    }

    @JvmStatic
    fun setRequestConfiguration(requestConfiguration: RequestConfiguration) {
        configuration = requestConfiguration
    }

    @JvmStatic
    fun getRequestConfiguration(): RequestConfiguration = configuration
}

class RequestConfiguration(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds: List<String> = emptyList()

        fun setTestDeviceIds(ids: List<String>): Builder = apply { testDeviceIds = ids.toList() }

        fun build() = RequestConfiguration(testDeviceIds)
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
