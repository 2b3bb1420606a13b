/*
 * Maps a MaxAd revenue precision string to a numeric code, 0 when unrecognized.
 */
package ads.applovin

import com.applovin.mediation.MaxAd

internal fun MaxAd.revenuePrecisionCode(): Int =
    when (revenuePrecision) {
        "estimated" -> 1
        "publisher_defined" -> 2
        "exact" -> 3
        else -> 0
    }
