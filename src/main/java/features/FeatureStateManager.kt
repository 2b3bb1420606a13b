/*
 * Each subclass names its own preferences file, so the shared key holds separate state per
 * feature, defaulting to true. One listener is kept at a time: listen reports the current value at
 * once, and rearm stores true and notifies it. The subclasses add a typed listener and a wake-up
 * entry point.
 */
package features

import android.content.Context

/**
 * A white-flow feature's widget state: on while the feature is due. A wake-up makes it due again.
 */
abstract class FeatureStateManager(context: Context, prefsName: String) {
    private val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    /**
     * A single slot, so a second addListener replaces the first.
     */
    private var listener: ((Boolean) -> Unit)? = null

    fun isNeedToUse() = prefs.getBoolean(KEY_NEED_TO_USE, true)

    protected fun listen(listener: (Boolean) -> Unit) {
        this.listener = listener
        listener(isNeedToUse())
    }

    fun removeListener() {
        listener = null
    }

    protected fun rearm() {
        prefs.edit().putBoolean(KEY_NEED_TO_USE, true).apply()
        listener?.invoke(true)
    }

    private companion object {
        const val KEY_NEED_TO_USE = "key_need_to_use"
    }
}

/** The e-mail breach check. */
class AntiHackManager(context: Context) : FeatureStateManager(context, "antihack_prefs") {
    fun interface StateListener {
        fun onStateChanged(isOn: Boolean)
    }

    /**
     * The method reference adapts StateListener to the base class's lambda.
     */
    fun addListener(listener: StateListener) = listen(listener::onStateChanged)

    fun onAntiHackWakeUp() = rearm()
}

/** The dead-pixel test. */
class DeadPixelsManager(context: Context) : FeatureStateManager(context, "dead_pixels_prefs") {
    fun interface StateListener {
        fun onStateChanged(isOn: Boolean)
    }

    fun addListener(listener: StateListener) = listen(listener::onStateChanged)

    fun onJalvoDexWakeUp() = rearm()
}
