/*
 * Keeps no state of its own: the session id lives in TerraAnalytics and sending is left to
 * EventSender, while scope decides where the flush runs and for how long.
 */
package com.lanbelix.analytics

import analytics.TerraAnalytics
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import events.EventSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each time the app comes to the foreground a new analytics session starts; when it goes to the
 * background the queued events are sent.
 */
class ApplicationObserver(
    private val scope: CoroutineScope,
    private val context: Context,
    private val baseUrl: String,
    private val uuid: String
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        // The uuid plus the start time in milliseconds: uuid abc starting at 1000 gives abc-1000.
        TerraAnalytics.sessionId = "$uuid-${System.currentTimeMillis()}"
    }

    override fun onStop(owner: LifecycleOwner) {
        // Launched in scope so onStop returns at once; a new EventSender is made for each flush.
        scope.launch { EventSender(context).flush(baseUrl) }
    }
}
