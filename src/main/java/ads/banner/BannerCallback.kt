/*
 * Listener registered through Banner.setCallback for load success and failure.
 */
package ads.banner

interface BannerCallback {
    fun onAdLoaded()
    fun onAdFailed()
}
