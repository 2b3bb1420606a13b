/*
 * Receives load progress: start, failure with its AdsException, or successful completion.
 */
package ad.loadstate

import ads.core.AdsException

interface LoadListener {
    fun onStarted()

    fun onFailed(throwable: AdsException)

    fun onLoaded()
}
