/*
 * Remembers in its own preference file whether a topic was saved and when, and treats the flag as
 * expired 48 hours after it was set. isTopicSaved both reads the flag and, on expiry, clears the
 * flag and timestamp.
 */
package app.bootstrap

import android.content.Context
import androidx.core.content.edit

class TopicStore(context: Context) {
    private val prefs = context.getSharedPreferences("fcm_prefs_topic", Context.MODE_PRIVATE)

    /**
     * A stored time of 0 skips the expiry check. For example, set at T and read at T+49h resets
     * both keys and returns false, while at T+47h the stored true is returned.
     */
    fun isTopicSaved(): Boolean {
        val result = if (getTopicTimeSaved() != 0L &&
            System.currentTimeMillis() - getTopicTimeSaved() > 172800000 // 48h
        ) {
            setTopicTimeSaved(0)
            prefs.edit { putBoolean(Key.TOPIC_IS_SAVED, false) }
            false
        } else {
            prefs.getBoolean(Key.TOPIC_IS_SAVED, false)
        }

        return result
    }

    /**
     * Writing false stores time 0, so a cleared flag is never expired again; writing true restarts
     * the 48-hour window.
     */
    fun setTopicSaved(value: Boolean) {
        prefs.edit { putBoolean(Key.TOPIC_IS_SAVED, value) }
        setTopicTimeSaved(if (value) System.currentTimeMillis() else 0)
    }

    fun getTopicTimeSaved(): Long = prefs.getLong(Key.TOPIC_TIME_SAVED, 0)

    fun setTopicTimeSaved(value: Long) {
        prefs.edit { putLong(Key.TOPIC_TIME_SAVED, value) }
    }

    companion object {
        private object Key {
            const val TOPIC_IS_SAVED = "TOPIC_IS_SAVED"
            const val TOPIC_TIME_SAVED = "TOPIC_TIME_SAVED"
        }
    }
}
