// Stand-in for the Yandex Mobile Ads internals (com.yandex.mobile.ads.impl, not served on Maven Central) that the
// copied SDK classes in src/main/java/com/yandex/mobile/ads/impl build on: what they implement or extend, and
// the ad response and configuration types a native ad block holds.
package com.yandex.mobile.ads.impl

import android.content.Context

interface CertificateSource {
    fun getCertificates(): Array<ByteArray>
}

abstract class CustomTypeSupport {
    abstract fun isCustomTypeSupported(customType: String): Boolean
}

fun interface SensitiveModeChecker {
    fun isSensitiveModeEnabled(context: Context): Boolean
}

class AdResponse<T>

class AdConfiguration

class NativeAdResponse
