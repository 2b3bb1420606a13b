package ads.modern

import ads.provider.AdsProvider

/** The ads provider for SDK 34 and later (ads.compat.AdsProviderCompat chooses it). */
class ModernAdsProvider : AdsProvider()
