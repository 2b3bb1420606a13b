package app.lifecycle

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Returns false for a null lifecycle as well as a destroyed one.
 */
fun isLifecycleAlive(lifecycle: Lifecycle?): Boolean = lifecycle.isNotDestroyed

/** The same check for an activity (or other context); one without a lifecycle counts as destroyed. */
fun isLifecycleAlive(context: Context?): Boolean = isLifecycleAlive((context as? LifecycleOwner)?.lifecycle)

// A missing lifecycle counts as destroyed
private val Lifecycle?.isNotDestroyed: Boolean
    get() = this != null && currentState != Lifecycle.State.DESTROYED
