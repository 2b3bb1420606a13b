/*
 * Holds ad unit strings per placement; AdMob splash and action are required, others optional.
 */
package ads.core

data class AdHolder(
    val splashAdmob: String,
    val bannerAdmob: String? = null,
    val actionAdmob: String,

    val splashApplovin: String = "",
    val bannerApplovin: String = "",
    val actionApplovin: String = "",

    val startApplovin: String = "",
)
