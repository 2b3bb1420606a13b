/*
 * LoadListener whose methods all do nothing; it is open, so subclasses override only the events
 * they need.
 */
package ad.loadstate

import ads.core.AdsException

open class NoOpLoadListener : LoadListener {
    override fun onStarted() = Unit

    override fun onFailed(throwable: AdsException) = Unit

    override fun onLoaded() = Unit
}
