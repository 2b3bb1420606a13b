package ad.loadstate

import ads.core.AdsException

/**
 * Callback interface for UI-level ad events.
 *
 * Represents user-visible lifecycle events:
 * - displayed (onShown)
 * - clicked (onClicked)
 * - closed
 * - failed to show (onError)
 */
interface AdCallback {
    /** Called when the ad is displayed on screen. */
    fun onShown()

    /** Called when the user clicks the visible ad. */
    fun onClicked()

    /**
     * Called when the ad is being closed by the user.
     */
    fun onClosed()

    /** Called when the ad could not be shown. */
    fun onError(throwable: AdsException)
}
