/*
 * AdCallback that ignores every event; being open, a subclass can override just the events it
 * needs.
 */
package ad.loadstate

import ads.core.AdsException

open class NoOpShowCallback : AdCallback {
    override fun onShown() = Unit

    override fun onClicked() = Unit

    override fun onClosed() = Unit

    override fun onError(throwable: AdsException) = Unit
}
