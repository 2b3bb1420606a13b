/*
 * Queues Action<T> objects first in, first out and runs each on the current callback; runPending
 * is the single drain loop, called from dispatch and onStart. Nothing runs until setActivity is
 * called, because without an activity the loop condition fails and actions stay queued.
 */
package com.lanbelix.sdk.ads

import actions.Action
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Holds an ad's listener and the activity it works for. Actions dispatched on the listener run at
 * once while the activity is started; otherwise they wait until it starts again, so an ad event
 * that arrives while the activity is hidden (e.g. behind the ad) is delivered when it is back.
 * Without a listener there is nobody to tell, and the action is dropped.
 */
class PendingActionsHolder<T> : DefaultLifecycleObserver {
    private var activity: ComponentActivity? = null
    private var callback: T? = null
    private val actions = ArrayDeque<Action<T>>()

    fun setActivity(activity: ComponentActivity) {
        // Leaves the previous activity's lifecycle first, so only one lifecycle drives this holder
        // and the old activity's destruction cannot clear it.
        this.activity?.lifecycle?.removeObserver(this)
        this.activity = activity
        activity.lifecycle.addObserver(this)
    }

    fun setCallback(callback: T) {
        this.callback = callback
    }

    fun dispatch(action: Action<T>) {
        if (callback == null) return
        actions.addLast(action)
        runPending()
    }

    /** Drops the listener and the actions still waiting for it. */
    fun cancel() {
        callback = null
        actions.clear()
    }

    fun clear() {
        cancel()
        activity?.lifecycle?.removeObserver(this)
        activity = null
    }

    override fun onStart(owner: LifecycleOwner) = runPending()

    /**
     * Destruction drops the listener, the queue and the observer, so queued actions never reach a
     * later activity; setActivity and setCallback must be called again.
     */
    override fun onDestroy(owner: LifecycleOwner) = clear()

    private fun runPending() {
        // The state is checked again before every action, since one may stop the activity: with
        // three queued, if the first drops it below STARTED, the other two wait for the next
        // onStart.
        while (activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
            val listener = callback ?: return
            val action = actions.removeFirstOrNull() ?: return
            action.invoke(listener)
        }
    }
}
