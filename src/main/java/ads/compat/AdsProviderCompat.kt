package ads.compat

import ads.base.AdsProviderBase
import ads.modern.ModernAdsProvider
import ads.provider.AdsProvider

open class AdsProviderCompat : AdsProviderBase() {
    override fun obtainAdsProvider(): AdsProvider {
        // SDK 34 or later, or an unreadable version, selects the modern provider; older versions
        // defer to the base class.
        return if (versionAtLeast(34)) {
            ModernAdsProvider()
        } else {
            super.obtainAdsProvider()
        }
    }

    // An unknown SDK version counts as recent enough.
    private fun versionAtLeast(required: Int): Boolean {
        val actual = currentSdkInt
        return actual == null || actual >= required
    }

    // SDK_INT read through reflection; null when it can't be read or isn't positive.
    private object SdkVersionHolder {
        /**
         * Reflection runs once, when the holder is first accessed.
         */
        val sdkInt: Int? = runCatching {
            val buildClass = Class.forName("android.os.Build\$VERSION")
            val field = buildClass.getField("SDK_INT")
            // A non-Int value yields null rather than throwing.
            field.get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }

    private val currentSdkInt: Int?
        get() = SdkVersionHolder.sdkInt
}
