package app.lifecycle

import androidx.lifecycle.Lifecycle

/**
 * Returns false for a null lifecycle as well as a destroyed one.
 */
fun isLifecycleAlive(lifecycle: Lifecycle?): Boolean = lifecycle.isNotDestroyed

// A missing lifecycle counts as destroyed
private val Lifecycle?.isNotDestroyed: Boolean
    get() = this != null && currentState != Lifecycle.State.DESTROYED
