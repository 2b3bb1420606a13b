/*
 * Declares the four ad events: shown, clicked, closed and errors.
 */
package ad.loadstate

import ads.core.AdsException

/**
 * Ad lifecycle callbacks; failures arrive through onError with the AdsException.
 */
interface AdLifecycleListener {
    fun onShown()

    fun onClicked()

    fun onClosed()

    fun onError(throwable: AdsException)
}
