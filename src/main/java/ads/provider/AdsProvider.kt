package ads.provider

/** The ads provider for the SDK the device runs; ads.modern.ModernAdsProvider serves SDK 34 and later. */
open class AdsProvider
