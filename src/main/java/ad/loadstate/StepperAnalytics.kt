package ad.loadstate

import ads.core.AdsException

/**
 * Ad lifecycle callbacks; failures arrive through onError with the AdsException.
 */
interface StepperAnalytics {
    fun onLoaded()

    fun onShown()

    fun onClosed()

    fun onError(throwable: AdsException)
}
