package ad.loadstate

import ads.core.AdsException

/**
 * Represents the **internal persistent load lifecycle state** of an ad.
 *
 * `LoadState` describes the *current state of the loaded ad instance itself*
 * (e.g., whether it is loaded, expired, or has failed).
 *
 * This state machine is **immutable** and **sealed**.
 */
sealed class LoadState {

    /** Load request started. */
    data object LoadingStarted : LoadState()

    /** Ad successfully loaded and is ready to be shown. */
    data object LoadingSucceeded : LoadState()

    /** Ad load failed with underlying exception. */
    data class LoadingFailed(
        override val throwable: AdsException
    ) : FailedState()

    /** Ad has been closed. */
    data object Closed : LoadState()

    /** A previous load operation is still in progress. */
    data object AlreadyLoading : LoadState()

    /** Ad was displayed successfully. */
    data object DisplayingSucceeded : LoadState()

    /** Displaying the ad failed with underlying exception. */
    data class DisplayingFailed(
        override val throwable: AdsException
    ) : FailedState()

    /**
     * Load operation was attempted in an invalid or transitional state.
     */
    data class LoadingTryBadState(
        override val throwable: AdsException
    ) : FailedState()

    /** Loaded ad is no longer usable due to expiration. */
    data object Expired : LoadState()

    /**
     * Base type for all failure outcomes.
     *
     * Every failure carries its original cause.
     */
    sealed class FailedState : LoadState() {
        /**
         * Every failure case (LoadingFailed, DisplayingFailed, LoadingTryBadState) must supply
         * this cause. Because FailedState is sealed, a single `is FailedState` check reaches the
         * cause without knowing which failure occurred, and a new failure kind is covered only if
         * it extends FailedState.
         */
        abstract val throwable: AdsException
    }
}
