/*
 * Holds one analytics record: user and app identifiers, campaign attribution, advertising-id state
 * and device facts. The device fields and the timezone offset are read once, when the record is
 * built. userAgent is filled lazily on first read with the string form of the first system locale.
 */
package app.analytics.params

import android.os.Build
import androidx.core.os.ConfigurationCompat
import android.content.res.Resources
import java.util.TimeZone

data class AnalyticsInternalParams(
    val uuid: String,
    val appId: String,
    val appVersion: String,

    val cnvId: String?,
    val srvId: String?,
    val utmMedium: String?,
    val utmCampaign: String?,
    val utmSource: String?,

    val gaid: String?,
    val isLimitAdTrackingEnabled: Boolean?,

    val areReferrerParamsInitialized: Boolean
) {

    /**
     * Body properties are left out of the data class's equals, hashCode, toString and copy
     * arguments, so two records differing only here compare equal.
     */
    val manufacturer: String = Build.MANUFACTURER
    val model: String = Build.MODEL
    val osVersion: String = "Android " + Build.VERSION.RELEASE

    // Current UTC offset in seconds
    val timezoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000

    /**
     * NONE does no locking, so reads racing on first access from several threads may each compute
     * the value.
     */
    private val userAgentLazy = lazy(LazyThreadSafetyMode.NONE) {
        // Locale.toString gives a form such as en_US.
        ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0].toString()
    }

    val userAgent: String
        get() = userAgentLazy.value

}
