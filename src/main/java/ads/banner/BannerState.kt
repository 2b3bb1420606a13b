/*
 * States passed to dispatchAction, each mapped to one analytics event.
 */
package ads.banner

import ads.core.AdsException

sealed class BannerState {
    data object LoadingStarted : BannerState()
    data object LoadingSucceeded : BannerState()
    /**
     * The shared parent lets dispatchAction read throwable for both failure kinds.
     */
    sealed class Failed: BannerState() {
        abstract val throwable: AdsException
    }
    data class LoadingFailed(override val throwable: AdsException) : Failed()
    data class DisplayingFailed(override val throwable: AdsException) : Failed()
}
