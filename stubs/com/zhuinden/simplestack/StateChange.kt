// Stand-in for simple-stack's StateChange and StateChanger (com.zhuinden.simplestack, not served on
// Maven Central): one move from the previous history to the new one, and who carries it out.
package com.zhuinden.simplestack

class StateChange internal constructor(
    private val previousKeys: List<Any>,
    private val newKeys: List<Any>,
    val direction: Int,
) {
    @Suppress("UNCHECKED_CAST")
    fun <T> getPreviousKeys(): List<T> = previousKeys as List<T>

    @Suppress("UNCHECKED_CAST")
    fun <T> getNewKeys(): List<T> = newKeys as List<T>

    @Suppress("UNCHECKED_CAST")
    fun <T> topNewKey(): T = newKeys.last() as T

    fun isTopNewKeyEqualToPrevious(): Boolean = previousKeys.lastOrNull() == newKeys.last()

    companion object {
        const val REPLACE = 0
        const val BACKWARD = -1
        const val FORWARD = 1
    }
}

interface StateChanger {
    fun handleStateChange(stateChange: StateChange, completionCallback: Callback)

    interface Callback {
        fun stateChangeComplete()
    }
}
