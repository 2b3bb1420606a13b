/*
 * Holds a native ad response together with the ad response and configuration it arrived with,
 * compared and hashed by value across all three, so equal blocks match in sets and maps.
 */
package com.yandex.mobile.ads.impl

internal class NativeAdBlock(
    adResponse: AdResponse<*>,
    adConfiguration: AdConfiguration,
    nativeAdResponse: NativeAdResponse,
) {
    val nativeAdResponse: NativeAdResponse = nativeAdResponse
    val adResponse: AdResponse<*> = adResponse
    val adConfiguration: AdConfiguration = adConfiguration

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NativeAdBlock) return false
        return nativeAdResponse == other.nativeAdResponse &&
            adResponse == other.adResponse &&
            adConfiguration == other.adConfiguration
    }

    override fun hashCode(): Int {
        var result = nativeAdResponse.hashCode()
        // Uses the usual 31-multiplier combine in a fixed field order, so equal triples always
        // give the same hash.
        result = 31 * result + adResponse.hashCode()
        result = 31 * result + adConfiguration.hashCode()
        return result
    }

    override fun toString(): String =
        "NativeAdBlock(nativeAdResponse=$nativeAdResponse, adResponse=$adResponse, adConfiguration=$adConfiguration)"
}
