/*
 * Supplies the AdsProvider; this base returns a new plain one per call, and subclasses may
 * override it.
 */
package ads.base

import ads.provider.AdsProvider

/** Chooses the ads provider: this base gives the plain one on every SDK. */
open class AdsProviderBase {
    open fun obtainAdsProvider(): AdsProvider = AdsProvider()
}
