// Stand-in for simple-stack's Backstack (com.zhuinden.simplestack, not served on Maven Central): the
// history of navigation keys; each change is handed to the attached StateChanger one at a time and
// queued while none is attached.
package com.zhuinden.simplestack

import android.os.Parcelable
import com.zhuinden.statebundle.StateBundle

class Backstack {
    interface CompletionListener {
        fun stateChangeCompleted(stateChange: StateChange)
    }

    interface StateClearStrategy
    enum class BackHandlingModel { EXPLICIT, AHEAD_OF_TIME }

    private var committed: List<Any> = emptyList()
    private var target: List<Any> = emptyList()
    private val pending = ArrayDeque<Pair<List<Any>, Int>>()
    private var stateChanger: StateChanger? = null
    private var attached = false
    private var changing = false
    private var looping = false
    private val completionListeners = mutableListOf<CompletionListener>()
    private var keyFilter: KeyFilter? = null
    private var keyParceler: KeyParceler? = null
    private var stateClearStrategy: StateClearStrategy? = null
    private var scopedServices: ScopedServices? = null
    private var globalServices: GlobalServices? = null
    private var backHandlingModel: BackHandlingModel? = null

    /**
     * Nulls are dropped, and an empty list or a call made once a history exists is silently
     * ignored, whereas simple-stack rejects an empty initial key list.
     */
    fun setup(initialKeys: List<*>) {
        if (target.isEmpty()) target = initialKeys.filterNotNull()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getHistory(): History<T> = History(target as List<T>)

    fun hasStateChanger(): Boolean = stateChanger != null

    fun setStateChanger(stateChanger: StateChanger) {
        // A new state changer starts from nothing, so it is given the whole history at once.
        this.stateChanger = stateChanger
        attached = true
        committed = emptyList()
        pending.clear()
        pending.add(target to StateChange.REPLACE)
        runPending()
    }

    fun detachStateChanger() {
        attached = false
    }

    fun reattachStateChanger() {
        if (stateChanger == null) return
        attached = true
        runPending()
    }

    /** Settles queued changes into the history without a state changer (the next one replays it). */
    fun executePendingStateChange() {
        if (!attached) {
            pending.clear()
            committed = target
        }
    }

    fun finalizeScopes() {
        pending.clear()
        completionListeners.clear()
        stateChanger = null
        attached = false
    }

    fun goTo(key: Any) {
        val index = target.indexOf(key)
        if (index >= 0) enqueue(target.subList(0, index + 1), StateChange.BACKWARD)
        else enqueue(target + key, StateChange.FORWARD)
    }

    fun replaceTop(key: Any, direction: Int) = enqueue(target.dropLast(1) + key, direction)

    fun setHistory(history: History<*>, direction: Int) = enqueue(history.filterNotNull(), direction)

    fun jumpToRoot(direction: Int) {
        if (target.isNotEmpty()) enqueue(listOf(target.first()), direction)
    }

    /** Pops the top key; false when only the root is left. */
    fun goBack(): Boolean {
        if (target.size <= 1) return false
        enqueue(target.dropLast(1), StateChange.BACKWARD)
        return true
    }

    /**
     * Each key must itself be Parcelable; the KeyParceler set here is never used.
     */
    fun toBundle(): StateBundle = StateBundle(ArrayList(target.map { it as Parcelable }))

    fun fromBundle(bundle: StateBundle?) {
        if (bundle != null && bundle.keys.isNotEmpty()) target = bundle.keys.toList()
    }

    fun addStateChangeCompletionListener(listener: CompletionListener) {
        completionListeners.add(listener)
    }

    /**
     * These settings are only stored: no key filtering, parceling, scoped or global services, or
     * back-handling model ever takes effect, unlike in simple-stack.
     */
    fun setKeyFilter(keyFilter: KeyFilter?) { this.keyFilter = keyFilter }
    fun setKeyParceler(keyParceler: KeyParceler?) { this.keyParceler = keyParceler }
    fun setStateClearStrategy(strategy: StateClearStrategy?) { this.stateClearStrategy = strategy }
    fun setScopedServices(services: ScopedServices?) { this.scopedServices = services }
    fun setGlobalServices(services: GlobalServices?) { this.globalServices = services }
    fun setBackHandlingModel(model: BackHandlingModel?) { this.backHandlingModel = model }
    private val aheadOfTimeListeners = mutableListOf<AheadOfTimeWillHandleBackChangedListener>()
    fun addAheadOfTimeWillHandleBackChangedListener(listener: AheadOfTimeWillHandleBackChangedListener) { aheadOfTimeListeners.add(listener) }
    fun removeAheadOfTimeWillHandleBackChangedListener(listener: AheadOfTimeWillHandleBackChangedListener) { aheadOfTimeListeners.remove(listener) }

    private fun enqueue(keys: List<Any>, direction: Int) {
        require(keys.isNotEmpty()) { "History can't be empty" }
        target = keys.toList()
        pending.add(target to direction)
        runPending()
    }

    private fun runPending() {
        if (looping) return
        looping = true
        try {
            while (attached && !changing && pending.isNotEmpty()) {
                val (keys, direction) = pending.removeFirst()
                val change = StateChange(committed, keys, direction)
                changing = true
                stateChanger!!.handleStateChange(change, object : StateChanger.Callback {
                    override fun stateChangeComplete() {
                        committed = keys
                        changing = false
                        completionListeners.toList().forEach { it.stateChangeCompleted(change) }
                        runPending()
                    }
                })
            }
        } finally {
            looping = false
        }
    }
}

/** Marker types the retained navigator host hands to the backstack. */
interface KeyFilter
interface KeyParceler
interface ScopedServices
interface GlobalServices
