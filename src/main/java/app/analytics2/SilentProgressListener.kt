/*
 * Junk-manager progress listener whose callbacks do nothing, discarding progress and finish
 * events.
 */
package app.analytics2

import app.cleaner.JunkManager

class SilentProgressListener : JunkManager.ProgressListener {
    override fun onProgress(progress: Int, progressString: String) {
    }

    override fun onFinish() {
    }
}
