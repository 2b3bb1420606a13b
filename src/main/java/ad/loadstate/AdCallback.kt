package ad.loadstate

/**
 * Callback interface for UI-level ad events.
 *
 * Represents user-visible lifecycle events:
 * - loaded
 * - shown
 * - closed
 */
interface AdCallback {
    /** Called when the ad fully loaded and ready to view */
    fun onLoaded()

    /** Called when the ad is visible on screen. */
    fun onShown()

    /**
     * Called when the ad is being closed by the user.
     */
    fun onClosed()
}
