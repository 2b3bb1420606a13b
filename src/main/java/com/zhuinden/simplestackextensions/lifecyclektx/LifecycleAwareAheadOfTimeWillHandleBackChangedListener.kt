/*
 * Keeps a back-handling listener registered on the backstack only while the owner's lifecycle is
 * at least STARTED. Each event re-reads the current state and passes it to setActive, which acts
 * only on a change. The removal is stored as a pending action, so each registration is undone
 * once. On destroy that action runs and the observer detaches itself, though attaching it to the
 * lifecycle is left to the caller.
 */
package com.zhuinden.simplestackextensions.lifecyclektx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zhuinden.simplestack.AheadOfTimeWillHandleBackChangedListener
import com.zhuinden.simplestack.Backstack

class LifecycleAwareAheadOfTimeWillHandleBackChangedListener(
    private val lifecycleOwner: LifecycleOwner,
    private val backstack: Backstack,
    private val listener: AheadOfTimeWillHandleBackChangedListener,
) : LifecycleEventObserver {
    private var isActive: Boolean = false

    private var pendingAction: (() -> Unit)? = null

    private fun setActive(active: Boolean) {
        val wasActive = isActive
        if(active == wasActive) return
        isActive = active

        if (!wasActive && active) {
            // Runs any stored removal before registering, so a second add never stacks on the
            // first.
            clearPendingAction()
            this.backstack.addAheadOfTimeWillHandleBackChangedListener(listener)
            // Undoes the registration above once the lifecycle is no longer started
            pendingAction = { this.backstack.removeAheadOfTimeWillHandleBackChangedListener(listener) }
        }

        if (wasActive && !active) {
            clearPendingAction()
        }
    }

    private fun isLifecycleStarted(): Boolean {
        val lifecycle = lifecycleOwner.lifecycle
        return lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    private fun removeLifecycleObserver() {
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    private fun clearPendingAction() {
        pendingAction?.invoke()
        pendingAction = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Uses the owner's current state rather than the event, so any event type resyncs the
        // registration.
        val state = lifecycleOwner.lifecycle.currentState
        if (state == Lifecycle.State.DESTROYED) {
            clearPendingAction()
            removeLifecycleObserver()
        } else {
            setActive(isLifecycleStarted())
        }
    }


}
