package app.analytics2

import app.cleaner.JunkManager as JunkScanner

/**
 * Listener that ignores every progress update and the finish call.
 */
class SilentProgressListener : JunkScanner.ProgressListener {
    override fun onProgress(progress: Int, progressString: String) {
    }

    override fun onFinish() {
    }
}
